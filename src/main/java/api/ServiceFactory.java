/*
 * Constructed with an integer API type, the Application and a ScopeKey naming one scope; it
 * declares no other members.
 */
package api;

import android.app.Application;

import app.games.client.ScopeKey;

/**
 * Makes the connections to Play services' games service for one scope. That service is not part
 * of this build.
 */
public final class ServiceFactory {
    public ServiceFactory(int apiType, Application application, ScopeKey key) {
    }
}
