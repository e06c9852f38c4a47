/*
 * Opens one USB serial port with the usb-serial driver library, chosen by vendor and product ID,
 * and reads its input on a single background thread. Each open method first probes the library's
 * default driver table; if no driver matches a non-zero VID/PID, it probes again with that device
 * mapped to the CDC ACM driver. It then picks a port, opens a UsbDeviceConnection, applies the
 * line settings and starts a SerialInputOutputManager. Incoming bytes go to the registered
 * listener or, if there is none, into a 4096-byte buffer that the read methods drain under the
 * object's lock. close stops the I/O manager before it closes the port.
 */
package com.dorvovan.oaf.apiv3.device.usbserial;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xgd.android.usbserial.driver.CdcAcmSerialDriver;
import com.xgd.android.usbserial.driver.ProbeTable;
import com.xgd.android.usbserial.driver.UsbSerialDriver;
import com.xgd.android.usbserial.driver.UsbSerialPort;
import com.xgd.android.usbserial.driver.UsbSerialProber;
import com.xgd.android.usbserial.util.HexDump;
import com.xgd.android.usbserial.util.SerialInputOutputManager;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UsbSerialImpl implements UsbSerial {

    private static final String TAG = "";
    /**
     * Byte source that decodeString steps through, one signed delta per output character after the
     * first.
     */
    private static final byte[] encodedBytes = {};
    private static final int seedValue = 215;
    /**
     * Created anew by each successful open and set to null by stopIoManager, so a non-null value
     * means a reader task has been submitted for the current port.
     */
    private SerialInputOutputManager mSerialIoManager;
    private UsbSerialPort mUsbPort = null;
    private UsbManager mUsbManager;
    /**
     * A single thread means a newly submitted I/O manager starts only after the previous run loop
     * has returned.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private Context mContext;
    /**
     * Appended to by the listener and drained by read and clrBuffer, all while holding this
     * object's lock; rcvLen counts the valid bytes from index 0.
     */
    private volatile byte[] rcvData = new byte[4096];
    private volatile int rcvLen = 0;
    /**
     * Set by the cfg-based open; when it is null, the listener buffers data instead of forwarding
     * it.
     */
    private OnUsbSerialReadListener readListener;

    public UsbSerialImpl(Context context) {
        mContext = context;
    }


    /**
     * Its callbacks run on the executor thread, not on the caller's thread.
     */
    private final SerialInputOutputManager.Listener mListener =
            new SerialInputOutputManager.Listener() {

                // Run-loop errors are swallowed here, so a dropped device goes unreported; the
                // port stays referenced until close is called.
                @Override
                public void onRunError(Exception e) {
                }

                @Override
                public void onNewData(final byte[] data) {

                    String s = ByteUtils.byteArray2HexString(data);

                    // The listener is read without the lock, so it takes effect for data that
                    // arrives after open assigns it.
                    if (readListener != null) {
                        readListener.onReadResult(data);
                    } else {
                        // No listener registered: buffer the data for read()
                        synchronized (UsbSerialImpl.this) {
                            // Locking on the outer instance matches the synchronized read and
                            // clrBuffer methods, so an append cannot interleave with a drain or a
                            // reset.
                            byte[] buffer = rcvData;
                            int offset = rcvLen;
                            // Copies only what fits. For example, with 4000 bytes buffered and 200
                            // arriving, copyLen is 96 and the other 104 bytes are lost; once the
                            // buffer is full, copyLen is 0 and all new data is dropped until a
                            // read.
                            int copyLen = Math.min(data.length, buffer.length - offset);
                            if (copyLen > 0) {
                                System.arraycopy(data, 0, buffer, offset, copyLen);
                                rcvLen = offset + copyLen;
                            }
                        }
                    }

                }
            };

    /**
     * @param cfg      USB serial device parameters
     * @param listener receives incoming data; if null, data is buffered for read()
     * @return 0 on success, -2 if cfg is null, -1 on failure
     */
    @Override
    public int open(UsbSerialCfgEntity cfg, OnUsbSerialReadListener listener) {

        // Returns before the listener or any other state is touched.
        if (cfg == null) {
            return -2;
        }

        // Stored before any device is found, so it stays set even if open then fails.
        readListener = listener;

        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);


        int vid = cfg.getVid();
        int pid = cfg.getPid();
        SentryLogcatAdapter.e("", "open input :vid = " + cfg.getVid() + "  pid = " + cfg.getPid());

        // The first pass only finds devices that the library's built-in table already knows.
        List<UsbSerialDriver> usbSerialDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(mUsbManager);
        LogUtils.debug("usbSerialDrivers.size:{}", usbSerialDrivers.size());

        boolean found = false;
        if (!usbSerialDrivers.isEmpty()) {
            LogUtils.debug("\u904d\u5386\u627e\u5230\u7684USB\u8bbe\u5907\uff0c\u5bf9\u6bd4\u662f\u5426\u6709\u9700\u8981\u7684VID\u548cPID");
            for (UsbSerialDriver usbSerialDriver : usbSerialDrivers) {
                if (usbSerialDriver.getDevice().getVendorId() == cfg.getVid() && usbSerialDriver.getDevice().getProductId() == cfg.getPid()) {
                    LogUtils.debug("\u627e\u5230\u5339\u914dUSB\u8bbe\u5907, \u4e0d\u9700\u8981\u589e\u52a0USB\u8bbe\u5907");
                    found = true;
                    break;
                }
            }
        } else {
            LogUtils.debug("\u672a\u627e\u5230\u4efb\u4f55USB\u8bbe\u5907\uff0c\u9700\u8981\u589e\u52a0USB\u8bbe\u5907");
        }

        // VID and PID both 0 means "any device", so the default list is kept. Otherwise the custom
        // prober's result replaces the list, leaving only the requested device if it is attached.
        if (!found && (vid != 0 || pid != 0)) {
            // Probe the requested VID/PID as a CDC ACM device
            LogUtils.debug("\u6ca1\u6709\u5339\u914d\u7684USB\u8bbe\u5907\uff0c\u6dfb\u52a0USB\u8bbe\u5907");
            ProbeTable customTable = new ProbeTable();
            customTable.addProduct(vid, pid, CdcAcmSerialDriver.class);
            UsbSerialProber prober = new UsbSerialProber(customTable);
            usbSerialDrivers = prober.findAllDrivers(mUsbManager);

            LogUtils.error("add usb cdc device ");

        }

        LogUtils.debug("\u518d\u6b21 usbSerialDrivers.size:{}", usbSerialDrivers.size());

        // Empty after both passes means no usable device is attached.
        if (usbSerialDrivers.isEmpty()) {
            SentryLogcatAdapter.e("", "find device failed");
            return -1;
        }

        // Gathers every port of every driver, in the order the drivers were found, so the
        // selection loop below sees them all.
        List<UsbSerialPort> ports1 = new ArrayList<UsbSerialPort>();
        for (UsbSerialDriver driver : usbSerialDrivers) {
            int vid1 = driver.getDevice().getVendorId();
            int pid1 = driver.getDevice().getProductId();
            LogUtils.debug("driver vid:{} pid:{}", vid1, pid1);
            List<UsbSerialPort> ports = driver.getPorts();
            int portCount = ports.size();
            String portText;
            // A single-port driver gets empty text; a multi-port driver gets text from
            // decodeString.
            if (ports.size() == 1) {
                portText = "";
            } else {
                byte zero = (byte) 0;
                Object[] result = new Object[1];
                decodeString(zero, zero, zero, result);
                portText = (String) result[0];
            }
            Object[] portInfo = {driver, portCount, portText};
            ports1.addAll(ports);
        }

        // The first qualifying port wins. With VID and PID both 0 that is the first port of the
        // first driver; otherwise it is the earliest listed port of the matching device.
        for (UsbSerialPort port : ports1) {
            UsbDevice dev = port.getDriver().getDevice();
            SentryLogcatAdapter.e("", "usb debice:vid = " + dev.getVendorId() + "  pid = " + dev.getProductId());
            if (vid == 0 && pid == 0) {
                // No VID/PID given: take the first port
                String ven = HexDump.toHexString((short) dev.getVendorId());
                String pro = HexDump.toHexString((short) dev.getProductId());
                SentryLogcatAdapter.e("", "" + ven + "  pid = " + pro);
                mUsbPort = port;
                break;
            } else if (dev.getVendorId() == vid && dev.getProductId() == pid) {
                mUsbPort = port;
                break;
            }
        }


        if (mUsbPort != null) {
            SentryLogcatAdapter.e("", "mUsbPort :" + mUsbPort.getDriver().getDevice());
            // UsbManager.openDevice returns null when the device cannot be opened; the port is
            // then dropped so that write returns -1.
            UsbDeviceConnection connection = mUsbManager.openDevice(mUsbPort.getDriver().getDevice());
            if (connection == null) {
                mUsbPort = null;
                SentryLogcatAdapter.e("", "connect device failed");
                return -1;
            }


            // setParameters and setDTR need an open port. Any IOException in this sequence closes
            // the port and clears mUsbPort, so the object never holds a half-configured port.
            try {
                mUsbPort.open(connection);
                mUsbPort.setParameters(cfg.getBaudRate(), cfg.getDataBits(),
                        cfg.getStopBits(), cfg.getParity());
                mUsbPort.setDTR(true);

            } catch (IOException e) {
                SentryLogcatAdapter.e("", "Error setting up device: " + e.getMessage(), e);
                try {
                    mUsbPort.close();
                } catch (IOException ex) {
                    // Ignore.
                }
                mUsbPort = null;
                SentryLogcatAdapter.e("", "Opening device failed");
                return -1;
            }
            // Replaces any running reader with one bound to the newly opened port.
            onDeviceStateChange();
        } else {
            SentryLogcatAdapter.e("", "no device: ");
            return -1;
        }


        return 0;
    }

    @Override
    public int close() {
        // The reader is stopped first so its loop is no longer using the port when the port is
        // closed.
        stopIoManager();
        if (mUsbPort != null) {
            try {
                // Both calls share one try block, so an IOException from either ends the attempt
                // silently; the reference is still cleared, and close always returns 0.
                mUsbPort.setDTR(false);
                mUsbPort.close();
            } catch (IOException e) {
                // Ignore.
            }

            mUsbPort = null;
        }
        return 0;
    }

    /**
     * Writes data with a fixed 1000 ms timeout.
     *
     * @return 0 on success, -1 on failure
     */
    @Override
    public int write(byte[] data, int timeout) {
        // Stays -1 when no port is open, so a closed port and null data both return -1 without
        // logging.
        int ret = -1;

        if (mUsbPort != null) {
            if (data == null) {
                return ret;
            }

            try {
                mUsbPort.write(data, 1000);
                ret = 0;
            } catch (IOException e) {
                final String error = "send error " + e.getMessage();
                SentryLogcatAdapter.e("", error, e);
            }

        }


        return ret;
    }

    /**
     * Writes data, passing the third argument to the port as its write timeout.
     *
     * @return 0 on success, -1 on failure
     */
    @Override
    public int write(byte[] data, int timeout, int length) {

        if (mUsbPort == null || data == null) {
            return -1;
        }


        int ret = -1;
        try {
            // Catching Exception rather than IOException also turns runtime failures from the port
            // into a -1 result.
            mUsbPort.write(data, length);
            ret = 0;
        } catch (final Exception e) {
            final String error = "send error " + e.getMessage();
            SentryLogcatAdapter.e("", error, e);
        }

        return ret;
    }

    /**
     * Copies buffered data into the given array and clears the buffer.
     *
     * @return the buffered length, or -1 if nothing was buffered
     */
    @Override
    public synchronized int read(byte[] data, int timeout) {

        // -1 signals an empty buffer, whereas read(byte[]) returns 0 in that case. data must hold
        // at least rcvLen bytes, up to 4096.
        int Len = -1;

        if (rcvLen != 0) {
            Len = rcvLen;
            System.arraycopy(rcvData, 0, data, 0, rcvLen);
            // Only the count is reset; old bytes stay in the array and are overwritten by the next
            // append.
            rcvLen = 0;
        }

        return Len;
    }

    /**
     * Clears the internal receive buffer.
     */
    @Override
    public synchronized void clrBuffer() {
        rcvLen = 0;
        // A fresh array replaces the old one under the same lock the listener takes, so no append
        // can land in the discarded array.
        rcvData = new byte[4096];
    }

    /**
     * @return 0 on success, -1 on failure
     */
    public int open(int vid, int pid, int baud, int bits, int stop, int parity) {
        // Same search and selection as the cfg-based open, but readListener is left as it was, DTR
        // is not asserted, and there is no -2 result.
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);

        SentryLogcatAdapter.e("", "open input :vid = " + vid + "  pid = " + pid);

        List<UsbSerialDriver> usbSerialDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(mUsbManager);
        boolean found = false;
        for (UsbSerialDriver usbSerialDriver : usbSerialDrivers) {
            if (usbSerialDriver.getDevice().getVendorId() == vid && usbSerialDriver.getDevice().getProductId() == pid) {
                found = true;
                break;
            }
        }
        // As above, a non-zero VID or PID with no default match triggers a second probe that
        // treats the device as CDC ACM.
        if (!found && (vid != 0 || pid != 0)) {
            ProbeTable customTable = new ProbeTable();
            customTable.addProduct(vid, pid, CdcAcmSerialDriver.class);
            UsbSerialProber prober = new UsbSerialProber(customTable);
            usbSerialDrivers = prober.findAllDrivers(mUsbManager);

            SentryLogcatAdapter.e("", "add usb cdc device");
        }

        if (usbSerialDrivers.isEmpty()) {
            SentryLogcatAdapter.e("", "find device failed");
            return -1;
        }

        List<UsbSerialPort> ports1 = new ArrayList<UsbSerialPort>();
        for (UsbSerialDriver driver : usbSerialDrivers) {
            List<UsbSerialPort> ports = driver.getPorts();
            int portCount = ports.size();
            String portText;
            if (ports.size() == 1) {
                portText = "";
            } else {
                byte zero = (byte) 0;
                Object[] result = new Object[1];
                decodeString(zero, zero, zero, result);
                portText = (String) result[0];
            }
            Object[] portInfo = {driver, portCount, portText};
            ports1.addAll(ports);
        }

        for (UsbSerialPort port : ports1) {
            UsbDevice dev = port.getDriver().getDevice();
            SentryLogcatAdapter.e("", "usb debice:vid = " + dev.getVendorId() + "  pid = " + dev.getProductId());
            if (vid == 0 && pid == 0) {
                String ven = HexDump.toHexString((short) dev.getVendorId());
                String pro = HexDump.toHexString((short) dev.getProductId());
                SentryLogcatAdapter.e("", "" + ven + "  pid = " + pro);
                mUsbPort = port;
                break;
            } else if (dev.getVendorId() == vid && dev.getProductId() == pid) {
                mUsbPort = port;
                break;
            }
        }


        if (mUsbPort != null) {
            SentryLogcatAdapter.e("", "mUsbPort :" + mUsbPort.getDriver().getDevice());
            UsbDeviceConnection connection = mUsbManager.openDevice(mUsbPort.getDriver().getDevice());
            if (connection == null) {
                mUsbPort = null;
                SentryLogcatAdapter.e("", "connect device failed");
                return -1;
            }

            try {
                mUsbPort.open(connection);
                // No setDTR call follows here, unlike in the cfg-based open.
                mUsbPort.setParameters(baud, bits, stop, parity);

            } catch (IOException e) {
                SentryLogcatAdapter.e("", "Error setting up device: " + e.getMessage(), e);
                try {
                    mUsbPort.close();
                } catch (IOException ex) {
                    // Ignore.
                }
                mUsbPort = null;
                SentryLogcatAdapter.e("", "Opening device failed");
                return -1;
            }
            onDeviceStateChange();
        } else {
            SentryLogcatAdapter.e("", "no device: ");
            return -1;
        }


        return 0;
    }

    /**
     * Always uses the fixed 1000 ms port timeout; a null array or a closed port yields -1.
     */
    public int write(byte[] data) {
        int ret = -1;

        if (mUsbPort != null) {
            if (data == null) {
                return ret;
            }
            try {
                mUsbPort.write(data, 1000);
                ret = 0;
            } catch (IOException e) {
                final String error = "send error " + e.getMessage();
                SentryLogcatAdapter.e("", error, e);
            }
        }


        return ret;
    }

    public synchronized int read(byte[] data) {

        // Returns 0 when nothing is buffered, so callers cannot tell an empty buffer from a
        // zero-length read.
        int Len = 0;
        if (rcvLen != 0) {
            Len = rcvLen;
            System.arraycopy(rcvData, 0, data, 0, rcvLen);
            rcvLen = 0;
        }

        return Len;
    }


    /**
     * Stopping before starting keeps at most one manager referenced by mSerialIoManager.
     */
    private void onDeviceStateChange() {
        stopIoManager();
        startIoManager();
    }

    private void startIoManager() {


        if (mUsbPort != null) {
            // Each start builds a new manager on the current port; the executor runs it until stop
            // is called or the run loop ends.
            mSerialIoManager = new SerialInputOutputManager(mUsbPort, mListener);
            mExecutor.submit(mSerialIoManager);
        }
    }

    private void stopIoManager() {
        if (mSerialIoManager != null) {
            // stop asks the run loop to end, and clearing the field makes repeated calls, as from
            // close after a failed open, no-ops.
            mSerialIoManager.stop();
            mSerialIoManager = null;
        }
    }


    // Decodes a string from encodedBytes into out[0].
    private static void decodeString(short offset, byte lengthSeed, byte valueSeed, Object[] out) {
        // length must come out at least 1, because the first byte is written before the loop
        // checks for the end.
        int length = 1 - lengthSeed * 4;
        int index = offset * 4 + 4;
        byte[] source = encodedBytes;
        int value = 115 - valueSeed * 2;
        byte[] chars = new byte[length];
        int pos;
        if (source == null) {
            int previous = index;
            index++;
            value = previous + -length;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each pass stores the current value as one byte, then subtracts the next source byte to
        // get the following value. The loop ends once length bytes have been written.
        while (true) {
            int next = pos + 1;
            chars[pos] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to a
                // char from U+0000 to U+00FF.
                out[0] = new String(chars, 0);
                return;
            }
            byte delta = source[index];
            index++;
            value += -delta;
            pos = next;
        }
    }


}
