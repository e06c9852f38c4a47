package com.pos.sdk.accessory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Events of the accessory service.
 */
public interface IPosAccessoryListener extends IInterface {
    void onInfo(int event, int info) throws RemoteException;

    void onError(int errId, int info) throws RemoteException;

    void onTransmitRawCmdRet(byte[] rcvData) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosAccessoryListener {
        private static final String DESCRIPTOR = "com.pos.sdk.accessory.IPosAccessoryListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosAccessoryListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosAccessoryListener) {
                return (IPosAccessoryListener) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
