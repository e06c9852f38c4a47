package com.pos.sdk.printerk9;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import android.os.Bundle;
import com.pos.sdk.printerk9.param.BarCodePrintItemParam;
import com.pos.sdk.printerk9.param.BitmapPrintItemParam;
import com.pos.sdk.printerk9.param.MultipleTextPrintItemParam;
import com.pos.sdk.printerk9.param.QrPrintItemParam;
import com.pos.sdk.printerk9.param.TextPrintItemParam;

/**
 * Binder interface of the K9 printer that the device manager hands out: items are queued, then printed as one job.
 */
public interface IPrinterK9 extends IInterface {
    PrinterState getPrinterState() throws RemoteException;

    void setTypeface(Bundle typeface) throws RemoteException;

    void addTextPrintItem(TextPrintItemParam param) throws RemoteException;

    void addMultipleTextPrintItem(MultipleTextPrintItemParam param) throws RemoteException;

    void addBitmapPrintItem(BitmapPrintItemParam param) throws RemoteException;

    void addBarCodePrintItem(BarCodePrintItemParam param) throws RemoteException;

    void addQrPrintItemParam(QrPrintItemParam param) throws RemoteException;

    boolean clearBufferArea() throws RemoteException;

    void print(Bundle args, IPrinterResultListener listener) throws RemoteException;

    void printLabel(Bundle args, IPrinterResultListener listener) throws RemoteException;

    boolean isPrinterBusy() throws RemoteException;

    boolean isLabelMode() throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPrinterK9 {
        private static final String DESCRIPTOR = "com.pos.sdk.printerk9.IPrinterK9";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterK9 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPrinterK9) {
                return (IPrinterK9) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
