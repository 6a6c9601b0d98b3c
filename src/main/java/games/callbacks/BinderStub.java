/*
 * Passes its binder, string and int arguments straight to the o_2 constructor.
 */
package games.callbacks;

import android.os.IBinder;

import com.google.android.gms.internal.play_billing.o_2;

public final class BinderStub extends o_2 {
    public BinderStub(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
