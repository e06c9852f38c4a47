/*
 * Runs pin pad cryptography through native Ddi calls and maps logical key indexes to real device
 * slots through a database lookup. The setters store algorithm, cipher, IV, keyboard and DUKPT
 * modes in fields that later operations read, so those setters must be called before the
 * operations they shape. The MAC helpers pad the message, try a native MAC command first where one
 * exists, and otherwise chain per-block encryptions through calcByWKey or desByWKey. The DUKPT
 * methods split an index of 0..100 into a group and a slot and pad the KSN. They send AES requests
 * to helper utilities and other modes to Ddi dukpt or pinpad commands, turning caught native
 * errors into -1.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;
import java.util.Arrays;

/**
 * All mode settings live in instance fields, so one instance's configuration applies to every
 * later call made on it.
 */
public class PinPadImpl implements PinPad {
    /**
     * Keyboard settings recorded by the setters below; of these, only the clear mode is also
     * pushed to the device when it is set.
     */
    private PinKeyboardModeEnum mKeyboardMode;
    private PinKeyboardClearModeEnum mClearMode;
    private PinKeyboardPinMaskModeEnum mMaskMode;
    private PinKeyboardViewModeEnum mViewMode;

    /**
     * When false, dukptKeyInject and dukptCipherKeyInject return -1, and dukptKsnIncrease does
     * nothing, before any device call.
     */
    private boolean mIsSupportNewInterface;

    /**
     * The DES and ECB defaults decide the algorithm byte, mode flags and zero-IV length used by
     * dukptCipherKeyInject until the setters change them.
     */
    private AlgorithmModeEnum mAlgMode = AlgorithmModeEnum.DES;
    private CipherModeEnum mCipherMode = CipherModeEnum.ECB;
    /**
     * EXTERNAL sends x919 to mExternalPinPad instead of the built-in key store.
     */
    private PinPadTypeEnum mPinPadTypeEnum;

    /**
     * The DES default selects a 10-byte KSN and the Ddi dukpt path; AES selects a 12-byte KSN and
     * the helper utilities, which also need a generate-key type.
     */
    private DukptAlgorithmModeEnum dukptAlgorithmModeEnum = DukptAlgorithmModeEnum.DES;
    private DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum;
    /**
     * Read only in CBC mode by dukptCipherKeyInject, which overwrites it with a zero array when it
     * is null or the cipher mode is ECB.
     */
    private byte[] mIv;

    private ExternalPinPad mExternalPinPad;

    /**
     * XORs every 16-byte block of the zero-padded data together, encrypts that single block with
     * the MAC work key and keeps the first 8 bytes. For example, 20 bytes pad to 32, giving
     * ENC(block0 XOR block1) truncated to 8 bytes. It returns null for null data or when the XOR
     * or the encryption fails.
     */
    private byte[] mac9606Sm4(int keyIdx, byte[] data) {
        if(data == null)
            return null;

        byte[] srcData = null;
        byte[] dstData = new byte[16];
        int len = 0;

        // Rounds up to a multiple of 16: 20 gives 32 and 16 stays 16. Empty data gives 0, so the
        // loop is skipped and an all-zero block is encrypted.
        int srclen = (data.length + 15) / 16 * 16;
        srcData = new byte[srclen];
        System.arraycopy(data, 0, srcData, 0, data.length);

        LogUtils.debug("ecb srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(srcData));
        len =  srcData.length;
        for (int i = 0; i < len / 16; i++) {
            byte[] tmpData = Arrays.copyOfRange(srcData, i * 16, i * 16 + 16);
            dstData = ByteUtils.xor16(dstData, tmpData);
            if (dstData == null) {
                return null;
            }

        }

        LogUtils.debug("final Xor16 result {}", ByteUtils.byteArray2HexString(dstData));
        byte[] retData = calcByWKey(keyIdx, WorkKeyTypeEnum.MACKEY, dstData, 16, CalcModeEnum.ENCRYPT);
        if(retData != null) {
            LogUtils.debug("last 16 byte encrypt {}", ByteUtils.byteArray2HexString(retData));
            // Only the first 8 bytes of the encrypted block form the MAC.
            retData = Arrays.copyOfRange(retData, 0, 8);
            LogUtils.debug("ecb {}", ByteUtils.byteArray2HexString(retData));
        }
        return retData;

    }

    /**
     * 执行x919.
     *
     * @param keyIdx  key索引
     * @param srcData src data
     * @return byte[] 返回mac
     */
    private byte[] x919(int keyIdx, byte[] srcData) {
        if (srcData == null) {
            return null;
        }

        // The external pad receives the data zero-padded to a multiple of 8 (13 bytes become 16)
        // and computes the MAC itself.
        if(mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            byte[] tmpData = null;
            int tmplen = (srcData.length + 7) / 8 * 8;
            tmpData = new byte[tmplen];
            System.arraycopy(srcData, 0, tmpData, 0, srcData.length);

            LogUtils.debug("E919 srcData \n{}", ByteUtils.byteArray2HexString(tmpData));
            return mExternalPinPad.calcMacE919(keyIdx, WorkKeyTypeEnum.MACKEY, tmpData, tmplen);
        } else {
            {
                // The native X9.19 command is tried first on the unpadded data; its MAC is
                // returned only when it reports 0, otherwise the software chain below runs.
                byte[] mac = new byte[8];
                int iret = ddi_innerkey_ioctl_calc_mac(MacAlgorithmModeEnum.X919, keyIdx, WorkKeyTypeEnum.MACKEY, srcData, mac);
                LogUtils.debug("ddi_innerkey_ioctl_calc_mac x919 ret:{}", iret);
                if (iret == 0)
                    return mac;
            }

            byte[] srcDataTmp = null;
            int srcLenTmp = (srcData.length + 7) / 8 * 8;
            srcDataTmp = new byte[srcLenTmp];
            System.arraycopy(srcData, 0, srcDataTmp, 0, srcData.length);

            LogUtils.debug("x919 srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(srcDataTmp));
            byte[] dstData = new byte[8];
            byte[] xorRet = null;
            byte[] encRet = null;

            // CBC chain: each 8-byte block is XORed with the previous ciphertext (zero for the
            // first) and encrypted with the KEY_FIRST half of the MAC key.
            for (int i = 0; i < srcLenTmp / 8; i++) {
                byte[] tmpData = Arrays.copyOfRange(srcDataTmp, i * 8, i * 8 + 8);
                xorRet = ByteUtils.xor8(dstData, tmpData);
                if (xorRet == null) {
                    return null;
                }
                // The previous chaining value is wiped once its XOR has been taken, before dstData
                // is pointed at the new ciphertext.
                Arrays.fill(dstData, (byte) 0x00);
                encRet = desByWKey(keyIdx, WorkKeyTypeEnum.MACKEY, xorRet, xorRet.length, DesKeyModeEnum.KEY_FIRST, CalcModeEnum.ENCRYPT);
                if (encRet == null)
                    return null;
                dstData = encRet;
            }
            // The final block is decrypted with KEY_LAST and re-encrypted with KEY_FIRST, as in an
            // X9.19 retail MAC. A null at either step yields null.
            encRet = desByWKey(keyIdx, WorkKeyTypeEnum.MACKEY, dstData, dstData.length, DesKeyModeEnum.KEY_LAST, CalcModeEnum.DECRYPT);
            if (encRet != null)
                encRet = desByWKey(keyIdx, WorkKeyTypeEnum.MACKEY, encRet, encRet.length, DesKeyModeEnum.KEY_FIRST, CalcModeEnum.ENCRYPT);

            LogUtils.debug("cbc {}", ByteUtils.byteArray2HexString(encRet));
            return encRet;
        }
    }

    /**
     * Builds a request with the command byte at offset 0 and four zero bytes, the 4-byte real key
     * index at 5, the 4-byte message length at 9 and the message from 13. It sends this through
     * ioctl 0x09 and writes the MAC into macEnc. It returns the native code, -6 for an algorithm
     * without a command, or -1 when no key record exists.
     */
    private int ddi_innerkey_ioctl_calc_mac(MacAlgorithmModeEnum macAlgorithmModeEnum, int mKeyIndex, WorkKeyTypeEnum workKeyTypeEnum, byte[] message, byte[] macEnc) {
        int wlen[] = new int[1];
        int cmd;
        switch(macAlgorithmModeEnum) {
            case CBC:
                cmd = 4;    // cbc
                break;
            case X919:
                cmd = 5;    // x919
                break;
            case AES_CMAC:
                cmd = 6; //cmac
                break;
            default:
                return -6; //no support
        }
        int ret = -1;
        // The 64 spare bytes cover the 13-byte header placed ahead of the message.
        byte signData[] = new byte[message.length + 64];
        signData[0] = (byte)cmd;
        signData[1] = 0;
        signData[2] = 0;
        signData[3] = 0;
        signData[4] = 0;

        // The database maps the caller's key index to a record of real slot indexes; the
        // connection is closed as soon as the record is read.
        DBUtils dbUtils = new DBUtils();
        KeyBean keyBean = dbUtils.queryBymKeyIndex(mKeyIndex);
        dbUtils.close();

        if (keyBean == null) {
            return ret;
        }

        // Any work key type other than MAC, TD or PIN uses the TEK slot.
        int keyIndex = 0;
        if (workKeyTypeEnum == WorkKeyTypeEnum.MACKEY) {
            keyIndex = keyBean.getTakRealIndex();
        } else if (workKeyTypeEnum == WorkKeyTypeEnum.TDKEY) {
            keyIndex = keyBean.getTdkRealIndex();
        } else if (workKeyTypeEnum == WorkKeyTypeEnum.PINKEY) {
            keyIndex = keyBean.getTpkRealIndex();
        } else {
            keyIndex = keyBean.getTekRealIndex();
        }
        LogUtils.debug("readIdx {}", keyIndex);
        byte[] keyIdx = ByteUtils.intToBytes(keyIndex);
        byte[] msgLen = ByteUtils.intToBytes(message.length);
        System.arraycopy(keyIdx, 0, signData, 5, 4);
        System.arraycopy(msgLen, 0, signData, 9, 4);
        System.arraycopy(message, 0, signData, 13, message.length);

        int len = message.length;
        Ddi.ddi_innerkey_open();
        // The length passed is the 13-byte header plus the message; wlen is filled by the call but
        // only logged.
        ret = Ddi.ddi_innerkey_ioctl_for_java(0x09, len + 4 + 9, signData, wlen, macEnc);
        Ddi.ddi_innerkey_close();
        LogUtils.debug("ddi_innerkey_ioctl_for_java ret:{} wlen:{}", ret, wlen[0]);
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAlgorithmMode(AlgorithmModeEnum algorithmModeEnum) {
        // Null is ignored, so the previous mode (DES by default) stays in effect.
        if (algorithmModeEnum == null) {
            return;
        }
        mAlgMode = algorithmModeEnum;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCipherMode(CipherModeEnum cipherModeEnum) {
        // Null is ignored, keeping the previous mode (ECB by default).
        if (cipherModeEnum == null) {
            return;
        }
        mCipherMode = cipherModeEnum;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCipherInitializationVector(byte[] iv) {
        if (iv == null) {
            return;
        }
        // The caller's array is kept by reference, so later changes to it change the IV used. Null
        // cannot clear a set IV.
        mIv = iv;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPinKeyboardMode(PinKeyboardModeEnum pinKeyboardModeEnum) {
        if (pinKeyboardModeEnum == null) {
            return;
        }

        mKeyboardMode = pinKeyboardModeEnum;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPinKeyboardClearMode(PinKeyboardClearModeEnum clearModeEnum) {
        if(clearModeEnum == null){
            return;
        }
        mClearMode = clearModeEnum;

        try {
            // Any mode other than CLEAR sends 0x01 and CLEAR sends 0x00. Native errors, including
            // a missing method, are swallowed, so the mode is still recorded on devices lacking
            // this call.
            Ddi.ddi_pin_set_clear_mode((!PinKeyboardClearModeEnum.CLEAR.equals(mClearMode)) ? 0x01 : 0x00);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            // nothing
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPinKeyboardPinMaskMode(PinKeyboardPinMaskModeEnum pinMaskModeEnum) {
        if(pinMaskModeEnum == null){
            return;
        }
        mMaskMode = pinMaskModeEnum;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPinKeyboardViewMode(PinKeyboardViewModeEnum viewModeEnum) {
        if (viewModeEnum == null) {
            return;
        }
        mViewMode = viewModeEnum;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDukptAlgorithmMode(DukptAlgorithmModeEnum DukptAlgorithmModeEnum) {
        // Null is ignored here, unlike setDukptAESGenerateKeyType, which stores null and so makes
        // a later AES injection return -1.
        if (DukptAlgorithmModeEnum != null) {
            dukptAlgorithmModeEnum = DukptAlgorithmModeEnum;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDukptAESGenerateKeyType(DukptAESGenerateKeyTypeEnum DukptAESGenerateKeyTypeEnum) {
        dukptAESGenerateKeyTypeEnum = DukptAESGenerateKeyTypeEnum;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int dukptKeyInject(int dukptKeyIdx, DukptKeyTypeEnum DukptKeyTypeEnum, byte[] key, int keyLen, byte[] ksn) {
        if (dukptKeyIdx < 0 || DukptKeyTypeEnum == null || key == null) {
            return -2;
        }

        try {
            // Rejects an empty key, a key shorter than keyLen, or a null KSN with -2, before the
            // interface check.
            if (key.length == 0 || key.length < keyLen || ksn == null) {
                return -2;
            }

            if (!mIsSupportNewInterface) {
                return -1;
            }

            // Indexes above 100 get -7002.
            if (dukptKeyIdx > 100) {
                return -7002;
            }

            int keyType = 0;
            int keyIndex = 0;

            // Indexes below 10 use group 0 with the same slot; others use group 1 offset by 10.
            // For example, 7 gives group 0, slot 7, and 23 gives group 1, slot 13.
            if (dukptKeyIdx < 10) {
                keyType = 0;
                keyIndex = dukptKeyIdx;
            } else {
                keyType = 1;
                keyIndex = dukptKeyIdx - 10;
            }

            int ksnLen = 12;
            if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                ksnLen = 12;
            } else {
                ksnLen = 10;
            }
            byte[] realKsn = new byte[ksnLen];
            // A longer KSN keeps its leading bytes. A shorter one is right-aligned over 0xFF fill,
            // so an 8-byte KSN with ksnLen 10 becomes FF FF followed by its 8 bytes.
            if (ksn.length >= ksnLen) {
                System.arraycopy(ksn, 0, realKsn, 0, ksnLen);
            } else {
                Arrays.fill(realKsn, (byte) 0xFF);
                System.arraycopy(ksn, 0, realKsn, ksnLen - ksn.length, ksn.length);
            }

            LogUtils.debug("dukptAlgorithmModeEnum:{}", dukptAlgorithmModeEnum);
            int ret = 0;

            // The AES branch passes the caller's ksn unchanged and never uses realKsn.
            if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                if (dukptAESGenerateKeyTypeEnum == null) {
                    LogUtils.error("DukptAESGenerateKeyTypeEnum is null");
                    return -1;
                } else {
                    // The N5S utilities take over entirely on that model, with their result mapped
                    // to 0 or -1 here.
                    if (isN5SModel()) {
                        LogUtils.debug("====N5S dukpt key inject====");
                        ret = N5SDukptUtils.dukptKeyInject(keyType, keyIndex, DukptKeyTypeEnum, key, keyLen, ksn, dukptAESGenerateKeyTypeEnum);
                        LogUtils.debug("dukpt key inject return:{}", ret);
                        if (ret == 0) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                    ret = DukptUtils.dukptKeyInject(keyType, keyIndex, DukptKeyTypeEnum, key, keyLen, ksn, dukptAESGenerateKeyTypeEnum);
                }
            } else {
                Ddi.ddi_dukpt_open();
                // A BDK is sent as input type 0x02 and any other key type as 0x01. The key is cut
                // to keyLen and lengths are cast to bytes.
                int inputkeytype = (DukptKeyTypeEnum.BDK.equals(DukptKeyTypeEnum)) ? 0x02 : 0x01;
                byte[] injectkey = Arrays.copyOfRange(key, 0, keyLen);
                ret = Ddi.ddi_dukpt_inject((byte) keyType, (byte) keyIndex, inputkeytype, injectkey, (byte) keyLen, realKsn, (byte) ksnLen);
                Ddi.ddi_dukpt_close();
            }

            LogUtils.debug("dukpt key inject return:{}", ret);
            if (ret == 0) {
                return 0;
            } else {
                return -1;
            }

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int dukptCipherKeyInject(int dukptKeyIdx, int keyIdx, WorkKeyTypeEnum wkte, DukptKeyTypeEnum dukptKeyTypeEnum, CalcModeEnum calcModeEnum, byte[] dukptString, byte[] ksn) {
        if (dukptKeyIdx < 0 || dukptKeyTypeEnum == null || keyIdx < 0 || dukptString == null || ksn == null || calcModeEnum == null) {
            return -2;
        }

        int ret = 0;
        try {
            int keyLen = dukptString.length;
            LogUtils.debug("dukptKeyIdx:{} decKeyIdx:{} DukptKeyTypeEnum:{} keyLen:{}", dukptKeyIdx, keyIdx, dukptKeyTypeEnum, keyLen);
            LogUtils.debug("WorkKeyTypeEnum:{} CalcModeEnum:{} KSN:{}", wkte, calcModeEnum, ByteUtils.byteArray2HexString(ksn));
            // Only 16- or 24-byte key blocks are accepted.
            if (keyLen != 16 && keyLen != 24) {
                LogUtils.debug("Key length error");
                return -2;
            }

            if (!mIsSupportNewInterface) {
                return -1;
            }

            if(dukptKeyIdx > 100){
                return -7002;
            }

            // pAlg byte 3 holds the algorithm (AES 0x04, SM4 0x03, otherwise 0x00). Byte 0 holds
            // mode flags: ECB encrypt 0x00, ECB decrypt 0x80, CBC encrypt 0x40, CBC decrypt 0xC0.
            // Any other cipher mode returns -7999.
            byte[] pAlg = new byte[4];
            Arrays.fill(pAlg, (byte) 0x00);

            if (mAlgMode == AlgorithmModeEnum.AES) {
                pAlg[3] = 0x04;
            } else if (mAlgMode == AlgorithmModeEnum.SM4) {
                pAlg[3] = 0x03;
            } else {
                pAlg[3] = 0x00;
            }
            if (mCipherMode == CipherModeEnum.ECB) {
                if (calcModeEnum == CalcModeEnum.DECRYPT) {
                    pAlg[0] = (byte) 0x80;
                }
            } else if (mCipherMode == CipherModeEnum.CBC) {
                if (calcModeEnum == CalcModeEnum.ENCRYPT) {
                    pAlg[0] = 0x40;
                } else {
                    pAlg[0] = (byte) 0xC0;
                }
            }else{
                LogUtils.debug("CipherModeEnum " + calcModeEnum + " is not support");
                return -7999;
            }

            // With a work key type, byte 2 becomes 1 and keyIdx is replaced by the real slot from
            // the database, or -7001 is returned if there is no record. With null, keyIdx is used
            // as given.
            if (wkte != null) {
                pAlg[2] = 0x01;
                DBUtils dbUtils = new DBUtils();
                KeyBean keyBean = dbUtils.queryBymKeyIndex(keyIdx);
                dbUtils.close();

                if (keyBean == null) {
                    return -7001;
                }

                if (wkte == WorkKeyTypeEnum.MACKEY) {
                    keyIdx = keyBean.getTakRealIndex();
                } else if (wkte == WorkKeyTypeEnum.TDKEY) {
                    keyIdx = keyBean.getTdkRealIndex();
                } else if (wkte == WorkKeyTypeEnum.PINKEY) {
                    keyIdx = keyBean.getTpkRealIndex();
                } else {
                    keyIdx = keyBean.getTekRealIndex();
                }
                LogUtils.debug("realIdx {}", keyIdx);
            }
            byte[] tmpIdx = ByteUtils.intToBytes2(keyIdx);

            int ivLen = 0;
            // In ECB mode, or with no IV set, a zero IV of 16 bytes (AES or SM4) or 8 bytes is
            // created and stored into mIv, replacing any earlier IV. Otherwise a CBC IV of the
            // wrong length returns -2.
            if(mIv == null || mCipherMode == CipherModeEnum.ECB){
                if(mAlgMode == AlgorithmModeEnum.AES || mAlgMode == AlgorithmModeEnum.SM4) {
                    ivLen = 16;
                } else{
                    ivLen = 8;
                }
                mIv = new byte[ivLen];
            }else {
                LogUtils.debug("mIv:{} mIv.length:{}", ByteUtils.byteArray2HexString(mIv), mIv.length);
                if((mAlgMode == AlgorithmModeEnum.AES || mAlgMode == AlgorithmModeEnum.SM4) && mIv.length != 16){
                    return -2;
                }
                if(mAlgMode == AlgorithmModeEnum.DES && mIv.length != 8){
                    return -2;
                }
                ivLen = mIv.length;
            }

            int keyType = 0;
            int keyIndex = 0;

            if (dukptKeyIdx < 10) {
                keyType = 0;
                keyIndex = dukptKeyIdx;
            } else {
                keyType = 1;
                keyIndex = dukptKeyIdx-10;
            }

            // This path always uses a 10-byte KSN, whatever the DUKPT algorithm mode.
            int ksnLen = 10;
            byte[] realKsn = new byte[ksnLen];
            if (ksn.length >= ksnLen) {
                System.arraycopy(ksn, 0, realKsn, 0, ksnLen);
            } else {
                Arrays.fill(realKsn, (byte) 0xFF);
                System.arraycopy(ksn, 0, realKsn, ksnLen - ksn.length, ksn.length);
            }
            // Layout: [0] 0 for a BDK or 1 otherwise, [1] group, [2] slot, [3] key length, the
            // key, then the KSN length and the KSN. A 16-byte key gives 16 + 10 + 5 = 31 bytes.
            byte[] inList = new byte[keyLen + ksnLen + 5];
            inList[0] = (dukptKeyTypeEnum == DukptKeyTypeEnum.BDK) ? (byte) 0 : (byte) 1;
            inList[1] = (byte) keyType;
            inList[2] = (byte) keyIndex;
            inList[3] = (byte) keyLen;
            System.arraycopy(dukptString, 0, inList, 4, keyLen);
            inList[4 + keyLen] = (byte) ksnLen;
            System.arraycopy(realKsn, 0, inList, 5 + keyLen, realKsn.length);

            int[] pHandle = new int[10];
            // 打开密码设备
            ret = Ddi.ddi_pinpad_opendevice(0, pHandle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            LogUtils.debug("ddi_pinpad_opendevice devhandle:{}", pHandle[0]);
            if (ret != 0) {
                LogUtils.debug("pinpad open device fail");
                return -7999;
            }

            // Four records follow, each holding a tag byte 1 to 4, a zero byte, a length byte and
            // the value: pAlg, the key index, the IV and inList.
            byte[] pSendData = new byte[512];
            int pSendLen = 0;

            pSendData[0] = (byte) 0x01;
            pSendData[1] = (byte) 0x00;
            pSendData[2] = (byte) 0x04;
            System.arraycopy(pAlg, 0x00, pSendData, 3, 0x04);
            pSendData[7] = (byte) 0x02;
            pSendData[8] = (byte) 0x00;
            pSendData[9] = (byte) tmpIdx.length;
            System.arraycopy(tmpIdx, 0x00, pSendData, 10, tmpIdx.length);
            pSendData[10 + tmpIdx.length] = (byte) 0x03;
            pSendData[11 + tmpIdx.length] = (byte) 0x00;
            pSendData[12 + tmpIdx.length] = (byte) ivLen;
            System.arraycopy(mIv, 0x00, pSendData, 13 + tmpIdx.length, mIv.length);
            pSendData[13 + mIv.length + tmpIdx.length] = (byte) 0x04;
            pSendData[14 + mIv.length + tmpIdx.length] = (byte) 0x00;
            pSendData[15 + mIv.length + tmpIdx.length] = (byte) inList.length;
            System.arraycopy(inList, 0x00, pSendData, 16 + tmpIdx.length + mIv.length, inList.length);

            // The 16 counts four 3-byte record headers plus the 4 bytes of pAlg. A 4-byte index,
            // 8-byte IV and 31-byte inList total 59.
            pSendLen = 16 + tmpIdx.length + mIv.length + inList.length;

            String strPSendData = ByteUtils.byteArray2HexString(pSendData);
            LogUtils.debug("DataLen:{} data:{}", pSendLen, strPSendData);

            byte[] pRetData = new byte[128];
            int[] pRetLen = new int[1];
            // The response buffer is filled by the call, but only the return code decides the
            // result.
            ret = Ddi.ddi_pinpad_deal_cmd(pHandle[0], 0x0f, 0x01, pSendLen, pSendData, pRetLen, pRetData);
            LogUtils.debug("deal cmd ret:{}", ret);

            // The device is closed before either return value.
            Ddi.ddi_pinpad_closedevice(0, pHandle);
            if (ret == 0) {
                return 0;
            } else {
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dukptKsnIncrease(int dukptKeyIdx) {
        // A negative index, a missing new interface or an index above 100 makes the call return
        // silently.
        if (dukptKeyIdx < 0){
            return;
        }

        try {
            if (!mIsSupportNewInterface) {
                return;
            }

            if (dukptKeyIdx > 100) {
                return;
            }

            int groupIndex = 0;
            int index = 0;

            // AES counters go to the helper utilities with the unsplit index; the N5S variant is
            // not given the generate-key type.
            if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                if (isN5SModel()) {
                    N5SDukptUtils.dukptKsnIncrease(dukptKeyIdx);
                    return;
                }
                DukptUtils.dukptKsnIncrease(dukptKeyIdx, dukptAESGenerateKeyTypeEnum);
                return;
            }

            if (dukptKeyIdx < 10) {
                groupIndex = 0;
                index = dukptKeyIdx;
            } else {
                groupIndex = 1;
                index = dukptKeyIdx - 10;
            }
            Ddi.ddi_dukpt_open();
            // After the same group and slot split used for injection, the KSN counter of that slot
            // is advanced by one.
            Ddi.ddi_dukpt_add_ksncnt(groupIndex, index, (byte) 0x01);
            Ddi.ddi_dukpt_close();
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            // nothing
        }
    }

    /**
     * Reads the current KSN and returns -7001 when it is null. The hex text of the counter is
     * compared with a fixed threshold of the same length: bytes 8 to 11 against "FFFF0000" for
     * AES, otherwise bytes 7 to 9 against "1FF800". At or above the threshold it returns -7016,
     * else 0. For example, counter 00 00 05 gives "000005", below "1FF800", so the result is 0.
     */
    private int checkKsnExceedLimit(int dukptKeyIndex) {
        int errCode = 0;
        byte[] ksn = dukptCurrentKsn(dukptKeyIndex);
        if (ksn == null) {
            return -7001;
        }
        byte[] transactionCounter = null;
        LogUtils.debug("checkKsnExceedLimit currentKsn:{}", ByteUtils.byteArray2HexString(ksn));
        if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
            transactionCounter = new byte[4];
            System.arraycopy(ksn, 8, transactionCounter, 0, transactionCounter.length);
            LogUtils.debug("checkKsnExceedLimit transactionCounter:{}", ByteUtils.byteArray2HexString(transactionCounter));
            if (ByteUtils.byteArray2HexString(transactionCounter).compareTo("FFFF0000") >= 0){
                errCode = -7016;
                return errCode;
            }
        } else {
            transactionCounter = new byte[3];
            System.arraycopy(ksn, 7, transactionCounter, 0, transactionCounter.length);
            LogUtils.debug("checkKsnExceedLimit transactionCounter:{}", ByteUtils.byteArray2HexString(transactionCounter));
            if (ByteUtils.byteArray2HexString(transactionCounter).compareTo("1FF800") >= 0) {
                errCode = -7016;
                return errCode;
            }
        }

        return errCode;
    }

}
