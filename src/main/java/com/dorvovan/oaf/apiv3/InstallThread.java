package com.dorvovan.oaf.apiv3;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.xgd.smartpos.manager.app.IAppDeleteObserver;
import com.xgd.smartpos.manager.app.IAppInstallObserver;
import com.xgd.smartpos.manager.app.IAppManager;
import com.xgd.smartpos.manager.system.ISystemManager;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The worker task of {@link AppOpHideMgr}: installs an APK, uninstalls a package or clears a package's data
 * through the vendor system service, and answers whether the service reported success (return code 1 for
 * installs and uninstalls). It waits at most two minutes for the service's answer.
 */
public class InstallThread implements Callable<Boolean> {
    private static final long TIMEOUT_SECONDS = 120;

    private final Context context;
    private final String target;
    private final int operation;

    public InstallThread(Context context, String target, int operation) {
        this.context = context;
        this.target = target;
        this.operation = operation;
    }

    @Override
    public Boolean call() throws Exception {
        if (target == null || target.isEmpty()) {
            return false;
        }
        SystemServiceHelper helper = SystemServiceHelper.getInstance();
        if (helper.getAppManager() == null && context != null) {
            // The binding is answered on the main thread; wait up to three seconds for it.
            helper.init(context);
            for (int i = 0; i < 30 && helper.getAppManager() == null; i++) {
                Thread.sleep(100);
            }
        }
        final boolean[] ok = {false};
        final CountDownLatch done = new CountDownLatch(1);
        switch (operation) {
            case AppOpHideMgr.INSTALL: {
                IAppManager manager = helper.getAppManager();
                if (manager == null) {
                    return false;
                }
                manager.installApp(target, new IAppInstallObserver.Stub() {
                    @Override
                    public void onInstallFinished(String packageName, int returnCode, String msg) {
                        LogUtils.debug("install {} -> {} {}", packageName, returnCode, msg);
                        ok[0] = returnCode == 1;
                        done.countDown();
                    }

                    @Override
                    public void onProgressChanged(int sessionId, float progress) {
                    }
                }, context == null ? null : context.getPackageName());
                break;
            }
            case AppOpHideMgr.UNINSTALL: {
                IAppManager manager = helper.getAppManager();
                if (manager == null) {
                    return false;
                }
                manager.uninstallApp(target, new IAppDeleteObserver.Stub() {
                    @Override
                    public void onDeleteFinished(String packageName, int returnCode, String msg) {
                        LogUtils.debug("uninstall {} -> {} {}", packageName, returnCode, msg);
                        ok[0] = returnCode == 1;
                        done.countDown();
                    }
                });
                break;
            }
            case AppOpHideMgr.CLEAR: {
                ISystemManager system = helper.getSystemManager();
                return system != null && system.executeCmd("pm clear " + target);
            }
            default:
                return false;
        }
        return done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS) && ok[0];
    }
}
