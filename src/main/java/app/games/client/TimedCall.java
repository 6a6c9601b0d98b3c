/*
 * Sends an account name, a long value and a description to the games service. run copies them into
 * a new instance tagged 6707 and passes 1 as the first argument to client.b. accept writes a
 * ResultCallback built with 1, then the string, the long and the string, and passes the parcel to
 * c with code 7002, reporting a SecurityException through the completer.
 */
package app.games.client;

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

public final class TimedCall implements ApiCall, RemoteCall {
    public final String accountName;
    public final long timestamp;
    public final String description;

    public TimedCall(String accountName, long timestamp, String description) {
        this.accountName = accountName;
        this.timestamp = timestamp;
        this.description = description;
    }

    @Override
    public TaskHandle run(f_2 client) {
        androidx.fragment.app.a_2 builder = androidx.fragment.app.a_2.b();
        long timestamp = this.timestamp;
        String description = this.description;
        // The copy keeps the same three values; the fields are final, so it cannot drift from this
        // object.
        builder.d = new TimedCall(this.accountName, timestamp, description);
        builder.c = 6707;
        return client.b(1, builder.a());
    }

    @Override
    public void accept(Object obj, Object completion) {
        TaskCompleter taskCompleter = (TaskCompleter) completion;
        GamesDispatcher gamesDispatcher = (GamesDispatcher) obj;
        String accountName = this.accountName;
        long timestamp = this.timestamp;
        String description = this.description;
        Objects.requireNonNull(gamesDispatcher);
        try {
            BinderStub binderStub = (BinderStub) gamesDispatcher.getService();
            ResultCallback callback = new ResultCallback(1, taskCompleter);
            Parcel parcel = binderStub.a();
            int marker = ParcelUtil.MARKER;
            parcel.writeStrongBinder(callback);
            parcel.writeString(accountName);
            // The timestamp is written as a 64-bit long, so a long must be read at this position,
            // not an int.
            parcel.writeLong(timestamp);
            parcel.writeString(description);
            binderStub.c(7002, parcel);
        } catch (SecurityException e) {
            // A SecurityException does not escape; the completer is handed to
            // ApiErrors.reportSecurityFailure.
            ApiErrors.reportSecurityFailure(taskCompleter);
        }
    }
}
