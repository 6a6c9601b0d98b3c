// Stand-in for the games client's sign-in settings that GamesManagerFactory builds.
package androidx.lifecycle;

import android.app.Application;

public final class p0_2 {
    public p0_2(Application application, Object holder, Object serviceFactory, int apiType) {
    }
}
