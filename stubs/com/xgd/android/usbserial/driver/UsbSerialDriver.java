/*
 * Stand-in for the USB serial driver library (a renamed copy of an open-source USB serial
 * library built into the terminal firmware): a driver for one USB device and its serial ports.
 */
package com.xgd.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface UsbSerialDriver {

    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
