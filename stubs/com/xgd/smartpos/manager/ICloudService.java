/*
 * Stand-in for the AIDL interface of the terminal system service entry (binder of the vendor system service). The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.xgd.smartpos.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICloudService extends IInterface {

    android.os.IBinder getManager(int type) throws RemoteException;

    int generalMethod(int cmd, byte[] in, byte[] result, byte[] out) throws RemoteException;

    int generalMethodWithCallback(int cmd, byte[] in, byte[] result, byte[] out, IGeneralCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ICloudService {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.ICloudService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static ICloudService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICloudService ? (ICloudService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
