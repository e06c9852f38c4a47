package com.cylalix.smartpos.typrintermanager;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.cylalix.smartpos.printerreceipt.PrinterResult;
import com.cylalix.smartpos.printerreceipt.ReceiptObject;

/**
 * Binder interface of the print service of the v30 terminals (PrinterService.ACTION_BIND): it
 * prints a whole receipt and answers with a PrinterResult. In-process binding only.
 */
public interface IPrinterInterface extends IInterface {

    abstract class Stub extends android.os.Binder implements IPrinterInterface {
        private static final String DESCRIPTOR = "com.cylalix.smartpos.typrintermanager.IPrinterInterface";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IPrinterInterface ? (IPrinterInterface) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void enableDebug(boolean enable) throws RemoteException;

    PrinterResult print(ReceiptObject receipt) throws RemoteException;
}
