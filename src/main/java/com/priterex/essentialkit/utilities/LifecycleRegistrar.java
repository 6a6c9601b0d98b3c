/*
 * A one-shot Runnable that registers the given observer on the process-wide lifecycle when it
 * runs.
 */
package com.priterex.essentialkit.utilities;

import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Adds an AppLifecycleObserver to the process lifecycle. Posted to the UI thread, since the
 * lifecycle takes observers only there.
 */
public class LifecycleRegistrar implements Runnable {

    private final AppLifecycleObserver observer;

    public LifecycleRegistrar(AppLifecycleObserver observer) {

        this.observer = observer;
    }

    @Override
    public void run() {

        // addObserver brings a new observer up to the lifecycle's current state, so an observer
        // added while the app is already resumed gets its start and resume events at once.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
    }
}
