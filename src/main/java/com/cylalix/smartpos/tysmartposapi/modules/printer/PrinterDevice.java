package com.cylalix.smartpos.tysmartposapi.modules.printer;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import java.util.Map;

/**
 * Printing through the print service: direct text, bitmap and barcode jobs, a queue of elements
 * printed as one bitmap, and XML templates.
 */
public interface PrinterDevice {

    boolean initPrinter(PrinterInitListener initListener);

    void releasePrinter();

    boolean setPrinterParameters(Bundle bundle);

    int printText(String text);

    int feedPaper(int mheight);

    int printBitmap(Bitmap bitmap);

    int printBarcode(int type, String content);

    void printTemplate(Map data, String templatePath, int logoIndex, int qrcodeIndex, int barcodeIndex, PrinterListener listener);

    void printCustomTemplate(Map<String, String> data, String templateHex, String templateName, int logoIndex,PrinterListener listener);

    int getPrinterStatus();

    void appendText(String text);

    void appendBitmap(Bitmap bitmap);

    void appendBarcode(int type, String content);

    void appendScript(String script);

    void startPrint(PrinterListener listener);

    void setTypeface(Typeface typeface);

    void setLineSpace(int space);

    void appendPrintElement(PrintElement printElement);

    int startPrintElement();
}
