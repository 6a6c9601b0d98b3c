/*
 * Requests entries for a game identifier with a result count, a limit, a sort order and a refresh
 * flag. run turns kind 2 into a copy of kind 1 tagged 6704, and any other kind into a copy of kind
 * 0 tagged 6705. accept writes the same callback and argument sequence for every kind; only the
 * code given to c differs, 5020 for kind 0 and 5019 otherwise. The same five values pass unchanged
 * from the constructor through run's copy into the parcel.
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

public final class ListCall implements RemoteCall, ApiCall {
    /**
     * run checks only for 2 and accept checks only for 0. A kind-1 copy made by run therefore
     * reaches the 5019 branch, and a kind-0 copy reaches 5020.
     */
    public final int kind;
    public final String gameId;
    public final int maxResults;
    public final int limit;
    public final int sortOrder;
    public final boolean forceRefresh;

    /**
     * kind comes last in the argument list although it is the first field. Several arguments share
     * the int type, so swapping them still compiles but changes what is sent.
     */
    public ListCall(String gameId, int maxResults, int limit, int sortOrder, boolean forceRefresh, int kind) {
        this.kind = kind;
        this.gameId = gameId;
        this.maxResults = maxResults;
        this.limit = limit;
        this.sortOrder = sortOrder;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public TaskHandle run(f_2 client) {
        // Example: new ListCall("g", 25, 10, 0, true, 2) gives a kind-1 copy tagged 6704. That
        // copy's accept takes the default branch, sends code 5019 and writes the flag as 1.
        switch (this.kind) {
            case 2: {
                androidx.fragment.app.a_2 builder = androidx.fragment.app.a_2.b();
                boolean forceRefresh = this.forceRefresh;
                builder.d = new ListCall(this.gameId, this.maxResults, this.limit, this.sortOrder, forceRefresh, 1);
                builder.c = 6704;
                return client.b(0, builder.a());
            }
            default: {
                androidx.fragment.app.a_2 builder = androidx.fragment.app.a_2.b();
                boolean forceRefresh = this.forceRefresh;
                builder.d = new ListCall(this.gameId, this.maxResults, this.limit, this.sortOrder, forceRefresh, 0);
                builder.c = 6705;
                return client.b(0, builder.a());
            }
        }
    }

    @Override
    public void accept(Object obj, Object completion) {
        int kind = this.kind;
        // The flag is written as an int, 1 for true and 0 for false.
        int forceRefresh = this.forceRefresh ? 1 : 0;
        int sortOrder = this.sortOrder;
        int limit = this.limit;
        int maxResults = this.maxResults;
        String gameId = this.gameId;
        TaskCompleter taskCompleter = (TaskCompleter) completion;
        GamesDispatcher gamesDispatcher = (GamesDispatcher) obj;
        switch (kind) {
            case 0:
                Objects.requireNonNull(gamesDispatcher);
                try {
                    BinderStub binderStub = (BinderStub) gamesDispatcher.getService();
                    // The callback is built with 2 as its last argument. Fields follow in the
                    // order gameId, maxResults, limit, sortOrder, forceRefresh, and the receiver
                    // reads them by position, so this order must match in both branches.
                    TypedDataCallback callback = new TypedDataCallback(gamesDispatcher, taskCompleter, 2);
                    Parcel parcel = binderStub.a();
                    int marker = ParcelUtil.MARKER;
                    parcel.writeStrongBinder(callback);
                    parcel.writeString(gameId);
                    parcel.writeInt(maxResults);
                    parcel.writeInt(limit);
                    parcel.writeInt(sortOrder);
                    parcel.writeInt(forceRefresh);
                    binderStub.c(5020, parcel);
                } catch (SecurityException e) {
                    // A SecurityException is reported through the completer rather than thrown.
                    ApiErrors.reportSecurityFailure(taskCompleter);
                }
                return;
            default:
                Objects.requireNonNull(gamesDispatcher);
                try {
                    BinderStub binderStub = (BinderStub) gamesDispatcher.getService();
                    // This branch matches case 0 field for field; only the code passed to c below
                    // differs.
                    TypedDataCallback callback = new TypedDataCallback(gamesDispatcher, taskCompleter, 2);
                    Parcel parcel = binderStub.a();
                    int marker = ParcelUtil.MARKER;
                    parcel.writeStrongBinder(callback);
                    parcel.writeString(gameId);
                    parcel.writeInt(maxResults);
                    parcel.writeInt(limit);
                    parcel.writeInt(sortOrder);
                    parcel.writeInt(forceRefresh);
                    binderStub.c(5019, parcel);
                } catch (SecurityException e) {
                    ApiErrors.reportSecurityFailure(taskCompleter);
                }
                return;
        }
    }
}
