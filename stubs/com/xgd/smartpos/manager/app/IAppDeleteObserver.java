/*
 * Stand-in for the AIDL interface of an uninstall observer of the vendor system service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.xgd.smartpos.manager.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppDeleteObserver extends IInterface {

    void onDeleteFinished(String packageName, int returnCode, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IAppDeleteObserver {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.app.IAppDeleteObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static IAppDeleteObserver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAppDeleteObserver ? (IAppDeleteObserver) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
