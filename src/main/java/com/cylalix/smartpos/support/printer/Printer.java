/*
 * Binds to the printer manager service by package and action and wraps its IPrinter binder behind
 * integer result codes. initPrinter starts the bind, and the PrinterInitListener is told true when
 * the connection arrives and false when it drops. Every print call depends on mPrinter, which
 * stays null until onServiceConnected runs. Device status codes pass through checkStatus so
 * callers see 0 for ready, -1 to -4 for failures, -5 for bad arguments and -6 for no connection.
 */
package com.cylalix.smartpos.support.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.cylalix.smartpos.typrintermanager.aidl.IPrinter;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

public class Printer {

    private final String TAG = "Printer";
    private final ServiceConnection conn;
    private final Context mContext;
    private PrinterInitListener mInitListener;
    /**
     * Null before connection, after disconnection and after releasePrinter; getPrinterStatus
     * returns -6 while it is null.
     */
    private IPrinter mPrinter;
    /**
     * True only when bindService reported success, so releasePrinter never unbinds a connection
     * that was not bound.
     */
    private boolean mBound;

    public Printer(Context context) {
        conn = new ServiceConnection() {
            public void onServiceDisconnected(ComponentName name) {
                TYLog.e(TAG, "onServiceDisconnected");
                // Clearing the binder makes later status checks report -6 until the service
                // reconnects and initPrinter's listener hears true again.
                mPrinter = null;
                if (mInitListener != null) {
                    mInitListener.onPrinterInit(false);
                }
            }

            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    TYLog.i(TAG, "onServiceConnected");
                    mPrinter = IPrinter.Stub.asInterface(service);
                    if (mInitListener != null) {
                        mInitListener.onPrinterInit(true);
                    }
                } catch (Exception e) {
                }
            }
        };
        mContext = context;
    }

    /**
     * @param initListener 初始化后的回调，当收到值为false时需重新初始化
     */
    public boolean initPrinter(PrinterInitListener initListener) {
        mInitListener = initListener;
        // Rebinding depends on mPrinter, not mBound, so a call made after bindService but before
        // onServiceConnected binds again.
        if (mPrinter == null) {
            TYLog.d(TAG, "print service bind");
            Intent intent = new Intent();
            intent.setPackage("com.cylalix.smartpos.typrintermanager");
            intent.setAction("com.cylalix.smartpos.typrintermanager.PRINT_SERVICE");
            // The application context keeps the binding independent of the caller's context. The
            // returned value only says the bind was accepted, and the listener reports the actual
            // connection later.
            boolean bound = mContext.getApplicationContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
            if (bound) {
                mBound = true;
            }
            return bound;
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
            mPrinter = null;
        } else {
            TYLog.w(TAG, "print service not bound");
        }
    }

    /**
     * 送纸
     *
     * @param nLine 送纸量
     * @return int 结果码
     */
    public int feedPaper(int nLine) {
        int ret = -1;
        // Checked before the service is touched, so a negative count returns -5 even when the
        // printer is not connected.
        if (nLine < 0) {
            TYLog.e(TAG, "params error !");
            ret = -5;
            return ret;
        }

        try {
            // Any non-zero status is returned unchanged and nothing is fed; for example device
            // status 1 becomes -2 through checkStatus.
            ret = getPrinterStatus();
            TYLog.i(TAG, "printer status : " + ret);
            if (ret == 0) {

                // startPrint runs before every service operation; getPrinterStatus has already
                // called it once in this method.
                mPrinter.startPrint();
                mPrinter.feedPaper(nLine);
                ret = 0;
                TYLog.i(TAG, "printService feedpaper success");
            }
        } catch (Exception e) {
            ret = -1;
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
        int ret = -1;
        if (bm == null) {
            TYLog.e(TAG, "params is null !");
            ret = -5;
            return ret;
        }
        try {
            // No connection or status check is made here, so a null mPrinter raises an exception
            // that is caught and reported as -1 rather than -6.
            mPrinter.startPrint();
            // The service's own result is returned as is, without the checkStatus mapping.
            ret = mPrinter.printBitmap(bm);
        } catch (Exception e) {
            ret = -1;
        }

        return ret;

    }


    /**
     * 获取打印机状态
     *
     * @return int 结果码
     */
    public int getPrinterStatus() {

        int ret = -6;
        if (mPrinter == null) {
            return ret;
        }
        ret = 0;
        try {
            mPrinter.startPrint();
            ret = mPrinter.getPrinterDeviceStatus();
        } catch (Exception e) {
            ret = -1;
        }
        // An exception from the service sets -1, which checkStatus leaves as -1.
        return checkStatus(ret);

    }

    /**
     * Maps raw device codes to this class's codes: 0 stays 0, -1 to -3 become -1, 1 becomes -2,
     * -11 becomes -3 and -12 becomes -4; any other value passes through unchanged.
     */
    private int checkStatus(int nStatus) {
        int ret = 0;
        switch (nStatus) {
            case 0:
                ret = 0;
                break;
            case -1:
            case -2:
            case -3:
                ret = -1;
                break;
            case 1:
                ret = -2;
                break;
            case -11:
                ret = -3;
                break;
            case -12:
                ret = -4;
                break;
            default:
                ret = nStatus;
                break;
        }
        return ret;
    }
}
