/*
 * Stand-in for the AIDL interface of a mobile network listener of the vendor system service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.xgd.smartpos.manager.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITeleListener extends IInterface {

    void onStateChanged(java.util.Map state) throws RemoteException;

    void onStrengthChanged(java.util.Map signalStrength) throws RemoteException;

    void onServiceStateChanged(int state, String operatorName) throws RemoteException;

    abstract class Stub extends Binder implements ITeleListener {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.system.ITeleListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static ITeleListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITeleListener ? (ITeleListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
