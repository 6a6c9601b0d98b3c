/*
 * Lazily creates one process-wide GamesClientManager, keyed by the application's package name, and
 * publishes it through an AtomicReference so that concurrent callers end up with the same
 * instance.
 */
package app.games.client;

import android.app.Application;

import androidx.annotation.NonNull;

import api.ServiceFactory;
import gmscommon.Checks;
import games.callbacks.CurrentActivityHolder;

import java.util.concurrent.atomic.AtomicReference;

public abstract class GamesManagerFactory {
    public static final AtomicReference<GamesClientManager> INSTANCE_REF = new AtomicReference<>();

    public static @NonNull GamesClientManager getInstance(@NonNull Application application) {
        AtomicReference<GamesClientManager> ref = GamesManagerFactory.INSTANCE_REF;
        GamesClientManager manager = ref.get();
        // Once an instance has been published, it is returned without building anything new.
        if (manager != null) {
            return manager;
        }
        String packageName = application.getPackageName();
        ScopeKey key = new ScopeKey(packageName);
        CurrentActivityHolder holder = CurrentActivityHolder.getInstance(application);
        GamesClientManager created = new GamesClientManager(application, holder,
                new androidx.lifecycle.p0_2(application, holder, new ServiceFactory(4, application, key), 17));
        // publish the new instance unless another thread already did
        while (!ref.compareAndSet(null, created) && ref.get() == null) {}
        // Reading the reference back after the compare-and-set means that a thread which lost the
        // race returns the winner's manager and drops its own.
        manager = ref.get();
        Checks.checkNotNull(manager);
        return manager;
    }
}
