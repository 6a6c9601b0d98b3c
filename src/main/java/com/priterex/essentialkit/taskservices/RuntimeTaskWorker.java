package com.priterex.essentialkit.taskservices;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.priterex.essentialkit.utilities.Logger;

/**
 * Holds a worker thread until the runtime task reports completion or the work is stopped,
 * checking every 10 ms.
 */
public class RuntimeTaskWorker extends Worker {

    public static final String TASK_ID = "TASK_ID";
    private boolean taskFailed = false;

    public RuntimeTaskWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        Data inputData = getInputData();
        // The flag lives on the worker instance, so it is cleared at the start of each run.
        taskFailed = false;

        String taskID = null;
        if (inputData != null) {

            taskID = inputData.getString(TASK_ID);
        }


        RuntimeTaskDetails details = null;
        if (taskID != null) {

            details = RuntimeTaskDetailsCache.getTaskDetails(taskID);
        }

        if (details == null) {

            Logger.error("This is a runtime task and no details exist for the taskId: " + taskID +
                    ". This can mean the runtime is not available anymore to execute this task as it requires runtime.");
            return Result.failure();
        }

        IRunningTask runningTask = details.task;
        // There is no timeout. Interrupts are ignored and the loop ends when isCompleted
        // returns true or the work is stopped.
        while (!runningTask.isCompleted() && !isStopped()) {

            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {

            }
        }

        // The entry is removed only after completion or stop; a failed lookup above leaves the
        // cache unchanged.
        RuntimeTaskDetailsCache.removeTask(taskID);
        if(!taskFailed) {

            return Result.success(Data.EMPTY);
        } else {

            return Result.failure();
        }
    }
}
