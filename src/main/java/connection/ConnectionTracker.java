/*
 * Binds and unbinds service connections for a Context. bind refuses an explicit target whose
 * package has FLAG_STOPPED set. It then binds with flags 4225, taking an executor-based path on
 * Android Q and later when an executor is given. unbind ignores the exceptions unbindService can
 * raise.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import util.ContextHolder;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import binding.ServiceConnectionListener;

public final class ConnectionTracker {
    public static volatile ConnectionTracker instance = null;

    public static final Object lock = new Object();

    public final void unbind(Context context, ServiceConnectionListener serviceConnectionListener) {
        try {
            // Unbinding a connection that is not bound throws IllegalArgumentException; all three
            // caught types are dropped so unbind never fails.
            context.unbindService(serviceConnectionListener);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
        }
    }

    public final boolean bind(Context context, String str, Intent intent, ServiceConnectionListener serviceConnectionListener, Executor executor) {
        ComponentName component = intent.getComponent();
        // Only intents with an explicit component get the stopped-package check; implicit intents
        // go straight to binding.
        if (component != null) {
            String packageName = component.getPackageName();
            try {
                // The package manager comes from ContextHolder.get(context).context; an unknown
                // package name is ignored and binding proceeds.
                if ((ContextHolder.get(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        // Below Q, or with a null executor, the plain bindService overload runs; otherwise b_2.m
        // receives the executor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || executor == null) {
            return context.bindService(intent, serviceConnectionListener, 4225);
        }
        return androidx.core.graphics.b_2.m(context, intent, executor, serviceConnectionListener);
    }

    public ConnectionTracker() {
    }
}
