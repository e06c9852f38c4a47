/*
 * Stand-in for the AIDL interface of the app manager of the vendor system service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.xgd.smartpos.manager.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppManager extends IInterface {

    void installApp(String apkPath, IAppInstallObserver observer, String installerPackageName) throws RemoteException;

    void uninstallApp(String packageName, IAppDeleteObserver observer) throws RemoteException;

    abstract class Stub extends Binder implements IAppManager {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.app.IAppManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static IAppManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAppManager ? (IAppManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
