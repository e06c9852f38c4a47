package com.pos.sdk.printerk9;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Answer of a K9 print job.
 */
public interface IPrinterResultListener extends IInterface {
    void onPrintFinish() throws RemoteException;

    void onPrintFailed(int code, String msg) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPrinterResultListener {
        private static final String DESCRIPTOR = "com.pos.sdk.printerk9.IPrinterResultListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPrinterResultListener) {
                return (IPrinterResultListener) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
