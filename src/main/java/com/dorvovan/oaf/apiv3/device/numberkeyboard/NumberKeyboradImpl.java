/*
 * Drives an external number keypad with a display over a serial link. open picks either a
 * caller-supplied CommInterface or a built-in Ddi-backed one, wraps it in an ExternalComm framer
 * and opens it. Every display, backlight, icon and version call then builds a short command buffer
 * and sends it through that framer with the same two leading bytes and a 100 timeout argument. Key
 * input either blocks in getInputKey or runs as a loop on a private HandlerThread that reports to
 * a listener until it gets a result, times out or is cancelled. open must come before all other
 * calls, since the handler and framer exist only after it; close releases the link and the thread.
 */
package com.dorvovan.oaf.apiv3.device.numberkeyboard;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.ExternalComm;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.NumberKeyborad;
import com.dorvovan.oaf.apiv3.device.numberkeyborad.OnNumberInputListener;
import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrComAttr;

import java.util.Arrays;
import java.util.Locale;

public class NumberKeyboradImpl implements NumberKeyborad {

    /**
     * Port number handed to every Ddi serial call in the built-in CommInterface.
     */
    private static final int KD01 = 0x01;

    private android.content.Context mContext = null;
    private CommInterface mCommInterface = null;
    private ExternalComm mPinPadFrame = null;
    HandlerThread mHandlerThread;
    private Handler mHandler;

    NumberKeyboradImpl(android.content.Context context) {
        LogUtils.error("NumberKeyboradImpl enter");
        mContext = context;
    }

    @Override
    public int open(final CommInterface commInterface) {

        // Each open starts a fresh worker thread, and inputNumber posts its read loop here so the
        // caller's thread returns at once.
        if (mHandlerThread != null) {
            mCancelCount++;
            mHandlerThread.quitSafely();
        }
        mHandlerThread = new HandlerThread("numberThread", -10);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        CommInterface comm = new CommInterface() {
            @Override
            public int commOpen() {
                StrComAttr comAttr = new StrComAttr();
                comAttr.setBaud(115200);
                comAttr.setParity(0);
                comAttr.setDatabits(8);
                comAttr.setStopbits(1);
                return Ddi.ddi_com_open(KD01, comAttr);
            }

            @Override
            public int commWrite(byte[] datas, int dataLen) {
                return Ddi.ddi_com_write(KD01, datas, dataLen);
            }

            @Override
            public int commRead(byte[] datas, int timeout) {
                int readLen;
                readLen = Ddi.ddi_com_read(KD01, datas, timeout);
                // Maps the Ddi read result: -1 becomes 0, so callers see no data yet; any other
                // non-positive value becomes -1; a positive count passes through. For example, 0
                // from Ddi yields -1.
                if (readLen == -1) {
                    return 0;
                } else if (readLen <= 0) {
                    return -1;
                } else {
                    return readLen;
                }
            }

            @Override
            public void commClearBuffer() {
                Ddi.ddi_com_clear(KD01);
            }

            @Override
            public void commClose() {
                Ddi.ddi_com_close(KD01);
            }
        };

        // Releases a link left open by an earlier open before replacing it.
        if (mCommInterface != null) {
            mCommInterface.commClearBuffer();
            mCommInterface.commClose();
        }

        // A null argument selects the built-in serial port at 115200 baud, 8 data bits, parity
        // setting 0 and 1 stop bit.
        if (null == commInterface) {
            mCommInterface = comm;
        } else {
            mCommInterface = commInterface;
        }

        mPinPadFrame = new ExternalComm(mCommInterface);
        return mCommInterface.commOpen();
    }

    @Override
    public byte getInputKey(int timeout) {
        byte[] key = new byte[4];
        int ret;

        // Reads one four-byte frame whose byte 3 holds the reported key; a negative result is
        // returned as 0.
        ret = mPinPadFrame.receiveFrameData(key, timeout);
        if (ret < 0) {
            LogUtils.debug("getInputKey ret = {}", ret);
            return 0;
        }

        LogUtils.debug(ByteUtils.byteArray2HexString(key));

        return key[3];
    }

    /**
     * The worker loop checks this on every pass; it is volatile so that a set from cancelInput or
     * close on another thread is seen.
     */
    private volatile boolean isCancelInput = false;

    /**
     * Changed on every cancel, close and reopen; a loop ends once it differs from the value taken
     * when that loop was queued.
     */
    private volatile int mCancelCount = 0;

    @Override
    public int inputNumber(final int timeout, final OnNumberInputListener listener) {
        if (listener == null) {
            return -2;
        }
        // Result codes through onInputResult are 0 when key[3] is 1, -6 when it is 2, -1 when the
        // frame read returns -1, and -3 on timeout; a cancel ends the loop with no result. The
        // method itself returns 0 once the loop is queued, or -2 when there is no listener.
        final int cancelCount = mCancelCount;
        isCancelInput = false;
        mHandler.post(new Runnable() {
            int ret;
            byte[] key = new byte[4];
            ExternalComm frame = mPinPadFrame;
            // The start time is taken when the task is created, so time spent queued behind
            // another task on the same thread counts toward the timeout.
            long timeId = System.currentTimeMillis();

            @Override
            public void run() {
                while (!isCancelInput && cancelCount == mCancelCount) {
                    // The short 300 read window lets the loop notice a cancel or timeout between
                    // frames; a 0 result just loops again.
                    ret = frame.receiveFrameData(key, 300);
                    if (ret <= 0) {
                        if (ret == -1) {
                            listener.onInputResult(-1);
                            break;
                        }
                    } else {
                        if (key[3] == 2) {
                            listener.onInputResult(-6);
                            break;
                        } else if (key[3] == 1) {
                            listener.onInputResult(0);
                            break;
                        } else {
                            // frames that are not key events skip the timeout check
                            if (key[1] != 0x21) {
                                continue;
                            }
                            LogUtils.debug(String.format(Locale.US, "key value = 0x%02X", key[3]));
                            listener.onSendKey(key[3]);
                            Arrays.fill(key, (byte) 0);
                        }
                    }

                    // timeout is in seconds, and 0 or less means no limit. For example, timeout 30
                    // ends with -3 once more than 30000 ms have passed since the task was created.
                    if (timeout > 0) {
                        if (System.currentTimeMillis() > (timeId + timeout * 1000)) {
                            listener.onInputResult(-3);
                            break;
                        }
                    }
                }
            }
        });
        return 0;
    }

    @Override
    public void cancelInput() {
        isCancelInput = true;
        mCancelCount++;
    }

    @Override
    public void clearScreen(int lineNum) {
        byte byTtmsg[] = new byte[128];
        byte cmd[] = new byte[128];

        LogUtils.debug("enter clearScreen");

        // Callers give 1-based line numbers and the command carries 0-based ones, so lineNum 3
        // sends 2, while lineNum 0 sends 0xFF instead of a line index.
        if (lineNum == 0) {
            byTtmsg[4] = (byte) 0xFF;
        } else {
            byTtmsg[4] = (byte) (lineNum - 1);
        }

        byTtmsg[0] = (byte) 0x01;
        byTtmsg[1] = (byte) 0x20;
        byTtmsg[2] = (byte) 0x00;
        byTtmsg[3] = (byte) 0x01;

        // Only the five filled bytes are sent.
        cmd = Arrays.copyOf(byTtmsg, 5);

        mPinPadFrame.frameData((byte) 0x15, (byte) 0xdc, cmd, null, 100);
    }

    @Override
    public int setLineDisplay(int lineNum, int offset, AlignEnum align, String lineDisplay) {
        byte byTtmsg[] = new byte[128];
        byte cmd[] = new byte[128];
        int ret = -1;

        // Null text or text longer than 16 characters is rejected with -2 before anything is sent.
        if (lineDisplay != null && lineDisplay.length() <= 16) {
            LogUtils.debug("enter setLineDisplay {}", lineDisplay);
            int mode = 0;
            // Alignment codes are CENTER 2, RIGHT 1, and 0 for anything else, including null.
            if (align == AlignEnum.CENTER) {
                mode = 2;
            } else if (align == AlignEnum.RIGHT) {
                mode = 1;
            } else {
                mode = 0;
            }

            byTtmsg[0] = 0x01;
            byTtmsg[1] = 0x20;
            byTtmsg[2] = 0x00;
            byTtmsg[3] = 0x02;
            byTtmsg[4] = (byte) (lineNum - 1);
            byTtmsg[5] = (byte) offset;
            byTtmsg[6] = (byte) mode;

            // The text starts at byte 7, after the header, line, offset and mode bytes, so "12.50"
            // gives a 12-byte command. All bytes of the default-charset encoding are copied.
            byte[] textBytes = lineDisplay.getBytes();
            System.arraycopy(textBytes, 0, byTtmsg, 7, textBytes.length);

            cmd = Arrays.copyOf(byTtmsg, 7 + textBytes.length);

            ret = mPinPadFrame.frameData((byte) 0x15, (byte) 0xdc, cmd, null, 100);
            LogUtils.debug("ret = {}", ret);

            return ret;
        }

        return -2;
    }

    @Override
    public int setBackLightAndKeypadTone(byte backlight, boolean isShake) {
        byte byTtmsg[] = new byte[128];
        byte cmd[] = new byte[128];
        int ret = -1;
        byTtmsg[0] = (byte) 0x01;
        byTtmsg[1] = (byte) 0x20;
        byTtmsg[2] = (byte) 0x00;
        byTtmsg[3] = (byte) 0x05;
        // backlight is passed through as a raw byte, and isShake becomes 1 or 0.
        byTtmsg[4] = backlight;
        byTtmsg[5] = (byte) (isShake ? 1 : 0);

        cmd = Arrays.copyOf(byTtmsg, 6);

        ret = mPinPadFrame.frameData((byte) 0x15, (byte) 0xdc, cmd, null, 100);
        LogUtils.debug("ret = {}", ret);

        return ret;
    }

    @Override
    public int setIconDisplay(boolean isShowArrow, boolean isUpOrLeft, int iconType) {
        byte byTtmsg[] = new byte[128];
        byte cmd[] = new byte[128];
        int ret = -1;

        byte showType;
        // The arrow flag and direction map to one byte: 0xFF for an arrow with up or left, 0x01
        // for an arrow otherwise, 0x02 for no arrow with up or left, and 0 for neither.
        if (isShowArrow) {
            if (isUpOrLeft) {
                showType = (byte) 0xff;
            } else {
                showType = 0x01;
            }
        } else {
            if (isUpOrLeft) {
                showType = 0x02;
            } else {
                showType = 0;
            }
        }

        byTtmsg[0] = (byte) 0x01;
        byTtmsg[1] = (byte) 0x20;
        byTtmsg[2] = (byte) 0x00;
        byTtmsg[3] = (byte) 0x07;
        byTtmsg[4] = showType;
        byTtmsg[5] = (byte) iconType;

        cmd = Arrays.copyOf(byTtmsg, 6);

        ret = mPinPadFrame.frameData((byte) 0x15, (byte) 0xdc, cmd, null, 100);
        LogUtils.debug("ret = {}", ret);

        return ret;
    }

    @Override
    public byte[] getVersion() {
        byte byTtmsg[] = new byte[128];
        byte cmd[] = new byte[128];
        int ret = -1;

        // Receives the reply; on success its bytes 4 to 7 are returned as a four-byte array,
        // otherwise null.
        byte data[] = new byte[8];

        byTtmsg[0] = (byte) 0x01;
        byTtmsg[1] = (byte) 0x20;
        byTtmsg[2] = (byte) 0x00;
        byTtmsg[3] = (byte) 0x04;

        cmd = Arrays.copyOf(byTtmsg, 4);

        ret = mPinPadFrame.frameData((byte) 0x15, (byte) 0xdc, cmd, data, 100);
        LogUtils.debug("getVersion ret = {}", ret);

        if (ret != 0) {
            return null;
        }

        return Arrays.copyOfRange(data, 4, 8);
    }

    @Override
    public void close() {
        // Sets the cancel flag so a running input loop stops at its next check, then clears and
        // closes the link and nulls the framer.
        isCancelInput = true;
        mCancelCount++;
        if (mCommInterface != null) {
            mCommInterface.commClearBuffer();
            mCommInterface.commClose();
        }
        mCommInterface = null;
        mPinPadFrame = null;
        if (mHandlerThread != null) {
            // quitSafely stops the looper once messages already due have been handled, and the
            // thread is also interrupted.
            mHandlerThread.quitSafely();
            mHandlerThread.interrupt();
        }
        mHandlerThread = null;
    }
}
