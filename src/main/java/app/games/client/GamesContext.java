/*
 * Pairs an ActivityHandler, built from the application and this context, with a
 * GamesClientManager; the static AtomicReference can hold one shared instance.
 */
package app.games.client;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class GamesContext {
    public final ActivityHandler handler;
    public final GamesClientManager manager;
    public static final AtomicReference<GamesContext> instance = new AtomicReference<>();

    public GamesContext(Application application, GamesClientManager manager) {
        this.handler = new ActivityHandler(this, application);
        this.manager = manager;
    }
}
