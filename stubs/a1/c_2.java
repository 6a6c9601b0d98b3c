// Stand-in for the background-work library's runnable that cancels all work.
package a1;

import r0.o_2;

public final class c_2 implements Runnable {
    private final o_2 manager;

    public c_2(o_2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.cancelAllWork();
    }
}
