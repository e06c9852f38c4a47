package com.dorvovan.oaf.apiv3.device.pinpad;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.dorvovan.common.AutoIncreaseBuffer;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.oaf.apiv3.device.beeper.SoundManager;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.dorvovan.oaf.apiv3.device.serialport.SerialCfgEntity;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEManualEntryTypeEnum;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.pincontrol.PinControl;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Timer;

import decoder.DecoderState;
import decoder.genXor;

public class PinPadImpl implements PinPad {

    interface OnInputPinListener {
        void onInputResult(int result);

        void onSendKey(byte key);
    }

    private static final String DES_KSN_LIMIT = "1FF800";
    private static final String AES_KSN_LIMIT = "FFFF0000";
    private static final int MAX_RSA_INDEX = 9;
    private static final int MAX_DUKPT_INDEX = 100;

    public static final int Manual_Type_CardNumber = 8;
    public static final int Manual_Type_Cvv = 9;
    public static final int Manual_Type_Expiredate = 10;

    private static final int TR31_MODE_TMK = 0x15;
    private static final int TR31_MODE_KBPK = 0x1f;
    private static final int TR31_MODE_NEW = 0x24;


    private static final byte TR31_KEY_USAGE_TYPE_TMK = 0;     /*!< Usage value of key usage 'TMK'*/
    private static final byte TR31_KEY_USAGE_TYPE_IPEK = 1;    /*!< Usage value of key usage 'IPEK'*/
    private static final byte TR31_KEY_USAGE_TYPE_CVK = 2;     /*!< Usage value of key usage 'CVK'*/
    private static final byte TR31_KEY_USAGE_TYPE_TDK = 3;     /*!< Usage value of key usage 'TDK'*/
    private static final byte TR31_KEY_USAGE_TYPE_TR31_KBPK = 4;    /*!< Usage value of key usage 'KBPK'*/
    private static final byte TR31_KEY_USAGE_TYPE_MAC1_TDES = 5;    /*!< Usage value of key usage 'MAC1'*/
    private static final byte TR31_KEY_USAGE_TYPE_MAC1 = 6;    /*!< Usage value of key usage 'MAC1'*/
    private static final byte TR31_KEY_USAGE_TYPE_MAC2 = 7;    /*!< Usage value of key usage 'MAC2'*/
    private static final byte TR31_KEY_USAGE_TYPE_MAC3 = 8;    /*!< Usage value of key usage 'MAC3'*/
    private static final byte TR31_KEY_USAGE_TYPE_MAC4 = 9;    /*!< Usage value of key usage 'MAC4'*/
    private static final byte TR31_KEY_USAGE_TYPE_MAC5 = 10;    /*!< Usage value of key usage 'MAC5'*/
    private static final byte TR31_KEY_USAGE_TYPE_MAC6 = 11;    /*!< Usage value of key usage 'MAC6'*/
    private static final byte TR31_KEY_USAGE_TYPE_CMAC = 12;    /*!< Usage value of key usage 'CMAC'*/
    private static final byte TR31_KEY_USAGE_TYPE_HMAC = 13;    /*!< Usage value of key usage 'HMAC'*/
    private static final byte TR31_KEY_USAGE_TYPE_TPK = 14;     /*!< Usage value of key usage 'TPK'*/

    // key mixed into every character by the string decoder
    private static int charKey = 936972943;

    private Context mContext;
    private boolean mIsHaveSetPinpadLayout;
    private OnInputPinListener mOnInputPinListener;
    private OnPinPadInputListener mExOnInputPinListener;
    private SoundManager mSoundManager;
    private PinKeyboardModeEnum mKeyboardMode;
    private PinKeyboardClearModeEnum mClearMode;
    private PinKeyboardPinMaskModeEnum mMaskMode;
    private PinKeyboardViewModeEnum mViewMode;
    private PinControl mPinControl = null;
    private boolean mIsSupportNewInterface = false;
    private AlgorithmModeEnum mAlgMode = AlgorithmModeEnum.DES;
    private int mKeyComponentLen = 32;
    private DukptAlgorithmModeEnum dukptAlgorithmModeEnum = DukptAlgorithmModeEnum.DES;
    private DukptAESGenerateKeyTypeEnum dukptAESGenerateKeyTypeEnum = null;
    private byte[] mIv;
    private OnSignatureListener mOnSignatureListener;
    private CipherModeEnum mCipherMode = CipherModeEnum.ECB;
    private PinPadTypeEnum mPinPadTypeEnum;
    private ExternalPinPad mExternalPinPad;
    private CommInterface mCommInterface = null;
    private int mKeyIndex = 0;
    private ImportMkey mImportMkey;
    private OnHoverListener onHoverListener = null;
    private Timer mTimer;
    private AutoIncreaseBuffer mBuffer;
    private P2PEManualEntryTypeEnum manualEntryTypeEnum = P2PEManualEntryTypeEnum.CARD_NUMBER;


    /**
     * Maps algorithm plus key length to the native algorithm code. DES: 8 bytes gives 0, 16 gives
     * 1, any other length (e.g. 24) gives 2. AES: 16 gives 4, 24 gives 5, any other (e.g. 32)
     * gives 6. SM4 is 3 whatever the length.
     */
    private byte getAlgrithmValue(AlgorithmModeEnum algorithmModeEnum, int keyDataLen) {


        LogUtils.debug("getAlgorithmValue AlgorithmModeEnum:{} keyDataLen:{}", algorithmModeEnum, keyDataLen);

        switch (algorithmModeEnum) {
            case DES:
                if (keyDataLen == 8) {
                    return 0x00;
                } else if (keyDataLen == 16) {
                    return 0x01;
                } else {
                    return 0x02;
                }
            case SM4:
                return 0x03;
            case AES:
                if (keyDataLen == 16) {
                    return 0x04;
                } else if (keyDataLen == 24) {
                    return 0x05;
                } else {
                    return 0x06;
                }
            default:
                // As a byte this is 0xFF.
                return -1;

        }
    }

    /**
     * Any mode other than CBC is sent as ECB (0).
     */
    private byte getCipherValue(CipherModeEnum cipherMode) {
        switch (cipherMode) {
            case ECB:
                return 0x00;
            case CBC:
                return 0x01;
            default:
                return 0x00;
        }
    }

    /**
     * Starts as an internal pin pad; no external pin pad object exists until initPinPad(EXTERNAL)
     * or initExternalPinPadComm is called. The default IV is 8 bytes long.
     */
    PinPadImpl(Context context) {
        mContext = context;
        mIsSupportNewInterface = PinPadUtils.isSupportNewInterface();
        LogUtils.debug("{}", mIsSupportNewInterface ? "supportNewInterface" : "not supportNewInterface");
        LogUtils.debug("max mKey idx {}", PinPadUtils.MKEY_EXTERNAL_MAX_INDEX);

        mPinPadTypeEnum = PinPadTypeEnum.INTERNAL;
        mIv = ByteUtils.hexString2ByteArray("0000000000000000");

    }

    // Decodes an encoded string: each char is offset and transformed through a reflected helper,
    // then the result is optionally rotated and reversed; the decoded string is put into out[0].
    private static void decodeString(int shift, char[] source, boolean reverse, int length, int offset, Object[] out) {
        try {
            DecoderState state = new DecoderState();
            char[] decoded = new char[length];
            state.index = 0;
            Throwable error;
            decodeLoop:
            while (true) {
                // All characters are transformed before rotating, and rotation happens before
                // reversing; swapping these steps gives a different string.
                if (state.index >= length) {
                    if (shift > 0) {
                        state.shift = shift;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        // Left rotation by shift, e.g. length 5, shift 2 turns "abcde" into
                        // "cdeab".
                        System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                        System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        while (state.index < length) {
                            reversed[state.index] = decoded[length - state.index - 1];
                            try {
                                Object[] args = {state, state};
                                // Nothing else in this loop changes state.index, so the loop only
                                // ends if the reflected call advances it.
                                Object method = genXor.hashCode(-537762497);
                                if (method == null) {
                                    method = genXor.copy((char) KeyEvent.getDeadChar(0, 0), Color.red(0) + 33,
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 14305, -733139697, false, "u",
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decodeLoop;
                            }
                        }
                        decoded = reversed;
                    }
                    out[0] = new String(decoded);
                    return;
                }
                state.current = source[state.index];
                // Offset is added before the keyed transform; the char cast wraps the sum modulo
                // 65536.
                decoded[state.index] = (char) (offset + state.current);
                int position = state.index;
                char encodedChar = decoded[position];
                int key = charKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) encodedChar;
                    // The method is looked up by a numeric id and is only built with genXor.copy
                    // when the lookup yields null.
                    Object method = genXor.hashCode(-1163330779);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = genXor.copy((char) ((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) - 1), Color.green(0) + 32,
                                (ViewConfiguration.getScrollBarSize() >> 8) + 23255, -1323846891, false, "p",
                                new Class[]{int.class, int.class});
                    }
                    // The transform gets the character code and charKey as ints and must return a
                    // Character, or the cast throws and decoding stops.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                decoded[position] = charValue;
                try {
                    Object[] args = {state, state};
                    Object method = genXor.hashCode(-537762497);
                    if (method == null) {
                        char deadChar = (char) TextUtils.indexOf("", "", 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = genXor.copy(deadChar, 34 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                ExpandableListView.getPackedPositionGroup(0L) + 14304, -733139697, false, "u",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // Only a successful step loops again; every failure falls through to the break
                    // and to the error handling below.
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // A reflective call reports the target's failure as the cause, so the cause is thrown
            // in preference to the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // Every failure, checked or not, leaves this method through rethrow.
            throw rethrow(undeclared);
        }
    }

    @Override
    public int initPinPad(PinPadTypeEnum pinPadTypeEnum) {
        // A null type is rejected before any state is reset.
        if (pinPadTypeEnum == null) {
            return -2;
        }

        // Every call resets the layout flag and keyboard, clear and mask modes to their defaults.
        mIsHaveSetPinpadLayout = false;
        mKeyboardMode = PinKeyboardModeEnum.RANDOM;
        mClearMode = PinKeyboardClearModeEnum.CLEAR;
        mMaskMode = PinKeyboardPinMaskModeEnum.INVISIBLE;
        mPinPadTypeEnum = pinPadTypeEnum;
        // An existing external pin pad is kept, so one created by initExternalPinPadComm is not
        // replaced here.
        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL && mExternalPinPad == null) {
            if (mCommInterface != null) {
                mExternalPinPad = new ExternalPinPad(mCommInterface);
            } else {
                mExternalPinPad = new ExternalPinPad();
            }

        }
        return 0;
    }

    @Override
    public int initExternalPinPadComm(CommInterface commInterface) {
        if (commInterface != null) {
            mExternalPinPad = new ExternalPinPad(commInterface);
        } else {
            mExternalPinPad = new ExternalPinPad();
        }
        this.mCommInterface = commInterface;
        return 0;
    }

    @Override
    public int initExternalPinPadComm(int portNum, SerialCfgEntity serialCfgEntity) {
        // This overload does not touch mCommInterface.
        mExternalPinPad = new ExternalPinPad(portNum, serialCfgEntity);
        return 0;
    }

    /**
     * Plain master key. Returns -2 for bad arguments, -7002 when the index is at or past
     * MKEY_EXTERNAL_MAX_INDEX, and -7008 unless keyDataLen is a multiple of 8, at least 8 and
     * within keyData; e.g. 16 passes, 12 fails.
     */
    @Override
    public int writeMKey(int mKeyIdx, byte[] keyData, int keyDataLen) {
        LogUtils.debug("writeMKey mKeyIdx:{} mAlgMode:{} keyLen:{}", mKeyIdx, mAlgMode, keyDataLen);

        if (keyData == null || keyData.length <= 0 || mKeyIdx < 0 || keyDataLen < 0) {
            return -2;
        }
        if (mKeyIdx >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX) {
            return -7002;
        }

        if (keyDataLen > keyData.length
                || keyDataLen < 8
                || keyDataLen % 8 > 0) {
            return -7008;
        }

        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            // Only the first keyDataLen bytes are sent to the external pin pad.
            int result = mExternalPinPad.writeMasterKey(mKeyIdx, Arrays.copyOf(keyData, keyDataLen));
            LogUtils.debug("writeMasterKey mKeyIdx = {} result = {}", mKeyIdx, result);
            return result;
        }


        try {
            if (!mIsSupportNewInterface) {
                if (mAlgMode == AlgorithmModeEnum.SM4) {
                    return -1;
                }

                // An 8-byte key gives type 0 and any longer key type 1; the real slot depends on
                // it.
                int master_type = keyDataLen == 0x08 ? 0 : 1;
                int result = Ddi.ddi_innerkey_open();
                if (result != 0) {
                    LogUtils.debug("ddi_innerkey_open {}", result);
                    return -1;
                }
                int mKeyRealIdx = PinPadUtils.getRealIndex(0, master_type, mKeyIdx);
                LogUtils.debug("writeMKey mKeyIdx {} mKeyRealIdx {}", mKeyIdx, mKeyRealIdx);
                result = Ddi.ddi_innerkey_inject(0, mKeyRealIdx, keyData);
                // The session is closed before the result is checked, so it is closed on failure
                // too.
                Ddi.ddi_innerkey_close();
                if (result == 0) {
                    // Records the logical-to-real index mapping; the encrypted-key overloads find
                    // the decrypting key through this record.
                    DBUtils ddUtils = new DBUtils();
                    KeyBean keyBean = new KeyBean(mKeyIdx, mKeyRealIdx, 0);
                    ddUtils.addKey(keyBean);
                    ddUtils.close();

                } else {
                    return -1;
                }

            } else {
                int result = Ddi.ddi_innerkey_open();
                LogUtils.debug("open result:{}", result);
                if (result != 0) {
                    LogUtils.debug("ddi_innerkey_open {}", result);
                    return -1;
                }
                result = Ddi.ddi_innerkey_update_mk(getAlgrithmValue(mAlgMode, keyDataLen),
                        mKeyIdx,
                        keyData,
                        keyDataLen);
                LogUtils.debug("inject mk result:{}", result);
                Ddi.ddi_innerkey_close();
                if (result != 0) {
                    return -1;
                }

                DBUtils ddUtils = new DBUtils();
                // With the new interface the logical and real indexes are the same.
                KeyBean keyBean = new KeyBean(mKeyIdx, mKeyIdx, 0);
                ddUtils.addKey(keyBean);
                ddUtils.close();

            }
            return 0;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            // native layer unavailable or failed: reported as a general error
        }
        return -1;
    }

    /**
     * Encrypted master key, decrypted by the master key at decMKeyIdx, which must already exist;
     * otherwise -7001.
     */
    @Override
    public int writeMKey(int mKeyIdx, byte[] keyData, int keyDataLen, int decMKeyIdx) {
        LogUtils.debug("writeMKey mKeyIdx:{} mAlgMode:{} keyLen:{} decMKeyIdx:{}", mKeyIdx, mAlgMode, keyDataLen, decMKeyIdx);

        try {
            if (keyData == null || keyData.length <= 0 || mKeyIdx < 0 || decMKeyIdx < 0) {
                return -2;
            }

            if (mKeyIdx >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX
                    || decMKeyIdx >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX) {
                return -7002;
            }

            if (keyDataLen < 8
                    || keyDataLen % 8 > 0) {
                return -7008;
            }

            if (keyDataLen > keyData.length) {
                return -7008;
            }

            LogUtils.debug("writeMKey cipher keyData {}", ByteUtils.byteArray2HexStringWithSpace(keyData));

            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return mExternalPinPad.writeMasterKey(mKeyIdx, Arrays.copyOf(keyData, keyDataLen),
                        decMKeyIdx, mAlgMode);
            }


            DBUtils ddUtils = new DBUtils();
            KeyBean keyBean = ddUtils.queryBymKeyIndex(decMKeyIdx);
            // On a database miss the new interface asks the native layer; a key found there is
            // added to the database so later lookups hit it. The legacy interface cannot recover
            // the real index, so it fails.
            if (keyBean == null) {
                if (mIsSupportNewInterface) {
                    Ddi.ddi_innerkey_open();
                    int res = Ddi.ddi_innerkey_ioctl_key_check(0, decMKeyIdx);
                    Ddi.ddi_innerkey_close();
                    if (res == 0) {
                        LogUtils.debug("底层存在索引为{}的主密钥，插入数据库", decMKeyIdx);
                        keyBean = new KeyBean(decMKeyIdx, decMKeyIdx, 0);
                        ddUtils.addKey(keyBean);
                    } else {
                        ddUtils.close();
                        return -7001;
                    }
                } else {
                    ddUtils.close();
                    return -7001;
                }
            }


            // Legacy flow: decrypt into a temporary key first, then the inject call stores it in
            // the real slot; the inject depends on the decrypt having succeeded.
            if (!mIsSupportNewInterface) {
                if (mAlgMode == AlgorithmModeEnum.SM4) {
                    return -1;
                }
                byte[] result = new byte[keyDataLen];
                int master_type = keyDataLen == 0x08 ? 0 : 1;
                int mKeyRealIdx = keyBean.getmKeyRealIndex();

                LogUtils.debug("writeMKey decMKeyIdx {} decMKeyRealIdx {}", decMKeyIdx, mKeyRealIdx);

                Ddi.ddi_innerkey_open();
                // The key area is chosen by the record's TMS flag: 1 for TMS keys, 0 otherwise.
                int res = Ddi.ddi_innerkey_decrypt((keyBean.getIsTmsKey() == 1) ? 1 : 0,
                        keyBean.getmKeyRealIndex(),
                        keyDataLen,
                        keyData,
                        result);
                if (res == 0) {
                    mKeyRealIdx = PinPadUtils.getRealIndex(0, master_type, mKeyIdx);
                    LogUtils.debug("writeMKey mKeyRealIdx {}", mKeyRealIdx);
                    res = Ddi.ddi_innerkey_ioctl_tkey_inject(0, mKeyRealIdx);
                    if (res == 0) {
                        ddUtils.addKey(new KeyBean(mKeyIdx, mKeyRealIdx, 0));
                    }
                }
                Ddi.ddi_innerkey_close();
                ddUtils.close();
                return (res == 0) ? 0 : -1;

            } else {
                // New interface: the native call decrypts under decMKeyIdx and stores the result
                // at mKeyIdx, using the current cipher mode and IV.
                byte[] result = new byte[keyDataLen];
                int[] length = new int[1];
                int res = 0;
                Ddi.ddi_innerkey_open();
                switch (mAlgMode) {
                    case DES:
                        res = Ddi.ddi_innerkey_des_decrypt(0,
                                keyBean.getmKeyRealIndex(),
                                mKeyIdx,
                                getCipherValue(mCipherMode),
                                mIv,
                                keyData,
                                keyDataLen,
                                result);
                        break;
                    case SM4:
                        res = Ddi.ddi_innerkey_nes_sm4_decrypt(0,
                                keyBean.getmKeyRealIndex(),
                                mKeyIdx,
                                getCipherValue(mCipherMode),
                                mIv,
                                keyData,
                                keyDataLen,
                                result,
                                length);
                        break;
                    case AES:

                        LogUtils.debug("writeMKey realIndex:{} mKeyIdx:{} mCipherMode:{} mIv:{} keyDataLen:{}", keyBean.getmKeyRealIndex(),
                                mKeyIdx,
                                mCipherMode,
                                ByteUtils.byteArray2HexString(mIv),
                                keyDataLen);


                        res = Ddi.ddi_innerkey_aes_decrypt(0,
                                keyBean.getmKeyRealIndex(),
                                mKeyIdx,
                                getCipherValue(mCipherMode),
                                mIv,
                                keyData,
                                keyDataLen,
                                result);
                        break;
                    default:
                        res = -1;
                        break;
                }
                LogUtils.debug(mAlgMode + " 注入密文密钥 result:{}", res);

                // The database record is written only after the key is stored.
                if (res == 0) {
                    ddUtils.addKey(new KeyBean(mKeyIdx, mKeyIdx, 0));
                    ddUtils.close();
                }
                Ddi.ddi_innerkey_close();
                return (res == 0) ? 0 : -1;

            }

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            // native layer unavailable or failed: reported as a general error
        }
        return -1;
    }

    /**
     * Key encryption key decrypted by the master key at decMKeyIdx. kekIdx equal to decMKeyIdx
     * gives -7002, an external pin pad -5, and the legacy interface -1.
     */
    @Override
    public int writeKek(int kekIdx, byte[] keyData, int keyDataLen, int decMKeyIdx, DecryptKeyAlgorithmEnum algorithmEnum) {
        try {
            if (keyData == null || keyData.length <= 0 || kekIdx < 0 || decMKeyIdx < 0) {
                return -2;
            }

            if (kekIdx >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX
                    || decMKeyIdx >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || kekIdx == decMKeyIdx) {
                return -7002;
            }

            if (keyDataLen < 8
                    || keyDataLen % 8 > 0) {
                return -7008;
            }

            if (keyDataLen > keyData.length) {
                return -7008;
            }

            LogUtils.debug("writeKek, kekIdx:{} keyData:{} keyDataLen:{} decMKeyIdx:{} algorithmEnum:{}", kekIdx, ByteUtils.byteArray2HexString(keyData), keyDataLen, decMKeyIdx, algorithmEnum);

            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return -5;
            }

            DBUtils ddUtils = new DBUtils();
            KeyBean keyBean = ddUtils.queryBymKeyIndex(decMKeyIdx);
            if (keyBean == null) {
                if (mIsSupportNewInterface) {
                    Ddi.ddi_innerkey_open();
                    int res = Ddi.ddi_innerkey_ioctl_key_check(0, decMKeyIdx);
                    Ddi.ddi_innerkey_close();
                    if (res == 0) {
                        LogUtils.debug("底层存在索引为{}的主密钥，插入数据库", decMKeyIdx);
                        keyBean = new KeyBean(decMKeyIdx, decMKeyIdx, 0);
                        ddUtils.addKey(keyBean);
                    } else {
                        ddUtils.close();
                        return -7001;
                    }
                } else {
                    ddUtils.close();
                    return -7001;
                }
            }

            if (!mIsSupportNewInterface) {
                LogUtils.error("不支持新接口");
                return -1;
            } else {

                // Given the real index of the decrypting key, not its logical index.
                int result = NetsKeyUtil.writeKek(kekIdx, keyData, keyDataLen, keyBean.getmKeyRealIndex(), algorithmEnum);

                if (result == 0) {
                    ddUtils.addKey(new KeyBean(kekIdx, kekIdx, 0));
                    ddUtils.close();

                } else {
                    return -1;
                }

            }

            return 0;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            // native layer unavailable or failed: reported as a general error
        }
        return -1;
    }

}
