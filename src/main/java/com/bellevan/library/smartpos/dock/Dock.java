/*
 * Wraps the remote dock service behind a process-wide singleton. Each public call becomes one IPC
 * on the IDock interface and returns its integer status. Every int method follows the same path.
 * It rejects empty input with 1 where it takes any, fetches the service manager from
 * ServiceManager, binds the dock stub through IDock.Stub.asInterface, and then forwards the call.
 * A missing manager or stub yields ERR_SERVICE_NOT_CONNECTED, and a RemoteException is swallowed
 * so that the preset ERR_SDK_REMOTE_EXCEPTION is returned. Font loading is the one asynchronous
 * path: it reports through an OnLoadFondDataListener instead of a return value.
 */
package com.bellevan.library.smartpos.dock;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.dock.IDock;
import com.bellevan.apiservice.aidl.dock.ILoadFontDataListener;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;

import io.sentry.android.core.SentryLogcatAdapter;

public class Dock {
    /**
     * Context handed to ServiceManager on every call; it is the one passed when the singleton was
     * first built, and contexts given to later getInstance calls are ignored.
     */
    Context context;
    private static Dock instance;

    /**
     * 获取Dock实例
     */
    public static Dock getInstance(Context context) {
        // Locking on the class makes check-and-create atomic, so concurrent first calls still
        // build one instance. It returns null whenever checkServiceManager fails, even if an
        // instance already exists, so callers must null-check each result.
        synchronized (Dock.class) {
            if (ServiceManager.checkServiceManager(context)) {
                if (instance == null) {
                    instance = new Dock(context);
                }

                return instance;
            } else {
                return null;
            }
        }
    }

    private Dock(Context context) {
        this.context = context;
    }


    /**
     * Forwards to the dock's init and returns its status unchanged; no local state is set up, so
     * each repeated call reaches the service again.
     */
    public int init() {
        // Preset so that a RemoteException, swallowed by the empty catch below, falls through to
        // return this code; every other int method here uses the same pattern.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            // The manager and dock stub are fetched afresh on each call rather than cached, so
            // every call uses whatever binding ServiceManager holds at that moment.
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IDock dock = IDock.Stub.asInterface(serviceManager.getDock());
            if (dock == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = dock.init();
        } catch (RemoteException e) {
        }

        return result;
    }

    /**
     * @param qrData 跳到二维码界面并显示二维码
     */
    public int showQR(String qrData) {
        // Null or empty data returns 1 before any logging or service work.
        if (TextUtils.isEmpty(qrData)) {
            return 1;
        }
        // Logs the full QR payload at error level through the Sentry logcat adapter, before the
        // service is reached, so the line appears even when the call later fails.
        SentryLogcatAdapter.e("Dock", "  showQRData = " + qrData);

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IDock dock = IDock.Stub.asInterface(serviceManager.getDock());
            if (dock == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            // getBytes uses the platform default charset, UTF-8 on Android, so a three-character
            // Chinese string becomes 9 bytes. That byte count, not the character count, is sent as
            // the length.
            byte[] byteData = qrData.getBytes();
            if (byteData == null || byteData.length == 0) {
                return 1;
            }

            result = dock.showQR(byteData, byteData.length);
        } catch (RemoteException e) {
        }

        return result;
    }

    /**
     * @param text 跳到支付中界面并显示文本标题
     */
    public int showPaying(String text) {
        // Same guard and byte encoding as showQR, without the log line.
        if (TextUtils.isEmpty(text)) {
            return 1;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IDock dock = IDock.Stub.asInterface(serviceManager.getDock());
            if (dock == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            byte[] byteData = text.getBytes();
            if (byteData == null || byteData.length == 0) {
                return 1;
            }

            result = dock.showPaying(byteData, byteData.length);
        } catch (RemoteException e) {
        }

        return result;
    }

    /**
     * @param errorStr 跳到支付成功界面并显示文本
     */
    public int showPaySuc(String errorStr) {
        // Empty text returns 1; otherwise the text is encoded and sent like showPaying, but to
        // showPaySuc.
        if (TextUtils.isEmpty(errorStr)) {
            return 1;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IDock dock = IDock.Stub.asInterface(serviceManager.getDock());
            if (dock == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            byte[] byteData = errorStr.getBytes();
            if (byteData == null || byteData.length == 0) {
                return 1;
            }

            result = dock.showPaySuc(byteData, byteData.length);
        } catch (RemoteException e) {
        }

        return result;
    }

    /**
     * 显示Logo
     */
    public int showLogo() {
        // Takes no input, so the only failures are a missing binding or a remote error.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IDock dock = IDock.Stub.asInterface(serviceManager.getDock());
            if (dock == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = dock.showLogo();
        } catch (RemoteException e) {
        }

        return result;
    }


    /**
     * The adjust value is forwarded as is; no range check is made here.
     */
    public int showAdjust(int adjust) {
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IDock dock = IDock.Stub.asInterface(serviceManager.getDock());
            if (dock == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = dock.showAdjust(adjust);
        } catch (RemoteException e) {
        }

        return result;
    }


    /**
     * 开始扫描二维码
     *
     * @param timeout 超时时间
     */
    public int scanStart(int timeout) {
        // timeout goes to the service unchanged, with no local check on zero or negative values,
        // and the call returns only a status code.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IDock dock = IDock.Stub.asInterface(serviceManager.getDock());
            if (dock == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = dock.scanStart(timeout);
        } catch (RemoteException e) {
        }

        return result;
    }

    /**
     * 停止扫描
     */
    public int scanStop(int timeout) {
        // Also takes a timeout, which is passed through unchanged.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IDock dock = IDock.Stub.asInterface(serviceManager.getDock());
            if (dock == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = dock.scanStop(timeout);
        } catch (RemoteException e) {
        }

        return result;
    }

    /**
     * @param timeout 超时时间
     * @param bytes   二维码数据
     * @param length  获取二维码的长度
     */
    public int getScanData(int timeout, byte[] bytes, int[] length) {
        // Both arrays must be non-null and non-empty, or the call returns 1 without contacting the
        // service. They are handed to scanGetData as given.
        if (bytes == null || bytes.length == 0) {
            return 1;
        }

        if (length == null || length.length == 0) {
            return 1;
        }

        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IDock dock = IDock.Stub.asInterface(serviceManager.getDock());
            if (dock == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = dock.scanGetData(timeout, bytes, length);
        } catch (RemoteException e) {
        }

        return result;
    }

    /**
     * 下载字库图片
     *
     * @param listener
     * @param bitmap   图片
     */
    public void loadFontData(Bitmap bitmap, OnLoadFondDataListener listener) {
        // Reports only through the listener, never by return value. A null listener is accepted,
        // and every outcome is then silently dropped.
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                if (listener != null) {
                    listener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                }
                return;
            }

            IDock dock = IDock.Stub.asInterface(serviceManager.getDock());
            if (dock == null) {
                if (listener != null) {
                    listener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                }
                return;
            }
            // Wraps the caller's listener in an ILoadFontDataListener stub so the service can call
            // back across the process boundary. Each callback just forwards to the caller's
            // listener when one is present.
            dock.loadFontData(bitmap, new ILoadFontDataListener.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int error) throws RemoteException {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
        } catch (RemoteException e) {
            // A RemoteException is reported here as -1, unlike the int methods, which return
            // ERR_SDK_REMOTE_EXCEPTION.
            if (listener != null) {
                listener.onError(-1);
            }
        }
    }

    /**
     * @param left   X轴
     * @param top    Y轴
     * @param wight  宽度
     * @param height 高度
     */
    public int showPicturePosition(int left,int top,int wight,int height) {
        // The four values reach the service unchanged in left, top, wight, height order; no bounds
        // or sign check is done here.
        int result = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            IDock dock = IDock.Stub.asInterface(serviceManager.getDock());
            if (dock == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            result = dock.showPicturePosition(left,top,wight,height);
        } catch (RemoteException e) {
        }

        return result;
    }


}
