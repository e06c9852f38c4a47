/*
 * Stand-in for the AIDL interface of the system UI manager of the vendor system service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.xgd.smartpos.manager.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISystemUIOperate extends IInterface {

    boolean enableHome(boolean enable) throws RemoteException;

    boolean enableRecv(boolean enable) throws RemoteException;

    boolean enablePowerKey(boolean enable) throws RemoteException;

    boolean enableControlBar(boolean enable) throws RemoteException;

    abstract class Stub extends Binder implements ISystemUIOperate {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.system.ISystemUIOperate";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static ISystemUIOperate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISystemUIOperate ? (ISystemUIOperate) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
