/*
 * A Robolectric walk through the public calls a host engine makes, printing what comes back. It
 * sets up androidx.startup and an activity, initializes Play Games, attaches a lifecycle observer,
 * and sends the activity to the background and back. Next it queues a runtime task with a
 * half-second delay that completes on its third check. One proxy task is cancelled after some
 * ticks and another expires under cancelAllTasks. Last, it prints two ErrorInfo values.
 * Robolectric's main looper is paused, so every wait pumps it by hand.
 */
package com.solrinex.huntdown;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import app.games.client.PlayGamesInitializer;

import com.priterex.essentialkit.taskservices.BackgroundTaskManager;
import com.priterex.essentialkit.taskservices.BackgroundTaskOptions;
import com.priterex.essentialkit.taskservices.IBackgroundProcessingListener;
import com.priterex.essentialkit.utilities.AppLifecycleObserver;
import com.priterex.essentialkit.utilities.common.ErrorInfo;
import com.priterex.essentialkit.utilities.interfaces.IAppLifeCycleListener;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does the engine's part and no more. Android's part (an activity, the manifest's
 * provider) comes from Robolectric; then it makes the calls the engine's scripts make and prints
 * what comes back. Run it with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Only the ordinal reaches ErrorInfo, so Timeout prints code 2.
     */
    private enum GameError { None, Network, Timeout }

    @Test
    public void run() throws Exception {
        // As Android does, the manifest's provider starts before the first activity.
        Robolectric.setupContentProvider(InitializationProvider.class, BuildConfig.APPLICATION_ID + ".androidx-startup");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();

        // An activity is passed here, and getApplication below returns the Application whose
        // package name is printed.
        PlayGamesInitializer.initialize(activity);
        System.out.println("Play Games initialized: " + PlayGamesInitializer.initialized
                + ", application " + PlayGamesInitializer.getApplication().getPackageName());

        // The observer need not be kept in a variable, since the lifecycle holds its observers
        // once one is added.
        new AppLifecycleObserver(activity, new IAppLifeCycleListener() {
            @Override
            public void onApplicationResume() {
                System.out.println("lifecycle: onApplicationResume");
            }

            @Override
            public void onApplicationPause() {
                System.out.println("lifecycle: onApplicationPause");
            }

            @Override
            public void onApplicationQuit() {
                System.out.println("lifecycle: onApplicationQuit");
            }
        });
        controller.start().resume();
        System.out.println("activity sent to the background");
        controller.pause().stop();
        // The background event is delayed by ProcessLifecycleOwner, so the clock is moved on a
        // second to deliver onApplicationPause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("activity brought back");
        controller.start().resume();

        BackgroundTaskManager tasks = new BackgroundTaskManager(activity);
        AtomicInteger checks = new AtomicInteger();
        CountDownLatch completed = new CountDownLatch(1);
        BackgroundTaskOptions options = new BackgroundTaskOptions();
        // The delay is in seconds: 0.5 means the first check comes at least 500 ms after queueing.
        options.delay = 0.5;
        long queued = System.currentTimeMillis();
        // The lambda is the IRunningTask: checks one and two return false, and the third counts
        // down the latch and returns true, which ends the task.
        tasks.queueTask("download", () -> {
            if (checks.incrementAndGet() < 3) {
                return false;
            }
            completed.countDown();
            return true;
        }, options, null);
        // Waiting while pumping lets WorkManager, which starts workers from the main looper, make
        // progress.
        awaitWhileLooping(completed);
        System.out.println("runtime task 'download' with a 0.5 s delay completed on check " + checks.get()
                + ", " + (System.currentTimeMillis() - queued) + " ms after it was queued");

        tasks.queueProxyTask("sync", new PrintingListener("sync"));
        // Four rounds of a 100 ms sleep and an idle deliver about four ticks, one per 100 ms,
        // before the cancel.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cancelling by id reports onCancel to the sync listener.
        tasks.cancelTask("sync");

        PrintingListener save = new PrintingListener("save");
        tasks.queueProxyTask("save", save);
        // cancelAllTasks comes only after onBegin, so the save task is running and reports
        // onExpiry.
        awaitWhileLooping(save.begun);
        System.out.println("cancelAllTasks");
        tasks.cancelAllTasks();
        awaitWhileLooping(save.expired);

        // Prints code 2 for Timeout; the untyped error below prints code -1.
        System.out.println("error: " + new ErrorInfo(GameError.Timeout, "the server did not answer"));
        System.out.println("error: " + new ErrorInfo("no connection"));
    }

    /**
     * Waits up to 10 s, running the main looper and moving its clock on meanwhile, as Android's main
     * thread would.
     */
    private static void awaitWhileLooping(CountDownLatch latch) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s. It returns quietly on timeout, without
        // asserting, so the printout goes on.
        for (int i = 0; i < 1000 && !latch.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static final class PrintingListener implements IBackgroundProcessingListener {
        final String name;
        final CountDownLatch begun = new CountDownLatch(1);
        final CountDownLatch expired = new CountDownLatch(1);
        /**
         * A plain int, since it is touched only from onTick, which runs on the main looper.
         */
        int ticks;

        PrintingListener(String name) {
            this.name = name;
        }

        @Override
        public void onBegin() {
            System.out.println("proxy task '" + name + "': onBegin");
            begun.countDown();
        }

        @Override
        public void onTick() {
            System.out.println("proxy task '" + name + "': tick " + ++ticks);
        }

        @Override
        public void onCancel() {
            System.out.println("proxy task '" + name + "': onCancel");
        }

        @Override
        public void onExpiry() {
            System.out.println("proxy task '" + name + "': onExpiry");
            expired.countDown();
        }
    }
}
