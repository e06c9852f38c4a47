/*
 * Stand-in for the USB serial driver library: finds the attached USB devices that a probe table
 * has a driver for. The default table knows the CDC-ACM devices that have a peripheral connected
 * (CdcAcmSerialDriver.connect).
 */
package com.xgd.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbSerialProber {

    private final ProbeTable mTable;

    public UsbSerialProber(ProbeTable table) {
        mTable = table;
    }

    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber(CdcAcmSerialDriver.defaultTable());
    }

    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        if (usbManager == null) {
            return drivers;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            Class<? extends UsbSerialDriver> c = mTable.findDriver(device.getVendorId(), device.getProductId());
            if (c == CdcAcmSerialDriver.class) {
                drivers.add(new CdcAcmSerialDriver(device));
            }
        }
        return drivers;
    }
}
