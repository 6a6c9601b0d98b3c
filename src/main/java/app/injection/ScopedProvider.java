/*
 * Marker subtype of Provider, the type that CachingProvider wraps.
 */
package app.injection;

import app.providers.Provider;

public interface ScopedProvider extends Provider {}
