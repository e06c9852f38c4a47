/*
 * Stand-in for the AIDL interface of the camera barcode decoding service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.dorvovan.cameradecode.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface CameraDecode extends IInterface {

    void initScanner(android.os.Bundle config) throws RemoteException;

    int startScan(int timeoutSec, OnDecodeListener listener) throws RemoteException;

    void stopScan() throws RemoteException;

    abstract class Stub extends Binder implements CameraDecode {
        private static final String DESCRIPTOR = "com.dorvovan.cameradecode.aidl.CameraDecode";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static CameraDecode asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof CameraDecode ? (CameraDecode) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
