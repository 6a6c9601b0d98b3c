/*
 * Keeps a CurrentActivityHolder pointed at the activity most recently started or resumed, as
 * Android lifecycle callbacks arrive. It clears the holder when that same activity is destroyed;
 * all other lifecycle events are ignored.
 */
package games.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.Reference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final CurrentActivityHolder holder;

    public ActivityTracker(CurrentActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The check and the clear happen as one step under the holder's lock.
        synchronized (holder.lock) {
            Reference reference = holder.activityRef;
            if (reference != null) {
                // The comparison is by identity, so destroying an activity that is no longer
                // current leaves the newer reference in place.
                if (reference.get() == activity) {
                    holder.activityRef = null;
                }
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivityResumed(Activity activity) {
        holder.setCurrentActivity(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        holder.setCurrentActivity(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {}
}
