/*
 * Implements all seven Application.ActivityLifecycleCallbacks methods with empty bodies, so a
 * registered handler hears every activity transition and changes nothing. It holds the application
 * it was built for and a public watching flag that no code in this class sets. The initializer
 * test expects exactly two callbacks registered however many times initialization runs.
 */
package app.games.client;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the application's activities for automatic sign-in once PlayGamesInitializer has
 * registered it; watching says that it is registered. Sign-in itself is Play services' and is not
 * part of this build, so the callbacks do nothing.
 */
public final class ActivityHandler implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public boolean watching;

    public ActivityHandler(GamesContext context, Application application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
