/*
 * Packs an account name, an offset and a limit into a games-service request. run stores a copy of
 * this object and the tag 6703 on a builder and passes the builder's a() result to client.b with
 * 0. accept takes the dispatcher and a task completer, writes a callback binder and the arguments
 * into the Parcel returned by a(), and passes it to c with code 8001.
 */
package app.games.client;

import android.os.Parcel;

import com.google.android.gms.common.api.f_2;

import apicall.RemoteCall;
import games.callbacks.BinderStub;
import games.callbacks.GamesDispatcher;
import games.callbacks.TypedDataCallback;
import gamesutil.ApiErrors;
import tasks.TaskCompleter;
import tasks.TaskHandle;

import java.util.Objects;

public final class CallWithString implements RemoteCall, ApiCall {
    public final String accountName;
    public final int offset;
    public final int limit;

    public CallWithString(String accountName, int offset, int limit) {
        this.accountName = accountName;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public TaskHandle run(f_2 client) {
        androidx.fragment.app.a_2 builder = androidx.fragment.app.a_2.b();
        int offset = this.offset;
        int limit = this.limit;
        // A new instance with the same three values goes on the builder, so the builder holds its
        // own object whose fields cannot change afterwards.
        builder.d = new CallWithString(this.accountName, offset, limit);
        builder.c = 6703;
        return client.b(0, builder.a());
    }

    @Override
    public void accept(Object obj, Object completion) {
        TaskCompleter taskCompleter = (TaskCompleter) completion;
        GamesDispatcher gamesDispatcher = (GamesDispatcher) obj;
        String accountName = this.accountName;
        int offset = this.offset;
        int limit = this.limit;
        Objects.requireNonNull(gamesDispatcher);
        try {
            BinderStub binderStub = (BinderStub) gamesDispatcher.getService();
            // The callback wraps both the dispatcher and the completer, and is built with 1 as its
            // last argument.
            TypedDataCallback callback = new TypedDataCallback(gamesDispatcher, taskCompleter, 1);
            Parcel parcel = binderStub.a();
            int marker = ParcelUtil.MARKER;
            parcel.writeStrongBinder(callback);
            // A null string is written ahead of the account name. Parcels are read back by
            // position, so this slot has to stay even though it carries no value.
            parcel.writeString(null);
            parcel.writeString(accountName);
            parcel.writeInt(offset);
            parcel.writeInt(limit);
            binderStub.c(8001, parcel);
        } catch (SecurityException e) {
            ApiErrors.reportSecurityFailure(taskCompleter);
        }
    }
}
