/* Stand-in for the AIDL interface of an install observer of the vendor system service. */
package com.xgd.smartpos.manager.app;

interface IAppInstallObserver {
    void onInstallFinished(String packageName, int returnCode, String msg);
    void onProgressChanged(int sessionId, float progress);
}
