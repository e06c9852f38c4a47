package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Binder interface of the contact (ICC) card reader that the card reader service hands out.
 */
public interface IPosIccCardReaderImpl extends IInterface {
    int open(byte[] params, IBinder cb) throws RemoteException;

    int detect() throws RemoteException;

    int reset() throws RemoteException;

    PosCardReaderInfo getCardReaderInfo() throws RemoteException;

    void setTransmitApduTimeout(long timeout) throws RemoteException;

    void setTransmitApduGetRspType(int rspType) throws RemoteException;

    int transmitApdu(byte[] command, PosByteArray response, PosByteArray sw) throws RemoteException;

    int close(IBinder cb) throws RemoteException;

    int setParameters(byte[] params) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosIccCardReaderImpl {
        private static final String DESCRIPTOR = "com.pos.sdk.cardreader.IPosIccCardReaderImpl";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosIccCardReaderImpl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosIccCardReaderImpl) {
                return (IPosIccCardReaderImpl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
