/*
 * A static synchronized HashMap keyed by task id, shared by every thread in the process. The
 * manager adds an entry when a proxy task is queued, and the worker looks it up by id and fails if
 * none is there. The tests see the entry gone once cancelAllTasks has stopped the task.
 */
package com.priterex.essentialkit.taskservices;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Proxy task details by task id, for the whole process; the workers read it from their threads.
 */
public class ProxyTaskDetailsCache {

    private static final Map<String, BackgroundProcessingTaskDetails> details = Collections.synchronizedMap(new HashMap<>());

    public static void add(String taskID, BackgroundProcessingTaskDetails taskDetails) {

        // put replaces any earlier details for the same id, so a reused id sends workers to the
        // newest looper and listener.
        details.put(taskID, taskDetails);
    }

    public static BackgroundProcessingTaskDetails getDetails(String taskID) {

        return details.get(taskID);
    }

    public static void remove(String taskID) {

        details.remove(taskID);
    }
}
