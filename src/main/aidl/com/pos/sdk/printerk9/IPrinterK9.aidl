package com.pos.sdk.printerk9;

import android.os.Bundle;
import com.pos.sdk.printerk9.param.BarCodePrintItemParam;
import com.pos.sdk.printerk9.param.QrPrintItemParam;
import com.pos.sdk.printerk9.param.TextPrintItemParam;
import com.pos.sdk.printerk9.IPrinterResultListener;
import com.pos.sdk.printerk9.PrinterState;

/**
 * Binder interface of the K9 printer that the device manager hands out: items are queued, then printed as one job.
 */
interface IPrinterK9 {
    PrinterState getPrinterState();
    void setTypeface(in Bundle typeface);
    void addTextPrintItem(in TextPrintItemParam param);
    void addMultipleTextPrintItem(in com.pos.sdk.printerk9.param.MultipleTextPrintItemParam param);
    void addBitmapPrintItem(in com.pos.sdk.printerk9.param.BitmapPrintItemParam param);
    void addBarCodePrintItem(in BarCodePrintItemParam param);
    void addQrPrintItemParam(in QrPrintItemParam param);
    boolean clearBufferArea();
    void print(in Bundle args, IPrinterResultListener listener);
    void printLabel(in Bundle args, IPrinterResultListener listener);
    boolean isPrinterBusy();
    boolean isLabelMode();
}
