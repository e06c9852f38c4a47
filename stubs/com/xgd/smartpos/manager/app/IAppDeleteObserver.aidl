/* Stand-in for the AIDL interface of an uninstall observer of the vendor system service. */
package com.xgd.smartpos.manager.app;

interface IAppDeleteObserver {
    void onDeleteFinished(String packageName, int returnCode, String msg);
}
