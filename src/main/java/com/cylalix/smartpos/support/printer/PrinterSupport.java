/*
 * Chooses one of two printer backends from the device model string and forwards each printer call
 * to it. init must run before any other call. If it never ran or the model matched neither
 * pattern, both backends stay null, so initPrinter returns false and the other calls return -1 or
 * do nothing. The backend's result codes reach the caller unchanged.
 */
package com.cylalix.smartpos.support.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;

public class PrinterSupport {

    private Printer mPrinter;

    private PrinterV30 mPrinterV30;


    public void init(Context context, String model) {
        // The match is a case-sensitive substring test, and P20L is tested first, so a model
        // containing both P20L and P30 gets Printer. A null model throws.
        if (model.contains("P20L")){
            mPrinter = new Printer(context);
        }else if(model.contains("P30") || model.contains("S30")){
            mPrinterV30 = new PrinterV30(context);
        }
    }

    /**
     * @param initListener 初始化后的回调，当收到值为false时需重新初始化
     */
    public boolean initPrinter(PrinterInitListener initListener) {

        // The fields are never cleared, so a second init with another model can leave both set;
        // Printer then always wins.
        if (mPrinter != null) {
            return mPrinter.initPrinter(initListener);
        }

        if (mPrinterV30 != null) {
            return mPrinterV30.initPrinter(initListener);
        }

        return false;
    }

    public void releasePrinter() {

        if (mPrinter != null) {
            mPrinter.releasePrinter();
        }

        if (mPrinterV30 != null) {
            mPrinterV30.releasePrinter();
        }
    }

    /**
     * 获取打印机状态
     *
     * @return int 结果码
     */
    public int getPrinterStatus() {

        if (mPrinter != null) {
           return  mPrinter.getPrinterStatus();
        }


        if (mPrinterV30 != null) {
            return mPrinterV30.getPrinterStatus();
        }

        // -1 here means no backend, the same value the backends use for a general failure.
        return -1;
    }


    /**
     * 送纸
     *
     * @param nLine 送纸量
     * @return int 结果码
     */
    public int feedPaper(int nLine) {

        if (mPrinter != null) {
           return  mPrinter.feedPaper(nLine);
        }


        if (mPrinterV30 != null) {
            return mPrinterV30.feedPaper(nLine);
        }

        return -1;

    }

    /**
     * 打印Bitmap
     *
     * @param bm 待打印的图片
     * @return int 结果码
     */
    public int printBitmap(Bitmap bm) {


        if (mPrinter != null) {
            return  mPrinter.printBitmap(bm);
        }


        if (mPrinterV30 != null) {
            return mPrinterV30.printBitmap(bm);

        }

        return -1;

    }

}
