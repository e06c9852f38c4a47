/*
 * Stand-in for the AIDL interface of a detection callback of the face detection service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.dorvovan.face;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnDetectListener extends IInterface {

    void onDetectResult(int result, com.dorvovan.face.entity.ResultInfo resultInfo) throws RemoteException;

    abstract class Stub extends Binder implements OnDetectListener {
        private static final String DESCRIPTOR = "com.dorvovan.face.OnDetectListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static OnDetectListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof OnDetectListener ? (OnDetectListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
