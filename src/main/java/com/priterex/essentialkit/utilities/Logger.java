/*
 * Static helpers that pass a message to android.util.Log at debug or error level; they do no
 * filtering of their own.
 */
package com.priterex.essentialkit.utilities;

import android.util.Log;

/**
 * Writes the plug-in's log lines under one tag.
 */
public class Logger {

    private static final String TAG = "EssentialKit";

    public static void debug(String message) {

        Log.d(TAG, message);
    }

    public static void error(String message) {

        Log.e(TAG, message);
    }
}
