/*
 * Wraps a remote printer service reached over Android binder, so an app can set up, print and
 * query the printer through plain int return codes and OnPrinterCallback. Most public operations
 * read ServiceManager.getDeviceModel on each call and forward to one of two private variants: one
 * uses IServiceManagerF100 and IPrinterF100, the other IServiceManager and IPrinter. Each variant
 * looks up the service manager for the stored Context, asks it for the printer binder, wraps it
 * with Stub.asInterface and makes one remote call, so no printer proxy is kept between calls. A
 * missing manager or printer and a RemoteException are turned into ErrCode values or -1, depending
 * on the method. The print-style calls hand the service an IOnPrinterListener stub whose onSuccess
 * and onError are relayed to the caller's callback.
 */
package com.bellevan.library.smartpos.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.IServiceManagerF100;
import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.printer.ColumnInfo;
import com.bellevan.apiservice.aidl.printer.IOnPrinterListener;
import com.bellevan.apiservice.aidl.printer.IOnPrinterListenerF100;
import com.bellevan.apiservice.aidl.printer.IPrinter;
import com.bellevan.apiservice.aidl.printer.IPrinterF100;
import com.bellevan.apiservice.aidl.printer.StatusPrinter;
import com.bellevan.apiservice.aidl.printer.StatusPrinterF100;
import com.bellevan.library.smartpos.datautils.BytesTypeValue;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.List;

public class Printer {
    /**
     * Set once by the private constructor and then passed to every ServiceManager lookup. Because
     * the instance is never replaced in this class, the Context from the first successful
     * getInstance call is the one used afterwards.
     */
    Context context = null;
    /**
     * Lazily created shared instance, guarded by the class lock in getInstance and never cleared
     * here.
     */
    private static Printer instance = null;

    private Printer(Context context) {
        this.context = context;
    }

    /**
     * Returns null instead of throwing when ServiceManager.checkServiceManager reports false, so
     * callers must null-check the result. The check runs on every call, even after the instance
     * exists, so a later failed check returns null although the cached object stays. A later call
     * with a different Context gets back the first instance, still holding the first Context.
     */
    public static Printer getInstance(Context context) {
        Printer printer;
        // Locking on the class makes the check-then-create step atomic, so two threads racing into
        // the first call end up with the same object.
        synchronized (Printer.class) {
            if (ServiceManager.checkServiceManager(context)) {
                if (instance == null) {
                    instance = new Printer(context);
                }
                printer = instance;
            } else {
                printer = null;
            }
        }
        return printer;
    }


    /**
     * Template for every IPrinter-side variant below: fetch IServiceManager, get the printer
     * binder, wrap it and make one call. A null manager or a null interface returns
     * ERR_SERVICE_NOT_CONNECTED without calling the printer, and a RemoteException from getPrinter
     * or from the call itself returns ERR_SDK_REMOTE_EXCEPTION. The lookup is repeated on each
     * call because nothing is cached.
     */
    private int open_F200() {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            // Stub.asInterface returns null for a null binder, so a manager that has no printer to
            // hand out is caught by the following check.
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // The service's code is passed back unchanged. Elsewhere in this class a zero code is
            // treated as success, for example when getStatus decides whether to copy the status
            // fields.
            return printer.open();
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * Same flow as open_F200, but through the IServiceManagerF100 and IPrinterF100 types. Those
     * AIDL types are distinct from the IPrinter ones, so each operation has one variant per
     * interface.
     */
    private int open_F100() {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.open();
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 打开打印机
     */
    public int open() {
        // 设备型号 1 走 F100 接口，其余走 F200 接口
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            // The model is read again on every call rather than fixed at construction, so the
            // branch follows whatever ServiceManager reports at that moment.
            return open_F100();
        } else {
            return open_F200();
        }
    }


    private int close_F200() {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.close();
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    private int close_F100() {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.close();
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 关闭打印机
     */
    public int close() {
        // Nothing in this class records whether open succeeded, so close is forwarded on either
        // model regardless of earlier results.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return close_F100();
        } else {
            return close_F200();
        }
    }


    /**
     * Takes no arguments. Any state this call sets lives in the remote service, not in this
     * object.
     */
    private int startCaching_F200() {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.startCaching();
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    private int startCaching_F100() {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.startCaching();
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 开始缓存
     */
    public int startCaching() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return startCaching_F100();
        } else {
            return startCaching_F200();
        }
    }

    /**
     * gray is forwarded without a range check, so any limit is enforced by the service, and its
     * code comes back as the result.
     */
    private int setGray_F200(int gray) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setGray(gray);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    private int setGray_F100(int gray) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setGray(gray);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 设置打印灰度
     *
     * @param gray 灰度值
     */
    public int setGray(int gray) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setGray_F100(gray);
        } else {
            return setGray_F200(gray);
        }
    }

    /**
     * Receives only bundles that passed the size check in setFont. The whole bundle is sent, so
     * any other keys the caller put in it reach the service as they are.
     */
    private int setFont_F200(Bundle bundle) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setFont(bundle);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    private int setFont_F100(Bundle bundle) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setFont(bundle);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 设置打印字体样式
     *
     * @param bundle 字体参数，size 最大值 380
     * @return size 超过 380 时返回 1
     */
    public int setFont(Bundle bundle) {
        // Runs before any remote lookup. Bundle.getInt yields 0 for a missing "size" key, so a
        // bundle without it passes. Size 380 goes through, while 381 returns 1. A null bundle
        // throws NullPointerException at this line.
        if (bundle.getInt("size") > 380) return 1;
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setFont_F100(bundle);
        } else {
            return setFont_F200(bundle);
        }
    }

    /**
     * Both spacings are forwarded as given, with character spacing first. Negative values are not
     * filtered on this side.
     */
    private int setSpace_F200(int charSpaceInPixel, int lineSpaceInPixel) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setSpace(charSpaceInPixel, lineSpaceInPixel);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    private int setSpace_F100(int charSpaceInPixel, int lineSpaceInPixel) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setSpace(charSpaceInPixel, lineSpaceInPixel);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 设置打印字间距行间距
     *
     * @param charSpaceInPixel 字间距
     * @param lineSpaceInPixel 行间距
     */
    public int setSpace(int charSpaceInPixel, int lineSpaceInPixel) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setSpace_F100(charSpaceInPixel, lineSpaceInPixel);
        } else {
            return setSpace_F200(charSpaceInPixel, lineSpaceInPixel);
        }
    }

    /**
     * Left and right margins are forwarded in that order, unvalidated. The service's code is
     * returned unchanged.
     */
    private int setMargin_F200(int leftMargin, int rightMargin) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setMargin(leftMargin, rightMargin);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    private int setMargin_F100(int leftMargin, int rightMargin) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setMargin(leftMargin, rightMargin);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 设置打印左右边界
     *
     * @param leftMargin  左边距
     * @param rightMargin 右边距
     */
    public int setMargin(int leftMargin, int rightMargin) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setMargin_F100(leftMargin, rightMargin);
        } else {
            return setMargin_F200(leftMargin, rightMargin);
        }
    }


    /**
     * style is an opaque int here, because this class defines no alignment constants. It reaches
     * the service unchanged.
     */
    private int setAlignStyle_F200(int style) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setAlignStyle(style);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    private int setAlignStyle_F100(int style) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setAlignStyle(style);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 设置打印字符对齐方式
     *
     * @param style 对齐方式
     */
    public int setAlignStyle(int style) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setAlignStyle_F100(style);
        } else {
            return setAlignStyle_F200(style);
        }
    }


    /**
     * Guards its own input: null returns ERR_SDK_INVALID_PARAMETER, and a text of 2048 or more
     * characters returns 1, both without contacting the service. A text of exactly 2047 characters
     * is sent.
     */
    private int printStr_F200(String text) {
        if (text == null) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        } else if (text.length() > 2048 - 1) {
            return 1;
        }

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printStr(text);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * Adds no checks of its own and relies on printStr having already rejected null and overlong
     * strings before dispatch.
     */
    private int printStr_F100(String text) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printStr(text);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 打印字符串
     *
     * @param str 要打印的字符串，最长 2047 个字符
     */
    public int printStr(String str) {
        // Both checks run before the model dispatch, so neither private variant receives a null or
        // a 2048-character string through this entry point, and both models share one limit.
        if (str == null) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        } else if (str.length() > 2048 - 1) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printStr_F100(str);
        } else {
            return printStr_F200(str);
        }
    }

    /**
     * The Bitmap is handed to the binder call as it is. No null check or scaling happens on this
     * side.
     */
    private int printBmp_F200(Bitmap bmp) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printBmp(bmp);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    private int printBmp_F100(Bitmap bmp) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printBmp(bmp);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 打印位图
     *
     * @param bmp Bitmap对象
     */
    public int printBmp(Bitmap bmp) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printBmp_F100(bmp);
        } else {
            return printBmp_F200(bmp);
        }
    }


    /**
     * pData and widthInPixel go to the service unchanged. A null array is not rejected here.
     */
    private int printQRCode_F200(byte[] pData, int widthInPixel) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printQRCode(pData, widthInPixel);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    private int printQRCode_F100(byte[] pData, int widthInPixel) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printQRCode(pData, widthInPixel);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 打印QRCode
     *
     * @param pData         QR数据
     * @param widthInPixel  宽度
     */
    public int printQRCode(byte[] pData, int widthInPixel) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printQRCode_F100(pData, widthInPixel);
        } else {
            return printQRCode_F200(pData, widthInPixel);
        }
    }


    /**
     * A null callback makes the call a silent no-op: nothing is printed and no error is reported.
     * A RemoteException from print or printWithFeed is reported through onError with -536674302.
     */
    private void print_F200(int blankLines, OnPrinterCallback printerCallback) {
        if (printerCallback == null) {
            return;
        }

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            if (blankLines > 0) {
                // Only a positive count selects printWithFeed. Zero or a negative value falls
                // through to plain print, which is how print shares this method by passing 0.
                printer.printWithFeed(blankLines, new IOnPrinterListener.Stub() {
                    @Override
                    public void onSuccess() throws RemoteException {
                        // These listener methods are entered when the service calls back over
                        // binder, normally on a binder thread rather than the caller's thread. The
                        // log line is written before the user callback runs.
                        SentryLogcatAdapter.e("SP_FUNC", "onSuccess");
                        printerCallback.onSuccess();
                    }

                    @Override
                    public void onError(int code) throws RemoteException {
                        SentryLogcatAdapter.e("SP_FUNC", "onError=" + code);
                        printerCallback.onError(code);
                    }
                });
            } else {
                printer.print(new IOnPrinterListener.Stub() {
                    @Override
                    public void onSuccess() throws RemoteException {
                        SentryLogcatAdapter.e("SP_FUNC", "onSuccess");
                        printerCallback.onSuccess();
                    }

                    @Override
                    public void onError(int code) throws RemoteException {
                        SentryLogcatAdapter.e("SP_FUNC", "onError=" + code);
                        printerCallback.onError(code);
                    }
                });
            }
        } catch (RemoteException e) {
            // Reached when getPrinter or the outgoing print or printWithFeed call throws. Results
            // reported later by the service arrive through the stub's onError instead.
            printerCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /**
     * blankLines is not forwarded: this path always uses plain print, so printWithFeed on model 1
     * adds no blank lines here. The null-callback and RemoteException rules of
     * print_F200 apply here too.
     */
    private void print_F100(int blankLines, OnPrinterCallback printerCallback) {
        if (printerCallback == null) {
            return;
        }

        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // The F100 listener stub relays onSuccess and onError to the caller's callback without
            // the logging done on the other path.
            printer.print(new IOnPrinterListenerF100.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    printerCallback.onSuccess();
                }

                @Override
                public void onError(int code) throws RemoteException {
                    printerCallback.onError(code);
                }
            });
        } catch (RemoteException e) {
            printerCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /**
     * 真正打印数据
     */
    public void print(OnPrinterCallback printerCallback) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            // Passes zero lines so that print_F200 takes its plain print branch instead of
            // printWithFeed.
            print_F100(0, printerCallback);
        } else {
            print_F200(0, printerCallback);
        }
    }

    /**
     * 真正打印数据，带空行
     *
     * @param blankLines 空行数
     */
    public void printWithFeed(int blankLines, OnPrinterCallback printerCallback) {
        // The count reaches print_F200 unchanged there, where 0 or a negative value behaves
        // exactly like print.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            print_F100(blankLines, printerCallback);
        } else {
            print_F200(blankLines, printerCallback);
        }
    }


    /**
     * A negative count returns 1 before any lookup. Zero is still forwarded to the service.
     */
    private int feed_F200(int lines) {
        if (lines < 0) {
            return 1;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.feed(lines);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * Same negative-count guard as feed_F200, so on both models feed(-1) returns 1 and feed(0)
     * reaches the service.
     */
    private int feed_F100(int lines) {
        if (lines < 0) {
            return 1;
        }
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.feed(lines);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 走纸
     *
     * @param lines 走纸行数
     */
    public int feed(int lines) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return feed_F100(lines);
        } else {
            return feed_F200(lines);
        }
    }


    /**
     * Out-parameter pattern: the service fills a fresh status object, and only when it returns 0
     * are the values copied into the caller's PrintStatus. On any other code the caller's object
     * keeps its previous contents. A null printStatus returns 1 without a remote call.
     */
    private int getStatus_F200(PrintStatus printStatus) {
        if (printStatus == null) {
            return 1;
        }

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // A separate parcelable StatusPrinter is filled because the binder call takes that
            // type, not PrintStatus. The fields are then copied across one by one.
            StatusPrinter status = new StatusPrinter();
            int iRet = printer.getStatus(status);
            if (iRet == 0) {
                printStatus.setmGray(status.getmGray());
                printStatus.setmIsHavePaper(status.getmIsHavePaper());
                printStatus.setmTemperature(status.getmTemperature());
                // Low-battery state is copied only on this path. getStatus_F100 does not set it,
                // so on that model the field of PrintStatus keeps whatever value it had.
                printStatus.setmIsLowBattery(status.getmIsLowBaterry());
            }
            return iRet;
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * Mirrors getStatus_F200 with StatusPrinterF100, copying gray, paper and temperature after a
     * zero return.
     */
    private int getStatus_F100(PrintStatus printStatus) {
        if (printStatus == null) {
            return 1;
        }

        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            StatusPrinterF100 status = new StatusPrinterF100();
            int iRet = printer.getStatus(status);
            if (iRet == 0) {
                printStatus.setmGray(status.getmGray());
                printStatus.setmIsHavePaper(status.getmIsHavePaper());
                printStatus.setmTemperature(status.getmTemperature());
            }
            return iRet;
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * 获取设备状态信息
     *
     * @param printStatus 设备状态信息
     */
    public int getStatus(PrintStatus printStatus) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getStatus_F100(printStatus);
        } else {
            return getStatus_F200(printStatus);
        }
    }


    /**
     * One int carries both results and errors: the length the service wrote into param[0] on
     * success, -1 on a nonzero service code or a RemoteException, and ERR_SERVICE_NOT_CONNECTED
     * when the manager or printer is missing.
     */
    private int getUsedPaperLenManage_F200() {
        int printerUsedReal = -1;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // param is a one-element array the service writes into. Its value is read only after a
            // zero return, so printerUsedReal stays -1 otherwise.
            int[] param = new int[1];
            int iRet = printer.usedPaperLenManage(0, param);

            if (iRet == 0) {
                printerUsedReal = param[0];
            }
        } catch (RemoteException e) {
            return -1;
        }
        return printerUsedReal;
    }

    private int getUsedPaperLenManage_F100() {
        int printerUsedReal = -1;
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            int[] param = new int[1];
            int iRet = printer.usedPaperLenManage(0, param);

            if (iRet == 0) {
                printerUsedReal = param[0];
            }
        } catch (RemoteException e) {
            return -1;
        }
        return printerUsedReal;
    }

    /**
     * 获取打印机实际使用打印长度
     *
     * @return 已使用长度，失败返回 -1
     */
    public int getUsedPaperLenManage() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return getUsedPaperLenManage_F100();
        } else {
            return getUsedPaperLenManage_F200();
        }
    }

    /**
     * Unlike the earlier variants, a RemoteException here yields -1 rather than
     * ERR_SDK_REMOTE_EXCEPTION, so callers checking for that constant will not see it from this
     * method.
     */
    private int setBckColor_F200(boolean IsReverse) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setBckColor(IsReverse);
        } catch (RemoteException e) {
            return -1;
        }
    }

    private int setBckColor_F100(boolean IsReverse) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setBckColor(IsReverse);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * 反色打印
     *
     * @param IsReverse 是否反色
     */
    public int setBckColor(boolean IsReverse) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setBckColor_F100(IsReverse);
        } else {
            return setBckColor_F200(IsReverse);
        }
    }

    /**
     * Vertical printing is the service's printStrRotate with the angle fixed at 90.0f. No other
     * angle is reachable through this class.
     */
    private int printStrVertical_F200(String str) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printStrRotate(90.0f, str);
        } catch (RemoteException e) {
            return -1;
        }
    }

    private int printStrVertical_F100(String str) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printStrRotate(90.0f, str);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * 竖排打印（旋转 90 度）
     *
     * @param str 字符串
     */
    public int printStrVertical(String str) {
        // Applies the same null check and 2047-character limit as printStr before the model
        // dispatch. A 2048-character string returns ERR_SDK_INVALID_PARAMETER without any lookup.
        if (str == null) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        } else if (str.length() > 2048 - 1) {
            return ErrCode.ERR_SDK_INVALID_PARAMETER;
        }

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printStrVertical_F100(str);
        } else {
            return printStrVertical_F200(str);
        }
    }

    /**
     * Coordinates are forwarded to printMoveTo as left then top. A RemoteException yields -1.
     */
    private int moveTo_F200(int leftMarginInDot, int topMarginInDot) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printMoveTo(leftMarginInDot, topMarginInDot);
        } catch (RemoteException e) {
            return -1;
        }
    }

    private int moveTo_F100(int leftMarginInDot, int topMarginInDot) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printMoveTo(leftMarginInDot, topMarginInDot);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * 打印坐标定位
     *
     * @param leftMarginInDot 左边距
     * @param topMarginInDot  上边距
     */
    public int moveTo(int leftMarginInDot, int topMarginInDot) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return moveTo_F100(leftMarginInDot, topMarginInDot);
        } else {
            return moveTo_F200(leftMarginInDot, topMarginInDot);
        }
    }

    /**
     * The data array and the settings bundle go through unchanged, and the bundle's keys are
     * interpreted only by the service. A RemoteException yields -1.
     */
    private int printQRCodeEx_F200(byte[] data, Bundle qrcodeSetting) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printQRCodeEx(data, qrcodeSetting);
        } catch (RemoteException e) {
            return -1;
        }
    }

    private int printQRCodeEx_F100(byte[] data, Bundle qrcodeSetting) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printQRCodeEx(data, qrcodeSetting);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * 根据指定参数打印二维码
     *
     * @param qrCodeData     二维码数据
     * @param qrcodeSettings 二维码设置
     */
    public int printQRCodeEx(byte[] qrCodeData, Bundle qrcodeSettings) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printQRCodeEx_F100(qrCodeData, qrcodeSettings);
        } else {
            return printQRCodeEx_F200(qrCodeData, qrcodeSettings);
        }
    }

    /**
     * On model F100 this returns ERR_NOT_SUPPORTED before any lookup. Other models go straight to
     * IPrinter without a private variant. timeout and method are passed through, and a
     * RemoteException yields -1.
     */
    public int detectBlackMark(int timeout, int method) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_NOT_SUPPORTED;
        }

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.detectBlackMark(timeout, method);
        } catch (RemoteException e) {
            return -1;
        }
    }


    /**
     * underline is forwarded as an int without mapping. The service defines what the values mean.
     */
    private int setFontStatus_F200(int underline) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setFontStatus(underline);
        } catch (RemoteException e) {
            return -1;
        }
    }

    private int setFontStatus_F100(int underline) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setFontStatus(underline);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * 设置字符下划线
     *
     * @param underline 下划线状态
     */
    public int setFontStatus(int underline) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setFontStatus_F100(underline);
        } else {
            return setFontStatus_F200(underline);
        }
    }

    /**
     * The flag is forwarded as is. A RemoteException yields -1 on both model paths.
     */
    private int setDoubleStatus_F200(boolean mbDouble) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setDoubleStatus(mbDouble);
        } catch (RemoteException e) {
            return -1;
        }
    }

    private int setDoubleStatus_F100(boolean mbDouble) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.setDoubleStatus(mbDouble);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * 设置字符放大两倍
     *
     * @param mbDouble 是否放大两倍
     */
    public int setDoubleStatus(boolean mbDouble) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return setDoubleStatus_F100(mbDouble);
        } else {
            return setDoubleStatus_F200(mbDouble);
        }
    }

    /**
     * Dispatches like the other operations. All five arguments, including any null strings, reach
     * the service unchanged through the chosen variant.
     */
    public int printThreeStrInOneLine(int columnWidth, int mode, String str1,
                                      String str2, String str3) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return printThreeStrInOneLine_F100(columnWidth, mode, str1, str2, str3);
        } else {
            return printThreeStrInOneLine_F200(columnWidth, mode, str1, str2, str3);
        }
    }

    private int printThreeStrInOneLine_F200(int columnWidth, int mode, String str1,
                                            String str2, String str3) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printThreeStrInOneLine(columnWidth, mode, str1, str2,
                    str3);
        } catch (RemoteException e) {
            return -1;
        }
    }

    private int printThreeStrInOneLine_F100(int columnWidth, int mode, String str1,
                                            String str2, String str3) {
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printThreeStrInOneLine(columnWidth, mode, str1, str2,
                    str3);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * 单行多列打印，仅 F200 支持
     *
     * @return 列表为空时返回 1
     */
    public int printMultiStringInLine(List<PrinterColumnInfo> list) {
        // Model F100 returns ERR_SERVICE_NOT_CONNECTED here without attempting a lookup.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_SERVICE_NOT_CONNECTED;
        }

        if (list != null) {
            // A new list of AIDL ColumnInfo objects is built because the binder call takes that
            // parcelable type rather than PrinterColumnInfo.
            List<ColumnInfo> params = new ArrayList<ColumnInfo>();
            // Each non-null entry is copied field by field and null entries are skipped, so a list
            // of [a, null, b] sends two columns. A non-null empty list still reaches the service,
            // with zero columns.
            for (PrinterColumnInfo item : list) {
                if (item != null) {
                    ColumnInfo param = new ColumnInfo();
                    param.setAlignMode(item.getAlignMode());
                    param.setColumnSpace(item.getColumnSpace());
                    param.setColumnWidth(item.getColumnWidth());
                    param.setText(item.getText());
                    params.add(param);
                }
            }

            return printMultiStringInLine_F200(params);
        } else {
            // Reached only for a null list. An empty list takes the branch above and is forwarded.
            return 1;
        }
    }

    private int printMultiStringInLine_F200(List<ColumnInfo> list) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printMultiStringInLine(list);
        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * 数据打印命令回传，仅设备型号 0 支持
     */
    public int getPrintData(BytesTypeValue value) {
        // Runs only on model DEVICE_MODE_F200. Any other model returns ERR_SDK_REMOTE_EXCEPTION
        // without a remote call.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F200) {
            return getPrintData_F200(value);
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    /**
     * A null value returns 1 before any lookup. A RemoteException is logged under the tag
     * "RemoteException111" and returns -1.
     */
    private int getPrintData_F200(BytesTypeValue value) {
        if (value == null) {
            return 1;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // The service fills tmp, and its data is handed to the caller's value only on a zero
            // return, so a failed call leaves value as it was.
            BytesValue tmp = new BytesValue();
            int ret = printer.getPrintData(tmp);
            if (ret == 0) {
                value.setData(tmp.getData());
            }
            return ret;
        } catch (RemoteException e) {
            SentryLogcatAdapter.e("RemoteException111", e.toString());
            return -1;
        }
    }

    /**
     * 直接下发打印指令，仅设备型号 0 支持
     */
    public void setPrintData(byte[] data, OnPrinterCallback printerCallback) {
        // On other models nothing happens and the callback is never invoked, so a caller waiting
        // on it would wait indefinitely there.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F200) {
            setPrintData_F200(data, printerCallback);
        }
    }

    /**
     * A null callback is a silent no-op. A RemoteException is reported through onError with
     * -536674302.
     */
    private void setPrintData_F200(byte[] data, OnPrinterCallback printerCallback) {
        if (printerCallback == null) {
            return;
        }

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // data is sent without a check, including null. The outcome is reported only through
            // the stub's callbacks, never as a return value.
            printer.setPrintData(data, new IOnPrinterListener.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    printerCallback.onSuccess();
                }

                @Override
                public void onError(int code) throws RemoteException {
                    printerCallback.onError(code);
                }
            });

        } catch (RemoteException e) {
            printerCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /**
     * 按附加参数打印位图
     *
     * @param bmp    位图
     * @param bundle 打印参数
     */
    public int printBmpEx(Bitmap bmp, Bundle bundle) {
        // No model dispatch: this always goes through IServiceManager and IPrinter. Not-connected
        // and RemoteException map to the usual two codes.
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.printBmpEx(bmp, bundle);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * Model 1 goes to the F100 variant and every other model to printRemaining_F200.
     */
    public void printRemaining(OnPrinterCallback printerCallback) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            printRemaining_F100(printerCallback);
        } else {
            printRemaining_F200(printerCallback);
        }
    }

    /**
     * 打开打印机并打印剩余数据
     *
     * @param printerCallback 打印结果回调
     */
    private void printRemaining_F200(OnPrinterCallback printerCallback) {
        // A null callback is a silent no-op. A RemoteException from either open or printRemaining
        // is reported through onError with -536674302.
        if (printerCallback == null) {
            return;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            // open runs first and its return code is not inspected, so printRemaining is attempted
            // whatever open returned. A RemoteException from open skips printRemaining and reaches
            // the catch.
            printer.open();
            printer.printRemaining(new IOnPrinterListener.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    printerCallback.onSuccess();
                }

                @Override
                public void onError(int code) throws RemoteException {
                    printerCallback.onError(code);
                }
            });

        } catch (RemoteException e) {
            printerCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    private void printRemaining_F100(OnPrinterCallback printerCallback) {
        if (printerCallback == null) {
            return;
        }
        try {
            IServiceManagerF100 serviceManager = ServiceManager.getServiceManagerF100(context);
            if (serviceManager == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinterF100 printer = IPrinterF100.Stub.asInterface(binder);
            if (printer == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            // Same open-then-printRemaining order as the F200 variant, using the F100 listener
            // type, whose stub only relays to the callback.
            printer.open();
            printer.printRemaining(new IOnPrinterListenerF100.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    printerCallback.onSuccess();
                }

                @Override
                public void onError(int code) throws RemoteException {
                    printerCallback.onError(code);
                }
            });
        } catch (RemoteException e) {
            printerCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    private int getShutdownPrintData(int lines, BytesTypeValue value) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F200) {
            getShutdownPrintData_F200(lines, value);
        }
        return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
    }

    private int getShutdownPrintData_F200(int lines, BytesTypeValue value) {
        if (value == null) {
            return 1;
        }
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            if (IPrinter.Stub.asInterface(serviceManager.getPrinter()) == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            new BytesValue();
            return -1;
        } catch (RemoteException e) {
            SentryLogcatAdapter.e("RemoteException111", e.toString());
            return -1;
        }
    }

    /**
     * 在指定row,col显示字符
     *
     * @param row 行
     * @param str 字符串
     * @param col 列
     */
    public int showLineText(int row, String str, int col) {
        // Goes straight to IPrinter with no model check, and the last two arguments are fixed at
        // 1. A RemoteException returns ERR_SERVICE_NOT_CONNECTED, the same code as a missing
        // service, so callers cannot tell these cases apart.
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            return printer.showLineText(row, str, col, 1, 1);
        } catch (RemoteException e) {
            return ErrCode.ERR_SERVICE_NOT_CONNECTED;
        }
    }

    /**
     * 液晶屏闪烁测试
     *
     * @param time 闪烁参数
     */
    public int setLCDFlicker(int time) {
        // Here a missing manager or printer returns ERR_SDK_REMOTE_EXCEPTION instead of
        // ERR_SERVICE_NOT_CONNECTED, so all three local failure paths share one code.
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }

            return printer.setLCDTest(time);
        } catch (RemoteException e) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * Model F100 returns ERR_SDK_REMOTE_EXCEPTION without a lookup. Otherwise an empty Bundle is
     * sent to printBmpSpecial, so the service receives no keys at all.
     */
    public int printStrSpecial() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        } else {
            try {
                IServiceManager serviceManager = ServiceManager.getServiceManager(context);
                if (serviceManager == null) {
                    return ErrCode.ERR_SERVICE_NOT_CONNECTED;
                }

                IBinder binder = serviceManager.getPrinter();
                IPrinter printer = IPrinter.Stub.asInterface(binder);
                if (printer == null) {
                    return ErrCode.ERR_SERVICE_NOT_CONNECTED;
                }
                Bundle bundle = new Bundle();

                return printer.printBmpSpecial(bundle);
            } catch (RemoteException e) {
                return -1;
            }
        }
    }


    /**
     * 点阵打印字符
     *
     * @param data       输入字符/汉字
     * @param charLocale 输入语言参数
     * @param fontSize   输入字号参数
     * @return 错误码
     */
    public int printStrLattice(String data, PrintLanguage charLocale, PrintFontSize fontSize, int intervalX, int intervalY) {
        // ret starts as ERR_SDK_REMOTE_EXCEPTION and is overwritten only by a completed
        // printStrLattice call, so a swallowed RemoteException surfaces as that initial value.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            // Null enums are grouped with a missing printer and return ERR_SERVICE_NOT_CONNECTED.
            // Checking them here also keeps the switches below from throwing NullPointerException,
            // which a switch on a null enum would do.
            if (printer == null || fontSize == null || charLocale == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            int lineWidth;

            // Maps the enum to the integer sent under "size": FONT_SIZE_24 gives 2, FONT_SIZE_32
            // 3, FONT_SIZE_40 4, FONT_SIZE_48 5, and any other constant falls to 1.
            switch (fontSize) {
                case FONT_SIZE_24:
                    lineWidth = 2;
                    break;
                case FONT_SIZE_32:
                    lineWidth = 3;
                    break;
                case FONT_SIZE_40:
                    lineWidth = 4;
                    break;
                case FONT_SIZE_48:
                    lineWidth = 5;
                    break;
                default:
                    lineWidth = 1;
                    break;
            }

            int lang;
            // CHAR_CN becomes 1 and every other locale 0, sent under "language".
            switch (charLocale) {
                case CHAR_CN:
                    lang = 1;
                    break;
                default:
                    lang = 0;
            }
            // The keys are fixed strings, so renaming one here changes what the service receives.
            // intervalX and intervalY go in unchanged as "scaleX" and "scaleY", and data is not
            // null-checked.
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            bundle.putInt("language", lang);
            bundle.putInt("size", lineWidth);
            bundle.putInt("scaleX", intervalX);
            bundle.putInt("scaleY", intervalY);
            ret = printer.printStrLattice(bundle);
        } catch (RemoteException ignored) {
        }
        return ret;
    }

    /**
     * 点阵打印图片
     *
     * @param bitmap 传入的bitmap
     */
    public int printBmpLattice(Bitmap bitmap, int compressionMode, int voltage) {
        // The catch covers any Exception, not only RemoteException, so even a runtime failure in
        // the call returns the initial ERR_SDK_REMOTE_EXCEPTION. A null bitmap returns
        // ERR_SERVICE_NOT_CONNECTED before the bundle is built.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null || bitmap == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("width", compressionMode);
            bundle.putInt("height", voltage);
            ret = printer.printBmpLattice(bitmap, bundle);
        } catch (Exception ignored) {
        }
        return ret;
    }

    /**
     * 点阵驱动打印条码/二维码
     *
     * @param data   条码数据
     * @param format 条码格式
     * @param width  目标位图的宽度
     * @param height 目标位图的高度
     * @return 错误码
     */
    public int printQRCodeLattice(String data, PrintBarcodeFormat format, int width, int height) {
        // As in printBmpLattice, any Exception is swallowed and the initial
        // ERR_SDK_REMOTE_EXCEPTION returned. A null format is rejected with
        // ERR_SERVICE_NOT_CONNECTED before the switch.
        int ret = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null || format == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            int type;
            // CODE_128 maps to mode 1 and PDF_417 to 2. Any other format gives 0, and a null
            // format cannot reach this switch.
            switch (format) {
                case CODE_128:
                    type = 1;
                    break;
                case PDF_417:
                    type = 2;
                    break;
                default:
                    type = 0;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("mode", type);
            bundle.putInt("width", width);
            bundle.putInt("height", height);
            // data is not checked on this side. It is sent next to the bundle holding mode, width
            // and height.
            ret = printer.printQRCodeLattice(data, bundle);
        } catch (Exception ignored) {
        }
        return ret;
    }

    /**
     * 刷新打印点阵小票数据
     *
     * @param printerCallback 点阵打印结果回调
     */
    public void printLattice(OnPrinterCallback printerCallback) {
        // A null callback is a silent no-op. A RemoteException is reported through onError with
        // -536674302. Both outcomes are logged under "SP_FUNC" before the callback runs, as
        // in print.
        if (printerCallback == null) {
            return;
        }

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                printerCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // Unlike print, there is no model dispatch and no feed variant, and the
            // IOnPrinterListener stub is used on every device model.
            printer.printLattice(new IOnPrinterListener.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    SentryLogcatAdapter.e("SP_FUNC", "onSuccess");
                    printerCallback.onSuccess();
                }

                @Override
                public void onError(int code) throws RemoteException {
                    SentryLogcatAdapter.e("SP_FUNC", "onError=" + code);
                    printerCallback.onError(code);
                }
            });

        } catch (RemoteException e) {
            printerCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
        }
    }

    /**
     * 切刀控制
     *
     * @param mode 刀模式
     */
    public int setPrinterCutting(int mode) {
        // Like setLCDFlicker, every failure detected on this side returns
        // ERR_SDK_REMOTE_EXCEPTION. mode is forwarded unchanged to setPrinterCutting.
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            IBinder binder = serviceManager.getPrinter();
            IPrinter printer = IPrinter.Stub.asInterface(binder);
            if (printer == null) {
                return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            }
            return printer.setPrinterCutting(mode);
        } catch (RemoteException ignored) {
            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }
}
