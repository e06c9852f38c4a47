package com.pos.sdk.scanq;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the Q7 scanner that the device manager hands out.
 */
public interface IScanQ7 extends IInterface {

    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IScanQ7 {
        private static final String DESCRIPTOR = "com.pos.sdk.scanq.IScanQ7";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IScanQ7 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IScanQ7) {
                return (IScanQ7) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
