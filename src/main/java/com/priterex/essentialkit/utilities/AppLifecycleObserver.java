/*
 * Turns lifecycle callbacks into app-level events for one listener: onStart reports resume, onStop
 * reports pause and onDestroy reports quit, while onCreate, onPause and onResume only log. The
 * constructor hands a LifecycleRegistrar built with this observer to the activity's UI thread, so
 * callbacks can begin only after that runnable has run.
 */
package com.priterex.essentialkit.utilities;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.priterex.essentialkit.utilities.interfaces.IAppLifeCycleListener;

public class AppLifecycleObserver implements DefaultLifecycleObserver {

    /**
     * May be null; each forwarding callback then only logs.
     */
    private IAppLifeCycleListener listener;

    public AppLifecycleObserver(Activity activity, IAppLifeCycleListener handler) {

        listener = handler;
        // Runs at once when the constructor is called on the UI thread, otherwise after being
        // posted to it.
        activity.runOnUiThread(new LifecycleRegistrar(this));
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

        Logger.debug("Received onCreate event");
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

        Logger.debug("Received onDestroy event");
        if(listener != null) {

            listener.onApplicationQuit();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

        Logger.debug("Received onPause event (process level - rarely called)");
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

        Logger.debug("Received onResume event (process level - rarely called)");
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

        Logger.debug("App entered foreground");
        if(listener != null) {

            listener.onApplicationResume();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

        Logger.debug("App entered background");
        if(listener != null) {

            listener.onApplicationPause();
        }
    }
}
