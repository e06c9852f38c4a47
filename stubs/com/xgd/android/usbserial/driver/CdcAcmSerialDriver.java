/*
 * Stand-in for the USB serial driver library's CDC-ACM driver. The far end of the port is a
 * simulated peripheral: connect() puts one behind a vendor and product ID; what the terminal
 * writes goes to the peripheral, and its answers are what the terminal reads.
 */
package com.xgd.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CdcAcmSerialDriver implements UsbSerialDriver {

    /**
     * A simulated USB serial peripheral: it gets the bytes the terminal writes and returns its
     * answer (empty or null for none).
     */
    public interface Peripheral {
        byte[] receive(byte[] data);
    }

    private static final Map<Long, Peripheral> PERIPHERALS = Collections.synchronizedMap(new HashMap<Long, Peripheral>());

    /**
     * Connects a peripheral as the USB device of vendor and product ID.
     */
    public static void connect(int vendorId, int productId, Peripheral peripheral) {
        PERIPHERALS.put(((long) vendorId << 16) | (productId & 0xFFFF), peripheral);
    }

    static ProbeTable defaultTable() {
        ProbeTable table = new ProbeTable();
        synchronized (PERIPHERALS) {
            for (Long k : PERIPHERALS.keySet()) {
                table.addProduct((int) (k >> 16), (int) (k & 0xFFFF), CdcAcmSerialDriver.class);
            }
        }
        return table;
    }

    private final UsbDevice mDevice;
    private final UsbSerialPort mPort = new Port();

    public CdcAcmSerialDriver(UsbDevice device) {
        mDevice = device;
    }

    @Override
    public UsbDevice getDevice() {
        return mDevice;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(mPort);
    }

    private class Port implements UsbSerialPort {
        private final BlockingQueue<Byte> mInput = new LinkedBlockingQueue<>();
        private Peripheral mPeripheral;

        @Override
        public UsbSerialDriver getDriver() {
            return CdcAcmSerialDriver.this;
        }

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (connection == null) {
                throw new IOException("no connection");
            }
            mPeripheral = PERIPHERALS.get(((long) mDevice.getVendorId() << 16) | (mDevice.getProductId() & 0xFFFF));
            if (mPeripheral == null) {
                throw new IOException("no peripheral on the device");
            }
        }

        @Override
        public void close() throws IOException {
            mPeripheral = null;
            mInput.clear();
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (mPeripheral == null) {
                throw new IOException("port not open");
            }
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            if (mPeripheral == null) {
                throw new IOException("port not open");
            }
            int n = 0;
            try {
                Byte b = mInput.poll(Math.max(timeout, 0), TimeUnit.MILLISECONDS);
                while (b != null && n < dest.length) {
                    dest[n++] = b;
                    b = n < dest.length ? mInput.poll() : null;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return n;
        }

        @Override
        public int write(byte[] src, int timeout) throws IOException {
            Peripheral p = mPeripheral;
            if (p == null) {
                throw new IOException("port not open");
            }
            byte[] answer = p.receive(src.clone());
            if (answer != null) {
                for (byte b : answer) {
                    mInput.add(b);
                }
            }
            return src.length;
        }

        @Override
        public void setDTR(boolean value) throws IOException {
        }

        @Override
        public void purgeHwBuffers(boolean read, boolean write) throws IOException {
            if (read) {
                mInput.clear();
            }
        }
    }
}
