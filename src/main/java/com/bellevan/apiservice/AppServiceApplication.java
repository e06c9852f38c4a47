package com.bellevan.apiservice;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import com.bellevan.apiservice.util.DeviceType;
import com.bellevan.apiservice.util.SpUtil;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Application of the terminal service. It keeps one open connection for each known USB accessory
 * (opened when permission is granted, closed on detach), follows the charging state, switches the
 * scanner mode, and powers the USB link down 100 s after a printer connects unless it charges.
 */
public class AppServiceApplication extends Application {
    /**
     * Broadcast that sets scan mode; its extra "scan_state" is "SCAN" or "UNSCAN".
     */
    public static final String ACTION_SCAN_CODE = "com.bellevan.apiservice.SCAN_CODE";
    /**
     * Broadcast that makes the service reload the reader and printer configuration.
     */
    public static final String ACTION_STORM_CONFIG = "com.bellevan.apiservice.STORM_CONFIG";

    public static Context context;

    public static UsbDeviceConnection usbDeviceThree;
    public static UsbDeviceConnection usbDevicePrinter;
    public static UsbDeviceConnection usbDeviceDock;
    public static UsbDeviceConnection usbDeviceConnectionCode;
    public static UsbDeviceConnection usbDevicePulsed;
    public static UsbDeviceConnection usbDeviceFillLight;

    /**
     * 1 while the scanner of an F600 printer base is in use.
     */
    public static int isScan = 0;
    public static boolean isUsbLowSpeedPrinter = false;
    public static boolean isSwitching = false;
    public static boolean isCharging = false;
    public static long startTime;

    private static Handler handler;

    UsbManager usbManager;
    /**
     * Registered with the first permission request still unanswered and unregistered by itself
     * when the answer to the last one comes.
     */
    final BroadcastReceiver usbReceiver = new AppServiceApplication$3(this);
    /**
     * Permission requests whose answer has not come yet.
     */
    int pendingPermissions;
    private SpConfig spConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        handler = new AppServiceApplication$1();
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        DeviceConfig.getInstance().initialize();
        getStormSpConfig();

        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(new AppServiceApplication$2(this), usbFilter);
        registerReceiver(new AppServiceApplication$5(this), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        registerReceiver(new AppServiceApplication$ScanCodeReceiver(), new IntentFilter(ACTION_SCAN_CODE));
        registerReceiver(new AppServiceApplication$StormBroadCastReceiver(this), new IntentFilter(ACTION_STORM_CONFIG));
    }

    /**
     * Opens the device and keeps the connection in the field for its type. A printer also starts
     * the 100 s power-down timer unless the terminal is charging.
     */
    void addDevice(UsbDevice usbDevice) {
        if (usbDevice == null) {
            return;
        }
        DeviceType type = DeviceType.getTypeByProductId(usbDevice.getProductId(), usbDevice.getVendorId());
        if (type == null) {
            return;
        }
        UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
        SentryLogcatAdapter.e("AppServerApplication", "addDevice " + type + " connection = " + connection);
        if (connection == null) {
            return;
        }
        if (type.isPrinter()) {
            usbDevicePrinter = connection;
            if (!isCharging) {
                startTime();
            }
            return;
        }
        switch (type) {
            case USB_THREE:
                usbDeviceThree = connection;
                break;
            case USB_SCAN_CODE:
                usbDeviceConnectionCode = connection;
                break;
            case USB_F360_6:
            case USB_F360_7:
                usbDevicePulsed = connection;
                break;
            case USB_17A:
                usbDeviceFillLight = connection;
                break;
            case USB_DOCK_MASTER:
                usbDeviceDock = connection;
                break;
            default:
                connection.close();
                break;
        }
    }

    /**
     * Records the start on the main thread and starts the watcher that powers the link down.
     */
    static void startTime() {
        startTime = android.os.SystemClock.elapsedRealtime();
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
        new Thread(new AppServiceApplication$4()).start();
    }

    /**
     * Reloads which reader and printer each slot uses from the stored settings.
     */
    SpConfig getStormSpConfig() {
        SpConfig config = new SpConfig();
        config.ICC = SpUtil.getStormConfig("ICC");
        config.PICC = SpUtil.getStormConfig("PICC");
        config.MSR = SpUtil.getStormConfig("MSR");
        config.Printer = SpUtil.getStormConfig("Printer");
        spConfig = config;
        return config;
    }
}
