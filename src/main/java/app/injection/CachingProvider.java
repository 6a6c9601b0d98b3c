/*
 * Caches the value of a scoped provider so it is computed once and then reused. of() seeds the
 * wrapper with the UNINITIALIZED sentinel and stores the delegate. The first get() fills the value
 * under the object's lock and then drops the delegate; later calls read the volatile field without
 * locking.
 */
package app.injection;

import app.providers.Provider;

public final class CachingProvider implements Provider {
    /**
     * A private sentinel rather than null marks "not yet computed", so a delegate that returns
     * null still has that null cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedProvider delegate;
    public volatile Object instance;

    public static Provider of(ScopedProvider delegate) {
        // The Object cast is needed because a final CachingProvider can never be a ScopedProvider
        if ((Object) delegate instanceof CachingProvider) {
            return delegate;
        }
        CachingProvider provider = new CachingProvider();
        provider.instance = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    // Double-checked locking: the delegate is queried at most once and then released
    @Override
    public final Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    Object currentInstance = instance;
                    // Java locks are reentrant, so delegate.get() can call back into get() on the
                    // same thread; if that inner call already stored a value, a different outer
                    // result points to a cycle.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                            "Scoped provider was invoked recursively returning different results: "
                                + currentInstance
                                + " & "
                                + result
                                + ". This is likely due to a circular dependency."
                        );
                    }
                    instance = result;
                    // Clearing the delegate lets it be collected; no later call reaches it,
                    // because instance no longer holds the sentinel.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
