/*
 * An immutable bundle of what a runtime task's worker reads from RuntimeTaskDetailsCache: the
 * looper, the IRunningTask it polls, the options with the delay, and the listener, which the tests
 * pass as null.
 */
package com.priterex.essentialkit.taskservices;

import android.os.Looper;

/**
 * What a runtime task's worker needs. looper is the caller's when executeOnCallingThread was set.
 */
public class RuntimeTaskDetails {

    public final Looper looper;
    public final IRunningTask task;
    public final BackgroundTaskOptions options;
    public final ITaskListener listener;

    public RuntimeTaskDetails(Looper looper, IRunningTask task, BackgroundTaskOptions options, ITaskListener listener) {

        this.looper = looper;
        this.task = task;
        this.options = options;
        this.listener = listener;
    }
}
