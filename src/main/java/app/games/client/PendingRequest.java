/*
 * Holds a TaskApiCall together with the TaskCompleter supplied as its callback; both fields are
 * final.
 */
package app.games.client;

import androidx.annotation.NonNull;

import tasks.TaskCompleter;

public final class PendingRequest {
    public final TaskApiCall task;
    public final TaskCompleter callback;

    public PendingRequest(@NonNull TaskApiCall apiCall, @NonNull TaskCompleter callback) {
        this.task = apiCall;
        this.callback = callback;
    }
}
