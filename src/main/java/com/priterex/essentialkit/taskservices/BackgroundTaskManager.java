/*
 * Queues WorkManager one-time requests for proxy and runtime tasks and cancels them. Each queue
 * method stores the caller's objects in a static cache under the task id. It then enqueues unique
 * work named by that id, with only the id as input data. The worker, ProxyTaskWorker or
 * RuntimeTaskWorker, looks the objects up when it runs and fails if none are cached.
 */
package com.priterex.essentialkit.taskservices;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import com.priterex.essentialkit.utilities.Logger;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BackgroundTaskManager {

    /**
     * Added to every request built here, though cancelAllTasks cancels all of the app's work
     * regardless of tag.
     */
    private final String WorkerTag = "EssentialKit.BackgroundTaskManager";
    private Context context;

    public BackgroundTaskManager(Activity Activity) {

        context = Activity;
    }

    public void cancelAllTasks() {

        WorkManager.getInstance(context).cancelAllWork();
    }

    private void notifyTaskCancelAndCleanup(String taskID) {

        // onCancel and the cache removal happen only when both the entry and its listener exist;
        // otherwise the cache is left unchanged.
        BackgroundProcessingTaskDetails details = ProxyTaskDetailsCache.getDetails(taskID);
        if(details != null && details.listener != null) {

            details.listener.onCancel();
            ProxyTaskDetailsCache.remove(taskID);
        }
    }

    public void cancelTask(String taskID) {

        // Runs before cancelling the work, so the proxy worker's onStopped later finds no entry
        // and onExpiry is not called for a cancelled task.
        notifyTaskCancelAndCleanup(taskID);
        WorkManager.getInstance(context).cancelUniqueWork(taskID);
    }

    public void queueProxyTask(String taskID, IBackgroundProcessingListener backgroundProcessingListener) {

        Logger.debug("queueProxyTask with Id: " + taskID);

        // The worker posts to this thread's Looper, so the caller needs one; with KEEP a duplicate
        // id still overwrites this entry while the existing work is kept.
        ProxyTaskDetailsCache.add(taskID, new BackgroundProcessingTaskDetails(Looper.myLooper(), backgroundProcessingListener));

        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ProxyTaskWorker.class);

        HashMap<String, String> param = new HashMap<>();
        // This key string equals RuntimeTaskWorker.TASK_ID, which is why the runtime methods below
        // can reuse it.
        param.put(ProxyTaskWorker.TASK_ID, taskID);
        Data data = new Data(param);
        Data.toByteArrayInternal(data);

        requestBuilder.setInputData(data);
        // Expedited; falls back to non-expedited work when out of quota
        requestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        requestBuilder.addTag(WorkerTag);

        OneTimeWorkRequest request = requestBuilder.build();
        // Enqueued as unique work under the task id
        WorkManager.getInstance(context).enqueueUniqueWork(taskID, ExistingWorkPolicy.KEEP, request);
    }

    public void queueTask(IRunningTask runningTask) {

        // The id is not returned, so from this class only cancelAllTasks can stop this task.
        String taskID = UUID.randomUUID().toString();

        // This variant stores no looper, options or listener.
        RuntimeTaskDetailsCache.AddTask(taskID, new RuntimeTaskDetails(null, runningTask, null, null));
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(RuntimeTaskWorker.class);

        HashMap<String, String> param = new HashMap<>();
        param.put(ProxyTaskWorker.TASK_ID, taskID);
        Data data = new Data(param);
        Data.toByteArrayInternal(data);

        requestBuilder.setInputData(data);

        requestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        requestBuilder.addTag(WorkerTag);

        OneTimeWorkRequest request = requestBuilder.build();
        WorkManager.getInstance(context).enqueueUniqueWork(taskID, ExistingWorkPolicy.REPLACE, request);

    }

    public void queueTask(String taskID, IRunningTask runningTask, BackgroundTaskOptions taskOptions, ITaskListener taskListener) {

        Looper looper = null;
        // taskOptions must not be null; without executeOnCallingThread the stored looper is null.
        if(taskOptions.executeOnCallingThread) {

            looper = Looper.myLooper();
        }

        //Add Task's metadata to runtimeTaskDetails cache
        RuntimeTaskDetailsCache.AddTask(taskID, new RuntimeTaskDetails(looper, runningTask, taskOptions, taskListener));

        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(RuntimeTaskWorker.class);

        HashMap<String, String> param = new HashMap<>();
        param.put(ProxyTaskWorker.TASK_ID, taskID);
        Data data = new Data(param);
        Data.toByteArrayInternal(data);

        requestBuilder.setInputData(data);
        // Delay is in seconds, truncated to whole milliseconds: 1.5 gives 1500, while 0.0004 gives
        // 0 and counts as undelayed.
        long initialDelay = (long) (taskOptions.delay * 1000);
        // Throws when the initial delay would overflow added to the current time: then nothing is
        // enqueued and no listener is called, but the entry added above stays cached.
        requestBuilder.setInitialDelay(initialDelay, TimeUnit.MILLISECONDS);
        // WorkManager refuses to delay expedited work, so a delayed task is plain one-time work
        if(initialDelay == 0) {

            requestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        requestBuilder.addTag(WorkerTag);

        OneTimeWorkRequest request = requestBuilder.build();
        // REPLACE cancels unfinished work already queued under the same id, so queueing an id
        // again restarts it with the new cache entry.
        WorkManager.getInstance(context).enqueueUniqueWork(taskID, ExistingWorkPolicy.REPLACE, request);
    }

}
