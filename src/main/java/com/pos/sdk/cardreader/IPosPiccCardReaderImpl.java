package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Binder interface of the contactless (PICC) card reader that the card reader service hands out.
 */
public interface IPosPiccCardReaderImpl extends IInterface {
    int open(IBinder cb) throws RemoteException;

    int detect(String num) throws RemoteException;

    PosCardReaderInfo getCardReaderInfo() throws RemoteException;

    int transmitApdu(byte[] cAPDU, PosByteArray respDataBuf, PosByteArray sw) throws RemoteException;

    int transmitRawCmd(byte[] cmdBuf, PosByteArray respDataBuf) throws RemoteException;

    int getCurrentOperation() throws RemoteException;

    int removeCard(int checkingWay, int timeoutMS) throws RemoteException;

    int close(IBinder cb) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosPiccCardReaderImpl {
        private static final String DESCRIPTOR = "com.pos.sdk.cardreader.IPosPiccCardReaderImpl";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosPiccCardReaderImpl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosPiccCardReaderImpl) {
                return (IPosPiccCardReaderImpl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
