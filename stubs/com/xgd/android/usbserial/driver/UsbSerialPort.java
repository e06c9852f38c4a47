/*
 * Stand-in for the USB serial driver library: one serial port of a USB device.
 */
package com.xgd.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {

    int PARITY_NONE = 0;

    UsbSerialDriver getDriver();

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /**
     * Reads into dest, waiting up to timeout ms; returns the count read (0 when none came).
     */
    int read(byte[] dest, int timeout) throws IOException;

    /**
     * Writes src; returns the count written.
     */
    int write(byte[] src, int timeout) throws IOException;

    void setDTR(boolean value) throws IOException;

    void purgeHwBuffers(boolean read, boolean write) throws IOException;
}
