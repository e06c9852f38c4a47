/*
 * Drives the device keypad through a native driver to collect manual card entry in P2PE mode, and
 * wraps the pinpad's DUKPT decryption and RSA key slot functions. The public inputCardNumber and
 * manualInput check their preconditions, then hand an adapter listener to the private
 * inputCardNumber. That method starts a timer that polls the keypad every 100 ms, buffers keys in
 * mBuffer and reports a result code. On a zero result the adapter reads the entered card data back
 * from the driver and either runs P2PE processing or returns the plain number for card-bin or
 * whitelist cases. The RSA methods build a driver mode bit mask, open the pinpad and copy a
 * trimmed result out of a fixed 4096-byte buffer.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.AutoIncreaseBuffer;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.P2PECardEntryModeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.ManualInputInfoEntity;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PECustomizedEncryptionEntity;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEManualEntryTypeEnum;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.GeneralDdi;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class PinPadImpl implements PinPad {

    /**
     * Holds the keys pressed during an entry; the enter key compares its length with the accepted
     * lengths, and the clear key shrinks or empties it.
     */
    private AutoIncreaseBuffer mBuffer;
    private Timer mTimer;
    /**
     * Stored when an entry starts; the polling task itself calls the listener captured in its
     * closure.
     */
    private OnInputPinListener mOnInputPinListener;

    /**
     * Chooses how the clear key acts: BACKSPACE removes one key and reports 0x08, while any other
     * value, including null, empties the buffer.
     */
    private PinKeyboardClearModeEnum mClearMode;
    /**
     * Both DUKPT decrypt methods return null while this is false, which is its starting value.
     */
    private boolean mIsSupportNewInterface = false;
    /**
     * Key type used by dukptDecryptV2; while it is null that method returns null.
     */
    private DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum = null;

    /**
     * Selects the accepted entry lengths in the private inputCardNumber and is passed to P2PE
     * processing when manualInput finishes.
     */
    private P2PEManualEntryTypeEnum manualEntryTypeEnum = P2PEManualEntryTypeEnum.CARD_NUMBER;
    private PinPadTypeEnum mPinPadTypeEnum;
    /**
     * Both public entry methods refuse to start, returning -2, until this is true.
     */
    private boolean mIsHaveSetPinpadLayout;

    /**
     * Callback from the polling task: onSendKey echoes each key, and onInputResult carries 0 when
     * enter is pressed at an accepted length, or an error code that ends the entry.
     */
    interface OnInputPinListener {
        void onInputResult(int retCode);

        void onSendKey(byte keyCode);
    }

    /**
     * Starts a keypad entry and returns at once; results arrive later on the timer's thread.
     * Returns -2 for a null listener, -1 when an entry is already running or setup throws, and 0
     * once polling is scheduled.
     */
    private int inputCardNumber(final int timeout, final OnInputPinListener listener) {
        try {
            LogUtils.debug("call inputCardNumber, timeout:{}", timeout);
            // Accepted lengths by entry type: 13 to 19 keys for a card number, exactly 4 for an
            // expiry date, and 3 or 4 for a CVV.
            int[] lens = {13, 14, 15, 16, 17, 18, 19};
            if (manualEntryTypeEnum == P2PEManualEntryTypeEnum.EXPIRE_DATE) {
                lens = new int[]{4};
            } else if (manualEntryTypeEnum == P2PEManualEntryTypeEnum.CVV) {
                lens = new int[]{3, 4};
            }
            if (listener == null) {
                doOnFinishGetPinPress();
                return -2;
            } else {
                // Only one entry may run at a time; a second call is refused without touching the
                // running one.
                if (isInputting()) {
                    return -1;
                }
            }
            mOnInputPinListener = listener;
            doOnStartGetInputCardNoPress(lens, timeout);

            mTimer = new Timer();

            // The task captures this copy, so later changes to manualEntryTypeEnum do not alter
            // the lengths of a running entry.
            final int[] finalLens = lens;
            TimerTask timerTask = new TimerTask() {
                int ret;
                // Two-byte output buffer for the driver; only the first byte is read as the key
                // code, and it is zeroed before every poll.
                byte[] keyCode = new byte[2];

                @Override
                public void run() {
                    Arrays.fill(keyCode, (byte) 0x00);
                    ret = Ddi.ddi_pin_input_press(keyCode);
                    LogUtils.debug("ddi_pin_input_press ret:{}", ret);

                    // On 0 the key code is handled. -3 takes no action, so the next tick polls
                    // again. -5, -2, 1 and any other code end the entry with a result code.
                    switch (ret) {
                        case 0:
                            beep();
                            switch (keyCode[0]) {
                                case 24:
                                    // cancel key
                                    doOnFinishGetPinPress();
                                    listener.onInputResult(-7004);
                                    break;
                                case 13:
                                    // enter key: finish only when the entered length is an accepted one
                                    for (int item : finalLens) {
                                        // Example: a card-number entry with 12 keys matches none
                                        // of 13 to 19, so nothing is reported and polling
                                        // continues; with 16 keys the loop reports 0 and stops.
                                        // This branch calls neither doOnFinishGetPinPress nor the
                                        // driver cancel, leaving both to the listener.
                                        if (item == mBuffer.toByteArray().length) {
                                            listener.onInputResult(mBuffer.toByteArray().length > 0 ? 0 : -7003);
                                            break;
                                        } else {
                                            continue;
                                        }
                                    }
                                    break;
                                case -2:
                                    // clear key
                                    if (PinKeyboardClearModeEnum.BACKSPACE.equals(mClearMode)) {
                                        mBuffer.backspace();
                                        listener.onSendKey((byte) 0x08);
                                    } else {
                                        mBuffer.reset();
                                        listener.onSendKey(keyCode[0]);
                                    }
                                    break;
                                default:
                                    // Any other key is appended to the buffer and echoed to the
                                    // listener unchanged.
                                    mBuffer.write(keyCode[0]);
                                    listener.onSendKey(keyCode[0]);
                                    break;
                            }
                            break;
                        // -5 ends the entry with -7004, the same code that the cancel key
                        // produces.
                        case -5:
                            beep();//beep here
                            doOnFinishGetPinPress();
                            listener.onInputResult(-7004);
                            break;
                        case -2:
                        // Driver returns -2 and 1 both end the entry with -7009.
                        case 1:
                            doOnFinishGetPinPress();
                            listener.onInputResult(-7009);
                            break;
                        case -3:
                            break;
                        default:
                            doOnFinishGetPinPress();
                            listener.onInputResult(-7999);
                            break;
                    }
                }
            };

            // No initial delay and a 100 ms period, so the driver is polled about ten times a
            // second on the Timer's single background thread; a listener call that blocks delays
            // the next poll.
            mTimer.schedule(timerTask, 0, 100);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            doOnFinishGetPinPress();
            if (listener != null) {
                listener.onInputResult(-7999);
            }
            return -1;
        }
        return 0;
    }


    /**
     * Refused with -2 for an external pinpad, when P2PE mode or its configuration is absent, for a
     * null listener, for a negative timeout, or before the layout flag is set. Otherwise it
     * returns the private method's start code and delivers the card through the listener.
     */
    @Override
    public int inputCardNumber(final int timeout, final OnPinPadCardNumberInputListener listener) {
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL || !P2PEUtils.isP2PEMode() || P2PEUtils.getP2peConfiguration() == null ||
                    listener == null || timeout < 0 || !mIsHaveSetPinpadLayout) {
                LogUtils.debug("inputCardNumber Param_In_Invalid");
                doOnFinishGetPinPress();
                return -2;
            }
            // The entry type is forced to CARD_NUMBER only while the private method picks its
            // lengths, which happens before that method returns. Restoring it right after leaves
            // the setManualEntryTypeMode choice in place for manualInput.
            P2PEManualEntryTypeEnum savedEntryType = manualEntryTypeEnum;
            manualEntryTypeEnum = P2PEManualEntryTypeEnum.CARD_NUMBER;
            int startRet = inputCardNumber(timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode) {
                    LogUtils.debug("inputCardNumber onInputResult retCode:{}", retCode);
                    if (retCode == 0) {
                        CardInfoEntity cardInfoEntity = new CardInfoEntity();
                        byte[] cardno = new byte[128];
                        byte[] cardBlock = new byte[128];
                        // Reads back what the driver captured; this return code, not the entry
                        // result, decides which path follows.
                        int res = Ddi.ddi_sys_input_card_read(cardno, cardBlock);
                        LogUtils.debug("inputCardNumber ddi_sys_input_card_read retCode:{}", res);
                        // Input is cancelled and finished here because the enter-key branch of the
                        // polling task does neither.
                        Ddi.ddi_pin_input_cancel();
                        doOnFinishGetPinPress();
                        // -40 sends the entry through P2PE processing as a manual entry; the
                        // returned card is marked as not in the card bin, not an ICC card, and
                        // with no slot.
                        if (res == -40) {
                            LogUtils.debug("inputCardNumber return P2PE");
                            // P2PE process
                            if (P2PEUtils.isP2PEMode()) {
                                LogUtils.debug("inputCardNumber P2PE Process");
                                CardInfoEntity cardInfo = P2PEUtils.processP2PEGetCardData(P2PECardEntryModeEnum.MODE_MANUAL, null);
                                if (cardInfo != null) {
                                    cardInfo.setInCardBin(false);
                                    cardInfo.setICC(false);
                                    cardInfo.setCardExistslot(null);
                                    listener.onInputResult(0, cardInfo);
                                } else {
                                    //P2PE process failed
                                    LogUtils.debug("================P2PE process failed=================");
                                    listener.onInputResult(-1, null);
                                }
                            } else {
                                LogUtils.debug("================Do not support P2PE=================");
                                listener.onInputResult(-1, null);
                            }
                        } else if (res == -41 || res == -16) {
                            LogUtils.debug("inputCardNumber in CARDBIN or APP_WHITELIST");
                            // The first byte of cardno gives the number's length, and that many
                            // ASCII bytes are copied from the start of cardBlock; for example,
                            // cardno[0] of 16 yields a 16-character number.
                            byte[] card = new byte[cardno[0]];
                            System.arraycopy(cardBlock, 0, card, 0, cardno[0]);
                            LogUtils.debug("inputCardNumber cardno len:{}", card.length);
                            cardInfoEntity.setCardNo(ByteUtils.asciiByteArray2String(card));
                            if (res == -41) {
                                cardInfoEntity.setInCardBin(true);
                            } else if (res == -16) {
                                cardInfoEntity.setAppInSredWhiteList(true);
                            }
                            listener.onInputResult(0, cardInfoEntity);

                        } else {
                            // Any other read result is reported as -1 with no card.
                            listener.onInputResult(-1, null);
                        }
                    } else {
                        // A non-zero entry result, such as a cancel, is passed on unchanged after
                        // the driver input is cancelled.
                        Ddi.ddi_pin_input_cancel();
                        listener.onInputResult(retCode, null);
                    }
                }

                @Override
                public void onSendKey(byte b) {
                    listener.onSendKey(b);
                }
            });
            manualEntryTypeEnum = savedEntryType;
            return startRet;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    /**
     * Rejects null with -1; otherwise the type sets the accepted lengths of the next manualInput
     * and is handed to its P2PE processing.
     */
    @Override
    public int setManualEntryTypeMode(P2PEManualEntryTypeEnum typeEnum) {
        if (typeEnum == null) {
            return -1;
        }
        manualEntryTypeEnum = typeEnum;
        return 0;
    }

    /**
     * Same checks and flow as the public inputCardNumber, but it keeps the current entry type, so
     * an expiry date or CVV can be collected, and it returns a ManualInputInfoEntity. Its
     * cardBlock is 256 bytes rather than 128.
     */
    @Override
    public int manualInput(final int timeout, final OnPinPadManualInputListener listener) {
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL || !P2PEUtils.isP2PEMode() || P2PEUtils.getP2peConfiguration() == null ||
                    listener == null || timeout < 0 || !mIsHaveSetPinpadLayout) {
                LogUtils.debug("inputCardNumber Param_In_Invalid");
                doOnFinishGetPinPress();
                return -2;
            }
            return inputCardNumber(timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode) {
                    LogUtils.debug("manualInput onInputResult retCode:{}", retCode);
                    if (retCode == 0) {
                        ManualInputInfoEntity manualInputInfoEntity = new ManualInputInfoEntity();
                        byte[] cardno = new byte[128];
                        byte[] cardBlock = new byte[256];
                        int res = Ddi.ddi_sys_input_card_read(cardno, cardBlock);
                        LogUtils.debug("manualInput ddi_sys_input_card_read retCode:{}", res);
                        Ddi.ddi_pin_input_cancel();
                        doOnFinishGetPinPress();
                        if (res == -40) {
                            LogUtils.debug("manualInput return P2PE");
                            // P2PE process
                            if (P2PEUtils.isP2PEMode()) {
                                LogUtils.debug("manualInput P2PE Process");
                                // The entry type is read when the result arrives, so P2PE
                                // processing receives the value current at that moment.
                                ManualInputInfoEntity manualInputInfo = P2PEUtils.processP2PEGetCardData(manualEntryTypeEnum);
                                if (manualInputInfo != null) {
                                    listener.onInputResult(0, manualInputInfo);
                                } else {
                                    //P2PE process failed
                                    LogUtils.debug("================P2PE process failed=================");
                                    listener.onInputResult(-1, null);
                                }
                            } else {
                                LogUtils.debug("================Do not support P2PE=================");
                                listener.onInputResult(-1, null);
                            }
                        } else if (res == -41 || res == -16) {
                            LogUtils.debug("inputCardNumber in CARDBIN or APP_WHITELIST");
                            byte[] card = new byte[cardno[0]];
                            System.arraycopy(cardBlock, 0, card, 0, cardno[0]);
                            LogUtils.debug("inputCardNumber cardno len:{}", card.length);
                            manualInputInfoEntity.setCardNo(ByteUtils.asciiByteArray2String(card));
                            if (res == -41) {
                                manualInputInfoEntity.setInCardBin(true);
                            } else if (res == -16) {
                                manualInputInfoEntity.setAppInSredWhiteList(true);
                            }
                            listener.onInputResult(0, manualInputInfoEntity);

                        } else {
                            listener.onInputResult(-1, null);
                        }
                    } else {
                        Ddi.ddi_pin_input_cancel();
                        listener.onInputResult(retCode, null);
                    }
                }

                @Override
                public void onSendKey(byte b) {
                    listener.onSendKey(b);
                }
            });
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }

    /**
     * Returns null for a null entity or null rules, or outside P2PE mode; otherwise it returns
     * whatever P2PEUtils produces.
     */
    @Override
    public byte[] P2PEGetCustomizedCipherText(P2PECustomizedEncryptionEntity entity) {
        if (entity == null || entity.getDataEncryptionRules() == null) {
            return null;
        }
        if (!P2PEUtils.isP2PEMode()) {
            LogUtils.debug("================Do not support P2PE=================");
            return null;
        }

        return P2PEUtils.sredGetCustomizedCipherText(entity);
    }

    /**
     * Returns null for a key index outside 0 to 100, empty data, data shorter than desMode, a null
     * key mode or key type, or while the new interface flag is false; any thrown error also yields
     * null.
     */
    @Override
    public byte[] dukptDecrypt(int mKeyIdx, DesAlgorithmModeEnum desAlgorithmModeEnum, DukptKeyModeEnum keyModeEnum, DukptAESGenerateKeyTypeEnum keyTypeEnum, byte[] dataIn, int desMode, byte[] ksn) {
        try {
            LogUtils.debug("dukptDecrypt---mKeyIdx:{} keyMode:{} keyTypeEnum:{}", mKeyIdx, keyModeEnum, keyTypeEnum);
            if (mKeyIdx < 0 || mKeyIdx > 100 || dataIn == null || dataIn.length == 0 ||
                    dataIn.length < desMode || keyModeEnum == null || keyTypeEnum == null) {
                return null;
            }
            if (!mIsSupportNewInterface) {
                return null;
            }
            return DukptUtils.dukptDecrypt(mKeyIdx, desAlgorithmModeEnum, keyModeEnum, dataIn, desMode, ksn, keyTypeEnum);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return null;
        }
    }

    /**
     * Same checks as dukptDecrypt, but the key type comes from the dukptAESGenerateKeyTypeEnum
     * field and the work goes to dukptDecrypt2.
     */
    @Override
    public byte[] dukptDecryptV2(int mKeyIdx, DesAlgorithmModeEnum desAlgorithmModeEnum, DukptKeyModeEnum keyModeEnum, byte[] dataIn, int desMode, byte[] ksn) {
        try {
            // Read once into a local so the check and the call use the same value.
            DukptAESGenerateKeyTypeEnum keyTypeEnum = dukptAESGenerateKeyTypeEnum;
            LogUtils.debug("dukptDecrypt---mKeyIdx:{} keyMode:{} keyTypeEnum:{}", mKeyIdx, keyModeEnum, keyTypeEnum);
            if (mKeyIdx < 0 || mKeyIdx > 100 || dataIn == null || dataIn.length == 0 ||
                    dataIn.length < desMode || keyModeEnum == null || keyTypeEnum == null) {
                return null;
            }
            if (!mIsSupportNewInterface) {
                return null;
            }
            return DukptUtils.dukptDecrypt2(mKeyIdx, desAlgorithmModeEnum, keyModeEnum, dataIn, desMode, ksn, keyTypeEnum);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return null;
        }
    }

    /**
     * Loads key data into an RSA slot; in this mode the shared loader requires both keyTypeEnum
     * and keyData.
     */
    @Override
    public int rsaLoadKey(int keyIdx, RSAKeyTypeEnum keyTypeEnum, RSAKeyLenEnum keyLenEnum, byte[] keyData) {
        LogUtils.debug("rsaLoadKey---keyIdx:{} keyTypeEnum:{} keyLenEnum:{}", keyIdx, keyTypeEnum, keyLenEnum);
        return rsaLoadKey(keyIdx, RSAKeyLoadModeEnum.RSA_LOAD_BY_DATA, keyTypeEnum, keyLenEnum, keyData);
    }

    /**
     * Asks the pinpad to generate the pair itself, so no key type or data is passed.
     */
    @Override
    public int rsaGenerateKeyPair(int keyIdx, RSAKeyLenEnum keyLenEnum) {
        LogUtils.debug("rsaGenerateKeyPair---keyIdx:{} keyLenEnum:{}", keyIdx, keyLenEnum);
        return rsaLoadKey(keyIdx, RSAKeyLoadModeEnum.RSA_AUTO_GENERATE, null, keyLenEnum, null);
    }

    /**
     * Returns -2 for invalid input, -4 when the pinpad cannot be opened, 0 on success, and -1 for
     * a driver failure or a thrown error. Slots run from 0 to 9.
     */
    private int rsaLoadKey(int keyIdx, RSAKeyLoadModeEnum loadModeEnum, RSAKeyTypeEnum keyTypeEnum, RSAKeyLenEnum keyLenEnum, byte[] keyData) {
        try {
            LogUtils.debug("rsaLoadKey---keyIdx:{} loadModeEnum:{} keyTypeEnum:{} keyLenEnum:{}", keyIdx, loadModeEnum, keyTypeEnum, keyLenEnum);
            if (keyIdx < 0 || keyIdx > 9 || loadModeEnum == null || keyLenEnum == null) {
                LogUtils.error("rsaLoadKey keyIdx/loadMode/keyLenEnum invalid");
                return -2;
            }
            // Mode bits: the key type value, if any, then 0x04 for 1024-bit, nothing for 2048-bit,
            // and 0x08 for 4096-bit; any other length adds no bit.
            int mode = 0;
            if (keyTypeEnum != null) {
                mode = keyTypeEnum.getValue();
            }
            if (keyLenEnum == RSAKeyLenEnum.RSA_LEN_1024) {
                mode = mode | 0x04;
            } else if (keyLenEnum == RSAKeyLenEnum.RSA_LEN_2048) {
                //do nothing
            } else if (keyLenEnum == RSAKeyLenEnum.RSA_LEN_4096) {
                mode = mode | 0x08;
            }
            if (loadModeEnum == RSAKeyLoadModeEnum.RSA_LOAD_BY_DATA) {
                if (keyTypeEnum == null || keyData == null) {
                    LogUtils.error("rsaLoadKey keyTypeEnum/keyData invalid");
                    return -2;
                }
            } else {
                // Generation sets the top bit. Example: rsaGenerateKeyPair with RSA_LEN_1024 gives
                // 0 | 0x04 = 0x04, then 0x80000004, which is negative as a Java int.
                mode = 0x80000000 | mode;
            }
            LogUtils.debug("rsaLoadKey mode:{}", mode);
            int[] handle = new int[1];
            int ret = Ddi.ddi_pinpad_opendevice(0, handle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return -4;
            }
            // A null keyData is passed with length 0.
            ret = GeneralDdi.ddi_pinpad_create_loadrsadata(handle[0], mode, 0, keyIdx, (keyData == null ? 0 : keyData.length), keyData);
            LogUtils.debug("ddi_pinpad_loadrsadata ret:{}", ret);
            if (ret == 0) {
                return 0;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("rsaLoadKey error", e);
        }
        return -1;
    }

    /**
     * Returns the public data for slot 0 to 9, or null on a bad index, open failure, driver error,
     * empty output or thrown error.
     */
    @Override
    public byte[] rsaGetPublicKey(int keyIdx) {
        try {
            LogUtils.debug("rsaGetPublicKey---keyIdx:{} ", keyIdx);
            if (keyIdx < 0 || keyIdx > 9) {
                LogUtils.error("rsaGetPublicKey keyIdx invalid");
                return null;
            }
            int[] handle = new int[1];
            int ret = Ddi.ddi_pinpad_opendevice(0, handle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return null;
            }
            // Output is capped at 4096 bytes; only the reported length is copied out.
            byte[] data = new byte[4096];
            int[] datalen = new int[1];
            ret = Ddi.ddi_pinpad_getrsadata(handle[0], 0, 0, keyIdx, datalen, data);
            LogUtils.debug("ddi_pinpad_getrsadata ret:{} outLen:{}", ret, datalen[0]);
            if (ret == 0 && datalen[0] > 0) {
                return Arrays.copyOfRange(data, 0, datalen[0]);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("rsaGetPublicKey error", e);
        }
        return null;
    }

    /**
     * Runs an RSA operation with the key in slot 0 to 9; null input, a bad index, open failure,
     * driver error or empty output give null.
     */
    @Override
    public byte[] rsaCalcData(int keyIdx, RSAKeyTypeEnum keyTypeEnum, CalcModeEnum modeEnum, boolean padding, byte[] data) {
        try {
            LogUtils.debug("rsaCalcData---keyIdx:{} keyTypeEnum:{} calcModeEnum:{} isNoPadding:{}", keyIdx, keyTypeEnum, modeEnum, padding);
            if (keyIdx < 0 || keyIdx > 9 || keyTypeEnum == null || modeEnum == null || data == null) {
                LogUtils.error("rsaCalcData keyIdx/data/keyTypeEnum invalid");
                return null;
            }

            int mode = keyTypeEnum.getValue();
            // 0x04 is set for public-key encryption and for decryption with any non-public key
            // type, so the other two pairings use the key type value alone. Padding adds 0x08; for
            // example, a public key with ENCRYPT and padding true gives value | 0x04 | 0x08, that
            // is value | 0x0C.
            if (keyTypeEnum == RSAKeyTypeEnum.RSA_PUBLIC) {
                if (modeEnum == CalcModeEnum.ENCRYPT) {
                    mode = mode | 0x04;
                }
            } else {
                if (modeEnum == CalcModeEnum.DECRYPT) {
                    mode = mode | 0x04;
                }
            }
            if (padding) {
                mode = mode | 0x08;
            }

            LogUtils.debug("rsaCalcData mode:{}", mode);
            int[] handle = new int[1];
            int ret = Ddi.ddi_pinpad_opendevice(0, handle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return null;
            }
            byte[] tmpData = new byte[4096];
            int[] datalen = new int[1];
            // The whole input length is passed; the result lands in a 4096-byte buffer and is
            // trimmed to datalen.
            ret = Ddi.ddi_pinpad_rsacaldata(handle[0], mode, 0, keyIdx, data.length, data, datalen, tmpData);
            LogUtils.debug("ddi_pinpad_rsacaldata ret:{} outLen:{}", ret, datalen[0]);
            if (ret == 0 && datalen[0] > 0) {
                return Arrays.copyOfRange(tmpData, 0, datalen[0]);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("rsaCalcData error", e);
        }
        return null;
    }

}
