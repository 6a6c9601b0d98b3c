// Stand-in for the background-work library's work manager, written from BackgroundTaskManager's
// calls. It really runs each request: after the initial delay it builds the worker with the
// context and the input data and calls doWork on a background thread.
package r0;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.u_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class o_2 {
    /** Unique-work policy: an unfinished work of the name stays and the new request is dropped. */
    private static final int KEEP = 1;

    private static final ThreadFactory DAEMONS = runnable -> {
        Thread thread = new Thread(runnable, "work");
        thread.setDaemon(true);
        return thread;
    };
    private static o_2 instance;

    /** The task executor: runs each runnable off the caller's thread, in order. */
    public final TaskExecutor d = new TaskExecutor();

    private final Context context;
    /** Unfinished works by unique name, each running after the one before it. */
    private final Map<String, List<Work>> works = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(DAEMONS);
    private final ExecutorService runner = Executors.newCachedThreadPool(DAEMONS);

    private o_2(Context context) {
        this.context = context;
    }

    /** The process's one manager. */
    public static synchronized o_2 b(Context context) {
        if (instance == null) {
            instance = new o_2(context.getApplicationContext());
        }
        return instance;
    }

    /** Enqueues unique work: policy KEEP keeps an unfinished work of that name, any other runs the
     * request after it. */
    public synchronized void a(String uniqueName, int policy, u_2 request) {
        List<Work> named = works.computeIfAbsent(uniqueName, name -> new ArrayList<>());
        if (policy == KEEP && !named.isEmpty()) {
            return;
        }
        Work work = new Work(uniqueName, request);
        named.add(work);
        if (named.size() == 1) {
            schedule(work);
        }
    }

    public void cancelUniqueWork(String uniqueName) {
        List<Worker> running = new ArrayList<>();
        synchronized (this) {
            List<Work> named = works.remove(uniqueName);
            if (named != null) {
                cancel(named, running);
            }
        }
        stop(running);
    }

    public void cancelAllWork() {
        List<Worker> running = new ArrayList<>();
        synchronized (this) {
            for (List<Work> named : works.values()) {
                cancel(named, running);
            }
            works.clear();
        }
        stop(running);
    }

    private static void cancel(List<Work> named, List<Worker> running) {
        for (Work work : named) {
            work.cancelled = true;
            if (work.worker != null) {
                running.add(work.worker);
            }
        }
    }

    private static void stop(List<Worker> running) {
        for (Worker worker : running) {
            worker.stop();
        }
    }

    private void schedule(Work work) {
        timer.schedule(() -> runner.execute(() -> run(work)), work.request.spec.g, TimeUnit.MILLISECONDS);
    }

    private void run(Work work) {
        Worker worker;
        synchronized (this) {
            if (work.cancelled) {
                return;
            }
            try {
                worker = work.request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(work.request.spec.e));
            } catch (ReflectiveOperationException e) {
                Log.e("WorkManager", "Could not create " + work.request.workerClass.getName(), e);
                finished(work);
                return;
            }
            work.worker = worker;
        }
        try {
            worker.doWork();
        } catch (RuntimeException e) {
            Log.e("WorkManager", "Work failed: " + work.request.workerClass.getName(), e);
        }
        synchronized (this) {
            finished(work);
        }
    }

    /** Drops a finished work and starts the next one of its name. */
    private void finished(Work work) {
        List<Work> named = works.get(work.uniqueName);
        if (named != null && named.remove(work)) {
            if (named.isEmpty()) {
                works.remove(work.uniqueName);
            } else {
                schedule(named.get(0));
            }
        }
    }

    private static final class Work {
        final String uniqueName;
        final u_2 request;
        boolean cancelled;
        Worker worker;

        Work(String uniqueName, u_2 request) {
            this.uniqueName = uniqueName;
            this.request = request;
        }
    }

    public static final class TaskExecutor {
        private final ExecutorService serial = Executors.newSingleThreadExecutor(DAEMONS);

        public void a(Runnable runnable) {
            serial.execute(runnable);
        }
    }
}
