/*
 * Receives USB permission results and counts down the requests that were raised on attach. When
 * permission was granted, it hands the device to application.addDevice. Broadcasts with any other
 * action, including attach and detach that share its filter, are ignored.
 */
package com.bellevan.apiservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

class AppServiceApplication$3 extends BroadcastReceiver {
    final AppServiceApplication application;

    AppServiceApplication$3(AppServiceApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.android.usb.USB_PERMISSION".equals(action)) {
            synchronized (this) {
                // The receiver stays registered while other requests await their result, so a
                // device attached before this result came still gets its own.
                if (--application.pendingPermissions == 0) {
                    application.unregisterReceiver(application.usbReceiver);
                }
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                // A missing granted extra counts as denied and the device is dropped. The counter
                // has already been decremented, so unregistering happens whatever the outcome.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    application.addDevice(usbDevice);
                }
            }
        }
    }
}
