/*
 * An immutable pair of the looper that tick runnables are posted to and the listener they call,
 * stored per task id in ProxyTaskDetailsCache.
 */
package com.priterex.essentialkit.taskservices;

import android.os.Looper;

/**
 * What a proxy task's worker needs: the looper that takes the ticks, and the listener.
 */
public class BackgroundProcessingTaskDetails {

    public final Looper looper;
    public final IBackgroundProcessingListener listener;

    public BackgroundProcessingTaskDetails(Looper looper, IBackgroundProcessingListener listener) {

        this.looper = looper;
        this.listener = listener;
    }
}
