/*
 * Drives NTAG card operations through a native card library. Each method except exchangeCmd picks
 * a command code, packs its byte arguments into an int parameter array, and passes an input buffer
 * to RFCmdIoctl. Output comes back through a fixed-size buffer plus a one-element length array. A
 * return of 1 means success: the first length[0] bytes are then copied out and returned, or
 * reduced to 0 for write and authority. Any other return gives null or -1. exchangeCmd instead
 * sends raw bytes through sdkRFCmdPassThrought, whose return value is itself the response length.
 */
package com.dorvovan.oaf.apiv3.card.ntag;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;

public class NTAGCardHandlerImpl implements NTAGCardHandler {
    /**
     * Command codes passed as the first argument of RFCmdIoctl, each selecting one operation; the
     * value 7 has no constant here.
     */
    private static final int NTAG_GET_VERSION = 1;
    private static final int NTAG_READ = 2;
    private static final int NTAG_FAST_READ = 3;
    private static final int NTAG_WRITE = 4;
    private static final int NTAG_COMPATIBILITY_WRITE = 5;
    private static final int NTAG_READ_CNT = 6;
    private static final int NTAG_PWD_AUTH = 8;
    private static final int NTAG_READ_SIG = 9;

    private Context mContext;

    NTAGCardHandlerImpl(Context context) {
        mContext = context;
    }

    @Override
    public byte[] getCardVersion() {
        // The 64-byte buffer caps what the native call can return, and length[0] reports how much
        // of it is valid; the int[1] serves as an out-parameter because the call's return value is
        // already used for the status.
        byte[] dataOut = new byte[64];
        byte[] dataIn = {};
        int[] length = new int[1];
        // The version query takes no parameters and no input, so an empty int array, an empty
        // input buffer and an input length of 0 are passed.
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAGCardHandlerImpl.NTAG_GET_VERSION, new int[0], dataIn, 0, dataOut,
            length);

        LogUtils.debug("getCardVersion RFCmdIoctl ret:{} outLen:{}", ret, length[0]);

        // Only ret == 1 counts as success; 0, negative or any other value yields null. The copy
        // trims the buffer to the reported size, so an outLen of 8 returns an 8-byte array rather
        // than all 64 bytes.
        if (1 == ret) {
            byte[] version = new byte[length[0]];
            System.arraycopy(dataOut, 0, version, 0, length[0]);
            LogUtils.debug("version data:{}", ByteUtils.byteArray2HexString(version));
            return version;
        }
        return null;
    }

    @Override
    public int authority(byte[] password) {
        byte[] dataOut = new byte[128];
        int[] length = new int[1];
        // The whole password array is sent as input together with its own length, so password must
        // be non-null; its size is not checked here.
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAGCardHandlerImpl.NTAG_PWD_AUTH, new int[0], password, password.length,
            dataOut, length);

        LogUtils.debug("authority RFCmdIoctl ret:{} outLen:{}", ret, length[0]);

        // The reply bytes are copied only to be logged; the caller sees 0 on success and -1
        // otherwise, never the card's reply itself.
        if (1 == ret) {
            byte[] respData = new byte[length[0]];
            System.arraycopy(dataOut, 0, respData, 0, length[0]);
            LogUtils.debug("authority data:{}", ByteUtils.byteArray2HexString(respData));
            return 0;
        }

        return -1;
    }

    @Override
    public byte[] read(byte address) {
        LogUtils.debug("read address:{}", address);
        byte[] dataOut = new byte[128];
        int[] length = new int[1];
        byte[] dataIn = {};
        // The byte address is masked when widened to int, so (byte) 0x90 reaches the native
        // call as 144.
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAGCardHandlerImpl.NTAG_READ, new int[] { address & 0xFF }, dataIn, 0,
            dataOut, length);

        LogUtils.debug("read RFCmdIoctl ret:{} outLen:{}", ret, length[0]);

        if (1 == ret) {
            byte[] readData = new byte[length[0]];
            System.arraycopy(dataOut, 0, readData, 0, length[0]);
            LogUtils.debug("read data:{}", ByteUtils.byteArray2HexString(readData));
            return readData;
        }

        return null;
    }

    @Override
    public byte[] fastRead(byte start, byte end) {
        LogUtils.debug("fastRead minAddress:{} maxAddress:{}", start, end);
        byte[] dataOut = new byte[128];
        int[] length = new int[1];
        byte[] dataIn = {};
        // The two bounds go in order as two masked parameters, so start 0x04 and end (byte) 0x80
        // arrive as 4 and 128; the result is read back from a 128-byte buffer.
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAGCardHandlerImpl.NTAG_FAST_READ, new int[] { start & 0xFF, end & 0xFF }, dataIn, 0,
            dataOut, length);

        LogUtils.debug("fastRead RFCmdIoctl ret:{} outLen:{}", ret, length[0]);

        if (1 == ret) {
            byte[] readData = new byte[length[0]];
            System.arraycopy(dataOut, 0, readData, 0, length[0]);
            LogUtils.debug("fastRead data:{}", ByteUtils.byteArray2HexString(readData));
            return readData;
        }
        return null;
    }

    @Override
    public int write(byte address, byte[] data, boolean isCompatibility) {
        LogUtils.debug("write address:{} writeData:{} isCompatibility:{}", address, ByteUtils.byteArray2HexString(data),
            isCompatibility);
        byte[] dataOut = new byte[128];
        int[] length = new int[1];
        int ret;
        // Only the command code differs between the branches; address, data and its length are
        // passed the same way, so isCompatibility only chooses which write operation the native
        // call performs. data must be non-null because its length is read.
        if (isCompatibility) {
            ret = CardsJni.getInstance().RFCmdIoctl(NTAGCardHandlerImpl.NTAG_COMPATIBILITY_WRITE, new int[] { address & 0xFF }, data,
                data.length, dataOut, length);
        } else {
            ret = CardsJni.getInstance().RFCmdIoctl(NTAGCardHandlerImpl.NTAG_WRITE, new int[] { address & 0xFF }, data, data.length,
                dataOut, length);
        }

        LogUtils.debug("write RFCmdIoctl ret:{} outLen:{}", ret, length[0]);

        if (1 == ret) {
            byte[] respData = new byte[length[0]];
            System.arraycopy(dataOut, 0, respData, 0, length[0]);
            LogUtils.debug("write data:{}", ByteUtils.byteArray2HexString(respData));
            return 0;
        }

        return -1;
    }

    @Override
    public byte[] readCNT(byte address) {
        LogUtils.debug("readCNT address:{}", address);

        byte[] dataOut = new byte[64];
        int[] length = new int[1];
        byte[] dataIn = {};
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAGCardHandlerImpl.NTAG_READ_CNT, new int[] { address }, dataIn, 0,
            dataOut, length);

        LogUtils.debug("readCNT RFCmdIoctl ret:{} outLen:{}", ret, length[0]);

        if (1 == ret) {
            byte[] readData = new byte[length[0]];
            System.arraycopy(dataOut, 0, readData, 0, length[0]);
            LogUtils.debug("readCNT:{}", ByteUtils.byteArray2HexString(readData));
            return readData;
        }
        return null;
    }

    @Override
    public byte[] readSIG() {
        LogUtils.debug("readSIG");

        byte[] dataOut = new byte[64];
        int[] length = new int[1];
        byte[] dataIn = {};
        // new int[1] passes a single parameter whose value is 0, unlike the empty parameter array
        // used by getCardVersion.
        int ret = CardsJni.getInstance().RFCmdIoctl(NTAGCardHandlerImpl.NTAG_READ_SIG, new int[1], dataIn, 0, dataOut, length);

        LogUtils.debug("readSIG RFCmdIoctl ret:{} outLen:{}", ret, length[0]);

        if (1 == ret) {
            byte[] readData = new byte[length[0]];
            System.arraycopy(dataOut, 0, readData, 0, length[0]);
            LogUtils.debug("readSIG:{}", ByteUtils.byteArray2HexString(readData));
            return readData;
        }
        return null;
    }

    @Override
    public byte[] exchangeCmd(byte[] data) {
        LogUtils.debug("exchangeCmd send:{}", ByteUtils.byteArray2HexString(data));

        byte[] dataOut = new byte[256];

        // The pass-through skips the command codes: (byte) 0x01 is passed as the first argument,
        // the full 256-byte buffer size is offered as the output capacity, and the return value is
        // the response length rather than a status code.
        int length = CardsJni.getInstance().sdkRFCmdPassThrought((byte) 0x01, data, data.length, dataOut, dataOut.length);

        LogUtils.debug("exchangeCmd sdkRFCmdPassThrought ret:{} outLen:{}", length);

        // A return of zero or below is treated as no response and yields null; a return of 5
        // copies the first 5 bytes of dataOut.
        if (length > 0) {
            byte[] readData = new byte[length];
            System.arraycopy(dataOut, 0, readData, 0, length);
            LogUtils.debug("exchangeCmd receive:{}", ByteUtils.byteArray2HexString(readData));
            return readData;
        }
        return null;
    }
}
