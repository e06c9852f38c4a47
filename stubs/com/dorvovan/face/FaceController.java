/*
 * Stand-in for the AIDL interface of the face detection service. The Stub serves callers in the same process, where the
 * stand-in services run.
 */
package com.dorvovan.face;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface FaceController extends IInterface {

    int initModel(android.os.Bundle config, OnInitListener listener) throws RemoteException;

    int startDetect(OnDetectListener listener) throws RemoteException;

    int stopDetect() throws RemoteException;

    String getVersionName() throws RemoteException;

    abstract class Stub extends Binder implements FaceController {
        private static final String DESCRIPTOR = "com.dorvovan.face.FaceController";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface of a binder of this process, or null.
         */
        public static FaceController asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof FaceController ? (FaceController) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
