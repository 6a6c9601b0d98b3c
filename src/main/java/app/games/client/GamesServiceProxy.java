/*
 * Passes an IBinder, a name and an int straight to its o_2 superclass and adds nothing else.
 */
package app.games.client;

import android.os.IBinder;

public final class GamesServiceProxy extends com.google.android.gms.internal.play_billing.o_2 {

    public GamesServiceProxy(IBinder binder, String name, int value) {
        super(binder, name, value);
    }
}
