/*
 * A lazily created process singleton held in an AtomicReference. The ActivityTracker built with it
 * reports activity changes, and setCurrentActivity stores the newest activity under the lock. The
 * initializer test shows that the latest started activity becomes current and that activityRef
 * goes back to null once every activity is destroyed.
 */
package games.callbacks;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the application's current activity, kept up to date by callbacks once they are
 * registered. One per process.
 */
public final class CurrentActivityHolder {
    public static final AtomicReference<CurrentActivityHolder> instance = new AtomicReference<>();
    public final Object lock = new Object();
    public final Application application;
    public final ActivityTracker callbacks = new ActivityTracker(this);
    public boolean registered;
    public Reference activityRef;

    private CurrentActivityHolder(Application application) {
        this.application = application;
    }

    public static CurrentActivityHolder getInstance(Application application) {
        CurrentActivityHolder holder = instance.get();
        // Two threads can both see null and each build a holder; compareAndSet installs only the
        // first, and the second get makes both callers return that same instance.
        if (holder == null) {
            instance.compareAndSet(null, new CurrentActivityHolder(application));
            holder = instance.get();
        }
        return holder;
    }

    public void setCurrentActivity(Activity activity) {
        synchronized (lock) {
            // A weak reference means a destroyed activity is not held in memory through this
            // holder.
            activityRef = new WeakReference<>(activity);
        }
    }
}
