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
import com.xinguodu.ddiinterface.struct.StrHkey;
import com.dorvovan.oaf.apiv3.Model;
import java.util.List;
import java.util.TimerTask;
import com.xinguodu.ddiinterface.GeneralDdi;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.KeyComponentInputMode;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.KeyComponentNumEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.ManagerPwdInputMode;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.OnPinpadSecureKeyComponentEntryListener;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.OnPinpadSecureManagerPwdListener;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.PinpadSecureKeyLayoutEntity;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureEntryKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureKeyEntryLenEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureKeyEntryModeEnum;
import java.util.Map;
import com.dorvovan.oaf.apiv3.device.P2PECardEntryModeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.ManualInputInfoEntity;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PECustomizedEncryptionEntity;
import com.dorvovan.oaf.apiv3.Utils;
import android.view.View;
import com.dorvovan.libtr34.Tr34Process;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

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

    /**
     * The key type for a DES DUKPT PIN: the one set for AES DUKPT, else 2TDEA. A local default, so the
     * shared field stays unset for a later AES DUKPT call.
     */
    private DukptAESGenerateKeyTypeEnum desDukptKeyType() {
        return dukptAESGenerateKeyTypeEnum == null ? DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA : dukptAESGenerateKeyTypeEnum;
    }

    /**
     * Throws any throwable, checked or not, without declaring it; the return type only lets callers write
     * {@code throw rethrow(t)} so the compiler sees the path end.
     */
    private static RuntimeException rethrow(Throwable t) {
        return PinPadImpl.<RuntimeException>throwUnchecked(t);
    }

    private static RuntimeException sneakyThrow(Throwable t) {
        return PinPadImpl.<RuntimeException>throwUnchecked(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable t) throws T {
        throw (T) t;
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
                }
                ddUtils.close();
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
                ddUtils.close();
                return -1;
            } else {

                // Given the real index of the decrypting key, not its logical index.
                int result = NetsKeyUtil.writeKek(kekIdx, keyData, keyDataLen, keyBean.getmKeyRealIndex(), algorithmEnum);

                if (result == 0) {
                    ddUtils.addKey(new KeyBean(kekIdx, kekIdx, 0));
                    ddUtils.close();

                } else {
                    ddUtils.close();
                    return -1;
                }

            }

            return 0;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            // native layer unavailable or failed: reported as a general error
        }
        return -1;
    }



    @Override
    public int  writeBseedKey(int bseedKeyIndex, byte[] bseedKeyData, int bseedKeyDataLen, int kekIndex) {
        try {
            if (bseedKeyData == null || bseedKeyData.length <= 0 || bseedKeyIndex < 0 || kekIndex < 0) {
                return -2;
            }

            // Both indexes must be below the external maximum, and a key may not be written into
            // the slot of the key that protects it.
            if(bseedKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || kekIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || bseedKeyIndex == kekIndex){
                return -7002;
            }

            // The length must be a positive multiple of 8 that fits in the array. For example, 16
            // is accepted, while 12 or 4 gives -7008.
            if (bseedKeyDataLen < 8 || (bseedKeyDataLen %  8) > 0 || bseedKeyDataLen > bseedKeyData.length) {
                return -7008;
            }

            String s = ByteUtils.byteArray2HexString(bseedKeyData);
            LogUtils.debug("writeBseedKey, bseedKeyIndex:{} bseedKeyData:{} bseedKeyDataLen:{} kekIndex:{}",
                    bseedKeyIndex, s, bseedKeyDataLen, kekIndex);

            // The external pad is refused only after validation, so argument errors still report
            // their own codes.
            if(this.mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return -5;
            }
            return NetsKeyUtil.writeBseedKey(kekIndex, bseedKeyIndex, bseedKeyData, mIv);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }


    @Override
    public int writeGkmKey(int gkmKeyIndex, byte[] gkmKeyData, int gkmKeyDataLen, int kekIndex) {
        try {
            if (gkmKeyData == null || gkmKeyData.length <= 0 || gkmKeyIndex < 0 || kekIndex < 0) {
                return -2;
            }

            if(gkmKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || kekIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || gkmKeyIndex == kekIndex){
                return -7002;
            }

            if (gkmKeyDataLen < 8 || (gkmKeyDataLen %  8) > 0 || gkmKeyDataLen > gkmKeyData.length) {
                return -7008;
            }

            String s = ByteUtils.byteArray2HexString(gkmKeyData);
            LogUtils.debug("writeGkmKey, gkmKeyIndex:{} gkmKeyData:{} gkmKeyDataLen:{} kekIndex:{}",
                    gkmKeyIndex, s, gkmKeyDataLen, kekIndex);

            if(this.mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return -5;
            }
            return NetsKeyUtil.writeGkmKey(kekIndex, gkmKeyIndex, gkmKeyData, mIv);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }


    @Override
    public int generateSessionKey(int sessionKeyIndex, WorkKeyTypeEnum wKeyType, byte[] csn, byte[] can, byte[] trnCrn, int gkmKeyIndex, int bseedKeyIndex, CalcModeEnum calcMode) {

        if(csn == null || can == null || trnCrn == null || wKeyType == null || gkmKeyIndex < 0 || sessionKeyIndex < 0 || bseedKeyIndex < 0){
            return -2;
        }
        try {
            if(this.mCipherMode == null || calcMode == null){
                return -2;
            }

            // CSN and CAN must be exactly 8 bytes and trnCrn exactly 16 bytes.
            if(!(csn.length == 8 && can.length == 8 && trnCrn.length == 16)){
                return -7008;
            }

            if( sessionKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || gkmKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX ){
                return -7002;
            }

            LogUtils.debug("generateSessionKey, sessionKeyIndex:{} wKeyType:{} gkmKeyIndex:{} bseedKeyIndex:{}",
                    sessionKeyIndex, wKeyType, gkmKeyIndex, bseedKeyIndex);
            LogUtils.debug("csn:{} can:{} trnCrn:{}", ByteUtils.byteArray2HexString(csn),ByteUtils.byteArray2HexString(can),ByteUtils.byteArray2HexString(trnCrn));
            LogUtils.debug("CipherMode:{} CalcMode:{}",mCipherMode,calcMode);
            if(this.mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return -5;
            }
            return NetsKeyUtil.generateSessionKey(gkmKeyIndex, bseedKeyIndex, csn, can, trnCrn, mIv, wKeyType, sessionKeyIndex, mCipherMode, calcMode);
        }catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }


    @Override
    public int writeMkeyByTek(int mkeyIndex, byte[] encMkeyData, int encMkeyDataLen, int tekIdx) {
        try {
            if (encMkeyData == null || encMkeyData.length <= 0 || mkeyIndex < 0 || tekIdx < 0) {
                return -2;
            }

            // The transport key index is limited to 0 through 9.
            if(mkeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || tekIdx > 9){
                return -7002;
            }

            if (encMkeyDataLen < 8 || (encMkeyDataLen %  8) > 0 || encMkeyDataLen > encMkeyData.length) {
                return -7008;
            }

            if(this.mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                // The external pad gets only the first encMkeyDataLen bytes, because the caller's
                // array may be longer.
                return this.mExternalPinPad.writeEncMasterKey(mkeyIndex, Arrays.copyOf(encMkeyData, encMkeyDataLen));
            }
            Ddi.ddi_innerkey_open();
            byte algMode = getAlgrithmValue(mAlgMode, encMkeyDataLen);
            byte algAttrr = (byte) 0x00;
            int s = Ddi.ddi_innerkey_update_mk_cipher(algMode, (byte) tekIdx, (byte)mkeyIndex, getCipherValue(mCipherMode), mIv, encMkeyData, encMkeyDataLen, algAttrr, new byte[encMkeyDataLen]);
            Ddi.ddi_innerkey_close();
            if (s == 0) {
                DBUtils db = new DBUtils();
                // Recording the master key lets writeWKey and writeWKeyByKek find it through
                // queryBymKeyIndex.
                KeyBean keyBean = new KeyBean(mkeyIndex, mkeyIndex, 0);
                db.addKey(keyBean);
                db.close();
                return 0;
            }else {
                return -1;
            }

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }


    @Override
    public int writeMkeyBySecretData(int mkeyIndex, AlgorithmModeEnum algMode, int algAttr, int algFlag, int codeMode, byte[] secretData, int dataLen) {
        // This one-element array receives the device handle from the driver.
        int[] devHandle = new int[1];
        int s = Ddi.ddi_pinpad_opendevice(0, devHandle);
        if (s != 0) {
            return -1;
        }
        int algMode_n = 0;
        switch (algMode) {
            case DES:
                algMode_n = 0;
                break;
            case SM4:
                algMode_n = 3;
                break;
            case AES:
                algMode_n = 4;
                break;
            default:
                break;
        }
        int mkResult = Ddi.ddi_pinpad_loadmkdata(devHandle[0], algAttr, (byte) algMode_n, mkeyIndex, algFlag, codeMode, dataLen, secretData);
        Ddi.ddi_pinpad_closedevice(0, devHandle);
        // A negative driver result becomes -1, and any non-negative result is passed back
        // unchanged.
        if (mkResult < 0) {
            return -1;
        }
        return mkResult;
    }


    @Override
    public int loadKeyByCom(int bps, int port) {
        if(bps < 0 || port < 0){
            return -2;
        }
        int baud;
        int res = -1;
        try {
            // The importer is kept in a field so cancelLoadKey can stop a running import.
            mImportMkey = new ImportMkey(mAlgMode == AlgorithmModeEnum.SM4);
            baud = 0;
            int ret = mImportMkey.byCom(baud, port);
            // Importer status is mapped as follows: 0 stays 0, -2 becomes -3, -3 becomes -7004,
            // and anything else falls through to -1.
            if (ret == 0) {
                return 0;
            } else if (ret == -2) {
                return -3;
            } else if (ret == -3) {
                return -7004;
            }
        }catch(NoSuchMethodError | UnsatisfiedLinkError | Exception e){
            res = -1;
        }

        return res;
    }


    @Override
    public void cancelLoadKey() {
        if (mImportMkey != null) {
            mImportMkey.cancel();
            // Clearing the field makes a second cancel a no-op.
            mImportMkey = null;
        }
    }


    @Override
    public int writeWKey(int wKeyIndex, WorkKeyTypeEnum wKeyType, byte[] wKeyData, int wKeyDataLen) {
        try {
            if (wKeyData == null || wKeyData.length <= 0 || wKeyIndex < 0) {
                return -2;
            }

            if (wKeyDataLen < 8 || (wKeyDataLen %  8) > 0 || wKeyDataLen > wKeyData.length) {
                return -7008;
            }

            if(wKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX){
                return -7002;
            }
            LogUtils.debug("writeWKey keyData {},keyType {}", ByteUtils.byteArray2HexStringWithSpace(wKeyData),wKeyType);
            if(this.mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {

                int result = this.mExternalPinPad.writeWorkKey(wKeyIndex, wKeyType, Arrays.copyOf(wKeyData, wKeyDataLen), mAlgMode);
                LogUtils.debug("writeWorkKey mKeyIdx = {}; result = {} ", wKeyIndex, result);
                return result;
            }

            DBUtils dbUtils = new DBUtils();
            KeyBean queryKeyBean = dbUtils.queryBymKeyIndex(wKeyIndex);
            // With no database record, the new interface asks the key store whether a master key
            // exists at this index. If it does, the key is recorded with its real index equal to
            // the logical index, so later calls find it in the database.
            if (queryKeyBean == null) {
                if(!mIsSupportNewInterface) {
                    dbUtils.close();
                    return -7001;
                }
                //兼容处理
                Ddi.ddi_innerkey_open();
                int keyCheck = Ddi.ddi_innerkey_ioctl_key_check(0, wKeyIndex);
                Ddi.ddi_innerkey_close();
                if (0 != keyCheck){
                    //db找不到，底层获取不到，返回错误
                    dbUtils.close();
                    return -7001;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库",wKeyIndex);
                queryKeyBean = new KeyBean(wKeyIndex, wKeyIndex, 0);
                dbUtils.addKey(queryKeyBean);
            }

            int mKeyIdx = queryKeyBean.getmKeyRealIndex();
            LogUtils.debug("writeWKey mKeyIdx {} realmKeyIdx {}", wKeyIndex, mKeyIdx);

            // The legacy interface cannot handle SM4 work keys.
            if(!mIsSupportNewInterface) {
                if(mAlgMode == AlgorithmModeEnum.SM4){
                    dbUtils.close();
                    return -1;
                }
                byte[] tkey = new byte[wKeyDataLen];
                Ddi.ddi_innerkey_open();
                // The work key is first decrypted under its master key. Keys flagged as TMS keys
                // are then injected from the decrypted bytes, and others through the ioctl inject
                // call, which is not given the buffer.
                int s = Ddi.ddi_innerkey_decrypt(queryKeyBean.getIsTmsKey() == 1 ? 1 : 0, queryKeyBean.getmKeyRealIndex(), wKeyDataLen, wKeyData, tkey);
                if (s == 0) {
                    // The legacy path derives the base slot from the key length (8 bytes gives
                    // flag 0, longer gives 1) and wKeyIndex shifted left by 2.
                    int realwKeyIdx = PinPadUtils.getRealIndex(1, wKeyDataLen == 8 ? 0 : 1, wKeyIndex << 2);
                    if (wKeyType == WorkKeyTypeEnum.MACKEY) {
                        queryKeyBean.setTakRealIndex(realwKeyIdx);
                        LogUtils.debug("wKey is tak,idx {}", realwKeyIdx);
                    } else if (wKeyType == WorkKeyTypeEnum.PINKEY) {
                        queryKeyBean.setTpkRealIndex(realwKeyIdx + 1);
                        LogUtils.debug("wKey is tpk,idx {}", realwKeyIdx + 1);
                    } else if (wKeyType == WorkKeyTypeEnum.TDKEY) {
                        queryKeyBean.setTdkRealIndex(realwKeyIdx + 2);
                        LogUtils.debug("wKey is tdk,idx {}", realwKeyIdx + 2);
                    } else {
                        queryKeyBean.setTekRealIndex(realwKeyIdx + 3);
                        LogUtils.debug("wKey is tek,idx {}", realwKeyIdx + 3);
                    }
                    // This recomputes the same per-type offset the setters above stored, so the
                    // slot injected below matches the one saved to the database.
                    realwKeyIdx = wKeyType == WorkKeyTypeEnum.MACKEY ? realwKeyIdx : (wKeyType == WorkKeyTypeEnum.PINKEY ? realwKeyIdx + 1 : (wKeyType == WorkKeyTypeEnum.TDKEY ? realwKeyIdx + 2 : realwKeyIdx + 3));
                    LogUtils.debug("loadWKey realwKeyIdx {}", realwKeyIdx);

                    s = queryKeyBean.getIsTmsKey() == 1 ? Ddi.ddi_innerkey_inject(1, realwKeyIdx, tkey) : Ddi.ddi_innerkey_ioctl_tkey_inject(1, realwKeyIdx);
                    // The record is saved only after injection succeeds, so stored slot indexes
                    // always refer to keys that were actually loaded.
                    if (s == 0) {
                        dbUtils.addKey(queryKeyBean);
                    }
                }

                Ddi.ddi_innerkey_close();
                dbUtils.close();
                return s == 0 ? 0 : -1;
            }
            int realwKeyIdx;
            Ddi.ddi_innerkey_open();
            // Each master key index owns four consecutive hardware slots: MAC key at +0, PIN key
            // at +1, data key at +2 and any other type at +3. For example, wKeyIndex 5 gives base
            // 20, so a PIN key goes to slot 21 and a data key to slot 22.
            realwKeyIdx = wKeyIndex << 2;
            if(wKeyType == WorkKeyTypeEnum.MACKEY){
                queryKeyBean.setTakRealIndex(realwKeyIdx);//taK index 0
                LogUtils.debug("wKey is tak,idx {}", realwKeyIdx);

            }else if(wKeyType == WorkKeyTypeEnum.PINKEY){
                queryKeyBean.setTpkRealIndex(realwKeyIdx + 1);
                LogUtils.debug("wKey is tpk,idx {}", realwKeyIdx + 1);
                realwKeyIdx += 1;
            }else if (wKeyType == WorkKeyTypeEnum.TDKEY){
                queryKeyBean.setTdkRealIndex(realwKeyIdx + 2);
                LogUtils.debug("wKey is tdk,idx {}", realwKeyIdx + 2);
                realwKeyIdx += 2;
            }else {
                queryKeyBean.setTekRealIndex(realwKeyIdx + 3);
                LogUtils.debug("wKey is tek,idx {}", realwKeyIdx + 3);
                realwKeyIdx += 3;
            }

            byte algMode = getAlgrithmValue(mAlgMode, wKeyDataLen);
            // The driver writes the key check value into this 16-byte buffer.
            byte[] checkValueArray = new byte[16];
            LogUtils.debug("ddi_innerkey_update_wk getCipherValue(mCipherMode):{}",getCipherValue(mCipherMode));
            LogUtils.debug("ddi_innerkey_update_wk mCipherMode:{}",mCipherMode);
            LogUtils.debug("ddi_innerkey_update_wk IV:{}", ByteUtils.byteArray2HexString(mIv));
            LogUtils.debug("ddi_innerkey_update_wk checkValue:{}", ByteUtils.byteArray2HexString(checkValueArray));
            LogUtils.debug("ddi_innerkey_update_wk checkValue.length:{}", checkValueArray.length);
            LogUtils.debug("ddi_innerkey_update_wk mAlgMode:{}",mAlgMode);
            LogUtils.debug("ddi_innerkey_update_wk getAlgrithmValue:{}",algMode);
            int s  = Ddi.ddi_innerkey_update_wk(algMode, queryKeyBean.getmKeyRealIndex(), realwKeyIdx, getCipherValue(mCipherMode), mIv, wKeyData, wKeyDataLen,checkValueArray, checkValueArray.length);
            LogUtils.debug("ddi_innerkey_update_wk result:{}",s);
            LogUtils.debug("checkValue:{}",ByteUtils.byteArray2HexString(checkValueArray));
            Ddi.ddi_innerkey_close();
            // The updated slot index is persisted only when the driver accepted the key.
            if(s == 0) {
                dbUtils.addKey(queryKeyBean);
                dbUtils.close();
                return 0;
            }else {
                dbUtils.close();
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }


    @Override
    public int writeWKeyByKek(int kekIdx, byte[] keyData, int keyDataLen, int mKeyIdx, WorkKeyTypeEnum keyType, DecryptKeyAlgorithmEnum algorithmEnum) {
        try {
            if (keyData == null || keyData.length <= 0 || mKeyIdx < 0 || kekIdx < 0) {
                return -2;
            }

            if (keyDataLen < 8 || (keyDataLen %  8) > 0 || keyDataLen > keyData.length) {
                return -7008;
            }

            if(mKeyIdx >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || kekIdx == mKeyIdx){
                return -7002;
            }

            String s = ByteUtils.byteArray2HexString(keyData);
            LogUtils.debug("writeWKeyByKek, kekIdx:{} keyData:{} keyDataLen:{} tmkIndex:{} keyType:{} algorithmEnum:{}",
                    kekIdx, s, keyDataLen, mKeyIdx, keyType, algorithmEnum);


            DBUtils dbUtils = new DBUtils();
            KeyBean queryKeyBean = dbUtils.queryBymKeyIndex(mKeyIdx);
            if (queryKeyBean == null) {
                if(!mIsSupportNewInterface) {
                    dbUtils.close();
                    return -7001;
                }
                //兼容处理
                Ddi.ddi_innerkey_open();
                int keyCheck = Ddi.ddi_innerkey_ioctl_key_check(0, mKeyIdx);
                Ddi.ddi_innerkey_close();
                if (0 != keyCheck){
                    //db找不到，底层获取不到，返回错误
                    dbUtils.close();
                    return -7001;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库",mKeyIdx);
                queryKeyBean = new KeyBean(mKeyIdx, mKeyIdx, 0);
                dbUtils.addKey(queryKeyBean);
            }

            int mKeyRealIdx = queryKeyBean.getmKeyRealIndex();
            LogUtils.debug("writeWKey mKeyIdx {} realmKeyIdx {}", mKeyIdx, mKeyRealIdx);

            // Loading a work key under a KEK needs the new key interface.
            if(!mIsSupportNewInterface) {
                LogUtils.error("不支持新接口");
                dbUtils.close();
                return -1;
            }
            int realwKeyIdx;
            // This uses the same four-slot layout as writeWKey, keyed by the master key index. For
            // example, mKeyIdx 3 with TDKEY lands in slot 14.
            realwKeyIdx = mKeyIdx << 2;
            if(keyType == WorkKeyTypeEnum.MACKEY){
                queryKeyBean.setTakRealIndex(realwKeyIdx);//taK index 0
                LogUtils.debug("wKey is tak,idx {}", realwKeyIdx);

            }else if(keyType == WorkKeyTypeEnum.PINKEY){
                queryKeyBean.setTpkRealIndex(realwKeyIdx + 1);
                LogUtils.debug("wKey is tpk,idx {}", realwKeyIdx + 1);
                realwKeyIdx += 1;
            }else if (keyType == WorkKeyTypeEnum.TDKEY){
                queryKeyBean.setTdkRealIndex(realwKeyIdx + 2);
                LogUtils.debug("wKey is tdk,idx {}", realwKeyIdx + 2);
                realwKeyIdx += 2;
            }else {
                queryKeyBean.setTekRealIndex(realwKeyIdx + 3);
                LogUtils.debug("wKey is tek,idx {}", realwKeyIdx + 3);
                realwKeyIdx += 3;
            }

            // The KEK call receives the derived hardware slot, not the master key index.
            int result =  NetsKeyUtil.writeWKeyByKek(kekIdx, keyData, keyDataLen, realwKeyIdx, algorithmEnum);
            if(result == 0) {
                dbUtils.addKey(queryKeyBean);
                dbUtils.close();
                return 0;
            }else {
                dbUtils.close();
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }


    @Override
    public byte[] calcWKeyKCV(int wKeyIndex, WorkKeyTypeEnum wKeyType) {
        if (wKeyIndex < 0 || wKeyType == null) {
            return null;
        }
        try {
            if(wKeyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX ){
                return null;
            }

            // The check value is the first 4 bytes of 16 zero bytes encrypted under the work key.
            // Sixteen bytes is a whole number of blocks for both 8-byte and 16-byte block ciphers.
            byte[] data = new byte[16];
            byte[] result = calcByWKey(wKeyIndex, wKeyType, data, data.length, CalcModeEnum.ENCRYPT);
            if (result != null) {
                return Arrays.copyOfRange(result, 0, 4);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {

        }
        return null;
    }


    @Override
    public byte[] calcByWKey(int wKeyIndex, WorkKeyTypeEnum wKeyType, byte[] calcData, int calcDataLen, CalcModeEnum calcMode) {
        LogUtils.debug("algMode {}", mAlgMode);
        // The algorithm comes from mAlgMode, not from the key, so it must match how the key was
        // loaded.
        switch (mAlgMode) {
            case DES:
                return desByWKey(wKeyIndex, wKeyType, calcData, calcDataLen, calcMode);
            case SM4:
                return sm4ByWKey(wKeyIndex, wKeyType, calcData, calcDataLen, calcMode);
            case AES:
                return aesByWKey(wKeyIndex, wKeyType, calcData, calcDataLen, calcMode);
            default:
                return null;
        }
    }



    @Override
    public byte[] calcByAuk(int aukIdx, byte[] data, int dataLen, DesKeyModeEnum desKeyModeEnum, CalcModeEnum calcModeEnum) {
        // AUK indexes above 9, a length of 0 or less, or a length larger than the array give null.
        if (aukIdx > 9 || data == null || data.length < dataLen || dataLen <= 0 || desKeyModeEnum == null || calcModeEnum == null) {
            return null;
        }
        //对数据补0
        int paddingLen = (dataLen + 7) / 8 * 8;
        byte[] newData = new byte[paddingLen];
        System.arraycopy(data, 0, newData, 0, dataLen);
        //转换calcModeEnum
        int calcMode = 0;
        // Only ENCRYPT maps to 1. Every other mode is treated as decrypt (0).
        switch (calcModeEnum) {
            case ENCRYPT:
                calcMode = 1;
                break;
            default:
                calcMode = 0;
                break;
        }
        //转换mAlgMode DES(0), SM4(3)
        int algMode = 0;

        // Only DES (0) and SM4 (3) are accepted here. Any other algorithm gives null.
        switch (mAlgMode) {
            case DES:
                algMode = 0;
                break;
            case SM4:
                algMode = 3;
                break;
            default:
                return null;
        }
        //转换DesKeyModeEnum
        int dataKeyIdx = 0;
        // KEY_FIRST maps to 0, KEY_LAST to 1, and any other mode to 2.
        switch (desKeyModeEnum) {
            case KEY_FIRST:
                dataKeyIdx = 0;
                break;
            case KEY_LAST:
                dataKeyIdx = 1;
                break;
            default:
                dataKeyIdx = 2;
                break;
        }

        // The output is the same length as the padded input.
        byte[] calcResult = new byte[paddingLen];
        int s = -1;
        Ddi.ddi_innerkey_open();
        switch (mCipherMode) {
            default:
                //非CBC模式：分包循环向auk发送数据，每包最多512字节
                int workCnt = (paddingLen + 512 - 1) / 512;
                int curWorkLen = 0;
                for (int i = 0; i < workCnt; i++) {
                    curWorkLen = 512;
                    if (i == workCnt - 1) {
                        curWorkLen = paddingLen - (i * 512);
                    }
                    byte[] curInputData = Arrays.copyOfRange(newData, i * 512, (i * 512) + curWorkLen);
                    byte[] curOutData = new byte[curWorkLen];
                    s = Ddi.ddi_auk_data_process((byte) calcMode, (byte) algMode, (byte) aukIdx, dataKeyIdx, (byte) 0, null, curInputData, curInputData.length, curOutData);
                    if (s == 0) {
                        System.arraycopy(curOutData, 0, calcResult, i * 512, curWorkLen);
                    } else {
                        break;
                    }
                }
                break;
            case CBC:
                //向auk发送请求计算一次计算完成
                s = Ddi.ddi_auk_data_process((byte) calcMode, (byte) algMode, (byte) aukIdx, dataKeyIdx, getCipherValue(mCipherMode), mIv, newData, newData.length, calcResult);
                break;
        }
        Ddi.ddi_innerkey_close();

        if (s == 0) {
            return calcResult;
        } else {
            return null;
        }


    }



    @Override
    public byte[] desByWKey(int mKeyIdx, WorkKeyTypeEnum keyType, byte[] data, int dataLen, DesKeyModeEnum keyMode, CalcModeEnum calcMode) {

        // The external pad gets the arguments unchecked, before any validation in this method.
        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return mExternalPinPad.desByWorkKey(mKeyIdx, keyType, data, dataLen, keyMode, calcMode);
        }
        // KEY_ALL is handled by the private overload. The half-key selection below applies only to
        // the other modes.
        if (keyMode == DesKeyModeEnum.KEY_ALL) {
            return desByWKey(mKeyIdx, keyType, data, dataLen, calcMode);
        }

        // This check comes after the KEY_ALL branch, so a null keyMode still reaches here and is
        // rejected.
        if (data == null || data.length == 0 || mKeyIdx < 0 || keyMode == null || calcMode == null) {
            return null;
        }
        if (dataLen > data.length) {
            return null;
        }

        // Rounds the length up to a multiple of 8 and zero-fills the tail. For example, dataLen 13
        // gives 16 and dataLen 16 stays 16.
        int byteLen = (dataLen + 7) / 8 << 3;
        byte[] desData = new byte[byteLen];
        System.arraycopy(data, 0, desData, 0, dataLen);

        DBUtils db = new DBUtils();
        KeyBean keyBean = db.queryBymKeyIndex(mKeyIdx);
        // The database is closed before the null check, so a missing key still releases it.
        db.close();
        if (null == keyBean) {
            return null;
        }
        byte[] desResult = new byte[byteLen];
        int realIdx;
        // Any key type not matched above, including null, uses the TEK index.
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
        // Data is processed in chunks of at most 512 bytes. For example, byteLen 1040 runs 3
        // passes of 512, 512 and 16 bytes.
        for (int j = 0; j < (byteLen + 511) / 512; j++) {
            int byteCnt = j << 9;
            int lenFlag = 512;
            // Only the last chunk can be shorter than 512. Every chunk stays a multiple of 8
            // because byteLen is.
            lenFlag = byteCnt + 512 > byteLen ? byteLen - byteCnt : lenFlag;
            byte[] block = Arrays.copyOfRange(desData, byteCnt, byteCnt + lenFlag);
            StrHkey hkey = new StrHkey();
            hkey.setIndata(block);
            hkey.setLen(lenFlag);
            // KEY_FIRST selects half 0. Every other mode that reaches this point selects half 1.
            hkey.setHalf(keyMode == DesKeyModeEnum.KEY_FIRST ? 0 : 1);
            hkey.setArea(1);
            hkey.setIndex(realIdx);
            if (calcMode == CalcModeEnum.ENCRYPT) {
                ret = Ddi.ddi_innerkey_ioctl_hkey_encrypt(hkey);
            } else {
                ret = Ddi.ddi_innerkey_ioctl_hkey_decrypt(hkey);
            }
            // The first failing chunk stops the loop. ret stays non-zero, so the partly filled
            // result is dropped and null is returned.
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
     * Whole-key variant. It runs on the newer DES calls with mCipherMode when the new interface is
     * supported, and on the older calls otherwise.
     */
    private byte[] desByWKey(int mKeyIdx, WorkKeyTypeEnum keyType, byte[] data, int dataLen, CalcModeEnum calcMode) {

        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return mExternalPinPad.desByWorkKey(mKeyIdx, keyType, data, dataLen, DesKeyModeEnum.KEY_ALL, calcMode);
        }
        boolean innerKeyOpened = false;
        try {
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
            // Without the new interface, the older device calls are used and mCipherMode is
            // ignored. Every call is ECB-style with no IV.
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
                // Only ECB and CBC are handled here. Any other mode leaves ret at -1 and the
                // method returns null. A null mode throws inside the try and also yields null.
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
                    case CBC: {
                        LogUtils.debug("CBC mode, IV:{}", ByteUtils.byteArray2HexString(mIv));
                        // Chaining starts from the configured mIv. Only the local copy advances,
                        // so mIv itself is not changed by this loop.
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
                                if (calcMode == CalcModeEnum.ENCRYPT) {
                                    // Each 512-byte chunk goes to the device as a separate call.
                                    // For encryption, the next chunk's IV is the last 8 bytes of
                                    // this chunk's ciphertext, so the chunked output matches one
                                    // CBC pass over the whole buffer.
                                    iv = Arrays.copyOfRange(desTmp, lenFlag - 8, lenFlag);
                                } else {
                                    // For decryption, the chaining value is the last 8 bytes of
                                    // the input ciphertext chunk, not of the plaintext just
                                    // produced.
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
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            if (innerKeyOpened) {
                Ddi.ddi_innerkey_close();
            }
            return null;
        }
    }


    /**
     * SM4 with a work key. Returns null if the interface is unsupported, the input is invalid, the
     * key is missing, or any chunk fails.
     */
    private byte[] sm4ByWKey(int mKeyIdx, WorkKeyTypeEnum keyType, byte[] data, int dataLen, CalcModeEnum calcMode) {

        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return mExternalPinPad.sm4ByWorkKey(mKeyIdx, keyType, data, dataLen, calcMode);
        }
        // SM4 is only available through the new interface. Otherwise the call fails with null.
        if (!mIsSupportNewInterface) {
            return null;
        }
        if (data == null || data.length == 0) {
            return null;
        }

        if (dataLen > data.length) {
            return null;
        }

        // Rounds up to the 16-byte SM4 block. For example, dataLen 20 gives 32.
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
        int[] outlen = new int[1];

        Ddi.ddi_innerkey_open();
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
                        if (calcMode == CalcModeEnum.ENCRYPT) {
                            // SM4 has 16-byte blocks, so the carried IV is the last 16 bytes
                            // rather than 8.
                            iv = Arrays.copyOfRange(sm4Tmp, lenFlag - 16, lenFlag);
                        } else {
                            iv = Arrays.copyOfRange(block, lenFlag - 16, lenFlag);
                        }
                    }

                }
            }
            break;
            // Any mode other than CBC is treated as ECB.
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


    @Override
    public byte[] calcMac(int keyIndex, MacAlgorithmModeEnum algMode, byte[] data) {
        // DES, SM4 and AES all use the whole-key overload. DUKPT uses the request-side DUKPT
        // overload. Any other mode returns null.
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
     * Dispatches on both the requested MAC mode and mAlgMode. Any invalid input or thrown
     * exception yields null.
     */
    @Override
    public byte[] calcMac(int keyIdx, MacAlgorithmModeEnum algMode, DesKeyModeEnum keyMode, byte[] data) {
        try {
            if (data == null || data.length == 0 || keyIdx < 0 || algMode == null) {
                return null;
            }
            int dataLength = data.length;
            LogUtils.debug("getMac mKeyIdx {} dataLength {}", keyIdx, dataLength);

            // An inner switch with no matching algorithm falls through to the break and ends in
            // null. For example, AES with ECB returns null.
            switch (algMode) {
                case ECB: {
                    switch (mAlgMode) {
                        case DES:
                            return ecb(keyIdx, data, keyMode);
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
                case AES_CMAC: {
                    LogUtils.error("AES_CMAC");
                    byte[] mac = new byte[8];
                    // AES_CMAC does not check mAlgMode. It always uses the MAC key slot and an
                    // 8-byte output buffer.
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
     * DUKPT MAC. The returned MAC is 8 bytes, or null on failure.
     */
    @Override
    public byte[] calcMac(int keyIndex, MacAlgorithmModeEnum modeEnum, DukptKeyModeEnum dukptKeyModeEnum, byte[] data) {

        if (!mIsSupportNewInterface){
            return null;
        }
        // Accepts key indexes 0 to 100 inclusive.
        if (keyIndex > 100 || data == null || keyIndex < 0 || modeEnum == null || dukptKeyModeEnum == null) {
            return null;
        }

        int type = 0;
        int keyID = keyIndex;
        // Indexes 0-9 use type 0 with the same key ID. Indexes 10-100 use type 1 with the index
        // minus 10, so 12 becomes type 1, ID 2.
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
               // The AES path receives the raw keyIndex, not the type/keyID split computed above.
               return DukptUtils.dukptCalculateMac(keyIndex,dukptKeyModeEnum,data,modeEnum,dukptAESGenerateKeyTypeEnum);
            }
        }

        int mode = 0;
        // Maps the MAC mode to the DUKPT algorithm code: X919 to 5, CBC to 4, and everything else
        // to 3.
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
        // REQUEST sends 0 and RESPONSE sends 1.
        switch (dukptKeyModeEnum) {
            case REQUEST:
                mode = 0;
                break;
            case RESPONSE:
                mode = 1;
                break;
        }
        byte[] mac = new byte[8];
        int result = -1;
        Ddi.ddi_dukpt_open();
        LogUtils.debug("alg {},mode {}",algMode,mode);
        result = Ddi.ddi_dukpt_get_mac((byte) type, keyID, algMode, mode, data, data.length, mac);
        Ddi.ddi_dukpt_close();
        if (result == 0) {
            return mac;
        } else {
            return null;
        }
    }


    @Override
    public byte[] encryptByMKey(int mKeyIdx, byte[] data, int dataLen) {
        LogUtils.debug("encryptByMKey mKeyIdx:{} dataLen:{}", mKeyIdx, dataLen);
        // The external pad gets mAlgMode itself, so it handles any algorithm choice on its own.
        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return mExternalPinPad.calcByMasterKey(mKeyIdx, data, dataLen, mAlgMode, CalcModeEnum.ENCRYPT);
        }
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

                    // Pads to a 16-byte AES block. For example, dataLen 17 gives 32.
                    int byteLen = (dataLen + 15) / 16 << 4;
                    byte[] aesData = new byte[byteLen];
                    System.arraycopy(data, 0, aesData, 0, dataLen);

                    byte[] aesResult = new byte[byteLen];

                    int ret = -1;

                    // A missing or short IV is replaced by 16 zero bytes. This is stored back into
                    // mIv, so later CBC calls in this instance also start from it.
                    if (null == mIv || mIv.length < 16) {
                        mIv = new byte[16];
                        Arrays.fill(mIv, (byte) 0x00);
                    }
                    Ddi.ddi_innerkey_open();
                    innerKeyOpened = true;
                    LogUtils.debug("fixData {}", ByteUtils.byteArray2HexString(aesData));
                    // The cipher mode is sent as its enum ordinal, so reordering or inserting
                    // CipherModeEnum constants changes the mode value the device receives.
                    ret = Ddi.ddi_innerkey_aes_encrypt(0, mKeyIdx, (byte) mCipherMode.ordinal(), mIv, aesData, byteLen, aesResult);
                    LogUtils.debug("ddi_innerkey_aes_encrypt result:{}", ret);
                    Ddi.ddi_innerkey_close();
                    if (ret == 0) {
                        LogUtils.debug("aesResult {}", ByteUtils.byteArray2HexString(aesResult));
                        return aesResult;
                    } else {
                        return null;
                    }
                } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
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



    /**
     * Internal keypad: the database maps the logical index to the work key's real index, then the
     * hardware slot is checked as type 1. Any exception, including a missing native library,
     * yields false instead of propagating.
     */
    @Override
    public boolean isKeyExist(int keyIndex, WorkKeyTypeEnum type) {
        if (keyIndex < 0 || type==null) {
            return false;
        }
        try {
            // Probes the external pad by encrypting 16 zero bytes with the work key. A non-null
            // result is taken to mean the key exists.
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return mExternalPinPad.desByWorkKey(keyIndex,type,new byte[16],16, DesKeyModeEnum.KEY_ALL, CalcModeEnum.ENCRYPT) != null;

            } else {
                DBUtils dbUtils = new DBUtils();
                KeyBean keyBean = dbUtils.queryBymKeyIndex(keyIndex);
                dbUtils.close();
                if (null == keyBean){
                    return false;
                }
                Ddi.ddi_innerkey_open();
                int ret;
                switch (type){
                    case PINKEY:
                        ret = Ddi.ddi_innerkey_ioctl_key_check(1, keyBean.getTpkRealIndex());
                        break;
                    case MACKEY:
                        ret = Ddi.ddi_innerkey_ioctl_key_check(1, keyBean.getTakRealIndex());
                        break;
                    case TDKEY:
                        ret = Ddi.ddi_innerkey_ioctl_key_check(1, keyBean.getTdkRealIndex());
                        break;
                    case ENCRYPTIONKEY:
                        ret = Ddi.ddi_innerkey_ioctl_key_check(1, keyBean.getTekRealIndex());
                        break;
                    default:
                        ret = -1;
                        break;
                }
                Ddi.ddi_innerkey_close();
                return ret==0;
            }
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return false;
    }


    /**
     * The database is always cleared. Hardware keys are erased only in new-interface mode, where
     * each master key is deleted under both its logical and real index, followed by its four
     * work-key slots.
     */
    @Override
    public boolean format() {
        try {
            DBUtils dbUtils = new DBUtils();
            if (mIsSupportNewInterface) {
                List<KeyBean> keys = dbUtils.queryAllMkey();
                if (keys!=null) {
                    Ddi.ddi_innerkey_open();
                    for (KeyBean key:keys){
                        int mKeyIndex=key.getmKeyIndex();
                        int mKeyRealIndex=key.getmKeyRealIndex();
                        LogUtils.debug("del mkey idx {},{}",mKeyIndex,mKeyRealIndex);
                        Ddi.ddi_innerkey_delete_key(0, key.getmKeyIndex());
                        Ddi.ddi_innerkey_delete_key(0, key.getmKeyRealIndex());
                        Ddi.ddi_innerkey_delete_key(1, key.getTakRealIndex());
                        Ddi.ddi_innerkey_delete_key(1, key.getTdkRealIndex());
                        Ddi.ddi_innerkey_delete_key(1, key.getTekRealIndex());
                        Ddi.ddi_innerkey_delete_key(1, key.getTpkRealIndex());
                    }
                    Ddi.ddi_innerkey_close();
                }
            }
            dbUtils.deleteKey();
            dbUtils.close();
            return true;
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){
            return false;
        }
    }


    /**
     * Clearing the key queue first keeps presses made before the session out of the new input.
     * Each session also starts with a fresh buffer.
     */
    private void doOnStartGetKey() {
        Ddi.ddi_key_open();
        Ddi.ddi_key_clear();
        mBuffer = new AutoIncreaseBuffer();
    }


    /**
     * Runs on the timer thread. Cancelling the Timer from inside its own task makes the current
     * run the last one.
     */
    private void doOnFinishGetKey() {
        Ddi.ddi_key_close();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    /**
     * Returns -2 for bad arguments, -1 when input is already running, on a virtual pinpad or on an
     * exception, -5 for an external pad, and 0 once polling has started. The result arrives later
     * through the listener.
     */
    @Override
    public int inputText(final int maxLen, final OnPinPadInputListener listener, final InputModeEnum inputMode) {
        if (listener == null || maxLen < 0 || inputMode == null) {
            return -2;
        }

        int result = -1;
        try {
            if (isInputting()) {
                return -1;
            }
            if (Model.isVirtualPinPad()) {
                return -1;
            }
            if(mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL){
                return -5;
            }

            doOnStartGetKey();
            mTimer = new Timer();
            // poll the keypad every 200 ms until input is confirmed, cancelled or fails
            TimerTask task = new TimerTask() {
                int key[] = new int[2];
                int ret;
                byte keyCode=0;

                @Override
                public void run() {
                    // ret 0 means no key is pending, so nothing happens and the next tick polls
                    // again.
                    ret = Ddi.ddi_key_read(key);
                    if (ret != 0) {
                        if (ret == 1) {  //key pressed

                            keyCode = PinPadUtils.keyCodeConvert(key[0]);
                            if (keyCode == 13) {
                                // confirm: deliver the collected input
                                listener.onInputResult(0, mBuffer.toByteArray());
                                doOnFinishGetKey();
                                return;

                            } else if (keyCode == 24) {
                                listener.onInputResult(-7004, null);
                                doOnFinishGetKey();
                                return;

                            } else if (keyCode == -2) {
                                // clear the collected input
                                mBuffer.reset();

                            } else {
                                // The buffer always keeps the real key code. Masking below changes
                                // only the echoed value.
                                mBuffer.write(keyCode);
                            }

                            // mask digits in password mode
                            if (inputMode == InputModeEnum.PASSWORD) {
                                // 48 to 57 are the ASCII digits '0' to '9'. Other keys, including
                                // the clear code -2, are echoed unchanged.
                                if (keyCode >= 48 && keyCode <= 57) {
                                    keyCode = '*';
                                }
                            }

                            listener.onSendKey(keyCode);

                        } else if (ret == -2) {
                            listener.onInputResult(-7009, null);
                            doOnFinishGetKey();

                        } else if (ret == -5) {
                            listener.onInputResult(-7004, null);
                            doOnFinishGetKey();

                        } else {
                            listener.onInputResult(-7999, null);
                            doOnFinishGetKey();
                        }
                    }
                }
            };

            mTimer.schedule(task, 0, 200);
            result = 0;

        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}

        return result;
    }


    /**
     * Encrypts len bytes of data with a master key and returns the zero-padded result, whose
     * length is the padded length. It returns null for empty data, for len above data.length, for
     * an unknown key, or if any packet fails.
     */
    private  byte[] desByMKey(int mKeyIdx,byte[] data,int len){
        try {
            if (null == data || data.length == 0){
                return null;
            }

            if (len > data.length){
                return null;
            }

            // pad the length up to a multiple of the DES block size
            int outDataLen=0;
            // Worked example: len 13 gives (13/8+1)<<3 = 16 bytes, with the last three being zero.
            // A len of 16 stays 16.
            if(len%8!=0){
                outDataLen = (len / 8 + 1) << 3;
            }else{
                outDataLen=len;
            }

            byte[] inDatas = new byte[outDataLen];
            System.arraycopy(data,0,inDatas,0,len);

            LogUtils.debug("encryptByMKey mKeyIdx {}",mKeyIdx);
            byte[] outDatas = new byte[outDataLen];
            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(mKeyIdx);
            // With no database row in new-interface mode, a master key found in hardware under
            // mKeyIdx is recorded using mKeyIdx for both index arguments, so later lookups hit the
            // database.
            if (null == keyBean){
                if (!mIsSupportNewInterface) {
                    dbUtils.close();
                    return null;
                }
                Ddi.ddi_innerkey_open();
                int ret = Ddi.ddi_innerkey_ioctl_key_check(0, mKeyIdx);
                Ddi.ddi_innerkey_close();
                if(ret!=0){
                    dbUtils.close();
                    return null;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库",mKeyIdx);
                keyBean = new KeyBean(mKeyIdx,mKeyIdx,0);
                dbUtils.addKey(keyBean);
            }
            dbUtils.close();
            int keyRealIdx = keyBean.getmKeyRealIndex();
            int tmsBit = 0;
            // Only an isTmsKey of exactly 1 sets the flag. Any other value encrypts with 0.
            if (keyBean.getIsTmsKey() == 1){
                tmsBit = 1;
            }
            LogUtils.debug("encryptByMKey mKeyRealIdx {}",keyRealIdx);
            int ret=-1;
            // data is processed in packets of at most 512 bytes
            if (!mIsSupportNewInterface) {
                Ddi.ddi_innerkey_open();
                // i<<9 equals i*512. For example, 1040 bytes give three packets of 512, 512 and 16
                // bytes at offsets 0, 512 and 1024.
                for(int i=0;i<(outDataLen+512-1)/512;i++){
                    int curPackLen = 512;
                    int curPackPos=i<<9;
                    if(curPackPos+512 > outDataLen)
                        curPackLen = outDataLen - curPackPos;

                    byte[] packIn = Arrays.copyOfRange(inDatas, curPackPos, curPackPos + curPackLen);
                    byte[] packOut = new byte[curPackLen];
                    ret = Ddi.ddi_innerkey_encrypt(tmsBit, keyRealIdx, curPackLen, packIn, packOut);
                    // A failing packet stops the loop with ret non-zero, so the partly filled
                    // output is discarded and null is returned.
                    if (ret!=0){
                        break;
                    }
                    System.arraycopy(packOut, 0, outDatas, curPackPos, curPackLen);
                }
                Ddi.ddi_innerkey_close();
            } else {
                Ddi.ddi_innerkey_open();
                switch (mCipherMode){
                    case CBC:
                        byte[] iv = mIv;
                        for(int i=0;i<(outDataLen+512-1)/512;i++){
                            int curPackLen = 512;
                            int curPackPos=i<<9;
                            if(curPackPos+512 > outDataLen)
                                curPackLen = outDataLen - curPackPos;

                            byte[] packIn = Arrays.copyOfRange(inDatas, curPackPos, curPackPos + curPackLen);
                            byte[] packOut = new byte[curPackLen];
                            // Mode argument 1 together with an IV selects chaining here. The ECB
                            // branch passes 0 and no IV.
                            ret = Ddi.ddi_innerkey_des_encrypt(tmsBit, keyRealIdx,1,iv, packIn, curPackLen, packOut);
                            if (ret!=0){
                                break;
                            }
                            System.arraycopy(packOut, 0, outDatas, curPackPos, curPackLen);
                            // chain the last cipher block into the next packet
                            iv = Arrays.copyOfRange(packOut, curPackLen-8, curPackLen);
                        }
                        break;
                    case ECB:
                    default:
                        for(int i=0;i<(outDataLen+512-1)/512;i++){
                            int curPackLen = 512;
                            int curPackPos=i<<9;
                            if(curPackPos+512 > outDataLen)
                                curPackLen = outDataLen - curPackPos;

                            byte[] packIn = Arrays.copyOfRange(inDatas, curPackPos, curPackPos + curPackLen);
                            byte[] packOut = new byte[curPackLen];
                            ret = Ddi.ddi_innerkey_des_encrypt(tmsBit, keyRealIdx,0,null, packIn, curPackLen, packOut);
                            if (ret!=0){
                                break;
                            }
                            System.arraycopy(packOut, 0, outDatas, curPackPos, curPackLen);
                        }
                        break;
                }
                Ddi.ddi_innerkey_close();
            }
            // ret holds the status of the last packet processed. It is non-zero after any failure,
            // and a failure stops the loop.
            if(ret==0)
                return outDatas;
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return null;
    }


    /**
     * SM4 counterpart of desByMKey using 16-byte blocks. Without the new interface it always
     * returns null.
     */
    private  byte[] sm4ByMKey(int mKeyIdx,byte[] data,int len){
        try {
            if (!mIsSupportNewInterface) {
                return null;
            }
            if (null == data || data.length == 0){
                return null;
            }

            if (len > data.length){
                return null;
            }

            // pad the length up to a multiple of the SM4 block size
            int outDataLen=0;
            // Worked example: len 20 gives (20/16+1)<<4 = 32 bytes.
            if(len%16!=0){
                outDataLen = (len / 16 + 1) << 4;
            }else{
                outDataLen=len;
            }

            byte[] inDatas = new byte[outDataLen];
            System.arraycopy(data,0,inDatas,0,len);

            LogUtils.debug("encryptByMKey mKeyIdx {}",mKeyIdx);
            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(mKeyIdx);
            if (null == keyBean){
                if (!mIsSupportNewInterface) {
                    dbUtils.close();
                    return null;
                }
                Ddi.ddi_innerkey_open();
                int ret = Ddi.ddi_innerkey_ioctl_key_check(0, mKeyIdx);
                LogUtils.debug("ddi_innerkey_ioctl_key_check {}",ret);
                Ddi.ddi_innerkey_close();
                if(ret!=0){
                    dbUtils.close();
                    return null;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库",mKeyIdx);
                keyBean = new KeyBean(mKeyIdx,mKeyIdx,0);
                dbUtils.addKey(keyBean);
            }
            dbUtils.close();
            int keyRealIdx = keyBean.getmKeyRealIndex();
            LogUtils.debug("encryptByMKey mKeyRealIdx {}",keyRealIdx);
            int ret=-1;
            int[] outDataOut = new int[1];
            byte[] outDatas = new byte[outDataLen];

            Ddi.ddi_innerkey_open();
            // This switch has no default, so any mode other than CBC or ECB leaves ret at -1 and
            // returns null.
            switch (mCipherMode){
                case CBC:
                    byte[] iv = mIv;
                    for(int i=0;i<(outDataLen+512-1)/512;i++){
                        int curPackLen = 512;
                        int curPackPos=i<<9;
                        if(curPackPos+512 > outDataLen)
                            curPackLen = outDataLen - curPackPos;

                        byte[] packIn = Arrays.copyOfRange(inDatas, curPackPos, curPackPos + curPackLen);
                        byte[] packOut = new byte[curPackLen];
                        ret = Ddi.ddi_innerkey_nes_sm4_encrypt(0, keyRealIdx,(byte)1,iv, packIn, curPackLen, packOut, outDataOut);
                        if (ret!=0){
                            break;
                        }
                        System.arraycopy(packOut, 0, outDatas, curPackPos, curPackLen);
                        // chain the last cipher block into the next packet
                        iv = Arrays.copyOfRange(packOut, curPackLen-16, curPackLen);
                    }
                    break;
                case ECB:
                    for(int i=0;i<(outDataLen+512-1)/512;i++){
                        int curPackLen = 512;
                        int curPackPos=i<<9;
                        if(curPackPos+512 > outDataLen)
                            curPackLen = outDataLen - curPackPos;

                        byte[] packIn = Arrays.copyOfRange(inDatas, curPackPos, curPackPos + curPackLen);
                        byte[] packOut = new byte[curPackLen];
                        ret = Ddi.ddi_innerkey_nes_sm4_encrypt(0, keyRealIdx,(byte)0,null, packIn, curPackLen, packOut, outDataOut);
                        if (ret!=0){
                            break;
                        }
                        System.arraycopy(packOut, 0, outDatas, curPackPos, curPackLen);
                    }
                    break;
            }
            Ddi.ddi_innerkey_close();

            if(ret==0)
                return outDatas;
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return null;
    }

    /**
     * The database row is removed first. In new-interface mode, the result is only whether the
     * hardware deleted index mKeyIndex as type 0, whatever the row count. Otherwise, it is true
     * only if a row was deleted.
     */
    @Override
    public boolean deleteMKey(int mKeyIndex) {
        if(mKeyIndex<0){
            return false;
        }
        try {
            boolean ret = false;
            DBUtils dbUtils = new DBUtils();
            int delresult = dbUtils.deleteBymKeyIndex(mKeyIndex);
            dbUtils.close();
            if (mIsSupportNewInterface) {
                Ddi.ddi_innerkey_open();
                ret = Ddi.ddi_innerkey_delete_key(0, mKeyIndex) == 0;
                Ddi.ddi_innerkey_close();
                return ret;
            }
            if (delresult>0){
                return true;
            }
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return false;
    }


    /**
     * Acts only in new-interface mode and returns false otherwise. If no row exists for mKeyIndex,
     * the getter call throws and the catch returns false. A null or unlisted type also returns
     * false.
     */
    @Override
    public boolean deleteWKey(int mKeyIndex, WorkKeyTypeEnum workKeyTypeEnum) {
        if(mKeyIndex<0){
            return false;
        }
        try {
            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(mKeyIndex);
            dbUtils.close();
            if (mIsSupportNewInterface) {
                Ddi.ddi_innerkey_open();
                boolean ret;
                if (WorkKeyTypeEnum.MACKEY == workKeyTypeEnum) {
                    ret = ( Ddi.ddi_innerkey_delete_key(1, keyBean.getTakRealIndex()) == 0);
                } else if (WorkKeyTypeEnum.TDKEY == workKeyTypeEnum) {
                    ret = ( Ddi.ddi_innerkey_delete_key(1, keyBean.getTdkRealIndex()) == 0);
                } else if (WorkKeyTypeEnum.ENCRYPTIONKEY == workKeyTypeEnum) {
                    ret = ( Ddi.ddi_innerkey_delete_key(1, keyBean.getTekRealIndex()) == 0);
                } else if (WorkKeyTypeEnum.PINKEY == workKeyTypeEnum){
                    ret = (Ddi.ddi_innerkey_delete_key(1, keyBean.getTpkRealIndex()) == 0);
                } else {
                    ret = false;
                }
                Ddi.ddi_innerkey_close();
                return ret;
            }
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return false;
    }


    /**
     * Internal keypad: a database row is enough. Failing that, in new-interface mode a master key
     * present in hardware is registered in the database and reported as existing.
     */
    @Override
    public boolean isKeyExist(int mKeyIndex) {
        if(mKeyIndex<0){
            return false;
        }
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                // Probes the external pad by DES-encrypting 16 zero bytes with the master key. A
                // non-null result is taken to mean the key exists.
                return mExternalPinPad.calcByMasterKey(mKeyIndex, new byte[16], 16, AlgorithmModeEnum.DES, CalcModeEnum.ENCRYPT) != null;
            } else {
                DBUtils dbUtils = new DBUtils();
                KeyBean keyBean = dbUtils.queryBymKeyIndex(mKeyIndex);
                if (keyBean != null) {
                    dbUtils.close();
                    return true;
                }
                if (!mIsSupportNewInterface) {
                    dbUtils.close();
                    return false;
                }
                Ddi.ddi_innerkey_open();
                int ret = Ddi.ddi_innerkey_ioctl_key_check(0, mKeyIndex);
                Ddi.ddi_innerkey_close();
                if (ret == 0) {
                    KeyBean keyBean_add = new KeyBean(mKeyIndex, mKeyIndex, 0);
                    dbUtils.addKey(keyBean_add);
                    dbUtils.close();
                    return true;
                }
                dbUtils.close();
            }
        }catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e){}
        return false;
    }



    @Override
    public byte[] setPinpadLayout(PinpadLayoutEntity entity) {
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return null;
            }

            if (entity == null) {
                return null;
            }

            // The native layout is 15 slots of 4 ints (left, top, right, bottom), so key slot n
            // starts at 4*n. Slot order is 1, 2, 3, Cancel, 4, 5, 6, Clear, 7, 8, 9, unused, 10,
            // unused, Confirm. For example, Key9 is slot 10 at offset 40. Every key getter used
            // here must return non-null, or the NullPointerException escapes; only
            // UnsatisfiedLinkError is caught.
            int[] keyArgs = new int[60];

            LogUtils.debug("setPinpadLayout===A");
            keyArgs[0] = entity.getKey1().left;
            keyArgs[0 + 1] = entity.getKey1().top;
            keyArgs[0 + 2] = entity.getKey1().right;
            keyArgs[0 + 3] = entity.getKey1().bottom;
            keyArgs[4] = entity.getKey2().left;
            keyArgs[4 + 1] = entity.getKey2().top;
            keyArgs[4 + 2] = entity.getKey2().right;
            keyArgs[4 + 3] = entity.getKey2().bottom;
            keyArgs[8] = entity.getKey3().left;
            keyArgs[8 + 1] = entity.getKey3().top;
            keyArgs[8 + 2] = entity.getKey3().right;
            keyArgs[8 + 3] = entity.getKey3().bottom;
            keyArgs[12] = entity.getKeyCancel().left;
            keyArgs[12 + 1] = entity.getKeyCancel().top;
            keyArgs[12 + 2] = entity.getKeyCancel().right;
            keyArgs[12 + 3] = entity.getKeyCancel().bottom;
            keyArgs[16] = entity.getKey4().left;
            keyArgs[16 + 1] = entity.getKey4().top;
            keyArgs[16 + 2] = entity.getKey4().right;
            keyArgs[16 + 3] = entity.getKey4().bottom;
            keyArgs[20] = entity.getKey5().left;
            keyArgs[20 + 1] = entity.getKey5().top;
            keyArgs[20 + 2] = entity.getKey5().right;
            keyArgs[20 + 3] = entity.getKey5().bottom;
            keyArgs[24] = entity.getKey6().left;
            keyArgs[24 + 1] = entity.getKey6().top;
            keyArgs[24 + 2] = entity.getKey6().right;
            keyArgs[24 + 3] = entity.getKey6().bottom;
            keyArgs[28] = entity.getKeyClear().left;
            keyArgs[28 + 1] = entity.getKeyClear().top;
            keyArgs[28 + 2] = entity.getKeyClear().right;
            keyArgs[28 + 3] = entity.getKeyClear().bottom;
            keyArgs[32] = entity.getKey7().left;
            keyArgs[32 + 1] = entity.getKey7().top;
            keyArgs[32 + 2] = entity.getKey7().right;
            keyArgs[32 + 3] = entity.getKey7().bottom;
            keyArgs[36] = entity.getKey8().left;
            keyArgs[36 + 1] = entity.getKey8().top;
            keyArgs[36 + 2] = entity.getKey8().right;
            keyArgs[36 + 3] = entity.getKey8().bottom;
            keyArgs[40] = entity.getKey9().left;
            keyArgs[40 + 1] = entity.getKey9().top;
            keyArgs[40 + 2] = entity.getKey9().right;
            keyArgs[40 + 3] = entity.getKey9().bottom;
            // Slot 11 has no key and is filled with -1 so the native layout keeps 15 slots; slot
            // 13 below is filled the same way.
            keyArgs[44] = -1;
            keyArgs[44 + 1] = -1;
            keyArgs[44 + 2] = -1;
            keyArgs[44 + 3] = -1;
            keyArgs[48] = entity.getKey10().left;
            keyArgs[48 + 1] = entity.getKey10().top;
            keyArgs[48 + 2] = entity.getKey10().right;
            keyArgs[48 + 3] = entity.getKey10().bottom;
            keyArgs[52] = -1;
            keyArgs[52 + 1] = -1;
            keyArgs[52 + 2] = -1;
            keyArgs[52 + 3] = -1;
            keyArgs[56] = entity.getKeyConfirm().left;
            keyArgs[56 + 1] = entity.getKeyConfirm().top;
            keyArgs[56 + 2] = entity.getKeyConfirm().right;
            keyArgs[56 + 3] = entity.getKeyConfirm().bottom;
            LogUtils.debug("setPinpadLayout===B");
            int ret = Ddi.ddi_enter_pinMode(2, keyArgs);

            if (ret != 0) {
                return null;
            }

            LogUtils.debug("setPinpadLayout===C");

            // The random mode is set only when a keyboard mode was chosen; otherwise the native
            // default stands. FIXED maps to 1, ACCESSIBILITY to 2 and anything else to 0. If the
            // native library lacks this call, the error is logged and the layout still completes.
            try {
                if (mKeyboardMode != null) {
                    switch (mKeyboardMode) {
                        case FIXED:
                            Ddi.ddi_pin_set_random_mode(1);
                            break;
                        case ACCESSIBILITY:
                            Ddi.ddi_pin_set_random_mode(2);
                            break;
                        default:
                            Ddi.ddi_pin_set_random_mode(0);
                            break;
                    }
                }
            } catch (NoSuchMethodError | UnsatisfiedLinkError e) {
                LogUtils.error("ddi_pin_set_random_mode error: {}", e);
            }
            LogUtils.debug("setPinpadLayout===D");
            byte[] pasBuffer = new byte[10];
            // The 10 bytes filled here are the method's only non-null result. Any earlier failure,
            // an EXTERNAL pad or a null entity yields null.
            if (Ddi.ddi_pin_getPinRandom(pasBuffer) != 0) {
                return null;
            }

            LogUtils.debug("setPinpadLayout===E");

            // This is set only after every native step succeeded. On a virtual pad, inputPin uses
            // it to choose Ddi key polling over the PinControl event path.
            mIsHaveSetPinpadLayout = true;

            return pasBuffer;
        } catch (UnsatisfiedLinkError error) {
            return null;
        }
    }


    @Override
    public byte[] setBlindPinPadLayout(PinpadLayoutEntity entity) {
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return null;
            }

            if (entity == null) {
                return null;
            }

            // The blind layout has no placeholder slots: 12 slots, 48 ints, in the order 1-9,
            // Clear, 10, Confirm. Cancel is optional and, when present, becomes a 13th slot at
            // offset 48, which switches the mode from 5 to 6.
            int[] keyArgs;
            if (entity.getKeyCancel() != null) {
                keyArgs = new int[52];
            } else {
                keyArgs = new int[48];
            }

            LogUtils.debug("setBlindPinPadLayout===A");
            keyArgs[0] = entity.getKey1().left;
            keyArgs[0 + 1] = entity.getKey1().top;
            keyArgs[0 + 2] = entity.getKey1().right;
            keyArgs[0 + 3] = entity.getKey1().bottom;
            keyArgs[4] = entity.getKey2().left;
            keyArgs[4 + 1] = entity.getKey2().top;
            keyArgs[4 + 2] = entity.getKey2().right;
            keyArgs[4 + 3] = entity.getKey2().bottom;
            keyArgs[8] = entity.getKey3().left;
            keyArgs[8 + 1] = entity.getKey3().top;
            keyArgs[8 + 2] = entity.getKey3().right;
            keyArgs[8 + 3] = entity.getKey3().bottom;
            keyArgs[12] = entity.getKey4().left;
            keyArgs[12 + 1] = entity.getKey4().top;
            keyArgs[12 + 2] = entity.getKey4().right;
            keyArgs[12 + 3] = entity.getKey4().bottom;
            keyArgs[16] = entity.getKey5().left;
            keyArgs[16 + 1] = entity.getKey5().top;
            keyArgs[16 + 2] = entity.getKey5().right;
            keyArgs[16 + 3] = entity.getKey5().bottom;
            keyArgs[20] = entity.getKey6().left;
            keyArgs[20 + 1] = entity.getKey6().top;
            keyArgs[20 + 2] = entity.getKey6().right;
            keyArgs[20 + 3] = entity.getKey6().bottom;
            keyArgs[24] = entity.getKey7().left;
            keyArgs[24 + 1] = entity.getKey7().top;
            keyArgs[24 + 2] = entity.getKey7().right;
            keyArgs[24 + 3] = entity.getKey7().bottom;
            keyArgs[28] = entity.getKey8().left;
            keyArgs[28 + 1] = entity.getKey8().top;
            keyArgs[28 + 2] = entity.getKey8().right;
            keyArgs[28 + 3] = entity.getKey8().bottom;
            keyArgs[32] = entity.getKey9().left;
            keyArgs[32 + 1] = entity.getKey9().top;
            keyArgs[32 + 2] = entity.getKey9().right;
            keyArgs[32 + 3] = entity.getKey9().bottom;
            keyArgs[36] = entity.getKeyClear().left;
            keyArgs[36 + 1] = entity.getKeyClear().top;
            keyArgs[36 + 2] = entity.getKeyClear().right;
            keyArgs[36 + 3] = entity.getKeyClear().bottom;
            keyArgs[40] = entity.getKey10().left;
            keyArgs[40 + 1] = entity.getKey10().top;
            keyArgs[40 + 2] = entity.getKey10().right;
            keyArgs[40 + 3] = entity.getKey10().bottom;
            keyArgs[44] = entity.getKeyConfirm().left;
            keyArgs[44 + 1] = entity.getKeyConfirm().top;
            keyArgs[44 + 2] = entity.getKeyConfirm().right;
            keyArgs[44 + 3] = entity.getKeyConfirm().bottom;

            int ret;

            if (entity.getKeyCancel() != null) {
                // 六按键模式
                keyArgs[48] = entity.getKeyCancel().left;
                keyArgs[48 + 1] = entity.getKeyCancel().top;
                keyArgs[48 + 2] = entity.getKeyCancel().right;
                keyArgs[48 + 3] = entity.getKeyCancel().bottom;
                ret = Ddi.ddi_enter_pinMode(6, keyArgs);

                LogUtils.debug("setBlindPinPadLayout--mode6 result:{}", ret);
            } else {
                // 五按键模式
                ret = Ddi.ddi_enter_pinMode(5, keyArgs);
                LogUtils.debug("setBlindPinPadLayout--mode5 result:{}", ret);
            }

            if (ret != 0) {
                return null;
            }

            LogUtils.debug("setBlindPinPadLayout===C");

            try {
                if (mKeyboardMode != null) {
                    switch (mKeyboardMode) {
                        case FIXED:
                            Ddi.ddi_pin_set_random_mode(1);
                            break;
                        case ACCESSIBILITY:
                            Ddi.ddi_pin_set_random_mode(2);
                            break;
                        default:
                            Ddi.ddi_pin_set_random_mode(0);
                            break;
                    }
                }
            } catch (NoSuchMethodError | UnsatisfiedLinkError e) {
                LogUtils.error("ddi_pin_set_random_mode error: {}", e);
            }
            LogUtils.debug("setBlindPinPadLayout===D");
            byte[] pasBuffer = new byte[10];
            if (Ddi.ddi_pin_getPinRandom(pasBuffer) != 0) {
                return null;
            }

            LogUtils.debug("setBlindPinPadLayout===E");

            mIsHaveSetPinpadLayout = true;

            return pasBuffer;
        } catch (UnsatisfiedLinkError error) {
            return null;
        }
    }


    @Override
    public void setBlindPinPadOnHoverListener(OnHoverListener listener) {
        onHoverListener = listener;
    }


    @Override
    public byte[] setManualInputCardNoLayout(PinpadLayoutEntity entity) {
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return null;
            }

            if (entity == null) {
                return null;
            }

            // Uses the same 15-slot layout as setPinpadLayout, so getKeyCancel must be non-null
            // here too.
            int[] keyArgs = new int[60];

            LogUtils.debug("setManualInputCardNoLayout===A");
            keyArgs[0] = entity.getKey1().left;
            keyArgs[0 + 1] = entity.getKey1().top;
            keyArgs[0 + 2] = entity.getKey1().right;
            keyArgs[0 + 3] = entity.getKey1().bottom;
            keyArgs[4] = entity.getKey2().left;
            keyArgs[4 + 1] = entity.getKey2().top;
            keyArgs[4 + 2] = entity.getKey2().right;
            keyArgs[4 + 3] = entity.getKey2().bottom;
            keyArgs[8] = entity.getKey3().left;
            keyArgs[8 + 1] = entity.getKey3().top;
            keyArgs[8 + 2] = entity.getKey3().right;
            keyArgs[8 + 3] = entity.getKey3().bottom;
            keyArgs[12] = entity.getKeyCancel().left;
            keyArgs[12 + 1] = entity.getKeyCancel().top;
            keyArgs[12 + 2] = entity.getKeyCancel().right;
            keyArgs[12 + 3] = entity.getKeyCancel().bottom;
            keyArgs[16] = entity.getKey4().left;
            keyArgs[16 + 1] = entity.getKey4().top;
            keyArgs[16 + 2] = entity.getKey4().right;
            keyArgs[16 + 3] = entity.getKey4().bottom;
            keyArgs[20] = entity.getKey5().left;
            keyArgs[20 + 1] = entity.getKey5().top;
            keyArgs[20 + 2] = entity.getKey5().right;
            keyArgs[20 + 3] = entity.getKey5().bottom;
            keyArgs[24] = entity.getKey6().left;
            keyArgs[24 + 1] = entity.getKey6().top;
            keyArgs[24 + 2] = entity.getKey6().right;
            keyArgs[24 + 3] = entity.getKey6().bottom;
            keyArgs[28] = entity.getKeyClear().left;
            keyArgs[28 + 1] = entity.getKeyClear().top;
            keyArgs[28 + 2] = entity.getKeyClear().right;
            keyArgs[28 + 3] = entity.getKeyClear().bottom;
            keyArgs[32] = entity.getKey7().left;
            keyArgs[32 + 1] = entity.getKey7().top;
            keyArgs[32 + 2] = entity.getKey7().right;
            keyArgs[32 + 3] = entity.getKey7().bottom;
            keyArgs[36] = entity.getKey8().left;
            keyArgs[36 + 1] = entity.getKey8().top;
            keyArgs[36 + 2] = entity.getKey8().right;
            keyArgs[36 + 3] = entity.getKey8().bottom;
            keyArgs[40] = entity.getKey9().left;
            keyArgs[40 + 1] = entity.getKey9().top;
            keyArgs[40 + 2] = entity.getKey9().right;
            keyArgs[40 + 3] = entity.getKey9().bottom;
            keyArgs[44] = -1;
            keyArgs[44 + 1] = -1;
            keyArgs[44 + 2] = -1;
            keyArgs[44 + 3] = -1;
            keyArgs[48] = entity.getKey10().left;
            keyArgs[48 + 1] = entity.getKey10().top;
            keyArgs[48 + 2] = entity.getKey10().right;
            keyArgs[48 + 3] = entity.getKey10().bottom;
            keyArgs[52] = -1;
            keyArgs[52 + 1] = -1;
            keyArgs[52 + 2] = -1;
            keyArgs[52 + 3] = -1;
            keyArgs[56] = entity.getKeyConfirm().left;
            keyArgs[56 + 1] = entity.getKeyConfirm().top;
            keyArgs[56 + 2] = entity.getKeyConfirm().right;
            keyArgs[56 + 3] = entity.getKeyConfirm().bottom;
            LogUtils.debug("setManualInputCardNoLayout===B");

            // The mode number follows manualEntryTypeEnum, which defaults to CARD_NUMBER and so
            // gives 8 unless expiry date (10) or CVV (9) was selected.
            int type = 8;
            if (manualEntryTypeEnum == P2PEManualEntryTypeEnum.EXPIRE_DATE) {
                // 有效期
                type = 10;
            } else if (manualEntryTypeEnum == P2PEManualEntryTypeEnum.CVV) {
                // CVV
                type = 9;
            }
            LogUtils.debug("setManualInputCardNoLayout===B type:{}", type);
            int ret = Ddi.ddi_enter_pinMode(type, keyArgs);

            if (ret != 0) {
                return null;
            }

            LogUtils.debug("setManualInputCardNoLayout===C");

            try {
                if (mKeyboardMode != null) {
                    switch (mKeyboardMode) {
                        case FIXED:
                            Ddi.ddi_pin_set_random_mode(1);
                            break;
                        case ACCESSIBILITY:
                            Ddi.ddi_pin_set_random_mode(2);
                            break;
                        default:
                            Ddi.ddi_pin_set_random_mode(0);
                            break;
                    }
                }
            } catch (NoSuchMethodError | UnsatisfiedLinkError e) {
                LogUtils.error("ddi_pin_set_random_mode error: {}", e);
            }
            LogUtils.debug("setManualInputCardNoLayout===D");
            byte[] pasBuffer = new byte[10];
            if (Ddi.ddi_pin_getPinRandom(pasBuffer) != 0) {
                return null;
            }

            LogUtils.debug("setManualInputCardNoLayout===E");

            mIsHaveSetPinpadLayout = true;

            return pasBuffer;
        } catch (UnsatisfiedLinkError error) {
            return null;
        }
    }


    /**
     * Called from the Timer thread. The SoundManager is created lazily, and only when
     * Model.isWithoutBeeper() is true; otherwise it stays null and this method makes no sound.
     */
    private void beep() {
        synchronized (this) {
            if (mSoundManager == null && Model.isWithoutBeeper()) {
                mSoundManager = new SoundManager();
            }
        }

        if (mSoundManager != null) {
            mSoundManager.beep(40);
        }
    }


    private int inputPin(final int[] pinLens, final int timeout, final OnInputPinListener listener) {
        try {
            LogUtils.debug("call inputPin, timeout:{}", timeout);

            Arrays.sort(pinLens);

            // Arrays.sort above reorders the caller's array in place, so the last element is the
            // longest allowed length. Lengths over 12 or a null listener return -2 without any
            // result callback. An empty array still reads element 0 and throws; the catch below
            // turns that into -1 plus a -7999 result.
            if (pinLens[Math.max(0, pinLens.length - 1)] > 12 || listener == null) {
                doOnFinishGetPinPress();
                return -2;
            }

            // A second call while input is running returns -1 and leaves the running session and
            // its listener untouched.
            if (isInputting()) {
                return -1;
            }

            mOnInputPinListener = listener;

            doOnStartGetPinPress(pinLens, timeout);

            mTimer = new Timer();

            TimerTask task;

            // Ddi key polling is used on a non-virtual pad, or on a virtual pad once a layout was
            // set. Otherwise input is read from mPinControl events, which must already be
            // assigned.
            if (!Model.isVirtualPinPad() || mIsHaveSetPinpadLayout) {

                task = new TimerTask() {

                    int ret;
                    byte[] keyCode = new byte[2];

                    @Override
                    public void run() {
                        // keyCode is reused across ticks, so it is zeroed before each poll.
                        Arrays.fill(keyCode, (byte) 0);
                        ret = Ddi.ddi_pin_input_press(keyCode);
                        LogUtils.debug("ddi_pin_input_press ret:{}", ret);
                        switch (ret) {
                            // 有按下按键
                            case 0:
                                beep();
                                switch (keyCode[0]) {
                                    // 取消
                                    case 24:
                                        doOnFinishGetPinPress();
                                        listener.onInputResult(-7004);
                                        return;
                                    // 确认
                                    case 13:
                                        // Confirm ends input only when the buffer length equals
                                        // one of the allowed lengths; otherwise it is ignored and
                                        // polling continues. For example, with {0, 4, 6},
                                        // confirming at 0 keys reports -7003, at 4 or 6 reports 0,
                                        // and at 5 does nothing.
                                        for (int len : pinLens) {
                                            if (len == mBuffer.toByteArray().length) {
                                                doOnFinishGetPinPress();
                                                listener.onInputResult(mBuffer.toByteArray().length > 0 ? 0 : -7003);
                                                return;
                                            }
                                        }
                                        break;
                                    // 退格
                                    case -2:
                                        // In BACKSPACE mode one key is removed and 8 is reported;
                                        // any other clear mode, including null, empties the buffer
                                        // and reports -2.
                                        if (PinKeyboardClearModeEnum.BACKSPACE.equals(mClearMode)) {
                                            mBuffer.backspace();
                                            listener.onSendKey((byte) 8);
                                        } else {
                                            mBuffer.reset();
                                            listener.onSendKey((byte) -2);
                                        }
                                        break;
                                    default:
                                        // Each key byte from the native layer is appended as-is,
                                        // so the buffer length counts key presses.
                                        mBuffer.write(keyCode[0]);
                                        listener.onSendKey(keyCode[0]);
                                        break;
                                }
                                break;
                            // This native result beeps and ends with the same -7004 result as the
                            // cancel key.
                            case -5:
                                beep();
                                doOnFinishGetPinPress();
                                listener.onInputResult(-7004);
                                break;
                            case -2:
                            case 1:
                                doOnFinishGetPinPress();
                                listener.onInputResult(-7009);
                                break;
                            // A hover report does not end input. It reaches the blind-key listener
                            // only if one was set through setBlindPinPadOnHoverListener.
                            case -100:
                                // 盲键悬浮
                                LogUtils.debug("Current OnHoverListener:{} keyCode:{}", onHoverListener, keyCode[0]);
                                if (onHoverListener != null) {
                                    onHoverListener.onHoverKey(keyCode[0]);
                                }
                                break;
                            // This result is skipped so polling continues on the next tick.
                            case -3:
                                break;
                            default:
                                doOnFinishGetPinPress();
                                listener.onInputResult(-7999);
                                break;
                        }
                    }
                };
            } else {
                task = new TimerTask() {
                    int[] evt_id = new int[1];
                    int[] buf_len = new int[1];
                    byte[] m_evt_buf = new byte[1024];

                    int rc;

                    @Override
                    public void run() {
                        // Only a positive return carries an event; zero or negative leaves the
                        // session running for the next tick.
                        if ((rc = mPinControl.get_next_event(evt_id, buf_len, m_evt_buf)) > 0) {
                            switch (evt_id[0]) {
                                // 确认
                                case 3:
                                case 2:
                                    beep();
                                    if (pinLens == null) {
                                        // Every path that ends input here calls exit_check and
                                        // hide_surface before doOnFinishGetPinPress and the result
                                        // callback.
                                        mPinControl.exit_check();
                                        mPinControl.hide_surface();
                                        doOnFinishGetPinPress();
                                        listener.onInputResult(mBuffer.toByteArray().length > 0 ? 0 : -7003);
                                        return;
                                    }
                                    for (int len : pinLens) {
                                        if (len == mBuffer.toByteArray().length) {
                                            mPinControl.exit_check();
                                            mPinControl.hide_surface();
                                            LogUtils.debug("上报确认按键");
                                            doOnFinishGetPinPress();
                                            listener.onInputResult(mBuffer.toByteArray().length > 0 ? 0 : -7003);
                                            return;
                                        }
                                    }
                                    break;
                                // 取消
                                case 1:
                                    beep();
                                    mPinControl.exit_check();
                                    mPinControl.hide_surface();
                                    doOnFinishGetPinPress();
                                    listener.onInputResult(-7004);
                                    break;
                                // 星号或清除
                                case 4:
                                case 5:
                                    beep();
                                    if (evt_id[0] == 4) {
                                        // The virtual path stores '*' for each key and never a
                                        // digit; the buffer length is what is checked on confirm.
                                        mBuffer.write((byte) '*');
                                        // With VISIBLE masking, the drawn asterisk count is
                                        // refreshed after every buffer change.
                                        if (PinKeyboardPinMaskModeEnum.VISIBLE.equals(mMaskMode)) {
                                            mPinControl.display_asterisk(mBuffer.toByteArray().length);
                                        }
                                        listener.onSendKey((byte) '*');
                                    } else {
                                        if (PinKeyboardClearModeEnum.BACKSPACE.equals(mClearMode)) {
                                            mBuffer.backspace();
                                            if (PinKeyboardPinMaskModeEnum.VISIBLE.equals(mMaskMode)) {
                                                mPinControl.display_asterisk(mBuffer.toByteArray().length);
                                            }
                                            listener.onSendKey((byte) 8);
                                        } else {
                                            mBuffer.reset();
                                            if (PinKeyboardPinMaskModeEnum.VISIBLE.equals(mMaskMode)) {
                                                mPinControl.display_asterisk(mBuffer.toByteArray().length);
                                            }
                                            listener.onSendKey((byte) -2);
                                        }
                                    }
                                    break;
                                case 6:
                                    mPinControl.exit_check();
                                    mPinControl.hide_surface();
                                    doOnFinishGetPinPress();
                                    listener.onInputResult(-7009);
                                    break;
                                // 其它事件
                                default:
                                    mPinControl.exit_check();
                                    mPinControl.hide_surface();
                                    doOnFinishGetPinPress();
                                    listener.onInputResult(-7999);
                                    break;
                            }
                        }
                    }
                };
            }
            // The task runs immediately and then every 200 ms on the Timer thread, so all listener
            // callbacks arrive on that thread.
            mTimer.schedule(task, 0, 200);
            return 0;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            doOnFinishGetPinPress();
            if (listener != null) {
                listener.onInputResult(-7999);
            }
            return -1;
        }
    }



    /**
     * PIN entry with the PAN given as ASCII digits of at least 13 bytes. Returns -2 for bad
     * arguments, -1 if a call throws, otherwise the result of inputPin. The pin block arrives
     * later through the listener.
     */
    @Override
    public int inputOnlinePin(int[] pinLen, int timeout, byte[] panBlock, int mKeyIdx, PinAlgorithmModeEnum pinAlgorithmModeEnum, OnPinPadInputListener listener)
    {
        try{
            if (panBlock == null ||  panBlock.length < 13  || pinLen == null || pinLen.length == 0 || timeout < 0 || mKeyIdx < 0 || pinAlgorithmModeEnum == null || listener == null)
            {
                LogUtils.error("panBlock error");
                doOnFinishGetPinPress();
                return -2;
            }

            return inputPin(pinLen, timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode)
                {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0)
                    {
                        // Default 8-byte block. SM4, AES and AES DUKPT replace it with 16 bytes.
                        byte[] pinblock = new byte[8];
                        DBUtils dbUtils = new DBUtils();
                        KeyBean tpk = dbUtils.queryBymKeyIndex(mKeyIdx);
                        dbUtils.close();
                        int ret = -7001;
                        // DUKPT keys are not looked up in the key database, so DUKPT goes ahead
                        // without a stored TPK. tpkIdx then stays 0.
                        if (tpk != null || AlgorithmModeEnum.DUKPT.equals(mAlgMode))
                        {
                            int tpkIdx = 0;
                            if (tpk != null) {
                                tpkIdx = tpk.getTpkRealIndex();
                                LogUtils.debug("tpkIdx {}", tpkIdx);
                            }

                            byte[] pan = new byte[8];
                            if(panBlock != null){
                                LogUtils.debug("panBlock {}", ByteUtils.byteArray2HexString(panBlock));
                                String panStr = ByteUtils.asciiByteArray2String(panBlock);
                                // Keeps the 12 digits before the last character, which is dropped
                                // as the check digit, and packs them into pan[2..7], leaving
                                // pan[0..1] zero. For "4111111111111111" the substring is
                                // "111111111111", and pan becomes 00 00 11 11 11 11 11 11. The
                                // input must be ASCII hex digits.
                                byte[] panbyte = ByteUtils.hexString2ByteArray(panStr.substring(panStr.length()-13, panStr.length()-1));
                                System.arraycopy(panbyte, 0, pan, 2, 6);
                                LogUtils.debug("pan {}", ByteUtils.byteArray2HexString(pan));
                            }

                            ret= -1;
                            // Without the new interface only DES is handled. Any other mode leaves
                            // ret at -1, which reaches the listener as -7999.
                            if(!mIsSupportNewInterface) {
                                switch (mAlgMode) {
                                    case DES:
                                        ret = Ddi.ddi_pin_getonlinepinblock(0, tpkIdx, 8, pan, pinblock);
                                        break;
                                    default:
                                        break;
                                }
                            }else{
                                int[] pinbloclen = new int[1];
                                Ddi.ddi_innerkey_open();
                                switch (mAlgMode){
                                    case DES:
                                        ret = Ddi.ddi_innerkey_get_pinblock_encrypt(
                                                (byte) 0,
                                                tpkIdx,
                                                (byte) 0,
                                                mIv,
                                                8,
                                                pan,
                                                pinbloclen,
                                                pinblock);
                                        break;
                                    case SM4:
                                        byte[] temp = new byte[16];
                                        pinblock = new byte[16];
                                        // SM4 works on a 16-byte block. The 8-byte PAN block goes
                                        // in the upper half and the first 8 bytes stay zero.
                                        System.arraycopy(pan,0, temp, 8, 8);
                                        ret = Ddi.ddi_innerkey_get_pinblock_encrypt(
                                                (byte) 3,
                                                tpkIdx,
                                                (byte) 0,
                                                mIv,
                                                16,
                                                temp,
                                                pinbloclen,
                                                pinblock);
                                        break;
                                    case DUKPT:
                                        int dukptIndex = 0;
                                        int dukptMode = 0;
                                        dukptIndex = mKeyIdx;
                                        // Indexes from 10 upward address the second DUKPT key group
                                        if (dukptIndex < 10){
                                            // Index 12, for example, becomes mode 1, index 2.
                                            dukptMode = 0;
                                        } else {
                                            dukptMode = 1;
                                            dukptIndex = dukptIndex - 10;
                                        }

                                        // AES DUKPT needs a key type set first. Without one, ret
                                        // stays -1 and the listener gets -7999.
                                        if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                                            if (dukptAESGenerateKeyTypeEnum != null) {
                                                pinblock = new byte[16];
                                                ret = DukptUtils.dukptCalculatePin(dukptMode, dukptIndex, pinAlgorithmModeEnum, dukptAESGenerateKeyTypeEnum, DukptAlgorithmModeEnum.AES, pan, pinblock);
                                            } else {
                                                LogUtils.error("dukptAESGenerateKeyTypeEnum is null");
                                            }
                                        } else {
                                            // The DES DUKPT call takes only the 6 packed PAN
                                            // bytes, without the two leading zero bytes used in
                                            // the pan block above.
                                            byte[] tempPan = new byte[6];
                                            if (panBlock != null) {
                                                LogUtils.debug("panBlock {}", ByteUtils.byteArray2HexString(panBlock));
                                                String panStr = ByteUtils.asciiByteArray2String(panBlock);
                                                byte[] panbyte = ByteUtils.hexString2ByteArray(panStr.substring(panStr.length() - 13, panStr.length() - 1));
                                                System.arraycopy(panbyte, 0, tempPan, 0, 6);
                                                LogUtils.debug("pan {}", ByteUtils.byteArray2HexString(tempPan));
                                            }
                                            Ddi.ddi_dukpt_open();
                                            ret = Ddi.ddi_dukpt_get_pin((byte) dukptMode, dukptIndex, 0, tempPan, pinblock);
                                            Ddi.ddi_dukpt_close();
                                        }
                                        break;
                                        default:
                                            break;
                                }
                                // Closed on every new-interface path, after the DUKPT branches as
                                // well.
                                Ddi.ddi_innerkey_close();
                            }
                            LogUtils.debug("ddi_pin_getonlinepinblock return {}", ret);
                            LogUtils.debug("pinblock {}", ByteUtils.byteArray2HexString(pinblock));
                        } else {
                            LogUtils.error("没有tpk密钥");
                            ret = -7001;
                        }
                        // Input is cancelled on every path once entry has finished, before the
                        // listener hears the result.
                        LogUtils.debug("ddi_pin_input_cancel result:{}",Ddi.ddi_pin_input_cancel());
                        // Only three codes reach the listener: 0 with the computed block, -7001
                        // when no key was found, and -7999 for any other failure. Every failure
                        // delivers 8 zero bytes.
                        if (ret == 0) {
                            listener.onInputResult(0, pinblock);
                        }else if (ret == -7001) {
                            listener.onInputResult(-7001, new byte[8]);
                        } else {
                            listener.onInputResult(-7999, new byte[8]);
                        }
                    } else {
                        Ddi.ddi_pin_input_cancel();
                        listener.onInputResult(retCode, new byte[8]);
                    }
                }

                @Override
                public void onSendKey(byte key) {
                    listener.onSendKey(key);
                }
            });
        }catch (Exception e){
            return -1;
        }catch(NoSuchMethodError error){
            return -1;
        }catch(UnsatisfiedLinkError error){
            return -1;
        }
    }


    /**
     * PIN entry with the card number as a String. Codes match the byte-array overload, plus -2
     * when formats 0, 3 or 4 get no card number.
     */
    @Override
    public int inputOnlinePin(int[] pinLen, int timeout, String cardNumber, int mKeyIdx, PinAlgorithmModeEnum pinAlgorithmModeEnum, OnPinPadInputListener listener)
    {

        try{
            if (pinLen == null || pinLen.length == 0 || timeout < 0 || mKeyIdx < 0 || pinAlgorithmModeEnum == null || listener == null)
            {
                LogUtils.error("inputOnlinePin parameters error");
                doOnFinishGetPinPress();
                return -2;
            }

            // ISO 9564 formats 0, 3 and 4 mix the PAN into the block, so they cannot run without a
            // card number. Formats 1 and 2 can.
            if( (pinAlgorithmModeEnum == PinAlgorithmModeEnum.ISO9564FMT0 ||pinAlgorithmModeEnum == PinAlgorithmModeEnum.ISO9564FMT3 ||pinAlgorithmModeEnum == PinAlgorithmModeEnum.ISO9564FMT4) && TextUtils.isEmpty(cardNumber)){
                LogUtils.error("CardNumber need non-null");
                return -2;
            }

            return inputPin(pinLen, timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode)
                {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0)
                    {
                        byte[] pinblock = new byte[8];
                        DBUtils dbUtils = new DBUtils();
                        KeyBean tpk = dbUtils.queryBymKeyIndex(mKeyIdx);
                        dbUtils.close();
                        int ret = -7001;
                        if (tpk != null || AlgorithmModeEnum.DUKPT.equals(mAlgMode))
                        {
                            int tpkIdx = 0;
                            if (tpk != null) {
                                tpkIdx = tpk.getTpkRealIndex();
                                LogUtils.debug("tpkIdx {}", tpkIdx);
                            }


                            byte[] pan = new byte[8];
                            // getBytes uses the platform default charset. It matches ASCII for
                            // digits.
                            byte[] panBlock = cardNumber == null ? new byte[0] : cardNumber.getBytes();
                            LogUtils.debug("panBlock {}", ByteUtils.byteArray2HexString(panBlock));
                            String panStr = ByteUtils.asciiByteArray2String(panBlock);
                            // Same PAN folding as the byte-array overload. A card number shorter
                            // than 13 characters, which formats 1 and 2 allow, leaves the PAN
                            // field zero.
                            if (panBlock.length >= 13) {
                                byte[] panbyte = ByteUtils.hexString2ByteArray(panStr.substring(panStr.length()-13, panStr.length()-1));
                                System.arraycopy(panbyte, 0, pan, 2, 6);
                            }
                            LogUtils.debug("pan {}", ByteUtils.byteArray2HexString(pan));

                            ret= -1;
                            if(!mIsSupportNewInterface) {
                                switch (mAlgMode) {
                                    case DES:
                                        ret = Ddi.ddi_pin_getonlinepinblock(0, tpkIdx, 8, pan, pinblock);
                                        break;
                                    default:
                                        break;
                                }
                            }else{
                                Ddi.ddi_innerkey_open();
                                switch (mAlgMode){
                                    case DES:
                                    case SM4:
                                    case AES:
                                        // Block size is 16 bytes for SM4 and AES and for format 4,
                                        // which is AES-based; otherwise it stays 8.
                                        if(mAlgMode == AlgorithmModeEnum.SM4 ||mAlgMode == AlgorithmModeEnum.AES ){
                                            pinblock = new byte[16];
                                        }
                                        if(pinAlgorithmModeEnum == PinAlgorithmModeEnum.ISO9564FMT4){
                                            pinblock = new byte[16];
                                        }
                                        // Master key index 0 is always passed; only the TPK index
                                        // varies.
                                        ret = calculatePinBlock(mAlgMode, pinAlgorithmModeEnum, 0, tpkIdx, cardNumber, pinblock);
                                        break;
                                    case DUKPT:
                                        int dukptIndex = 0;
                                        int keyType = 0;
                                        dukptIndex = mKeyIdx;
                                        // Indexes from 10 upward address the second DUKPT key group
                                        if (dukptIndex < 10){
                                            // Index 12, for example, becomes key type 1, index 2.
                                            keyType = 0;
                                        } else {
                                            keyType = 1;
                                            dukptIndex = dukptIndex - 10;
                                        }
                                        if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                                            if (dukptAESGenerateKeyTypeEnum != null) {
                                                pinblock = new byte[16];
                                                // Unlike the DES branch below, AES DUKPT gets the
                                                // raw card-number bytes instead of the 8-byte folded
                                                // PAN block.
                                                ret = DukptUtils.dukptCalculatePin(keyType, dukptIndex, pinAlgorithmModeEnum, dukptAESGenerateKeyTypeEnum, DukptAlgorithmModeEnum.AES, panBlock, pinblock);
                                            } else {
                                                LogUtils.error("dukptAESGenerateKeyTypeEnum is null");
                                            }
                                        } else {
                                            ret = DukptUtils.dukptCalculatePin(keyType, dukptIndex, pinAlgorithmModeEnum, desDukptKeyType(), DukptAlgorithmModeEnum.DES, pan, pinblock);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                Ddi.ddi_innerkey_close();
                            }
                            LogUtils.debug("ddi_pin_getonlinepinblock return {}", ret);
                            LogUtils.debug("pinblock {}", ByteUtils.byteArray2HexString(pinblock));
                        } else {
                            LogUtils.error("没有tpk密钥");
                            ret = -7001;
                        }
                        LogUtils.debug("ddi_pin_input_cancel result:{}",Ddi.ddi_pin_input_cancel());
                        if (ret == 0) {
                            listener.onInputResult(0, pinblock);
                        }else if (ret == -7001) {
                            listener.onInputResult(-7001, new byte[8]);
                        } else {
                            listener.onInputResult(-7999, new byte[8]);
                        }
                    } else {
                        Ddi.ddi_pin_input_cancel();
                        listener.onInputResult(retCode, new byte[8]);
                    }
                }

                @Override
                public void onSendKey(byte key) {
                    listener.onSendKey(key);
                }
            });
        }catch (Exception e){
            return -1;
        }catch(NoSuchMethodError error){
            return -1;
        }catch(UnsatisfiedLinkError error){
            return -1;
        }
    }


    /**
     * Opens the pin pad device, builds the option word from algorithm and PIN format, asks for the
     * block with the card number, then closes the device. Returns -7010 if the device will not
     * open and -2 for DUKPT or any other mode not listed below.
     */
    private int calculatePinBlock(AlgorithmModeEnum algoMode, PinAlgorithmModeEnum pinAlgorithmModeEnum, int mkeyIdx, int wKeyIdx, String panBlock, byte[] pinBlock) {
        LogUtils.debug("calculatePinBlock AlgorithmMode:{} PinMode:{} keyIndex:{}", algoMode, pinAlgorithmModeEnum, wKeyIdx);
        LogUtils.debug("calculatePinBlock cardNumber:{}", panBlock);

        int devType = 0;
        int[] deviceIndex = new int[10];
        int ret = Ddi.ddi_pinpad_opendevice(devType, deviceIndex);
        LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
        if(ret != 0){
            return -7010;
        }

        // Algorithm goes in the low bits, PIN block format in bits 8 to 11
        int encOption = 0;
        switch(algoMode){
            case DES:
                encOption = 0;
                break;
            case SM4:
                encOption = 3;
                break;
            case AES:
                encOption = 4;
                break;
            default:
                return -2;
        }

        int pinFormat = 0;
        if(pinAlgorithmModeEnum != null){
            switch(pinAlgorithmModeEnum)
            {
                case ISO9564FMT1:
                    pinFormat = 256;
                    break;
                case ISO9564FMT2:
                    pinFormat = 512;
                    break;
                case ISO9564FMT3:
                    pinFormat = 768;
                    break;
                case ISO9564FMT4:
                    pinFormat = 1024;
                    break;
                default:
                    break;
            }
        }

        // The algorithm and format codes never overlap, so OR joins them. AES with format 4 gives
        // 4 | 1024 = 0x404. Format 0 and any unlisted format both leave the format bits at zero.
        encOption |= (pinFormat);

        int[] pinBlockLen = new int[1];
        // Carries the size of the caller's buffer, 8 or 16, to the native call.
        pinBlockLen[0] = pinBlock.length;

        // The card number is passed as its ASCII bytes, not as the folded PAN block.
        byte[] panByte = panBlock == null ? new byte[0] : panBlock.getBytes();

        ret = GeneralDdi.ddi_pinpad_getpinblock(
                deviceIndex[0],
                encOption| 0x80000000,
                mkeyIdx,
                wKeyIdx,
                panByte.length,
                panByte,
                pinBlockLen,
                pinBlock);
        LogUtils.debug("ddi_pinpad_getpinblock ret:{}", ret);

        Ddi.ddi_pinpad_closedevice(devType,deviceIndex);
        return ret;
    }



    /**
     * Same as calculatePinBlock, but sends no PAN, with length 0 and a null buffer. Exceptions and
     * NoSuchMethodError from the native call give -1.
     */
    private int calculatePinBlockP2PE(AlgorithmModeEnum algoMode, PinAlgorithmModeEnum pinAlgorithmModeEnum, int mkeyIdx, int wKeyIdx, byte[] pinBlock) {
        LogUtils.debug("calculatePinBlock AlgorithmMode:{} PinMode:{} keyIndex:{}", algoMode, pinAlgorithmModeEnum, wKeyIdx);
        int devType = 0;
        int[] deviceIndex = new int[10];
        int ret = Ddi.ddi_pinpad_opendevice(devType, deviceIndex);
        LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
        if(ret != 0){
            return -7010;
        }

        // Algorithm goes in the low bits, PIN block format in bits 8 to 11
        int encOption = 0;
        switch(algoMode){
            case DES:
                encOption = 0;
                break;
            case SM4:
                encOption = 3;
                break;
            case AES:
                encOption = 4;
                break;
            default:
                return -2;
        }

        int pinFormat = 0;
        if(pinAlgorithmModeEnum != null){
            switch(pinAlgorithmModeEnum)
            {
                case ISO9564FMT1:
                    pinFormat = 256;
                    break;
                case ISO9564FMT2:
                    pinFormat = 512;
                    break;
                case ISO9564FMT3:
                    pinFormat = 768;
                    break;
                case ISO9564FMT4:
                    pinFormat = 1024;
                    break;
                default:
                    break;
            }
        }

        encOption |= (pinFormat);

        int[] pinBlockLen = new int[1];
        pinBlockLen[0] = pinBlock.length;
        try{
            ret = Ddi.ddi_pinpad_getpinblock(
                    deviceIndex[0],
                    encOption| 0x80000000,
                    mkeyIdx,
                    wKeyIdx,
                    0,
                    null,
                    pinBlockLen,
                    pinBlock);
        }catch (Exception e){
            ret = -1;
        }catch (NoSuchMethodError error){
            ret = -1;
        }
        LogUtils.debug("ddi_pinpad_getpinblock ret:{}", ret);
        Ddi.ddi_pinpad_closedevice(devType,deviceIndex);
        return ret;
    }


    /**
     * Values outside 30 to 120 seconds are clamped, not rejected.
     */
    public int resetInputPinTimeout(int timeout) {
        LogUtils.debug("resetInputPinTimeout seconds:{}", timeout);
        // Keep the timeout within 30 to 120 seconds
        if (timeout < 30 ) {
            timeout = 30;
        }
        if(timeout > 120) {
            timeout = 120;
        }

        int ret = new GeneralDdi().ddi_set_pin_time_out(timeout);
        LogUtils.debug("resetInputPinTimeout ret:{}", ret);
        return ret;
    }


    /**
     * PIN entry with no PAN, for P2PE. Returns -2 for bad arguments and -1 if a call throws. The
     * block arrives through the listener.
     */
    @Override
    public int inputOnlinePinP2PE(int[] pinLen, int timeout, int mKeyIdx, PinAlgorithmModeEnum pinAlgorithmModeEnum, OnPinPadInputListener listener)
    {
        try{
            // P2PE needs no card number, so no format check follows.
            if (pinLen == null || pinLen.length == 0 || timeout < 0 || mKeyIdx < 0 || pinAlgorithmModeEnum == null || listener == null)
            {
                LogUtils.error("inputOnlinePin parameters error");
                doOnFinishGetPinPress();
                return -2;
            }

            return inputPin(pinLen, timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode)
                {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0)
                    {
                        byte[] pinblock = new byte[8];
                        DBUtils dbUtils = new DBUtils();
                        KeyBean tpk = dbUtils.queryBymKeyIndex(mKeyIdx);
                        dbUtils.close();
                        int ret = -7001;
                        if (tpk != null || AlgorithmModeEnum.DUKPT.equals(mAlgMode))
                        {
                            int tpkIdx = 0;
                            if (tpk != null) {
                                tpkIdx = tpk.getTpkRealIndex();
                                LogUtils.debug("tpkIdx {}", tpkIdx);
                            }
                            ret= -1;
                            // The inner key module is opened for every mode, including DUKPT, and
                            // closed after the switch.
                            Ddi.ddi_innerkey_open();
                            switch (mAlgMode){
                                case DES:
                                case SM4:
                                case AES:
                                    // Block size is 16 bytes for SM4 and AES and for format 4;
                                    // otherwise it stays 8.
                                    if(mAlgMode == AlgorithmModeEnum.SM4 ||mAlgMode == AlgorithmModeEnum.AES ){
                                        pinblock = new byte[16];
                                    }
                                    if(pinAlgorithmModeEnum == PinAlgorithmModeEnum.ISO9564FMT4){
                                        pinblock = new byte[16];
                                    }
                                    ret = calculatePinBlockP2PE(mAlgMode, pinAlgorithmModeEnum, 0, tpkIdx, pinblock);
                                    break;
                                case DUKPT:
                                    int dukptIndex = 0;
                                    int keyType = 0;
                                    dukptIndex = mKeyIdx;
                                    // Indexes from 10 upward address the second DUKPT key group
                                    if (dukptIndex < 10){
                                        // Index 12, for example, becomes key type 1, index 2.
                                        keyType = 0;
                                    } else {
                                        keyType = 1;
                                        dukptIndex = dukptIndex - 10;
                                    }
                                    // AES DUKPT needs a key type set first. Without one, ret stays
                                    // -1 and the listener gets -7999.
                                    if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                                        if (dukptAESGenerateKeyTypeEnum != null) {
                                            pinblock = new byte[16];
                                            ret = DukptUtils.dukptCalculatePinP2PE(keyType, dukptIndex, pinAlgorithmModeEnum, dukptAESGenerateKeyTypeEnum, DukptAlgorithmModeEnum.AES, pinblock);
                                        } else {
                                            LogUtils.error("dukptAESGenerateKeyTypeEnum is null");
                                        }
                                    } else {
                                        ret = DukptUtils.dukptCalculatePinP2PE(keyType, dukptIndex, pinAlgorithmModeEnum, desDukptKeyType(), DukptAlgorithmModeEnum.DES, pinblock);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            Ddi.ddi_innerkey_close();

                            LogUtils.debug("ddi_pin_getonlinepinblock return {}", ret);
                            LogUtils.debug("pinblock {}", ByteUtils.byteArray2HexString(pinblock));
                        } else {
                            LogUtils.error("没有tpk密钥");
                            ret = -7001;
                        }
                        LogUtils.debug("ddi_pin_input_cancel result:{}",Ddi.ddi_pin_input_cancel());
                        if (ret == 0) {
                            listener.onInputResult(0, pinblock);
                        }else if (ret == -7001) {
                            listener.onInputResult(-7001, new byte[8]);
                        } else {
                            listener.onInputResult(-7999, new byte[8]);
                        }
                    } else {
                        Ddi.ddi_pin_input_cancel();
                        listener.onInputResult(retCode, new byte[8]);
                    }
                }

                @Override
                public void onSendKey(byte key) {
                    listener.onSendKey(key);
                }
            });
        }catch (Exception e){
            return -1;
        }catch(NoSuchMethodError error){
            return -1;
        }catch(UnsatisfiedLinkError error){
            return -1;
        }
    }



    @Override
    public int inputOfflinePin(int[] pinLenList, int timeoutSec,
                               OnPinPadInputListener listener) {
        try{
            if(null == listener || null == pinLenList || 0 == pinLenList.length
                    || timeoutSec < 0){
                // Invalid arguments still tear down any running session before -2 is returned.
                doOnFinishGetPinPress();
                return -2;
            }

            if(mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL){
                // The external pad takes the first list element as the minimum and the last as the
                // maximum, so the list must already be in ascending order here. The internal path
                // sorts a copy instead.
                return mExternalPinPad.inputOfflinePin(pinLenList[0], pinLenList[pinLenList.length - 1], timeoutSec, new OnPinPadInputListener() {
                    @Override
                    public void onSendKey(byte b) {

                    }

                    @Override
                    public void onInputResult(int retCode, byte[] data) {
                        String pin = ByteUtils.byteArray2HexString(data);
                        LogUtils.debug("retCode:{}", retCode);
                        // The caller always receives a fresh 8-byte zero array. The pad's data is
                        // not passed on.
                        listener.onInputResult(retCode, new byte[8]);
                    }
                });
            }else{
                return inputPin(pinLenList, timeoutSec, new OnInputPinListener() {
                    @Override
                    public void onSendKey(byte b) {
                        listener.onSendKey(b);
                    }

                    @Override
                    public void onInputResult(int retCode) {
                        listener.onInputResult(retCode, new byte[8]);
                    }
                });
            }

        }catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e){
            return -1;
        }
    }


    @Override
    public int inputPinExternal(int cardKeyIndex, int pinMinLen,
                                int pinMaxLen, String pan, int timeoutMs,
                                final OnPinPadInputListener listener) {
        int cmaRet;
        byte[] pinBlock = new byte[8];
        // Accepts a minimum of at least 4 and a maximum of at most 12.
        if(pinMinLen < 4 || pinMaxLen > 12){
            LogUtils.error("inputPinExt pan err");
            return -2;
        }

        // At least 13 digits are needed to take 12 digits ahead of the last one.
        if(pan == null || pan.length() < 13){
            LogUtils.error("inputPinExt pan err");
            return -2;
        }

        // DUKPT mode is rejected before the external pad is touched.
        if(mAlgMode == AlgorithmModeEnum.DUKPT){
            LogUtils.error("Not support dukpt");
            return -2;
        }

        mExOnInputPinListener = new OnPinPadInputListener() {
            @Override
            public void onSendKey(byte b) {

            }

            @Override
            public void onInputResult(int retCode, byte[] pinBlock) {
                // A -6 result from the external pad is reported as -7004, the same code
                // cancelInput sends, so callers see a single cancel code.
                if(retCode == -6){
                    retCode = -7004;
                }
                listener.onInputResult(retCode, pinBlock);
                // Clearing this field ends the session as far as isInputting is concerned.
                mExOnInputPinListener = null;
            }
        };

        // Builds the PAN field of the block: the 12 digits just before the PAN's last digit,
        // packed into bytes 2..7, with bytes 0..1 left zero. For "6225880012345678", substring(3,
        // 15) gives "588001234567", stored as 58 80 01 23 45 67.
        System.arraycopy(ByteUtils.hexString2ByteArray(pan.substring(pan.length() - 13, pan.length() - 1)), 0, pinBlock, 2, 6);

        cmaRet = mExternalPinPad.inputPinExt(cardKeyIndex, mAlgMode, pinMinLen, pinMaxLen, pinBlock, timeoutMs, mExOnInputPinListener);
        LogUtils.debug("inputPinExt {}", cmaRet);
        return cmaRet;
    }


    /**
     * Returns 0 when the properties file is absent, has no "mode" entry, or cannot be read.
     */
    private int getPinPadInterfaceMode(){
        int mode = 0;
        try{
            InputStream inputStream = this.getClass().getResourceAsStream("/assets/pinpad.properties");
            if(inputStream != null){
                Properties properties = new Properties();
                try {
                    properties.load(inputStream);
                } finally {
                    inputStream.close();
                }
                String modeStr = properties.getProperty("mode");
                if(!TextUtils.isEmpty(modeStr)){
                    mode = Integer.valueOf(modeStr);
                }
            }
        }catch (IOException | NoSuchMethodError | UnsatisfiedLinkError ignored){
        }

        return mode;
    }


    private void doOnFinishGetPinPress() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

        mOnInputPinListener = null;

        // The on-screen pad is opened only on virtual-pad models without a custom layout, so it is
        // closed under the same condition.
        if(Model.isVirtualPinPad() && !mIsHaveSetPinpadLayout && null != mPinControl){
            mPinControl.exit_check();
            mPinControl.hide_surface();
            mPinControl.close_pincontrol();
        }

        // Custom-layout mode reads keys from the key device. Resetting the flag makes the next
        // session use the on-screen pad unless a layout is set again.
        if(mIsHaveSetPinpadLayout){
            Ddi.ddi_exit_pinMode();
            Ddi.ddi_key_close();
            mIsHaveSetPinpadLayout = false;
        }
    }


    private void doOnStartGetPinPress(int[] pinLenList, int timeout) {
        int nMinPinLen;
        int nMaxPinLen;
        int nRet;

        // Sorts a copy so the caller's array keeps its order. Min and max are the smallest and
        // largest allowed lengths.
        int[] tmpPinLenList = Arrays.copyOf(pinLenList, pinLenList.length);
        Arrays.sort(tmpPinLenList);
        nMinPinLen = tmpPinLenList[0];
        nMaxPinLen = tmpPinLenList[Math.max(0, tmpPinLenList.length - 1)];

        LogUtils.debug("doOnStartGetPinPress min {}", nMinPinLen);
        LogUtils.debug("doOnStartGetPinPress max {}", nMaxPinLen);

        nRet = Ddi.ddi_pin_input(nMinPinLen, nMaxPinLen, timeout, 1);
        LogUtils.debug("ddi_pin_input return {}", nRet);

        try{
            LogUtils.debug("current KeyboardMode:{}", mKeyboardMode);
            // When no keyboard mode is set, the random mode is left as the device has it.
            if (null != mKeyboardMode) {
                switch (mKeyboardMode) {
                    case FIXED:
                        Ddi.ddi_pin_set_random_mode(1);
                        break;
                    case ACCESSIBILITY:
                        Ddi.ddi_pin_set_random_mode(2);
                        break;
                    default:
                        Ddi.ddi_pin_set_random_mode(0);
                        break;
                }
            }
        } catch (NoSuchMethodError | UnsatisfiedLinkError e){
            LogUtils.error("ddi_pin_set_random_mode error: {}", e);
        }

        if(mIsHaveSetPinpadLayout){
            Ddi.ddi_key_open();
        }

        mBuffer = new AutoIncreaseBuffer();

        if (Model.isVirtualPinPad() && !mIsHaveSetPinpadLayout) {
            mPinControl = new PinControl();
            mPinControl.open_pincontrol();

            mPinControl.set_asterisk_count(nMinPinLen, nMaxPinLen);
            // A nonzero mode from pinpad.properties takes precedence. Otherwise the view mode's
            // ordinal is used, and 0 remains if no view mode is set.
            int mode = getPinPadInterfaceMode();
            if(mode == 0 && mViewMode != null){
                mode = mViewMode.ordinal();
            }
            mPinControl.set_pinmode(mode);
            mPinControl.show_new_pad();
        }
    }


    @Override
    public boolean isInputting() {
        // An internal session needs both a listener and a timer. An external one needs only the
        // external listener.
        try {
            return (mOnInputPinListener != null && mTimer != null)
                    || (mExOnInputPinListener != null) ;
        }catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e){
            return false;
        }
    }


    @Override
    public boolean cancelInput() {
        try {
            OnInputPinListener inputPinListener = mOnInputPinListener;
            // Device teardown happens before any listener is notified.
            doOnFinishGetPinPress();
            if (inputPinListener != null) {
                inputPinListener.onInputResult(-7004);
                mOnInputPinListener = null;
            }

            if(mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL){
                LogUtils.debug("cancel ext pin pad");
                mExternalPinPad.extPinPadCancel();
                if(null != mExOnInputPinListener){
                    // That listener clears itself after forwarding -7004.
                    mExOnInputPinListener.onInputResult(-7004,  null);
                }
            }

            return true;
        } catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e){
            return false;
        }
    }


    @Override
    public int getRandomNum(byte[] pSzBuf) {
        // Returns -2 for a null or empty buffer and -1 for any device failure. On success, the
        // whole buffer is filled.
        if(null == pSzBuf || 0 == pSzBuf.length){
            return -2;
        }

        try {
            int iRet = Ddi.ddi_security_rand(pSzBuf.length, pSzBuf);
            if (iRet == 0) {
                return 0;
            } else {
                return -1;
            }
        } catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e) {
            return -1;
        }
    }


    @Override
    public byte[] encryptTrackData(int keyIndex, byte[] srcData, int dataLen) {
        byte[] xorData;
        boolean isSM4 = false;
        int start = 0;
        try {
            if (keyIndex < 0 || srcData == null || srcData.length == 0
                    || srcData.length < dataLen || dataLen <= 0) {
                return null;
            }
            switch (mAlgMode) {
                case DES:
                    // DES encrypts the 8 bytes just before the last byte and writes them back in
                    // place. With dataLen 20, start is 11, so bytes 11..18 are encrypted and byte
                    // 19 is untouched.
                    if (srcData.length < 9 || dataLen < 9 || srcData.length < dataLen) {
                        return null;
                    }
                    // Works on a trimmed copy, so the caller's array is never modified.
                    srcData = Arrays.copyOfRange(srcData, 0, dataLen);
                    start = srcData.length - 9;
                    xorData = Arrays.copyOfRange(srcData, start, srcData.length - 1);
                    break;
                case SM4:
                    // short track data is padded to one block; checked against dataLen
                    isSM4 = dataLen < 17;
                    srcData = Arrays.copyOfRange(srcData, 0, dataLen);
                    if (isSM4) {
                        // In short input, the bytes before the last one are laid over a block of
                        // 0xFF. The result is 17 bytes: 16 cipher bytes plus the original last
                        // byte.
                        xorData = new byte[16];
                        Arrays.fill(xorData, (byte) 0xFF);
                        System.arraycopy(srcData, 0, xorData, 0, srcData.length - 1);
                    } else {
                        // With dataLen 24, start is 7, so bytes 7..22 are encrypted.
                        start = srcData.length - 17;
                        xorData = Arrays.copyOfRange(srcData, start, srcData.length - 1);
                    }
                    break;
                default:
                    return null;
            }
            byte[] result = calcByWKey(keyIndex, WorkKeyTypeEnum.TDKEY, xorData, xorData.length, CalcModeEnum.ENCRYPT);
            if (result == null) {
                return null;
            }

            if (isSM4) {
                byte[] trackAfterSm4 = new byte[17];
                System.arraycopy(result, 0, trackAfterSm4, 0, result.length);
                byte retPisnLen = srcData[srcData.length - 1];
                trackAfterSm4[trackAfterSm4.length - 1] = retPisnLen;
                return trackAfterSm4;
            } else {
                System.arraycopy(result, 0, srcData, start, result.length);
                return srcData;
            }
        } catch (NoSuchMethodError | UnsatisfiedLinkError | Exception e) {
            return null;
        }
    }


    private byte[] ecb(int keyIndex, byte[] srcData, DesKeyModeEnum desKeyModeEnum) {
        if (srcData == null) {
            return null;
        }

        // Rounds the length up to a multiple of 8, zero-padding the tail. For example, 10 becomes
        // 16. Empty input gives 0 blocks and an all-zero XOR.
        int nLength = (((srcData.length + 7) / 8) << 3);
        byte[] ecbData = new byte[nLength];
        System.arraycopy(srcData, 0, ecbData, 0, srcData.length);
        LogUtils.debug("ecb srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(ecbData));
        byte[] tmpData = new byte[8];
        byte[] tmpData_A;
        int i = 0;
        // XORs every 8-byte block together into one 8-byte value.
        for(; i<nLength / 8; i++){
            tmpData_A = Arrays.copyOfRange(ecbData, i << 3, (i << 3) + 8);
            tmpData = ByteUtils.xor8(tmpData, tmpData_A);
            if(tmpData == null) {
                return null;
            }
        }
        LogUtils.debug("final Xor8 result {}", ByteUtils.byteArray2HexString(tmpData));
        // The 8-byte XOR becomes 16 ASCII bytes of uppercase hex. The first 8 are encrypted, the
        // result is XORed with the last 8, and that is encrypted again.
        byte[] tmpData_ASCII = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(tmpData).toUpperCase());
        LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(tmpData_ASCII));
        byte[] result = desByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, Arrays.copyOfRange(tmpData_ASCII, 0, 8), 8, desKeyModeEnum, CalcModeEnum.ENCRYPT);
        if(result != null){
            LogUtils.debug("first 8 byte encrypt {}", ByteUtils.byteArray2HexString(result));
            byte[] xorResult = ByteUtils.xor8(result, Arrays.copyOfRange(tmpData_ASCII, 8, 16));
            if(xorResult == null) {
                return null;
            }
            LogUtils.debug("xor last 8 byte {}", ByteUtils.byteArray2HexString(xorResult));

            // Zeroes the intermediate ciphertext before the reference is replaced.
            Arrays.fill(result, (byte) 0x00);
            result = desByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, xorResult, 8, desKeyModeEnum, CalcModeEnum.ENCRYPT);
        }

        if (result != null) {
            LogUtils.debug("last 8 byte encrypt {}", ByteUtils.byteArray2HexString(result));
            tmpData_ASCII = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(result).toUpperCase());
            LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(tmpData_ASCII));
            // The MAC is the first 8 ASCII hex characters of the final 8-byte ciphertext.
            byte[] resultOut = Arrays.copyOfRange(tmpData_ASCII, 0, 8);
            LogUtils.debug("ecb {}", ByteUtils.byteArray2HexString(resultOut));
            return resultOut;
        }

        return null;
    }


    private byte[] ecbSm4(int keyIndex, byte[] srcData) {
        if (srcData == null) {
            return null;
        }

        // Same scheme as ecb, but with 16-byte blocks. The 16-byte XOR expands to 32 ASCII bytes,
        // and the output is still 8 ASCII characters.
        int nLength = (((srcData.length + 15) / 16) << 4);
        byte[] ecbData = new byte[nLength];
        System.arraycopy(srcData, 0, ecbData, 0, srcData.length);

        LogUtils.debug("ecb srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(ecbData));

        byte[] tmpData = new byte[16];
        byte[] tmpData_A;
        int i = 0;

        for (; i < nLength / 16; i++) {
            tmpData_A = Arrays.copyOfRange(ecbData, i << 4, (i << 4) + 16);
            tmpData = ByteUtils.xor16(tmpData, tmpData_A);

            if (tmpData == null) {
                return null;
            }
        }

        LogUtils.debug("final Xor16 result {}", ByteUtils.byteArray2HexString(tmpData));
        byte[] tmpData_ASCII = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(tmpData).toUpperCase());
        LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(tmpData_ASCII));
        byte[] result = calcByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, Arrays.copyOfRange(tmpData_ASCII, 0, 16), 16, CalcModeEnum.ENCRYPT);

        if (result != null) {
            LogUtils.debug("first 16 byte encrypt {}", ByteUtils.byteArray2HexString(result));

            byte[] xorResult = ByteUtils.xor16(result, Arrays.copyOfRange(tmpData_ASCII, 16, 32));

            if (xorResult == null) {
                return null;
            }

            LogUtils.debug("xor last 16 byte {}", ByteUtils.byteArray2HexString(xorResult));
            Arrays.fill(result, (byte) 0x00);
            result = calcByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, xorResult, 16, CalcModeEnum.ENCRYPT);
        }

        if (result != null) {
            LogUtils.debug("last 16 byte encrypt {}", ByteUtils.byteArray2HexString(result));
            tmpData_ASCII = ByteUtils.string2ASCIIByteArray(ByteUtils.byteArray2HexString(result).toUpperCase());
            LogUtils.debug("to asc {}", ByteUtils.byteArray2HexString(tmpData_ASCII));
            byte[] resultOut = Arrays.copyOfRange(tmpData_ASCII, 0, 8);
            LogUtils.debug("ecb {}", ByteUtils.byteArray2HexString(resultOut));
            return resultOut;
        }

        return null;
    }


    private byte[] cbc(int keyIndex, byte[] srcData, DesKeyModeEnum desKeyModeEnum) {
        if (srcData == null) {
            return null;
        }

        int nLength;
        byte[] cbcData;
        int ret;
        if(mPinPadTypeEnum != PinPadTypeEnum.EXTERNAL){
            byte[] mac = new byte[8];
            // The internal pad tries the device MAC first. The software chain below runs only if
            // that call returns nonzero.
            ret = ddi_innerkey_ioctl_calc_mac(MacAlgorithmModeEnum.CBC, keyIndex, WorkKeyTypeEnum.MACKEY, srcData, mac);
            LogUtils.debug("ddi_innerkey_ioctl_calc_mac cbc ret:{}", ret);
            if (ret != 0) {
                nLength = (((srcData.length + 7) / 8) << 3);
                cbcData = new byte[nLength];

                System.arraycopy(srcData, 0, cbcData, 0, srcData.length);
                LogUtils.debug("cbc srcData \n{}", ByteUtils.byteArray2HexString(cbcData));

                byte[] tmpData = new byte[8];
                byte[] tmpData_A;
                int i = 0;

                // CBC chain with an all-zero starting value: each zero-padded block is XORed with
                // the previous ciphertext, then encrypted.
                for (; i < nLength / 8; i++) {
                    tmpData_A = ByteUtils.xor8(tmpData, Arrays.copyOfRange(cbcData, i << 3, (i << 3) + 8));

                    if (tmpData_A == null) {
                        return null;
                    }

                    Arrays.fill(tmpData, (byte) 0x00);
                    tmpData = desByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, tmpData_A, 8, desKeyModeEnum, CalcModeEnum.ENCRYPT);
                }

                if (tmpData != null) {
                    LogUtils.debug("cbc {}", ByteUtils.byteArray2HexString(tmpData));
                    return tmpData;
                }
            }else{
                return mac;
            }
        }else{
            // The external pad receives data zero-padded to a multiple of 8 and computes the MAC
            // itself.
            nLength = (((srcData.length + 7) / 8) << 3);
            cbcData = new byte[nLength];

            System.arraycopy(srcData, 0, cbcData, 0, srcData.length);
            LogUtils.debug("cbc srcData \n{}", ByteUtils.byteArray2HexString(cbcData));
            //external op
            return mExternalPinPad.calcMacE99(keyIndex, WorkKeyTypeEnum.MACKEY, cbcData, cbcData.length);
        }


        return null;
    }


    private byte[] cbcSm4(int keyIndex, byte[] srcData) {
        if (srcData == null) {
            return null;
        }

        int nLength = (((srcData.length + 15) / 16) << 4);
        byte[] cbcData = new byte[nLength];
        System.arraycopy(srcData, 0, cbcData, 0, srcData.length);

        LogUtils.debug("cbc srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(cbcData));

        byte[] tmpData_A;
        byte[] result = new byte[16];

        int i = 0;

        // 16-byte CBC chain with a zero starting value. Only the first 8 bytes of the final block
        // are returned.
        for (; i < nLength / 16; i++) {
            tmpData_A = ByteUtils.xor16(result, Arrays.copyOfRange(cbcData, i << 4, (i << 4) + 16));
            if (tmpData_A == null) {
                return null;
            }

            Arrays.fill(result, (byte) (0x00));
            result = calcByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, tmpData_A, 16, CalcModeEnum.ENCRYPT);
        }

        if (result != null) {
            byte[] resultOut = Arrays.copyOfRange(result, 0, 8);
            LogUtils.debug("cbc {}", ByteUtils.byteArray2HexString(resultOut));
            return resultOut;
        }

        return null;
    }


    private byte[] mac9606(int keyIndex, byte[] srcData,
                           DesKeyModeEnum desKeyModeEnum) {
        if (srcData == null) {
            return null;
        }

        int nLength = (((srcData.length + 7) / 8) << 3);
        byte[] ecbData = new byte[nLength];
        System.arraycopy(srcData, 0, ecbData, 0, srcData.length);
        LogUtils.debug("ecb srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(ecbData));
        byte[] tmpData = new byte[8];
        byte[] tmpData_A;
        int i = 0;
        // XOR of all zero-padded 8-byte blocks, then one encryption. The raw 8-byte ciphertext is
        // returned with no ASCII expansion.
        for(; i < nLength / 8; i++){
            tmpData_A = Arrays.copyOfRange(ecbData, i << 3, (i << 3) + 8);
            tmpData = ByteUtils.xor8(tmpData, tmpData_A);
            if(tmpData == null) {
                return null;
            }
        }
        LogUtils.debug("final Xor8 result {}", ByteUtils.byteArray2HexString(tmpData));

        byte[] result = desByWKey(keyIndex, WorkKeyTypeEnum.MACKEY, tmpData, 8, desKeyModeEnum, CalcModeEnum.ENCRYPT);
        if(result != null){
            LogUtils.debug("ecb {}", ByteUtils.byteArray2HexString(result));
            return result;
        }

        return null;
    }



    private byte[] mac9606Sm4(int keyIdx, byte[] data) {
        if(data == null)
            return null;

        byte[] srcData = null;
        byte[] dstData = new byte[16];
        int len = 0;

        // The input is zero-padded to a multiple of 16, e.g. 20 bytes become 32, which is two
        // blocks. All blocks are XORed together with no chaining, and the single 16-byte result is
        // encrypted once. Only its first 8 bytes are returned.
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

        // The external pinpad receives the zero-padded data and performs the whole MAC itself.
        if(mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            byte[] tmpData = null;
            int tmplen = (srcData.length + 7) / 8 * 8;
            tmpData = new byte[tmplen];
            System.arraycopy(srcData, 0, tmpData, 0, srcData.length);

            LogUtils.debug("E919 srcData \n{}", ByteUtils.byteArray2HexString(tmpData));
            return mExternalPinPad.calcMacE919(keyIdx, WorkKeyTypeEnum.MACKEY, tmpData, tmplen);
        } else {
            {
                byte[] mac = new byte[8];
                // The native X9.19 command is tried first. Any non-zero result, including a
                // missing key record, falls through to the software computation below.
                int iret = ddi_innerkey_ioctl_calc_mac(MacAlgorithmModeEnum.X919, keyIdx, WorkKeyTypeEnum.MACKEY, srcData, mac);
                LogUtils.debug("ddi_innerkey_ioctl_calc_mac x919 ret:{}", iret);
                if (iret == 0)
                    return mac;
            }

            byte[] srcDataTmp = null;
            // The input is zero-padded to a multiple of 8, e.g. 13 bytes become 16, which is two
            // blocks.
            int srcLenTmp = (srcData.length + 7) / 8 * 8;
            srcDataTmp = new byte[srcLenTmp];
            System.arraycopy(srcData, 0, srcDataTmp, 0, srcData.length);

            LogUtils.debug("x919 srcData \n{}", ByteUtils.byteArray2HexStringWithSpace(srcDataTmp));
            byte[] dstData = new byte[8];
            byte[] xorRet = null;
            byte[] encRet = null;

            // Software CBC over the padded 8-byte blocks with the first key half only. Each block
            // is XORed with the previous cipher block, which starts as eight zero bytes. Empty
            // input skips the loop and MACs a zero block.
            for (int i = 0; i < srcLenTmp / 8; i++) {
                byte[] tmpData = Arrays.copyOfRange(srcDataTmp, i * 8, i * 8 + 8);
                xorRet = ByteUtils.xor8(dstData, tmpData);
                if (xorRet == null) {
                    return null;
                }
                Arrays.fill(dstData, (byte) 0x00);
                encRet = desByWKey(keyIdx, WorkKeyTypeEnum.MACKEY, xorRet, xorRet.length, DesKeyModeEnum.KEY_FIRST, CalcModeEnum.ENCRYPT);
                if (encRet == null)
                    return null;
                dstData = encRet;
            }
            // X9.19 retail MAC closing step: the last CBC block is decrypted with the second key
            // half (KEY_LAST) and re-encrypted with the first (KEY_FIRST). If the decrypt fails,
            // null is returned.
            encRet = desByWKey(keyIdx, WorkKeyTypeEnum.MACKEY, dstData, dstData.length, DesKeyModeEnum.KEY_LAST, CalcModeEnum.DECRYPT);
            if (encRet != null)
                encRet = desByWKey(keyIdx, WorkKeyTypeEnum.MACKEY, encRet, encRet.length, DesKeyModeEnum.KEY_FIRST, CalcModeEnum.ENCRYPT);

            LogUtils.debug("cbc {}", ByteUtils.byteArray2HexString(encRet));
            return encRet;
        }
    }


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
        // Command frame layout: byte 0 is the MAC mode (4 CBC, 5 X919, 6 CMAC) and bytes 1-4 are
        // zero. Bytes 5-8 hold the real key slot, bytes 9-12 the message length, and the message
        // starts at byte 13. The length sent is 13 + message length. The 64 spare bytes only leave
        // headroom. message must not be null.
        byte signData[] = new byte[message.length + 64];
        signData[0] = (byte)cmd;
        signData[1] = 0;
        signData[2] = 0;
        signData[3] = 0;
        signData[4] = 0;

        DBUtils dbUtils = new DBUtils();
        KeyBean keyBean = dbUtils.queryBymKeyIndex(mKeyIndex);
        dbUtils.close();

        // A logical index with no stored key record returns -1 before the device is opened.
        if (keyBean == null) {
            return ret;
        }

        int keyIndex = 0;
        // The caller's logical index is mapped to the hardware slot of the requested work key. Any
        // type other than MAC, TD or PIN uses the TEK slot.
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
            // Any mode other than CLEAR is sent as 0x01. The mode stays stored even when the
            // native call is unavailable or fails.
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
        if (DukptAlgorithmModeEnum != null) {
            dukptAlgorithmModeEnum = DukptAlgorithmModeEnum;
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setDukptAESGenerateKeyType(DukptAESGenerateKeyTypeEnum DukptAESGenerateKeyTypeEnum) {
        // Unlike the other setters this accepts null, and a null type makes AES DUKPT injection
        // return -1.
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
            // keyLen may be smaller than key.length; only the first keyLen bytes are injected.
            if (key.length == 0 || key.length < keyLen || ksn == null) {
                return -2;
            }

            // All DUKPT entry points give up (-1 or no action) unless this flag is set. Indexes
            // above 100 return -7002.
            if (!mIsSupportNewInterface) {
                return -1;
            }

            if (dukptKeyIdx > 100) {
                return -7002;
            }

            int keyType = 0;
            int keyIndex = 0;

            // Indexes 0-9 map to group 0 at the same slot, and 10-100 map to group 1 at index
            // minus 10, e.g. 25 becomes group 1, slot 15.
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
            // A KSN shorter than ksnLen is right-aligned and padded on the left with 0xFF, e.g. 8
            // bytes into 10 gives FF FF followed by the 8 bytes. A longer KSN keeps only its first
            // ksnLen bytes. Only the DES path uses realKsn; the AES paths receive the caller's ksn
            // unchanged.
            byte[] realKsn = new byte[ksnLen];
            if (ksn.length >= ksnLen) {
                System.arraycopy(ksn, 0, realKsn, 0, ksnLen);
            } else {
                Arrays.fill(realKsn, (byte) 0xFF);
                System.arraycopy(ksn, 0, realKsn, ksnLen - ksn.length, ksn.length);
            }

            LogUtils.debug("dukptAlgorithmModeEnum:{}", dukptAlgorithmModeEnum);
            int ret = 0;

            if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                if (dukptAESGenerateKeyTypeEnum == null) {
                    LogUtils.error("DukptAESGenerateKeyTypeEnum is null");
                    return -1;
                } else {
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
                // BDK is sent as 0x02 and any other key type as 0x01.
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
            // Only 16- or 24-byte encrypted keys are accepted; any other length returns -2.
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

            byte[] pAlg = new byte[4];
            Arrays.fill(pAlg, (byte) 0x00);

            if (mAlgMode == AlgorithmModeEnum.AES) {
                pAlg[3] = 0x04;
            } else if (mAlgMode == AlgorithmModeEnum.SM4) {
                pAlg[3] = 0x03;
            } else {
                pAlg[3] = 0x00;
            }
            // pAlg[0] values: 0x00 for ECB encrypt, 0x80 for ECB decrypt, 0x40 for CBC encrypt,
            // 0xC0 for CBC decrypt. In these values bit 7 marks decrypt and bit 6 marks CBC.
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
            // The slot index is either the caller's raw keyIdx (when wkte is null) or the mapped
            // real slot; pAlg[2] marks the mapped case.
            byte[] tmpIdx = ByteUtils.intToBytes2(keyIdx);

            int ivLen = 0;
            // In ECB mode, or when no IV was set, a zero IV of block size (16 for AES/SM4, 8
            // otherwise) is created and stored in mIv. A later CBC call then uses it unless a new
            // IV is set first.
            if(mIv == null || mCipherMode == CipherModeEnum.ECB){
                if(mAlgMode == AlgorithmModeEnum.AES || mAlgMode == AlgorithmModeEnum.SM4) {
                    ivLen = 16;
                } else{
                    ivLen = 8;
                }
                mIv = new byte[ivLen];
            }else {
                LogUtils.debug("mIv:{} mIv.length:{}", ByteUtils.byteArray2HexString(mIv), mIv.length);
                // A caller-supplied CBC IV must match the block size: 16 bytes for AES/SM4, 8 for
                // DES. Otherwise -2 is returned.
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

            int ksnLen = 10;
            byte[] realKsn = new byte[ksnLen];
            if (ksn.length >= ksnLen) {
                System.arraycopy(ksn, 0, realKsn, 0, ksnLen);
            } else {
                Arrays.fill(realKsn, (byte) 0xFF);
                System.arraycopy(ksn, 0, realKsn, ksnLen - ksn.length, ksn.length);
            }
            // Layout: [0] is 0 for BDK and 1 otherwise, then group, slot, key length, the key, KSN
            // length and the KSN. That is 31 bytes for a 16-byte key and 39 for a 24-byte key.
            // This BDK flag differs from the 0x02/0x01 used by dukptKeyInject.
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

            byte[] pSendData = new byte[512];
            int pSendLen = 0;

            // Four fields, each a tag byte, a 0x00 byte and a one-byte length: tag 1 algorithm (4
            // bytes), tag 2 key slot, tag 3 IV, tag 4 the inList block. For DES with a 16-byte key
            // the total is 16 + tmpIdx.length + 8 + 31.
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

            pSendLen = 16 + tmpIdx.length + mIv.length + inList.length;

            String strPSendData = ByteUtils.byteArray2HexString(pSendData);
            LogUtils.debug("DataLen:{} data:{}", pSendLen, strPSendData);

            byte[] pRetData = new byte[128];
            int[] pRetLen = new int[1];
            ret = Ddi.ddi_pinpad_deal_cmd(pHandle[0], 0x0f, 0x01, pSendLen, pSendData, pRetLen, pRetData);
            LogUtils.debug("deal cmd ret:{}", ret);

            // The device is closed whether or not the command succeeded. Every non-zero result
            // becomes -1.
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

            // The AES paths receive the undivided index. Only the DES path splits it into group
            // and slot.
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
            Ddi.ddi_dukpt_add_ksncnt(groupIndex, index, (byte) 0x01);
            Ddi.ddi_dukpt_close();
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            // nothing
        }
    }


    private int checkKsnExceedLimit(int dukptKeyIndex) {
        int errCode = 0;
        byte[] ksn = dukptCurrentKsn(dukptKeyIndex);
        // -7001 means the current KSN could not be read.
        if (ksn == null) {
            return -7001;
        }
        byte[] transactionCounter = null;
        LogUtils.debug("checkKsnExceedLimit currentKsn:{}", ByteUtils.byteArray2HexString(ksn));
        // The AES KSN counter is bytes 8-11 and the DES one is bytes 7-9. The KSN returned must be
        // at least 12 or 10 bytes long.
        if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
            transactionCounter = new byte[4];
            System.arraycopy(ksn, 8, transactionCounter, 0, transactionCounter.length);
            LogUtils.debug("checkKsnExceedLimit transactionCounter:{}", ByteUtils.byteArray2HexString(transactionCounter));
            // The string comparison follows numeric order only because both strings are
            // fixed-width hex in the same letter case as the limit. A counter at or above the
            // limit returns -7016.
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



    @Override
    public int dukptKsnIncreaseV2(int mKeyIdx) {
        // Valid indexes are 0 to 100. The DES branch below maps them to a group and an index in
        // that group, so 12 becomes group 1, index 2.
        if (mKeyIdx < 0) {return -2;}
        if (mKeyIdx > 100) {return -2;}
        int ksnIncrease = -1;
        try {
            if (mIsSupportNewInterface) {
                // Any non-zero result from the limit check is returned as is and the counter is
                // not advanced.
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
                if (mKeyIdx < 10) {
                    keyIndex = 0;
                } else {
                    keyIndex = 1;
                    mKeyIdx -= 10;
                }
                // Each Ddi DUKPT call sits between open and close. Native errors are swallowed, so
                // a failure returns whatever ksnIncrease held, which is -1 if the native call
                // never returned.
                Ddi.ddi_dukpt_open();
                ksnIncrease = Ddi.ddi_dukpt_add_ksncnt(keyIndex, mKeyIdx, (byte) 1);
                Ddi.ddi_dukpt_close();
            } else {
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
        }
        return ksnIncrease;
    }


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

            // Twenty-four bytes is the most the native call may fill. Only the length it reports
            // is copied out, so the result can be shorter.
            byte[] bufKSN = new byte[24];
            int[] iKSNLen = new int[1];
            Ddi.ddi_dukpt_open();
            LogUtils.debug("dukptCurrentKsn groupIdx:{} keyIdx:{}", keyIndex, mKeyIdx);
            int ret = Ddi.ddi_dukpt_getksn(keyIndex, mKeyIdx, iKSNLen, bufKSN);
            LogUtils.debug("dukptCurrentKsn result:{} ksnLen:{}", ret, iKSNLen[0]);
            Ddi.ddi_dukpt_close();
            if (ret == 0) {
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
     * Shortcut for ECB mode with no IV.
     */
    @Override
    public byte[] dukptEncrypt(int mKeyIdx, DukptKeyModeEnum dukptKeyModeEnum, byte[] data, int dataLen) {
        return dukptEncrypt(mKeyIdx, dukptKeyModeEnum, data, dataLen, DesAlgorithmModeEnum.ECB, null);

    }


    @Override
    public byte[] dukptEncrypt(int mKeyIdx, DukptKeyModeEnum dukptKeyModeEnum, byte[] src, int dataLen, DesAlgorithmModeEnum algorithmMode, byte[] iv) {
        try{
            int keyIndex;
            if (mKeyIdx < 0) {return null;}
            if (mKeyIdx > 100) {return null;}
            // Also returns null when dataLen is larger than src. Bytes of src past dataLen are
            // ignored.
            if (src == null || src.length == 0 || src.length < dataLen) {return null;}
            if (dukptKeyModeEnum == null) {return null;}
            if (algorithmMode == null) {return null;}

            if (!mIsSupportNewInterface) {
                return null;
            }

            LogUtils.debug("dukptAlgorithmModeEnum:{} dukptAESGenerateKeyTypeEnum:{}", dukptAlgorithmModeEnum, dukptAESGenerateKeyTypeEnum);
            if(dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES)
            {
                // The AES path needs a key generation type set earlier. Without one, nothing is
                // sent to the device.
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
                // The zero-filled buffer pads the data to a multiple of 8. For example, a dataLen
                // of 13 sends 16 bytes and returns 16 bytes, not 13.
                byte[] dataBuf = new byte[(dataLen + 7) / 8 << 3];
                System.arraycopy(src, 0, dataBuf, 0, dataLen);
                Ddi.ddi_dukpt_open();
                // The mode byte is 0 for ECB and 1 for any other mode. The key flag is 0 for
                // REQUEST and 1 for any other key mode.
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


    @Override
    public int dukptDeleteKey(boolean isDeleteAllKey, int mKeyIdx) {
        try {
            LogUtils.debug("dukptDeleteKey isDeleteAllKey:{} mKeyIdx:{}", isDeleteAllKey, mKeyIdx);
            if (mKeyIdx < 0) {return -2;}
            if (mKeyIdx > 100) {return -2;}
            // This goes through DukptUtils whatever the algorithm mode is. Any non-zero native
            // result becomes -1.
            int ret = DukptUtils.dukptDeleteKey(isDeleteAllKey, mKeyIdx);
            LogUtils.debug("dukptDeleteKey result:{}", ret);
            return ret == 0 ? 0 : -1;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError throwable) {
            LogUtils.error("dukptDeleteKey error", throwable);
        }
        return -1;
    }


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
            // keyMode packs two flags. 0x10 means a key mode other than REQUEST, and bit 0 means a
            // mode other than ECB. So a non-REQUEST key in CBC gives 0x11.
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

            // The input is padded to a multiple of 8 but the result holds only dataLen bytes. For
            // example, 13 bytes in sends 16 and returns 13.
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


    @Override
    public int inputOnlinePinEps(final int[] bPanBlock, int timeout, byte[] transactionISN, final int mKeyIdx, final PinPad.OnPinPadInputListener listener) {
        try {
            // The transaction ISN must be exactly 6 bytes, because it is copied as a fixed 6-byte
            // TLV value later. A rejected call still runs doOnFinishGetPinPress.
            if (transactionISN == null || transactionISN.length != 6 || bPanBlock == null || bPanBlock.length == 0 || timeout < 0 || mKeyIdx < 0 || listener == null) {
                LogUtils.error("panBlock error");
                doOnFinishGetPinPress();
                return -2;
            }
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL)
            {
                LogUtils.debug("keyIndex:{}", mKeyIdx);
                // Only the first and last entries of bPanBlock reach the external pad.
                return mExternalPinPad.inputOnlinePinEps(bPanBlock[0], bPanBlock[bPanBlock.length - 1], timeout, transactionISN, new PinPad.OnPinPadInputListener() {
                    @Override
                    public void onInputResult(int retCode, byte[] pinBlock) {
                        // Every failure reported to the listener comes with 8 zero bytes in place
                        // of a PIN block.
                        if (retCode != 0 || pinBlock == null || pinBlock.length != 8) {
                            listener.onInputResult(retCode, new byte[8]);
                            return;
                        }
                        // re-encrypt the external pin block with the internal pin key
                        mPinPadTypeEnum = PinPadTypeEnum.INTERNAL;
                        // The type is set to INTERNAL only for the length of this call, so
                        // desByWKey encrypts on this device. It is then set back to EXTERNAL.
                        byte[] pb = desByWKey(mKeyIdx, WorkKeyTypeEnum.PINKEY, pinBlock, pinBlock.length, CalcModeEnum.ENCRYPT);
                        mPinPadTypeEnum = PinPadTypeEnum.EXTERNAL;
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
                            // In DUKPT mode a missing key record is allowed, and tpkIdx stays 0.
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
                            // The IV entry is added only for CBC with a non-empty IV. Without it
                            // the command is 13 + 9 = 22 bytes; with an 8-byte IV it is 16 + 8 + 9
                            // = 33 bytes.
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
                            // The ISN is always copied after the entries before it, so its offset
                            // depends on whether the IV entry is present.
                            System.arraycopy(transactionISN, 0, data, kekLen + 3, 6);
                            kekLen = kekLen + 3 + 6;
                            LogUtils.debug("kekLen:{}", kekLen);
                            byte[] rspData = new byte[128];
                            int[] rspDataLen = new int[1];
                            // On success the device is closed and PIN entry is cancelled before
                            // the listener is called.
                            if (Ddi.ddi_pinpad_deal_cmd(devhandle[0], 11, 1, kekLen, data, rspDataLen, rspData) == 0) {
                                ac = Ddi.ddi_pinpad_closedevice(0, devhandle);
                                LogUtils.debug("ddi_pinpad_closedevice ret:{}", ac);
                                LogUtils.debug("ddi_pinpad_opendevice devhandle:{}", devhandle[0]);
                                ac = Ddi.ddi_pin_input_cancel();
                                LogUtils.debug("ddi_pin_input_cancel result:{}", ac);
                                byte[] pb = new byte[8];
                                // The PIN block is the 8 bytes after the first 3 bytes of the
                                // response.
                                System.arraycopy(rspData, 3, pb, 0, 8);
                                listener.onInputResult(0, pb);
                            } else {
                                Ddi.ddi_pinpad_closedevice(0, devhandle);
                                ac = Ddi.ddi_pin_input_cancel();
                                LogUtils.debug("ddi_pin_input_cancel result:{}", ac);
                                listener.onInputResult(-7999, new byte[8]);
                                return;
                            }
                        } else {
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
        // The method reaches this point only when a native or listener error was swallowed.
        return -1;
    }


    @Override
    public boolean isExistExtPinPad() {
        // This returns false without querying anything when no external pin pad is attached.
        if (mExternalPinPad == null) {
            return false;
        }
        int ret = mExternalPinPad.extPinPadGetDeviceInfo();
        return ret == 0;
    }


    @Override
    public int externalPinPadDisp(int x, int y, boolean isFlag, byte[] showContent) {
        // These external-pad calls go straight to mExternalPinPad and do not check it for null.
        return mExternalPinPad.pinPadDisp(x, y, isFlag, showContent);

    }


    @Override
    public String externalPinPadGetSn() {
        return mExternalPinPad.extPinPadGetSn();
    }


    @Override
    public int elecSignature(String locale, int timeOut, PinPad.OnSignatureListener listener) {
        LogUtils.error("Enter elecSignature");
        if (locale == null || listener == null) {
            return -2;
        }
        return mExternalPinPad.signature(locale, timeOut, listener);
    }


    @Override
    public int EpsInputOnlinePin(final int[] bPanBlock, int timeout, final int mKeyIdx, final PinPad.OnEpsPinPadInputListener listener) {
        try {
            // Unlike inputOnlinePinEps, this takes no transaction ISN. The ISN is supplied later
            // to EpsCalPinBlock.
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
                            // Failures pass a zeroed int[10] in place of a device handle.
                            listener.onInputResult(-7999, new int[10]);
                            return;
                        }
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
                        // On success the device is left open. devhandle[0] is the handle that
                        // EpsCalPinBlock expects back as bPanBlock[0].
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


    @Override
    public byte[] EpsCalPinBlock(int mKeyIdx, int[] bPanBlock, byte[] transactionIsn) {
        if (bPanBlock == null) {
            return null;
        }

        DBUtils dbUtils = new DBUtils();
        KeyBean entity = dbUtils.queryBymKeyIndex(mKeyIdx);
        dbUtils.close();
        // A key record is required here even in DUKPT mode, unlike the PIN input methods.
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
        // The command has the same TLV layout as in inputOnlinePinEps: key index, cipher mode,
        // optional IV and a 6-byte ISN.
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
        // On success the device is neither closed nor cancelled here. Only the failure branch
        // cancels PIN entry.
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



    @Override
    public int EpsClosePinpad(int[] userdata) {
        // A null handle array returns -1 before any device call.
        if (userdata == null) {
            return -1;
        }
        int rc = Ddi.ddi_pinpad_closedevice(0, userdata);
        LogUtils.debug("ddi_pinpad_closedevice ret:{}", rc);
        // Input is cancelled even when closing fails. Both results are only logged, and 0 is
        // returned.
        rc = Ddi.ddi_pin_input_cancel();
        LogUtils.debug("ddi_pin_input_cancel result:{}", rc);
        return 0;
    }


    private int inputKeyComponentSecure(int[] len, int timeout, OnInputPinListener inputPinListener) {
        try {
            LogUtils.debug("call inputPin, timeout:{}", timeout);
            // Sorts the caller's array in place. A null array throws here, so the catch below
            // handles it.
            Arrays.sort(len);
            if (inputPinListener == null) {
                doOnFinishGetPinPress();
                return -2;
            }


            // A second call while a session is running returns -1 and keeps the first listener.
            if (isInputting()) {    //如果已经触发了输入密码，则不进行二次触发
                return -1;
            } else {
                // The listener is stored before the session starts so that the timer task and
                // later calls see it.
                mOnInputPinListener = inputPinListener;
                doOnStartGetPinPress(len, timeout);
                mTimer = new Timer();
                TimerTask task;
                // A virtual pinpad whose layout has not been set reads events from PinControl.
                // Once setPinpadSecureKeyEntryLayout succeeds, every later session polls Ddi
                // instead, because only that method sets the flag.
                if (Model.isVirtualPinPad() && !mIsHaveSetPinpadLayout) {
                    task = new TimerTask() {
                        int[] evt_id = new int[1];
                        int[] buf_len = new int[1];
                        byte[] m_evt_buf = new byte[1024];
                        int rc;

                        @Override
                        public void run() {
                            // A result of zero or less means no event this tick, and nothing
                            // changes.
                            rc = mPinControl.get_next_event(evt_id, buf_len, m_evt_buf);
                            if (rc > 0) {
                                switch (evt_id[0]) {
                                    case 1: //0x01，Cancel Key
                                        beep();
                                        mPinControl.exit_check();
                                        mPinControl.hide_surface();
                                        doOnFinishGetPinPress();
                                        inputPinListener.onInputResult(-7004);
                                        break;
                                    case 4: //0x04:NUM_KEY
                                        beep();
                                        // This path stores a '*' placeholder, not the digit, so
                                        // only the buffer length carries meaning. Listeners also
                                        // receive '*'.
                                        mBuffer.write((byte) '*');
                                        if (PinKeyboardPinMaskModeEnum.VISIBLE.equals(mMaskMode)) {
                                            mPinControl.display_asterisk(mBuffer.toByteArray().length);
                                        }
                                        inputPinListener.onSendKey((byte) '*');
                                        break;
                                    case 5: //0x05 CLEAR KEY
                                        beep();
                                        if (PinKeyboardClearModeEnum.BACKSPACE.equals(mClearMode)) {    //直接删除关闭的情况下，退格
                                            mBuffer.backspace();
                                            if (PinKeyboardPinMaskModeEnum.VISIBLE.equals(mMaskMode)) {
                                                mPinControl.display_asterisk(mBuffer.toByteArray().length);
                                            }
                                            // Backspace is reported as 0x08 and a full clear as
                                            // 0xFE, in both polling paths.
                                            inputPinListener.onSendKey((byte) 0x08);
                                        } else {
                                            mBuffer.reset();
                                            if (PinKeyboardPinMaskModeEnum.VISIBLE.equals(mMaskMode)) {
                                                mPinControl.display_asterisk(mBuffer.toByteArray().length);
                                            }
                                            inputPinListener.onSendKey((byte) 0xFE);
                                        }
                                        break;
                                    case 2: //0x02, 0x03: confirm
                                    case 3:
                                        beep();
                                        if (len == null) {
                                            mPinControl.exit_check();
                                            mPinControl.hide_surface();
                                            doOnFinishGetPinPress();
                                            // An empty buffer reports -7003; otherwise the result
                                            // is 0.
                                            inputPinListener.onInputResult(mBuffer.toByteArray().length <= 0 ? -7003 : 0);
                                        } else {
                                            // Confirm finishes only when the buffer length equals
                                            // one of the allowed lengths. Otherwise it is ignored
                                            // and input goes on. The inner break leaves just this
                                            // loop, not the switch.
                                            for (int mLen : len) {
                                                if (mLen == mBuffer.toByteArray().length) {
                                                    mPinControl.exit_check();
                                                    mPinControl.hide_surface();
                                                    LogUtils.debug("上报确认按键");
                                                    doOnFinishGetPinPress();
                                                    inputPinListener.onInputResult(mBuffer.toByteArray().length <= 0 ? -7003 : 0);
                                                    break;
                                                }
                                            }
                                        }
                                        break;
                                    case 6: //0x06:超时
                                        mPinControl.exit_check();
                                        mPinControl.hide_surface();
                                        doOnFinishGetPinPress();
                                        inputPinListener.onInputResult(-7009);
                                        break;
                                    // An unknown event id ends the session with -7999.
                                    default:
                                        mPinControl.exit_check();
                                        mPinControl.hide_surface();
                                        doOnFinishGetPinPress();
                                        inputPinListener.onInputResult(-7999);
                                        break;
                                }
                            }
                        }
                    };
                } else {
                    task = new TimerTask() {
                        int ret;
                        byte[] keyCode = new byte[2];

                        @Override
                        public void run() {
                            // Clearing the buffer keeps a key byte from an earlier tick from being
                            // read again.
                            Arrays.fill(keyCode, (byte) 0x00);
                            // 0 puts a key in keyCode[0]. -2 and 1 end as timeout (-7009), -5 ends
                            // as cancel (-7004), -3 waits for the next tick, and anything else
                            // ends with -7999.
                            ret = Ddi.ddi_pin_input_press(keyCode);
                            LogUtils.debug("ddi_pin_input_press ret:{}", ret);
                            switch (ret) {
                                case 0:
                                    beep();
                                    switch (keyCode[0]) {
                                        // 0x0D is confirm. A length that matches none of the
                                        // allowed ones falls through to break and polling
                                        // continues.
                                        case 0x0D:
                                            for (int mLen : len) {
                                                if (mLen == mBuffer.toByteArray().length) {
                                                    doOnFinishGetPinPress();
                                                    inputPinListener.onInputResult(mBuffer.toByteArray().length <= 0 ? -7003 : 0);
                                                    return;
                                                }
                                            }
                                            break;
                                        case 0x18:
                                            doOnFinishGetPinPress();
                                            inputPinListener.onInputResult(-7004);
                                            break;
                                        // 0xFE is clear. In backspace mode it is reported as 0x08;
                                        // otherwise 0xFE is forwarded unchanged after the buffer
                                        // is emptied.
                                        case (byte) 0xFE:
                                            if (PinKeyboardClearModeEnum.BACKSPACE.equals(mClearMode)) {
                                                mBuffer.backspace();
                                                inputPinListener.onSendKey((byte) 0x08);
                                            } else {
                                                mBuffer.reset();
                                                inputPinListener.onSendKey(keyCode[0]);
                                            }
                                            break;
                                        default:
                                            // Any other key byte is stored as received and counts
                                            // toward the length check on confirm.
                                            mBuffer.write(keyCode[0]);
                                            inputPinListener.onSendKey(keyCode[0]);
                                    }

                                    break;
                                case -2:
                                case 1:
                                    doOnFinishGetPinPress();
                                    inputPinListener.onInputResult(-7009);
                                    break;
                                case -5:
                                    beep();
                                    doOnFinishGetPinPress();
                                    inputPinListener.onInputResult(-7004);
                                    break;
                                case -3:
                                    // nothing to do, polled again on the next tick
                                    break;
                                default:
                                    doOnFinishGetPinPress();
                                    inputPinListener.onInputResult(-7999);
                                    break;
                            }
                        }
                    };
                }
                // The first poll runs at once, then every 200 ms on the Timer's own thread, so all
                // listener callbacks run off the caller's thread.
                mTimer.schedule(task, 0, 200);
            }
            return 0;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            doOnFinishGetPinPress();
            if (inputPinListener != null) {
                inputPinListener.onInputResult(-7999);
            }
        }

        // This is reached only through the catch, because the try block returns on every path.
        return -1;
    }


    @Override
    public byte[] setPinpadSecureKeyEntryLayout(PinpadSecureKeyLayoutEntity layoutEntity) {
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {    //判断根据是否使用外置设备
                return null;
            }
            if (layoutEntity == null) {
                return null;
            }
            // The 16 keys form a 4x4 grid listed row by row, each key as left, top, right, bottom:
            // 64 ints in all. Column 0 and column 2 of the last row are passed as -1 to hide them.
            int ret = SecureKeyEntryUtil.setPinpadLayout(2, new int[]{
                    layoutEntity.getKey1().left, layoutEntity.getKey1().top, layoutEntity.getKey1().right, layoutEntity.getKey1().bottom,   //key 0,0
                    layoutEntity.getKey2().left, layoutEntity.getKey2().top, layoutEntity.getKey2().right, layoutEntity.getKey2().bottom, //key 1,0
                    layoutEntity.getKey3().left, layoutEntity.getKey3().top, layoutEntity.getKey3().right, layoutEntity.getKey3().bottom, //key 2,0
                    layoutEntity.getKeyCancel().left, layoutEntity.getKeyCancel().top, layoutEntity.getKeyCancel().right, layoutEntity.getKeyCancel().bottom,    //key 3,0
                    layoutEntity.getKey4().left, layoutEntity.getKey4().top, layoutEntity.getKey4().right, layoutEntity.getKey4().bottom,//key 0,1
                    layoutEntity.getKey5().left, layoutEntity.getKey5().top, layoutEntity.getKey5().right, layoutEntity.getKey5().bottom,//key 1,1
                    layoutEntity.getKey6().left, layoutEntity.getKey6().top, layoutEntity.getKey6().right, layoutEntity.getKey6().bottom,//key 2,1
                    layoutEntity.getKeyClear().left, layoutEntity.getKeyClear().top, layoutEntity.getKeyClear().right, layoutEntity.getKeyClear().bottom, //key 3,1
                    layoutEntity.getKey7().left, layoutEntity.getKey7().top, layoutEntity.getKey7().right, layoutEntity.getKey7().bottom,//key 0,2
                    layoutEntity.getKey8().left, layoutEntity.getKey8().top, layoutEntity.getKey8().right, layoutEntity.getKey8().bottom,//key 1,2
                    layoutEntity.getKey9().left, layoutEntity.getKey9().top, layoutEntity.getKey9().right, layoutEntity.getKey9().bottom,//key 2,2
                    -1, -1, -1, -1,     //隐藏按键
                    layoutEntity.getKey10().left, layoutEntity.getKey10().top, layoutEntity.getKey10().right, layoutEntity.getKey10().bottom,//key 1,3
                    -1, -1, -1, -1,     //隐藏按键
                    layoutEntity.getKeyConfirm().left, layoutEntity.getKeyConfirm().top, layoutEntity.getKeyConfirm().right, layoutEntity.getKeyConfirm().bottom //key 3,3
            });

            // Random mode is applied only after the layout is accepted. A null keyboard mode
            // leaves it untouched.
            if (ret == 0) {
                try {
                    if (mKeyboardMode != null) {
                        switch (mKeyboardMode) {
                            case FIXED:
                                SecureKeyEntryUtil.setRandomMode(1);
                                break;
                            case ACCESSIBILITY:
                                Ddi.ddi_pin_set_random_mode(2);
                                break;
                            default:
                                SecureKeyEntryUtil.setRandomMode(0);
                                break;
                        }
                    }
                } catch (NoSuchMethodError | UnsatisfiedLinkError e) {
                    LogUtils.error("ddi_pin_set_random_mode error: {}", e);
                }
                // The 10 bytes filled here go back to the caller. The flag is set only when the
                // read succeeds.
                byte[] data = new byte[10];
                ret = SecureKeyEntryUtil.getPinpadLayoutRandom(data);
                if (ret != 0) {
                    return null;
                } else {
                    mIsHaveSetPinpadLayout = true;
                    return data;
                }
            }
        } catch (UnsatisfiedLinkError e) {
            return null;
        }

        return null;
    }


    @Override
    public int initPinPadSecureKeyEntry(boolean needEncrypted, int index, SecureEntryKeyTypeEnum keyTypeEnum, KeyComponentNumEnum keyComponentNumEnum, SecureKeyEntryLenEnum keyEntryLenEnum) {
        final int mMainKeyIdx;
        final int mKeyComNum;

        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return -2;
        }

        // index must lie in [0, MKEY_EXTERNAL_MAX_INDEX).
        if (index < 0 || index >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || keyComponentNumEnum == null || keyEntryLenEnum == null) {
            return -2;
        }

        mMainKeyIdx = index;
        // Any value other than COMPONENT_3 means two components.
        mKeyComNum = keyComponentNumEnum == KeyComponentNumEnum.COMPONENT_3 ? 3 : 2;
        // This is the number of keys each component needs. writeSecureEntryKey halves it for the
        // key length, for example 48 becomes 24.
        if (keyEntryLenEnum == SecureKeyEntryLenEnum.LEN_ENUM_DES) {
            mKeyComponentLen = 16;
        } else if (keyEntryLenEnum == SecureKeyEntryLenEnum.LEN_ENUM_DES_24 || keyEntryLenEnum == SecureKeyEntryLenEnum.LEN_ENUM_AES_24) {
            mKeyComponentLen = 48;
        } else {
            mKeyComponentLen = 32;
        }
        // This index and the component length persist for inputSecureKeyComponent and
        // writeSecureEntryKey. Without this call they stay 32 and 0.
        mKeyIndex = index;
        return SecureKeyEntryUtil.initPinpadSecureKeyEntry(needEncrypted, mMainKeyIdx, keyTypeEnum, mKeyComNum);
    }


    @Override
    public int setPinPadSecureKeyEntryMode(SecureKeyEntryModeEnum modeEnum) {

        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return -2;
        }

        if (modeEnum == null) {
            return -2;
        }
        return SecureKeyEntryUtil.setPinpadSecureKeyEntryMode(modeEnum);
    }


    @Override
    public int inputSecureManagerPwd(int timeout, final ManagerPwdInputMode managerPwdInputMode, final OnPinpadSecureManagerPwdListener onPinpadSecureManagerPwdListener) {
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return -2;
            }

            if (managerPwdInputMode == null || onPinpadSecureManagerPwdListener == null || timeout < 0) {
                doOnFinishGetPinPress();
                return -2;
            }

            // The manager password must be exactly 8 keys long.
            return inputKeyComponentSecure(new int[]{8}, timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode) {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0) {
                        // On success the password is processed before input is cancelled. On
                        // failure secure entry is also exited and the original code is forwarded.
                        int ret = SecureKeyEntryUtil.processManagerPassword(managerPwdInputMode);
                        Ddi.ddi_pin_input_cancel();
                        onPinpadSecureManagerPwdListener.onInputPasswordResult(ret);
                    } else {
                        Ddi.ddi_pin_input_cancel();
                        SecureKeyEntryUtil.exitSecureKeyEntry();
                        onPinpadSecureManagerPwdListener.onInputPasswordResult(retCode);
                    }
                }

                @Override
                public void onSendKey(byte keyCode) {
                    onPinpadSecureManagerPwdListener.onSendKey(keyCode);
                }
            });
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
        // This is reached only after an exception, which the empty catch turns into -1.
        return -1;
    }


    @Override
    public int inputSecureKeyComponent(int timeout, final KeyComponentInputMode keyComponentInputMode, final OnPinpadSecureKeyComponentEntryListener onPinpadSecureKeyComponentEntryListener) {
        try {

            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return -2;
            }

            if (keyComponentInputMode == null || onPinpadSecureKeyComponentEntryListener == null || timeout < 0) {
                doOnFinishGetPinPress();
                return -2;
            }

            // A component must be exactly mKeyComponentLen keys long.
            return inputKeyComponentSecure(new int[]{mKeyComponentLen}, timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode) {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0) {
                        // A maps to 1 and B to 2; any other mode maps to 3. writeSecureEntryKey
                        // uses 0.
                        byte[] data = SecureKeyEntryUtil.processKeyComponent(keyComponentInputMode == KeyComponentInputMode.MODE_INPUT_COMPONENT_A ? 1 : (keyComponentInputMode == KeyComponentInputMode.MODE_INPUT_COMPONENT_B ? 2 : 3));
                        // A null component is reported as -1 with null data.
                        int ret = data == null ? -1 : 0;
                        Ddi.ddi_pin_input_cancel();
                        onPinpadSecureKeyComponentEntryListener.onInputKeyComponentResult(ret, data);
                    } else {
                        Ddi.ddi_pin_input_cancel();
                        SecureKeyEntryUtil.exitSecureKeyEntry();
                        onPinpadSecureKeyComponentEntryListener.onInputKeyComponentResult(retCode, null);
                    }
                }

                @Override
                public void onSendKey(byte keyCode) {
                    onPinpadSecureKeyComponentEntryListener.onSendKey(keyCode);
                }
            });
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
        return -1;
    }


    @Override
    public byte[] writeSecureEntryKey() {
        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return null;
        }

        // A key record is stored only when a key comes back, and its real index comes from the
        // byte length mKeyComponentLen / 2.
        byte[] key = SecureKeyEntryUtil.processKeyComponent(0);
        if (key != null) {
            int realIndex = PinPadUtils.getRealIndex(0, (mKeyComponentLen / 2), mKeyIndex);
            DBUtils dbUtils = new DBUtils();
            dbUtils.addKey(new KeyBean(mKeyIndex, realIndex, 0));
            dbUtils.close();
        }
        return key;
    }


    @Override
    public int exitPinPadSecureKeyEntryMode() {
        return SecureKeyEntryUtil.exitSecureKeyEntry();
    }


    @Override
    public byte[] injectTR31WK(int index, byte[] keyBlock) {
        LogUtils.debug("injectTR31WK");
        LogUtils.debug("mKeyIdx:{} tr31Data len:{}", index, keyBlock == null ? 0 : keyBlock.length);
        // The output is cut to the returned length, and any length of zero or less gives null.
        byte[] wkBlock = new byte[16];
        int len = SecureKeyEntryUtil.injectTR31WK(index, keyBlock, wkBlock);
        LogUtils.debug("injectTR31WK result:{}", len);
        return len > 0 ? Arrays.copyOf(wkBlock, len) : null;
    }


    @Override
    public int dukptKeyInjectWithTR31(int groupIndex, int keyIndex, byte[] tr31Data) {
        // Checks run in this order: an empty block or a negative index gives -2, an index out of
        // range gives -7002, and a failure to open the device gives -7010.
        if (tr31Data == null || tr31Data.length <= 0) {
            return -2;
        }

        if (groupIndex < 0 || keyIndex < 0) {
            return -2;
        }

        // keyIndex must be below both 20 and MKEY_EXTERNAL_MAX_INDEX. Tags 0x02 and 0x03 split it
        // into a tens flag and a remainder, for example 13 becomes 1 and 3.
        if (keyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || keyIndex >= 20) {
            return -7002;
        }

        try {
            int[] m_cOpenDevice = new int[10];
            int rc = Ddi.ddi_pinpad_opendevice(0, m_cOpenDevice);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", rc);
            if (rc != 0) {
                return -7010;
            }

            // The header takes 15 bytes, leaving 497 for the block. A longer block makes arraycopy
            // throw, which ends in -1.
            byte[] cmd = new byte[512];
            int size = 0;

            // tag 0x01, length 1: group index
            byte[] param1 = new byte[]{0x01, 0x00, 0x01, (byte) groupIndex};
            // groupIndex is sent as one byte, so only its low eight bits are kept, for example 257
            // goes as 0x01.
            System.arraycopy(param1, 0, cmd, size, param1.length);
            size += param1.length;

            // tag 0x02, length 1: 0 for key index below 10, else 1
            byte[] param2 = new byte[]{0x02, 0x00, 0x01, keyIndex < 10 ? (byte) 0x00 : (byte) 0x01};
            System.arraycopy(param2, 0, cmd, size, param2.length);
            size += param2.length;

            // tag 0x03, length 1: key index modulo 10
            byte[] param3 = new byte[]{0x03, 0x00, 0x01, keyIndex < 10 ? (byte) keyIndex : (byte) (keyIndex - 10)};
            System.arraycopy(param3, 0, cmd, size, param3.length);
            size += param3.length;

            // tag 0x04, big-endian length: TR-31 key block
            byte[] param4 = new byte[]{0x04, (byte) (tr31Data.length >> 8), (byte) (tr31Data.length)};
            System.arraycopy(param4, 0, cmd, size, param4.length);
            size += param4.length;

            System.arraycopy(tr31Data, 0, cmd, size, tr31Data.length);
            size += tr31Data.length;

            // With group 2, key 13 and a 100-byte block, this gives 01 00 01 02, 02 00 01 01, 03
            // 00 01 03, 04 00 64 and then the block: 115 bytes.
            byte[] param = Arrays.copyOf(cmd, size);

            LogUtils.debug("injectIpekWithTR31 Len:{}", param.length);
            rc = Ddi.ddi_pinpad_deal_cmd(m_cOpenDevice[0], 0x13, 1, param.length, cmd, new int[0], new byte[0]);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", rc);
            // The device is closed whatever the command returned, and any nonzero rc becomes -1.
            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, m_cOpenDevice));

            return rc == 0 ? 0 : -1;
        } catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e) {

        }
        return -1;
    }



    @Override
    public byte[] calHmac(int keyIdx, byte[] data) {
        if (data == null || data.length <= 0) {
            return null;
        }
        if (keyIdx < 0 || keyIdx > PinPadUtils.MKEY_EXTERNAL_MAX_INDEX) {
            return null;
        }
        try {
            // make sure the master key exists, registering it in the database if only the device has it
            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(keyIdx);
            if (keyBean == null) {
                Ddi.ddi_innerkey_open();
                int keyCheckRet = Ddi.ddi_innerkey_ioctl_key_check(0, keyIdx);
                Ddi.ddi_innerkey_close();
                if (keyCheckRet != 0) {
                    dbUtils.close();
                    return null;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库", keyIdx);
                keyBean = new KeyBean(keyIdx, keyIdx, 0);
                dbUtils.addKey(keyBean);
            }
            dbUtils.close();
            int[] devHandle = new int[10];
            int ret = Ddi.ddi_pinpad_opendevice(0, devHandle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return null;
            }
            byte[] hmacBuf = new byte[512];
            hmacBuf[0] = 0x01;
            hmacBuf[1] = 0x00;
            hmacBuf[2] = 0x01;
            hmacBuf[3] = (byte) keyIdx;
            hmacBuf[4] = 0x02;
            hmacBuf[5] = 0x00;
            hmacBuf[6] = 0x01;
            hmacBuf[7] = 0x00;
            int fixLen = data.length;
            int needLen = 11 + fixLen;
            hmacBuf[8] = 0x03;
            byte[] tmpLenBuf = ByteUtils.short2ByteArrayHigh((short) fixLen);
            hmacBuf[9] = tmpLenBuf[0];
            hmacBuf[10] = tmpLenBuf[1];
            System.arraycopy(data, 0, hmacBuf, 11, fixLen);
            LogUtils.debug("HMAC Len:{} data:{}", needLen, ByteUtils.byteArray2HexString(Arrays.copyOf(hmacBuf, needLen)));
            byte[] tmpResult = new byte[256];
            int[] tmpLen = new int[1];

            ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0], 0x15, 0x01, needLen, hmacBuf, tmpLen, tmpResult);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            if (ret != 0) {
                LogUtils.debug("ddi_pin_input_cancel result:{}", ret);
                Ddi.ddi_pinpad_closedevice(0, devHandle);
                return null;
            }
            LogUtils.debug("HAMC tmpResult {}", ByteUtils.byteArray2HexString(tmpResult));
            LogUtils.debug("HAMC len {}", tmpLen[0]);

            needLen = tmpLen[0];
            if (needLen <= 3) {
                Ddi.ddi_pinpad_closedevice(0, devHandle);
                return null;
            }
            byte []hmac = new byte[needLen - 3];
            System.arraycopy(tmpResult, 3, hmac, 0, needLen - 3);
            ret = Ddi.ddi_pinpad_closedevice(0, devHandle);
            LogUtils.debug("ddi_pinpad_closedevice ret:{}", ret);
            return hmac;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return null;
        }
    }


    @Override
    public int writeAesWkey(int keyIndex, WorkKeyTypeEnum mKeyType, byte[] bKey, int iKeyLen) {
        try {
            if (bKey == null || bKey.length <= 0) {
                return -2;
            }
            if (keyIndex < 0) {
                return -2;
            }
            if (iKeyLen < 8 || iKeyLen % 8 > 0 || iKeyLen > bKey.length) {
                return -7008;
            }
            if (keyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX) {
                return -7002;
            }
            LogUtils.debug("writeWKey keyData {},keyType {}", ByteUtils.byteArray2HexStringWithSpace(bKey), mKeyType);
            DBUtils dbUtils = new DBUtils();
            KeyBean tmpKey = dbUtils.queryBymKeyIndex(keyIndex);
            if (tmpKey == null) {
                if (!mIsSupportNewInterface) {
                    dbUtils.close();
                    return -7001;
                }
                Ddi.ddi_innerkey_open();
                int keyCheckRet = Ddi.ddi_innerkey_ioctl_key_check(0, keyIndex);
                Ddi.ddi_innerkey_close();
                if (keyCheckRet != 0) {
                    dbUtils.close();
                    return -7001;
                }
                LogUtils.debug("底层存在索引为{}的主密钥，插入数据库", keyIndex);
                tmpKey = new KeyBean(keyIndex, keyIndex, 0);
                dbUtils.addKey(tmpKey);
            }
            Ddi.ddi_innerkey_open();
            int index = (keyIndex << 2);
            if (mKeyType == WorkKeyTypeEnum.MACKEY) {
                tmpKey.setTakRealIndex(index);
                LogUtils.debug("wKey is tak,idx {}", index);
            } else if (mKeyType == WorkKeyTypeEnum.PINKEY) {
                index++;
                tmpKey.setTpkRealIndex(index);
                LogUtils.debug("wKey is tpk,idx {}", index);
            } else if (mKeyType == WorkKeyTypeEnum.TDKEY) {
                index += 2;
                tmpKey.setTdkRealIndex(index);
                LogUtils.debug("wKey is tdk,idx {}", index);
            } else {
                index += 3;
                tmpKey.setTekRealIndex(index);
                LogUtils.debug("wKey is tek,idx {}", index);
            }
            int[] devHandle = new int[10];
            int ret = Ddi.ddi_pinpad_opendevice(0, devHandle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                Ddi.ddi_innerkey_close();
                dbUtils.close();
                return -1;
            }
            byte[] wkBuf = new byte[512];
            int location = 0;
            wkBuf[location++] = 0x01;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x01;
            wkBuf[location++] = (byte) tmpKey.getmKeyRealIndex();
            wkBuf[location++] = 0x02;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x01;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x05;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x01;
            if (mCipherMode == CipherModeEnum.CBC) {
                wkBuf[location++] = 0x01;
            } else {
                wkBuf[location++] = 0x00;
            }
            wkBuf[location++] = 0x06;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x01;
            wkBuf[location++] = (byte) index;
            wkBuf[location++] = 0x07;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x01;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x08;
            byte[] tmpLenBuf = ByteUtils.short2ByteArrayHigh((short) iKeyLen);
            wkBuf[location++] = tmpLenBuf[0];
            wkBuf[location++] = tmpLenBuf[1];
            System.arraycopy(bKey, 0, wkBuf, location, iKeyLen);
            location += iKeyLen;
            if (mCipherMode == CipherModeEnum.CBC) {
                if (mIv == null || mIv.length < 8) {
                    mIv = new byte[8];
                    Arrays.fill(mIv, (byte) 0);
                }
                wkBuf[location++] = 0x09;
                wkBuf[location++] = 0x00;
                wkBuf[location++] = 0x08;
                System.arraycopy(mIv, 0, wkBuf, location, 8);
                location += 8;
            }
            byte[] tmpData = new byte[16];
            Arrays.fill(tmpData, (byte) 0);
            wkBuf[location++] = 0x0A;
            wkBuf[location++] = 0x00;
            wkBuf[location++] = 0x10;
            System.arraycopy(tmpData, 0, wkBuf, location, 16);
            location += 16;
            LogUtils.debug("wk Len:{} data:{}", location, ByteUtils.byteArray2HexString(Arrays.copyOf(wkBuf, location)));
            byte[] tmpResult = new byte[256];
            int[] tmpLen = new int[1];
            ret = Ddi.ddi_pinpad_deal_cmd(devHandle[0], 0x15, 0x02, location, wkBuf, tmpLen, tmpResult);
            Ddi.ddi_innerkey_close();
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            LogUtils.debug("ddi_pinpad_deal_cmd tmpResult:{}", ByteUtils.byteArray2HexString(tmpResult));
            if (ret != 0) {
                Ddi.ddi_pinpad_closedevice(0, devHandle);
                dbUtils.close();
                return -1;
            }
            dbUtils.addKey(tmpKey);
            dbUtils.close();
            ret = Ddi.ddi_pinpad_closedevice(0, devHandle);
            LogUtils.debug("ddi_pinpad_closedevice ret:{}", ret);
            return 0;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }


    @Override
    public String usInjectRsaPK(byte[] pk) {
        if (pk == null || pk.length == 0) {
            LogUtils.error("pk data is null");
            return null;
        }
        LogUtils.debug("usInjectRsaPK pk.length:{}", pk.length);
        byte[] pkData = new byte[pk.length + 3];
        byte[] tmpLenBuf = ByteUtils.short2ByteArrayHigh((short) pk.length);
        pkData[0] = (byte) 0x01;
        pkData[1] = tmpLenBuf[0];
        pkData[2] = tmpLenBuf[1];
        System.arraycopy(pk, 0, pkData, 3, pk.length);
        int[] devHandle = new int[10];
        int result = Ddi.ddi_pinpad_opendevice(0, devHandle);
        LogUtils.debug("ddi_pinpad_opendevice ret:{} devhandle:{}", result, devHandle[0]);
        if(result != 0) {
            LogUtils.debug("pinpad open device fail");
            return null;
        }
        int dataLen = 3 + pk.length;
        LogUtils.debug("DataLen:{} data:{}", dataLen, ByteUtils.byteArray2HexString(pkData));
        byte[] outData = new byte[512];
        int[] outIntLen = new int[1];

        result = Ddi.ddi_pinpad_deal_cmd(devHandle[0], 0x1e, 0x01, dataLen, pkData, outIntLen, outData);
        LogUtils.debug("ddi_pinpad_deal_cmd ret:{} outLen:{}", result, outIntLen[0]);
        Ddi.ddi_pinpad_closedevice(0, devHandle);

        if (result != 0) {
            return null;
        }
        outData = Arrays.copyOfRange(outData, 0, outIntLen[0]);
        LogUtils.debug("outData:{}", ByteUtils.byteArray2HexString(outData));
        Map<Byte, String> map = PinPadUtils.parseDealCmdTlvData(outData);
        String tag2 = map.get((byte) 2);
        String tag3 = map.get((byte) 3);
        if (tag2 == null || tag3 == null) {
            return null;
        }
        return tag2 + ((char) 28) + tag3;
    }


    @Override
    public int usInjectCipherKey(int keyIndex, DukptKeyTypeEnum ipekMode, DukptAESGenerateKeyTypeEnum genKeytype, byte[] ipek, byte[] ksn) {
        if ((keyIndex < 0 || keyIndex > 19)
                || ipekMode == null
                || genKeytype == null
                || ipek == null
                || ksn == null) {
            LogUtils.error("Parameters error");
            return -2;
        }

        int groupIdx;
        if (keyIndex < 10) {
            groupIdx = 0;
        } else {
            groupIdx = 1;
            keyIndex -= 10;
        }
        int[] devHandle = new int[10];
        int result = Ddi.ddi_pinpad_opendevice(0, devHandle);
        LogUtils.debug("ddi_pinpad_opendevice ret:{} devhandle:{}", result, devHandle[0]);
        if(result != 0) {
            LogUtils.debug("pinpad open device fail");
            return -7999;
        }

        int index = 0;
        byte[] tmpData = new byte[64 + ksn.length];
        tmpData[index++] = 0x10;
        tmpData[index++] = 0;
        tmpData[index++] = 1;
        tmpData[index++] = (byte) groupIdx;
        tmpData[index++] = 0x11;
        tmpData[index++] = 0;
        tmpData[index++] = 1;
        tmpData[index++] = (byte) keyIndex;
        tmpData[index++] = 0x12;
        tmpData[index++] = 0;
        tmpData[index++] = 1;
        tmpData[index++] = (byte) genKeytype.getValue();
        tmpData[index++] = 0x13;
        tmpData[index++] = 0;
        tmpData[index++] = 1;
        tmpData[index++] = (byte) (ipekMode == DukptKeyTypeEnum.IPEK ? 1 : 2);
        tmpData[index++] = 0x14;
        tmpData[index++] = 0;
        tmpData[index++] = (byte) ipek.length;
        System.arraycopy(ipek, 0, tmpData, index, ipek.length);
        index += ipek.length;
        tmpData[index++] = 0x15;
        byte[] len = ByteUtils.short2ByteArrayHigh((short) ksn.length);
        tmpData[index++] = len[0];
        tmpData[index++] = len[1];
        System.arraycopy(ksn, 0, tmpData, index, ksn.length);
        index += ksn.length;

        LogUtils.debug("DataLen:{} data:{}", index, ByteUtils.byteArray2HexString(Arrays.copyOfRange(tmpData, 0, index)));
        byte[] outData = new byte[128];
        int[] outIntLen = new int[1];

        result = Ddi.ddi_pinpad_deal_cmd(devHandle[0], 0x1e, 0x02, index, tmpData, outIntLen, outData);
        LogUtils.debug("deal cmd ret:{} outLen:{}", result, outIntLen[0]);
        Ddi.ddi_pinpad_closedevice(0, devHandle);
        return result != 0 ? -1 : 0;
    }


    private byte [] aesByWKey(int keyIdx, WorkKeyTypeEnum keyType, byte[] data, int iDataLen, CalcModeEnum calcModeEnum) {
        if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
            return null;
        }
        try {
            LogUtils.debug("data {}", ByteUtils.byteArray2HexString(data));
            if (data == null || data.length == 0) {
                return null;
            }
            if (iDataLen > data.length) {
                return null;
            }
            int needLen = (iDataLen + 15) / 16 << 4;
            byte[] fixData = new byte[needLen];
            System.arraycopy(data, 0, fixData, 0, iDataLen);
            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(keyIdx);
            dbUtils.close();
            if (keyBean == null) {
                return null;
            }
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
            LogUtils.debug("realIdx {}", realIdx);
            byte[] out = new byte[needLen];
            if (mIv == null || mIv.length < 16) {
                mIv = new byte[16];
                Arrays.fill(mIv, (byte) 0);
            }
            int result;
            Ddi.ddi_innerkey_open();
            LogUtils.debug("fixData {}", ByteUtils.byteArray2HexString(fixData));
            if (calcModeEnum == CalcModeEnum.ENCRYPT) {
                result = Ddi.ddi_innerkey_aes_encrypt(1, realIdx, (byte) mCipherMode.ordinal(), mIv, fixData, needLen, out);
            } else {
                result = Ddi.ddi_innerkey_aes_decrypt(1, realIdx, 0, (byte) mCipherMode.ordinal(), mIv, fixData, needLen, out);
            }
            Ddi.ddi_innerkey_close();
            if (result == 0) {
                LogUtils.debug("aesResult {}", ByteUtils.byteArray2HexString(out));
                return out;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("aesByWk error", e);
        }
        return null;
    }


    private void doOnStartGetInputCardNoPress(int []iLens, int timeoutSec) {
        int[] iLensTemp = Arrays.copyOf(iLens, iLens.length);
        Arrays.sort(iLensTemp);
        int min = iLensTemp[0];
        int max = iLensTemp[Math.max(0, iLensTemp.length - 1)];
        LogUtils.debug("doOnStartGetInputCardNoPress min {}", min);
        LogUtils.debug("doOnStartGetInputCardNoPress max {}", max);
        int result = Ddi.ddi_pin_input(min, max, timeoutSec, 0);
        LogUtils.debug("ddi_pin_input return {}", result);
        try {
            LogUtils.debug("current KeyboardMode:{}", mKeyboardMode);
            if (mKeyboardMode != null) {
                switch (mKeyboardMode) {
                    case FIXED:
                        Ddi.ddi_pin_set_random_mode(1);
                        break;
                    case ACCESSIBILITY:
                        Ddi.ddi_pin_set_random_mode(2);
                        break;
                    default:
                        Ddi.ddi_pin_set_random_mode(0);
                        break;
                }
            }
        } catch (NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("ddi_pin_set_random_mode error: {}", e);
        }
        if(mIsHaveSetPinpadLayout){
            Ddi.ddi_key_open();
        }
        mBuffer = new AutoIncreaseBuffer();
    }



    /**
     * Starts a polling entry session. Returns 0 once started, -2 for a null listener, and -1 if a
     * session is already running or startup throws. Results arrive on the Timer thread, not on the
     * caller's thread.
     */
    private int inputCardNumber(final int timeout, final OnInputPinListener listener) {
        try {
            LogUtils.debug("call inputCardNumber, timeout:{}", timeout);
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
                // A running session is left untouched; the new request is refused.
                if (isInputting()) {
                    return -1;
                }
            }
            mOnInputPinListener = listener;
            doOnStartGetInputCardNoPress(lens, timeout);

            mTimer = new Timer();

            final int[] finalLens = lens;
            TimerTask timerTask = new TimerTask() {
                int ret;
                byte[] keyCode = new byte[2];

                @Override
                public void run() {
                    Arrays.fill(keyCode, (byte) 0x00);
                    ret = Ddi.ddi_pin_input_press(keyCode);
                    LogUtils.debug("ddi_pin_input_press ret:{}", ret);

                    switch (ret) {
                        case 0:
                            beep();
                            switch (keyCode[0]) {
                                case 24:
                                    // cancel key
                                    doOnFinishGetPinPress();
                                    listener.onInputResult(-7004);
                                    break;
                                // If the length is not in finalLens, nothing is reported and entry
                                // goes on, so a 12-digit card number is ignored on enter.
                                case 13:
                                    // enter key: finish only when the entered length is an accepted one
                                    for (int item : finalLens) {
                                        if (item == mBuffer.toByteArray().length) {
                                            listener.onInputResult(mBuffer.toByteArray().length > 0 ? 0 : -7003);
                                            break;
                                        } else {
                                            continue;
                                        }
                                    }
                                    break;
                                // Clear key. In BACKSPACE mode only the last digit goes and the
                                // listener gets 0x08. In any other mode the whole buffer is
                                // emptied and the raw key code is forwarded.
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
                                    mBuffer.write(keyCode[0]);
                                    listener.onSendKey(keyCode[0]);
                                    break;
                            }
                            break;
                        case -5:
                            beep();//beep here
                            doOnFinishGetPinPress();
                            listener.onInputResult(-7004);
                            break;
                        case -2:
                        case 1:
                            doOnFinishGetPinPress();
                            listener.onInputResult(-7009);
                            break;
                        // -3 does nothing and leaves the timer running, so the next tick polls the
                        // keypad again.
                        case -3:
                            break;
                        default:
                            doOnFinishGetPinPress();
                            listener.onInputResult(-7999);
                            break;
                    }
                }
            };

            // Polls the keypad straight away and then every 100 ms until doOnFinishGetPinPress
            // ends the session.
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
     * Refused with -2 for an external pinpad, outside P2PE mode, with no P2PE configuration, a
     * null listener, a negative timeout, or before a pinpad layout is set.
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
                        int res = Ddi.ddi_sys_input_card_read(cardno, cardBlock);
                        LogUtils.debug("inputCardNumber ddi_sys_input_card_read retCode:{}", res);
                        // Once the number has been read, the input session is cancelled and
                        // finished before any result reaches the caller.
                        Ddi.ddi_pin_input_cancel();
                        doOnFinishGetPinPress();
                        // -40 hands the data to the P2PE path. -41 marks a card-BIN match and -16
                        // a white-list match; both return the clear number. Any other code reports
                        // -1.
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
                            // cardno[0] is the digit count and cardBlock holds the ASCII digits.
                            // For example, cardno[0] = 16 takes the first 16 bytes.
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
            manualEntryTypeEnum = savedEntryType;
            return startRet;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }


    @Override
    public int setManualEntryTypeMode(P2PEManualEntryTypeEnum typeEnum) {
        if (typeEnum == null) {
            return -1;
        }
        manualEntryTypeEnum = typeEnum;
        return 0;
    }


    /**
     * Same entry flow as inputCardNumber. The P2PE result depends on the current manual entry
     * type, so expiry date or CVV entry is possible.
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
                        // This read buffer is 256 bytes, where inputCardNumber uses 128.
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


    @Override
    public byte[] P2PEGetCustomizedCipherText(P2PECustomizedEncryptionEntity entity) {
        // Null entity or null encryption rules return null before the P2PE mode check.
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
     * Key index must be 0 to 100 inclusive. dataIn must be non-empty and at least desMode bytes
     * long. Returns null when any check fails, when the new interface is unsupported, or on any
     * error.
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


    @Override
    public byte[] dukptDecryptV2(int mKeyIdx, DesAlgorithmModeEnum desAlgorithmModeEnum, DukptKeyModeEnum keyModeEnum, byte[] dataIn, int desMode, byte[] ksn) {
        try {
            // The key type comes from the stored field, not a parameter. While it is null this
            // method always returns null.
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


    @Override
    public int rsaLoadKey(int keyIdx, RSAKeyTypeEnum keyTypeEnum, RSAKeyLenEnum keyLenEnum, byte[] keyData) {
        LogUtils.debug("rsaLoadKey---keyIdx:{} keyTypeEnum:{} keyLenEnum:{}", keyIdx, keyTypeEnum, keyLenEnum);
        return rsaLoadKey(keyIdx, RSAKeyLoadModeEnum.RSA_LOAD_BY_DATA, keyTypeEnum, keyLenEnum, keyData);
    }


    @Override
    public int rsaGenerateKeyPair(int keyIdx, RSAKeyLenEnum keyLenEnum) {
        LogUtils.debug("rsaGenerateKeyPair---keyIdx:{} keyLenEnum:{}", keyIdx, keyLenEnum);
        return rsaLoadKey(keyIdx, RSAKeyLoadModeEnum.RSA_AUTO_GENERATE, null, keyLenEnum, null);
    }


    private int rsaLoadKey(int keyIdx, RSAKeyLoadModeEnum loadModeEnum, RSAKeyTypeEnum keyTypeEnum, RSAKeyLenEnum keyLenEnum, byte[] keyData) {
        try {
            LogUtils.debug("rsaLoadKey---keyIdx:{} loadModeEnum:{} keyTypeEnum:{} keyLenEnum:{}", keyIdx, loadModeEnum, keyTypeEnum, keyLenEnum);
            // Slots are 0 to 9. Returns -2 for invalid input, -4 when the pinpad cannot be opened,
            // -1 for any other failure, and 0 on success.
            if (keyIdx < 0 || keyIdx > 9 || loadModeEnum == null || keyLenEnum == null) {
                LogUtils.error("rsaLoadKey keyIdx/loadMode/keyLenEnum invalid");
                return -2;
            }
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
                // Setting the top bit makes mode negative. Any mode that is not load-by-data takes
                // this branch, and keyTypeEnum may be null here because its bits default to 0.
                mode = 0x80000000 | mode;
            }
            LogUtils.debug("rsaLoadKey mode:{}", mode);
            int[] handle = new int[1];
            int ret = Ddi.ddi_pinpad_opendevice(0, handle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return -4;
            }
            // Mode bits are built above from the enums: the key type value sits in the low bits,
            // 0x04 marks 1024-bit, 0x08 marks 4096-bit, 2048-bit adds nothing, and 0x80000000 asks
            // the device to generate the key. Auto-generating a 4096-bit key with no type sends
            // 0x80000008, which is negative as an int (-2147483640). keyData is null in that case,
            // so its length goes as 0.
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
            // Output is capped at 4096 bytes and trimmed to the reported length. A zero length
            // yields null.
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


    @Override
    public byte[] rsaCalcData(int keyIdx, RSAKeyTypeEnum keyTypeEnum, CalcModeEnum modeEnum, boolean padding, byte[] data) {
        try {
            LogUtils.debug("rsaCalcData---keyIdx:{} keyTypeEnum:{} calcModeEnum:{} isNoPadding:{}", keyIdx, keyTypeEnum, modeEnum, padding);
            if (keyIdx < 0 || keyIdx > 9 || keyTypeEnum == null || modeEnum == null || data == null) {
                LogUtils.error("rsaCalcData keyIdx/data/keyTypeEnum invalid");
                return null;
            }

            // Bit 0x04 is set only for public-key encrypt or private-key decrypt. Public decrypt
            // and private encrypt leave it clear. For example, a type value v with public encrypt
            // and padding gives v | 0x04 | 0x08.
            int mode = keyTypeEnum.getValue();
            if (keyTypeEnum == RSAKeyTypeEnum.RSA_PUBLIC) {
                if (modeEnum == CalcModeEnum.ENCRYPT) {
                    mode = mode | 0x04;
                }
            } else {
                if (modeEnum == CalcModeEnum.DECRYPT) {
                    mode = mode | 0x04;
                }
            }
            // The padding flag sets 0x08 when true, whatever the log text calls it.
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
            // Results are trimmed to the reported length, and an empty result yields null as a
            // failure does.
            byte[] tmpData = new byte[4096];
            int[] datalen = new int[1];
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



    @Override
    public int PccInputOnlinePin(int[] pinlen, int pinMaxLen, final String cardNumber, final int groupIndex, final int keyIndex, final PinAlgorithmModeEnum pinAlgorithmMode, final OnPinPadInputListener listener) {

        try {

            if (pinlen == null || pinlen.length == 0 ||
                    pinMaxLen < 0 || keyIndex < 0
                    || pinAlgorithmMode == null || (null == listener)) {
                LogUtils.error("inputOnlinePin parameters error");
                doOnFinishGetPinPress();
                return -2;
            }

            if ((pinAlgorithmMode == PinAlgorithmModeEnum.ISO9564FMT0 || pinAlgorithmMode == PinAlgorithmModeEnum.ISO9564FMT3 || pinAlgorithmMode==PinAlgorithmModeEnum.ISO9564FMT4)
                    && TextUtils.isEmpty(cardNumber)) {
                LogUtils.error("CardNumber need non-null");
                return -2;
            }


            return inputPin(pinlen, pinMaxLen, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode) {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0) {
                        byte[] pinBlock = new byte[8];

                        byte[] panBlock = cardNumber == null ? new byte[0] : cardNumber.getBytes();
                        LogUtils.debug("panBlock {}", ByteUtils.byteArray2HexString(panBlock));
                        int ret = -1;

                        Ddi.ddi_innerkey_open();

                        switch (mAlgMode) {
                            case DUKPT:
                                if (dukptAlgorithmModeEnum == DukptAlgorithmModeEnum.AES) {
                                    pinBlock = new byte[16];
                                    if (dukptAESGenerateKeyTypeEnum == null) {
                                        LogUtils.error("dukptAESGenerateKeyTypeEnum is null");
                                    } else {
                                        ret = DukptUtils.dukptCalculatePin(groupIndex, keyIndex, pinAlgorithmMode,
                                                dukptAESGenerateKeyTypeEnum, DukptAlgorithmModeEnum.AES, panBlock, pinBlock);
                                    }
                                } else {
                                    pinBlock = new byte[8];
                                    ret = DukptUtils.dukptCalculatePin(groupIndex, keyIndex, pinAlgorithmMode,
                                            desDukptKeyType(), DukptAlgorithmModeEnum.DES, panBlock, pinBlock);
                                }
                                break;
                            case SM4:
                                pinBlock = new byte[16];
                            case AES:
                                pinBlock = new byte[16];
                            case DES:
                                if (pinAlgorithmMode == PinAlgorithmModeEnum.ISO9564FMT4) {
                                    pinBlock = new byte[16];
                                }
                                ret = calculatePinBlock(mAlgMode, pinAlgorithmMode, groupIndex, keyIndex, cardNumber, pinBlock);
                                break;
                        }

                        Ddi.ddi_innerkey_close();
                        LogUtils.debug("ddi_pin_getonlinepinblock return {}", ret);
                        LogUtils.debug("pinblock {}", ByteUtils.byteArray2HexString(pinBlock));

                        int result = Ddi.ddi_pin_input_cancel();
                        LogUtils.debug("ddi_pin_input_cancel result:{}", result);

                        if (ret == 0) {
                            listener.onInputResult(0, pinBlock);
                        } else if (ret == -7001) {
                            listener.onInputResult(-7001, new byte[8]);
                        } else {
                            listener.onInputResult(-7999, new byte[8]);
                        }
                    } else {
                        Ddi.ddi_pin_input_cancel();
                        listener.onInputResult(retCode, new byte[8]);
                    }
                }

                @Override
                public void onSendKey(byte keyValue) {
                    listener.onSendKey(keyValue);
                }
            });

        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }

    }



    /**
     * Checks whether the device model (ro.xgd.type, falling back to ro.product.model) is N5s.
     */
    private boolean isN5SModel() {
        String currentModel = Utils.getProperty("ro.xgd.type",
                Utils.getProperty("ro.product.model", ""));
        LogUtils.debug("current model:{}", currentModel);
        if ("N5s".equalsIgnoreCase(currentModel)) {
            LogUtils.debug("======N5S======");
            return true;
        }
        return false;
    }


    private boolean isSupportTR31NewAPI(int handle) {
        int result = 1;

        try {
            byte[] inConfigData = new byte[0];
            byte[] outData = new byte[0];
            int[] iOldAlg = new int[0];
            result = Ddi.ddi_pinpad_deal_cmd(handle, 34, 4, 0, inConfigData, iOldAlg, outData);
        } catch (Exception e) {
            return false;
        }

        try {
            LogUtils.debug("isSupportTR31NewAPI result:{}", result);
        } catch (Exception e) {
            // a logging failure does not change the result
        }

        if (result != 0) {
            return false;
        }
        return true;
    }



    @Override
    public int injectKBPK(int keyIndex, byte[] macKey, int keySize) {
        if(macKey==null || macKey.length<8 || macKey.length>32){
            return -2;
        }
        if(keySize>32 || keySize<8 || keySize>macKey.length || keyIndex<0 || keyIndex>9){
            return -2;
        }

        try {
            int[] drvhandle = new int[10];

            int ret = Ddi.ddi_pinpad_opendevice(0, drvhandle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return -7010;
            }

            // probe whether the new command mode is available
            int cmdDealCmd;
            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], 36, 4, 0, new byte[0], new int[0], new byte[0]);
            LogUtils.debug("isSupportTR31NewAPI result:{}", ret);
            if (ret == 0) {
                LogUtils.debug("=========injectKBPK use new Mode===========");
                cmdDealCmd = 36;
            } else {
                cmdDealCmd = 31;
            }

            int cnt = 0;
            int inLen = 0;
            byte[] inConfigData = new byte[512];

            //algorithm id
            inConfigData[cnt++] = (byte) 0x01;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;

            if (mAlgMode == AlgorithmModeEnum.AES) {
                //aes
                inConfigData[cnt++] = (byte) 0x03;
            } else {
                //tdes
                inConfigData[cnt++] = (byte) 0x01;
            }

            //key usage
            inConfigData[cnt++] = (byte) 0x02;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            inConfigData[cnt++] = (byte) 0x04;//kbpk

            //key index
            inConfigData[cnt++] = (byte) 0x03;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            inConfigData[cnt++] = (byte) keyIndex;

            //kbpk data
            inConfigData[cnt++] = (byte) 0x04;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = (byte) keySize;//8----32
            System.arraycopy(macKey, 0, inConfigData, cnt, keySize);

            cnt += keySize;
            inLen = cnt;
            byte[] inData = Arrays.copyOf(inConfigData, inLen);
            LogUtils.debug("injectKBPK Len:{} data:{}", inLen, ByteUtils.byteArray2HexString(inData));

            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], cmdDealCmd, 1, inLen, inConfigData, new int[0], new byte[0]);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, drvhandle));

            if (ret == 0) {
                return 0;
            } else {
                return -1;
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1;
        }
    }


    @Override
    public int injectTr31Key(int kbpkIndex, int keyType, byte[] keyData, byte[] kcv) {

        if (null == keyData || keyData.length <= 0 || kbpkIndex < 0 || keyType < 0) {
            return -2;
        }

        if (null == kcv || (kcv.length < 4 && kcv.length != 3)) {
            LogUtils.debug("injectTr31Key kcv.length incorrect");
            return -2;
        }

        try {
            int[] drvhandle = new int[10];
            byte[] outData = new byte[128];
            int[] outLen = new int[1];
            boolean needAddToKeyDB = false;

            int ret = Ddi.ddi_pinpad_opendevice(0, drvhandle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return -7010;
            }

            // probe whether the new command mode is available
            int cmdDealCmd;
            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], 36, 4, 0, new byte[0], new int[0], new byte[0]);
            LogUtils.debug("isSupportTR31NewAPI result:{}", ret);
            if (ret == 0) {
                LogUtils.debug("=========injectKBPK use new Mode===========");
                cmdDealCmd = 36;
            } else {
                cmdDealCmd = 31;
            }

            byte[] queryData = new byte[512];
            int keySize = keyData.length;
            byte[] lenBytes = ByteUtils.short2ByteArrayHigh((short) keySize);

            //query the key usage of the key block
            byte keyUsage;
            if (mAlgMode == AlgorithmModeEnum.DES || mAlgMode == AlgorithmModeEnum.AES) {
                queryData[0] = (byte) 0x20;
                queryData[1] = lenBytes[0];
                queryData[2] = lenBytes[1];
                System.arraycopy(keyData, 0, queryData, 3, keySize);
                int queryLen = keySize + 3;
                LogUtils.debug("Query key usage Len:{} data:{}", queryLen,
                        ByteUtils.byteArray2HexString(Arrays.copyOf(queryData, queryLen)));
                ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], cmdDealCmd, 3, queryLen, queryData, outLen, outData);
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage ret:{}", ret);
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage tmpResult:{}",
                        ByteUtils.byteArray2HexString(outData));
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage len[0]:{}", outLen[0]);
                if (ret != 0) {
                    LogUtils.debug("Query key usage failed");
                    LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, drvhandle));
                    return -1;
                }
                int nSize = outLen[0];
                if (nSize >= 4) {
                    byte[] tmpResult = Arrays.copyOfRange(outData, 0, nSize);
                    LogUtils.debug("outData:{}", ByteUtils.byteArray2HexString(tmpResult));
                    String tmpKeyUsage = PinPadUtils.parseDealCmdTlvData(tmpResult).get((byte) 0x21);
                    if (tmpKeyUsage == null || tmpKeyUsage.length() <= 0) {
                        LogUtils.debug("Query key usage failed");
                        LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, drvhandle));
                        return -1;
                    }
                    LogUtils.debug("ddi_pinpad_deal_cmd tmpKeyUsage:{}", tmpKeyUsage);
                    keyUsage = ByteUtils.hexString2ByteArray(tmpKeyUsage)[0];
                    LogUtils.debug("ddi_pinpad_deal_cmd keyUsage:{}", keyUsage);
                } else {
                    keyUsage = 0;
                }
            } else {
                keyUsage = 0;
            }

            int cnt = 0;
            int inLen = 0;
            byte[] inConfigData = new byte[512];

            //kbpk index
            inConfigData[cnt++] = (byte) 0x10;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            inConfigData[cnt++] = (byte) kbpkIndex;

            //key block format
            inConfigData[cnt++] = (byte) 0x11;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                if (keyType < 10) {//ipek
                    inConfigData[cnt++] = 0;
                } else {//tr31 key
                    inConfigData[cnt++] = 0x01;
                }
            } else {
                inConfigData[cnt++] = 0x00;
            }

            DBUtils dbUtils = new DBUtils();
            KeyBean keyBean = dbUtils.queryBymKeyIndex(keyType);
            if (null == keyBean) {
                keyBean = new KeyBean(keyType, keyType, 0);
            }

            //key index
            inConfigData[cnt++] = (byte) 0x12;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;

            if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                if (keyType < 10) {//ipek
                    inConfigData[cnt++] = (byte) keyType;
                } else {//tr31 key
                    inConfigData[cnt++] = (byte) (keyType - 10);
                }
            } else {
                int realIdx = keyType << 2;// 0 ,4 ,8 ,12 ,16 ,20 ,24, 28, 32, 36, 40.....

                if (keyUsage == (byte) 0) { //TMK
                    keyBean.setmKeyIndex(keyType);
                    keyBean.setmKeyRealIndex(keyType);
                    LogUtils.debug("KeyUsage is tmk,idx {}", keyType);
                    realIdx = keyType;
                    needAddToKeyDB = true;
                } else if (keyUsage == (byte) 0x03) {//TDK
                    realIdx += 2;
                    keyBean.setTdkRealIndex(realIdx);
                    LogUtils.debug("KeyUsage is tdk,idx {}", realIdx);
                    needAddToKeyDB = true;
                } else if (keyUsage == (byte) 0x0E) {//TPK
                    realIdx += 1;
                    keyBean.setTpkRealIndex(realIdx);
                    LogUtils.debug("KeyUsage is tpk,idx {}", realIdx);
                    needAddToKeyDB = true;
                } else if (keyUsage == (byte) 0x05 || keyUsage == (byte) 0x06
                        || keyUsage == (byte) 0x07 || keyUsage == (byte) 0x08
                        || keyUsage == (byte) 0x09 || keyUsage == (byte) 0x0A
                        || keyUsage == (byte) 0x0B || keyUsage == (byte) 0x0C
                        || keyUsage == (byte) 0x0D) {//TAK
                    keyBean.setTakRealIndex(realIdx);
                    LogUtils.debug("KeyUsage is tak,idx {}", realIdx);
                    needAddToKeyDB = true;
                } else {
                    realIdx = keyType;
                    needAddToKeyDB = false;
                }

                inConfigData[cnt++] = (byte) realIdx;
            }

            //key block data
            inConfigData[cnt++] = (byte) 0x13;
            inConfigData[cnt++] = lenBytes[0];
            inConfigData[cnt++] = lenBytes[1];
            System.arraycopy(keyData, 0, inConfigData, cnt, keySize);
            cnt += keySize;

            // extra tags for the new command mode
            if (cmdDealCmd == 36) {
                inConfigData[cnt++] = (byte) 0x16;
                inConfigData[cnt++] = (byte) 0x00;
                inConfigData[cnt++] = 0x01;
                inConfigData[cnt++] = (byte) 0x01;
                inConfigData[cnt++] = (byte) 0x17;
                inConfigData[cnt++] = (byte) 0x00;
                inConfigData[cnt++] = 0x01;
                inConfigData[cnt++] = (byte) 0x00;
            }

            inLen = cnt;
            byte[] inData = Arrays.copyOf(inConfigData, inLen);
            LogUtils.debug("injectTr31Key Len:{} data:{}", inLen, ByteUtils.byteArray2HexString(inData));

            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], cmdDealCmd, 2, inLen, inConfigData, outLen, outData);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            LogUtils.debug("ddi_pinpad_deal_cmd tmpResult:{}", ByteUtils.byteArray2HexString(outData));
            LogUtils.debug("ddi_pinpad_deal_cmd len[0]:{}", outLen[0]);

            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, drvhandle));
            if (ret == 0) {
                int nSize=outLen[0];
                if(nSize>=6){
                    byte[] tmpResult = Arrays.copyOfRange(outData, 0, nSize);
                    LogUtils.debug("outData:{}", ByteUtils.byteArray2HexString(tmpResult));
                    String strKcv = PinPadUtils.parseDealCmdTlvData(tmpResult).get((byte) 0x14);
                    if (strKcv != null) {
                        byte[] strKcvBytes = ByteUtils.hexString2ByteArray(strKcv);
                        System.arraycopy(strKcvBytes, 0, kcv, 0, kcv.length > strKcvBytes.length ? strKcvBytes.length : kcv.length);
                        LogUtils.debug("ddi_pinpad_deal_cmd kcv:{}", ByteUtils.byteArray2HexString(kcv));
                    }
                }

                if (needAddToKeyDB) {
                    dbUtils.addKey(keyBean);
                }

                dbUtils.close();

                return 0;
            } else {
                dbUtils.close();

                return -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }


    @Override
    public int injectTr31Key(int kbpkIndex, int keyType, byte[] keyData, byte[] kcv, byte[] iv) {
        if (null == keyData || keyData.length <= 0 || kbpkIndex < 0 || keyType < 0) {
            return -2;
        }

        if (null == kcv || (kcv.length != 3 && kcv.length != 4)) {
            LogUtils.debug("injectTr31Key kcv.length incorrect");
            return -2;
        }

        try {
            int[] drvhandle = new int[10];
            byte[] outData = new byte[128];
            int[] outLen = new int[1];

            int ret = Ddi.ddi_pinpad_opendevice(0, drvhandle);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return -7010;
            }

            // probe whether the new command mode is available
            int cmdDealCmd;
            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], 36, 4, 0, new byte[0], new int[0], new byte[0]);
            LogUtils.debug("isSupportTR31NewAPI result:{}", ret);
            if (ret == 0) {
                LogUtils.debug("=========injectKBPK use new Mode===========");
                cmdDealCmd = 36;
            } else {
                cmdDealCmd = 31;
            }

            int cnt = 0;
            int inLen = 0;
            byte[] inConfigData = new byte[512];

            //kbpk index
            inConfigData[cnt++] = (byte) 0x10;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            inConfigData[cnt++] = (byte) kbpkIndex;

            //key block format
            inConfigData[cnt++] = (byte) 0x11;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;
            if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                if (keyType < 10) {//ipek
                    inConfigData[cnt++] = 0;
                } else {//tr31 key
                    inConfigData[cnt++] = 0x01;
                }
            } else {
                inConfigData[cnt++] = 0x00;
            }

            //key index
            inConfigData[cnt++] = (byte) 0x12;
            inConfigData[cnt++] = (byte) 0x00;
            inConfigData[cnt++] = 0x01;

            if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                if (keyType < 10) {//ipek
                    inConfigData[cnt++] = (byte) keyType;
                } else {//tr31 key
                    inConfigData[cnt++] = (byte) (keyType - 10);
                }
            } else {
                inConfigData[cnt++] = (byte) keyType;
            }

            //key block data
            int keySize = keyData.length;
            inConfigData[cnt++] = (byte) 0x13;
            byte[] lenBytes = ByteUtils.short2ByteArrayHigh((short) keySize);
            inConfigData[cnt++] = lenBytes[0];
            inConfigData[cnt++] = lenBytes[1];
            System.arraycopy(keyData, 0, inConfigData, cnt, keySize);
            cnt += keySize;

            if (iv != null && iv.length >= 10) {
                inConfigData[cnt++] = (byte) 0x15;

                lenBytes = ByteUtils.short2ByteArrayHigh((short) iv.length);
                inConfigData[cnt++] = lenBytes[0];
                inConfigData[cnt++] = lenBytes[1];
                System.arraycopy(iv, 0, inConfigData, cnt, iv.length);
                cnt += iv.length;

            }

            // extra tags for the new command mode
            if (cmdDealCmd == 36) {
                inConfigData[cnt++] = (byte) 0x16;
                inConfigData[cnt++] = (byte) 0x00;
                inConfigData[cnt++] = 0x01;
                inConfigData[cnt++] = (byte) 0x01;
                inConfigData[cnt++] = (byte) 0x17;
                inConfigData[cnt++] = (byte) 0x00;
                inConfigData[cnt++] = 0x01;
                inConfigData[cnt++] = (byte) 0x00;
            }

            inLen = cnt;
            byte[] inData = Arrays.copyOf(inConfigData, inLen);
            LogUtils.debug("injectTr31Key Len:{} data:{}", inLen, ByteUtils.byteArray2HexString(inData));

            ret = Ddi.ddi_pinpad_deal_cmd(drvhandle[0], cmdDealCmd, 2, inLen, inConfigData, outLen, outData);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            LogUtils.debug("ddi_pinpad_deal_cmd tmpResult:{}", ByteUtils.byteArray2HexString(outData));
            LogUtils.debug("ddi_pinpad_deal_cmd len[0]:{}", outLen[0]);

            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, drvhandle));
            if (ret == 0) {
                if (outLen[0] >= 11) {
                    System.arraycopy(outData, 3, kcv, 0, kcv.length);
                    LogUtils.debug("ddi_pinpad_deal_cmd kcv:{}", ByteUtils.byteArray2HexString(kcv));
                }

                if (mAlgMode == AlgorithmModeEnum.DES || mAlgMode == AlgorithmModeEnum.AES) {//des and aes keys are saved to the database
                    DBUtils dbUtils = new DBUtils();
                    KeyBean keyBean = new KeyBean(keyType, keyType, 0);
                    dbUtils.addKey(keyBean);
                    dbUtils.close();
                }

                return 0;
            } else {

                return -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }





    @Override
    public int injectTr31KeyWithTMK(int type, int mKeyIndex, byte[] keyCipher, byte[] kcv) {
        if (keyCipher == null || keyCipher.length <= 0 || type < 0 || mKeyIndex < 0) {
            return -2;
        }
        if (kcv == null || !(kcv.length == 4 || kcv.length == 3)) {
            LogUtils.debug("");
            return -2;
        }

        try {
            int[] hPinpad = new int[10];
            byte[] tmpResult = new byte[128];
            int[] len = new int[1];
            int ret;
            // 下载密钥所用指令：新指令集36，旧指令集21
            int ddiMode;
            // 查询密钥属性所用指令：新指令集36，旧指令集31
            int queryCmd;

            ret = Ddi.ddi_pinpad_opendevice(0, hPinpad);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", ret);
            if (ret != 0) {
                return -7010;
            }

            // 检查当前指令集是否可用
            ret = Ddi.ddi_pinpad_deal_cmd(hPinpad[0], 36, 4, 0, new byte[0], new int[0], new byte[0]);
            LogUtils.debug("", ret);
            if (ret == 0) {
                LogUtils.debug("=========injectKBPK use new Mode===========");
                ddiMode = 36;
                queryCmd = 36;
            } else {
                queryCmd = 31;
                ddiMode = 21;
            }

            // 1.用DDI通路下载密钥
            final byte TAG_VALUE = 0x20;// 固定值
            byte[] msg = new byte[512];

            byte keyUsage = 0;
            int keyCipherLen = keyCipher.length;
            byte[] ModeEnum = ByteUtils.short2ByteArrayHigh((short) keyCipherLen);

            // 1.1 判断keyUsage
            if (mAlgMode == AlgorithmModeEnum.DES || mAlgMode == AlgorithmModeEnum.AES) {
                msg[0] = TAG_VALUE;
                msg[1] = ModeEnum[0];
                msg[2] = ModeEnum[1];

                System.arraycopy(keyCipher, 0, msg, 3, keyCipherLen);

                String hexString = ByteUtils.byteArray2HexString(Arrays.copyOf(msg,
                        keyCipherLen + 3));
                LogUtils.debug("Query key usage Len:{} data:{}", keyCipherLen + 3, hexString);
                ret = Ddi.ddi_pinpad_deal_cmd(hPinpad[0], queryCmd,
                        3, keyCipherLen + 3, msg, len, tmpResult
                        );
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage ret:{}", ret);
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage tmpResult:{}", ByteUtils
                        .byteArray2HexString(tmpResult));
                LogUtils.debug("ddi_pinpad_deal_cmd Query key usage len[0]:{}", len[0]);

                if (ret != 0) {
                    LogUtils.debug("Query key usage failed");
                    LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, hPinpad));
                    return -1;
                }
                if (len[0] >= 4) {
                    byte[] outBytes = Arrays.copyOfRange(tmpResult, 0, len[0]);
                    String outData = ByteUtils.byteArray2HexString(outBytes);
                    LogUtils.debug("outData:{}", outData);
                    final byte KEY_ATTR_TAG = (byte) 0x21;
                    String tmpKeyUsage = PinPadUtils.parseDealCmdTlvData(outBytes).get(KEY_ATTR_TAG);
                    if (tmpKeyUsage == null || tmpKeyUsage.length() <= 0) {
                        LogUtils.debug("Query key usage failed");
                        LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, hPinpad));
                        return -1;
                    }
                    LogUtils.debug("ddi_pinpad_deal_cmd tmpKeyUsage:{}", tmpKeyUsage);
                    keyUsage = ByteUtils.hexString2ByteArray(tmpKeyUsage)[0];
                    LogUtils.debug("ddi_pinpad_deal_cmd keyUsage:{}", keyUsage);
                }
            }

            // 1.2 打包待下载的密钥
            // MK/SK密钥子索引计算公式为:密钥索引*4（TPK加1，TDK加2）
            // DUKPT密钥索引小于10时在组0，传送序号即为索引；大于等于10时在组1，传送序号为索引减10
            int injectKeyType;
            byte keyIndex = (byte) type;
            int idx = mKeyIndex;
            DBUtils db;
            KeyBean keyBean;
            boolean addKey = false;
            if (ddiMode == 36) {
                injectKeyType = 2;

                // 密钥索引
                msg[0] = 0x10;
                msg[1] = 0;
                msg[2] = 1;
                msg[3] = keyIndex;
                // 密钥类型
                msg[4] = 0x11;
                msg[5] = 0;
                msg[6] = 1;
                if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                    // 通过索引计算在哪个组
                    if (idx < 10) {// 小于10在组0
                        msg[7] = 0x00;
                    } else {// 大于等于10在组1
                        msg[7] = 0x01;
                    }
                } else {
                    msg[7] = 0x00;
                }

                // 打开数据库
                db = new DBUtils();
                keyBean = db.queryBymKeyIndex(idx);
                if (keyBean == null){
                    keyBean = new KeyBean(idx,idx,0);
                }

                // 密钥子索引/密钥寄存器索引
                msg[8] = 0x12;
                msg[9] = 0;
                msg[10] = 1;
                if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                    if (idx < 10) {
                        msg[11] = (byte) idx;
                    } else {
                        msg[11] = (byte) (idx - 10);
                    }
                    addKey = false;
                } else {
                    switch (keyUsage) {
                        // TMK
                        case 0:
                            addKey = true;
                            keyBean.setmKeyIndex(idx);
                            keyBean.setmKeyRealIndex(idx);
                            LogUtils.debug("KeyUsage is tmk,idx {}", idx);
                            msg[11] = (byte) idx;
                            break;
                        // TDK
                        case 3:
                            addKey = true;
                            keyBean.setTdkRealIndex(idx * 4 + 2);
                            LogUtils.debug("KeyUsage is tdk,idx {}", idx * 4 + 2);
                            msg[11] = (byte) (idx * 4 + 2);
                            break;
                        // TPK
                        case 14:
                            addKey = true;
                            keyBean.setTpkRealIndex(idx * 4 + 1);
                            LogUtils.debug("KeyUsage is tpk,idx {}", idx * 4 + 1);
                            msg[11] = (byte) (idx * 4 + 1);
                            break;
                        // TAK
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            addKey = true;
                            keyBean.setTakRealIndex(idx * 4);
                            LogUtils.debug("KeyUsage is tak,idx {}", idx * 4);
                            msg[11] = (byte) (idx * 4);
                            break;
                        default:
                            addKey = false;
                            msg[11] = (byte) idx;
                            break;
                    }
                }
                // 密钥数据
                byte TAG_ID_KEK_DATA_TYPE = (byte) 0x13;// tag:13
                msg[12] = TAG_ID_KEK_DATA_TYPE;
                msg[13] = ModeEnum[0];
                msg[14] = ModeEnum[1];
                System.arraycopy(keyCipher, 0, msg, 15, keyCipherLen);

                // KCV计算方式
                final byte TAG_ID_KEK_DATA_KCV_TYPE = (byte) 0x16;// tag:16
                final byte TAG_ID_KEK_DATA_KCV_LEN_TYPE = 1;// 1个字节
                final byte TAG_ID_KEK_DATA_KCV_VALUE_TYPE = (byte) 0x00;
                msg[15 + keyCipherLen] = TAG_ID_KEK_DATA_KCV_TYPE;
                msg[16 + keyCipherLen] = 0;
                msg[17 + keyCipherLen] = TAG_ID_KEK_DATA_KCV_LEN_TYPE;
                msg[18 + keyCipherLen] = TAG_ID_KEK_DATA_KCV_VALUE_TYPE;

                // 是否自定义校验数据
                final byte TAG_ID_CUSTOM_DATA = (byte) 0x17;// tag:17
                final byte TAG_ID_CUSTOM_DATA_LEN = 1;// 1个字节
                final byte TAG_ID_CUSTOM_DATA_FLAG = (byte) 0x00;
                msg[19 + keyCipherLen] = TAG_ID_CUSTOM_DATA;
                msg[20 + keyCipherLen] = 0;
                msg[21 + keyCipherLen] = TAG_ID_CUSTOM_DATA_LEN;
                msg[22 + keyCipherLen] = TAG_ID_CUSTOM_DATA_FLAG;
            } else {
                injectKeyType = 3;
                // 打包待下载密钥的加密KEY类型
                msg[0] = 0x10;
                msg[1] = 0;
                msg[2] = 1;
                msg[3] = 0;
                // 打包KEY
                msg[4] = 0x11;
                msg[5] = 0;
                msg[6] = 1;
                msg[7] = 0;
                // 密钥索引
                msg[8] = 0x12;
                msg[9] = 0;
                msg[10] = 1;
                msg[11] = keyIndex;
                // 密钥类型
                msg[12] = 0x13;
                msg[13] = 0;
                msg[14] = 1;
                if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                    // 通过索引计算在哪个组
                    if (idx < 10) {// 小于10在组0
                        msg[15] = 0x00;
                    } else {// 大于等于10在组1
                        msg[15] = 0x01;
                    }
                } else {
                    msg[15] = 0x00;
                }
                // 打开数据库
                db = new DBUtils();
                keyBean = db.queryBymKeyIndex(idx);
                if (keyBean == null){
                    keyBean = new KeyBean(idx,idx,0);
                }
                // 密钥子索引/密钥寄存器索引
                msg[16] = 0x14;
                msg[17] = 0;
                msg[18] = 1;
                if (mAlgMode == AlgorithmModeEnum.DUKPT) {
                    if (idx < 10) {
                        msg[19] = (byte) idx;
                    } else {
                        msg[19] = (byte) (idx - 10);
                    }
                    addKey = false;
                } else {
                    switch (keyUsage) {
                        // TMK
                        case 0:
                            addKey = true;
                            keyBean.setmKeyIndex(idx);
                            keyBean.setmKeyRealIndex(idx);
                            LogUtils.debug("KeyUsage is tmk,idx {}", idx);
                            msg[19] = (byte) idx;
                            break;
                        // TDK
                        case 3:
                            addKey = true;
                            keyBean.setTdkRealIndex(idx * 4 + 2);
                            LogUtils.debug("KeyUsage is tdk,idx {}", idx * 4 + 2);
                            msg[19] = (byte) (idx * 4 + 2);
                            break;
                        // TPK
                        case 14:
                            addKey = true;
                            keyBean.setTpkRealIndex(idx * 4 + 1);
                            LogUtils.debug("KeyUsage is tpk,idx {}", idx * 4 + 1);
                            msg[19] = (byte) (idx * 4 + 1);
                            break;
                        // TAK
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            addKey = true;
                            keyBean.setTakRealIndex(idx * 4);
                            LogUtils.debug("KeyUsage is tak,idx {}", idx * 4);
                            msg[19] = (byte) (idx * 4);
                            break;
                        default:
                            addKey = false;
                            msg[19] = (byte) idx;
                            break;
                    }
                }
                // 密钥数据
                byte type_Data = (byte) 0x15;// tag:15
                msg[20] = type_Data;
                msg[21] = ModeEnum[0];
                msg[22] = ModeEnum[1];
                System.arraycopy(keyCipher, 0, msg, 23, keyCipherLen);
            }

            // 2.调用DDI接口执行指令
            int tmpLen = keyCipherLen + 23;
            String hexString = ByteUtils.byteArray2HexString(Arrays.copyOf(msg, tmpLen));
            LogUtils.debug("", tmpLen, hexString);
            ret = Ddi.ddi_pinpad_deal_cmd(hPinpad[0], ddiMode,
                    injectKeyType, tmpLen, msg, len, tmpResult
            );
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", ret);
            LogUtils.debug("ddi_pinpad_deal_cmd tmpResult:{}", ByteUtils.byteArray2HexString(tmpResult));
            LogUtils.debug("ddi_pinpad_deal_cmd len[0]:{}", len[0]);

            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, hPinpad));
            if (ret != 0) {
                db.close();
                return -1;
            }
            if (len[0] >= 6) {
                byte[] outBytes = Arrays.copyOfRange(tmpResult, 0, len[0]);
                String outData = ByteUtils.byteArray2HexString(outBytes);
                LogUtils.debug("outData:{}", outData);

                final byte KCV_TAG = (byte) 0x14;//kcv
                final byte KCV_TAG_1 = (byte) 0x16;
                byte KCV_TAG_CONFIG;
                if (ddiMode == 36){
                    KCV_TAG_CONFIG = KCV_TAG;
                }else {
                    KCV_TAG_CONFIG = KCV_TAG_1;
                }
                String tmpKcv = PinPadUtils.parseDealCmdTlvData(outBytes).get(KCV_TAG_CONFIG);
                if (tmpKcv != null) {
                    byte[] tmpKcvHex = ByteUtils.hexString2ByteArray(tmpKcv);
                    System.arraycopy(tmpKcvHex, 0, kcv, 0, (kcv.length > tmpKcvHex.length)
                            ? tmpKcvHex.length : kcv.length
                    );
                    LogUtils.debug("ddi_pinpad_deal_cmd kcv:{}", ByteUtils.byteArray2HexString(kcv));
                }
            }

            // 3.添加到数据库
            if (addKey) {
                db.addKey(keyBean);
            }
            db.close();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }





    @Override
    public String tr34GetVersion() {
        LogUtils.debug("");
        return Tr34Process.tr34GetVerion();
    }



    @Override
    public byte[] tr34BindCertRequest() {
        LogUtils.debug("tr34BindCertRequest----");
        return Tr34Process.tr34BindRequest();
    }


    @Override
    public int tr34BindCertResponse(byte[] bindCertResponse) {
        LogUtils.debug("tr34BindCertResponse----");
        if (bindCertResponse != null && bindCertResponse.length > 0) {
            return Tr34Process.tr34BindResponse(bindCertResponse);
        }
        return -2;
    }


    @Override
    public byte[] tr34UnbindCertRequest(int randomLen) {
        LogUtils.debug("tr34UnbindCertRequest----randomLen:{}", randomLen);

        if (randomLen < 0x00 || randomLen > 0x7F) {
            return null;
        }
        return Tr34Process.tr34UbindRequest(randomLen);
    }


    @Override
    public int tr34UnbindCertResponse(byte[] unBindResponse) {
        LogUtils.debug("tr34UnbindCertResponse----");
        if (unBindResponse != null && unBindResponse.length > 0) {
            return Tr34Process.tr34UbindResponse(unBindResponse);
        }
        return -2;
    }


    @Override
    public byte[] tr34RemoteKeyLoadRequest(int randomLen) {
        LogUtils.debug("tr34RemoteKeyLoadRequest----randomLen:{}", randomLen);
        if (randomLen < 0x00 || randomLen > 0x7F) {
            return null;
        }
        return Tr34Process.tr34KeyToken2PassRequest(randomLen);
    }


    @Override
    public byte[] tr34RemoteKeyLoadResponse(int[] index, byte[] keyResponse) {
        LogUtils.debug("tr34RemoteKeyLoadResponse----keyIdxArray:{}", Arrays.toString(index));
        if (index != null && index.length > 0) {
            if (keyResponse != null && keyResponse.length > 0) {
                return Tr34Process.tr34KeyToken2PassResponse(index, keyResponse);
            }
        }
        return null;
    }


    @Override
    public int getBlindPinPadCapability() {
        int ret = -1;
        try {
            ret = Ddi.ddi_sys_pin_blind_support();
        } catch (Exception e) {
        } catch (Error e) {
        }
        LogUtils.debug("getBlindPinPadCapability----ret:{}", ret);
        return ret;
    }



    @Override
    public boolean isP2PEMode(){
        int ret = -1;
        try {
            ret =  Ddi.ddi_sys_get_sred_state();
        } catch (Exception e) {
        } catch (Error e) {
        }
        LogUtils.debug("", ret);
        return (ret == 0);
    }


    @Override
    public boolean isP2PEAppInWhitelist() {
        int ret = -1;
        try {
            ret =  Ddi.ddi_sys_check_app_sred_whitelist();
        } catch (Exception e) {
        } catch (Error e) {
        }
        LogUtils.debug("isP2PEAppInWhitelist iswhitelist :{}",ret);
        return (ret == 0);
    }


    // 转换为PublicKey
    public RSAPublicKey parseRSAPublicKey(byte[] encodedKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException{
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
            Object publicKey;
            try {
                Object[] providerArgs = {"RSA"};
                Object[] providerClassName = new Object[1];
                decodeString(TextUtils.getCapsMode("", 0, 0) + 21, new char[]{}, true,
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 24,
                        238 - (ViewConfiguration.getWindowTouchSlop() >> 8), providerClassName);
                Class<?> providerClass = Class.forName((String) providerClassName[0]);
                Object[] providerMethodName = new Object[1];
                decodeString(Color.green(0) + 3, new char[]{}, true, 11 - Color.green(0),
                        240 - (byte) KeyEvent.getModifierMetaStateMask(), providerMethodName);
                Object provider = providerClass.getMethod((String) providerMethodName[0], String.class)
                        .invoke(null, providerArgs);

                Object[] keySpecArgs = {keySpec};
                Object[] converterClassName = new Object[1];
                decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 22, new char[]{}, true,
                        24 - Color.blue(0), TextUtils.getTrimmedLength("") + 238, converterClassName);
                Class<?> converterClass = Class.forName((String) converterClassName[0]);
                Object[] converterMethodName = new Object[1];
                decodeString(9 - Color.green(0), new char[]{}, false,
                        14 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        TextUtils.getOffsetBefore("", 0) + 241, converterMethodName);
                publicKey = converterClass.getMethod((String) converterMethodName[0], KeySpec.class)
                        .invoke(provider, keySpecArgs);
            } catch (Throwable e) {
                // 反射调用抛出的异常取其原因
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return (RSAPublicKey) publicKey;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }



    @Override
    public byte[] getTransportKey(int pkIndex, TransportKeyTypeEnum type, String rsaPublicKeyHex, TransportKeyEncryptionPaddingModeEnum paddingMode, byte[] bKcv) {

        //0x01  模数
        //0x02  密钥索引
        //0x03  密钥类型
        //0x06  填充模式
        //0x04  加密获取到的数据
        //0x05  密钥校验值

        if (bKcv == null || rsaPublicKeyHex == null || rsaPublicKeyHex.length() <= 0 || pkIndex < 0 || pkIndex > 9 ||
                type == null || paddingMode == null) {
            LogUtils.debug("getTransportKey parameter error");
            return null;
        }

        try {
            byte[] inBuf = new byte[1024];// 输入
            byte[] tmpResult = new byte[512];
            int[] outLen = new int[1];// 输出长度
            byte[] outData; // 输出数据
            int unRet;

            int[] fd = new int[10];

            unRet = Ddi.ddi_pinpad_opendevice( 0, fd);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", unRet);

            if (unRet != 0) {
                return null;
            }

            //获取到公钥
            RSAPublicKey rsaPublicKey;
            try {
                rsaPublicKey = parseRSAPublicKey(ByteUtils.hexString2ByteArray(rsaPublicKeyHex));
            } catch (Throwable parseError) {
                Ddi.ddi_pinpad_closedevice( 0, fd);
                throw parseError;
            }
            if (rsaPublicKey == null) {
                LogUtils.debug("===============getTransportKey public key format error===========");
                Ddi.ddi_pinpad_closedevice( 0, fd);
                return null;
            }

            // BigInteger.toString(16) drops leading zero nibbles, so the length comes from the
            // modulus value. A 2048-bit modulus gives 512 hex chars, so 256 bytes.
            String tmpHexStr = rsaPublicKey.getModulus().toString(16);
            int rsaPublicLen = tmpHexStr.getBytes().length/2;
            byte[] blockLen = ByteUtils.short2ByteArrayHigh((short) rsaPublicLen);

            LogUtils.debug("getTransportKey rsaPublicLen:{}", rsaPublicLen);
            LogUtils.debug("getTransportKey blockLen:{}", ByteUtils.byteArray2HexString(blockLen));
            LogUtils.debug("getTransportKey rsaPublicModulus:{}", tmpHexStr);

            // Each request field is a tag byte, a two-byte length and the value. A 2048-bit key
            // fills 3 + 256 + 3 × 4 = 271 bytes of the 1024-byte buffer.
            int offset = 0;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = blockLen[0]; //length
            inBuf[offset++] = blockLen[1];
            System.arraycopy(ByteUtils.hexString2ByteArray(tmpHexStr), 0, inBuf, offset, rsaPublicLen);
            offset += rsaPublicLen;


            inBuf[offset++] = 0x02; //psd key index
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = (byte)pkIndex;

            inBuf[offset++] = 0x03;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            // Enum ordinals go on the wire, so reordering TransportKeyTypeEnum or the padding enum
            // changes the bytes the pinpad receives.
            inBuf[offset++] = (byte) type.ordinal();

            inBuf[offset++] = 0x06;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = (byte) paddingMode.ordinal();

            byte[] data = Arrays.copyOf(inBuf, offset);
            String send = ByteUtils.byteArray2HexString(data);
            LogUtils.debug("getTransportKey Len:{} data:{}", offset, send);

            unRet = Ddi.ddi_pinpad_deal_cmd(fd[0], 0x22, 1, offset, inBuf, outLen, tmpResult);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", unRet);
            LogUtils.debug("ddi_pinpad_deal_cmd tmpResult:{}", ByteUtils.byteArray2HexString(tmpResult));
            LogUtils.debug("ddi_pinpad_deal_cmd len:{}", outLen[0]);

            // The device is closed before the reply is checked, so every path after a successful
            // open releases it. The close result is only logged.
            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice( 0, fd));

            if (unRet == 0) {
                // Replies shorter than 6 bytes are treated as carrying no key and fall through to
                // null.
                if (outLen[0] >= 6) {

                    outData = Arrays.copyOfRange(tmpResult, 0, outLen[0]);
                    String predata = ByteUtils.byteArray2HexString(outData);
                    LogUtils.debug("outData:{}", predata);

                    Map<Byte, String> map = PinPadUtils.parseDealCmdTlvData(outData);
                    if (map.size() > 0) {
                        String valKcv = map.get((byte) 0x05);
                        if (valKcv != null) {
                            byte[] bval = ByteUtils.hexString2ByteArray(valKcv);
                            // Copies at most bKcv.length bytes. Caller bytes past the returned KCV
                            // length stay as they were.
                            int kcvLen = bKcv.length > bval.length ? bval.length : bKcv.length;
                            System.arraycopy(bval, 0, bKcv, 0, kcvLen);
                            LogUtils.debug("getTransportKey kcvLen:{}", kcvLen);
                            LogUtils.debug("getTransportKey bKcv:{}", ByteUtils.byteArray2HexString(bKcv));
                        }

                        String tmp = map.get((byte) 0x04);
                        if (tmp != null) {
                            LogUtils.debug("getTransportKey tmp 0x04:{}", tmp);
                            byte[] retData = ByteUtils.hexString2ByteArray(tmp);
                            LogUtils.debug("getTransportKey cipher:{}", ByteUtils.byteArray2HexString(retData));
                            return retData;
                        }
                    }
                }
            }

        } catch (UnsatisfiedLinkError | NoSuchMethodError | Exception linkerError) {
            return null;
        }

        return null;
    }






    /**
     * Returns -2 for bad arguments and -1 when the device won't open or an exception or link error
     * occurs. Any nonzero pinpad code is returned as is. Otherwise 0, even when the reply has no
     * KCV.
     */
    @Override
    public int dukptKeyInjectByTransportKey(int pkIndex, int dukptKeyGroup, DukptAESGenerateKeyTypeEnum aesKeyType,
                                            DukptKeyTypeEnum currentKeyType, CipherTypeEnum cipherType, byte[] cipherKey, byte[] ksn, byte[] bValue) {

        //0x01 DUKPT key group 高位
        //0x02 DUKPT key group 低位
        //0x03 AES key 类型
        //0x04 IPEK or DUKPT key
        //0x05 设置ksn
        //0x06 不同密钥密文(ipek/dukpt key)
        //0x07 设置传输密钥的加密算法
        //0x08 传输密钥索引
        //0x09  DUKPT密钥校验值
        if((currentKeyType == null)|| (cipherKey == null)||aesKeyType == null || cipherKey.length <= 0 || pkIndex < 0 || pkIndex > 9
                ||dukptKeyGroup < 0 || dukptKeyGroup > 19 || cipherType ==null || bValue == null){
            return -2;
        }

        try {

            byte[] outData;
            int[] outLen = new int[1];// 输出长度
            byte[] inBuf = new byte[512];
            byte[] bResult = new byte[128]; //接收结果缓冲区
            int[] fd = new int[10];
            int offset = 0;
            int unRet = 0;
            String predata = "";

            int iRet = 0;
            iRet = Ddi.ddi_pinpad_opendevice(0, fd);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", iRet);
            if (iRet != 0) {
                return -1;
            }

            inBuf[offset++] = 0x01;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            // Group 0..19 is split into a high flag and a low digit, so 13 is sent as 0x01 and
            // 0x03.
            inBuf[offset++] = (dukptKeyGroup < 10) ? (byte) 0x00 : (byte) 0x01;

            inBuf[offset++] = 0x02;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = (dukptKeyGroup < 10) ? (byte) dukptKeyGroup : (byte) (dukptKeyGroup - 10);

            //设置AES密钥类型
            inBuf[offset++] = 0x03;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = (byte) aesKeyType.ordinal();

            inBuf[offset++] = 0x04;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            // Any key type other than IPEK is sent as 0x02.
            inBuf[offset++] = (currentKeyType == DukptKeyTypeEnum.IPEK) ? (byte) 0x01 : (byte) 0x02;

            // A null KSN or one shorter than 10 bytes is left out of the request rather than
            // rejected.
            if (ksn != null && ksn.length >= 10) {
                inBuf[offset++] = 0x05;
                byte[] blockLen = ByteUtils.short2ByteArrayHigh((short) ksn.length);
                inBuf[offset++] = blockLen[0];
                inBuf[offset++] = blockLen[1];
                System.arraycopy(ksn, 0, inBuf, offset, ksn.length);
                offset += ksn.length;
            }

            // cipherKey and ksn share the 512-byte buffer with 24 bytes of fixed fields. Input
            // that overruns it throws, and the catch turns that into -1.
            int keyLen = cipherKey.length;
            byte[] blockLen = ByteUtils.short2ByteArrayHigh((short) keyLen);
            LogUtils.debug("getTransportKey rsaPublicLen:{}", keyLen);
            LogUtils.debug("getTransportKey blockLen:{}", ByteUtils.byteArray2HexString(blockLen));

            inBuf[offset++] = 0x06;
            inBuf[offset++] = blockLen[0];
            inBuf[offset++] = blockLen[1];
            System.arraycopy(cipherKey, 0, inBuf, offset, keyLen);
            offset += keyLen;

            inBuf[offset++] = 0x07;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            // The ordinal of CipherTypeEnum is sent, so enum order is part of the protocol.
            inBuf[offset++] = (byte) cipherType.ordinal();

            inBuf[offset++] = 0x08;
            inBuf[offset++] = 0x00;
            inBuf[offset++] = 0x01;
            inBuf[offset++] = (byte) pkIndex;

            byte[] data = Arrays.copyOf(inBuf, offset);
            String send = ByteUtils.byteArray2HexString(data);
            LogUtils.debug("dukptKeyInjectByTransportKey Len:{} data:{}", offset, send);

            unRet = Ddi.ddi_pinpad_deal_cmd(fd[0], 0x22, 2, offset, inBuf, outLen,bResult);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", unRet);

            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice( 0, fd));

            if (unRet != 0) {
                return unRet;
            }else{
                if (outLen[0] >= 6) {
                    outData = Arrays.copyOfRange(bResult, 0, outLen[0]);
                    predata = ByteUtils.byteArray2HexString(outData);
                    LogUtils.debug("outData:{}", predata);
                    Map<Byte, String> map = PinPadUtils.parseDealCmdTlvData(outData);
                    if (map.size() > 0) {
                        String valKcv = map.get((byte) 0x09);
                        if (valKcv != null) {
                            byte[] bKcv = ByteUtils.hexString2ByteArray(valKcv);
                            // The KCV from tag 0x09 is truncated to bValue's length. bValue is
                            // left unchanged when the tag is absent.
                            int kcvLen = bValue.length > bKcv.length ? bKcv.length : bValue.length;
                            System.arraycopy(bKcv, 0, bValue, 0, kcvLen);
                            LogUtils.debug("getTransportKey bKcv:{}", ByteUtils.byteArray2HexString(bValue));
                        }
                    }
                }
            }

        } catch (UnsatisfiedLinkError | NoSuchMethodError | Exception linkerError) {
            return -1;
        }

        return 0;
    }


    enum LocalEvent {
        NORMAL,
        CONFIRM,
        CANCEL,
        CLEAR,
        TIMEOUT,
        ERROR
    }
}
