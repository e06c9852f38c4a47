/*
 * Opens a USB serial device through the usbserial driver library and wraps it as a CommInterface.
 * The serial settings are static and shared; commOpen reads them, so setParameters only affects
 * ports opened after it is called. commOpen must succeed before reads and writes, because they use
 * the port it stores. Failures return -1 or are logged, not thrown.
 */
package com.dorvovan.external.utils;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.xgd.android.usbserial.driver.UsbSerialDriver;
import com.xgd.android.usbserial.driver.UsbSerialPort;
import com.xgd.android.usbserial.driver.UsbSerialProber;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DeviceHelper {

    //串口参数
    private static int mDataBits = 8;
    /**
     * Left at zero unless setParameters changes it.
     */
    private static int mParity;
    private static int mStopBits = 1;
    private static int mBaudRate = 115200;

    /**
     * Each call returns a new, unopened interface with its own port and connection; null comes
     * back only when context is null.
     */
    public static CommInterface getUsbCdc(final Context context, final int vendorId, final int productId) {

        if (context == null) {
            return null;
        }

        return new CommInterface() {
            UsbSerialPort port = null;
            UsbDeviceConnection connection = null;

            @Override
            public int commOpen() {

                UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

                if (usbManager != null) {
                    usbManager.getDeviceList();
                }

                List<UsbSerialDriver> availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager);
                LogUtils.error("availableDrivers size = {}", availableDrivers.size());
                if (availableDrivers.isEmpty()) {
                    return -1;
                }

                UsbSerialDriver driver = availableDrivers.get(0);
                UsbDevice device = driver.getDevice();

                // A vendor and product id match is looked for only when more than one driver is
                // found; with one driver, or no match, the first is used.
                if (availableDrivers.size() > 1) {
                    for (int i = 0; i < availableDrivers.size(); ++i) {
                        int pid = availableDrivers.get(i).getDevice().getProductId();
                        int vid = availableDrivers.get(i).getDevice().getVendorId();
                        LogUtils.error(String.format(Locale.US, "PID = %04X， VID = %04X", pid, vid));
                        if (pid == productId && vid == vendorId) {
                            driver = availableDrivers.get(i);
                            device = driver.getDevice();
                            break;
                        }
                    }
                }

                // openDevice returns null when the device cannot be opened, for example without
                // USB permission.
                connection = usbManager.openDevice(device);
                if (connection == null) {
                    LogUtils.error("connection null");
                    return -1;
                }
                LogUtils.error("port size = {}", driver.getPorts().size());
                // Only the first port of the chosen driver is used.
                port = driver.getPorts().get(0);

                try {
                    port.open(connection);
                    // The port is opened before the static settings are applied; a failure in
                    // either step returns -1.
                    port.setParameters(mBaudRate, mDataBits, mStopBits, mParity);
                } catch (IOException | NullPointerException e) {
                    LogUtils.error("a null object reference");
                    return -1;
                }

                return 0;
            }

            @Override
            public int commWrite(byte[] bytes, int bytesLen) {
                try {
                    // On success the length passed in is returned as given; any exception,
                    // including one from a port that was never opened, gives -1.
                    port.write(bytes, bytesLen);
                } catch (IOException | NullPointerException e) {
                    LogUtils.error("commWrite(byte[], int)' on a null object reference");
                    return -1;
                }
                return bytesLen;
            }

            @Override
            public int commRead(byte[] bytes, int timeout) {
                try {
                    // Returns the library's byte count, and -1 on exception; only positive reads
                    // are logged as hex.
                    int ret = port.read(bytes, timeout);
                    if (ret > 0) {
                        String data = ByteUtils.byteArray2HexString(Arrays.copyOf(bytes, ret));
                        LogUtils.error("usb read ret = {} data = {}", ret, data);
                    }
                    return ret;
                } catch (IOException | NullPointerException e) {
                    LogUtils.error("commRead(byte[], int)' on a null object reference");
                }
                return -1;
            }

            @Override
            public void commClearBuffer() {
                if (port == null) {
                    return;
                }
                try {
                    // Both receive and transmit buffers are purged; drivers that do not support
                    // purging are caught through UnsupportedOperationException.
                    port.purgeHwBuffers(true, true);
                } catch (IOException | NullPointerException | UnsupportedOperationException e) {
                    LogUtils.error("commClearBuffer()' on a null object reference");
                }
            }

            @Override
            public void commClose() {
                // Without both objects nothing is closed, so calling close on an unopened
                // interface does nothing.
                if (connection == null) {
                    return;
                }
                if (port == null) {
                    return;
                }
                try {
                    port.close();
                    connection.close();
                } catch (IOException | NullPointerException e) {
                    LogUtils.error("commClose()' on a null object reference");
                }
                // Clearing both references makes a second close a no-op and lets commOpen be
                // called again.
                port = null;
                connection = null;
            }
        };
    }

    /**
     * Writes the shared settings that every interface from getUsbCdc reads on its next commOpen.
     */
    public static void setParameters(int baudRate, int dataBits, int stopBits, int parity) {
        DeviceHelper.mBaudRate = baudRate;
        DeviceHelper.mDataBits = dataBits;
        DeviceHelper.mStopBits = stopBits;
        DeviceHelper.mParity = parity;
    }
}
