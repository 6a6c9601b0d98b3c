package com.priterex.essentialkit.taskservices;

/**
 * The listener handed in with a runtime task. It is kept in the task's details.
 */
public interface ITaskListener {
}
