package com.dorvovan.oaf.apiv3;

import android.content.Context;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AppOpHideMgr {
    /**
     * Operation codes given to InstallThread to choose install, uninstall or clear.
     */
    public static final int INSTALL = 0;
    public static final int UNINSTALL = 1;
    public static final int CLEAR = 2;

    /**
     * Blocks the caller until the worker task finishes. It returns false if the wait is
     * interrupted or the task throws.
     */
    public static boolean installHideApp(Context context, String appPath) {
        Boolean internalCall = false;
        ExecutorService executorService = Executors
                .newFixedThreadPool(1);
        Future<Boolean> future = executorService.submit(new InstallThread(context, appPath,
                INSTALL));
        try {
            // Waits with no timeout.
            internalCall = future.get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        }
        return internalCall;

    }

    public static boolean unInstallHideApp(Context context, String appPackage) {
        Boolean internalCall = false;
        ExecutorService executorService = Executors
                .newFixedThreadPool(1);
        Future<Boolean> future = executorService.submit(new InstallThread(context,
                appPackage, UNINSTALL));
        try {
            internalCall = future.get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        }
        return internalCall;
    }

    public static boolean clearHideApp(Context context, String appPackage) {
        Boolean internalCall = false;
        ExecutorService executorService = Executors
                .newFixedThreadPool(1);
        Future<Boolean> future = executorService.submit(new InstallThread(context,
                appPackage, CLEAR));
        try {
            internalCall = future.get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        }
        return internalCall;
    }
}
