/*
 * Single-instance front for folding-feature support whose public methods are native. The
 * constructor loads com.unity3d.player.FoldingFeaturesWrapper by name and builds it with the
 * UnityPlayer, keeping it as m_FoldingFeaturesWrapper. The static block registers the class with
 * androidoyunclub_2 under 60 when the class loads.
 */
package com.unity3d.player;

import android.app.Activity;

import androidoyunclub.androidoyunclub_2;

import java.lang.reflect.InvocationTargetException;

class UnityFoldingFeaturesWrapper {

    private static UnityFoldingFeaturesWrapper s_UnityFoldingFeaturesWrapper;
    /**
     * Stays null whenever the reflective load fails, so code using it cannot assume it is set.
     */
    private IFoldingFeaturesWrapper m_FoldingFeaturesWrapper = null;

    static {
        androidoyunclub_2.register(60, UnityFoldingFeaturesWrapper.class);
    }

    private UnityFoldingFeaturesWrapper(UnityPlayer unityPlayer) {
        // A second construction throws once the static instance exists; getInstance is the
        // intended access path.
        if (s_UnityFoldingFeaturesWrapper != null) {
            throw new RuntimeException("UnityFoldingFeaturesWrapper should be created only once. Use getInstance() instead.");
        }
        try {
            // Every listed reflection or initialisation failure is swallowed, leaving the wrapper
            // null rather than failing construction.
            this.m_FoldingFeaturesWrapper = (IFoldingFeaturesWrapper) getClass().getClassLoader().loadClass("com.unity3d.player.FoldingFeaturesWrapper").getConstructor(UnityPlayer.class).newInstance(unityPlayer);
        } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ExceptionInInitializerError | SecurityException unused) {
        }
    }

    public static synchronized native UnityFoldingFeaturesWrapper getInstance();

    public static synchronized native UnityFoldingFeaturesWrapper init(UnityPlayer unityPlayer);

    public native String currentFoldingFeaturesJson();

    public native void onStart(Activity activity);

    public native void onStop();

    public native void registerFoldingFeaturesUpdatedListener(IFoldingFeaturesUpdatedCallback iFoldingFeaturesUpdatedCallback);

    public native boolean windowManagerApiMissing();
}
