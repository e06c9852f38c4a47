/*
 * Stand-in for the AIDL interface of the mobile network manager of the vendor system service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.xgd.smartpos.manager.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface INetwork extends IInterface {

    void setDataEnabled(boolean enable) throws RemoteException;

    void setDataRoamingEnabled(boolean enable) throws RemoteException;

    abstract class Stub extends Binder implements INetwork {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.system.INetwork";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static INetwork asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INetwork ? (INetwork) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
