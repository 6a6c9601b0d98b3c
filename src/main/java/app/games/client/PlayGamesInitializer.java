/*
 * Creates one process-wide instance holding the Application, and on the first successful
 * initialize call wires up the shared games context and activity tracking. Checking instance,
 * locking on it and checking again keeps that setup to a single run even with concurrent callers;
 * later calls only set the initialized flag. getApplication depends on that flag and then reads
 * the stored instance.
 */
package app.games.client;

import android.app.Application;
import android.content.Context;

import androidx.emoji2.text.l_2;

import games.callbacks.CurrentActivityHolder;
import dispatch.RunnableWrapper;
import gmscommon.Checks;

import java.util.concurrent.atomic.AtomicReference;

public final class PlayGamesInitializer {
    public static final AtomicReference<PlayGamesInitializer> instance = new AtomicReference<>();
    /**
     * Set to true at the end of every initialize call and never reset.
     */
    public static boolean initialized = false;
    public final Application application;

    public PlayGamesInitializer(Application application, GamesContext context,
                                CurrentActivityHolder currentActivityHolder, l_2 loadingController) {
        this.application = application;
    }

    public static void initialize(Context context) {
        Checks.checkArgument(context != null);
        if (instance.get() == null) {
            synchronized (instance) {
                if (instance.get() == null) {
                    Context applicationContext = context.getApplicationContext();
                    // When getApplicationContext returns null, the given context is cast to
                    // Application itself, which throws ClassCastException if it is not one.
                    Application application = applicationContext != null ? (Application) applicationContext : (Application) context;
                    AtomicReference<GamesContext> ref = GamesContext.instance;
                    GamesContext gamesContext = ref.get();
                    if (gamesContext == null) {
                        // A candidate context is built, but the context published first in
                        // GamesContext.instance is the one used. The value is read back after the
                        // loop, so a context published by another caller takes the place of this
                        // candidate.
                        GamesContext newContext = new GamesContext(application, GamesManagerFactory.getInstance(application));
                        // retry until some context has been published
                        while (!ref.compareAndSet(null, newContext) && ref.get() == null) {
                        }
                        gamesContext = ref.get();
                        Checks.checkNotNull(gamesContext);
                    }
                    CurrentActivityHolder currentActivityHolder = CurrentActivityHolder.getInstance(application);
                    l_2 loadingController = new l_2(context, 3);
                    // The instance is published before the loader thread starts and before
                    // lifecycle callbacks are registered.
                    instance.set(new PlayGamesInitializer(application, gamesContext, currentActivityHolder, loadingController));
                    // The l_2 controller runs on its own thread named initialize-shortcuts,
                    // wrapped in a RunnableWrapper built with 10.
                    new Thread(new RunnableWrapper(10, loadingController), "initialize-shortcuts").start();
                    PlayGamesUtils.logDebug("AutomaticGamesAuthenticator", "startWatching()");
                    ActivityHandler watcher = gamesContext.handler;
                    // The watching flag keeps the handler's lifecycle callbacks from being
                    // registered a second time.
                    if (!watcher.watching) {
                        watcher.application.registerActivityLifecycleCallbacks(watcher);
                        watcher.watching = true;
                    }
                    // Checking and setting registered under the holder's lock keeps two threads
                    // from registering its callbacks twice through this path.
                    synchronized (currentActivityHolder.lock) {
                        if (!currentActivityHolder.registered) {
                            currentActivityHolder.application.registerActivityLifecycleCallbacks(currentActivityHolder.callbacks);
                            currentActivityHolder.registered = true;
                        }
                    }
                }
            }
        }
        // Reached on every call, including those that found the instance already set.
        initialized = true;
    }

    /**
     * Before initialize has finished, throws IllegalStateException.
     */
    public static Application getApplication() {
        if (initialized) {
            return instance.get().application;
        }
        throw new IllegalStateException("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.");
    }

}
