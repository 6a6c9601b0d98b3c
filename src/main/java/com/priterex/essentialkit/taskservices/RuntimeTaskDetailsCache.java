/*
 * The runtime-task counterpart of ProxyTaskDetailsCache: a static synchronized map from task id to
 * details. Entries are added when a task is queued, read by the worker, and removed once the task
 * completes or is cancelled.
 */
package com.priterex.essentialkit.taskservices;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Runtime task details by task id, for the whole process; the workers read it from their threads.
 */
public class RuntimeTaskDetailsCache {

    private static final Map<String, RuntimeTaskDetails> details = Collections.synchronizedMap(new HashMap<>());

    public static void AddTask(String taskID, RuntimeTaskDetails taskDetails) {

        details.put(taskID, taskDetails);
    }

    public static RuntimeTaskDetails getTaskDetails(String taskID) {

        // Returns null for an unknown or finished id, and the worker then reports failure.
        return details.get(taskID);
    }

    public static void removeTask(String taskID) {

        details.remove(taskID);
    }
}
