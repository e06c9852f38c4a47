package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;
import java.util.List;

/**
 * Binder interface of the FeliCa card reader that the card reader service hands out.
 */
public interface IPosFelicaCardReaderImpl extends IInterface {
    int open(IBinder cb) throws RemoteException;

    int setParameters(String params) throws RemoteException;

    String getParameters() throws RemoteException;

    int detect(byte[] sysCode, int requestCode, int timeSlot) throws RemoteException;

    PosCardReaderInfo getCardReaderInfo() throws RemoteException;

    int requestService(byte[] idm, List<PosByteArray> nodeCodes, PosByteArray response) throws RemoteException;

    int readNoSecure(byte[] idm, List<PosByteArray> serviceCodes, List<PosByteArray> blockList, PosByteArray response) throws RemoteException;

    int writeNoSecure(byte[] idm, List<PosByteArray> serviceCodes, List<PosByteArray> blockList, List<PosByteArray> blockData, PosByteArray response) throws RemoteException;

    int transmitCmd(byte[] command, PosByteArray response) throws RemoteException;

    int transmitRawCmd(byte[] command, PosByteArray response) throws RemoteException;

    int removeCard() throws RemoteException;

    int close(IBinder cb) throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPosFelicaCardReaderImpl {
        private static final String DESCRIPTOR = "com.pos.sdk.cardreader.IPosFelicaCardReaderImpl";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPosFelicaCardReaderImpl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPosFelicaCardReaderImpl) {
                return (IPosFelicaCardReaderImpl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
