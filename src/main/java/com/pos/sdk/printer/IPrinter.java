package com.pos.sdk.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.printer.param.BitmapPrintItemParam;
import com.pos.sdk.printer.param.EscPrintItemParam;
import com.pos.sdk.printer.param.MultipleDigitPrintItemParam;
import com.pos.sdk.printer.param.MultipleTextPrintItemParam;

/**
 * Binder interface of the receipt printer that the device manager hands out.
 */
public interface IPrinter extends IInterface {
    void printerInit(InnerResultCallback callback) throws RemoteException;

    void sendRAWData(EscPrintItemParam data, InnerResultCallback callback) throws RemoteException;

    void lineWrap(int n, InnerResultCallback callback) throws RemoteException;

    void getPrintedLength(InnerResultCallback callback) throws RemoteException;

    void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException;

    void setStyleBold(boolean bold) throws RemoteException;

    void setStyleUnderline(boolean underline) throws RemoteException;

    void setFontSize(int fontSize, InnerResultCallback callback) throws RemoteException;

    void setFontName(String fontName, InnerResultCallback callback) throws RemoteException;

    void printText(String text, InnerResultCallback callback) throws RemoteException;

    void printBarCode(String data, int symbology, int width, int height, int textPosition, InnerResultCallback callback) throws RemoteException;

    void printQRCode(String data, int errorLevel, int moduleSize, InnerResultCallback callback) throws RemoteException;

    void printColumnsText(MultipleTextPrintItemParam texts, MultipleDigitPrintItemParam widths, MultipleDigitPrintItemParam aligns, InnerResultCallback callback) throws RemoteException;

    void printBitmap(BitmapPrintItemParam bitmap, InnerResultCallback callback) throws RemoteException;

    int getPrinterMode() throws RemoteException;

    int updatePrinterState() throws RemoteException;

    void labelLocate() throws RemoteException;

    void labelOutput() throws RemoteException;

    PrinterStatus getPrinterStatus() throws RemoteException;

    boolean isPrinterBusy() throws RemoteException;
    /**
     * The service side: the service object extends this and is registered (or handed back) as
     * its binder. asInterface gives the service object itself when it lives in this process.
     */
    abstract class Stub extends Binder implements IPrinter {
        private static final String DESCRIPTOR = "com.pos.sdk.printer.IPrinter";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPrinter) {
                return (IPrinter) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
