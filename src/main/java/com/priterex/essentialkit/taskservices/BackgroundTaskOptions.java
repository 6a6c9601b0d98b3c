/*
 * Mutable fields whose Java defaults are false and 0.0, so there is no delay unless a caller sets
 * one.
 */
package com.priterex.essentialkit.taskservices;

/**
 * Options of a runtime task: delay is in seconds.
 */
public class BackgroundTaskOptions {

    public boolean executeOnCallingThread;
    public double delay;
}
