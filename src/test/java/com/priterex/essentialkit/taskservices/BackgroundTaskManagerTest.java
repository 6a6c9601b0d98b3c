/*
 * Robolectric tests of BackgroundTaskManager over a real WorkManager started through
 * androidx.startup. Runtime tasks are polled through isCompleted until they return true, after the
 * configured delay. Proxy tasks call onBegin, then tick on the caller's looper until they are
 * cancelled (onCancel) or stopped by cancelAllTasks (onExpiry). The tests also check that cached
 * details are removed when a task ends, that a delay too large is refused before enqueueing, and
 * that workers with no cached details fail. Workers run on WorkManager's threads while
 * Robolectric's main looper is paused, so waitFor pumps it.
 */
package com.priterex.essentialkit.taskservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskManagerTest {

    private Activity activity;
    private BackgroundTaskManager manager;

    @Before
    public void setUp() {
        // The host's part: Android starts the manifest's provider, which initializes WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.solrinex.huntdown.androidx-startup");
        // setup runs the activity through create, start and resume, giving the manager a live
        // context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new BackgroundTaskManager(activity);
    }

    @Test
    public void runtimeTasksRunUntilCompleted() throws Exception {
        Task anonymous = new Task();
        anonymous.completed = true;
        // Queued with no id or options and already complete; it is checked at the end to show it
        // is still polled.
        manager.queueTask(anonymous);

        Task task = new Task();
        BackgroundTaskOptions options = options(0.3);
        options.executeOnCallingThread = true;
        long queued = System.nanoTime();
        // The delay 0.3 is in seconds, so the first poll must come no sooner than 300 ms after
        // queueing.
        manager.queueTask("runtime", task, options, null);
        // With executeOnCallingThread set, the stored looper is the test thread's own, which under
        // Robolectric is the main looper.
        assertSame(Looper.myLooper(), RuntimeTaskDetailsCache.getTaskDetails("runtime").looper);

        waitFor(() -> task.polls.get() > 0);
        // The nanosecond gap divided by 1,000,000 gives milliseconds; for example 312,000,000 ns
        // is 312 ms, which passes.
        assertTrue((System.nanoTime() - queued) / 1_000_000 >= 300);
        // After 50 ms more, the uncompleted task still has its details cached while it keeps being
        // polled.
        Thread.sleep(50);
        assertSame(task, RuntimeTaskDetailsCache.getTaskDetails("runtime").task);
        task.completed = true;
        // Completing the task lets the worker finish and remove the id from the cache.
        waitFor(() -> RuntimeTaskDetailsCache.getTaskDetails("runtime") == null);
        waitFor(() -> anonymous.polls.get() > 0);
    }

    @Test
    public void tooLargeADelayThrowsAndQueuesNothing() throws Exception {
        try {
            // 1e17 seconds is 1e20 ms, more than a long can hold, so WorkManager rejects the delay
            // with this message.
            manager.queueTask("late", new Task(), options(1e17), null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The given initial delay is too large and will cause an overflow!", e.getMessage());
        }
        // No unique work named late exists, so the failed call left nothing queued.
        assertTrue(WorkManager.getInstance(activity).getWorkInfosForUniqueWork("late").get().isEmpty());
    }

    @Test
    public void cancelTaskFreesTheWorkerOfAnUncompletedRuntimeTask() throws Exception {
        Task task = new Task();
        manager.queueTask("stuck", task, options(0), null);
        waitFor(() -> task.polls.get() > 0);
        // Cancelling stops the worker even though isCompleted never returned true.
        manager.cancelTask("stuck");
        waitFor(() -> RuntimeTaskDetailsCache.getTaskDetails("stuck") == null);
        // The poll count read after removal must match the count 100 ms later, which shows polling
        // has stopped.
        int polls = task.polls.get();
        Thread.sleep(100);
        assertEquals(polls, task.polls.get());
    }

    @Test
    public void workersWithoutCachedDetailsFail() {
        // The input data holds only the task id key, with an id that neither cache has;
        // Runnable::run is a direct executor.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
                new Data(Collections.singletonMap(ProxyTaskWorker.TASK_ID, "unknown")), Collections.emptySet(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        // Both workers return Failure when their cache has no entry for the id.
        assertTrue(new RuntimeTaskWorker(activity, params).doWork() instanceof Worker.Result.Failure);
        assertTrue(new ProxyTaskWorker(activity, params).doWork() instanceof Worker.Result.Failure);
    }

    @Test
    public void proxyTaskTicksOnTheCallersLooperUntilCancelled() throws Exception {
        Listener listener = new Listener();
        // The test thread's looper is stored for ticks, so they are posted to the main looper and
        // delivered only when it is idled.
        manager.queueProxyTask("proxy", listener);
        waitFor(() -> listener.begun.get() == 1);
        // About 500 ms at one tick per 100 ms posts several ticks; idling delivers them, so at
        // least 2 must arrive.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.ticks.get() >= 2);

        manager.cancelTask("proxy");
        // The count is 1 right after cancelTask without pumping, so onCancel is called inside
        // cancelTask.
        assertEquals(1, listener.cancels.get());
        // Two 300 ms windows: the first drains ticks already posted, and the second must add none,
        // which shows ticking stopped.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        int ticks = listener.ticks.get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ticks, listener.ticks.get());
        // Cancelling by id counts as a cancel, never as an expiry.
        assertEquals(0, listener.expiries.get());
        assertEquals(1, listener.cancels.get());
    }

    @Test
    public void cancelAllTasksStopsEveryWorkAndTheProxyTaskExpires() throws Exception {
        Listener listener = new Listener();
        manager.queueProxyTask("expiring", listener);
        waitFor(() -> listener.begun.get() == 1);
        Task pending = new Task();
        manager.queueTask("pending", pending, options(0), null);
        waitFor(() -> pending.polls.get() > 0);

        // cancelAllTasks stops both works, and the proxy listener hears onExpiry, not onCancel.
        manager.cancelAllTasks();
        waitFor(() -> listener.expiries.get() == 1);
        // Both caches lose their entries once the works have stopped.
        waitFor(() -> ProxyTaskDetailsCache.getDetails("expiring") == null);
        waitFor(() -> RuntimeTaskDetailsCache.getTaskDetails("pending") == null);
        int polls = pending.polls.get();
        Thread.sleep(100);
        assertEquals(polls, pending.polls.get());
        assertEquals(0, listener.cancels.get());
        assertEquals(1, listener.expiries.get());
    }

    /**
     * Sets only the delay, in seconds, and leaves executeOnCallingThread false.
     */
    private static BackgroundTaskOptions options(double delay) {
        BackgroundTaskOptions options = new BackgroundTaskOptions();
        options.delay = delay;
        return options;
    }

    /**
     * Waits up to 5 s, running the main looper meanwhile, where WorkManager starts its workers, and
     * moving its clock on by the time that passed, as a device's main thread would.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of passing silently.
        assertTrue(condition.getAsBoolean());
    }

    private static final class Task implements IRunningTask {
        /**
         * volatile because the test thread sets it while a worker thread reads it.
         */
        volatile boolean completed;
        final AtomicInteger polls = new AtomicInteger();

        @Override
        public boolean isCompleted() {
            polls.incrementAndGet();
            return completed;
        }
    }

    private static final class Listener implements IBackgroundProcessingListener {
        /**
         * Atomic counters, because callbacks arrive on worker threads and the main looper while
         * the test thread reads them.
         */
        final AtomicInteger begun = new AtomicInteger();
        final AtomicInteger ticks = new AtomicInteger();
        final AtomicInteger cancels = new AtomicInteger();
        final AtomicInteger expiries = new AtomicInteger();

        @Override
        public void onBegin() {
            begun.incrementAndGet();
        }

        @Override
        public void onTick() {
            ticks.incrementAndGet();
        }

        @Override
        public void onCancel() {
            cancels.incrementAndGet();
        }

        @Override
        public void onExpiry() {
            expiries.incrementAndGet();
        }
    }
}
