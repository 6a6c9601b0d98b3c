/*
 * In the observer test, onApplicationResume follows start and resume, and onApplicationPause
 * follows pause and stop.
 */
package com.priterex.essentialkit.utilities.interfaces;

/**
 * Told by AppLifecycleObserver when the app comes to the foreground, goes to the background or quits.
 */
public interface IAppLifeCycleListener {

    void onApplicationResume();

    void onApplicationPause();

    void onApplicationQuit();
}
