/*
 * Reacts to a "scan_state" extra of "UNSCAN" or "SCAN", and any other value does nothing. For
 * these it passes 1 or 0 to Printer.setScanCode and calls ScreenStatusReceiver.setInit with
 * "/proc/pogo_bat" and "0" or "1". When the scan-code USB connection is open, it also sends vendor
 * control request 1 with index 0 or 1.
 */
package com.bellevan.apiservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;

import com.ft.posservices.posmananger.jnihelper.Printer;
import com.bellevan.apiservice.service.ScreenStatusReceiver;

import io.sentry.android.core.SentryLogcatAdapter;

public class AppServiceApplication$ScanCodeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra("scan_state");
        SentryLogcatAdapter.e("AppServerApplication", "ScanCodeReceiver scan_state = " + state);
        if (state.equals("UNSCAN")) {
            Printer.setScanCode(1);
            ScreenStatusReceiver.setInit("/proc/pogo_bat", "0");
            // USB_TYPE_VENDOR | USB_DIR_OUT is 0x40 | 0x00 = 0x40, a host-to-device vendor
            // request.
            int requestType = UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_OUT;
            if (AppServiceApplication.usbDeviceConnectionCode != null) {
                // Sends request 1 with value 0 and index 0, no data and a 3000 ms timeout.
                // controlTransfer returns the byte count or a negative value on failure, and the
                // result is only logged.
                int result = AppServiceApplication.usbDeviceConnectionCode.controlTransfer(requestType, 1, 0, 0, null, 0, 3000);
                SentryLogcatAdapter.e("AppServerApplication", " usbDeviceConnectionCode = " + result);
            }
        } else if (state.equals("SCAN")) {
            Printer.setScanCode(0);
            ScreenStatusReceiver.setInit("/proc/pogo_bat", "1");
            int requestType = UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_OUT;

            if (AppServiceApplication.usbDeviceConnectionCode != null) {
                // Same request as the UNSCAN branch, except that the index is 1.
                int result = AppServiceApplication.usbDeviceConnectionCode.controlTransfer(requestType, 1, 0, 1, null, 0, 3000);
                SentryLogcatAdapter.e("AppServerApplication", " usbDeviceConnectionCode1 = " + result);
            }
        }
    }
}
