/*
 * Stand-in for the AIDL interface of a result callback of the camera barcode decoding service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.dorvovan.cameradecode.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnDecodeListener extends IInterface {

    void onDecodeResult(int ret, String result) throws RemoteException;

    void onDecodeResult02(int ret, String type, String value) throws RemoteException;

    void onDecodeResult03(int ret, String type, byte[] value) throws RemoteException;

    abstract class Stub extends Binder implements OnDecodeListener {
        private static final String DESCRIPTOR = "com.dorvovan.cameradecode.aidl.OnDecodeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static OnDecodeListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof OnDecodeListener ? (OnDecodeListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
