/*
 * executeSerially casts this to ServiceHolder and queues the runnable on its backgroundExecutor as
 * a SerialExecutor.
 */
package executor;

import tasks.SerialExecutor;

import core.ServiceHolder;

public interface ExecutorDelegate {
    default void executeSerially(Runnable runnable) {
        ((SerialExecutor) ((ServiceHolder) this).backgroundExecutor).execute(runnable);
    }
}
