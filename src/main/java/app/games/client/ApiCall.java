/*
 * Single-method callback that runs against the given API client object and returns a ResultTask.
 */
package app.games.client;

import tasks.ResultTask;

@FunctionalInterface
public interface ApiCall {
    ResultTask run(com.google.android.gms.common.api.f_2 api);
}
