/*
 * Drives a numeric keypad with a small display as a process-wide singleton over a USB serial
 * channel. open looks up the channel by the configured vendor and product ids, then builds a
 * ZeroOneSubject that hands each received FrameData to registered observers. Display, backlight,
 * icon and version requests go through the blocking execCmd, which frames a payload, sends it and
 * waits briefly for a matching frame. Key input goes through the asynchronous execCmd, which
 * listens on a worker thread and posts each key frame to the main looper. Every public command
 * first checks isDeviceClosed.
 */
package com.dorvovan.external.device;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.comm.ZeroOneObserver;
import com.dorvovan.external.comm.ZeroOneSubject;
import com.dorvovan.external.protocol.FrameData;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NumberDevice implements Device {

    private Context mContext;

    private ZeroOneSubject mSubject;

    private CommInterface mCommInterface;

    /**
     * Reply frames keyed by the binary-string form of the cmd1 argument. They are written by the
     * blocking execCmd's observer and consumed once by getRespFrame.
     */
    private Map<String, FrameData> mRespList = new HashMap<String, FrameData>();

    private Thread mThread = null;

    /**
     * Latch the key-input worker waits on; cancelInput counts it down from another thread to end
     * that wait.
     */
    private CountDownLatch mAsyncCountDownLatch = null;

    private static NumberDevice instance = new NumberDevice();

    private CommInterface mUsbCdc = null;

    /**
     * USB ids used by open(Context). setUsbConfig can replace the defaults, but the new ids only
     * matter for the next lookup, which happens when no channel is cached.
     */
    private int mPid;
    private int mVid;
    private HandlerThread handlerThread = null;

    private NumberDevice() {
        handlerThread = new HandlerThread("number keyboard", -20);
        handlerThread.start();
        mPid = 35585;
        mVid = 10570;
    }

    public static NumberDevice getInstance() {
        return instance;
    }

    /**
     * Takes the vendor id first, then the product id. It does not reopen a channel that
     * open(Context) has already cached.
     */
    public void setUsbConfig(int Vid ,int Pid ){
        mPid = Pid;
        mVid = Vid;
    }

    /**
     * Looks up and opens the channel only when none is cached, returning -1 if the lookup fails.
     * If opening fails it clears the cache so a later call retries; if a channel is already cached
     * it returns 0 at once.
     */
    public int open(Context views) {
        int ret;
        mContext = views;
        if (mUsbCdc == null) {
            mUsbCdc = DeviceHelper.getUsbCdc(views, mVid, mPid);
            if (mUsbCdc == null) {
                //Identifies the obtained usb interface error
                return -1;
            }
            ret = open(mUsbCdc);
            if (ret != 0) {
                //Occurred while performing initialization operation
                mUsbCdc = null;
            }
            return ret;
        } else {
            return 0;
        }

    }

    @Override
    public int open(final CommInterface commInterface) {
        int ret;
        if (commInterface == null) {
            LogUtils.debug("commInterface null");
            return -2;
        }

        mCommInterface = commInterface;
        mCommInterface.commClose();
        ret = mCommInterface.commOpen();
        if (ret != 0) {
            LogUtils.debug("commOpen err = {}", ret);
            return ret;
        }
        mRespList.clear();
        mSubject = new ZeroOneSubject(mCommInterface);
        mSubject.setDelayTimer(10, 50);
        return ret;
    }

    /**
     * Blocks for up to timeOut ms waiting for one key frame and returns byte 3 of its first four
     * data bytes; for example, data 00 00 00 35 returns 0x35. Returns -1 when closed and 0 when
     * the listener cannot be started. A timeout, or a frame shorter than four bytes, leaves the
     * buffer zeroed, so the result is 0.
     */
    public byte getInputKey(int timeOut){
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final byte[] keys = new byte[0x4];

        if (isDeviceClosed()) {
            return -1;
        }

        int ret = execCmd(new OnFrameListener() {
            @Override
            public void onCommResult(int result, byte[] data) {
                if(result == 0){
                    if (data != null && data.length >= 0x4) {
                        System.arraycopy(data, 0, keys, 0, 0x4);
                    }
                }
                countDownLatch.countDown();
            }
        },timeOut);
        if(ret < 0){
            LogUtils.debug("getInputKey ret = {}", ret);
            return 0;
        }

        try {
            // The listener runs through a main-looper Handler. If this method is called on the
            // main thread, that thread is blocked here, the key frame cannot be delivered, and the
            // wait can only time out.
            countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
        } catch (final InterruptedException e) {

        }
        LogUtils.debug(ByteUtils.byteArray2HexString(keys));
        return keys[3];
    }

    /**
     * Starts listening for key frames and returns 0 at once, -1 if closed or -2 for a null
     * listener. Every key frame received before the timeout or cancelInput reaches onFrameListener
     * on the main thread with result 0. A timeout is reported as -3 from the worker thread
     * instead.
     */
    public int inputNumber(int timeOut, OnFrameListener onFrameListener) {
        LogUtils.debug("enter inputNumber");
        int ret = 0;
        if (isDeviceClosed()) {
            return -1;
        }

        ret = execCmd(onFrameListener, timeOut);
        if (ret != 0) {
            LogUtils.debug("inputNumber ret = {}", ret);
        }
        return ret;
    }

    public void clearScreen(int line) {
        byte[] data = new byte[0x80];

        LogUtils.debug("enter clearScreen");
        if (isDeviceClosed()) {
            return;
        }

        int endOfLine;
        if (line == 0) {
            endOfLine = 0xff;
        } else {
            endOfLine = line - 1;
        }

        data[0x00] = (byte) 0x01; // 默认值，有待确认其他值的含义
        data[0x01] = (byte) 0x20; // 默认值，有待确认其他值的含义
        data[0x02] = (byte) 0x00; // 默认值，有待确认其他值的含义
        data[0x03] = (byte) 0x01; // 默认值，有待确认其他值的含义
        data[0x04] = (byte) endOfLine;

        execCmd((byte) 0x00, (byte) 0x15, (byte) 0xDC, Arrays.copyOf(data, 0x05), null);
    }

    /**
     * Returns -1 when closed. Returns -2 for null text, text longer than 16 characters, an align
     * outside 0..2, or a GB2312 encoding failure. Otherwise it returns the blocking command's
     * result. The payload is seven header bytes followed by the encoded text, so "AB" gives 9
     * bytes.
     */
    public int setLineDisplay(int line, int size, int align, final String text) {
        byte[] data = new byte[0x80];

        if (isDeviceClosed()) {
            return -1;
        }
        // The limit counts characters, not bytes. A GB2312 Chinese character takes two bytes, so
        // 16 such characters encode to 32 bytes, and 7 + 32 = 39 still fits the 0x80 buffer.
        if (text == null || text.length() > 0x10) {
            return -2;
        }

        LogUtils.debug("enter setLineDisplay {}", text);
        int ret = 0;
        if (align < 0 || align > 2) {
            LogUtils.debug("align err {}", align);
            return -2;
        }
        data[0x00] = (byte) 0x01; // 默认值，有待确认其他值的含义
        data[0x01] = (byte) 0x20; // 默认值，有待确认其他值的含义
        data[0x02] = (byte) 0x00; // 默认值，有待确认其他值的含义
        data[0x03] = (byte) 0x02; // 默认值，有待确认其他值的含义
        data[0x04] = (byte) (line-1); // 第几行
        data[0x05] = (byte) size; // 有待确认其他值的含义
        data[0x06] = (byte) align; // 有待确认其他值的含义
        byte[] temp_data = new byte[0x10];
        try {
            temp_data = text.getBytes("GB2312");
            LogUtils.debug(" {}", ByteUtils.byteArray2HexString(temp_data));
            System.arraycopy(temp_data, 0x00, data, 0x07, temp_data.length);
        } catch (UnsupportedEncodingException e) {
            LogUtils.debug("UnsupportedEncodingException");
            return -2;
        }
        // The copy length is the header plus the encoded text, so trailing buffer bytes are never
        // sent.
        ret = execCmd((byte) 0x00, (byte) 0x15, (byte) 0xDC, Arrays.copyOf(data, 0x07 + temp_data.length), null);
        LogUtils.debug("ret = {}", ret);
        return ret;
    }

    /**
     * Sends a six-byte payload ending with the raw brightness byte and a 1 or 0 for the tone.
     * backLightDegree is not range-checked.
     */
    public int setBackLightAndKeypadTone(byte backLightDegree, boolean isOpenTone) {
        byte[] data = new byte[0x80];

        if (isDeviceClosed()) {
            return -1;
        }

        data[0x00] = (byte) 0x01; // 默认值，有待确认其他值的含义
        data[0x01] = (byte) 0x20; // 默认值，有待确认其他值的含义
        data[0x02] = (byte) 0x00; // 默认值，有待确认其他值的含义
        data[0x03] = (byte) 0x05;// 有待确认其他值的含义
        data[0x04] = backLightDegree;// 背光亮度
        data[0x05] = (byte) (isOpenTone ? 0x01 : 0x00);

        int ret = execCmd((byte) 0x00, (byte) 0x15, (byte) 0xDC, Arrays.copyOf(data, 0x06), null);
        LogUtils.debug("ret = {}", ret);
        return ret;
    }

    /**
     * fingerOn alone gives 0x01, plusOn alone gives 0x02, neither gives 0x00, and both give 0xFF
     * rather than 0x03. Tcard is truncated to its low byte.
     */
    public int setIconDisplay(boolean fingerOn, boolean plusOn, int Tcard) {
        byte[] data = new byte[0x80];

        if (isDeviceClosed()) {
            return -1;
        }

        byte iconIndex = 0x00;
        iconIndex |= (fingerOn ? (plusOn ? 0xFF : 0x01) : (plusOn ? 0x02 : 0x00));// 手指,加号

        data[0x00] = (byte) 0x01; // 默认值，有待确认其他值的含义
        data[0x01] = (byte) 0x20; // 默认值，有待确认其他值的含义
        data[0x02] = (byte) 0x00; // 默认值，有待确认其他值的含义
        data[0x03] = (byte) 0x07;// 有待确认其他值的含义
        data[0x04] = iconIndex;
        data[0x05] = (byte) Tcard;

        int ret = execCmd((byte) 0x00, (byte) 0x15, (byte) 0xDC, Arrays.copyOf(data, 0x06), null);
        LogUtils.debug("ret = {}", ret);
        return ret;
    }

    /**
     * Returns bytes 4 to 7 of the reply copied into the eight-byte buffer. Returns null when the
     * device is closed or execCmd returns a negative result.
     */
    public byte[] getVersion() {
        byte[] data = new byte[0x80];
        byte[] version = new byte[0x08];

        if (isDeviceClosed()) {
            return null;
        }

        data[0x00] = (byte) 0x01; // 默认值，有待确认其他值的含义
        data[0x01] = (byte) 0x20; // 默认值，有待确认其他值的含义
        data[0x02] = (byte) 0x00; // 默认值，有待确认其他值的含义
        data[0x03] = (byte) 0x04; // 默认值，有待确认其他值的含义
        // With receiveType 1, a frame with cmd1 0x20 does not end the wait, so only a data frame
        // or a 0x2f frame can finish it.
        int ret = execCmd((byte) 0x01, (byte) 0x15, (byte) 0xDC, Arrays.copyOf(data, 0x04), version);
        LogUtils.debug("getVersion ret = {}", ret);
        if (ret < 0) {
            return null;
        } else {
            return Arrays.copyOfRange(version, 0x04, 0x08);
        }
    }

    /**
     * Wakes the key-input worker so it removes its observer and exits without calling the
     * listener. Nulling the field makes a second call do nothing.
     */
    public void cancelInput() {
        LogUtils.error("Enter cancelInput");
        if (mAsyncCountDownLatch != null) {
            mAsyncCountDownLatch.countDown();
            mAsyncCountDownLatch = null;
        }
    }

    /**
     * Sends one frame and waits a fixed 200 ms, independent of any caller timeout. A cmd1 0x20
     * frame ends the wait only when receiveType is 0. A 0x2f frame always ends it. Any other frame
     * is stored under this call's key and ends it. Returns -1 on send failure and -3 on timeout.
     * Returns the copied length when a stored reply with data and a response buffer both exist,
     * and 0 otherwise.
     */
    private int execCmd(final int receiveType, final byte frameId, final byte cmd1, final byte[] data, final byte[] response) {

        int ret;
        boolean res = false;
        final String strCmd = ByteUtils.byte2BinaryString(cmd1);
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // region observer
        final ZeroOneObserver observer = new ZeroOneObserver(mCommInterface) {
            @Override
            public void notifyMessage(FrameData msg) {
                if (msg.cmd1 == 0x20) {
                    if (receiveType == 0) {
                        LogUtils.error("response Data ok");
                        countDownLatch.countDown();
                        return;
                    }
                } else {
                    if (msg.cmd1 == 0x2f) {
                        LogUtils.error("response Data error");
                        countDownLatch.countDown();
                        return;
                    }
                    setRespFrame(strCmd, msg);
                    countDownLatch.countDown();
                }
            }
        };
        // endregion
        final FrameData data1;
        data1 = initFrameData(frameId, cmd1, data);
        // The channel buffer is cleared before sending so that input left over from an earlier
        // exchange is not read as this reply.
        mCommInterface.commClearBuffer();
        mSubject.registerObserver(observer);
        ret = observer.sendData(data1);
        if (ret < 0) {
            LogUtils.debug("sendData err = {}", ret);
            mSubject.removeObserver(observer);
            return -1;
        }
        try {
            res = countDownLatch.await(200, TimeUnit.MILLISECONDS);
        } catch (final InterruptedException e) {

        }
        LogUtils.debug("CountDownLatch.await {}", res);
        mSubject.removeObserver(observer);
        // The reply is fetched even after a timeout, so the slot this call's observer filled is
        // cleared on every path.
        final FrameData respData = getRespFrame(strCmd);
        if (res) {
            if (respData != null && respData.data != null && response != null) {
                // response must be at least as long as the reply data, or arraycopy throws.
                System.arraycopy(respData.data, 0x00, response, 0x00, respData.data.length);
                ret = respData.data.length;
            } else {
                ret = 0;
            }
            return ret;
        } else {
            LogUtils.debug("time out");
            return -3;
        }

    }

    /**
     * Returns -2 for a null listener; otherwise it starts a worker and returns 0. The worker
     * registers an observer without sending anything. Each frame whose cmd1 is neither 0x20 nor
     * 0x2f is posted to the main looper and handed to the listener with result 0. timeOut 0 waits
     * until cancelInput or a later input starts.
     */
    private int execCmd(OnFrameListener onFrameListener, int timeOut) {

        if (onFrameListener == null) {
            return -2;
        }

        final OnFrameListener finalOnFrameListener = onFrameListener;
        // The latch is published in the shared field before the worker starts, so cancelInput, and
        // through it close, can end this wait from another thread. A latch left by an earlier
        // input is released first so that worker ends too.
        final CountDownLatch latch = new CountDownLatch(1);
        if (mAsyncCountDownLatch != null) {
            mAsyncCountDownLatch.countDown();
        }
        mAsyncCountDownLatch = latch;
        final ZeroOneSubject subject = mSubject;
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtils.error("msg.what {}", msg.what);
                finalOnFrameListener.onCommResult(msg.what, (byte[]) msg.obj);
            }
        };
        final Runnable run = new Runnable() {
            public void run() {
                final ZeroOneObserver observer = new ZeroOneObserver(mCommInterface) {
                    @Override
                    public void notifyMessage(FrameData msg) {
                        if (msg.cmd1 == 0x20) {
                            LogUtils.error("response Data ok");
                            return;
                        } else if (msg.cmd1 == 0x2f) {
                            LogUtils.error("response Data error");
                            return;
                        }
                        LogUtils.error("data {}", ByteUtils.byteArray2HexString(msg.data));
                        Message msg2 = new Message();
                        msg2.what = 0;
                        msg2.obj = msg.data;
                        // The Handler delivers msg.what as the result and msg.obj as the data, so
                        // the listener receives 0 and the frame's data array.
                        mHandler.sendMessage(msg2);
                    }
                };
                subject.registerObserver(observer);
                try {
                    if (timeOut == 0) {
                        latch.await();
                        subject.removeObserver(observer);
                        return;
                    }
                    boolean res = latch.await(timeOut, TimeUnit.MILLISECONDS);
                    subject.removeObserver(observer);
                    if (res == false) {
                        LogUtils.error("time out");
                        finalOnFrameListener.onCommResult(-3, null);
                        return;
                    }

                } catch (InterruptedException localInterruptedException) {

                }
            }
        };
        mThread = new Thread(run);
        mThread.start();
        return 0;
    }

    private FrameData getRespFrame(final String respCmd) {
        final FrameData frame = mRespList.get(respCmd);
        if (frame != null) {
            mRespList.put(respCmd, null);
        }
        return frame;
    }

    private void setRespFrame(final String respCmd, final FrameData frame) {
        mRespList.put(respCmd, frame);
    }

    @Override
    public void close() {

        // A key-input worker that has been started is woken first, so it removes its observer
        // before the subject is discarded.
        if (mThread != null) {
            cancelInput();
        }

        if (mCommInterface != null) {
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
     * Each frame carries fixed header and end markers around the frame id, cmd1 and payload; data
     * may be null.
     */
    private FrameData initFrameData(final byte frameId, final byte cmd1, final byte[] data) {
        final FrameData frame = new FrameData();
        frame.header = 0x01;
        frame.end = 0x03;
        frame.cmd1 = cmd1;
        frame.frameId = frameId;
        frame.data = data;
        return frame;
    }

}
