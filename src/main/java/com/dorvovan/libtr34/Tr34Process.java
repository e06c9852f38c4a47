package com.dorvovan.libtr34;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Arrays;

public class Tr34Process {

    private static final String TAG = "tr34Process";

    /**
     * Every output buffer has this size and passes it to native as the capacity. Only the first
     * outDataLen[0] bytes are valid.
     */
    private static final int TR34_MAX_OUT_DATA = 4096;

    public static void tr34HexPrint(String tag, String hintString, int Outdatalen, byte[] OutData) {
        int i;
        for (i = 0; i < Outdatalen; i++) {
            byte value = OutData[i];
        }
    }

    // 获取版本信息
    public static String tr34GetVerion() {
        int[] outDataLen = new int[1];
        byte[] outData = new byte[TR34_MAX_OUT_DATA];

        int ret = Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0, 0x00, 0, null, outDataLen, outData, TR34_MAX_OUT_DATA);
        if (ret != 0) {
            SentryLogcatAdapter.e(TAG, "tr34 Get Verion Error, ret: " + ret);
            // Any nonzero native result gives null; the code is only logged.
            return null;
        }

        // Decodes the filled bytes with the platform default charset.
        return new String(Arrays.copyOfRange(outData, 0, outDataLen[0]));
    }

    // 绑定请求
    public static byte[] tr34BindRequest() {
        int[] outDataLen = new int[1];
        byte[] outData = new byte[TR34_MAX_OUT_DATA];

        int ret = Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0, 0x03, 0, null, outDataLen, outData, TR34_MAX_OUT_DATA);
        if (ret != 0) {
            SentryLogcatAdapter.e(TAG, "tr34 Bind Request Error, ret: " + ret);
            return null;
        }

        tr34HexPrint(TAG, "Bind Request Data", outDataLen[0], outData);

        return Arrays.copyOfRange(outData, 0, outDataLen[0]);
    }

    // 绑定响应
    public static int tr34BindResponse(byte[] inData) {
        int ret;

        // inData must not be null. This command returns no data, so the output buffers are null
        // with capacity 0. A nonzero native code is passed back to the caller unchanged.
        ret = Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0, 0x04, inData.length, inData, null, null, 0);
        if (ret != 0) {
            SentryLogcatAdapter.e(TAG, "tr34 Bind Response Error, ret: " + ret);
            return ret;
        }

        return 0;
    }

    // 解绑请求(输入随机数的长度，必须在0~127之间)
    public static byte[] tr34UbindRequest(int randLen) {
        int[] outDataLen = new int[1];
        byte[] outData = new byte[TR34_MAX_OUT_DATA];

        // The length travels as one byte, and 0..127 keeps it non-negative as a signed Java byte.
        if (randLen < 0 || randLen > 127) {
            SentryLogcatAdapter.e(TAG, "tr34 Ubind Request Random Length Error, randomLen: " + randLen);
            return null;
        }
        byte[] ubindRandLen = new byte[1];
        ubindRandLen[0] = (byte) randLen;

        byte ubindRandLenValue = ubindRandLen[0];

        int ret = Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0, 0x05, 1, ubindRandLen, outDataLen, outData, TR34_MAX_OUT_DATA);
        if (ret != 0) {
            SentryLogcatAdapter.e(TAG, "tr34 Ubind Request Error, ret: " + ret);
            return null;
        }

        tr34HexPrint(TAG, "Ubind Request Data", outDataLen[0], outData);

        return Arrays.copyOfRange(outData, 0, outDataLen[0]);
    }

    // 解绑响应
    public static int tr34UbindResponse(byte[] inData) {
        int ret;

        ret = Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0, 0x06, inData.length, inData, null, null, 0);
        if (ret != 0) {
            SentryLogcatAdapter.e(TAG, "tr34 Ubind Response Error, ret: " + ret);
            return ret;
        }

        return 0;
    }

    // 密钥带下装请求(输入随机数的长度，必须在0~127之间)
    public static byte[] tr34KeyToken2PassRequest(int randLen) {
        int[] outDataLen = new int[1];
        byte[] outData = new byte[TR34_MAX_OUT_DATA];

        if (randLen < 0 || randLen > 127) {
            SentryLogcatAdapter.e(TAG, "tr34 Key Token 2Pass Request Random Length Error, randomLen: " + randLen);
            return null;
        }
        byte[] ubindRandLen = new byte[1];
        ubindRandLen[0] = (byte) randLen;

        byte ubindRandLenValue = ubindRandLen[0];

        int ret = Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0, 0x07, 1, ubindRandLen, outDataLen, outData, TR34_MAX_OUT_DATA);
        if (ret != 0) {
            SentryLogcatAdapter.e(TAG, "tr34 Key Token 2Pass Request Error, ret: " + ret);
            return null;
        }

        tr34HexPrint(TAG, "tr34 Key Token 2Pass Request Data", outDataLen[0], outData);
        return Arrays.copyOfRange(outData, 0, outDataLen[0]);
    }

    /**
     * Converts an array of unsigned 32-bit integers to big-endian bytes.
     *
     * @param bytes The byte array to fill
     * @param words The array of 32-bit integers (as an integer array)
     * @param start The offset in bytes at which to start writing
     */
    private static void tr34U32ToU8(byte[] bytes, int[] words, int start) {
        if (bytes.length < (words.length << 2)) {
            throw new IllegalArgumentException("Byte array length must be at least " + (words.length << 2));
        }
        // An empty words array is rejected, so callers must pass at least one length.
        if (words.length > 0) {
            for (int i = 0; i < words.length; i++) {
                int idx = start + (i << 2);
                int valu = words[i];
                // Big-endian: 0x0000012C is written as 00 00 01 2C at idx..idx+3.
                bytes[idx] = (byte) (valu >> 24);
                bytes[idx + 1] = (byte) (valu >> 16);
                bytes[idx + 2] = (byte) (valu >> 8);
                bytes[idx + 3] = (byte) (valu);
            }
        } else {
            throw new IllegalArgumentException("Length array must contain at least one element");
        }
    }

    /**
     * Layout is a 4-byte big-endian count N, then N 4-byte big-endian lengths, then inData. For
     * example, lengths {100, 200} with 300 data bytes give 4 + 8 + 300 = 312 bytes, starting 00 00
     * 00 02 00 00 00 64 00 00 00 C8.
     */
    private static byte[] tr34WapperKeyTokenResponse(int[] lengthData, byte[] inData) {
        byte[] wholeData = new byte[(lengthData.length << 2) + 4 + inData.length];

        // The count goes first at offset 0, so the lengths start at offset 4.
        tr34U32ToU8(wholeData, new int[]{lengthData.length}, 0);
        tr34U32ToU8(wholeData, lengthData, 4);
        System.arraycopy(inData, 0, wholeData, (lengthData.length << 2) + 4, inData.length);

        return wholeData;
    }

    // 密钥带下装响应
    public static byte[] tr34KeyToken2PassResponse(int[] lengthData, byte[] inData) {
        int[] outDataLen = new int[1];
        byte[] outData = new byte[TR34_MAX_OUT_DATA];
        // An empty lengthData throws IllegalArgumentException here instead of returning null.
        byte[] wholeData = tr34WapperKeyTokenResponse(lengthData, inData);

        tr34HexPrint(TAG, "tr34 Key Token 2Pass Response In Data", wholeData.length, wholeData);
        int ret = Tr34JniNative.ddi_security_pinpad_tr34_cmd_deal(0, 0x08, wholeData.length, wholeData, outDataLen, outData, TR34_MAX_OUT_DATA);
        if (ret != 0) {
            SentryLogcatAdapter.e(TAG, "tr34 Key Token 2Pass Response Error, ret: " + ret);
            return null;
        }

        tr34HexPrint(TAG, "tr34 Key Token 2Pass Response Out Data", outDataLen[0], outData);

        return Arrays.copyOfRange(outData, 0, outDataLen[0]);
    }
}
