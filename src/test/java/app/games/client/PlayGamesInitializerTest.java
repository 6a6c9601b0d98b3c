/*
 * Robolectric tests of PlayGamesInitializer's process-wide setup. A CountingApplication, installed
 * through @Config, counts every lifecycle callback registered on it, and a @Before step clears the
 * five singletons so each test behaves like a fresh process. The tests check four things:
 * getApplication fails before initialize, and initializing remembers the application and registers
 * exactly two callbacks however often it runs. A null context is rejected. The activity holder
 * follows the most recently started activity.
 */
package app.games.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import games.callbacks.CurrentActivityHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = PlayGamesInitializerTest.CountingApplication.class)
public class PlayGamesInitializerTest {

    /** Counts the lifecycle callbacks registered on it. */
    public static class CountingApplication extends Application {
        /**
         * Incremented before delegating, so every registration is counted, duplicates included.
         */
        int registered;

        @Override
        public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
            registered++;
            super.registerActivityLifecycleCallbacks(callback);
        }
    }

    /** Each test starts a new process: the singletons are cleared. */
    @Before
    public void clearProcess() {
        // Static state lives on between tests in one JVM, so the instances and the initialized
        // flag are cleared here before each test.
        PlayGamesInitializer.instance.set(null);
        PlayGamesInitializer.initialized = false;
        GamesContext.instance.set(null);
        GamesManagerFactory.INSTANCE_REF.set(null);
        CurrentActivityHolder.instance.set(null);
    }

    @Test
    public void initializeOnceRemembersTheApplicationAndRegistersEachCallbackOnce() {
        CountingApplication application = (CountingApplication) RuntimeEnvironment.getApplication();
        try {
            PlayGamesInitializer.getApplication();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                    e.getMessage());
        }

        PlayGamesInitializer.initialize(application);
        assertSame(application, PlayGamesInitializer.getApplication());
        // Two callbacks, the watcher and the activity holder's tracker, are expected after the
        // first initialize.
        assertEquals(2, application.registered);

        // A second initialize on the same instance must not register anything more.
        PlayGamesInitializer.initialize(application);
        // Built again over the same watcher and holder, which are registered already.
        PlayGamesInitializer.instance.set(null);
        PlayGamesInitializer.initialize(application);
        // Still 2 after three initialize calls, one of them on a rebuilt initializer, so
        // registration is guarded per registered object, not per initializer.
        assertEquals(2, application.registered);
    }

    @Test(expected = IllegalArgumentException.class)
    public void initializeWithoutAContextThrows() {
        // A null context is rejected as an IllegalArgumentException, not a NullPointerException.
        PlayGamesInitializer.initialize(null);
    }

    @Test
    public void theLatestStartedActivityIsCurrentUntilItIsDestroyed() {
        PlayGamesInitializer.initialize(RuntimeEnvironment.getApplication());
        CurrentActivityHolder holder = CurrentActivityHolder.instance.get();

        // setup drives create, start and resume, so this activity becomes current.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), holder.activityRef.get());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), holder.activityRef.get());

        // Destroying the older activity leaves the newer one current.
        first.pause().stop().destroy();
        assertSame(second.get(), holder.activityRef.get());
        second.pause().stop().destroy();
        // Once the last activity is destroyed the reference itself is null, not a weak reference
        // to nothing.
        assertNull(holder.activityRef);
    }
}
