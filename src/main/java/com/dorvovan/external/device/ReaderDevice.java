/*
 * Drives a card reader over a CommInterface as one process-wide instance. open binds either a USB
 * CDC link found by vendor and product id or a given interface, then creates a ZeroOneSubject that
 * passes incoming frames to registered observers. Each command builds a FrameData with
 * initFrameData and sends it through one of two execCmd overloads. The blocking one waits on a
 * CountDownLatch until its observer files the reply in mRespList, then copies it into a caller
 * buffer; the asynchronous one waits on a worker thread and reports through an OnFrameListener.
 * Commands return early while isDeviceClosed is true, so open must succeed first.
 */
package com.dorvovan.external.device;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.comm.ZeroOneObserver;
import com.dorvovan.external.comm.ZeroOneSubject;
import com.dorvovan.external.protocol.FrameData;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ReaderDevice implements Device {
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static ReaderDevice instance = new ReaderDevice();
    private CommInterface mCommInterface;
    private Context mContext;
    /**
     * Replies keyed by the binary string of the sent cmd1; getRespFrame nulls an entry once read,
     * so a later command with the same cmd1 cannot pick up an old reply.
     */
    private Map<String, FrameData> mRespList = new HashMap<>();
    private ZeroOneSubject mSubject;
    private CommInterface mUsbCdc = null;
    /**
     * Default ids used by open(Context); setUsbConfig replaces them, which only matters before
     * mUsbCdc has been found.
     */
    private int mPid = 0xB601;
    private int mVid = 0x294A;
    /**
     * Blocks a second startScan; cleared by the scan's closing listener, by cancel and by close.
     */
    private boolean isScanning = false;
    /**
     * Latches of pending asynchronous waits; copy-on-write so cancel can iterate while worker
     * threads add and remove entries.
     */
    private Set<CountDownLatch> countSet = new CopyOnWriteArraySet<>();

    private ReaderDevice() {
    }

    public static ReaderDevice getInstance() {
        return instance;
    }

    public void setUsbConfig(int vid, int pid) {
        this.mPid = pid;
        this.mVid = vid;
    }

    /**
     * Returns 0 without reopening when a USB link is already held, -1 when no matching device is
     * found, otherwise the result of open(CommInterface); a failed open clears mUsbCdc so the next
     * call searches again.
     */
    public int open(Context context) {
        mContext = context;
        if (mUsbCdc == null) {
            mUsbCdc = DeviceHelper.getUsbCdc(context, mVid, mPid);
            if (mUsbCdc == null) {
                return -1;
            }
            int ret = open(mUsbCdc);
            if (ret != 0) {
                mUsbCdc = null;
            }
            return ret;
        } else {
            return 0;
        }
    }

    @Override
    public int open(CommInterface commInterface) {
        int ret;
        if (commInterface == null) {
            LogUtils.debug("commInterface null");
            return -2;
        }
        mCommInterface = commInterface;
        // Closing first makes a reopen of an interface that is already open start from a fresh
        // connection.
        mCommInterface.commClose();
        ret = mCommInterface.commOpen();
        if (ret != 0) {
            LogUtils.debug("commOpen err = {}", ret);
            return ret;
        }
        mRespList.clear();
        mSubject = new ZeroOneSubject(mCommInterface);
        mSubject.setDelayTimer(5, 5);
        return ret;
    }

    /**
     * Returns the reply bytes trimmed to the count execCmd reports, at most 128, or null when
     * closed or on any negative result; a reply with no data gives an empty array.
     */
    public byte[] powerOn(int timeout, boolean voltageClass, boolean warmReset) {
        byte[] atr = new byte[128];
        if (isDeviceClosed()) return null;
        byte[] contactlessCmd = new byte[3];
        contactlessCmd[0] = (byte) 0x40;
        contactlessCmd[1] = (byte) 0x03;
        // Flag byte: warmReset sets 0x01 and voltageClass sets 0x04, so both true gives 0x05.
        contactlessCmd[2] = (byte) (warmReset ? 0x01 : 0x00);
        contactlessCmd[2] |= (voltageClass ? 0x04 : 0x00);
        LogUtils.error("Enter powerOn");
        // In the blocking execCmd the type only matters when it is 0, so types 2 and 3 behave the
        // same.
        int ret = execCmd(3, (byte) 18, (byte) -37, contactlessCmd, atr, timeout);
        LogUtils.debug("", ret);
        if (ret < 0) return null;
        return Arrays.copyOf(atr, ret);
    }

    /**
     * Returns -1 when closed or on any negative execCmd result, otherwise 0, discarding the reply
     * bytes.
     */
    public int powerOff() {
        byte[] close = new byte[128];
        LogUtils.error("Enter powerOff");
        if (isDeviceClosed()) return -1;
        int ret = execCmd(2, (byte) 18, (byte) -37, new byte[]{}, close, 1000);
        LogUtils.debug("powerOff ret = {}", ret);
        if (ret < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Returns the reply trimmed to the copied length, or null when closed or on failure.
     */
    public byte[] active() {
        byte[] ATR = new byte[128];
        LogUtils.error("Enter active");
        if (isDeviceClosed()) return null;
        int ret = execCmd(2, (byte) 18, (byte) -37, new byte[]{}, ATR, 1000);
        LogUtils.debug("active {}", ret);
        if (ret < 0) return null;
        return Arrays.copyOf(ATR, ret);
    }

    /**
     * The request is a two-byte 0x42 0x00 prefix followed by apdu, so apdu may hold at most 382
     * bytes. A reply counts only when it starts with the same prefix; bytes from index 3 on are
     * the response, for example ret 7 gives rApduLen[0] = 4. rApdu must hold ret - 3 bytes.
     * Returns 0 on success, -1 for a reply without the prefix, and execCmd's negative code
     * otherwise.
     */
    public int exchangeApdu(byte[] apdu, byte[] rApdu, int[] rApduLen, int timeout) {
        byte[] reqApdu = new byte[384];
        byte[] respApdu = new byte[320];
        if (isDeviceClosed()) return -1;
        reqApdu[0] = (byte) 0x42;
        reqApdu[1] = (byte) 0x00;
        System.arraycopy(apdu, 0, reqApdu, 2, apdu.length);
        int ret, result;
        ret = execCmd(2, (byte) 21, (byte) -37, Arrays.copyOf(reqApdu, apdu.length + 2), respApdu, timeout);
        LogUtils.debug("After exchangeApdu ret = {}", ret);
        if (ret < 0) {
            LogUtils.debug("search ret = {}", ret);
            result = ret;
        } else {
            if (respApdu[0] == 0x42 && respApdu[1] == 0x00) {
                rApduLen[0] = ret - 3;
                System.arraycopy(respApdu, 3, rApdu, 0, ret - 3);
                LogUtils.debug("RAPDU = {}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(respApdu, 3, ret)));
                return 0;
            }
            result = -1;
        }
        return result;
    }

    /**
     * Returns execCmd's result as is: the copied byte count, 0, or a negative code.
     */
    public int controlLed(boolean red, boolean blue, boolean green, boolean yellow) {
        byte[] close = new byte[128];
        LogUtils.error("Enter controlLed");
        if (isDeviceClosed()) return -1;
        int ret = execCmd(2, (byte) 18, (byte) -37, new byte[]{}, close, 1000);
        LogUtils.debug("controlLed {}", ret);
        if (ret < 0) {
            LogUtils.error("", ret);
        }
        return ret;
    }

    /**
     * Starts one scan at a time and returns 0 once the worker thread starts, or -1 when closed or
     * already scanning. timeout is in seconds. When the first frame gets its result, the listener
     * sends a second frame with the same ids in respType 1, whose listener clears isScanning, and
     * then hands the caller the reply minus its first six bytes.
     */
    public int startScan(final int timeout, final OnFrameListener onFrameListener) {
        LogUtils.error("Enter startScan");
        if (isDeviceClosed()) return -1;
        if (isScanning) {
            LogUtils.error("Scanning...");
            return -1;
        }
        isScanning = true;
        final OnFrameListener closeListener = new OnFrameListener() {
            @Override
            public void onCommResult(int status, byte[] data) {
                isScanning = false;
                LogUtils.debug("close = {}", status);
            }
        };
        OnFrameListener openListener = new OnFrameListener() {
            @Override
            public void onCommResult(int status, byte[] data) {
                LogUtils.debug("wake = {}", status);
                LogUtils.debug("data = {}", ByteUtils.byteArray2HexString(data));
                FrameData frame = initFrameData((byte) 21, (byte) -36, new byte[]{});
                execCmd(1, frame, 500, closeListener);
                // Replies of six bytes or fewer reach the caller as null data with the original
                // status.
                if (data != null && data.length > 6) {
                    onFrameListener.onCommResult(status, Arrays.copyOfRange(data, 6, data.length));
                } else {
                    onFrameListener.onCommResult(status, null);
                }
            }
        };
        FrameData frame = initFrameData((byte) 21, (byte) -36, new byte[]{});
        int ret = execCmd(2, frame, timeout * 1000, openListener);
        LogUtils.debug("start = {}", ret);
        return ret;
    }

    /**
     * millis arrives in seconds and becomes milliseconds here, serving both as the local wait and
     * as the value sent to the reader. The listener reports 0 only for a reply of exactly 7 bytes
     * whose last byte is 0; any other reply reports -1.
     */
    public int searchCert(int millis, final OnFrameListener onFrameListener) {
        int ret;
        byte[] searchCardApdu = new byte[36];
        millis = millis * 1000;
        LogUtils.error("Enter searchCert");
        if (isDeviceClosed()) return -1;
        OnFrameListener openListener = new OnFrameListener() {
            @Override
            public void onCommResult(int status, byte[] data) {
                LogUtils.debug("searchCert | onFrameListener = {}", status);
                if (data == null || data.length != 7) {
                    onFrameListener.onCommResult(-1, null);
                    return;
                }
                LogUtils.debug("data = {}", ByteUtils.byteArray2HexString(data));
                status = data[6] == 0x00 ? 0 : -1;
                onFrameListener.onCommResult(status, null);
            }
        };
        searchCardApdu[0] = 0x01;
        searchCardApdu[1] = 0x12;
        searchCardApdu[2] = 0x00;
        searchCardApdu[3] = 0x03;
        searchCardApdu[4] = 0x00;
        searchCardApdu[5] = 0x04;
        // Big-endian timeout in bytes 6 to 9: 3 seconds gives 3000 = 0x00000BB8, sent as 00 00 0B
        // B8; only the first 10 bytes of the buffer are sent.
        searchCardApdu[6] = (byte) (millis >>> 24);
        searchCardApdu[7] = (byte) (millis >> 16);
        searchCardApdu[8] = (byte) (millis >> 8);
        searchCardApdu[9] = (byte) millis;
        FrameData frame = initFrameData((byte) 21, (byte) -36, Arrays.copyOf(searchCardApdu, 10));
        ret = execCmd(2, frame, millis, openListener);
        LogUtils.debug("start searchCert = {}", ret);
        return ret;
    }

    /**
     * timeout is in seconds. The listener treats replies of 512 bytes or fewer as failure and
     * passes longer ones on with their first six bytes removed.
     */
    public int readCert(int timeout, final OnFrameListener onFrameListener) {
        byte[] searchCardApdu;
        int ret;
        searchCardApdu = new byte[36];
        LogUtils.error("Enter readCert");
        if (isDeviceClosed()) return -1;
        OnFrameListener openListener = new OnFrameListener() {
            @Override
            public void onCommResult(int status, byte[] data) {
                LogUtils.debug("readCert | onFrameListener = {}", status);
                if (data == null || data.length <= 512) {
                    onFrameListener.onCommResult(-1, null);
                    return;
                }
                LogUtils.debug("data = {}", ByteUtils.byteArray2HexString(data));
                onFrameListener.onCommResult(0, Arrays.copyOfRange(data, 6, data.length));
            }
        };
        searchCardApdu[0] = 0x01;
        searchCardApdu[1] = 0x12;
        searchCardApdu[2] = 0x00;
        searchCardApdu[3] = 0x05;
        searchCardApdu[4] = 0x00;
        searchCardApdu[5] = 0x01;
        searchCardApdu[6] = (byte) 0x00;
        FrameData frame = initFrameData((byte) 21, (byte) -36, Arrays.copyOf(searchCardApdu, 7));
        ret = execCmd(2, frame, timeout * 1000, openListener);
        LogUtils.debug("start readCert = {}", ret);
        if (ret < 0) {
            LogUtils.error("readCert ret {}", ret);
        }
        return ret;
    }

    /**
     * The payload is six fixed bytes, the last one being beepTimes, followed by one 0x21 per beep:
     * 2 beeps give 8 bytes. The 36-byte buffer holds at most 30 beeps, and a negative byte skips
     * the loop. Waits up to 30 seconds and returns 0 or -1.
     */
    public int beeper(byte beepTimes) {
        int ret;
        byte[] loadWaveApdu = new byte[36];
        byte[] close = new byte[2048];
        LogUtils.error("Enter beeper");
        if (isDeviceClosed()) return -1;
        int len = 0;
        loadWaveApdu[len++] = (byte) 0x01;
        loadWaveApdu[len++] = (byte) 0x10;
        loadWaveApdu[len++] = (byte) 0x10;
        loadWaveApdu[len++] = (byte) 0x12;
        loadWaveApdu[len++] = (byte) 0x01;
        loadWaveApdu[len++] = beepTimes;
        for (int i = 0; i < beepTimes; i++) {
            loadWaveApdu[len++] = 0x21;
        }
        ret = execCmd(2, (byte) 21, (byte) -36, Arrays.copyOf(loadWaveApdu, len), close, 30000);
        LogUtils.debug("play {}", ret);
        if (ret < 0) {
            LogUtils.error("", ret);
            return -1;
        }
        return 0;
    }

    /**
     * isScanning is cleared even when the device is closed. Counting down every pending latch
     * wakes the asynchronous waits as completed, so they give no -3 callback. The cancel frame
     * uses type 0, so an acknowledgement frame alone ends its 100 ms wait, and all observers are
     * removed afterwards.
     */
    public void cancel() {
        byte[] close = new byte[128];
        isScanning = false;
        if (isDeviceClosed()) return;
        LogUtils.error("Enter cancel");
        for (CountDownLatch countDownLatch : countSet) {
            try {
                countDownLatch.countDown();
            } catch (NullPointerException e) {
                LogUtils.debug("countDownLatch a null object reference");
            }
        }
        int ret = execCmd(0, (byte) 19, (byte) -116, null, close, 100);
        LogUtils.debug("cancel ret = {}", ret);
        mSubject.removeAllObserver();
    }

    /**
     * Returns -1 on send failure or a reply with cmd1 -13, -3 on timeout or when no reply was
     * stored, the number of bytes copied into responseData, or 0 when the reply or buffer has no
     * data. Frames with cmd1 32 end the wait only for type 0. cmd1 47 ends it without storing a
     * reply, which surfaces as -3. cmd2 64 with data[1] == 0 is ignored so waiting goes on, and
     * any other frame is stored as the reply.
     */
    private int execCmd(final int type, byte cmd2, final byte cmd1, byte[] data, byte[] responseData, int millis) {
        LogUtils.debug("timeout = {}", millis);
        final FrameData frameData = initFrameData(cmd2, cmd1, data);
        final CountDownLatch countDownLatch = new CountDownLatch(1);// 计数器为1
        LogUtils.debug("currentThread = {}, Priority {}", Thread.currentThread(), Thread.currentThread().getPriority());
        // The key comes from the sent cmd1, so every reply is filed under the sent command
        // regardless of its own cmd1.
        final String strCmd = ByteUtils.byte2BinaryString(cmd1);
        ZeroOneObserver observer = new ZeroOneObserver(mCommInterface) {
            @Override
            public void notifyMessage(FrameData data) {
                if (data.cmd1 == 32) {
                    if (type == 0) {
                        setRespFrame(strCmd, data);
                        countDownLatch.countDown();
                    }
                    return;
                } else if (data.cmd1 == 47) {
                    LogUtils.error("response Data error");
                    countDownLatch.countDown();
                    return;
                } else if (data.cmd2 == 64 && data.data[1] == 0x00) {
                    LogUtils.error("上电正确，正在寻卡");
                    return;
                } else if (data.cmd2 == 70) {
                    LogUtils.error("cmd exec ok");
                }
                setRespFrame(strCmd, data);
                countDownLatch.countDown();
            }
        };

        // The frame is sent before the observer is registered, and a send failure returns before
        // any waiting.
        int ret = observer.sendData(frameData);
        if (ret < 0) {
            LogUtils.debug("sendData err = {}", ret);
            mSubject.removeObserver(observer);
            return -1;
        }
        mSubject.registerObserver(observer);
        boolean zeroState = false;
        try {
            // An interrupt leaves zeroState false, which is reported as the -3 timeout.
            zeroState = countDownLatch.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
        mSubject.removeObserver(observer);
        // Reading consumes the stored reply for this key.
        final FrameData respFrame = getRespFrame(strCmd);
        if (zeroState && respFrame != null) {
            if (respFrame.cmd1 == -13) return -1;
            if (respFrame.data != null && responseData != null) {
                // Copies only what fits: a 200-byte reply into a 128-byte buffer copies and
                // returns 128.
                int minLength = Math.min(responseData.length, respFrame.data.length);
                System.arraycopy(respFrame.data, 0, responseData, 0, minLength);
                return minLength;
            }
        } else {
            LogUtils.debug("time out");
            return -3;
        }
        return 0;
    }

    /**
     * Returns -2 for a null frame, a null listener or no interface, and otherwise 0 at once;
     * results arrive on a new thread. The listener gets -1 on send failure, -3 on timeout, or 0
     * with the reply data.
     */
    private int execCmd(final int respType, final FrameData frameData, final int timeout, final OnFrameListener onFrameListener) {
        if (frameData == null || onFrameListener == null || mCommInterface == null) {
            return -2;
        }
        LogUtils.debug("timeout = {}", timeout);
        new Thread() {
            int ret;
            boolean isZero = false;
            final CountDownLatch countDownLatch = new CountDownLatch(1);// 计数器为1

            @Override
            public void run() {
                super.run();
                ZeroOneObserver observer = new ZeroOneObserver(mCommInterface) {
                    @Override
                    public void notifyMessage(FrameData data) {
                        if (data.cmd1 == 32) {
                            LogUtils.debug("notifyMessage Ok data");
                            return;
                        } else if (data.cmd1 == -36 && data.data != null && data.data.length == 7) {
                            if (Arrays.equals(ByteUtils.hexString2ByteArray(""), data.data)) {
                                LogUtils.error("response scan ack");
                                if (respType == 1) {//这种模式就需要再返回结果给上层。
                                    onFrameListener.onCommResult(0, null);
                                    countDownLatch.countDown();
                                    return;
                                }
                                return;
                            } else if (!Arrays.equals(ByteUtils.hexString2ByteArray(""), data.data)) {
                                onFrameListener.onCommResult(-1, null);
                                countDownLatch.countDown();
                                return;
                            } else {
                                LogUtils.error("response read cert");
                            }
                        } else if (data.cmd2 == 64 && data.data != null && data.data[1] == 0x00) {
                            LogUtils.error("上电正确，正在寻卡");
                            return;
                        } else if (data.cmd2 == 70) {
                            LogUtils.error("cmd exec ok");
                        }
                        // Any frame not filtered above is reported as success with its payload and
                        // ends the wait.
                        onFrameListener.onCommResult(0, data.data);
                        countDownLatch.countDown();
                    }
                };
                ret = observer.sendData(frameData);
                if (ret < 0) {
                    LogUtils.debug("sendData err = {}", ret);
                    onFrameListener.onCommResult(-1, null);
                    return;
                }
                // The latch is added only after a successful send, so cancel can release it.
                countSet.add(countDownLatch);
                try {
                    mSubject.registerObserver(observer);
                    try {
                        isZero = countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        LogUtils.debug("countDownLatch InterruptedException");
                        return;
                    }
                    countSet.remove(countDownLatch);
                    mSubject.removeObserver(observer);
                } catch (NullPointerException e) {
                    LogUtils.debug("mSubject a null object reference");
                    return;
                }

                // A latch released by a reply or by cancel skips the timeout callback.
                if (!isZero) {
                    onFrameListener.onCommResult(-3, null);
                }
            }
        }.start();
        return 0;
    }

    @Override
    public void close() {
        isScanning = false;
        if (mCommInterface != null) {
            mCommInterface.commClearBuffer();
            mCommInterface.commClose();
        }
        mUsbCdc = null;
        mCommInterface = null;
        if (mSubject != null) {
            mSubject.removeAllObserver();
        }
        mSubject = null;
        mRespList.clear();
    }

    @Override
    public boolean isDeviceClosed() {
        if (mCommInterface == null || mSubject == null) {
            LogUtils.debug("Device is closed!");
            return true;
        }
        return false;
    }

    /**
     * header is set to 1 and end to 3, and cmd2 is stored as frameId.
     */
    private FrameData initFrameData(byte cmd2, byte cmd1, byte[] data) {
        FrameData frameData = new FrameData();
        frameData.header = 1;
        frameData.end = 3;
        frameData.cmd1 = cmd1;
        frameData.frameId = cmd2;
        frameData.data = data;
        return frameData;
    }

    private FrameData getRespFrame(String commName) {
        FrameData frame = mRespList.get(commName);
        if (frame == null) {
            return null;
        }
        // Storing null rather than removing the key leaves the entry in place, while later reads
        // still see no reply.
        mRespList.put(commName, null);
        return frame;
    }

    private void setRespFrame(String commName, FrameData frame) {
        mRespList.put(commName, frame);
    }
}
