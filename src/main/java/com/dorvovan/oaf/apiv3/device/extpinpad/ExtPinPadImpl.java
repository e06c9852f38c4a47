package com.dorvovan.oaf.apiv3.device.extpinpad;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.dorvovan.external.ExternalComm;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.utils.DeviceHelper;

/**
 * {@link ExtPinPad} over the framed protocol of {@link ExternalComm}: every command is one text frame of frame ID
 * 0x12, command 0xDB (the same command the pad's reader answers, see ExternalReader), whose first data byte names
 * the function: 0x50 change mode, 0x51 beep, 0x52 LEDs. The pad acknowledges and answers with a text frame whose
 * first byte echoes the function and whose second byte is 0 for success.
 */
public class ExtPinPadImpl implements ExtPinPad {
    private static final byte FRAME_ID = 0x12;
    private static final byte CMD = (byte) 0xDB;
    private static final byte FN_MODE = 0x50;
    private static final byte FN_BEEP = 0x51;
    private static final byte FN_LED = 0x52;
    private static final int TIMEOUT_MS = 1000;
    private static final int DEFAULT_VID = 0x294A;
    private static final int DEFAULT_PID = 0x8A01;

    /** The link to the external PIN pad, shared with the external card reader; set by open(). */
    public static volatile CommInterface mCommInterface;

    private static final ExtPinPadImpl INSTANCE = new ExtPinPadImpl();

    private ExternalComm mFrame;

    ExtPinPadImpl() {
    }

    static ExtPinPadImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized int open(CommInterface commInterface) {
        if (commInterface == null) {
            return -2;
        }
        mCommInterface = commInterface;
        mFrame = new ExternalComm(commInterface);
        return 0;
    }

    @Override
    public synchronized int open(Context context) {
        CommInterface usb = DeviceHelper.getUsbCdc(context, DEFAULT_VID, DEFAULT_PID);
        if (usb == null) {
            return -1;
        }
        return open(usb);
    }

    @Override
    public synchronized void close() {
        if (mCommInterface != null) {
            mCommInterface.commClose();
        }
        mCommInterface = null;
        mFrame = null;
    }

    @Override
    public boolean isOpen() {
        return mFrame != null;
    }

    @Override
    public int extPinPadChangeMode(boolean peripheralMode) {
        return command(FN_MODE, (byte) (peripheralMode ? 1 : 0));
    }

    @Override
    public int beep(boolean success) {
        return command(FN_BEEP, (byte) (success ? 0 : 1));
    }

    @Override
    public int setLedLight(boolean ledA, boolean ledB, boolean ledC, boolean ledD) {
        int mask = (ledA ? 1 : 0) | (ledB ? 2 : 0) | (ledC ? 4 : 0) | (ledD ? 8 : 0);
        return command(FN_LED, (byte) mask);
    }

    private synchronized int command(byte function, byte argument) {
        if (mFrame == null) {
            LogUtils.debug("external pin pad not open");
            return -1;
        }
        byte[] answer = new byte[16];
        int ret = mFrame.sectionFrameData(FRAME_ID, CMD, new byte[]{function, argument}, answer, TIMEOUT_MS);
        LogUtils.debug("ext pin pad fn {} -> {} {}", function, ret, answer[1]);
        if (ret != 0 || answer[0] != function || answer[1] != 0) {
            return -1;
        }
        return 0;
    }
}
