/*
 * Handles USB attach and detach broadcasts, classifying each device by product and vendor id
 * through DeviceType. On attach, a low-speed printer only sets
 * AppServiceApplication.isUsbLowSpeedPrinter, and any other recognised kind gets a permission
 * request whose result reaches application.usbReceiver. On detach, the static connection for that
 * kind is closed and set to null. Some printers get extra steps: the F600_7 changes system model
 * and paper settings, four printer kinds also drop the dock connection, and the F360 moves the
 * dock onto a socket or BLE link. Unrecognised devices are ignored in both cases.
 */
package com.bellevan.apiservice;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.ft.posservices.posmananger.jnihelper.LibConnectDevice;
import com.bellevan.apiservice.posmanagerImpl.printer.LowSpeedPrinter;
import com.bellevan.apiservice.posmanagerImpl.printer.Printer;
import com.bellevan.apiservice.service.BleMasterUtil;
import com.bellevan.apiservice.service.SocketClient;
import com.bellevan.apiservice.util.DeviceType;
import com.bellevan.apiservice.util.SpUtil;
import com.sun.jna.Pointer;

import io.sentry.android.core.SentryLogcatAdapter;

class AppServiceApplication$2 extends BroadcastReceiver {
    final AppServiceApplication application;

    AppServiceApplication$2(AppServiceApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SentryLogcatAdapter.e("AppServerApplication", "usbBroadcastReceiver =" + intent.getAction());
        // Intents that carry no UsbDevice extra are dropped before classification.
        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if (usbDevice == null) {
            return;
        }

        // This is null for ids that DeviceType does not know; attach then skips the permission
        // request and detach breaks out.
        DeviceType deviceType = DeviceType.getTypeByProductId(usbDevice.getProductId(), usbDevice.getVendorId());

        switch (intent.getAction()) {
            case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                if (deviceType != null) {
                    if (deviceType == DeviceType.USB_LOW_SPEED_PRINTER) {
                        AppServiceApplication.isUsbLowSpeedPrinter = true;
                        return;
                    }
                    // The permission result arrives as this broadcast and is handled by
                    // usbReceiver, which unregisters itself after the last awaited result. So the
                    // first attach with no result awaited registers it again, and it must be
                    // registered before requestPermission or the result could be missed.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(AppServiceApplication.context, 0, new Intent("com.android.usb.USB_PERMISSION"), 0);
                    // The filter also lists attach and detach, but usbReceiver acts only on the
                    // permission action.
                    IntentFilter filter = new IntentFilter("com.android.usb.USB_PERMISSION");
                    filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
                    filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
                    if (application.pendingPermissions++ == 0) {
                        application.registerReceiver(application.usbReceiver, filter);
                    }
                    // The answer comes back asynchronously through pendingIntent. Nothing is
                    // opened here, and a denied request leaves the device unopened.
                    application.usbManager.requestPermission(usbDevice, pendingIntent);
                }
                break;
            case UsbManager.ACTION_USB_DEVICE_DETACHED:
                if (deviceType == null) {
                    break;
                }
                // Each branch closes the matching static connection and nulls it, so later users
                // see it gone. The null checks make a second detach, or a detach for a device
                // never opened, a no-op.
                switch (deviceType) {
                    case USB_THREE:
                        if (AppServiceApplication.usbDeviceThree != null) {
                            AppServiceApplication.usbDeviceThree.close();
                            AppServiceApplication.usbDeviceThree = null;
                        }
                        break;
                    case USB_PRINTER:
                    case USB_PRINTER_NEW:
                    case USB_PRINTER_17B:
                    case USB_PRINTER_NEW_PLAN:
                    case USB_PRINTER_M60:
                    case USB_PRINTER_F600_7:
                    case USB_PRINTER_F360:
                        // Only the F600_7 gets these settings, and they are applied before its
                        // connection is closed: system model (0, 3) through LibConnectDevice,
                        // paper width 384 and isScan 0.
                        if (deviceType == DeviceType.USB_PRINTER_F600_7) {
                            LibConnectDevice.initSysModel(0, 3);
                            Printer.PAPER_WIDTH = 384;
                            AppServiceApplication.isScan = 0;
                        }
                        if (AppServiceApplication.usbDevicePrinter != null) {
                            AppServiceApplication.usbDevicePrinter.close();
                            AppServiceApplication.usbDevicePrinter = null;
                        }
                        // For M60, F600_7, F360 and NEW_PLAN printers the dock connection is
                        // closed too; the other printer kinds leave it open.
                        if ((deviceType == DeviceType.USB_PRINTER_M60 || deviceType == DeviceType.USB_PRINTER_F600_7
                                || deviceType == DeviceType.USB_PRINTER_F360 || deviceType == DeviceType.USB_PRINTER_NEW_PLAN) && AppServiceApplication.usbDeviceDock != null) {
                            AppServiceApplication.usbDeviceDock.close();
                            AppServiceApplication.usbDeviceDock = null;
                        }
                        // Only an F360 detach re-establishes a dock link, using the stored dock ip
                        // and port.
                        if (deviceType == DeviceType.USB_PRINTER_F360) {
                            String ip = SpUtil.getDockIp();
                            int port = SpUtil.getDockPort();

                            SentryLogcatAdapter.e("AppServerApplication", "ACTION_USB_DEVICE_DETACHED " + " ip = " + ip + "," + "port " + port);
                            // Fall back to BLE when no dock address is set or the socket cannot be opened
                            if (!TextUtils.isEmpty(ip) && port > 0 && port < 65535
                                    && SocketClient.getInstance().socketOpen() == 0) {
                                // Reached only for a non-empty ip, a port from 1 to 65534 and
                                // socketOpen() returning 0. The tests short-circuit, so for
                                // example port 0 goes to BLE without any socket attempt.
                                SpUtil.setDockCommMode(1);
                            } else {
                                // No mode is set on this path here; the $2$1 listener sets mode 2
                                // when the BLE connection succeeds.
                                BleMasterUtil.getInstance().initBle(new AppServiceApplication$2$1(this));
                            }
                        }
                        break;
                    case USB_SCAN_CODE:
                        if (AppServiceApplication.usbDeviceConnectionCode != null) {
                            AppServiceApplication.usbDeviceConnectionCode.close();
                            AppServiceApplication.usbDeviceConnectionCode = null;
                        }
                        break;
                    case USB_F360_6:
                    case USB_F360_7:
                        if (AppServiceApplication.usbDevicePulsed != null) {
                            AppServiceApplication.usbDevicePulsed.close();
                            AppServiceApplication.usbDevicePulsed = null;
                        }
                        break;
                    case USB_17A:
                        if (AppServiceApplication.usbDeviceFillLight != null) {
                            AppServiceApplication.usbDeviceFillLight.close();
                            AppServiceApplication.usbDeviceFillLight = null;
                        }
                        break;
                    case USB_DOCK_MASTER:
                        if (AppServiceApplication.usbDeviceDock != null) {
                            AppServiceApplication.usbDeviceDock.close();
                            AppServiceApplication.usbDeviceDock = null;
                        }
                        break;
                    case USB_LOW_SPEED_PRINTER:
                        // The low-speed printer has no connection field, so its pointer is reset
                        // to Pointer.NULL and the flag set on attach is cleared.
                        LowSpeedPrinter.pointer = Pointer.NULL;
                        AppServiceApplication.isUsbLowSpeedPrinter = false;
                        break;
                    default:
                        break;

                }
                break;
            default:
                break;
        }
    }
}
