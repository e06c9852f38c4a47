package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Binder interface of the memory card (SLE44xx and alike) reader that the card reader service hands out.
 */
public interface IPosMemoryCardReaderImpl extends IInterface {
    int getSupportCardType() throws RemoteException;

    boolean isSupportCardType(int type) throws RemoteException;

    int open(int type, PosByteArray atr, IBinder cb) throws RemoteException;

    int close(IBinder cb) throws RemoteException;

    int read(int cardType, int op, int startAddr, int len, int zoneIndex, int format, PosByteArray rd) throws RemoteException;

    int write(int cardType, int op, int startAddr, int zoneIndex, int format, byte[] wr) throws RemoteException;

    int verify(int cardType, int op, int zoneIndex, int startAddr, byte[] wt) throws RemoteException;

    int update(int cardType, int op, int zoneIndex, int startAddr, byte[] uk) throws RemoteException;

    int pac(int cardType, int op, int startAddr, int zoneIndex, PosByteArray rd) throws RemoteException;

    int status() throws RemoteException;

    int transmitRawCmd(byte[] cmd, PosByteArray resp) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosMemoryCardReaderImpl {
        private static final String DESCRIPTOR = "com.pos.sdk.cardreader.IPosMemoryCardReaderImpl";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosMemoryCardReaderImpl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosMemoryCardReaderImpl) {
                return (IPosMemoryCardReaderImpl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
