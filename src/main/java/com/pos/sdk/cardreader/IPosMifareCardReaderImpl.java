package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Binder interface of the Mifare card reader that the card reader service hands out.
 */
public interface IPosMifareCardReaderImpl extends IInterface {
    int open(int cardType, IBinder cb) throws RemoteException;

    int detect() throws RemoteException;

    int detectEx(String num) throws RemoteException;

    int setCardType(int type) throws RemoteException;

    PosCardReaderInfo getCardReaderInfo() throws RemoteException;

    int transmitApdu(byte[] cAPDU, PosByteArray rsp) throws RemoteException;

    int auth(int blockNoInSector, int keyType, byte[] key, byte[] uid) throws RemoteException;

    int read(int sector, int blkNo, int expectedDataLen, PosByteArray buf) throws RemoteException;

    int write(int sector, int blockNo, byte[] data) throws RemoteException;

    int operate(int operateType, int blockNo, int sector, int value, byte[] data) throws RemoteException;

    int removeCard(int checkingWay, int timeoutMS) throws RemoteException;

    int close(IBinder cb) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosMifareCardReaderImpl {
        private static final String DESCRIPTOR = "com.pos.sdk.cardreader.IPosMifareCardReaderImpl";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosMifareCardReaderImpl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosMifareCardReaderImpl) {
                return (IPosMifareCardReaderImpl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
