// Stand-in for the background-work library's runnable that cancels the unique work of one name.
package a1;

import r0.o_2;

public final class d_2 implements Runnable {
    private final o_2 manager;
    private final String uniqueName;

    /** allowReschedule is the library's own scheduling matter; this stand-in has no rescheduling. */
    public d_2(o_2 manager, String uniqueName, boolean allowReschedule) {
        this.manager = manager;
        this.uniqueName = uniqueName;
    }

    @Override
    public void run() {
        manager.cancelUniqueWork(uniqueName);
    }
}
