/*
 * Carries a token string and an int to the games service in one of two forms chosen by mode. run
 * maps mode 0 to a copy in mode 1 tagged 6697, and any other mode to a copy in mode 3 tagged 6701.
 * accept handles mode 1 by writing a ResultCallback, the arguments and the popup anchor's window
 * binder and bundle for c with code 7003. Every other mode calls b with code 18001 and reads an
 * Intent from the reply.
 */
package app.games.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.api.f_2;

import apicall.RemoteCall;
import games.callbacks.BinderStub;
import games.callbacks.GamesDispatcher;
import games.callbacks.ResultCallback;
import gamesutil.ApiErrors;
import tasks.TaskCompleter;
import tasks.TaskHandle;

import java.util.Objects;

public final class GamesRemoteCall implements ApiCall, RemoteCall {
    /**
     * run only treats 0 specially, and accept only treats 1 specially. Instances built by run
     * therefore carry 1 or 3, and a mode-3 copy takes accept's default branch.
     */
    public final int mode;
    public final String tokenValue;
    public final int intValue;

    public GamesRemoteCall(String tokenValue, int intValue, int mode) {
        this.mode = mode;
        this.tokenValue = tokenValue;
        this.intValue = intValue;
    }

    @Override
    public TaskHandle run(f_2 client) {
        int mode = this.mode;
        // Example: mode 0 yields a copy with mode 1, first argument 1 to client.b and tag 6697.
        // Mode 2 or 3 falls to default and yields mode 3, argument 0 and tag 6701.
        switch (mode) {
            case 0: {
                androidx.fragment.app.a_2 builder = androidx.fragment.app.a_2.b();
                int intValue = this.intValue;
                builder.d = new GamesRemoteCall(this.tokenValue, intValue, 1);
                builder.c = 6697;
                return client.b(1, builder.a());
            }
            default: {
                androidx.fragment.app.a_2 builder = androidx.fragment.app.a_2.b();
                int intValue = this.intValue;
                builder.d = new GamesRemoteCall(this.tokenValue, intValue, 3);
                builder.c = 6701;
                return client.b(0, builder.a());
            }
        }
    }

    @Override
    public void accept(Object obj, Object completion) {
        int mode = this.mode;
        int intValue = this.intValue;
        String tokenValue = this.tokenValue;
        TaskCompleter taskCompleter = (TaskCompleter) completion;
        GamesDispatcher gamesDispatcher = (GamesDispatcher) obj;
        switch (mode) {
            case 1: {
                Objects.requireNonNull(gamesDispatcher);
                ResultCallback callback = new ResultCallback(2, taskCompleter);
                try {
                    BinderStub binderStub = (BinderStub) gamesDispatcher.getService();
                    // The anchor of the dispatcher's popup manager supplies both the window binder
                    // and a bundle. They are written after the token and int, in that order.
                    WindowAnchor anchor = gamesDispatcher.popupManager.anchor;
                    IBinder windowBinder = anchor.binder;
                    Bundle bundle = anchor.toBundle();
                    Parcel parcel = binderStub.a();
                    int marker = ParcelUtil.MARKER;
                    parcel.writeStrongBinder(callback);
                    parcel.writeString(tokenValue);
                    parcel.writeInt(intValue);
                    parcel.writeStrongBinder(windowBinder);
                    ParcelUtil.writeTypedObject(parcel, bundle);
                    binderStub.c(7003, parcel);
                } catch (SecurityException e) {
                    ApiErrors.reportSecurityFailure(taskCompleter);
                }
                return;
            }
            default: {
                // This branch has no null check and no SecurityException handler, so any exception
                // from getService or b propagates out of accept.
                BinderStub binderStub = (BinderStub) gamesDispatcher.getService();
                Parcel parcel = binderStub.a();
                parcel.writeString(tokenValue);
                parcel.writeInt(intValue);
                // A constant -1 follows the int argument as a third field.
                parcel.writeInt(-1);
                Parcel reply = binderStub.b(18001, parcel);
                Intent intent = (Intent) ParcelUtil.readTypedObject(reply, Intent.CREATOR);
                // The Intent is read before the reply parcel is recycled, because a recycled
                // parcel must not be read again. The Intent then becomes the task result.
                reply.recycle();
                taskCompleter.setResult(intent);
                return;
            }
        }
    }
}
