package com.pos.sdk.printer;

import com.pos.sdk.printer.param.EscPrintItemParam;
import com.pos.sdk.printer.param.MultipleDigitPrintItemParam;
import com.pos.sdk.printer.InnerResultCallback;
import com.pos.sdk.printer.PrinterStatus;

/**
 * Binder interface of the receipt printer that the device manager hands out.
 */
interface IPrinter {
    void printerInit(InnerResultCallback callback);
    void sendRAWData(in EscPrintItemParam data, InnerResultCallback callback);
    void lineWrap(int n, InnerResultCallback callback);
    void getPrintedLength(InnerResultCallback callback);
    void setAlignment(int alignment, InnerResultCallback callback);
    void setStyleBold(boolean bold);
    void setStyleUnderline(boolean underline);
    void setFontSize(int fontSize, InnerResultCallback callback);
    void setFontName(String fontName, InnerResultCallback callback);
    void printText(String text, InnerResultCallback callback);
    void printBarCode(String data, int symbology, int width, int height, int textPosition, InnerResultCallback callback);
    void printQRCode(String data, int errorLevel, int moduleSize, InnerResultCallback callback);
    void printColumnsText(in com.pos.sdk.printer.param.MultipleTextPrintItemParam texts, in MultipleDigitPrintItemParam widths, in MultipleDigitPrintItemParam aligns, InnerResultCallback callback);
    void printBitmap(in com.pos.sdk.printer.param.BitmapPrintItemParam bitmap, InnerResultCallback callback);
    int getPrinterMode();
    int updatePrinterState();
    void labelLocate();
    void labelOutput();
    PrinterStatus getPrinterStatus();
    boolean isPrinterBusy();
}
