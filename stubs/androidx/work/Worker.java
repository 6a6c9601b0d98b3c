// Stand-in for the background-work library's Worker, written from the workers in
// com.priterex.essentialkit.taskservices. r0.o_2 runs doWork on a background thread.
package androidx.work;

import android.content.Context;

public abstract class Worker {
    private final WorkerParameters params;
    private volatile boolean stopped;

    public Worker(Context context, WorkerParameters params) {
        this.params = params;
    }

    public abstract Result doWork();

    public final Data getInputData() {
        return params.inputData;
    }

    public final boolean isStopped() {
        return stopped;
    }

    public void onStopped() {
    }

    /** Marks the work stopped and tells the worker, once. Called by r0.o_2. */
    public final synchronized void stop() {
        if (!stopped) {
            stopped = true;
            onStopped();
        }
    }

    public abstract static class Result {
        public static Result success(Data outputData) {
            return new Success();
        }

        public static Result failure() {
            return new Failure();
        }

        public static final class Success extends Result {
        }

        public static final class Failure extends Result {
        }
    }
}
