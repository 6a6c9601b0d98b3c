/*
 * Executor whose execute dispatches on type. Type 0 posts to the Handler in a ServiceHolder's
 * mainHandler, and type 1 forwards to another Executor wrapped as RunnableWrapper(9, runnable).
 * Any other value posts to a MainHandler. The no-argument constructor picks type 2 with a
 * MainHandler on the main Looper.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import handlers.MainHandler;

import core.ServiceHolder;

import wrappers.RunnableWrapper;

public final class MainThreadExecutor implements Executor {

    public final Object target;

    // Selects how execute() dispatches to the target.
    public final int type;

    public MainThreadExecutor() {
        this.type = 2;
        MainHandler mainHandler = new MainHandler(Looper.getMainLooper(), 3);
        Looper.getMainLooper();
        this.target = mainHandler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.type) {
            case 0:
                ((Handler) ((ServiceHolder) this.target).mainHandler).post(runnable);
                return;
            case 1:
                ((Executor) this.target).execute(new RunnableWrapper(9, runnable));
                return;
            default:
                ((MainHandler) this.target).post(runnable);
                return;
        }
    }

    /**
     * target must match type, or execute fails with ClassCastException.
     */
    public MainThreadExecutor(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
