package com.priterex.essentialkit.taskservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskManagerTest {

    private Activity activity;
    private BackgroundTaskManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new BackgroundTaskManager(activity);
    }

    @Test
    public void runtimeTasksRunAfterTheirDelayUntilCompleted() throws Exception {
        Task anonymous = new Task();
        anonymous.completed = true;
        manager.queueTask(anonymous);

        Task task = new Task();
        BackgroundTaskOptions options = options(0.3);
        options.executeOnCallingThread = true;
        long queued = System.nanoTime();
        manager.queueTask("runtime", task, options, null);
        assertSame(Looper.myLooper(), RuntimeTaskDetailsCache.getTaskDetails("runtime").looper);

        waitFor(() -> task.polls.get() > 0);
        assertTrue((System.nanoTime() - queued) / 1_000_000 >= 300);
        Thread.sleep(50);
        assertSame(task, RuntimeTaskDetailsCache.getTaskDetails("runtime").task);
        task.completed = true;
        waitFor(() -> RuntimeTaskDetailsCache.getTaskDetails("runtime") == null);
        waitFor(() -> anonymous.polls.get() > 0);
    }

    @Test
    public void tooLargeADelayThrowsAndQueuesNothing() throws Exception {
        try {
            manager.queueTask("late", new Task(), options(1e17), null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The given initial delay is too large and will cause an overflow!", e.getMessage());
        }
        // A work still queued under this id would keep this request out.
        Task task = new Task();
        task.completed = true;
        manager.queueTask("late", task, options(0), null);
        waitFor(() -> task.polls.get() > 0);
    }

    @Test
    public void aRuntimeTaskUnderTheIdOfAnUnfinishedOneIsNotQueued() throws Exception {
        Task first = new Task();
        manager.queueTask("same", first, options(0), null);
        waitFor(() -> first.polls.get() > 0);
        manager.queueTask("same", new Task(), options(0), null);
        first.completed = true;
        waitFor(() -> RuntimeTaskDetailsCache.getTaskDetails("same") == null);
        Thread.sleep(200);
        // A second worker would find no details and log it.
        assertFalse(ShadowLog.getLogsForTag("EssentialKit").stream().anyMatch(log -> log.msg.contains("taskId: same")));
    }

    @Test
    public void cancelTaskFreesTheWorkerOfAnUncompletedRuntimeTask() throws Exception {
        Task task = new Task();
        manager.queueTask("stuck", task, options(0), null);
        waitFor(() -> task.polls.get() > 0);
        manager.cancelTask("stuck");
        waitFor(() -> RuntimeTaskDetailsCache.getTaskDetails("stuck") == null);
        int polls = task.polls.get();
        Thread.sleep(100);
        assertEquals(polls, task.polls.get());
    }

    @Test
    public void workersWithoutCachedDetailsFail() {
        WorkerParameters params = new WorkerParameters(new Data(Collections.singletonMap(ProxyTaskWorker.TASK_ID, "unknown")));
        assertTrue(new RuntimeTaskWorker(activity, params).doWork() instanceof Worker.Result.Failure);
        assertTrue(new ProxyTaskWorker(activity, params).doWork() instanceof Worker.Result.Failure);
    }

    @Test
    public void proxyTaskTicksOnTheCallersLooperUntilCancelled() throws Exception {
        Listener listener = new Listener();
        manager.queueProxyTask("proxy", listener);
        waitFor(() -> listener.begun.get() == 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.ticks.get() >= 2);

        manager.cancelTask("proxy");
        assertEquals(1, listener.cancels.get());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        int ticks = listener.ticks.get();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ticks, listener.ticks.get());
        assertEquals(0, listener.expiries.get());
        assertEquals(1, listener.cancels.get());
    }

    @Test
    public void cancelAllTasksStopsEveryWorkAndTheProxyTaskExpires() throws Exception {
        Listener listener = new Listener();
        manager.queueProxyTask("expiring", listener);
        waitFor(() -> listener.begun.get() == 1);
        Task delayed = new Task();
        manager.queueTask("delayed", delayed, options(1), null);

        manager.cancelAllTasks();
        waitFor(() -> listener.expiries.get() == 1);
        assertNull(ProxyTaskDetailsCache.getDetails("expiring"));
        Thread.sleep(1200);
        assertEquals(0, delayed.polls.get());
        assertEquals(0, listener.cancels.get());
        assertEquals(1, listener.expiries.get());
    }

    private static BackgroundTaskOptions options(double delay) {
        BackgroundTaskOptions options = new BackgroundTaskOptions();
        options.delay = delay;
        return options;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static final class Task implements IRunningTask {
        volatile boolean completed;
        final AtomicInteger polls = new AtomicInteger();

        @Override
        public boolean isCompleted() {
            polls.incrementAndGet();
            return completed;
        }
    }

    private static final class Listener implements IBackgroundProcessingListener {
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
