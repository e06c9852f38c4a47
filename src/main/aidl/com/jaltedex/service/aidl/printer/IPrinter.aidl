package com.jaltedex.service.aidl.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import com.jaltedex.service.aidl.printer.IPrinterListener;

/**
 * Printer of the terminal service: add* queues content, startPrinting prints it.
 */
interface IPrinter {
    int printerInit();
    int setPrintFont(in Bundle fontParams);
    int setLineSpacing(int pixels);
    int setGrayLevel(int level);
    int addSingleText(in Bundle textInfo);
    int addMultiText(in List<Bundle> textInfos);
    int addQrCode(int align, int size, String content);
    int addBarCode(int align, int width, int height, String content);
    int addPicture(int align, in Bitmap bitmap);
    int feedPaper(int length);
    void startPrinting(in Bundle param, IPrinterListener listener);
    Bundle getPrinterStatus();
    int getPrinterMileage(out int[] mileage);
    int clearPrinterMileage();
}
