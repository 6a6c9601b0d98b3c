/*
 * Completes a task for a GamesDispatcher from data-holder callbacks, with type choosing which
 * callback acts: 0 handles onData, which onDataDefault forwards to; 1 handles onBundle; and 2
 * handles onDataPair. Each handled callback reads a holder's e value the same way. 10003 goes to
 * client.handleRecoverableFailure, 0 or 3 build a DataResult for the task, and anything else fails
 * the task through ApiErrors.failTask. Holders that no result keeps are closed.
 */
package games.callbacks;

import android.os.Bundle;

import com.google.android.gms.common.data.DataHolder;

import games.api.ApiErrors;
import games.api.DataBufferWrapper;
import games.api.DataResult;
import games.api.HolderWrapper;
import games.buffers.DataBufferReader;
import games.buffers.HolderRows;
import games.buffers.ItemRef;
import games.buffers.RowList;
import games.buffers.RowWrapper;

import java.util.Objects;

import tasks.TaskCompleter;

public final class TypedDataCallback extends DataCallback {
    public final int type;
    public final GamesDispatcher client;
    public final TaskCompleter callback;

    /**
     * Every branch does the same work: it requires a non-null client and stores both references,
     * while callback itself is not checked.
     */
    public TypedDataCallback(GamesDispatcher client, TaskCompleter callback, int type) {
        this.type = type;
        switch (type) {
            case 0:
                Objects.requireNonNull(client);
                this.client = client;
                this.callback = callback;
                break;
            case 1:
                Objects.requireNonNull(client);
                this.client = client;
                this.callback = callback;
                break;
            default:
                Objects.requireNonNull(client);
                this.client = client;
                this.callback = callback;
                break;
        }
    }

    @Override
    public void onDataPair(DataHolder dataHolder, DataHolder dataHolder2) {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                // The value is read from the second holder, yet the 10003 and failure paths close
                // both holders.
                int i = dataHolder2.e;
                TaskCompleter taskCompleter = this.callback;
                if (i == 10003) {
                    client.handleRecoverableFailure(taskCompleter);
                    dataHolder.close();
                    dataHolder2.close();
                    return;
                } else if (i == 0 || i == 3) {
                    // The first holder only serves to freeze its first item, when it has one; it
                    // is released on both exits.
                    DataBufferReader bufferReader = new DataBufferReader(dataHolder);
                    try {
                        if (bufferReader.getCount() > 0) {
                            ((ItemRef) bufferReader.get(0)).freeze();
                        }
                    } catch (Throwable failure) {
                        // If freeze throws, a failure from release is attached as suppressed and
                        // the original is rethrown, leaving the task unset.
                        try {
                            bufferReader.release();
                        } catch (Throwable closeFailure) {
                            failure.addSuppressed(closeFailure);
                        }
                        throw failure;
                    }
                    bufferReader.release();
                    // The second holder goes unclosed into the result, wrapped first in RowWrapper
                    // and then in DataBufferWrapper.
                    taskCompleter.setResult(new DataResult(new DataBufferWrapper(new RowWrapper(dataHolder2))));
                    return;
                } else {
                    ApiErrors.failTask(taskCompleter, i);
                    dataHolder.close();
                    dataHolder2.close();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onData(DataHolder dataHolder) {
        switch (type) {
            case 0:
                int i = dataHolder.e;
                TaskCompleter taskCompleter = this.callback;
                if (i == 10003) {
                    client.handleRecoverableFailure(taskCompleter);
                    dataHolder.close();
                    return;
                } else if (i == 0 || i == 3) {
                    // The holder is handed on unclosed inside a HolderWrapper, so whoever reads
                    // the DataResult now holds it.
                    taskCompleter.setResult(new DataResult(new HolderWrapper(dataHolder)));
                    return;
                } else {
                    ApiErrors.failTask(taskCompleter, i);
                    dataHolder.close();
                    return;
                }
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public void onDataDefault(DataHolder dataHolder) {
        switch (type) {
            case 0:
                // Type 0 treats a default data callback exactly like onData; types 1 and 2 ignore
                // it.
                onData(dataHolder);
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public void onBundle(DataHolder dataHolder) {
        switch (type) {
            case 0:
                return;
            case 1:
                int i = dataHolder.e;
                TaskCompleter taskCompleter = this.callback;
                if (i == 10003) {
                    client.handleRecoverableFailure(taskCompleter);
                    dataHolder.close();
                    return;
                } else if (i == 0 || i == 3) {
                    if (dataHolder.f == null) {
                        new Bundle();
                    }
                    RowList dataHolderRows;
                    try {
                        // A RowList over row 0 is built only when h is positive, otherwise the
                        // value is null.
                        if (dataHolder.h > 0) {
                            HolderRows holderRows = new HolderRows(dataHolder, 0);
                            dataHolderRows = new RowList(holderRows);
                        } else {
                            dataHolderRows = null;
                        }
                    } catch (Throwable failure) {
                        // If building the RowList throws, the holder is still closed before the
                        // throw propagates, and the task is left unset.
                        try {
                            dataHolder.close();
                        } catch (Throwable closeFailure) {
                            failure.addSuppressed(closeFailure);
                        }
                        throw failure;
                    }
                    dataHolder.close();
                    // The holder is already closed here, and a holder with no rows still completes
                    // the task with a DataResult that holds null.
                    taskCompleter.setResult(new DataResult(dataHolderRows));
                    return;
                } else {
                    ApiErrors.failTask(taskCompleter, i);
                    dataHolder.close();
                    return;
                }
            default:
                return;
        }
    }
}
