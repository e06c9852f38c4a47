package com.cylalix.smartpos.typrintermanager.aidl;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the print service of the legacy terminals (bound by action
 * com.cylalix.smartpos.typrintermanager.PRINT_SERVICE). startPrint wakes the print head before
 * the other calls. In-process binding only: asInterface hands back the local service object.
 */
public interface IPrinter extends IInterface {

    abstract class Stub extends android.os.Binder implements IPrinter {
        private static final String DESCRIPTOR = "com.cylalix.smartpos.typrintermanager.aidl.IPrinter";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IPrinter ? (IPrinter) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void startPrint() throws RemoteException;

    void feedPaper(int nLine) throws RemoteException;

    int printBitmap(Bitmap bitmap) throws RemoteException;

    /** 0 ready, 1 out of paper, -1..-3 device failure, -11 low power, -12 overheated. */
    int getPrinterDeviceStatus() throws RemoteException;
}
