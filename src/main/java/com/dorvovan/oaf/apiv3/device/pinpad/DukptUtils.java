/*
 * Wraps the terminal's native DUKPT interface for key injection, KSN increment and readback, data
 * encryption and decryption, PIN block building and MAC calculation. Every method is static and
 * keeps no state between calls. Each method turns the caller's enums into the numeric codes the
 * native layer expects. Most methods also split a flat key slot into a group and an index. All but
 * the SRED PIN path wrap their native call in a matching open and close that use the same mode
 * value. Results come back as the native status code, or as the output buffer on success and null
 * on any nonzero status.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.GeneralDdi;

import java.util.Arrays;

/**
 * @描述：dukpt工具类
 */
public class DukptUtils {
    /**
     * Algorithm family codes sent as algType. The DES code is used for the 2TDEA and 3TDEA key
     * types. The AES normal code is used for every other key type, except at injection, where a
     * KSN that is not 12 bytes selects the compatibility code.
     */
    private static final int DUKPT_ALGTYPE_DES = 0;
    private static final int DUKPT_ALGTYPE_AES_NORMAL = 1;
    private static final int DUKPT_ALGTYPE_AES_COMPATIBILITY = 2;
    private static final int AES_DUKPT_MODE_KEY_TYPE_2TDEA = 0;
    private static final int AES_DUKPT_MODE_KEY_TYPE_3TDEA = 1;
    private static final int AES_DUKPT_MODE_KEY_TYPE_AES128 = 2;
    private static final int AES_DUKPT_MODE_KEY_TYPE_AES192 = 3;
    private static final int AES_DUKPT_MODE_KEY_TYPE_AES256 = 4;
    /**
     * Request and response selectors sent to the native layer for the TDEA key types. The AES key
     * types send one of the usage bytes below instead.
     */
    private static final int DES_REQUEST_MODE = 0;
    private static final int DES_RESPONSE_MODE = 1;
    private static final int OTHER_PIN = 1;
    private static final int DES_DUKPT_KSN_LEN = 10;
    private static final int AES_DUKPT_NORMAL_KSN_LEN = 12;
    private static final int AES_DUKPT_COMPATIBILITY_KSN_LEN = 10;
    /**
     * Chaining mode codes. ECB is chosen only when the caller's mode enum equals ECB; any other
     * value, null included, maps to CBC.
     */
    private static final byte DUKPT_CALC_MODE_ECB = 0;
    private static final int DUKPT_CALC_MODE_CBC = 1;
    private static final int DUKPT_ALGOID_TYPE_IPEK = 1;
    private static final int DUKPT_ALGOID_TYPE_BDK = 2;
    /**
     * MAC algorithm codes that dukptCalculateMac places in the algorithm byte.
     */
    private static final byte ECB1 = 0;
    private static final int ECB2 = 1;
    private static final int ECB3 = 2;
    private static final int ECB = 3;
    private static final int CBC = 4;
    private static final int X9_19 = 5;
    private static final int AES_CMAC = 6;
    private static final int IPEK_TYPE = 1;
    private static final int BDK_TYPE = 2;
    /**
     * AES key-usage bytes sent in the request-mode slot. REQUEST and RESPONSE pick different
     * usages for data operations and for MAC operations.
     */
    private static final byte AES_USAGE_MESS_AUTH_GENER = 0x02;
    private static final byte AES_USAGE_MESS_AUTH_VERIF = 0x03;
    private static final byte AES_USAGE_MESS_AUTH_BOTH_WAYS = 0x04;
    private static final byte AES_USAGE_DATA_ENC = 0x05;
    private static final byte AES_USAGE_DATA_BOTH = 0x07;
    /**
     * Bit flags combined by OR into the PIN mode word: card-type bits sit at the top, PIN block
     * format bits sit at 0x100 to 0x400, and the key type value is ORed in with them.
     */
    private static final int DUKPT_MODE_CARD_TYPE_PAN_8 = 0x00000000;
    private static final int DUKPT_MODE_CARD_TYPE_PAN_6 = 0x40000000;
    static final int DUKPT_MODE_CARD_TYPE_PAN_ALL = 0x80000000;
    static final int DUKPT_MODE_PIN_FORMAT_PINBLOCK0 = 0x00000000;
    static final int DUKPT_MODE_PIN_FORMAT_PINBLOCK1 = 0x00000100;
    static final int DUKPT_MODE_PIN_FORMAT_PINBLOCK2 = 0x00000200;
    static final int DUKPT_MODE_PIN_FORMAT_PINBLOCK3 = 0x00000300;
    static final int DUKPT_MODE_PIN_FORMAT_PINBLOCK4 = 0x00000400;

    /**
     * Mode value passed to open, the native operation and close for injection, KSN increment and
     * KSN readback.
     */
    private static final byte X98 = 0;

    /**
     * dukpt 密钥注入
     *
     * @param groupIdx
     * @param keyIdx
     * @param keyTypeEnum   密钥类型
     * @param keyData       密钥数据
     * @param keyUsage      密钥用途
     * @param ksn           密钥ksn
     * @param generateKeyTypeEnum 密钥算法
     */
    static int dukptKeyInject(int groupIdx, int keyIdx, DukptKeyTypeEnum keyTypeEnum, byte[] keyData, int keyUsage, byte[] ksn, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        LogUtils.debug("AES dukpt key inject");
        // A BDK slot gets the BDK algorithm id; any other key type enum is injected as an IPEK.
        byte algoId = keyTypeEnum == DukptKeyTypeEnum.BDK ? (byte) DUKPT_ALGOID_TYPE_BDK : DUKPT_ALGOID_TYPE_IPEK;
        byte keyType = (byte) generateKeyTypeEnum.getValue();
        int algType;
        // For the AES key types, a 12-byte KSN selects normal AES DUKPT and any other length
        // selects compatibility mode. For example, a 10-byte KSN with an AES128 key gets algType
        // 2.
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            algType = DUKPT_ALGTYPE_DES;
        } else {
                algType = ksn.length == AES_DUKPT_NORMAL_KSN_LEN ? DUKPT_ALGTYPE_AES_NORMAL : DUKPT_ALGTYPE_AES_COMPATIBILITY;
        }
        GeneralDdi.ddi_dukpt_open(X98);
        LogUtils.debug("mode:{} algtype:{} group:{} index:{} algoid:{} keytype:{}", X98, algType, groupIdx, keyIdx, algoId, keyType);
        // The KSN length is sent as a byte next to the KSN itself. A null ksn therefore throws
        // here, and earlier on the AES branch. Exceptions from the native calls are not caught,
        // and the raw native status is returned.
        int nRet = GeneralDdi.ddi_dukpt_inject_key(X98, algType, (byte) groupIdx, (byte) keyIdx, algoId, keyType, (byte) keyUsage, (byte) ksn.length, keyData, ksn);
        GeneralDdi.ddi_dukpt_close(X98);
        return nRet;
    }

    /**
     * dukpt密钥自增
     *
     * @param mKeyIdx 密钥索引
     */
    static int dukptKsnIncrease(int mKeyIdx,DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        int dukptGroup = 0;
        byte keyIndxeTemp = -1;
        int nRet = -1;
        // Flat slot numbers below 10 address group 0 directly; 10 and above address group 1 at
        // slot minus 10. For example, slot 13 becomes group 1, index 3.
        if (mKeyIdx < 10) {
            keyIndxeTemp = (byte) mKeyIdx;
            dukptGroup = 0;
        } else {
            keyIndxeTemp = (byte) (mKeyIdx - 10);
            dukptGroup = 1;
        }
        // Any exception or native linkage error is swallowed here, so the caller sees the initial
        // -1 whenever the native call did not return a value.
        try {
            int algType;
            if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
                algType = DUKPT_ALGTYPE_DES;
            } else {
                algType = DUKPT_ALGTYPE_AES_NORMAL;
            }
            GeneralDdi.ddi_dukpt_open(X98);
            // Asks the native layer to advance the KSN counter of the chosen slot, passing 1 as
            // the final argument. The algorithm type is derived from the key type alone.
            nRet = GeneralDdi.ddi_dukpt_add_ksn(X98, algType, (byte) dukptGroup, keyIndxeTemp, 1);
            GeneralDdi.ddi_dukpt_close(X98);
        } catch(Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
        return nRet;
    }

    /**
     * 获取当前ksn
     *
     * @param mKeyIdx 密钥索引
     */
    static byte[] dukptCurrentKsn(int mKeyIdx,DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        int dukptGroup = 0;
        byte keyIndxeTemp = -1;
        if (mKeyIdx < 10) {
            keyIndxeTemp = (byte) mKeyIdx;
            dukptGroup = 0;
        } else {
            keyIndxeTemp = (byte) (mKeyIdx - 10);
            dukptGroup = 1;
        }
        // The native call fills up to this 16-byte buffer and reports the real KSN length through
        // the one-element out array.
        byte[] ksn = new byte[16];
        int[] ksn_len = new int[1];
        int algType;
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            algType = DUKPT_ALGTYPE_DES;
        } else {
            algType = DUKPT_ALGTYPE_AES_NORMAL;
        }
        GeneralDdi.ddi_dukpt_open(X98);
        int nRet = GeneralDdi.ddi_dukpt_get_ksn(X98, algType, (byte) dukptGroup, keyIndxeTemp, ksn_len, ksn);
        LogUtils.debug("ddi_dukpt_get_ksn result:{} ksnLen:{}", nRet, ksn_len[0]);
        GeneralDdi.ddi_dukpt_close(X98);
        if (nRet == 0) {
            // Trims the buffer to the length the device reported, for example 10 bytes for a DES
            // KSN. Any nonzero status returns null.
            return Arrays.copyOfRange(ksn, 0, ksn_len[0]);
        } else {
            return null;
        }
    }

    /**
     * dukpt 数据加密
     *
     * @param mKeyIdx
     * @param mKeyModeEnum
     * @param data           要加密的数据
     * @param data_len
     * @param mAlgorithmModeEnum
     * @param mDukptIv  算法IV
     * @param generateKeyTypeEnum   算法类型
     */
    static byte[] dukptEncrypt(int mKeyIdx, DukptKeyModeEnum mKeyModeEnum, byte[] data, int data_len, DesAlgorithmModeEnum mAlgorithmModeEnum, byte[] mDukptIv,DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        // The key type's own value is used as the open, calculate and close mode.
        int mode = generateKeyTypeEnum.getValue();
        byte dukptGroup, dstKeyIdx;
        if (mKeyIdx < 10) {
            dstKeyIdx = (byte) mKeyIdx;
            dukptGroup = 0;
        } else {
            dstKeyIdx = (byte) (mKeyIdx - 10);
            dukptGroup = 1;
        }
        LogUtils.debug("AES encrypt iv:{}", ByteUtils.byteArray2HexString(mDukptIv));
        byte calcMode = (byte) (DesAlgorithmModeEnum.ECB.equals(mAlgorithmModeEnum)?DukptUtils.DUKPT_CALC_MODE_ECB:DUKPT_CALC_MODE_CBC);
        // Rounds the input length up to a multiple of 16 and zero-fills the tail, because the
        // arrays are freshly allocated. For example, 20 bytes become 32 and 0 bytes stay 0. The
        // same length is used for both TDEA and AES.
        int mLen = ((data_len + 15) / 16) << 4;
        byte[] dstData = new byte[mLen];
        byte[] mIn = new byte[mLen];
        int[] mLenArgs = new int[1];
        // Throws if data_len is larger than data.length, or if it is negative.
        System.arraycopy(data, 0, mIn, 0, data_len);
        byte requestMode; // DES: 0 request, 1 response
        int algType;
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            // For TDEA, REQUEST sends 0 and any other mode, null included, sends 1. For AES,
            // REQUEST sends the data-encryption usage and anything else sends the two-way data
            // usage.
            requestMode = (byte) (DukptKeyModeEnum.REQUEST.equals(mKeyModeEnum)?DukptUtils.DES_REQUEST_MODE:DukptUtils.DES_RESPONSE_MODE);
            algType = DUKPT_ALGTYPE_DES;
        } else {
            requestMode = (byte)  (DukptKeyModeEnum.REQUEST.equals(mKeyModeEnum)?DukptUtils.AES_USAGE_DATA_ENC:DukptUtils.AES_USAGE_DATA_BOTH);
            algType = DUKPT_ALGTYPE_AES_NORMAL;
        }
        GeneralDdi.ddi_dukpt_open(mode);
        LogUtils.debug("mode:{} algtype:{} group:{} index:{} request_mode:{} calc_mode:{}", mode, algType, dukptGroup, dstKeyIdx, requestMode, calcMode);
        // The output length written by the device is only logged. On success the caller gets the
        // whole padded buffer of mLen bytes.
        int result = GeneralDdi.ddi_dukpt_calculate_data(mode, algType, dukptGroup, dstKeyIdx, requestMode, calcMode, mDukptIv, mLen, mIn, mLenArgs,dstData);
        GeneralDdi.ddi_dukpt_close(mode);
        LogUtils.debug("ddi_dukpt_calculate_data result:{} outLen:{}", result,mLenArgs[0]);
        if (result == 0) {
            return dstData;
        } else {
            return null;
        }
    }

    /**
     * dukpt 数据解密
     *
     * @param mKeyIdx          密钥索引
     * @param mDesAlgorithmModeEnum 算法模式
     * @param mKeyModeEnum        密钥类型
     * @param decData          解密数据
     * @param decDataLen       解密数据长度
     * @param iv // 8/16 Byte
     * @param generateKeyTypeEnum 算法类型IV
     */
    static byte[] dukptDecrypt(int mKeyIdx, DesAlgorithmModeEnum mDesAlgorithmModeEnum, DukptKeyModeEnum mKeyModeEnum, byte[] decData, int decDataLen, byte[] iv, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        // ECB is selected only for the ECB enum. This value also serves as the open and close mode
        // below, while the decrypt call receives it as its chaining argument.
        byte calcMode = (byte) (DesAlgorithmModeEnum.ECB.equals(mDesAlgorithmModeEnum)?DukptUtils.DUKPT_CALC_MODE_ECB:DukptUtils.DUKPT_CALC_MODE_CBC);
        int algType = DukptUtils.DUKPT_ALGTYPE_AES_NORMAL;//AES
        byte dukptGroup, dstKeyIdx;
        if (mKeyIdx < 10) {
            dstKeyIdx = (byte) mKeyIdx;
            dukptGroup = 0;
        } else {
            dstKeyIdx = (byte) (mKeyIdx - 10);
            dukptGroup = 1;
        }
        LogUtils.debug("dukptDecrypt iv:{}", ByteUtils.byteArray2HexString(iv));
        byte[] dataOut, dataIn;
        byte requestMode;
        // The TDEA path pads to a multiple of 8 and the AES path pads to a multiple of 16. For
        // example, 20 input bytes become 24 for TDEA and 32 for AES.
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            requestMode = (byte) (DukptKeyModeEnum.REQUEST.equals(mKeyModeEnum)?DukptUtils.DES_REQUEST_MODE:DukptUtils.DES_RESPONSE_MODE);
            algType = DUKPT_ALGTYPE_DES;
            int mLen = ((decDataLen + 7) / 8) << 3;
            dataOut = new byte[mLen];
            dataIn = new byte[mLen];
        } else {
            requestMode = (byte)  (DukptKeyModeEnum.REQUEST.equals(mKeyModeEnum)?DukptUtils.AES_USAGE_DATA_ENC:DukptUtils.AES_USAGE_DATA_BOTH);
            int mLen = ((decDataLen + 15) / 16) << 4;
            dataOut = new byte[mLen];
            dataIn = new byte[mLen];
        }
        // The padded tail stays zero. The decrypt call receives the padded length, dataIn.length,
        // not decDataLen.
        System.arraycopy(decData, 0, dataIn, 0, decDataLen);
        // the calc mode doubles as the open/close mode here
        GeneralDdi.ddi_dukpt_open(calcMode);
        LogUtils.debug("mode:{} algtype:{} group:{} index:{} request_mode:{}", calcMode, algType, dukptGroup, dstKeyIdx, requestMode);
        // This native call takes no algorithm type or key-type mode; the algorithm type only
        // appears in the log line above.
        int result = GeneralDdi.ddi_dukpt_decrypt(dukptGroup, dstKeyIdx, calcMode, iv, requestMode, dataIn, dataIn.length, dataOut);
        GeneralDdi.ddi_dukpt_close(calcMode);
        LogUtils.debug("ddi_dukpt_decrypt result:{}", result);
        // On success the output is the full padded buffer, so trailing bytes beyond decDataLen may
        // be padding.
        if (result == 0) {
            return dataOut;
        } else
            return null;
    }

    /**
     * dukpt 数据解密
     *
     * @param mKeyIdx          密钥索引
     * @param mDesAlgorithmModeEnum 算法模式
     * @param mKeyModeEnum        密钥类型
     * @param decData          解密数据
     * @param decDataLen       解密数据长度
     * @param iv // 8/16 Byte
     * @param generateKeyTypeEnum 算法类型IV
     */
    static byte[] dukptDecrypt2(int mKeyIdx, DesAlgorithmModeEnum mDesAlgorithmModeEnum, DukptKeyModeEnum mKeyModeEnum, byte[] decData, int decDataLen, byte[] iv,DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        // Same flow as dukptEncrypt: key-type value as the mode, 16-byte padding, and request
        // selection by key family. The difference is the native decrypt2 entry point.
        int mode = generateKeyTypeEnum.getValue();
        byte dukptGroup, dstKeyIdx;
        if (mKeyIdx < 10) {
            dstKeyIdx = (byte) mKeyIdx;
            dukptGroup = 0;
        } else {
            dstKeyIdx = (byte) (mKeyIdx - 10);
            dukptGroup = 1;
        }
        LogUtils.debug("AES encrypt iv:{}", ByteUtils.byteArray2HexString(iv));
        byte calcMode = (byte) (DesAlgorithmModeEnum.ECB.equals(mDesAlgorithmModeEnum)?DukptUtils.DUKPT_CALC_MODE_ECB:DUKPT_CALC_MODE_CBC);
        // Always pads to a multiple of 16, even for TDEA keys. For example, a 9-byte input becomes
        // 16.
        int mLen = ((decDataLen + 15) / 16) << 4;
        byte[] dstData = new byte[mLen];
        byte[] mIn = new byte[mLen];
        int[] mLenArgs = new int[1];
        System.arraycopy(decData, 0, mIn, 0, decDataLen);
        byte requestMode; // DES: 0 request, 1 response
        int algType;
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            requestMode = (byte) (DukptKeyModeEnum.REQUEST.equals(mKeyModeEnum)?DukptUtils.DES_REQUEST_MODE:DukptUtils.DES_RESPONSE_MODE);
            algType = DUKPT_ALGTYPE_DES;
        } else {
            requestMode = (byte)  (DukptKeyModeEnum.REQUEST.equals(mKeyModeEnum)?DukptUtils.AES_USAGE_DATA_ENC:DukptUtils.AES_USAGE_DATA_BOTH);
            algType = DUKPT_ALGTYPE_AES_NORMAL;
        }
        GeneralDdi.ddi_dukpt_open(mode);
        LogUtils.debug("mode:{} algtype:{} group:{} index:{} request_mode:{} calc_mode:{}", mode, algType, dukptGroup, dstKeyIdx, requestMode, calcMode);
        // The output length from the device is only logged. A zero status returns the full padded
        // buffer; anything else returns null.
        int result = GeneralDdi.ddi_dukpt_decrypt2(mode, algType, dukptGroup, dstKeyIdx, requestMode, calcMode, iv, mLen, mIn, mLenArgs,dstData);
        GeneralDdi.ddi_dukpt_close(mode);
        LogUtils.debug("ddi_dukpt_calculate_data result:{} outLen:{}", result,mLenArgs[0]);
        if (result == 0) {
            return dstData;
        } else {
            return null;
        }
    }

    /**
     * dukpt  计算pinBlock
     *
     * @param groupIdx           dukpt组索引
     * @param keyIdx             密钥索引
     * @param mPinAlgorithmModeEnum 密码域模式
     * @param mCardNo            卡号
     * @param mPinBlock          pinblock
     * @param generateKeyTypeEnum 密钥算法
     */
    static int dukptCalculatePin(int groupIdx, int keyIdx, PinAlgorithmModeEnum mPinAlgorithmModeEnum, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum, DukptAlgorithmModeEnum algorithmModeEnum, byte[] mCardNo, byte[] mPinBlock) {
        // This initial value is always replaced further down by the value built from the PIN
        // format and the card type.
        int mode = DukptUtils.DUKPT_ALGTYPE_DES ;
        LogUtils.debug("dukptCalculatePin PinAlgorithmModeEnum:{}",mPinAlgorithmModeEnum);
        // A null enum, or any format other than 1 to 4, falls back to ISO format 0 bits.
        int pinAlgorithm = 0x00;
        if(mPinAlgorithmModeEnum!=null) {
            switch (mPinAlgorithmModeEnum) {
                case ISO9564FMT1:
                    pinAlgorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK1;
                    break;
                case ISO9564FMT2:
                    pinAlgorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK2;
                    break;
                case ISO9564FMT3:
                    pinAlgorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK3;
                    break;
                case ISO9564FMT4:
                    pinAlgorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK4;
                    break;
                default:
                    pinAlgorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK0;
                    break;

            }
        }else{
            pinAlgorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK0;
        }
        // An 8-byte card number sends no card-type flag. Any other length sets the PAN_ALL top
        // bit, which makes the int negative. For example, format 3 with a 19-byte PAN gives
        // 0x80000300 ORed with the key type value. A null mCardNo throws here.
        if (mCardNo.length == 8) {
            mode = pinAlgorithm | generateKeyTypeEnum.getValue();
        } else {
            mode = pinAlgorithm | generateKeyTypeEnum.getValue() | DukptUtils.DUKPT_MODE_CARD_TYPE_PAN_ALL;
        }
        int[] pinBlockLen = new int[1];
        int algType;
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            algType = DUKPT_ALGTYPE_DES;
        } else {
            algType = DUKPT_ALGTYPE_AES_NORMAL;
        }
        LogUtils.debug("mode:{} algtype:{} group:{} index:{} pin_algorithm:{}", mode, algType, groupIdx, keyIdx, 0);
        LogUtils.debug("cardnolen:{}", mCardNo.length);
        GeneralDdi.ddi_dukpt_open(mode);
        // The native layer writes the PIN block into the caller's mPinBlock and reports its
        // length, which is only logged. The PIN algorithm byte is always sent as 0, and the native
        // status is returned unchanged.
        int ret = GeneralDdi.ddi_dukpt_calculate_pinblock(mode, algType, (byte) groupIdx, (byte) keyIdx, (byte) 0, mCardNo.length, mCardNo, pinBlockLen, mPinBlock);
        GeneralDdi.ddi_dukpt_close(mode);
        LogUtils.debug("ddi_dukpt_calculate_pinblock result:{} pinBlockLen:{}", ret, pinBlockLen[0]);
        return ret;
    }

    /**
     * dukpt  计算pinBlock
     *
     * @param groupIdx           dukpt组索引
     * @param keyIdx             密钥索引
     * @param mPinAlgorithmModeEnum 密码域模式
     * @param mPinBlock          pinblock
     * @param generateKeyTypeEnum 密钥算法
     *
     * For SRED
     *
     */
    static int dukptCalculatePinP2PE(int groupIdx, int keyIdx, PinAlgorithmModeEnum mPinAlgorithmModeEnum, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum, DukptAlgorithmModeEnum algorithmModeEnum, byte[] mPinBlock) {
        // Variant for SRED use. It sends no card number, so no card-type bit is set, and it calls
        // the Ddi entry point without open or close.
        LogUtils.debug("dukptCalculatePin PinAlgorithmModeEnum:{}",mPinAlgorithmModeEnum);
        int pinAlgorithm = 0x00;
        if(mPinAlgorithmModeEnum!=null) {
            switch (mPinAlgorithmModeEnum) {
                case ISO9564FMT1:
                    pinAlgorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK1;
                    break;
                case ISO9564FMT2:
                    pinAlgorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK2;
                    break;
                case ISO9564FMT3:
                    pinAlgorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK3;
                    break;
                case ISO9564FMT4:
                    pinAlgorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK4;
                    break;
                default:
                    pinAlgorithm = DUKPT_MODE_PIN_FORMAT_PINBLOCK0;
                    break;
            }
        }
        // Unlike dukptCalculatePin, a null format enum is not special-cased; it keeps the zero
        // default, which equals the format 0 bits.
        int mode = pinAlgorithm | generateKeyTypeEnum.getValue();
        int[] pinBlockLen = new int[1];
        int algType;
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            algType = DUKPT_ALGTYPE_DES;
        } else {
            algType = DUKPT_ALGTYPE_AES_NORMAL;
        }
        LogUtils.debug("mode:{} algtype:{} group:{} index:{} pin_algorithm:{}", mode, algType, groupIdx, keyIdx, 0);
        LogUtils.debug("==========SRED PINBLOCK==========");
        int ret = -1;
        try {
            // Card length 0 and a null card array are passed. A thrown Exception or a missing
            // native method leaves ret at -1.
            ret = Ddi.ddi_dukpt_calculate_pinblock(mode, algType, (byte) groupIdx, (byte) keyIdx, (byte) 0, 0, null, pinBlockLen, mPinBlock);
        } catch (Exception | NoSuchMethodError e){
        }

        LogUtils.debug("ddi_dukpt_calculate_pinblock result:{} pinBlockLen:{}", ret, pinBlockLen[0]);
        return ret;
    }

    /**
     * dukpt  计算mac值
     *
     * @param mKeyIdx     密钥索引
     * @param mKeyModeEnum  密钥类型
     * @param data        数据
     * @param mode        算法类型
     * @param generateKeyTypeEnum  密钥算法
     */
    static byte[] dukptCalculateMac(int mKeyIdx, DukptKeyModeEnum mKeyModeEnum, byte[] data, MacAlgorithmModeEnum mode, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        LogUtils.debug("dukptCalculateMac mKeyIdx:{} keyMode:{} macMode:{} generateKeyTypeEnum:{}",mKeyIdx,mKeyModeEnum,mode,generateKeyTypeEnum);
        int generateKeyType = generateKeyTypeEnum.getValue();
        byte dukptGroup, dstKeyIdx;
        if (mKeyIdx < 10) {
            dstKeyIdx = (byte) mKeyIdx;
            dukptGroup = 0;
        } else {
            dstKeyIdx = (byte) (mKeyIdx - 10);
            dukptGroup = 1;
        }
        // CBC, X919 and AES_CMAC map to their own codes; every other MAC mode stays ECB. A null
        // mode throws on the switch.
        byte algorithm = DukptUtils.ECB;
        switch (mode) {
            case CBC:
                algorithm = DukptUtils.CBC;
                break;
            case X919:
                algorithm = DukptUtils.X9_19;
                break;
            case AES_CMAC:
                algorithm = DukptUtils.AES_CMAC;
                break;
        }
        int algType;
        byte requestMode;
        byte[] mac;
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            // The TDEA key types produce an 8-byte MAC buffer, and REQUEST selects 0 while
            // anything else selects 1.
            requestMode = (byte) (DukptKeyModeEnum.REQUEST.equals(mKeyModeEnum)?DukptUtils.DES_REQUEST_MODE:DukptUtils.DES_RESPONSE_MODE);
            algType = DUKPT_ALGTYPE_DES;
            mac = new byte[8];
        } else {
            // For the AES key types, REQUEST generates, RESPONSE verifies and any other value uses
            // both-ways usage; a null key mode throws on this switch. The AES MAC buffer is 16
            // bytes.
            switch (mKeyModeEnum) {
                case REQUEST:
                    requestMode = DukptUtils.AES_USAGE_MESS_AUTH_GENER;
                    break;
                case RESPONSE:
                    requestMode = DukptUtils.AES_USAGE_MESS_AUTH_VERIF;
                    break;
                default:
                    requestMode = DukptUtils.AES_USAGE_MESS_AUTH_BOTH_WAYS;
            }
            algType = DUKPT_ALGTYPE_AES_NORMAL;
            mac = new byte[16];
        }
        GeneralDdi.ddi_dukpt_open(generateKeyType);
        LogUtils.debug("mode:{} algtype:{} keyIdx:{} mac_algorithm:{} request_mode:{}", generateKeyType, algType, dstKeyIdx, algorithm, requestMode);
        // Sends data.length bytes unpadded, unlike the encrypt and decrypt paths. A zero status
        // returns the whole MAC buffer; any other status returns null.
        int result = GeneralDdi.ddi_dukpt_calculate_mac(generateKeyType, algType, dukptGroup, dstKeyIdx, algorithm, requestMode, data.length, data, mac);
        GeneralDdi.ddi_dukpt_close(generateKeyType);
        LogUtils.debug("ddi_dukpt_calculate_data result:{}", result);
        if (result == 0) {
            return mac;
        } else {
            return null;
        }
    }

    /**
     * 删除密钥
     *
     * @param mKeyIdx 密钥索引
     * @param isDeleteAllKey 是否删除全部
     */
    static int dukptDeleteKey(boolean isDeleteAllKey,int mKeyIdx) {
        LogUtils.debug("dukptDeleteKey isDeleteAllKey:{} mKeyIdx:{} ",isDeleteAllKey,mKeyIdx);
        int dukptGroup = 0;
        byte keyIndxeTemp = -1;
        if (mKeyIdx < 10) {
            keyIndxeTemp = (byte) mKeyIdx;
            dukptGroup = 0;
        } else {
            keyIndxeTemp = (byte) (mKeyIdx - 10);
            dukptGroup = 1;
        }
        // Deleting all keys sends mode 1, and a single key sends mode 0. The group and index are
        // still computed and passed in both cases.
        int mode = isDeleteAllKey?1:0;
        try {
            GeneralDdi.ddi_dukpt_open(mode);
            int nRet = GeneralDdi.ddi_dukpt_delete_key(mode, (byte) dukptGroup, keyIndxeTemp);
            GeneralDdi.ddi_dukpt_close(mode);
            LogUtils.debug("ddi_dukpt_delete_key result:{}",nRet);
            return nRet;
        }catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e){
            LogUtils.error("dukptDeleteKey error",e);
            return -1;
        }
    }

}
