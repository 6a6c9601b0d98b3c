/*
 * Holds only the listener, so each posting gives exactly one onTick on whatever looper runs it; it
 * carries no task id or state.
 */
package com.priterex.essentialkit.taskservices;

/**
 * One tick of a proxy task, posted by ProxyTaskWorker to the caller's looper.
 */
public class ProxyTaskRunnable implements Runnable {

    private final IBackgroundProcessingListener listener;

    public ProxyTaskRunnable(IBackgroundProcessingListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onTick();
    }
}
