/*
 * Wraps an IPrinterK9 remote object behind a fluent API. Each add method either forwards a
 * caller-built parameter object or builds a new one from plain arguments, then hands it to the
 * remote object and returns this so calls can be chained. Nothing in this class starts printing
 * until print or printLabel is called, which passes a Bundle of arguments and a result listener to
 * the remote side. Every call goes through the single mPrinter field, and no method lets a remote
 * exception reach the caller: each catches it and falls back to null, false, this or nothing.
 */
package com.pos.sdk.printerk9;

import android.os.Bundle;
import android.os.RemoteException;

import com.pos.sdk.printerk9.param.BarCodePrintItemParam;
import com.pos.sdk.printerk9.param.BitmapPrintItemParam;
import com.pos.sdk.printerk9.param.MultipleTextPrintItemParam;
import com.pos.sdk.printerk9.param.PrintItemAlign;
import com.pos.sdk.printerk9.param.QrPrintItemParam;
import com.pos.sdk.printerk9.param.TextPrintItemParam;

import java.util.Objects;

public class PrinterDeviceK9 {
    private final IPrinterK9 mPrinter;

    public PrinterDeviceK9(IPrinterK9 mPrinter) {
        // requireNonNull throws NullPointerException at construction, so every later method can
        // use mPrinter without a null check.
        this.mPrinter = Objects.requireNonNull(mPrinter);
    }

    public PrinterState getPrinterState() {
        try {
            return mPrinter.getPrinterState();
        } catch (RemoteException ignored) {
            // A RemoteException yields null rather than a state, so callers must null-check before
            // reading the code or message.
            return null;
        }
    }

    public PrinterDeviceK9 setTypeface(Bundle typeface) {
        try {
            // The Bundle is forwarded unchanged. If a RemoteException occurs it is dropped and
            // this is still returned, so a chain goes on even when the setting never reached the
            // printer.
            mPrinter.setTypeface(typeface);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    public PrinterDeviceK9 addTextPrintItem(TextPrintItemParam textPrintItemParam) {
        try {
            mPrinter.addTextPrintItem(textPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    /**
     * Builds a fresh TextPrintItemParam with only the content set, leaving size and alignment at
     * that class's defaults.
     */
    public PrinterDeviceK9 addTextPrintItem(String content) {
        try {
            TextPrintItemParam textPrintItemParam = new TextPrintItemParam();
            textPrintItemParam.setContent(content);
            mPrinter.addTextPrintItem(textPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    /**
     * Same as the content-only form but also sets the text size. The size is passed on without any
     * range check here.
     */
    public PrinterDeviceK9 addTextPrintItem(String content, int textSize) {
        try {
            TextPrintItemParam textPrintItemParam = new TextPrintItemParam();
            textPrintItemParam.setContent(content);
            textPrintItemParam.setTextSize(textSize);
            mPrinter.addTextPrintItem(textPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    /**
     * Each call builds its own parameter object, so items added in one chain share no state.
     */
    public PrinterDeviceK9 addTextPrintItem(String content, int textSize, PrintItemAlign printItemAlign) {
        try {
            TextPrintItemParam textPrintItemParam = new TextPrintItemParam();
            textPrintItemParam.setContent(content);
            textPrintItemParam.setTextSize(textSize);
            textPrintItemParam.setItemAlign(printItemAlign);
            mPrinter.addTextPrintItem(textPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    public PrinterDeviceK9 addMultipleTextPrintItem(MultipleTextPrintItemParam multipleTextPrintItemParam) {
        try {
            mPrinter.addMultipleTextPrintItem(multipleTextPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    public PrinterDeviceK9 addBitmapPrintItem(BitmapPrintItemParam bitmapPrintItemParam) {
        try {
            mPrinter.addBitmapPrintItem(bitmapPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    /**
     * Wraps the raw bytes in a new BitmapPrintItemParam. The array is passed as is, with no length
     * or format check in this class.
     */
    public PrinterDeviceK9 addBitmapPrintItem(byte[] bitmap) {
        try {
            BitmapPrintItemParam bitmapPrintItemParam = new BitmapPrintItemParam();
            bitmapPrintItemParam.setBitmap(bitmap);
            mPrinter.addBitmapPrintItem(bitmapPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    /**
     * Like the one-argument bitmap form, but also sets alignment before forwarding.
     */
    public PrinterDeviceK9 addBitmapPrintItem(byte[] bitmap, PrintItemAlign printItemAlign) {
        try {
            BitmapPrintItemParam bitmapPrintItemParam = new BitmapPrintItemParam();
            bitmapPrintItemParam.setBitmap(bitmap);
            bitmapPrintItemParam.setItemAlign(printItemAlign);
            mPrinter.addBitmapPrintItem(bitmapPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    public PrinterDeviceK9 addBarCodePrintItem(BarCodePrintItemParam barCodePrintItemParam) {
        try {
            mPrinter.addBarCodePrintItem(barCodePrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    /**
     * Builds a BarCodePrintItemParam holding only the barcode content; the two-argument form also
     * sets alignment.
     */
    public PrinterDeviceK9 addBarCodePrintItem(String barCodeContent) {
        try {
            BarCodePrintItemParam barCodePrintItemParam = new BarCodePrintItemParam();
            barCodePrintItemParam.setBarcodeContent(barCodeContent);
            mPrinter.addBarCodePrintItem(barCodePrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    public PrinterDeviceK9 addBarCodePrintItem(String barCodeContent, PrintItemAlign printItemAlign) {
        try {
            BarCodePrintItemParam barCodePrintItemParam = new BarCodePrintItemParam();
            barCodePrintItemParam.setBarcodeContent(barCodeContent);
            barCodePrintItemParam.setItemAlign(printItemAlign);
            mPrinter.addBarCodePrintItem(barCodePrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    public PrinterDeviceK9 addQrPrintItemParam(QrPrintItemParam qrPrintItemParam) {
        try {
            mPrinter.addQrPrintItemParam(qrPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    /**
     * The QR overloads follow the same pattern as text and bitmap: build a new QrPrintItemParam
     * from the content and, where given, the width and alignment.
     */
    public PrinterDeviceK9 addQrPrintItemParam(String qrCodeContent) {
        try {
            QrPrintItemParam qrPrintItemParam = new QrPrintItemParam();
            qrPrintItemParam.setQRCode(qrCodeContent);
            mPrinter.addQrPrintItemParam(qrPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    public PrinterDeviceK9 addQrPrintItemParam(String qrCodeContent, PrintItemAlign printItemAlign) {
        try {
            QrPrintItemParam qrPrintItemParam = new QrPrintItemParam();
            qrPrintItemParam.setQRCode(qrCodeContent);
            qrPrintItemParam.setItemAlign(printItemAlign);
            mPrinter.addQrPrintItemParam(qrPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    public PrinterDeviceK9 addQrPrintItemParam(String qrCodeContent, int size, PrintItemAlign printItemAlign) {
        try {
            QrPrintItemParam qrPrintItemParam = new QrPrintItemParam();
            qrPrintItemParam.setQRCode(qrCodeContent);
            // size goes to setQrWidth, with no bounds check before the remote call.
            qrPrintItemParam.setQrWidth(size);
            qrPrintItemParam.setItemAlign(printItemAlign);
            mPrinter.addQrPrintItemParam(qrPrintItemParam);
        } catch (RemoteException ignored) {
        }
        return this;
    }

    public boolean clearBufferArea(){
        try {
            return mPrinter.clearBufferArea();
        } catch (RemoteException ignored) {
            // False covers both a false result from the remote side and a failed call, so callers
            // cannot tell the two apart.
            return false;
        }
    }

    public void print(Bundle args, IPrinterResultListener printResultListener) {
        try {
            // This catches any Exception, not only RemoteException, and returns nothing. The
            // outcome reaches the caller only through printResultListener, if the remote side
            // invokes it.
            mPrinter.print(args, printResultListener);
        } catch (Exception ignored) {
        }
    }

    public void printLabel(Bundle args, IPrinterResultListener listener) {
        try {
            // Same handling as print: exceptions of any type are dropped.
            mPrinter.printLabel(args, listener);
        } catch (Exception ignored) {
        }
    }

    public boolean isPrinterWorking() {
        try {
            // Forwards to the remote isPrinterBusy. Any exception yields false, which reads the
            // same as not busy.
            return mPrinter.isPrinterBusy();
        } catch (Exception ignored) {
            return false;
        }
    }

    public boolean isLabelMode() {
        try {
            // Any exception yields false, so a failed call looks the same as label mode being off.
            return mPrinter.isLabelMode();
        } catch (Exception ignored) {
            return false;
        }
    }
}
