package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Binder interface of the PSAM card reader (several slots) that the card reader service hands out.
 */
public interface IPosPsamCardReaderImpl extends IInterface {
    int getNumberOfSlots() throws RemoteException;

    int open(int slot, byte[] slotParm, IBinder cb) throws RemoteException;

    int detect() throws RemoteException;

    int reset() throws RemoteException;

    PosCardReaderInfo getCardReaderInfo() throws RemoteException;

    void setTransmitApduTimeout(long timeout) throws RemoteException;

    void setTransmitApduGetRspType(int type) throws RemoteException;

    int transmitApdu(byte[] cAPDU, PosByteArray respDataBuf, PosByteArray sw) throws RemoteException;

    int close(IBinder cb) throws RemoteException;

    int switchSlot(int slot, byte[] slotParm) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosPsamCardReaderImpl {
        private static final String DESCRIPTOR = "com.pos.sdk.cardreader.IPosPsamCardReaderImpl";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosPsamCardReaderImpl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosPsamCardReaderImpl) {
                return (IPosPsamCardReaderImpl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
