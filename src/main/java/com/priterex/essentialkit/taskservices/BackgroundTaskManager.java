package com.priterex.essentialkit.taskservices;

import a1.c_2;
import a1.d_2;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.p0_2;
import androidx.work.Data;
import androidx.work.u_2;

import com.priterex.essentialkit.utilities.Logger;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import r0.o_2;

import z0.p_2;

/**
 * Queues work by task id. Task details go into caches that the workers read by that id, and a
 * worker that finds no entry returns failure.
 */
public class BackgroundTaskManager {

    private final String WorkerTag = "EssentialKit.BackgroundTaskManager";
    private Context context;

    public BackgroundTaskManager(Activity Activity) {

        context = Activity;
    }

    public void cancelAllTasks() {

        o_2 manager = o_2.b(context);
        c_2 cancelAll = new c_2(manager);
        manager.d.a(cancelAll);
    }

    /**
     * The listener is told and the entry removed only when both details and a listener exist;
     * otherwise the entry stays cached.
     */
    private void notifyTaskCancelAndCleanup(String taskID) {

        BackgroundProcessingTaskDetails details = ProxyTaskDetailsCache.getDetails(taskID);
        if(details != null && details.listener != null) {

            details.listener.onCancel();
            ProxyTaskDetailsCache.remove(taskID);
        }
    }

    public void cancelTask(String taskID) {

        // Runs before the cancellation is queued, so a later onStopped in ProxyTaskWorker finds no
        // entry and does not also report expiry.
        notifyTaskCancelAndCleanup(taskID);
        o_2 manager = o_2.b(context);
        d_2 cancel = new d_2(manager, taskID, true);
        manager.d.a(cancel);
    }

    public void queueProxyTask(String taskID, IBackgroundProcessingListener backgroundProcessingListener) {

        Logger.debug("queueProxyTask with Id: " + taskID);

        // The worker posts to the stored looper, so call this from a thread that has one. The
        // entry must exist before enqueuing.
        ProxyTaskDetailsCache.add(taskID, new BackgroundProcessingTaskDetails(Looper.myLooper(), backgroundProcessingListener));

        p0_2 requestBuilder = new p0_2(ProxyTaskWorker.class);

        HashMap<String, String> param = new HashMap<>();
        param.put(ProxyTaskWorker.TASK_ID, taskID);
        Data data = new Data(param);
        Data.c(data);

        p_2 workSpec = (p_2) requestBuilder.c;
        workSpec.e = data;
        // Expedited; falls back to non-expedited work when out of quota
        workSpec.q = true;
        workSpec.r = 1;
        ((LinkedHashSet) requestBuilder.d).add(WorkerTag);

        u_2 request = requestBuilder.a();
        // Enqueued as unique work under the task id
        o_2.b(context).a(taskID, 2, request);
    }

    public void queueTask(IRunningTask runningTask) {

        // The random id is never returned, so work queued here cannot be cancelled by id.
        String taskID = UUID.randomUUID().toString();

        RuntimeTaskDetailsCache.AddTask(taskID, new RuntimeTaskDetails(null, runningTask, null, null));
        p0_2 requestBuilder = new p0_2(RuntimeTaskWorker.class);

        HashMap<String, String> param = new HashMap<>();
        param.put(ProxyTaskWorker.TASK_ID, taskID);
        Data data = new Data(param);
        Data.c(data);

        p_2 workSpec = (p_2) requestBuilder.c;
        workSpec.e = data;

        workSpec.q = true;
        workSpec.r = 1;
        ((LinkedHashSet) requestBuilder.d).add(WorkerTag);

        u_2 request = requestBuilder.a();
        o_2.b(context).a(taskID, 1, request);

    }

    public void queueTask(String taskID, IRunningTask runningTask, BackgroundTaskOptions taskOptions, ITaskListener taskListener) {

        Looper looper = null;
        // The caller's looper is kept only when executeOnCallingThread is set; otherwise null is
        // stored.
        if(taskOptions.executeOnCallingThread) {

            looper = Looper.myLooper();
        }

        //Add Task's metadata to runtimeTaskDetails cache
        RuntimeTaskDetailsCache.AddTask(taskID, new RuntimeTaskDetails(looper, runningTask, taskOptions, taskListener));

        p0_2 requestBuilder = new p0_2(RuntimeTaskWorker.class);

        HashMap<String, String> param = new HashMap<>();
        param.put(ProxyTaskWorker.TASK_ID, taskID);
        Data data = new Data(param);
        Data.c(data);

        ((p_2) requestBuilder.c).e = data;
        // Delay is read as seconds and truncated to whole milliseconds: 2.5 gives 2500, and 0.0015
        // gives 1.
        long initialDelay = (long) (taskOptions.delay * 1000);
        ((p_2) requestBuilder.c).g = TimeUnit.MILLISECONDS.toMillis(initialDelay);

        // The initial delay must not overflow when added to the current time
        long intma = Long.MAX_VALUE - System.currentTimeMillis();
        p_2 workSpec = (p_2) requestBuilder.c;
        // When the check fails nothing is enqueued and no listener is called, but the entry added
        // above stays cached.
        if (intma > workSpec.g) {
            workSpec.q = true;
            workSpec.r = 1;
            ((LinkedHashSet) requestBuilder.d).add(WorkerTag);

            u_2 request = requestBuilder.a();
            o_2.b(context).a(taskID, 1, request);
        } else {
            androidx.core.view.c_2.m("The given initial delay is too large and will cause an overflow!");
        }
    }

}
