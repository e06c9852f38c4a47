/*
 * Runs Ultralight EV1 card commands through a native bridge. Each method packs a command code, an
 * int parameter array, an input byte buffer with its length, and an output buffer with a
 * one-element length holder. It then calls CardsJni.getInstance().RFCmdIoctl and counts only a
 * return of exactly 1 as success. On success the reply is trimmed to the length the native side
 * wrote into lenOut[0]: byte-returning methods hand back that copy, int-returning ones give 0, and
 * failures give null or -1. exchangeCmd instead uses a raw pass-through call whose positive return
 * value is itself the reply length.
 */
package com.dorvovan.oaf.apiv3.card.ultralight;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;

public class UltralightEV1CardHandlerImpl implements UltralightEV1CardHandler {
    private Context mContext;

    // ULTRALIGHT EV1
    private static final int   MIFARE_UL_EV1_GET_VERSION            = 0x01;
    private static final int   MIFARE_UL_EV1_READ                   = 0x02;
    private static final int   MIFARE_UL_EV1_FAST_READ              = 0x03;
    private static final int   MIFARE_UL_EV1_WRITE                  = 0x04;
    private static final int   MIFARE_UL_EV1_COMPATIBILITY_WRITE    = 0x05;
    private static final int   MIFARE_UL_EV1_READ_CNT               = 0x06;
    private static final int   MIFARE_UL_EV1_INCR_CNT               = 0x07;
    private static final int   MIFARE_UL_EV1_PWD_AUTH               = 0x08;
    private static final int   MIFARE_UL_EV1_READ_SIG               = 0x09;
    private static final int   MIFARE_UL_EV1_CHECK_TEARING_EVENT    = 0x0A;
    private static final int   MIFARE_UL_EV1_VCSL                   = 0x0B;
    
    /**
     * The constructor is package-private, so only code in this package can create the handler.
     */
    UltralightEV1CardHandlerImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public byte[] getCardVersion() {
        // The length reported in lenOut[0] must not exceed this 64-byte buffer, or
        // System.arraycopy throws IndexOutOfBoundsException.
        byte[] bytesOut = new byte[64];
        int lenOut[] = new int[1];
        byte[] bytesIn = new byte[0];
        // GET_VERSION takes no address, so both the parameter array and the input are empty and
        // the input length passed is 0.
        int lenIn[] = new int[0];
        int result = -1;
        result = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_GET_VERSION, lenIn, bytesIn, 0, bytesOut, lenOut);
        LogUtils.debug("getCardVersion RFCmdIoctl ret:{} outLen:{}", result, lenOut[0]);
        // Any return other than 1, including 0, counts as failure and yields null rather than an
        // empty array.
        if (result == 1) {
            byte[] tmpData = new byte[lenOut[0]];
            System.arraycopy(bytesOut, 0, tmpData, 0, lenOut[0]);
            LogUtils.debug("version data:{}", ByteUtils.byteArray2HexString(tmpData));
            return tmpData;
        }

        return null;
    }

    @Override
    public int authority(byte[] pwd) {
        byte[] bytesOut = new byte[128];
        int lenOut[] = new int[1];
        int lenIn[] = new int[0];
        int result = -1;
        // The password bytes go in as the input buffer with their own length; a null pwd throws
        // NullPointerException at pwd.length before the native call is made.
        result = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_PWD_AUTH, lenIn, pwd, pwd.length, bytesOut, lenOut);
        LogUtils.debug("authority RFCmdIoctl ret:{} outLen:{}", result, lenOut[0]);
        if (result == 1) {
            byte[] tmpData = new byte[lenOut[0]];
            System.arraycopy(bytesOut, 0, tmpData, 0, lenOut[0]);
            LogUtils.debug("authority data:{}", ByteUtils.byteArray2HexString(tmpData));
            // The reply is copied only for logging; the caller learns just success (0) or failure
            // (-1).
            return 0;
        }
        return -1;
    }

    @Override
    public byte[] read(byte address) {
        LogUtils.debug("read address:{}", address);
        byte[] bytesOut = new byte[128];
        int lenOut[] = new int[1];
        byte[] bytesIn = new byte[0];
        int lenIn[] = new int[1];
        // The byte address is widened to int with sign extension, so (byte) 0x80 arrives as -128,
        // not 128.
        lenIn[0] = address;
        int result = -1;
        result = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_READ, lenIn, bytesIn, 0, bytesOut, lenOut);
        LogUtils.debug("read RFCmdIoctl ret:{} outLen:{}", result, lenOut[0]);
        if (result == 1) {
            byte[] tmpData = new byte[lenOut[0]];
            System.arraycopy(bytesOut, 0, tmpData, 0, lenOut[0]);
            LogUtils.debug("read data:{}", ByteUtils.byteArray2HexString(tmpData));
            return tmpData;
        }
        return null;
    }

    @Override
    public byte[] fastRead(byte minAddress, byte maxAddress) {
        LogUtils.debug("fastRead minAddress:{} maxAddress:{}", minAddress, maxAddress);
        byte[] bytesOut = new byte[128];
        int lenOut[] = new int[1];
        byte[] bytesIn = new byte[0];
        // FAST_READ carries two parameters, start then end address; for minAddress 4 and
        // maxAddress 7 the array is {4, 7}, and the whole reply must fit in the 128-byte buffer.
        int lenIn[] = new int[2];
        lenIn[0] = minAddress;
        lenIn[1] = maxAddress;
        int result = -1;
        result = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_FAST_READ, lenIn, bytesIn, 0, bytesOut, lenOut);
        LogUtils.debug("fastRead RFCmdIoctl ret:{} outLen:{}", result, lenOut[0]);
        if (result == 1) {
            byte[] tmpData = new byte[lenOut[0]];
            System.arraycopy(bytesOut, 0, tmpData, 0, lenOut[0]);
            LogUtils.debug("fastRead data:{}", ByteUtils.byteArray2HexString(tmpData));
            return tmpData;
        }
        return null;
    }

    @Override
    public int write(byte address, byte[] input, boolean isCompatibility) {
        LogUtils.debug("write address:{} writeData:{} isCompatibility:{}", address, ByteUtils.byteArray2HexString(input), isCompatibility);
        int result = -1;
        byte[] bytesOut = new byte[128];
        int lenOut[] = new int[1];
        int lenIn[] = new int[1];
        lenIn[0] = address;
        // The flag only changes the command code, 0x05 versus 0x04; address, data and buffers are
        // passed the same way in both branches.
        if (isCompatibility) {
            // A null input throws NullPointerException at input.length before either native call
            // runs.
            result = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_COMPATIBILITY_WRITE, lenIn, input, input.length, bytesOut, lenOut);
        } else {
            result = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_WRITE, lenIn, input, input.length, bytesOut, lenOut);
        }
        LogUtils.debug("write RFCmdIoctl ret:{} outLen:{}", result, lenOut[0]);
        if (result == 1) {

            byte[] tmpData = new byte[lenOut[0]];
            System.arraycopy(bytesOut, 0, tmpData, 0, lenOut[0]);
            LogUtils.debug("write data:{}", ByteUtils.byteArray2HexString(tmpData));
            return 0;
        }

        return -1;
    }

    @Override
    public byte[] readCNT(byte address) {
        LogUtils.debug("readCNT address:{}", address);
        // The counter reply must fit in 64 bytes; a longer reported length makes the copy below
        // throw.
        byte[] bytesOut = new byte[64];
        int lenOut[] = new int[1];
        byte[] bytesIn = new byte[0];
        int lenIn[] = new int[1];
        lenIn[0] = address;
        int result = -1;
        result = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_READ_CNT, lenIn, bytesIn, 0, bytesOut, lenOut);
        LogUtils.debug("readCNT RFCmdIoctl ret:{} outLen:{}", result, lenOut[0]);
        if (result == 1) {
            byte[] tmpData = new byte[lenOut[0]];
            System.arraycopy(bytesOut, 0, tmpData, 0, lenOut[0]);
            LogUtils.debug("readCNT:{}", ByteUtils.byteArray2HexString(tmpData));
            return tmpData;
        }

        return null;
    }

    @Override
    public int increaseCNT(byte address, byte[] data) {
        LogUtils.debug("increaseCNT address:{} data:{}", address, ByteUtils.byteArray2HexString(data));

        int result = -1;
        byte[] bytesOut = new byte[128];
        int lenOut[] = new int[1];
        int lenIn[] = new int[1];
        lenIn[0] = address;
        // The data bytes are sent as given with their own length; a null data array throws
        // NullPointerException at data.length.
        result = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_INCR_CNT, lenIn, data, data.length, bytesOut, lenOut);
        LogUtils.debug("increaseCNT RFCmdIoctl ret:{} outLen:{}", result, lenOut[0]);
        if (result == 1) {

            byte[] tmpData = new byte[lenOut[0]];
            System.arraycopy(bytesOut, 0, tmpData, 0, lenOut[0]);
            LogUtils.debug("increaseCNT data:{}", ByteUtils.byteArray2HexString(tmpData));
            return 0;
        }

        return -1;
    }

    @Override
    public byte[] readSIG() {
        LogUtils.debug("readSIG");
        byte[] bytesOut = new byte[64];
        int lenOut[] = new int[1];
        byte[] bytesIn = new byte[0];
        // The single parameter slot is never assigned, so it is passed as the int default of 0.
        int lenIn[] = new int[1];
        int result = -1;
        result = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_READ_SIG, lenIn, bytesIn, 0, bytesOut, lenOut);
        LogUtils.debug("readSIG RFCmdIoctl ret:{} outLen:{}", result, lenOut[0]);
        if (result == 1) {
            byte[] tmpData = new byte[lenOut[0]];
            System.arraycopy(bytesOut, 0, tmpData, 0, lenOut[0]);
            LogUtils.debug("readSIG:{}", ByteUtils.byteArray2HexString(tmpData));
            return tmpData;
        }

        return null;
    }

    @Override
    public int checkTearingEvent(byte address) {
        LogUtils.debug("checkTearingEvent address:{}", address);

        byte[] bytesOut = new byte[128];
        int lenOut[] = new int[1];
        byte[] bytesIn = new byte[0];
        int lenIn[] = new int[1];
        lenIn[0] = address;
        int result = -1;
        result = CardsJni.getInstance().RFCmdIoctl(MIFARE_UL_EV1_CHECK_TEARING_EVENT, lenIn, bytesIn, 0, bytesOut, lenOut);
        LogUtils.debug("checkTearingEvent RFCmdIoctl ret:{} outLen:{}", result, lenOut[0]);
        // Only success is reported; the returned bytes are logged but not handed to the caller.
        if (result == 1) {

            byte[] tmpData = new byte[lenOut[0]];
            System.arraycopy(bytesOut, 0, tmpData, 0, lenOut[0]);
            LogUtils.debug("checkTearingEvent data:{}", ByteUtils.byteArray2HexString(tmpData));
            return 0;
        }

        return -1;
    }

    @Override
    public byte[] exchangeCmd(byte[] bytesIn) {
        LogUtils.debug("exchangeCmd send:{}", ByteUtils.byteArray2HexString(bytesIn));
        byte[] bytesOut = new byte[256];
        int result = -1;
        // The pass-through call takes the raw command with its length plus the output buffer and
        // its 256-byte capacity, and returns the number of reply bytes; a null bytesIn throws
        // NullPointerException at bytesIn.length.
        result = CardsJni.getInstance().sdkRFCmdPassThrought(1, bytesIn, bytesIn.length, bytesOut, 256);
        LogUtils.debug("exchangeCmd sdkRFCmdPassThrought ret:{} outLen:{}", result);
        // Zero or a negative return is treated as failure and yields null; a return of 5, for
        // example, copies the first 5 bytes of bytesOut.
        if (result > 0) {
            byte[] tmpData = new byte[result];
            System.arraycopy(bytesOut, 0, tmpData, 0, result);
            LogUtils.debug("exchangeCmd receive:{}", ByteUtils.byteArray2HexString(tmpData));
            return tmpData;
        }

        return null;
    }
}
