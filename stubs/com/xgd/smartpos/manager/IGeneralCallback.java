/*
 * Stand-in for the AIDL interface of a callback of the vendor system service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.xgd.smartpos.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGeneralCallback extends IInterface {

    int callbackMethod(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IGeneralCallback {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.IGeneralCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static IGeneralCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGeneralCallback ? (IGeneralCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
