/*
 * Sends a request built from a RowWrapper, together with a client version and a request code. run
 * copies the three values into a new instance tagged 6706 and passes the builder's result to
 * client.b with 0. accept takes the bundle from the wrapper's params and writes it after a
 * callback binder and before the two ints. It then passes the parcel to c with code 5021.
 */
package app.games.client;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.f_2;

import apicall.RemoteCall;
import games.callbacks.BinderStub;
import games.callbacks.GamesDispatcher;
import games.callbacks.TypedDataCallback;
import gamesutil.ApiErrors;
import requests.RowWrapper;
import tasks.TaskCompleter;
import tasks.TaskHandle;

import java.util.Objects;

public final class LoadPlayerCall implements RemoteCall, ApiCall {
    /**
     * run hands this same RowWrapper reference to its copy, so both objects share one wrapper.
     */
    public final RowWrapper request;
    public final int clientVersion;
    public final int requestCode;

    public LoadPlayerCall(RowWrapper request, int clientVersion, int requestCode) {
        this.request = request;
        this.clientVersion = clientVersion;
        this.requestCode = requestCode;
    }

    @Override
    public TaskHandle run(f_2 client) {
        androidx.fragment.app.a_2 builder = androidx.fragment.app.a_2.b();
        int clientVersion = this.clientVersion;
        int requestCode = this.requestCode;
        builder.d = new LoadPlayerCall(this.request, clientVersion, requestCode);
        builder.c = 6706;
        return client.b(0, builder.a());
    }

    @Override
    public void accept(Object obj, Object completion) {
        TaskCompleter taskCompleter = (TaskCompleter) completion;
        GamesDispatcher gamesDispatcher = (GamesDispatcher) obj;
        RowWrapper request = this.request;
        int clientVersion = this.clientVersion;
        int requestCode = this.requestCode;
        Objects.requireNonNull(gamesDispatcher);
        try {
            BinderStub binderStub = (BinderStub) gamesDispatcher.getService();
            TypedDataCallback callback = new TypedDataCallback(gamesDispatcher, taskCompleter, 2);
            // The params bundle is cast to Bundle. Any other type there throws ClassCastException,
            // which the SecurityException handler below does not catch.
            Bundle options = (Bundle) request.params.bundle;
            Parcel parcel = binderStub.a();
            int marker = ParcelUtil.MARKER;
            parcel.writeStrongBinder(callback);
            // The bundle goes in through writeTypedObject right after the callback, ahead of the
            // two int fields.
            ParcelUtil.writeTypedObject(parcel, options);
            parcel.writeInt(clientVersion);
            parcel.writeInt(requestCode);
            binderStub.c(5021, parcel);
        } catch (SecurityException e) {
            // Security failures complete the task through ApiErrors instead of escaping accept.
            ApiErrors.reportSecurityFailure(taskCompleter);
        }
    }
}
