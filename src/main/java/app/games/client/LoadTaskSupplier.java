/*
 * Supplies tasks from a GamesClientManager. call sets the manager's mode (1 for mode 1, 0 for any
 * other) and returns the task graph head for the application and the pending completer. runWith
 * wraps an ApiCall in an adapter and enqueues it on the manager.
 */
package app.games.client;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import adapters.ApiCallAdapter;
import calls.CallSupplier;
import tasks.ResultTask;
import tasks.TaskCompleter;

public final class LoadTaskSupplier implements CallSupplier {
    public final int mode;
    public final GamesClientManager client ;

    public LoadTaskSupplier(@NonNull GamesClientManager client, int mode) {
        this.mode = mode;
        this.client = client;
    }

    public ResultTask call() {
        switch (this.mode) {
            default:  {
                client.setMode(0);
                // Both branches differ only in the mode passed to setMode before the same lookup.
                return GamesClientManager.getTaskGraphHead(client.application, ((TaskCompleter) client.pendingCompleter.get()));
            }
            case 1:  {
                client.setMode(1);
                return GamesClientManager.getTaskGraphHead(client.application, ((TaskCompleter) client.pendingCompleter.get()));
            }
        }
    }

    public Task runWith(ApiCall apiCall) {
        ApiCallAdapter adapter = new ApiCallAdapter(25, apiCall);
        return this.client.enqueue(adapter);
    }
}
