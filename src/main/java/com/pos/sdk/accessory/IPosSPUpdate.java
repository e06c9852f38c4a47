package com.pos.sdk.accessory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the SP firmware update service ("com.pos.service.spupdate").
 */
public interface IPosSPUpdate extends IInterface {
    void setUpdateMode(int mode) throws RemoteException;

    void setNeedToVerify(int needToVerify) throws RemoteException;

    void setReboot(int reboot) throws RemoteException;

    void updateSpFirmware(String path) throws RemoteException;

    void registerListener(IPosSPUpdateListener listener) throws RemoteException;

    void unregisterListener(IPosSPUpdateListener listener) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosSPUpdate {
        private static final String DESCRIPTOR = "com.pos.sdk.accessory.IPosSPUpdate";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosSPUpdate asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosSPUpdate) {
                return (IPosSPUpdate) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
