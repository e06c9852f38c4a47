/*
 * Runs DES, SM4 and AES encryption and decryption, and MAC computation, with keys stored in a PIN
 * pad, either by forwarding to an ExternalPinPad or by calling the Ddi native inner-key and DUKPT
 * functions. For work-key operations, a DBUtils query turns the caller's key index into a record
 * holding a device index for each work key type, and data is zero-padded to whole cipher blocks
 * and sent to the device in chunks of at most 512 bytes. The instance fields hold the shared
 * settings that pick the algorithm, cipher mode, IV and native call set for each request. Every
 * path opens the Ddi session before its native calls and closes it afterwards, and returns null on
 * bad input or any nonzero native result.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrHkey;
import java.util.Arrays;

/**
 * Settings are read from instance fields on every call, so one instance serves one configuration
 * at a time and concurrent callers that change those settings affect each other.
 */
public class PinPadImpl implements PinPad {
    /**
     * Target for delegation whenever mPinPadTypeEnum is EXTERNAL; the Ddi calls below are skipped
     * on that path.
     */
    private ExternalPinPad mExternalPinPad;
    /**
     * When false, the SM4 and DUKPT paths return null and desByWKey uses the older encrypt/decrypt
     * calls, which ignore mCipherMode and mIv.
     */
    private boolean mIsSupportNewInterface = false;
    /**
     * Selects DES, SM4, AES or DUKPT handling in calcMac and encryptByMKey.
     */
    private AlgorithmModeEnum mAlgMode = AlgorithmModeEnum.DES;
    private DukptAlgorithmModeEnum dukptAlgorithmModeEnum = DukptAlgorithmModeEnum.DES;
    /**
     * Must be set before an AES DUKPT MAC, otherwise calcMac returns null.
     */
    private DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum = null;
    /**
     * ECB or CBC; the DES and SM4 work-key paths switch on it, and its ordinal is passed as the
     * mode byte to the AES native call.
     */
    private CipherModeEnum mCipherMode = CipherModeEnum.ECB;
    private PinPadTypeEnum mPinPadTypeEnum;
    /**
     * Starting IV for CBC; the AES master-key path replaces it with 16 zero bytes when it is null
     * or shorter than 16.
     */
    private byte[] mIv;

    /**
     * Runs DES with one work key; KEY_FIRST sets the hkey half flag to 0 and any other partial
     * mode sets it to 1, while KEY_ALL goes to the full-key overload.
     */
    @Override
    public byte[] desByWKey(int mKeyIdx, WorkKeyTypeEnum keyType, byte[] data, int dataLen, DesKeyModeEnum keyMode, CalcModeEnum calcMode) {

        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return mExternalPinPad.desByWorkKey(mKeyIdx, keyType, data, dataLen, keyMode, calcMode);
        }
        // KEY_ALL delegates to the private overload, which honours mCipherMode, mIv and
        // mIsSupportNewInterface; the half-key path below always works block by block.
        if (keyMode == DesKeyModeEnum.KEY_ALL) {
            return desByWKey(mKeyIdx, keyType, data, dataLen, calcMode);
        }

        // The negative-index and null-mode checks come after the KEY_ALL branch, so that branch
        // relies on the overload's own checks.
        if (data == null || data.length == 0 || mKeyIdx < 0 || keyMode == null || calcMode == null) {
            return null;
        }
        if (dataLen > data.length) {
            return null;
        }

        // Rounds up to whole 8-byte DES blocks; / binds tighter than <<, so a dataLen of 13 gives
        // (20 / 8) << 3 = 16 bytes, and the extra 3 bytes stay zero.
        int byteLen = (dataLen + 7) / 8 << 3;
        byte[] desData = new byte[byteLen];
        System.arraycopy(data, 0, desData, 0, dataLen);

        // The connection is closed right after the lookup, before any native call; a missing
        // record returns null without opening the Ddi session.
        DBUtils db = new DBUtils();
        KeyBean keyBean = db.queryBymKeyIndex(mKeyIdx);
        db.close();
        if (null == keyBean) {
            return null;
        }
        byte[] desResult = new byte[byteLen];
        // MACKEY, TDKEY and PINKEY each map to their own device index; every other type, null
        // included, falls to the TEK index.
        int realIdx;
        if (keyType == WorkKeyTypeEnum.MACKEY) {
            realIdx = keyBean.getTakRealIndex();
        } else if (keyType == WorkKeyTypeEnum.TDKEY) {
            realIdx = keyBean.getTdkRealIndex();
        } else if (keyType == WorkKeyTypeEnum.PINKEY) {
            realIdx = keyBean.getTpkRealIndex();
        } else {
            realIdx = keyBean.getTekRealIndex();
        }

        int ret = -1;
        LogUtils.debug("realIdx {}", realIdx);
        Ddi.ddi_innerkey_open();
        // Splits the padded data into 512-byte chunks: for byteLen 1040 there are (1040 + 511) /
        // 512 = 3 passes at offsets 0, 512 and 1024, the last with lenFlag 1040 - 1024 = 16.
        for (int j = 0; j < (byteLen + 511) / 512; j++) {
            int byteCnt = j << 9;
            int lenFlag = 512;
            lenFlag = byteCnt + 512 > byteLen ? byteLen - byteCnt : lenFlag;
            byte[] block = Arrays.copyOfRange(desData, byteCnt, byteCnt + lenFlag);
            StrHkey hkey = new StrHkey();
            hkey.setIndata(block);
            hkey.setLen(lenFlag);
            hkey.setHalf(keyMode == DesKeyModeEnum.KEY_FIRST ? 0 : 1);
            // Area is fixed at 1 here and in the other work-key calls, whereas the AES master-key
            // path passes 0.
            hkey.setArea(1);
            hkey.setIndex(realIdx);
            if (calcMode == CalcModeEnum.ENCRYPT) {
                ret = Ddi.ddi_innerkey_ioctl_hkey_encrypt(hkey);
            } else {
                ret = Ddi.ddi_innerkey_ioctl_hkey_decrypt(hkey);
            }
            // A failure stops the loop with ret nonzero, so the partly filled result is dropped
            // and null returned after the session is closed.
            if (ret != 0) {
                break;
            } else {
                System.arraycopy(hkey.getOutdata(), 0, desResult, byteCnt, lenFlag);
            }
        }
        Ddi.ddi_innerkey_close();
        if (ret == 0) {
            return desResult;
        } else {
            return null;
        }
    }

    /**
     * Full-key DES worker; the older native interface processes each chunk on its own, while the
     * newer interface applies mCipherMode with mIv as the CBC starting IV.
     */
    private byte[] desByWKey(int mKeyIdx, WorkKeyTypeEnum keyType, byte[] data, int dataLen, CalcModeEnum calcMode) {

        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return mExternalPinPad.desByWorkKey(mKeyIdx, keyType, data, dataLen, DesKeyModeEnum.KEY_ALL, calcMode);
        }
        // Tracks whether the Ddi session was opened, so the catch blocks close it only when
        // needed.
        boolean innerKeyOpened = false;
        try {
            // Runs before the null check, so a null data array reaches the hex conversion first;
            // whatever that throws is caught below and gives null.
            LogUtils.debug("data {}", ByteUtils.byteArray2HexString(data));
            if (data == null || data.length == 0) {
                return null;
            }

            if (dataLen > data.length) {
                return null;
            }

            int byteLen = (dataLen + 7) / 8 << 3;
            byte[] desData = new byte[byteLen];
            System.arraycopy(data, 0, desData, 0, dataLen);

            DBUtils db = new DBUtils();
            KeyBean keyBean = db.queryBymKeyIndex(mKeyIdx);
            db.close();
            if (null == keyBean) {
                return null;
            }
            byte[] desResult = new byte[byteLen];
            int realIdx;
            if (keyType == WorkKeyTypeEnum.MACKEY) {
                realIdx = keyBean.getTakRealIndex();
            } else if (keyType == WorkKeyTypeEnum.TDKEY) {
                realIdx = keyBean.getTdkRealIndex();
            } else if (keyType == WorkKeyTypeEnum.PINKEY) {
                realIdx = keyBean.getTpkRealIndex();
            } else {
                realIdx = keyBean.getTekRealIndex();
            }

            int ret = -1;
            LogUtils.debug("realIdx {}", realIdx);
            // The older call set takes no mode or IV, so mCipherMode and mIv do not apply on this
            // branch.
            if (!mIsSupportNewInterface) {
                Ddi.ddi_innerkey_open();
                innerKeyOpened = true;
                for (int j = 0; j < (byteLen + 511) / 512; j++) {
                    int byteCnt = j << 9;
                    int lenFlag = 512;
                    lenFlag = byteCnt + 512 > byteLen ? byteLen - byteCnt : lenFlag;
                    byte[] block = Arrays.copyOfRange(desData, byteCnt, byteCnt + lenFlag);
                    byte[] desTmp = new byte[lenFlag];
                    if (calcMode == CalcModeEnum.ENCRYPT) {
                        ret = Ddi.ddi_innerkey_encrypt(1, realIdx, lenFlag, block, desTmp);
                    } else {
                        ret = Ddi.ddi_innerkey_decrypt(1, realIdx, lenFlag, block, desTmp);
                    }

                    if (ret != 0) {
                        break;
                    } else {
                        System.arraycopy(desTmp, 0, desResult, byteCnt, lenFlag);
                    }

                }
                Ddi.ddi_innerkey_close();
                if (ret == 0) {
                    return desResult;
                } else {
                    return null;
                }
            } else {
                Ddi.ddi_innerkey_open();
                innerKeyOpened = true;
                // Only ECB and CBC are handled; for any other mode no native call is made, ret
                // stays -1 and the method returns null.
                switch (mCipherMode) {
                    case ECB: {
                        LogUtils.debug("ECB mode");
                        for (int j = 0; j < (byteLen + 511) / 512; j++) {
                            int byteCnt = j << 9;
                            int lenFlag = 512;
                            lenFlag = byteCnt + 512 > byteLen ? byteLen - byteCnt : lenFlag;
                            byte[] block = Arrays.copyOfRange(desData, byteCnt, byteCnt + lenFlag);
                            byte[] desTmp = new byte[lenFlag];
                            LogUtils.debug("data {}, byteLen {}", ByteUtils.byteArray2HexString(block), lenFlag);
                            if (calcMode == CalcModeEnum.ENCRYPT) {
                                // The 0 and null arguments select ECB with no IV; the decrypt
                                // variant takes one extra argument, always 0 here.
                                ret = Ddi.ddi_innerkey_des_encrypt(1, realIdx, 0, null, block, lenFlag, desTmp);
                            } else {
                                ret = Ddi.ddi_innerkey_des_decrypt(1, realIdx, 0, 0, null, block, lenFlag, desTmp);
                            }

                            if (ret != 0) {
                                break;
                            } else {
                                System.arraycopy(desTmp, 0, desResult, byteCnt, lenFlag);
                            }

                        }
                        break;
                    }
                    // This last case has no break, which is harmless because no case follows it.
                    case CBC: {
                        LogUtils.debug("CBC mode, IV:{}", ByteUtils.byteArray2HexString(mIv));
                        // The local iv starts from the field and is then replaced per chunk, so
                        // mIv is never overwritten by chaining.
                        byte[] iv = mIv;
                        for (int j = 0; j < (byteLen + 511) / 512; j++) {
                            int byteCnt = j << 9;
                            int lenFlag = 512;
                            lenFlag = byteCnt + 512 > byteLen ? byteLen - byteCnt : lenFlag;
                            byte[] block = Arrays.copyOfRange(desData, byteCnt, byteCnt + lenFlag);
                            byte[] desTmp = new byte[lenFlag];
                            if (calcMode == CalcModeEnum.ENCRYPT) {
                                ret = Ddi.ddi_innerkey_des_encrypt(1, realIdx, 1, iv, block, lenFlag, desTmp);
                            } else {
                                ret = Ddi.ddi_innerkey_des_decrypt(1, realIdx, 0, 1, iv, block, lenFlag, desTmp);
                            }

                            if (ret != 0) {
                                break;
                            } else {
                                System.arraycopy(desTmp, 0, desResult, byteCnt, lenFlag);
                                // The next chunk's IV is the last 8-byte cipher block of this
                                // chunk (the output when encrypting, the input when decrypting),
                                // so the 512-byte chunks chain as one continuous CBC stream.
                                if (calcMode == CalcModeEnum.ENCRYPT) {
                                    iv = Arrays.copyOfRange(desTmp, lenFlag - 8, lenFlag);
                                } else {
                                    iv = Arrays.copyOfRange(block, lenFlag - 8, lenFlag);
                                }
                            }

                        }
                    }

                }

                Ddi.ddi_innerkey_close();
                if (ret == 0) {
                    LogUtils.debug("desResult {}", ByteUtils.byteArray2HexString(desResult));
                    return desResult;
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            if (innerKeyOpened) {
                Ddi.ddi_innerkey_close();
            }
            return null;
        } catch (NoSuchMethodError e) {
            if (innerKeyOpened) {
                Ddi.ddi_innerkey_close();
            }
            return null;
        } catch (UnsatisfiedLinkError e) {
            if (innerKeyOpened) {
                Ddi.ddi_innerkey_close();
            }
            return null;
        }
    }

    /**
     * SM4 counterpart of the full-key DES worker, using 16-byte blocks and the newer nes_sm4
     * calls; it has no catch blocks, so exceptions from the lookup or the native calls reach the
     * caller.
     */
    private byte[] sm4ByWKey(int mKeyIdx, WorkKeyTypeEnum keyType, byte[] data, int dataLen, CalcModeEnum calcMode) {

        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return mExternalPinPad.sm4ByWorkKey(mKeyIdx, keyType, data, dataLen, calcMode);
        }
        // SM4 exists only on the newer native interface, so without it the method returns null.
        if (!mIsSupportNewInterface) {
            return null;
        }
        if (data == null || data.length == 0) {
            return null;
        }

        if (dataLen > data.length) {
            return null;
        }

        // Pads to 16-byte SM4 blocks: a dataLen of 20 gives (35 / 16) << 4 = 32.
        int byteLen = (dataLen + 15) / 16 << 4;
        byte[] sm4Data = new byte[byteLen];
        System.arraycopy(data, 0, sm4Data, 0, dataLen);

        DBUtils db = new DBUtils();
        KeyBean keyBean = db.queryBymKeyIndex(mKeyIdx);
        db.close();
        if (null == keyBean) {
            return null;
        }
        byte[] sm4Result = new byte[byteLen];
        int realIdx;
        if (keyType == WorkKeyTypeEnum.MACKEY) {
            realIdx = keyBean.getTakRealIndex();
        } else if (keyType == WorkKeyTypeEnum.TDKEY) {
            realIdx = keyBean.getTdkRealIndex();
        } else if (keyType == WorkKeyTypeEnum.PINKEY) {
            realIdx = keyBean.getTpkRealIndex();
        } else {
            realIdx = keyBean.getTekRealIndex();
        }

        int ret = -1;
        LogUtils.debug("readIdx {}", realIdx);
        // Output-length slot that the native call may fill; the result is still copied using
        // lenFlag.
        int[] outlen = new int[1];

        Ddi.ddi_innerkey_open();
        // CBC gets its own case, and every other mode, ECB included, runs the default branch with
        // mode byte 0 and no IV.
        switch (mCipherMode) {
            case CBC: {
                byte[] iv = mIv;
                for (int j = 0; j < (byteLen + 511) / 512; j++) {
                    int byteCnt = j << 9;
                    int lenFlag = 512;
                    lenFlag = byteCnt + 512 > byteLen ? byteLen - byteCnt : lenFlag;
                    byte[] block = Arrays.copyOfRange(sm4Data, byteCnt, byteCnt + lenFlag);
                    byte[] sm4Tmp = new byte[lenFlag];
                    if (calcMode == CalcModeEnum.ENCRYPT) {
                        ret = Ddi.ddi_innerkey_nes_sm4_encrypt(1, realIdx, (byte) 1, iv, block, lenFlag, sm4Tmp, outlen);
                    } else {
                        ret = Ddi.ddi_innerkey_nes_sm4_decrypt(1, realIdx, 0, (byte) 1, iv, block, lenFlag, sm4Tmp, outlen);
                    }
                    if (ret != 0) {
                        break;
                    } else {
                        System.arraycopy(sm4Tmp, 0, sm4Result, byteCnt, lenFlag);
                        // Chains chunks the same way as the DES CBC loop, but with 16-byte SM4
                        // blocks.
                        if (calcMode == CalcModeEnum.ENCRYPT) {
                            iv = Arrays.copyOfRange(sm4Tmp, lenFlag - 16, lenFlag);
                        } else {
                            iv = Arrays.copyOfRange(block, lenFlag - 16, lenFlag);
                        }
                    }

                }
            }
            break;
            default:

                //默认ecb
                for (int j = 0; j < (byteLen + 511) / 512; j++) {
                    int byteCnt = j << 9;
                    int lenFlag = 512;
                    lenFlag = byteCnt + 512 > byteLen ? byteLen - byteCnt : lenFlag;
                    byte[] block = Arrays.copyOfRange(sm4Data, byteCnt, byteCnt + lenFlag);
                    byte[] sm4Tmp = new byte[lenFlag];
                    if (calcMode == CalcModeEnum.ENCRYPT) {
                        ret = Ddi.ddi_innerkey_nes_sm4_encrypt(1, realIdx, (byte) 0, null, block, lenFlag, sm4Tmp, outlen);
                    } else {
                        ret = Ddi.ddi_innerkey_nes_sm4_decrypt(1, realIdx, 0, (byte) 0, null, block, lenFlag, sm4Tmp, outlen);
                    }

                    if (ret != 0) {
                        break;
                    } else {
                        System.arraycopy(sm4Tmp, 0, sm4Result, byteCnt, lenFlag);
                    }

                }
        }
        Ddi.ddi_innerkey_close();
        if (ret == 0) {
            return sm4Result;
        } else {
            return null;
        }
    }

    /**
     * Chooses a key mode for the given algorithm: full key for DES, SM4 and AES, and the request
     * direction for DUKPT.
     */
    @Override
    public byte[] calcMac(int keyIndex, MacAlgorithmModeEnum algMode, byte[] data) {
        switch (mAlgMode) {
            case DES:
            case SM4:
            case AES:
                return calcMac(keyIndex, algMode, DesKeyModeEnum.KEY_ALL, data);
            case DUKPT:
                return calcMac(keyIndex, algMode, DukptKeyModeEnum.REQUEST, data);
        }
        return null;
    }

    /**
     * Picks the MAC routine from the algMode argument and the mAlgMode field together; any pairing
     * without a branch, or a failed routine, gives null.
     */
    @Override
    public byte[] calcMac(int keyIdx, MacAlgorithmModeEnum algMode, DesKeyModeEnum keyMode, byte[] data) {
        try {
            if (data == null || data.length == 0 || keyIdx < 0 || algMode == null) {
                return null;
            }
            int dataLength = data.length;
            LogUtils.debug("getMac mKeyIdx {} dataLength {}", keyIdx, dataLength);

            // When mAlgMode is AES, the ECB, CBC and X919 switches find no matching case and fall
            // to the final return null.
            switch (algMode) {
                case ECB: {
                    switch (mAlgMode) {
                        case DES:
                            return ecb(keyIdx, data, keyMode);
                        // ECB and CBC with SM4 need the newer native interface; MAC9606 with SM4
                        // calls its routine without this check.
                        case SM4: {
                            if (!mIsSupportNewInterface) {
                                return null;
                            }
                            return ecbSm4(keyIdx, data);
                        }
                        case DUKPT:
                            return calcMac(keyIdx, algMode, DukptKeyModeEnum.REQUEST, data);
                    }
                }
                break;
                case CBC: {
                    switch (mAlgMode) {
                        case DES:
                            return cbc(keyIdx, data, keyMode);
                        case SM4: {
                            if (!mIsSupportNewInterface) {
                                return null;
                            }
                            return cbcSm4(keyIdx, data);
                        }
                        case DUKPT:
                            return calcMac(keyIdx, algMode, DukptKeyModeEnum.REQUEST, data);
                    }
                }
                break;
                case X919: {
                    switch (mAlgMode) {
                        case DES:
                            return x919(keyIdx, data);
                        // X919 is not offered for SM4, and the break leads to the null result.
                        case SM4:
                            LogUtils.debug("SM4 not support x919");
                            break;
                        case DUKPT:
                            return calcMac(keyIdx, algMode, DukptKeyModeEnum.REQUEST, data);
                    }
                }
                break;
                case MAC9606: {
                    switch (mAlgMode) {
                        case DES:
                            return mac9606(keyIdx, data, keyMode);
                        case SM4:
                            return mac9606Sm4(keyIdx, data);
                        default:
                            break;
                    }
                }
                break;
                // AES_CMAC ignores mAlgMode and keyMode and always uses the MAC work key, with an
                // 8-byte output buffer.
                case AES_CMAC: {
                    LogUtils.error("AES_CMAC");
                    byte[] mac = new byte[8];
                    int ret = ddi_innerkey_ioctl_calc_mac(MacAlgorithmModeEnum.AES_CMAC, keyIdx, WorkKeyTypeEnum.MACKEY, data, mac);
                    LogUtils.debug("ddi_innerkey_ioctl_calc_mac cmac ret:{}", ret);
                    if (0 == ret) {
                        return mac;
                    }
                }
                break;
                default:
                    return null;
            }

            return null;

        } catch (Exception e) {
            return null;
        } catch (NoSuchMethodError e) {
            return null;
        } catch (UnsatisfiedLinkError e) {
            return null;
        }
    }

    /**
     * Computes a DUKPT MAC, either through DukptUtils when dukptAlgorithmModeEnum is AES or
     * through the native DUKPT functions otherwise.
     */
    @Override
    public byte[] calcMac(int keyIndex, MacAlgorithmModeEnum modeEnum, DukptKeyModeEnum dukptKeyModeEnum, byte[] data) {

        if (!mIsSupportNewInterface){
            return null;
        }
        // Accepts key indexes 0 to 100; empty data passes this check.
        if (keyIndex > 100 || data == null || keyIndex < 0 || modeEnum == null || dukptKeyModeEnum == null) {
            return null;
        }

        // Indexes below 10 give type 0 with the index unchanged; from 10 on, type is 1 and 10 is
        // subtracted, so 12 becomes type 1, key 2.
        int type = 0;
        int keyID = keyIndex;
        if (keyIndex < 10) {
            type = 0;
        } else {
            type = 1;
            keyID -= 10;
        }

        if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES){
            if (dukptAESGenerateKeyTypeEnum == null){
                LogUtils.debug("dukptAESGenerateKeyTypeEnum is null");
                return null;
            }else {
               // Receives the original keyIndex, not the type/keyID pair split off above.
               return DukptUtils.dukptCalculateMac(keyIndex,dukptKeyModeEnum,data,modeEnum,dukptAESGenerateKeyTypeEnum);
            }
        }

        // X919 maps to algorithm code 5, CBC to 4, and every other MAC mode to 3.
        int mode = 0;
        int algMode = 3;
        switch (modeEnum) {
            case X919:
                algMode = 5;
                break;
            case CBC:
                algMode = 4;
                break;
            default:
                algMode = 3;
                break;
        }
        // REQUEST gives mode 0 and RESPONSE mode 1; any other value keeps the initial 0.
        switch (dukptKeyModeEnum) {
            case REQUEST:
                mode = 0;
                break;
            case RESPONSE:
                mode = 1;
                break;
        }
        // The MAC buffer is 8 bytes whatever the algorithm code.
        byte[] mac = new byte[8];
        int result = -1;
        Ddi.ddi_dukpt_open();
        LogUtils.debug("alg {},mode {}",algMode,mode);
        result = Ddi.ddi_dukpt_get_mac((byte) type, keyID, algMode, mode, data, data.length, mac);
        // The DUKPT session is closed before the result is checked, so it is closed on failure
        // too.
        Ddi.ddi_dukpt_close();
        if (result == 0) {
            return mac;
        } else {
            return null;
        }
    }

    /**
     * Encrypts data with a master key, using the algorithm in mAlgMode; DUKPT, or any other value,
     * returns null.
     */
    @Override
    public byte[] encryptByMKey(int mKeyIdx, byte[] data, int dataLen) {
        LogUtils.debug("encryptByMKey mKeyIdx:{} dataLen:{}", mKeyIdx, dataLen);
        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return mExternalPinPad.calcByMasterKey(mKeyIdx, data, dataLen, mAlgMode, CalcModeEnum.ENCRYPT);
        }
        // DES and SM4 go to separate routines; AES is done inline below.
        switch (mAlgMode) {
            case DES:
                return desByMKey(mKeyIdx, data, dataLen);
            case SM4: {
                return sm4ByMKey(mKeyIdx, data, dataLen);
            }
            case AES: {
                boolean innerKeyOpened = false;
                try {
                    LogUtils.debug("encryptByMKey AES data: {}", ByteUtils.byteArray2HexString(data));
                    if (data == null || data.length == 0) {
                        return null;
                    }

                    if (dataLen > data.length) {
                        return null;
                    }

                    // Pads to 16-byte AES blocks with zeros: a dataLen of 17 gives (32 / 16) << 4
                    // = 32.
                    int byteLen = (dataLen + 15) / 16 << 4;
                    byte[] aesData = new byte[byteLen];
                    System.arraycopy(data, 0, aesData, 0, dataLen);

                    byte[] aesResult = new byte[byteLen];

                    int ret = -1;

                    // The zero IV is stored in the field, so it stays in place for later CBC calls
                    // until it is replaced.
                    if (null == mIv || mIv.length < 16) {
                        mIv = new byte[16];
                        Arrays.fill(mIv, (byte) 0x00);
                    }
                    Ddi.ddi_innerkey_open();
                    innerKeyOpened = true;
                    LogUtils.debug("fixData {}", ByteUtils.byteArray2HexString(aesData));
                    // Passes mKeyIdx straight to the device in area 0, with no database lookup,
                    // and the whole padded buffer in one call instead of 512-byte chunks.
                    ret = Ddi.ddi_innerkey_aes_encrypt(0, mKeyIdx, (byte) mCipherMode.ordinal(), mIv, aesData, byteLen, aesResult);
                    LogUtils.debug("ddi_innerkey_aes_encrypt result:{}", ret);
                    Ddi.ddi_innerkey_close();
                    if (ret == 0) {
                        LogUtils.debug("aesResult {}", ByteUtils.byteArray2HexString(aesResult));
                        return aesResult;
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    LogUtils.error("encryptByMKey AES error", e);
                    if (innerKeyOpened) {
                        Ddi.ddi_innerkey_close();
                    }
                    return null;
                } catch (NoSuchMethodError e) {
                    LogUtils.error("encryptByMKey AES error", e);
                    if (innerKeyOpened) {
                        Ddi.ddi_innerkey_close();
                    }
                    return null;
                } catch (UnsatisfiedLinkError e) {
                    LogUtils.error("encryptByMKey AES error", e);
                    if (innerKeyOpened) {
                        Ddi.ddi_innerkey_close();
                    }
                    return null;
                }

            }
        }
        return null;
    }
}
