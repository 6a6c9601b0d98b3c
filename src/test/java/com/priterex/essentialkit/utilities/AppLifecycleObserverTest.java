/*
 * Verifies that AppLifecycleObserver turns process lifecycle changes into listener calls.
 * androidx.startup's provider is set up so ProcessLifecycleOwner exists. The observer is created
 * and the main looper idled so its posted registration runs. Starting and resuming the activity
 * then gives resume, and pausing and stopping it, after the process lifecycle's delay, gives
 * pause.
 */
package com.priterex.essentialkit.utilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.priterex.essentialkit.utilities.interfaces.IAppLifeCycleListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleObserverTest {

    @Test
    public void listenerHearsTheAppComeToTheForegroundAndGoToTheBackground() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.solrinex.huntdown.androidx-startup");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        List<String> events = new ArrayList<>();
        new AppLifecycleObserver(controller.get(), new IAppLifeCycleListener() {
            @Override
            public void onApplicationResume() {
                events.add("resume");
            }

            @Override
            public void onApplicationPause() {
                events.add("pause");
            }

            @Override
            public void onApplicationQuit() {
                events.add("quit");
            }
        });
        // Registration is posted to the main thread, so the looper runs before any activity moves.
        shadowOf(Looper.getMainLooper()).idle();

        controller.start().resume();
        // Resume arrives as soon as the activity resumes.
        assertEquals(Arrays.asList("resume"), events);
        controller.pause().stop();
        // ProcessLifecycleOwner reports the background only after a short delay, so the clock is
        // moved on a second before pause is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No quit appears, since the activity was only stopped, not destroyed.
        assertEquals(Arrays.asList("resume", "pause"), events);
    }
}
