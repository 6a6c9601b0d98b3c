/*
 * Runnable that reports a finished future's outcome to a callback, sending the value to zzb and
 * any failure to zza. If the future is an f1_2 whose d() returns a throwable, that throwable goes
 * straight to zza without calling get(). Otherwise the future must already be done, get() is
 * retried across interrupts, and the interrupt flag is restored afterwards. toString builds its
 * text with an entry that holds the callback.
 */
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.ExecutionException;

public final class l1 implements Runnable {

    public final o1_2 a;

    public final k1_2 b;

    public l1(o1_2 future, k1_2 callback) {
        this.a = future;
        this.b = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object result;
        Throwable failure;
        String message;
        o1_2 future = this.a;
        // A non-null d() short-circuits the whole run, so get() is never reached in that case.
        if ((future instanceof f1_2) && (failure = ((f1_2) future).d()) != null) {
            this.b.zza(failure);
            return;
        }
        try {
            // run must only be scheduled after completion; a pending future raises
            // IllegalStateException, which the outer catch hands to zza instead of throwing it.
            if (!future.isDone()) {
                message = text.MessageFormatter.format("Future was expected to be done: %s", future);
                throw new IllegalStateException(message);
            }
            boolean interrupted = false;
            // An interrupt only sets the flag and retries get(), so a done future's value is still
            // read; if get() throws, the flag is restored before rethrowing.
            while (true) {
                try {
                    result = future.get();
                    break;
                } catch (InterruptedException unused) {
                    interrupted = true;
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        } catch (ExecutionException e) {
            this.b.zza(e.getCause());
            return;
        } catch (Throwable th2) {
            this.b.zza(th2);
            return;
        }
        this.b.zzb(result);
    }

    @Override
    public final String toString() {
        androidx.lifecycle.p0_2 helper = new androidx.lifecycle.p0_2(l1.class.getSimpleName());
        // The new entry is linked after the helper's current tail in d and then becomes the tail,
        // carrying the callback as its value.
        z entry = new z();
        ((z) helper.d).b = entry;
        helper.d = entry;
        entry.a = this.b;
        return helper.toString();
    }
}
