/*
 * Abstract base bound to a UnityPlayer, registered with androidoyunclub_2 under 118. The
 * constructor keeps the player and its Window and sets c to zero. Subclasses supply the abstract
 * int, Point and setter methods; the static factory a(UnityPlayer), the inset handling and the
 * accessors are native.
 */
package com.unity3d.player;

import android.graphics.Point;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidoyunclub.androidoyunclub_2;

public abstract class l1 {
    public final UnityPlayer a;
    public final Window b;
    public int c;

    static {
        androidoyunclub_2.register(118, l1.class);
    }

    public l1(UnityPlayer unityPlayer) {
        this.a = unityPlayer;
        // The window is read once here, so b keeps the window the player had at construction.
        this.b = unityPlayer.getWindow();
        this.c = 0;
    }

    public static native l1 a(UnityPlayer unityPlayer);

    public abstract int a();

    public abstract void a(int value);

    public native int b();

    public native void b(int value);

    public abstract Point c();

    public abstract void c(int value);

    public abstract int d();

    public abstract int e();

    public native FrameLayout getFrameLayout();

    public native UnityPlayer getParent();

    public native int getRequestedVisibleInsets();

    public native Window getWindow();

    public native WindowInsets handleOnApplyWindowInsets(View view, WindowInsets windowInsets);
}
