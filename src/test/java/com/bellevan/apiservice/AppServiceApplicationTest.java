package com.bellevan.apiservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.bellevan.BellevanTerminal;
import com.bellevan.apiservice.util.DeviceType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

/**
 * The terminal service's application: USB accessories tracked through attach, permission and
 * detach, the charging state, the scan mode and the dock link fallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppServiceApplication.class)
public class AppServiceApplicationTest {
    private final AppServiceApplication app = (AppServiceApplication) RuntimeEnvironment.getApplication();

    @After
    public void unplug() {
        AppServiceApplication.usbDevicePrinter = null;
        AppServiceApplication.usbDeviceDock = null;
        AppServiceApplication.isCharging = false;
    }

    private UsbDevice attach(DeviceType type) {
        UsbDevice device = BellevanTerminal.usbDevice(type.getVendorId(), type.getProductId());
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent("com.android.usb.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    private void detach(UsbDevice device) {
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPrinterIsOpenedOnPermissionAndDroppedWithItsDockOnDetach() {
        UsbDevice dock = attach(DeviceType.USB_DOCK_MASTER);
        assertNotNull(AppServiceApplication.usbDeviceDock);
        UsbDevice printer = attach(DeviceType.USB_PRINTER_M60);
        assertNotNull(AppServiceApplication.usbDevicePrinter);
        detach(printer);
        assertNull(AppServiceApplication.usbDevicePrinter);
        assertNull(AppServiceApplication.usbDeviceDock);
        detach(dock);
    }

    @Test
    public void twoDevicesAttachedBeforeTheirPermissionsAreBothOpened() {
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        UsbDevice dock = BellevanTerminal.usbDevice(DeviceType.USB_DOCK_MASTER.getVendorId(), DeviceType.USB_DOCK_MASTER.getProductId());
        UsbDevice printer = BellevanTerminal.usbDevice(DeviceType.USB_PRINTER_M60.getVendorId(), DeviceType.USB_PRINTER_M60.getProductId());
        for (UsbDevice device : new UsbDevice[]{dock, printer}) {
            shadowOf(usb).addOrUpdateUsbDevice(device, true);
            app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (UsbDevice device : new UsbDevice[]{dock, printer}) {
            app.sendBroadcast(new Intent("com.android.usb.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, device)
                    .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(AppServiceApplication.usbDeviceDock);
        assertNotNull(AppServiceApplication.usbDevicePrinter);
    }

    @Test
    public void aDeniedPermissionOpensNothing() {
        UsbDevice device = BellevanTerminal.usbDevice(DeviceType.USB_PRINTER.getVendorId(), DeviceType.USB_PRINTER.getProductId());
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent("com.android.usb.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppServiceApplication.usbDevicePrinter);
    }

    @Test
    public void chargingFollowsTheBatteryStatus() {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppServiceApplication.isCharging);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppServiceApplication.isCharging);
    }

    @Test
    public void scanStateSwitchesTheScanCodeMode() {
        app.sendBroadcast(new Intent(AppServiceApplication.ACTION_SCAN_CODE).putExtra("scan_state", "SCAN"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, com.ft.posservices.posmananger.jnihelper.Printer.getScanCode());
        app.sendBroadcast(new Intent(AppServiceApplication.ACTION_SCAN_CODE).putExtra("scan_state", "UNSCAN"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, com.ft.posservices.posmananger.jnihelper.Printer.getScanCode());
    }

    @Test
    public void anF360PrinterLeavingSwitchesTheDockToTheSocketWhenItAnswers() throws Exception {
        try (ServerSocket dock = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            app.getSharedPreferences("app_service_config", Context.MODE_PRIVATE).edit()
                    .putString("dock_ip", "127.0.0.1").putInt("dock_port", dock.getLocalPort()).commit();
            detach(BellevanTerminal.usbDevice(DeviceType.USB_PRINTER_F360.getVendorId(), DeviceType.USB_PRINTER_F360.getProductId()));
        }
        assertEquals(1, app.getSharedPreferences("app_service_config", Context.MODE_PRIVATE).getInt("dock_comm_mode", 0));
    }
}
