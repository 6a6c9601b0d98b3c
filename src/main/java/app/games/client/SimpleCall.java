/*
 * Encodes argument-free games requests as call objects distinguished by mode. run maps mode 1 to
 * INTENT_CALL tagged 6700, mode 2 to PLAYER_CALL tagged 6710, and any other mode to a new mode-5
 * call tagged 6715. accept handles mode 0 by reading an Intent from a reply, and mode 3 by loading
 * the current player and caching it on the dispatcher. Other modes, mode 5 included, send a fixed
 * friends request through a callback.
 */
package app.games.client;

import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;

import apicall.RemoteCall;
import games.callbacks.BinderStub;
import games.callbacks.GamesDispatcher;
import games.callbacks.TypedDataCallback;
import gamesutil.ApiErrors;
import gamesutil.PlayerRow;
import tasks.TaskCompleter;
import tasks.TaskHandle;

import java.util.Objects;

public final class SimpleCall implements RemoteCall, ApiCall {
    /**
     * run hands out INTENT_CALL and PLAYER_CALL. No constant has mode 5, so that call is built
     * fresh each time.
     */
    public static final SimpleCall INTENT_CALL = new SimpleCall(0);
    public static final SimpleCall CONNECTED_CALL = new SimpleCall(1);
    public static final SimpleCall FRIENDS_CALL = new SimpleCall(2);
    public static final SimpleCall PLAYER_CALL = new SimpleCall(3);
    public final int mode;

    public SimpleCall(int mode) {
        this.mode = mode;
    }

    @Override
    public TaskHandle run(f_2 client) {
        int mode = this.mode;
        switch (mode) {
            case 1: {
                androidx.fragment.app.a_2 builder = androidx.fragment.app.a_2.b();
                builder.d = INTENT_CALL;
                builder.c = 6700;
                return client.b(0, builder.a());
            }
            case 2: {
                androidx.fragment.app.a_2 builder = androidx.fragment.app.a_2.b();
                builder.d = PLAYER_CALL;
                builder.c = 6710;
                return client.b(0, builder.a());
            }
            default: {
                androidx.fragment.app.a_2 builder = androidx.fragment.app.a_2.b();
                builder.d = new SimpleCall(5);
                builder.c = 6715;
                return client.b(0, builder.a());
            }
        }
    }

    @Override
    public void accept(Object obj, Object completion) {
        int mode = this.mode;
        TaskCompleter taskCompleter = (TaskCompleter) completion;
        GamesDispatcher gamesDispatcher = (GamesDispatcher) obj;
        switch (mode) {
            case 0: {
                BinderStub binderStub = (BinderStub) gamesDispatcher.getService();
                // The request parcel comes straight from a() with no arguments written. The reply
                // is read for an Intent and recycled before the result is set.
                Parcel reply = binderStub.b(9003, binderStub.a());
                Intent intent = (Intent) ParcelUtil.readTypedObject(reply, Intent.CREATOR);
                reply.recycle();
                taskCompleter.setResult(intent);
                return;
            }
            case 3:
                // Mode 3 only proceeds on a connected dispatcher; the exception below leaves
                // accept rather than going to the completer.
                if (gamesDispatcher.isConnected()) {
                    // Holding the dispatcher's lock makes the null check and the load one step for
                    // callers on this path, so a cached player is reused instead of reloaded.
                    synchronized (gamesDispatcher) {
                        if (gamesDispatcher.currentPlayer == null) {
                            BinderStub binderStub = (BinderStub) gamesDispatcher.getService();
                            Parcel reply = binderStub.b(5013, binderStub.a());
                            DataHolder holder = (DataHolder) ParcelUtil.readTypedObject(reply, DataHolder.CREATOR);
                            reply.recycle();
                            try {
                                // A null holder counts as 0. The player is built from row 0 only
                                // when the holder's h field is above 0; otherwise currentPlayer
                                // stays null and the next call tries again.
                                if ((holder == null ? 0 : holder.h) > 0) {
                                    PlayerRow dataRow = new PlayerRow(holder, 0);
                                    gamesDispatcher.currentPlayer = new PlayerEntity(dataRow);
                                }
                            } finally {
                                if (holder != null) {
                                    holder.close();
                                }
                            }
                        }
                    }
                    // Read after the lock is released; the result is null when no player could be
                    // built.
                    taskCompleter.setResult(gamesDispatcher.currentPlayer);
                } else {
                    // In this branch the task is never completed: IllegalStateException is thrown.
                    throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
                }
                return;
            default: {
                Objects.requireNonNull(gamesDispatcher);
                try {
                    BinderStub binderStub = (BinderStub) gamesDispatcher.getService();
                    TypedDataCallback callback = new TypedDataCallback(gamesDispatcher, taskCompleter, 0);
                    Parcel parcel = binderStub.a();
                    int marker = ParcelUtil.MARKER;
                    parcel.writeStrongBinder(callback);
                    // The string and the values 200, 0 and 1 are fixed arguments written in this
                    // order after the callback, which is built with 0.
                    parcel.writeString("friends_all");
                    parcel.writeInt(200);
                    parcel.writeInt(0);
                    parcel.writeInt(1);
                    binderStub.c(9020, parcel);
                } catch (SecurityException e) {
                    // As in the other callback-based calls, a SecurityException is routed to the
                    // completer instead of thrown.
                    ApiErrors.reportSecurityFailure(taskCompleter);
                }
                return;
            }
        }
    }
}
