// Stand-in for the background-work library's built work request: the worker class and its spec.
package androidx.work;

import z0.p_2;

public final class u_2 {
    public final Class<? extends Worker> workerClass;
    public final p_2 spec;

    public u_2(Class<? extends Worker> workerClass, p_2 spec) {
        this.workerClass = workerClass;
        this.spec = spec;
    }
}
