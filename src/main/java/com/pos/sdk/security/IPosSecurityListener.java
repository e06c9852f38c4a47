package com.pos.sdk.security;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Events of the security service: keyboard, PIN block, PIN verification, self-check, sensors, key management.
 */
public interface IPosSecurityListener extends IInterface {
    void onInfo(int infoType, int infoCode) throws RemoteException;

    void onError(int errorCode, int subCode) throws RemoteException;

    void onKeyboardShow(byte[] showData, int state) throws RemoteException;

    void onKeyboardInput(int result) throws RemoteException;

    void onPedPinBlockRet(int result, byte[] pinBlock) throws RemoteException;

    void onPedVerifyPin(int result, byte[] outData) throws RemoteException;

    void onHwSelfCheckRet(int mask, int result) throws RemoteException;

    void onHwSensorTriggered(int triggered, byte[] sensorValue, byte[] triggerTime) throws RemoteException;

    void onPedKeyManageRet(int result) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosSecurityListener {
        private static final String DESCRIPTOR = "com.pos.sdk.security.IPosSecurityListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosSecurityListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosSecurityListener) {
                return (IPosSecurityListener) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
