/*
 * Binds to the printer service by explicit class name and prints through IPrinterInterface.print.
 * Each job is built as a ReceiptObject with one shared ReceiptBuilder, sent to the service, and
 * mapped from PrinterResult errors to the same codes Printer uses: 0 ok, -2 out of paper, -3 low
 * power, -4 overheated, -1 any other error or exception. The not-connected state is checked before
 * the arguments and gives -6, and a bad argument gives -5. The builder is cleared in a finally
 * block after every job, so content never carries over from one print to the next.
 */
package com.cylalix.smartpos.support.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.cylalix.smartpos.printerreceipt.PrinterResult;
import com.cylalix.smartpos.printerreceipt.ReceiptBuilder;
import com.cylalix.smartpos.printerreceipt.ReceiptObject;
import com.cylalix.smartpos.typrintermanager.IPrinterInterface;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

public class PrinterV30 {

    private final String TAG = "PrinterV30";
    private final ServiceConnection conn;
    private final Context mContext;
    private PrinterInitListener mInitListener;
    /**
     * 这个接口是打印服务的核心接口，可以通过这个接口来控制打印机进行对应的动作
     */
    private IPrinterInterface mPrinterService;
    /**
     * Set from bindService's result, so a failed bind leaves it false and the next initPrinter
     * call tries again.
     */
    private boolean mBound;
    /**
     * One builder serves every call; each print method fills it, builds it and clears it.
     */
    private ReceiptBuilder mBuilder;

    public PrinterV30(Context context) {
        conn = new ServiceConnection() {
            public void onServiceDisconnected(ComponentName name) {
                TYLog.e(TAG, "onServiceDisconnected");
                mPrinterService = null;
                if (mInitListener != null) {
                    mInitListener.onPrinterInit(false);
                }
            }

            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    TYLog.i(TAG, "onServiceConnected");
                    mPrinterService = IPrinterInterface.Stub.asInterface(service);
                    // Debug output is enabled on each connection. If this call throws, the
                    // exception is swallowed and the listener is not told about the connection,
                    // although mPrinterService is already assigned.
                    mPrinterService.enableDebug(true);
                    if (mInitListener != null) {
                        mInitListener.onPrinterInit(true);
                    }
                } catch (Exception e) {
                }
            }
        };
        mContext = context;
        mBuilder = new ReceiptBuilder();
    }

    /**
     * @param initListener 初始化后的回调，当收到值为false时需重新初始化
     */
    public boolean initPrinter(PrinterInitListener initListener) {
        mInitListener = initListener;
        // Unlike Printer, this test uses mBound, so repeated calls while a bind is pending do not
        // bind again.
        if (!mBound && null != conn) {
            TYLog.d(TAG, "print service bind");
            final Intent intent = new Intent();
            intent.setClassName("com.cylalix.smartpos.typrintermanager", "com.cylalix.smartpos.typrintermanager.PrinterService");
            intent.setAction("com.cylalix.smartpos.typrintermanager.PrinterService.ACTION_BIND");
            mBound = mContext.getApplicationContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
            return mBound;
        } else {
            TYLog.d(TAG, "print service has bound");
            return true;
        }

    }

    public void releasePrinter() {
        if (mBound) {
            TYLog.d(TAG, "print service unbind");
            mContext.getApplicationContext().unbindService(conn);
            mBound = false;
            mPrinterService = null;
        } else {
            TYLog.d(TAG, "print service not bound");
        }
    }

    public int feedPaper(int nLine) {
        // The connection is checked first, so a null service with a negative nLine returns -6
        // here, where Printer would return -5.
        int ret = -6;
        if (mPrinterService == null) {
            return ret;
        }
        if (nLine < 0) {
            TYLog.e(TAG, "params error !");
            ret = -5;
            return ret;
        }
        // Any PrinterResult error outside the four mapped ones falls through and leaves -1.
        ret = -1;
        try {
            // nLine goes to setFeedPaperMm as given; 0 is accepted and builds a feed of 0.
            ReceiptObject rec = mBuilder.setFeedPaperMm(nLine).build();
            PrinterResult result = mPrinterService.print(rec);
            int code = result.getError();
            result.getMessage();
            if (code == PrinterResult.PRINTER_OK.getError()) {
                ret = 0;
            } else if (code == PrinterResult.ERROR_PRINTER_DRIVER_OUT_OF_PAPER.getError()) {
                ret = -2;
            } else if (code == PrinterResult.ERROR_PRINTER_DRIVER_PRINT_LOW_POWER.getError()) {
                ret = -3;
            } else if (code == PrinterResult.ERROR_PRINTER_DRIVER_PRINT_OVERHEATED.getError()) {
                ret = -4;
            }
        } catch (Exception e) {
            ret = -1;
        } finally {
            // Runs on success and on exception, so the next job always starts from an empty
            // builder.
            mBuilder.clearBuilder();
        }
        return ret;

    }

    /**
     * 打印Bitmap
     *
     * @param bm 待打印的图片
     * @return int 结果码
     */
    public int printBitmap(Bitmap bm) {
        int ret = -6;
        if (mPrinterService == null) {
            return ret;
        }
        if (bm == null) {
            TYLog.e(TAG, "params is null !");
            ret = -5;
            return ret;
        }

        try {
            // Set inside the try so that an exception, caught silently below, still returns -1.
            ret = -1;
            PrinterResult result = null;
            // Each call prints exactly one bitmap, because the builder is cleared afterwards.
            ReceiptObject rec = mBuilder.writeToBuf(0, bm).build();
            result = mPrinterService.print(rec);
            int code = result.getError();
            result.getMessage();
            if (code == PrinterResult.PRINTER_OK.getError()) {
                ret = 0;
            } else if (code == PrinterResult.ERROR_PRINTER_DRIVER_OUT_OF_PAPER.getError()) {
                ret = -2;
            } else if (code == PrinterResult.ERROR_PRINTER_DRIVER_PRINT_LOW_POWER.getError()) {
                ret = -3;
            } else if (code == PrinterResult.ERROR_PRINTER_DRIVER_PRINT_OVERHEATED.getError()) {
                ret = -4;
            }

        } catch (Exception e) {
        } finally {
            mBuilder.clearBuilder();
        }
        return ret;
    }

    /**
     * 获取打印机状态
     *
     * @return int 结果码
     */
    public int getPrinterStatus() {
        // Reports only whether the service is bound and never queries the device, so paper, power
        // and heat problems show up only in the results of feedPaper and printBitmap.
        if (mPrinterService == null) {
            TYLog.e(TAG, "print service not bound !");
            return -6;
        } else {
            return 0;
        }
    }
}
