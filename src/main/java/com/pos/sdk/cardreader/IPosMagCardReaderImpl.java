package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the magnetic stripe reader that the card reader service hands out.
 */
public interface IPosMagCardReaderImpl extends IInterface {
    int open(int cipherMode, int keyType, int keyIndex, int dataType, byte mode, byte[] keyCheckValue, IBinder cb) throws RemoteException;

    int detect() throws RemoteException;

    PosCardReaderInfo getCardReaderInfo() throws RemoteException;

    byte[] getTraceData(int index) throws RemoteException;

    byte[] getTraceDataKsn(int index) throws RemoteException;

    byte[] getTraceMaskData(int index) throws RemoteException;

    int close(IBinder cb) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosMagCardReaderImpl {
        private static final String DESCRIPTOR = "com.pos.sdk.cardreader.IPosMagCardReaderImpl";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosMagCardReaderImpl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosMagCardReaderImpl) {
                return (IPosMagCardReaderImpl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
