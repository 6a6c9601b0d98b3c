/*
 * Proxy task callbacks; the manager tests see exactly one of onCancel or onExpiry per task.
 */
package com.priterex.essentialkit.taskservices;

/**
 * Hears a proxy task: it began, a tick every 100 ms on the caller's looper, and how it ended.
 */
public interface IBackgroundProcessingListener {

    void onBegin();

    void onTick();

    void onCancel();

    void onExpiry();
}
