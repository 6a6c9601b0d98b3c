/*
 * Completes a pending task from data-service callbacks, with the int type choosing which callback
 * does any work and payload holding what it completes. Each overridden callback switches on type
 * and returns at once for types it does not handle, so one instance reacts to one kind of
 * callback: type 0 to onData, 1 to onListResult, 2 and 3 to onStatusCode, 4 to onRows, 5 to
 * onScopesAuthorized, 6 to onBufferedResult and 7 to onCleanup. Accepted codes produce a wrapped
 * result on the task, and other codes go to ApiErrors.failTask.
 */
package games.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;

import app.games.client.FixedList;
import app.games.client.FixedListIterator;
import app.games.client.PlayGamesUtils;

import common.StatusExceptions;

import core.Delegate;

import games.api.ApiErrors;
import games.api.DataResult;
import games.api.PlayerRow;
import games.auth.AuthResult;
import games.auth.Scope;
import games.buffers.DataBufferReader;
import games.buffers.ListWrapper;
import games.responses.ResponseWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import tasks.TaskCompleter;

public final class ResultCallback extends DataCallback {
    /**
     * Selects the single callback this instance handles; a value outside 0 to 7 makes every
     * callback a no-op.
     */
    public final int type;
    /**
     * A TaskCompleter for types 0 to 6 and a Delegate for type 7; it is cast without a check, so a
     * mismatch throws ClassCastException only when the callback arrives.
     */
    public final Object payload;

    public ResultCallback(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void onRows(DataHolder dataHolder) {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                TaskCompleter taskCompleter = (TaskCompleter) payload;
                // The holder's e value decides the outcome: 0 or 3 hand the holder unclosed to a
                // ResponseWrapper inside the result.
                int i = dataHolder.e;
                if (i == 0 || i == 3) {
                    ResponseWrapper responseWrapper = new ResponseWrapper(dataHolder);
                    taskCompleter.setResult(new DataResult(responseWrapper));
                    return;
                } else {
                    // On any other value no wrapper takes the holder, so it is closed here after
                    // the task is failed.
                    ApiErrors.failTask(taskCompleter, i);
                    dataHolder.close();
                    return;
                }
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            default:
                return;
        }
    }

    @Override
    public void onStatusCode(int i) {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                TaskCompleter taskCompleter = (TaskCompleter) payload;
                // 3003 is accepted alongside 0, and the boolean result is true only for 3003: code
                // 3003 gives Boolean.TRUE and 0 gives Boolean.FALSE.
                if (i == 0 || i == 3003) {
                    taskCompleter.setResult(Boolean.valueOf(i == 3003));
                    return;
                } else {
                    ApiErrors.failTask(taskCompleter, i);
                    return;
                }
            case 3:
                TaskCompleter taskCompleter2 = (TaskCompleter) payload;
                // Accepts the same codes as type 2, but the task only learns that it finished,
                // through a null result.
                if (i == 0 || i == 3003) {
                    taskCompleter2.setResult(null);
                    return;
                } else {
                    ApiErrors.failTask(taskCompleter2, i);
                    return;
                }
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            default:
                return;
        }
    }

    @Override
    public void onBufferedResult(DataHolder dataHolder) {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                TaskCompleter taskCompleter = (TaskCompleter) payload;
                int i = dataHolder.e;
                // The codes and ownership match type 4; only the wrapper differs, with the holder
                // passed unclosed to a DataBufferReader.
                if (i == 0 || i == 3) {
                    taskCompleter.setResult(new DataResult(new DataBufferReader(dataHolder)));
                    return;
                } else {
                    ApiErrors.failTask(taskCompleter, i);
                    dataHolder.close();
                    return;
                }
            case 7:
                return;
            default:
                return;
        }
    }

    @Override
    public void onListResult(DataHolder dataHolder) {
        switch (type) {
            case 0:
                return;
            case 1:
                TaskCompleter taskCompleter = (TaskCompleter) payload;
                int i = dataHolder.e;
                // Here 5 rather than 3 is the second accepted value; the finally closes the holder
                // right after the ListWrapper is built and set on the task.
                if (i == 0 || i == 5) {
                    try {
                        taskCompleter.setResult(new ListWrapper(dataHolder));
                        return;
                    } finally {
                        dataHolder.close();
                    }
                } else {
                    ApiErrors.failTask(taskCompleter, i);
                    dataHolder.close();
                    return;
                }
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            default:
                return;
        }
    }

    @Override
    public void onData(DataHolder dataHolder) {
        TaskCompleter taskCompleter;
        switch (type) {
            case 0:
                taskCompleter = (TaskCompleter) payload;
                PlayerEntity playerEntity = null;
                int i = dataHolder.e;
                // Accepted values are 0 and 3, as for type 4.
                if (i == 0 || i == 3) {
                    try {
                        // Only row 0 is read, and only when h is positive; otherwise the task
                        // still succeeds with a DataResult that holds null.
                        if (dataHolder.h > 0) {
                            playerEntity = new PlayerEntity(new PlayerRow(dataHolder, 0));
                        }
                    } finally {
                        // The holder is closed whether or not building the PlayerEntity throws,
                        // and always before the task is completed.
                        dataHolder.close();
                    }
                    taskCompleter.setResult(new DataResult(playerEntity));
                    return;
                } else {
                    ApiErrors.failTask(taskCompleter, i);
                    dataHolder.close();
                    return;
                }
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            default:
                return;
        }
    }

    @Override
    public void onCleanup() {
        switch (type) {
            case 7:
                // Records status 0, then dispatches on the Delegate stored in the payload's target
                // field; that target is also cast without a check.
                ApiErrors.recordStatus(0);
                Delegate delegate = (Delegate) payload;
                ((Delegate) delegate.target).dispatch();
                return;
            default:
                return;
        }
    }

    @Override
    public void onScopesAuthorized(Status status, String authCode, ArrayList scopes) {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                int i = status.a_3;
                TaskCompleter taskCompleter = (TaskCompleter) payload;
                // A positive status code means the request failed
                if (i > 0) {
                    taskCompleter.setException(StatusExceptions.fromStatus(status));
                    return;
                }
                Scope scope = Scope.EMAIL;
                // A null list throws NullPointerException out of this callback instead of failing
                // the task, and a null entry does the same at the check inside the loop.
                Objects.requireNonNull(scopes, "Input values list cannot be null");
                FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
                // The array starts at 4 slots and grows through newCapacity when the next index
                // would not fit. For example, a fifth scope calls newCapacity(4, 5) and copies
                // only if that exceeds 4. Only the first count slots go into the FixedList.
                Object[] scopeArray = new Object[4];
                // The loop ends either by setting the result once input runs out or at the first
                // name that BY_NAME does not know.
                Iterator it = scopes.iterator();
                int count = 0;
                while (true) {
                    if (!it.hasNext()) {
                        // Only the first count slots are used; an empty scopes list reaches here
                        // with count 0.
                        taskCompleter.setResult(new AuthResult(authCode, FixedList.fromArray(count, scopeArray)));
                        return;
                    }
                    String next = (String) it.next();
                    Objects.requireNonNull(next, "Input list of scope strings must not be null");
                    Scope namedScope = (Scope) Scope.BY_NAME.get(next);
                    if (namedScope != null) {
                        int length = scopeArray.length;
                        int newCount = count + 1;
                        int newCapacity = PlayGamesUtils.newCapacity(length, newCount);
                        if (newCapacity > length) {
                            scopeArray = Arrays.copyOf(scopeArray, newCapacity);
                        }
                        // Scopes keep their input order, and a repeated name is stored again.
                        scopeArray[count] = namedScope;
                        count = newCount;
                    } else {
                        // An unrecognised scope name ends the loop here and fails the task with an
                        // IllegalArgumentException.
                        taskCompleter.setException(new IllegalArgumentException("Invalid scope: ".concat(next)));
                        return;
                    }
                }
            case 6:
                return;
            case 7:
                return;
            default:
                return;
        }
    }
}
