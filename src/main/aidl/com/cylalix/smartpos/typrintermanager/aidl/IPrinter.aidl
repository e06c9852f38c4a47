package com.cylalix.smartpos.typrintermanager.aidl;

import android.graphics.Bitmap;

/**
 * Binder interface of the print service of the legacy terminals (bound by action
 * com.cylalix.smartpos.typrintermanager.PRINT_SERVICE). startPrint wakes the print head before
 * the other calls.
 */
interface IPrinter {
    void startPrint();
    void feedPaper(int nLine);
    int printBitmap(in Bitmap bitmap);
    /** 0 ready, 1 out of paper, -1..-3 device failure, -11 low power, -12 overheated. */
    int getPrinterDeviceStatus();
}
