package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Binder interface of the vicinity card (ISO 15693) reader that the card reader service hands out.
 */
public interface IPosViccCardReaderImpl extends IInterface {
    int open(IBinder cb) throws RemoteException;

    int inventory(int mode, int afi, PosByteArray cardUid) throws RemoteException;

    int quiet(int mode, byte[] cardUid) throws RemoteException;

    int readBlock(int mode, byte[] cardUid, int address, boolean wantSecurity, PosByteArray data) throws RemoteException;

    int writeBlock(int mode, byte[] cardUid, int address, byte[] data) throws RemoteException;

    int lockBlock(int mode, byte[] cardUid, int address) throws RemoteException;

    int readMultiBlock(int mode, byte[] cardUid, int address, int blocks, boolean wantSecurity, PosByteArray data) throws RemoteException;

    int writeMultiBlock(int mode, byte[] cardUid, int address, int blocks, byte[] data) throws RemoteException;

    int select(int mode, byte[] cardUid) throws RemoteException;

    int reset(int mode, byte[] cardUid) throws RemoteException;

    int writeAFI(int mode, byte[] cardUid, int afi) throws RemoteException;

    int lockAFI(int mode, byte[] cardUid) throws RemoteException;

    int writeDSFID(int mode, byte[] cardUid, int dsfid) throws RemoteException;

    int lockDSFID(int mode, byte[] cardUid) throws RemoteException;

    int getSystemInfo(int mode, byte[] cardUid, PosByteArray data) throws RemoteException;

    int getMultiBlockSecurityStatus(int mode, byte[] cardUid, int address, int blocks, PosByteArray data) throws RemoteException;

    int transmitRawCmd(int mode, byte[] cmd, PosByteArray rsp) throws RemoteException;

    int close(IBinder cb) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosViccCardReaderImpl {
        private static final String DESCRIPTOR = "com.pos.sdk.cardreader.IPosViccCardReaderImpl";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosViccCardReaderImpl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosViccCardReaderImpl) {
                return (IPosViccCardReaderImpl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
