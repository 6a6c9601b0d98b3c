/*
 * Runs the worker side of a proxy task. It reads the task id from the input data, looks up the
 * listener and looper in ProxyTaskDetailsCache and calls onBegin. It then posts a
 * ProxyTaskRunnable to that looper about every 100 ms until the work is stopped, when onStopped
 * calls onExpiry and removes the entry.
 */
package com.priterex.essentialkit.taskservices;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.priterex.essentialkit.utilities.Logger;

public class ProxyTaskWorker extends Worker {

    public static final String TASK_ID = "TASK_ID";
    private String taskId;

    public ProxyTaskWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        Data inputData = getInputData();
        if(inputData != null) {

            taskId = inputData.getString(TASK_ID);
        }

        BackgroundProcessingTaskDetails details = null;
        if(taskId != null) {

            details = ProxyTaskDetailsCache.getDetails(taskId);
        }

        // Fails without calling any listener when the id is missing or the entry is gone, for
        // example after cancelTask removed it.
        if(details == null) {

            Logger.error("This is a runtime task and no details exist for the taskId: " + taskId +
                    ". This can mean the runtime is not available anymore to execute this task as it requires runtime.");
            return Result.failure();
        }

        Handler handler = new Handler(details.looper);
        IBackgroundProcessingListener backgroundProcessingListener = details.listener;

        backgroundProcessingListener.onBegin();
        ProxyTaskRunnable proxyTaskRunnable = new ProxyTaskRunnable(backgroundProcessingListener);
        // Only a stop ends this loop, so success is returned only after stopping; an interrupt
        // just starts the next pass.
        while (!isStopped()) {

            try{
                handler.post(proxyTaskRunnable);
                Thread.sleep(100);
            } catch (InterruptedException ignored) { }
        }
        return Result.success(Data.EMPTY);
    }

    @Override
    public void onStopped() {

        BackgroundProcessingTaskDetails details = ProxyTaskDetailsCache.getDetails(taskId);
        if(details != null) {

            details.listener.onExpiry();
        }

        ProxyTaskDetailsCache.remove(taskId);
    }
}
