package com.cylalix.smartpos.typrintermanager;

import android.graphics.Bitmap;

import com.cylalix.smartpos.typrintermanager.aidl.IPrinter;

/**
 * Stand-in for the print service of the legacy terminals (the printer manager app's
 * PRINT_SERVICE): the thermal printer prints pictures onto a PaperRoll and feeds lines of 24 dot
 * rows. Its device status is 1 when the paper is out, -11 at low power, -12 when overheated; a
 * print answers 0 done, -1 failed, -2 out of paper, -3 low power, -4 overheated.
 */
public class PrintService extends IPrinter.Stub {

    public static final String ACTION = "com.cylalix.smartpos.typrintermanager.PRINT_SERVICE";
    public static final String PACKAGE = "com.cylalix.smartpos.typrintermanager";

    public final PaperRoll paper;
    private boolean awake;
    public boolean lowPower;
    public boolean overheated;

    public PrintService(PaperRoll paper) {
        this.paper = paper;
    }

    @Override
    public void startPrint() {
        awake = true;
    }

    @Override
    public void feedPaper(int nLine) {
        if (awake) {
            paper.feed(nLine * 24);
        }
    }

    @Override
    public int printBitmap(Bitmap bitmap) {
        switch (getPrinterDeviceStatus()) {
            case 1:
                return -2;
            case -11:
                return -3;
            case -12:
                return -4;
            default:
                break;
        }
        if (!awake || bitmap == null || bitmap.getWidth() > PaperRoll.WIDTH) {
            return -1;
        }
        return paper.print(bitmap, 0) ? 0 : -2;
    }

    @Override
    public int getPrinterDeviceStatus() {
        if (paper.isOut()) {
            return 1;
        }
        return lowPower ? -11 : overheated ? -12 : 0;
    }
}
