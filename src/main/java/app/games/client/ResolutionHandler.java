/*
 * Continuation that passes an AuthResult through as a completed task. For an exception of type
 * j_2, it launches the PendingIntent from that exception's status on the current foreground
 * activity and then chains a fresh handler onto the outcome on the main thread. Any other
 * exception, or none at all, becomes a failed task. buildConsentRequest turns a ConsentResult into
 * a sign-in request, for the stored scopes or for no scopes if consent was refused, and sends it
 * through the manager's API client.
 */
package app.games.client;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import api.AbstractSequence;
import auth.AuthResult;
import consent.ConsentHelper;
import executor.MainThreadExecutor;
import prompts.ConsentResult;
import results.Tasks;
import tasks.Continuation;
import tasks.ResultTask;
import tasks.TaskCompleter;
import tasks.TaskExecutors;
import tasks.TaskRunnable;

import java.util.List;

/**
 * Continuation that resolves authorization failures through the foreground activity and builds
 * consent requests for the given scopes.
 */
public final class ResolutionHandler implements Continuation {
    public final GamesClientManager manager;
    public final ConsentHelper consentHelper;
    public final List scopes;

    public ResolutionHandler(GamesClientManager manager, ConsentHelper consentHelper, List scopes) {
        this.manager = manager;
        this.consentHelper = consentHelper;
        this.scopes = scopes;
    }

    public ResultTask buildConsentRequest(Object o) {
        ConsentResult result = (ConsentResult) o;
        // A refused consent sends the empty list rather than the stored scopes.
        List requestScopes = !result.consented ? RegularImmutableList.EMPTY : this.scopes;
        com.google.android.gms.common.api.f_2 apiClient = (com.google.android.gms.common.api.f_2) this.manager.apiClient.get();
        androidx.fragment.app.a_2 builder = androidx.fragment.app.a_2.b();
        ConsentHelper helper = this.consentHelper;
        // The SignInTaskHandler gets the helper's account and settings together with the scopes
        // chosen above.
        builder.d = new SignInTaskHandler(helper.account, helper.settings, requestScopes);
        builder.c = 6748;
        return apiClient.b(1, builder.a());
    }

    @Override
    public Object onExecute(Task task) {
        Object outcome;
        // When j() is true, the h() result is cast to AuthResult and returned as an
        // already-completed task.
        if (task.j()) {
            outcome = Tasks.forResult((AuthResult) task.h());
        } else {
            Exception exception = task.g();
            if (exception instanceof com.google.android.gms.common.api.j_2) {
                PendingIntent resolution = ((com.google.android.gms.common.api.j_2) exception).getStatus().c;
                ResultTask resolutionTask;
                // A missing PendingIntent or foreground activity becomes a failed task here
                // instead of a thrown exception, so the handler chained below still receives that
                // failure.
                if (resolution == null) {
                    IllegalArgumentException msg = new IllegalArgumentException("Resolution intent must not be null.");
                    resolutionTask = Tasks.forException(msg);
                } else {
                    Activity activity = this.manager.activityHolder.getCurrentActivity();
                    if (activity == null) {
                        IllegalStateException msg = new IllegalStateException("Foreground activity is missing.");
                        resolutionTask = Tasks.forException(msg);
                    } else {
                        // The completer bridges the resolution launch. Listeners with codes 3 and
                        // 2 are attached on the main thread for success and failure, and the
                        // completer's task stands in for the resolution outcome.
                        TaskCompleter completer = new TaskCompleter();
                        ResultTask intentTask = AbstractSequence.startResolution(activity, resolution);
                        TaskResultListener successListener = new TaskResultListener(completer, 3);
                        MainThreadExecutor mainThread = TaskExecutors.MAIN_THREAD;
                        intentTask.addOnSuccessListener(mainThread, successListener);
                        intentTask.addOnFailureListener(mainThread, new TaskResultListener(completer, 2));
                        resolutionTask = completer.task;
                    }
                }
                // This uses the other constructor, whose parameters come in the order manager,
                // scopes, helper. Both constructors assign the same fields, so the next handler
                // matches this one.
                ResolutionHandler next = new ResolutionHandler(this.manager, this.scopes, this.consentHelper);
                MainThreadExecutor continuationExecutor = TaskExecutors.MAIN_THREAD;
                ResultTask continued = new ResultTask();
                // run the next handler on the main thread once the resolution finishes
                TaskRunnable runnable = new TaskRunnable(continuationExecutor, next, continued, 5);
                // The caller gets back continued, which is handed to the runnable along with the
                // next handler, rather than the resolution task itself.
                resolutionTask.listeners.add(runnable);
                resolutionTask.flushListeners();
                outcome = continued;
            } else {
                // A failure that carries no exception is reported as a d_2 that wraps a Status
                // with code 8.
                if (exception == null) {
                    exception = new com.google.android.gms.common.api.d_2(new Status(8, null, null, null));
                }
                outcome = Tasks.forException(exception);
            }
        }
        return outcome;
    }

    /**
     * Alternate constructor that takes scopes before the helper; onExecute uses it when chaining
     * the next handler.
     */
    public ResolutionHandler(GamesClientManager manager, List scopes, ConsentHelper consentHelper) {
        this.manager = manager;
        this.scopes = scopes;
        this.consentHelper = consentHelper;
    }
}
