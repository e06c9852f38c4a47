/* Stand-in for the AIDL interface of the app manager of the vendor system service. */
package com.xgd.smartpos.manager.app;

interface IAppManager {
    void installApp(String apkPath, com.xgd.smartpos.manager.app.IAppInstallObserver observer, String installerPackageName);
    void uninstallApp(String packageName, com.xgd.smartpos.manager.app.IAppDeleteObserver observer);
}
