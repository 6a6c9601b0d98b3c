/*
 * Constructed from the Application, the process-wide CurrentActivityHolder and an
 * androidx.lifecycle.p0_2 value; it declares no fields or methods of its own.
 */
package app.games.client;

import android.app.Application;

import games.callbacks.CurrentActivityHolder;

/**
 * The process's games client, made once by GamesManagerFactory. Its calls go to Play services'
 * sign-in, which is not part of this build.
 */
public final class GamesClientManager {
    public GamesClientManager(Application application, CurrentActivityHolder holder,
                              androidx.lifecycle.p0_2 authenticator) {
    }
}
