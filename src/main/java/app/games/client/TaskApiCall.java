/*
 * Single-method callback that runs against the given API client object and returns a gms Task.
 */
package app.games.client;

import com.google.android.gms.tasks.Task;

@FunctionalInterface
public interface TaskApiCall {
    Task run(com.google.android.gms.common.api.f_2 api);
}
