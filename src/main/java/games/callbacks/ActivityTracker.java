package games.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.Reference;

/**
 * Keeps the holder pointing at the most recently started or resumed activity and clears it when
 * that activity is destroyed.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final CurrentActivityHolder tracker;

    public ActivityTracker(CurrentActivityHolder activityTracker) {
        this.tracker = activityTracker;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        CurrentActivityHolder activityTracker = tracker;
        synchronized (activityTracker.lock) {
            Reference reference = activityTracker.activityRef;
            if (reference != null) {
                // Clears the reference only if it still names this activity, so a newer activity
                // recorded earlier is kept. The check runs under the holder's lock.
                if (reference.get() == activity) {
                    activityTracker.activityRef = null;
                }
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivityResumed(Activity activity) {
        tracker.setCurrentActivity(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        // Both start and resume record the activity, so it is set before it reaches the
        // foreground.
        tracker.setCurrentActivity(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {}
}
