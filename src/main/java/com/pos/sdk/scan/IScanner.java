package com.pos.sdk.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the scanner that the device manager hands out.
 */
public interface IScanner extends IInterface {

    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IScanner {
        private static final String DESCRIPTOR = "com.pos.sdk.scan.IScanner";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IScanner asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IScanner) {
                return (IScanner) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
