/*
 * Stand-in for the AIDL interface of an install observer of the vendor system service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.xgd.smartpos.manager.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppInstallObserver extends IInterface {

    void onInstallFinished(String packageName, int returnCode, String msg) throws RemoteException;

    void onProgressChanged(int sessionId, float progress) throws RemoteException;

    abstract class Stub extends Binder implements IAppInstallObserver {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.app.IAppInstallObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static IAppInstallObserver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAppInstallObserver ? (IAppInstallObserver) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
