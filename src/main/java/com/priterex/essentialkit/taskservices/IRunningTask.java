/*
 * The worker polls isCompleted repeatedly from its own thread, so the tests back it with volatile
 * state.
 */
package com.priterex.essentialkit.taskservices;

/**
 * A task run by the engine; RuntimeTaskWorker keeps its work alive until isCompleted is true.
 */
public interface IRunningTask {

    boolean isCompleted();
}
