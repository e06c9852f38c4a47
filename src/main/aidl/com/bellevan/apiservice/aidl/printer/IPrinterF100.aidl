package com.bellevan.apiservice.aidl.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import com.bellevan.apiservice.aidl.printer.IOnPrinterListenerF100;
import com.bellevan.apiservice.aidl.printer.StatusPrinterF100;

/** The printer of the F100, with the calls it shares with IPrinter. */
interface IPrinterF100 {
    int open();
    int close();
    int startCaching();
    int setGray(int gray);
    int setFont(in Bundle bundle);
    int setSpace(int charSpace, int lineSpace);
    int setMargin(int leftMargin, int rightMargin);
    int setAlignStyle(int style);
    int printStr(String text);
    int printBmp(in Bitmap bitmap);
    int printQRCode(in byte[] data, int widthInPixel);
    void print(IOnPrinterListenerF100 listener);
    int feed(int lines);
    int getStatus(out StatusPrinterF100 status);
    int usedPaperLenManage(int mode, out int[] length);
    int setBckColor(boolean reverse);
    int printStrRotate(float degree, String text);
    int printMoveTo(int left, int top);
    int printQRCodeEx(in byte[] data, in Bundle settings);
    int setFontStatus(int underline);
    int setDoubleStatus(boolean doubled);
    int printThreeStrInOneLine(int columnWidth, int mode, String str1, String str2, String str3);
    void printRemaining(IOnPrinterListenerF100 listener);
}
