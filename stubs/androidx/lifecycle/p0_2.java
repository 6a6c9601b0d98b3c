// Stand-in for a merged library class with two uses: the background-work library's request builder
// (BackgroundTaskManager) and the games client's sign-in settings (GamesManagerFactory).
package androidx.lifecycle;

import android.app.Application;

import androidx.work.Worker;
import androidx.work.u_2;

import java.util.LinkedHashSet;

import z0.p_2;

public final class p0_2 {
    /** The request's spec; in the sign-in form, the current-activity holder. */
    public Object c;
    /** The request's tags. */
    public Object d;
    private Class<? extends Worker> workerClass;

    public p0_2(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
        c = new p_2();
        d = new LinkedHashSet<String>();
    }

    public p0_2(Application application, Object holder, Object serviceFactory, int apiType) {
        c = holder;
    }

    /** Builds the request. */
    public u_2 a() {
        return new u_2(workerClass, (p_2) c);
    }
}
