package com.bellevan.apiservice.aidl.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.printer.ColumnInfo;
import com.bellevan.apiservice.aidl.printer.IOnPrinterListener;
import com.bellevan.apiservice.aidl.printer.StatusPrinter;

/**
 * The thermal printer. Text, pictures and codes are laid out into a page first and go to paper
 * when print is called; every call returns 0 or an error code.
 */
interface IPrinter {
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
    void print(IOnPrinterListener listener);
    void printWithFeed(int blankLines, IOnPrinterListener listener);
    int feed(int lines);
    int getStatus(out StatusPrinter status);
    int usedPaperLenManage(int mode, out int[] length);
    int setBckColor(boolean reverse);
    int printStrRotate(float degree, String text);
    int printMoveTo(int left, int top);
    int printQRCodeEx(in byte[] data, in Bundle settings);
    int detectBlackMark(int timeout, int method);
    int setFontStatus(int underline);
    int setDoubleStatus(boolean doubled);
    int printThreeStrInOneLine(int columnWidth, int mode, String str1, String str2, String str3);
    int printMultiStringInLine(in List<ColumnInfo> columns);
    int getPrintData(out BytesValue data);
    void setPrintData(in byte[] data, IOnPrinterListener listener);
    int printBmpEx(in Bitmap bitmap, in Bundle bundle);
    void printRemaining(IOnPrinterListener listener);
    int showLineText(int row, String text, int col, int scaleX, int scaleY);
    int setLCDTest(int time);
    int printBmpSpecial(in Bundle bundle);
    int printStrLattice(in Bundle bundle);
    int printBmpLattice(in Bitmap bitmap, in Bundle bundle);
    int printQRCodeLattice(String data, in Bundle bundle);
    void printLattice(IOnPrinterListener listener);
    int setPrinterCutting(int mode);
}
