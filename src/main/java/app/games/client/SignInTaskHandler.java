/*
 * Serves three separate jobs that share three untyped fields, and each constructor fills those
 * fields for one job. Built from a name, a flag and a scope list, accept writes them into a parcel
 * for the games service. Built from an authenticator and a SignInRequest, then retries a failed
 * first sign-in through a consent dialog. Built with no arguments, it queues PendingListeners and
 * hands each one a finished task. Each method casts the fields to the types its own constructor
 * stored, so an instance must only be used for the job that matches how it was built.
 */
package app.games.client;

import android.app.Activity;
import android.app.Application;
import android.os.Parcel;

import com.google.android.gms.tasks.Task;

import games.api.ClientCall;
import games.callbacks.CurrentActivityHolder;
import games.callbacks.GamesDispatcher;
import games.callbacks.GamesServiceProxy;
import games.callbacks.ResultCallback;
import games.common.ServiceClient;
import games.config.GamesClientConfig;
import games.scopes.Scope;
import games.tasks.Continuation;
import games.tasks.PendingListener;
import games.tasks.TaskCompleter;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class SignInTaskHandler implements Continuation, ClientCall {
    /**
     * Lock object for the listener queue, the name in accept, or the authenticator in then,
     * depending on the constructor.
     */
    public final Object lock;
    /**
     * Holds the ArrayDeque of listeners, the scope List, or the SignInRequest, depending on the
     * constructor.
     */
    public Object pending;
    /**
     * In the listener role, marks that a queue drain is running; in the other roles it is the
     * boolean passed on with the request.
     */
    public boolean inProgress;

    public SignInTaskHandler(androidx.lifecycle.p0_2 authenticator, SignInRequest signInRequest, boolean inProgress) {
        this.lock = authenticator;
        this.pending = signInRequest;
        this.inProgress = inProgress;
    }

    public final void addListener(PendingListener pendingListener) {
        synchronized (this.lock) {
            // The queue is created on first use, under the lock, so concurrent adds can't each
            // create their own.
            if (((ArrayDeque) this.pending) == null) {
                this.pending = new ArrayDeque();
            }
            ((ArrayDeque) this.pending).add(pendingListener);
        }
    }

    public final void accept(Object obj, Object completerObj) {
        TaskCompleter taskCompleter = (TaskCompleter) completerObj;
        ServiceClient serviceClient = (GamesDispatcher) obj;
        Scope scope = Scope.EMAIL;
        List list = (List) this.pending;
        Objects.requireNonNull(list, "Input scopes list cannot be null");
        // LinkedHashSet drops duplicate scope values while keeping first-seen order; for example,
        // scopes with values A, B, A become A, B.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            linkedHashSet.add(((Scope) iterator.next()).value);
        }
        int flag = this.inProgress ? 1 : 0;
        String name = (String) this.lock;
        ImmutableListIterator emptyIterator = ImmutableList.b;
        Object[] array = linkedHashSet.toArray();
        int length = array.length;
        for (int index = 0; index < length; index++) {
            // A scope with a null value survives the set and is rejected here by its position, for
            // example with "at index 1".
            if (array[index] == null) {
                StringBuilder builder = new StringBuilder(String.valueOf(index).length() + 9);
                builder.append("at index ");
                builder.append(index);
                throw new NullPointerException(builder.toString());
            }
        }
        ArrayImmutableList scopeNames = ImmutableList.g(length, array);
        com.google.android.gms.internal.play_billing.o_2 service = (GamesServiceProxy) serviceClient.getService();
        ResultCallback resultCallback = new ResultCallback(5, taskCompleter);
        Parcel parcel = service.a();
        int marker = ParcelUtils.initMarker;
        // The receiver reads Parcel fields back in write order, so the callback, name, flag and
        // scope list must stay in this sequence.
        parcel.writeStrongBinder(resultCallback);
        parcel.writeString(name);
        parcel.writeInt(flag);
        parcel.writeStringList(scopeNames);
        service.c(27012, parcel);
    }

    @Override
    public final Object then(Task task) {
        androidx.lifecycle.p0_2 authenticator = (androidx.lifecycle.p0_2) this.lock;
        SignInRequest signInRequest = (SignInRequest) this.pending;
        boolean inProgress = this.inProgress;
        // Only a failed task whose exception reports status code 20, which the log calls a
        // suspended connection, is retried. Any other outcome is returned unchanged.
        if (!task.j()) {
            Exception exception = task.g();
            if (exception instanceof com.google.android.gms.common.api.d_2
                    && ((com.google.android.gms.common.api.d_2) exception).getStatusCode() == 20) {
                PlayGamesUtils.logDebug("GamesAuthenticator", "Service connection suspended during the first sign-in attempt. Trying again.");
                Activity activity = ((CurrentActivityHolder) authenticator.c).getActivity();
                GamesClientConfig config = (GamesClientConfig) authenticator.d;
                ScopeKey options = (ScopeKey) config.options;
                GamesApiClient gamesApiClient;
                // Uses the current activity as the client's context and falls back to the
                // configured Application when there is none.
                if (activity != null) {
                    gamesApiClient = new GamesApiClient(activity, null, GamesApiClient.API, options, com.google.android.gms.common.api.e.b, 1);
                } else {
                    Application application = (Application) config.application;
                    gamesApiClient = new GamesApiClient(application, null, GamesApiClient.API, options, com.google.android.gms.common.api.e.b, 1);
                }
                // The retry replaces task, so the caller receives the consent-dialog task instead
                // of the failed one.
                task = gamesApiClient.showConsentDialog(signInRequest, inProgress);
            }
        }
        return task;
    }

    public final void notifyListeners(Task task) {
        synchronized (this.lock) {
            // Returns at once if nothing was ever queued or a drain is already running; the
            // running drain delivers any listeners added in the meantime.
            if (((ArrayDeque) this.pending) == null || this.inProgress) {
                return;
            }
            this.inProgress = true;
        }
        while (true) {
            PendingListener pendingListener;
            synchronized (this.lock) {
                // Each listener is removed as it is taken, so it is notified once. inProgress is
                // cleared under the same lock that sees the queue empty, so a later add followed
                // by notifyListeners starts a new drain.
                pendingListener = (PendingListener) ((ArrayDeque) this.pending).poll();
                if (pendingListener == null) {
                    this.inProgress = false;
                    return;
                }
            }
            // Called outside the lock, so a listener can call addListener without blocking.
            pendingListener.onTaskCompleted(task);
        }
    }

    public SignInTaskHandler(String name, boolean inProgress, List scopes) {
        this.lock = name;
        this.inProgress = inProgress;
        this.pending = scopes;
    }

    public SignInTaskHandler() {
        // Only lock is set here; pending stays null until addListener creates the queue, and
        // inProgress starts false.
        this.lock = new Object();
    }
}
