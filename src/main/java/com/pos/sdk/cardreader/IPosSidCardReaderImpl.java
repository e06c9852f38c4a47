package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Binder interface of the SID card reader that the card reader service hands out.
 */
public interface IPosSidCardReaderImpl extends IInterface {
    int open(IBinder cb) throws RemoteException;

    int detect() throws RemoteException;

    PosCardReaderInfo getCardReaderInfo() throws RemoteException;

    int transmitCmd(byte[] cmd, PosByteArray rsp) throws RemoteException;

    int transmitRawCmd(byte[] cmd, PosByteArray rsp) throws RemoteException;

    int removeCard(int slot, int mode) throws RemoteException;

    int close(IBinder cb) throws RemoteException;

    int setParameters(String params) throws RemoteException;

    String getParameters() throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosSidCardReaderImpl {
        private static final String DESCRIPTOR = "com.pos.sdk.cardreader.IPosSidCardReaderImpl";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosSidCardReaderImpl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosSidCardReaderImpl) {
                return (IPosSidCardReaderImpl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
