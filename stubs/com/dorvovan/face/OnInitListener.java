/*
 * Stand-in for the AIDL interface of an init callback of the face detection service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.dorvovan.face;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnInitListener extends IInterface {

    void onInitResult(int result) throws RemoteException;

    abstract class Stub extends Binder implements OnInitListener {
        private static final String DESCRIPTOR = "com.dorvovan.face.OnInitListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static OnInitListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof OnInitListener ? (OnInitListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
