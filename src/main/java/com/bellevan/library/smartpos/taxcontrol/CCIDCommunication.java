/*
 * Talks to a smart-card reader over USB bulk transfers using CCID-style 10-byte message headers.
 * The constructor opens the device, and openConnection must then claim interface 1 and pick its
 * endpoints before any send or power method can run. closeConnection releases the interface and
 * closes the link. Every outgoing message takes the next value of the shared count field as its
 * sequence byte, so all calls on one instance share one counter. Each exchange writes one message
 * to the out endpoint and then reads the reply from the in endpoint, returning null or false when
 * either transfer reports a negative length.
 */
package com.bellevan.library.smartpos.taxcontrol;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.bellevan.library.smartpos.util.BytesUtils;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class CCIDCommunication {
    private static final String TAG = "CCIDCommunication";
    private UsbManager usbManager;
    private UsbDevice usbDevice;
    /**
     * Opened in the constructor and left null if openDevice fails, which openConnection reports as
     * -1.
     */
    private UsbDeviceConnection connection;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;
    private byte[] responseData;
    /**
     * Sequence counter that every message pre-increments, so the first message carries 0; the byte
     * cast wraps it, so the bits run 0x00 to 0xFF and repeat.
     */
    private int count = -1;

    public CCIDCommunication(UsbManager usbManager, UsbDevice usbDevice) {
        this.usbManager = usbManager;
        this.usbDevice = usbDevice;
        // 打开设备连接
        connection = usbManager.openDevice(usbDevice);
    }

    /**
     * Returns 0 once interface 1 is claimed, or -1 if the device could not be opened or the claim
     * fails; every transfer method needs the endpoints stored here, so this must succeed first.
     */
    public int openConnection() {
        if (connection != null) {
            // 获取 CCID 接口
            UsbInterface usbInterface = usbDevice.getInterface(1);

            SentryLogcatAdapter.e(TAG, "endpointCount: " + usbInterface.getEndpointCount());
            // The mapping is fixed by index and not looked up by direction: endpoint 1 reads
            // replies and endpoint 0 sends.
            inEndpoint = usbInterface.getEndpoint(1);
            outEndpoint = usbInterface.getEndpoint(0);

            // Passing true asks Android to detach any kernel driver holding the interface before
            // claiming it.
            if (!connection.claimInterface(usbInterface, true)) {
                SentryLogcatAdapter.e(TAG, "Failed to claim USB interface");
                return -1;
            }
            return 0;
        } else {
            SentryLogcatAdapter.e(TAG, "Failed to open USB device connection");
            return -1;
        }
    }

    /**
     * Wraps data in a 10-byte header, sends it, and returns the single reply read within 5
     * seconds, cut to its real length; returns null if the send or receive fails, and a reply
     * beyond 300 bytes does not fit the buffer.
     */
    public byte[] sendCommand(byte[] data, byte messageType) {
        byte[] responseData = new byte[300];
        byte[] header = new byte[]{messageType, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) ++count, (byte) 0, (byte) 0, (byte) 0};
        // Bytes 1 and 2 hold the payload length low byte first, so 300 bytes (0x012C) gives 0x2C
        // then 0x01; bytes 3 to 5 stay zero, so lengths above 65535 lose their high bits.
        header[1] = (byte) data.length;
        header[2] = (byte) (data.length >> 8);
        byte[] commandData = new byte[(header.length + data.length)];
        System.arraycopy(header, 0, commandData, 0, header.length);
        System.arraycopy(data, 0, commandData, header.length, data.length);

        SentryLogcatAdapter.e(TAG, "send command: " + BytesUtils.byte2HexStr(commandData));
        byte[] sendData = commandData;
        int sentLength = connection.bulkTransfer(outEndpoint, sendData, sendData.length, 5000);
        if (sentLength < 0) {
            SentryLogcatAdapter.e(TAG, "Failed to send command: " + Arrays.toString(sendData));
            SentryLogcatAdapter.e(TAG, "Failed to send command sentLength: " + sentLength);
            return null;
        }
        // 接收响应
        int receivedLength = connection.bulkTransfer(inEndpoint, responseData, responseData.length, 5000);
        if (receivedLength < 0) {
            SentryLogcatAdapter.e(TAG, "Failed to receive response");
            return null;
        }
        // 处理响应
        return Arrays.copyOf(responseData, receivedLength);
    }


    /**
     * Sends like sendCommand, but keeps reading while a reply's hex ends in 0A10, for about one
     * second in total, and returns the first reply with any other ending.
     */
    public byte[] sendCommandSE(byte[] data, byte messageType) {
        byte[] responseData = new byte[300];
        byte[] header = new byte[]{messageType, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) ++count, (byte) 0, (byte) 0, (byte) 0};
        header[1] = (byte) data.length;
        header[2] = (byte) (data.length >> 8);
        byte[] commandData = new byte[(header.length + data.length)];
        System.arraycopy(header, 0, commandData, 0, header.length);
        System.arraycopy(data, 0, commandData, header.length, data.length);

        SentryLogcatAdapter.e(TAG, "send command: " + BytesUtils.byte2HexStr(commandData));
        byte[] sendData = commandData;
        int sentLength = connection.bulkTransfer(outEndpoint, sendData, sendData.length, 5000);
        if (sentLength < 0) {
            SentryLogcatAdapter.e(TAG, "Failed to send command: " + Arrays.toString(sendData));
            return null;
        }

        // Single-element arrays let the anonymous timer class write to these locals; res keeps the
        // latest reply so it can be returned when the loop ends by time.
        final byte[][] res = {null};
        final boolean[] sym = {true};
        CountDownTimer countDownTimer = new CountDownTimer(1000,1500) {

            @Override

            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 计时完毕时触发
                sym[0] = false;

            }
        };

        // Keep reading while the response ends with "0A10"
        long deadline = SystemClock.elapsedRealtime() + 1000;
        // The deadline is checked only between reads, and each read may block up to 5 seconds, so
        // the loop can run past one second.
        while (sym[0] && SystemClock.elapsedRealtime() < deadline) {
            // 接收响应
            int receivedLength = connection.bulkTransfer(inEndpoint, responseData, responseData.length, 5000);
            if (receivedLength < 0) {
                SentryLogcatAdapter.e(TAG, "Failed to receive response");
                sym[0] = false;
                countDownTimer.cancel();
                return null;
            }
            // 处理响应
            byte[] responseD = Arrays.copyOf(responseData, receivedLength);
            res[0] = responseD;
            String resStr = BytesUtils.byte2HexStr(responseD);
            // The empty branch means a 0A10 ending just loops back to read again into the same
            // buffer.
            if (resStr.endsWith("0A10")){

            }else{
                sym[0] = false;
                countDownTimer.cancel();
                return responseD;
            }
        }
        // Reached when the loop ends while replies still end in 0A10; returns the last such reply,
        // or null if no read happened.
        return res[0];


    }


    /**
     * Sends a bare 10-byte header with zero payload and succeeds when the reply's last four bytes
     * match the expected tail; a reply shorter than four bytes makes copyOfRange throw rather than
     * return false.
     */
    public boolean powerOnSE() {
        byte[] recMsg = new byte[64];
        byte[] powerOn = new byte[]{98, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) ++count, (byte) 0, (byte) 0, (byte) 0};
        byte[] ATR = new byte[]{ 59, (byte) 17, (byte) -107, (byte) -128};

        SentryLogcatAdapter.e(TAG, "send command: " + BytesUtils.byte2HexStr(powerOn));
        int sentLength = connection.bulkTransfer(outEndpoint, powerOn, powerOn.length, 1000);
        if (sentLength < 0) {
            SentryLogcatAdapter.e(TAG, "Failed to send command: " + BytesUtils.byte2HexStr(powerOn));
            return false;
        }

        // 接收响应
        int receivedLength = connection.bulkTransfer(inEndpoint, recMsg, recMsg.length, 1000);
        if (receivedLength < 0) {
            SentryLogcatAdapter.e(TAG, "Failed to receive response");
            return false;
        }
        // 处理响应
        byte[] responseData = Arrays.copyOf(recMsg, receivedLength);
        return Arrays.equals(Arrays.copyOfRange(responseData, responseData.length - ATR.length, responseData.length), ATR);
    }

    /**
     * Sends the header followed by five parameter bytes, with 1-second timeouts, and succeeds only
     * if the reply ends with those same five bytes.
     */
    public boolean setParameters() {
        byte[] recMsg = new byte[64];
        byte[] setParameters = new byte[]{97, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) ++count, (byte) 0, (byte) 0, (byte) 0, (byte) -107, (byte) 0, (byte) 0, (byte) 10, (byte) 0};
        byte[] ATR = new byte[]{ -107, (byte) 0, (byte) 0, (byte) 10, (byte) 0};

        SentryLogcatAdapter.e(TAG, "send command: " + BytesUtils.byte2HexStr(setParameters));
        int sentLength = connection.bulkTransfer(outEndpoint, setParameters, setParameters.length, 1000);
        if (sentLength < 0) {
            SentryLogcatAdapter.e(TAG, "Failed to send command: " + BytesUtils.byte2HexStr(setParameters));
            return false;
        }

        // 接收响应
        int receivedLength = connection.bulkTransfer(inEndpoint, recMsg, recMsg.length, 1000);
        if (receivedLength < 0) {
            SentryLogcatAdapter.e(TAG, "Failed to receive response");
            return false;
        }
        // 处理响应
        byte[] responseData = Arrays.copyOf(recMsg, receivedLength);
        return Arrays.equals(Arrays.copyOfRange(responseData, responseData.length - ATR.length, responseData.length), ATR);
    }

    /**
     * Returns true whenever both transfers succeed, without checking what the reply contains.
     */
    public boolean powerOffSE() {
        byte[] recMsg = new byte[64];
        byte[] powerOff = new byte[]{99, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) ++count, (byte) 0, (byte) 0, (byte) 0};

        SentryLogcatAdapter.e(TAG, "send command: " + BytesUtils.byte2HexStr(powerOff));
        int sentLength = connection.bulkTransfer(outEndpoint, powerOff, powerOff.length, 1000);
        if (sentLength < 0) {
            SentryLogcatAdapter.e(TAG, "Failed to send command: " + BytesUtils.byte2HexStr(powerOff));
            return false;
        }

        // 接收响应
        int receivedLength = connection.bulkTransfer(inEndpoint, recMsg, recMsg.length, 1000);
        if (receivedLength < 0) {
            SentryLogcatAdapter.e(TAG, "Failed to receive response");
            return false;
        }
        // 处理响应
        byte[] responseData = Arrays.copyOf(recMsg, receivedLength);
        BytesUtils.byte2HexStr(responseData);
        return true;
    }

    /**
     * Releases interface 1, the one openConnection claimed, before closing; does nothing when the
     * device never opened.
     */
    public void closeConnection() {
        // 关闭设备连接
        if (connection != null) {
            Set<Map.Entry<String, UsbDevice>> entries = usbManager.getDeviceList().entrySet();
            UsbDevice usbDevice = this.usbDevice;
            connection.releaseInterface(usbDevice.getInterface(1));
            connection.close();
        }
    }
}
