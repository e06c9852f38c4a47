package com.pos.sdk.accessory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Progress of an SP firmware update.
 */
public interface IPosSPUpdateListener extends IInterface {
    void onSuccess(int ret, int count) throws RemoteException;

    void onError(int ret, int count) throws RemoteException;

    void onProgressUpdate(String ret) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosSPUpdateListener {
        private static final String DESCRIPTOR = "com.pos.sdk.accessory.IPosSPUpdateListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosSPUpdateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosSPUpdateListener) {
                return (IPosSPUpdateListener) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
