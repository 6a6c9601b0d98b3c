/*
 * Packs a deferred call into a Runnable: the constructor stores a target, three arguments and a
 * kind, and run picks the call by kind. Kinds 0 to 3 cast the stored objects and pass them to a
 * static run method on Asset, GamePlayer, GameServices or PermissionUtil. Every other kind
 * reschedules WorkManager work.
 */
package com.priterex.essentialkit.utilities.common;

import android.app.Activity;
import android.os.Handler;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.priterex.essentialkit.gameservices.GamePlayer;
import com.priterex.essentialkit.gameservices.GameServices;
import com.priterex.essentialkit.gameservices.IGameServices;
import com.priterex.essentialkit.utilities.PermissionUtil;
import com.priterex.essentialkit.utilities.common.interfaces.ICopyAssetListener;
import com.priterex.essentialkit.utilities.helpers.PermissionRequestFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

// Runs one of several deferred calls, selected by kind
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Kind comes last here but decides the meaning of the other four; the fields must match the
     * types that kind casts to, or run throws ClassCastException.
     */
    public DispatchRunnable(Object target, Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Asset.runCopy((Asset) this.target, (String) this.firstArg, (String) this.secondArg, (ICopyAssetListener) this.thirdArg);
                return;
            case 1:
                // For kind 1 the handler is the first argument and the executor the third; kind 2
                // puts a String array first and the handler second.
                GamePlayer.runLoadPlayers((GamePlayer) this.target, (Handler) this.firstArg, (IGameServices.ILoadPlayersListener) this.secondArg, (ExecutorService) this.thirdArg);
                return;
            case 2:
                GameServices.runLoadPlayers((GameServices) this.target, (String[]) this.firstArg, (Handler) this.secondArg, (IGameServices.ILoadPlayersListener) this.thirdArg);
                return;
            case 3:
                // Here the target is the list, not an object the method belongs to.
                PermissionUtil.runPermissionRequest((ArrayList) this.target, (String) this.firstArg, (PermissionRequestFragment) this.secondArg, (Activity) this.thirdArg);
                return;
            default:
                // Any kind outside 0 to 3, negative ones included, reaches this branch.
                List<Scheduler> list = (List<Scheduler>) this.target;
                WorkGenerationalId workId = (WorkGenerationalId) this.firstArg;
                Configuration configuration = (Configuration) this.secondArg;
                WorkDatabase workDatabase = (WorkDatabase) this.thirdArg;
                // Each scheduler cancels the work's spec id before the whole list is scheduled
                // again with the configuration and database.
                for (Scheduler scheduler : list) {
                    scheduler.cancel(workId.getWorkSpecId());
                }
                Schedulers.schedule(configuration, workDatabase, list);
                return;
        }
    }
}
