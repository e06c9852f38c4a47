/*
 * Provides PIN pad operations on the terminal's native Ddi interface: DUKPT KSN handling, DUKPT
 * and account-data encryption, DUKPT key deletion, and online PIN entry on either an external pin
 * pad or the internal one. Most operations first check that mKeyIdx lies in 0..100 and that
 * mIsSupportNewInterface is true. When dukptAlgorithmModeEnum is AES, the DUKPT work goes to
 * N5SDukptUtils or DukptUtils. Otherwise each native call is wrapped in
 * ddi_dukpt_open/ddi_dukpt_close. Internal PIN entry runs inputPin first and then, in its
 * callback, builds a tag-length-value command that produces the PIN block. EpsInputOnlinePin and
 * EpsCalPinBlock split that flow in two and pass the open device handle between them. Exceptions
 * and native link errors are swallowed, and the caller gets -1 or null.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;

public class PinPadImpl implements PinPad {

    /**
     * External device used by the EXTERNAL branch of inputOnlinePinEps and by the display,
     * serial-number and signature methods; only isExistExtPinPad checks it for null before use.
     */
    private ExternalPinPad mExternalPinPad;

    /**
     * Defaults to false. While false, dukptKsnIncreaseV2 returns -1, dukptCurrentKsn and both
     * encrypt methods return null, and the internal PIN paths report -7999 once key entry
     * succeeds.
     */
    private boolean mIsSupportNewInterface = false;
    private AlgorithmModeEnum mAlgMode = AlgorithmModeEnum.DES;
    /**
     * Chooses the DUKPT backend: AES goes to the helper classes, and any other value goes to the
     * native Ddi DUKPT calls with the two-group index split.
     */
    private DukptAlgorithmModeEnum dukptAlgorithmModeEnum = DukptAlgorithmModeEnum.DES;
    /**
     * Forwarded to the AES helpers. dukptEncrypt refuses AES while this is null, but the two KSN
     * methods forward it unchecked.
     */
    private DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum = null;
    /**
     * Sets tag 3 of the PIN-block command: CBC is sent as 1 and any other mode as 0; only CBC lets
     * mIv be added as tag 4.
     */
    private CipherModeEnum mCipherMode = CipherModeEnum.ECB;
    private PinPadTypeEnum mPinPadTypeEnum;
    /**
     * IV written as tag 4 of the PIN-block command, and only when mCipherMode is CBC and this
     * array is non-null and non-empty.
     */
    private byte[] mIv;

    /**
     * Callback that inputPin drives: onInputResult receives the key-entry outcome (0 means
     * success), and onSendKey relays each key press.
     */
    interface OnInputPinListener{
        void onInputResult(int retCode);
        void onSendKey(byte key);
    }

    /**
     * Returns -2 for an index outside 0..100 and -1 when the new interface is unsupported. A
     * nonzero result from checkKsnExceedLimit is returned unchanged, and AES goes to a helper.
     * Otherwise the native counter step result is returned. If something throws, the value
     * ksnIncrease held at that moment is returned.
     */
    @Override
    public int dukptKsnIncreaseV2(int mKeyIdx) {
        if (mKeyIdx < 0) {return -2;}
        if (mKeyIdx > 100) {return -2;}
        int ksnIncrease = -1;
        try {
            if (mIsSupportNewInterface) {
                ksnIncrease = checkKsnExceedLimit(mKeyIdx);
                if (ksnIncrease != 0)
                {
                    return ksnIncrease;
                }
                if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                    if (isN5SModel()) {
                        return N5SDukptUtils.dukptKsnIncrease(mKeyIdx);
                    }
                    return DukptUtils.dukptKsnIncrease(mKeyIdx, dukptAESGenerateKeyTypeEnum);
                }
                // indexes 10 and above belong to the second DUKPT group
                int keyIndex;
                // Example: index 13 becomes group 1, key 3; index 9 stays group 0, key 9.
                if (mKeyIdx < 10) {
                    keyIndex = 0;
                } else {
                    keyIndex = 1;
                    mKeyIdx -= 10;
                }
                Ddi.ddi_dukpt_open();
                // Advances the KSN counter of the selected group and key by exactly one.
                ksnIncrease = Ddi.ddi_dukpt_add_ksncnt(keyIndex, mKeyIdx, (byte) 1);
                Ddi.ddi_dukpt_close();
            } else {
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
        }
        return ksnIncrease;
    }

    /**
     * Returns null for a negative index, an unsupported interface, an index above 100, a nonzero
     * native result or any thrown error; otherwise it returns the KSN trimmed to its reported
     * length.
     */
    @Override
    public byte[] dukptCurrentKsn(int mKeyIdx) {
        try {
            LogUtils.debug("dukptCurrentKsn mKeyIdx:{}", mKeyIdx);
            if (mKeyIdx < 0) {return null;}
            if (!mIsSupportNewInterface) {return null;}
            if (mKeyIdx > 100) {return null;}

            if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                if (isN5SModel()) {
                    return N5SDukptUtils.dukptCurrentKsn(mKeyIdx);
                }
                return DukptUtils.dukptCurrentKsn(mKeyIdx, dukptAESGenerateKeyTypeEnum);
            }

            int keyIndex;
            if (mKeyIdx < 10) {
                keyIndex = 0;
            } else {
                keyIndex = 1;
                mKeyIdx -= 10;
            }

            // The 24-byte buffer is an upper bound; the native call writes the real length into
            // iKSNLen[0].
            byte[] bufKSN = new byte[24];
            int[] iKSNLen = new int[1];
            Ddi.ddi_dukpt_open();
            LogUtils.debug("dukptCurrentKsn groupIdx:{} keyIdx:{}", keyIndex, mKeyIdx);
            int ret = Ddi.ddi_dukpt_getksn(keyIndex, mKeyIdx, iKSNLen, bufKSN);
            LogUtils.debug("dukptCurrentKsn result:{} ksnLen:{}", ret, iKSNLen[0]);
            Ddi.ddi_dukpt_close();
            if (ret == 0) {
                // Copies only the reported length, so a reported length of 10 yields a 10-byte
                // array even though the buffer holds 24.
                byte[] bufKSN2 = new byte[iKSNLen[0]];
                System.arraycopy(bufKSN, 0, bufKSN2, 0, iKSNLen[0]);
                LogUtils.debug("dukptCurrentKsn ksn:{}", ByteUtils.byteArray2HexString(bufKSN2));
                return bufKSN2;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
        }
        return null;
    }

    /**
     * Defaults to ECB with no IV and otherwise follows the full overload.
     */
    @Override
    public byte[] dukptEncrypt(int mKeyIdx, DukptKeyModeEnum dukptKeyModeEnum, byte[] data, int dataLen) {
        return dukptEncrypt(mKeyIdx, dukptKeyModeEnum, data, dataLen, DesAlgorithmModeEnum.ECB, null);

    }

    /**
     * Returns null when the index is outside 0..100, when src is null, empty or shorter than
     * dataLen, when either enum is null, or when the new interface is unsupported. AES also needs
     * dukptAESGenerateKeyTypeEnum and then picks the N5S helper or the generic helper. The non-AES
     * path encrypts natively and returns the padded ciphertext only when the native result is 0.
     */
    @Override
    public byte[] dukptEncrypt(int mKeyIdx, DukptKeyModeEnum dukptKeyModeEnum, byte[] src, int dataLen, DesAlgorithmModeEnum algorithmMode, byte[] iv) {
        try{
            int keyIndex;
            if (mKeyIdx < 0) {return null;}
            if (mKeyIdx > 100) {return null;}
            if (src == null || src.length == 0 || src.length < dataLen) {return null;}
            if (dukptKeyModeEnum == null) {return null;}
            if (algorithmMode == null) {return null;}

            if (!mIsSupportNewInterface) {
                return null;
            }

            LogUtils.debug("dukptAlgorithmModeEnum:{} dukptAESGenerateKeyTypeEnum:{}", dukptAlgorithmModeEnum, dukptAESGenerateKeyTypeEnum);
            if(dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES)
            {
                if (dukptAESGenerateKeyTypeEnum == null)
                {
                    LogUtils.error("DukptAESGenerateKeyTypeEnum is null");
                    return null;
                }
                if (isN5SModel())
                {
                    return N5SDukptUtils.dukptEncrypt(mKeyIdx, dukptKeyModeEnum, src, dataLen, algorithmMode, iv, dukptAESGenerateKeyTypeEnum);
                }
                else
                {
                    return DukptUtils.dukptEncrypt(mKeyIdx, dukptKeyModeEnum, src, dataLen, algorithmMode, iv, dukptAESGenerateKeyTypeEnum);
                }
            }
            else
            {
                if (mKeyIdx < 10)
                {
                    keyIndex = 0;
                } else {
                    keyIndex = 1;
                    mKeyIdx -= 10;
                }
                // data is padded up to a multiple of 8 bytes
                byte[] encryptBuf = new byte[(dataLen + 7) / 8 << 3];
                // Division binds before the shift, so dataLen 13 gives (20 / 8) << 3 = 16 bytes.
                // The bytes after the copied data stay zero, and the output has the padded length
                // rather than dataLen.
                byte[] dataBuf = new byte[(dataLen + 7) / 8 << 3];
                System.arraycopy(src, 0, dataBuf, 0, dataLen);
                Ddi.ddi_dukpt_open();
                // Mode byte 0 means ECB and 1 means any other algorithm mode; key mode 0 means
                // REQUEST and 1 means any other key mode.
                int ret = Ddi.ddi_dukpt_encrypt(keyIndex,
                        mKeyIdx,
                        algorithmMode.equals(DesAlgorithmModeEnum.ECB) ? (byte) 0 : (byte) 1,
                        iv,
                        dukptKeyModeEnum.equals(DukptKeyModeEnum.REQUEST) ? 0 : 1,
                        dataBuf,
                        dataBuf.length,
                        encryptBuf
                );
                LogUtils.debug("ddi_dukpt_encrypt result:{}", ret);
                Ddi.ddi_dukpt_close();
                if (ret == 0) {
                    return encryptBuf;
                }
            }
        }catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable){
        }
        return null;
    }

    /**
     * Checks only the 0..100 range, not the interface flag or the algorithm mode, and always
     * delegates to DukptUtils. Any nonzero helper result or any thrown error becomes -1, and
     * success is 0.
     */
    @Override
    public int dukptDeleteKey(boolean isDeleteAllKey, int mKeyIdx) {
        try {
            LogUtils.debug("dukptDeleteKey isDeleteAllKey:{} mKeyIdx:{}", isDeleteAllKey, mKeyIdx);
            if (mKeyIdx < 0) {return -2;}
            if (mKeyIdx > 100) {return -2;}
            int ret = DukptUtils.dukptDeleteKey(isDeleteAllKey, mKeyIdx);
            LogUtils.debug("dukptDeleteKey result:{}", ret);
            return ret == 0 ? 0 : -1;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
            LogUtils.error("dukptDeleteKey error", throwable);
        }
        return -1;
    }

    /**
     * Uses the same input checks as dukptEncrypt but always calls the native account-encryption
     * routine, with no AES branch. It returns bResult only when the native result is 0.
     */
    @Override
    public byte[] accountEncrypt(int mKeyIdx, DukptKeyModeEnum dukptKeyModeEnum, byte[] src, int dataLen, DesAlgorithmModeEnum algorithmMode, byte[] iv) {
        try {
            if (mKeyIdx < 0) {return null;}
            if (mKeyIdx > 100) {return null;}
            if (src == null || src.length == 0 || src.length < dataLen) {return null;}
            if (dukptKeyModeEnum == null) {return null;}
            if (algorithmMode == null) {return null;}

            if (!mIsSupportNewInterface) {
                return null;
            }

            int keyIndex;
            int keyMode;
            // Builds a bit flag: 0x10 marks a non-REQUEST key mode and bit 0 marks a non-ECB mode.
            // Example: a non-REQUEST key in CBC gives 0x10 | 1 = 0x11, and REQUEST in ECB gives 0.
            if (dukptKeyModeEnum.equals(DukptKeyModeEnum.REQUEST)) {
                keyMode = 0;
            } else {
                keyMode = 0x10;
            }
            if (!algorithmMode.equals(DesAlgorithmModeEnum.ECB)) {
                keyMode |= 1;
            }
            if (mKeyIdx < 10) {
                keyIndex = 0;
            } else {
                keyIndex = 1;
                mKeyIdx -= 10;
            }

            // The output buffer holds dataLen bytes, while the input passed to the device is
            // zero-padded to a multiple of 8 (dataLen 5 gives an 8-byte input).
            byte[] bResult = new byte[dataLen];

            byte[] bInput = new byte[(((dataLen + 7) / 8) << 3)];
            System.arraycopy(src, 0, bInput, 0, dataLen);

            Ddi.ddi_dukpt_open();
            int ret = Ddi.ddi_innerkey_account_encrypt(keyMode, keyIndex, mKeyIdx, bInput, bInput.length, iv, bResult);
            Ddi.ddi_dukpt_close();

            if (ret == 0) {
                return bResult;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
        }
        return null;
    }

    /**
     * Requires a 6-byte transactionISN, a non-empty bPanBlock, a non-negative timeout and index,
     * and a listener; otherwise it calls doOnFinishGetPinPress and returns -2. The EXTERNAL type
     * sends entry to mExternalPinPad; any other type runs internal entry through inputPin. The
     * result of that call is returned, or -1 if something throws.
     */
    @Override
    public int inputOnlinePinEps(final int[] bPanBlock, int timeout, byte[] transactionISN, final int mKeyIdx, final PinPad.OnPinPadInputListener listener) {
        try {
            if (transactionISN == null || transactionISN.length != 6 || bPanBlock == null || bPanBlock.length == 0 || timeout < 0 || mKeyIdx < 0 || listener == null) {
                LogUtils.error("panBlock error");
                doOnFinishGetPinPress();
                return -2;
            }
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL)
            {
                LogUtils.debug("keyIndex:{}", mKeyIdx);
                // Only the first and last elements of bPanBlock are passed to the external device.
                return mExternalPinPad.inputOnlinePinEps(bPanBlock[0], bPanBlock[bPanBlock.length - 1], timeout, transactionISN, new PinPad.OnPinPadInputListener() {
                    @Override
                    public void onInputResult(int retCode, byte[] pinBlock) {
                        // Any failure, or a block that is not exactly 8 bytes, reaches the
                        // listener as the original retCode with 8 zero bytes.
                        if (retCode != 0 || pinBlock == null || pinBlock.length != 8) {
                            listener.onInputResult(retCode, new byte[8]);
                            return;
                        }
                        // re-encrypt the external pin block with the internal pin key
                        mPinPadTypeEnum = PinPadTypeEnum.INTERNAL;
                        // The type field is switched to INTERNAL only for this call and set back
                        // to EXTERNAL right after, so desByWKey runs under the internal setting.
                        byte[] pb = desByWKey(mKeyIdx, WorkKeyTypeEnum.PINKEY, pinBlock, pinBlock.length, CalcModeEnum.ENCRYPT);
                        mPinPadTypeEnum = PinPadTypeEnum.EXTERNAL;
                        // A null result from desByWKey is reported as -1 with 8 zero bytes.
                        if (pb != null) {
                            listener.onInputResult(0, pb);
                        } else {
                            listener.onInputResult(-1, new byte[8]);
                        }
                    }

                    @Override
                    public void onSendKey(byte key) {
                    }
                });
            }
            else
            {
                return inputPin(bPanBlock, timeout, new OnInputPinListener() {
                    @Override
                    public void onInputResult(int retCode) {
                        LogUtils.debug("onInputResult retCode:{}", retCode);
                        if (retCode == 0) {
                            DBUtils dbUtils = new DBUtils();
                            KeyBean entity = dbUtils.queryBymKeyIndex(mKeyIdx);
                            dbUtils.close();
                            // A missing key record is fatal unless mAlgMode is DUKPT; in that case
                            // tpkIdx stays 0.
                            if (entity == null && !AlgorithmModeEnum.DUKPT.equals(mAlgMode)) {
                                LogUtils.error("没有tpk密钥");
                                Ddi.ddi_pin_input_cancel();
                                listener.onInputResult(-7999, new byte[8]);
                                return;
                            }
                            int tpkIdx = 0;
                            if (entity != null) {
                                tpkIdx = entity.getTpkRealIndex();
                                LogUtils.debug("tpkIdx {}", tpkIdx);
                            }
                            if (!mIsSupportNewInterface) {
                                LogUtils.error("should support new API");
                                Ddi.ddi_pin_input_cancel();
                                listener.onInputResult(-7999, new byte[8]);
                                return;
                            }
                            int[] devhandle = new int[10];
                            // The handle is returned in devhandle[0]. Every exit after a
                            // successful open closes the device and cancels PIN input before
                            // notifying the listener.
                            int ac = Ddi.ddi_pinpad_opendevice(0, devhandle);
                            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ac);
                            LogUtils.debug("ddi_pinpad_opendevice devhandle:{}", devhandle[0]);
                            if (ac != 0) {
                                ac = Ddi.ddi_pin_input_cancel();
                                LogUtils.debug("ddi_pin_input_cancel result:{}", ac);
                                listener.onInputResult(-7999, new byte[8]);
                                return;
                            }
                            // TLV command data: tags 1..5 (key index, cipher mode, optional IV, transaction ISN)
                            byte[] data = new byte[512];
                            byte[] svLen = null;
                            data[0] = 1;
                            data[1] = 0;
                            data[2] = 1;
                            data[3] = 1;
                            data[4] = 2;
                            data[5] = 0;
                            data[6] = 2;
                            data[7] = 0;
                            data[8] = (byte) tpkIdx;
                            data[9] = 3;
                            data[10] = 0;
                            data[11] = 1;
                            data[12] = (byte) (mCipherMode == CipherModeEnum.CBC ? 1 : 0);
                            int kekLen = 13;
                            // Adds tag 4 with the IV length and bytes. With an 8-byte IV the IV
                            // fills bytes 16..23, so the next tag starts at 24.
                            if (mCipherMode == CipherModeEnum.CBC && mIv != null && mIv.length != 0) {
                                data[13] = 4;
                                svLen = ByteUtils.short2ByteArrayHigh((short) mIv.length);
                                data[14] = svLen[0];
                                data[15] = svLen[1];
                                System.arraycopy(mIv, 0, data, 16, mIv.length);
                                kekLen = 16 + mIv.length;
                            }
                            // Tag 5 carries the 6-byte transaction ISN. Without an IV the total
                            // length is 13 + 3 + 6 = 22; with an 8-byte IV it is 24 + 9 = 33.
                            data[kekLen] = 5;
                            data[kekLen + 1] = 0;
                            data[kekLen + 2] = 6;
                            System.arraycopy(transactionISN, 0, data, kekLen + 3, 6);
                            kekLen = kekLen + 3 + 6;
                            LogUtils.debug("kekLen:{}", kekLen);
                            byte[] rspData = new byte[128];
                            int[] rspDataLen = new int[1];
                            // On success the 8-byte PIN block is taken from rspData starting at
                            // offset 3 and passed on with code 0; any nonzero result is reported
                            // as -7999 with 8 zero bytes.
                            if (Ddi.ddi_pinpad_deal_cmd(devhandle[0], 11, 1, kekLen, data, rspDataLen, rspData) == 0) {
                                ac = Ddi.ddi_pinpad_closedevice(0, devhandle);
                                LogUtils.debug("ddi_pinpad_closedevice ret:{}", ac);
                                LogUtils.debug("ddi_pinpad_opendevice devhandle:{}", devhandle[0]);
                                ac = Ddi.ddi_pin_input_cancel();
                                LogUtils.debug("ddi_pin_input_cancel result:{}", ac);
                                byte[] pb = new byte[8];
                                System.arraycopy(rspData, 3, pb, 0, 8);
                                listener.onInputResult(0, pb);
                            } else {
                                ac = Ddi.ddi_pinpad_closedevice(0, devhandle);
                                LogUtils.debug("ddi_pinpad_closedevice ret:{}", ac);
                                ac = Ddi.ddi_pin_input_cancel();
                                LogUtils.debug("ddi_pin_input_cancel result:{}", ac);
                                listener.onInputResult(-7999, new byte[8]);
                                return;
                            }
                        } else {
                            // A failed or cancelled key entry still cancels PIN input and passes
                            // the original retCode on with 8 zero bytes.
                            Ddi.ddi_pin_input_cancel();
                            listener.onInputResult(retCode, new byte[8]);
                        }
                    }

                    @Override
                    public void onSendKey(byte key) {
                        listener.onSendKey(key);
                    }
                });
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
        }
        return -1;
    }

    /**
     * Reports true only when an external device object exists and its device-info query returns 0.
     */
    @Override
    public boolean isExistExtPinPad() {
        if (mExternalPinPad == null) {
            return false;
        }
        int ret = mExternalPinPad.extPinPadGetDeviceInfo();
        return ret == 0;
    }

    @Override
    public int externalPinPadDisp(int x, int y, boolean isFlag, byte[] showContent) {
        return mExternalPinPad.pinPadDisp(x, y, isFlag, showContent);

    }

    @Override
    public String externalPinPadGetSn() {
        return mExternalPinPad.extPinPadGetSn();
    }

    /**
     * Returns -2 when locale or listener is null; otherwise the external device's signature result
     * is returned unchanged.
     */
    @Override
    public int elecSignature(String locale, int timeOut, PinPad.OnSignatureListener listener) {
        LogUtils.error("Enter elecSignature");
        if (locale == null || listener == null) {
            return -2;
        }
        return mExternalPinPad.signature(locale, timeOut, listener);
    }

    /**
     * Runs the same validation and internal key entry as inputOnlinePinEps but does not need a
     * transaction ISN. After a successful entry it hands the open device array to the listener
     * instead of building the PIN block, so the caller must then call EpsCalPinBlock with that
     * array. Failures are reported as -7999 or the original retCode together with an int[10] of
     * zeros.
     */
    @Override
    public int EpsInputOnlinePin(final int[] bPanBlock, int timeout, final int mKeyIdx, final PinPad.OnEpsPinPadInputListener listener) {
        try {
            if (bPanBlock == null || bPanBlock.length == 0 || timeout < 0 || mKeyIdx < 0 || listener == null) {
                LogUtils.error("panBlock error");
                doOnFinishGetPinPress();
                return -2;
            }
            return inputPin(bPanBlock, timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode) {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0) {
                        DBUtils dbUtils = new DBUtils();
                        KeyBean entity = dbUtils.queryBymKeyIndex(mKeyIdx);
                        dbUtils.close();
                        if (entity == null && !AlgorithmModeEnum.DUKPT.equals(mAlgMode)) {
                            LogUtils.error("没有tpk密钥");
                            Ddi.ddi_pin_input_cancel();
                            listener.onInputResult(-7999, new int[10]);
                            return;
                        }
                        // Here tpkIdx is only logged; EpsCalPinBlock looks up the key record again
                        // itself.
                        if (entity != null) {
                            int tpkIdx = entity.getTpkRealIndex();
                            LogUtils.debug("tpkIdx {}", tpkIdx);
                        }
                        if (!mIsSupportNewInterface) {
                            LogUtils.error("should support new API");
                            Ddi.ddi_pin_input_cancel();
                            listener.onInputResult(-7999, new int[10]);
                            return;
                        }
                        int[] devhandle = new int[10];
                        int ac = Ddi.ddi_pinpad_opendevice(0, devhandle);
                        LogUtils.debug("ddi_pinpad_opendevice ret:{}", ac);
                        LogUtils.debug("ddi_pinpad_opendevice devhandle:{}", devhandle[0]);
                        if (ac != 0) {
                            ac = Ddi.ddi_pin_input_cancel();
                            LogUtils.debug("ddi_pin_input_cancel result:{}", ac);
                            listener.onInputResult(-7999, new int[10]);
                        } else {
                            // the open device handle is passed on for EpsCalPinBlock
                            listener.onInputResult(0, devhandle);
                        }
                    } else {
                        Ddi.ddi_pin_input_cancel();
                        listener.onInputResult(retCode, new int[10]);
                    }
                }

                @Override
                public void onSendKey(byte key) {
                    listener.onSendKey(key);
                }
            });
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
        }
        return -1;
    }

    /**
     * bPanBlock[0] is used as the device handle, so this expects the array delivered by
     * EpsInputOnlinePin. Unlike the callback paths, a missing key record is fatal even in DUKPT
     * mode. This method has no try block, so a transactionIsn shorter than 6 bytes throws to the
     * caller.
     */
    @Override
    public byte[] EpsCalPinBlock(int mKeyIdx, int[] bPanBlock, byte[] transactionIsn) {
        if (bPanBlock == null) {
            return null;
        }

        DBUtils dbUtils = new DBUtils();
        KeyBean entity = dbUtils.queryBymKeyIndex(mKeyIdx);
        dbUtils.close();
        if (entity == null) {
            LogUtils.error("没有tpk密钥");
            Ddi.ddi_pin_input_cancel();
            return null;
        }
        int tpkIdx = 0;
        if (entity != null) {
            tpkIdx = entity.getTpkRealIndex();
            LogUtils.debug("tpkIdx {}", tpkIdx);
        }
        // Builds the same tag layout as the internal path of inputOnlinePinEps, from the shared
        // mCipherMode and mIv.
        byte[] data = new byte[512];
        byte[] svLen = null;
        data[0] = 1;
        data[1] = 0;
        data[2] = 1;
        data[3] = 1;
        data[4] = 2;
        data[5] = 0;
        data[6] = 2;
        data[7] = 0;
        data[8] = (byte) tpkIdx;
        data[9] = 3;
        data[10] = 0;
        data[11] = 1;
        data[12] = (byte) (mCipherMode == CipherModeEnum.CBC ? 1 : 0);
        int kekLen = 13;
        if (mCipherMode == CipherModeEnum.CBC && mIv != null && mIv.length != 0) {
            data[13] = 4;
            svLen = ByteUtils.short2ByteArrayHigh((short) mIv.length);
            data[14] = svLen[0];
            data[15] = svLen[1];
            System.arraycopy(mIv, 0, data, 16, mIv.length);
            kekLen = 16 + mIv.length;
        }
        data[kekLen] = 5;
        data[kekLen + 1] = 0;
        data[kekLen + 2] = 6;
        System.arraycopy(transactionIsn, 0, data, kekLen + 3, 6);
        kekLen = kekLen + 3 + 6;
        LogUtils.debug("kekLen:{}", kekLen);
        byte[] rspData = new byte[128];
        int[] rspDataLen = new int[1];
        // On success it returns the 8 bytes found at offset 3 of the response; on failure it
        // cancels PIN input and returns null.
        if (Ddi.ddi_pinpad_deal_cmd(bPanBlock[0], 11, 1, kekLen, data, rspDataLen, rspData) == 0) {

            LogUtils.debug("ddi_pinpad_opendevice devhandle:{}", bPanBlock[0]);
            byte[] pb = new byte[8];
            System.arraycopy(rspData, 3, pb, 0, 8);
            return pb;
        } else {
            int ac = Ddi.ddi_pin_input_cancel();
            LogUtils.debug("ddi_pin_input_cancel result:{}", ac);
            return null;
        }
    }
}
