/*
 * Stand-in for the USB serial driver library's reader loop: run on an executor, it reads the
 * port and hands what came to the listener until stop().
 */
package com.xgd.android.usbserial.util;

import com.xgd.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.Arrays;

public class SerialInputOutputManager implements Runnable {

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort mPort;
    private final Listener mListener;
    private volatile boolean mRunning = true;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        mPort = port;
        mListener = listener;
    }

    public void stop() {
        mRunning = false;
    }

    @Override
    public void run() {
        byte[] buf = new byte[4096];
        try {
            while (mRunning) {
                int n = mPort.read(buf, 200);
                if (n > 0 && mListener != null) {
                    mListener.onNewData(Arrays.copyOf(buf, n));
                }
            }
        } catch (IOException e) {
            if (mListener != null) {
                mListener.onRunError(e);
            }
        }
    }
}
