/*
 * Adapts a finished task to a TaskCompleter. The kind value chooses how onComplete translates the
 * outcome, while onSuccess and onFailure pass their argument straight to the completer's try
 * methods whatever the kind.
 */
package app.games.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import games.auth.AuthOutcome;
import games.common.Preconditions;
import games.tasks.OnCompleteListener;
import games.tasks.OnFailureListener;
import games.tasks.OnSuccessListener;
import games.tasks.TaskCompleter;

public final class TaskResultListener implements OnCompleteListener, OnFailureListener, OnSuccessListener {
    public final TaskCompleter completer;
    /**
     * 0 maps a Boolean result to an AuthOutcome, 1 forwards the result or exception as it is, and
     * any other value builds a StatusToken.
     */
    public final int kind;

    public TaskResultListener(TaskCompleter taskCompleter, int kind) {
        this.kind = kind;
        this.completer = taskCompleter;
    }

    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0: {
                TaskCompleter taskCompleter = this.completer;
                // Anything other than task.j() being true with a Boolean true from task.h() counts
                // as signed out, including a failed task.
                if (!task.j() || !((Boolean) task.h()).booleanValue()) {
                    taskCompleter.setResult(AuthOutcome.SIGNED_OUT);
                    return;
                } else {
                    taskCompleter.setResult(AuthOutcome.SIGNED_IN);
                    return;
                }
            }
            case 1: {
                TaskCompleter taskCompleter = this.completer;
                if (task.j()) {
                    taskCompleter.setResult(task.h());
                    return;
                }
                Exception exception = task.g();
                PlayGamesUtils.checkNotNull(exception);
                taskCompleter.setException(exception);
                return;
            }
            default: {
                TaskCompleter taskCompleter = this.completer;
                if (task.j()) {
                    taskCompleter.setResult(new StatusToken(Status.e, ((GameRunTokenParcel) task.h()).gameRunToken));
                    return;
                }
                Exception exception = task.g();
                // An exception of type d_2 becomes a StatusToken result that carries its status
                // and a null token, rather than an exception; every other exception is forwarded
                // as is.
                if (!(exception instanceof com.google.android.gms.common.api.d_2)) {
                    PlayGamesUtils.checkNotNull(exception);
                    taskCompleter.setException(exception);
                    return;
                }
                Status status = ((com.google.android.gms.common.api.d_2) exception).getStatus();
                Preconditions.checkArgument(!(status.a_3 <= 0));
                taskCompleter.setResult(new StatusToken(status, (String) null));
                return;
            }
        }
    }

    public final void onFailure(Exception exc) {
        this.completer.trySetException(exc);
    }

    public final void onSuccess(Object obj) {
        this.completer.trySetResult(obj);
    }
}
