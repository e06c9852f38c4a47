/*
 * Connects this pin pad API to native device calls for four jobs: key-press entry, secure
 * key-component entry, custom keypad layouts and TR-31 key injection. The entry methods check
 * their arguments and then hand off to inputKeyComponentSecure. That method starts a Timer that
 * polls every 200 ms, collects keys in mBuffer and reports through an OnInputPinListener. It polls
 * PinControl events on a virtual pad that has no layout set, and Ddi key presses otherwise. Call
 * order matters: initPinPadSecureKeyEntry sets the component length and key index that
 * inputSecureKeyComponent and writeSecureEntryKey read later. A successful
 * setPinpadSecureKeyEntryLayout moves later entries onto the Ddi polling path.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.AutoIncreaseBuffer;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Model;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.KeyComponentInputMode;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.KeyComponentNumEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.ManagerPwdInputMode;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.OnPinpadSecureKeyComponentEntryListener;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.OnPinpadSecureManagerPwdListener;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.PinpadSecureKeyLayoutEntity;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureEntryKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureKeyEntryLenEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinpadSecureKeyEntry.SecureKeyEntryModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.db.DBUtils;
import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.pincontrol.PinControl;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入密码功能
 *
 */

public class PinPadImpl implements PinPad {
    /**
     * Holds the keys of the current entry and is shared with the timer tasks. The virtual-pad task
     * writes '*' per digit, while the Ddi task writes the reported key code. Confirmation compares
     * its length against the allowed lengths.
     */
    private AutoIncreaseBuffer mBuffer;
    /**
     * Read by both timer tasks on a clear key: BACKSPACE removes one entry, any other value
     * empties the buffer.
     */
    private PinKeyboardClearModeEnum mClearMode;
    /**
     * Set only after setPinpadSecureKeyEntryLayout has read back a layout. Once true, a virtual
     * pad also uses the Ddi polling task instead of PinControl events.
     */
    private boolean mIsHaveSetPinpadLayout;
    /**
     * Chooses the random mode applied in setPinpadSecureKeyEntryLayout. When null, no mode call is
     * made.
     */
    private PinKeyboardModeEnum mKeyboardMode;
    /**
     * Only VISIBLE makes the virtual-pad task redraw the asterisk count after each change.
     */
    private PinKeyboardPinMaskModeEnum mMaskMode;
    private OnInputPinListener mOnInputPinListener;
    /**
     * Replaced with a new Timer on each started entry and driven at a fixed 200 ms period.
     */
    private Timer mTimer;
    /**
     * Number of keys a key component must have before confirm is accepted. Set to 16, 32 or 48 by
     * initPinPadSecureKeyEntry; half of it is passed as the key length when the key is recorded.
     */
    private int mKeyComponentLen = 32;
    /**
     * Main key slot from initPinPadSecureKeyEntry, reused by writeSecureEntryKey when saving the
     * key record.
     */
    private int mKeyIndex = 0;
    /**
     * When EXTERNAL, the secure-entry and layout methods refuse at once with -2 or null.
     */
    private PinPadTypeEnum mPinPadTypeEnum;

    @Override
    public int EpsClosePinpad(int[] userdata) {
        if (userdata == null) {
            return -1;
        }
        int rc = Ddi.ddi_pinpad_closedevice(0, userdata);
        LogUtils.debug("ddi_pinpad_closedevice ret:{}", rc);
        rc = Ddi.ddi_pin_input_cancel();
        LogUtils.debug("ddi_pin_input_cancel result:{}", rc);
        return 0;
    }

    /**
     * Starts one polled entry session and returns 0 once it is scheduled. It returns -2 when no
     * listener is given and -1 when an entry is already running. It also returns -1 after any
     * caught error, which is reported to the listener as -7999. The values in len are the only
     * buffer lengths at which confirm ends the entry.
     */
    private int inputKeyComponentSecure(int[] len, int timeout, OnInputPinListener inputPinListener) {
        try {
            LogUtils.debug("call inputPin, timeout:{}", timeout);
            // Sorts the caller's array in place. A null array throws here, and the catch below
            // turns that into -7999 and a return of -1.
            Arrays.sort(len);
            if (inputPinListener == null) {
                doOnFinishGetPinPress();
                return -2;
            }


            // Guards against a second session polling alongside the first, which would share
            // mBuffer and mTimer.
            if (isInputting()) {    //如果已经触发了输入密码，则不进行二次触发
                return -1;
            } else {
                mOnInputPinListener = inputPinListener;
                doOnStartGetPinPress(len, timeout);
                mTimer = new Timer();
                TimerTask task;
                // The event-based task is used only for a virtual pad whose layout was never set
                // through setPinpadSecureKeyEntryLayout.
                if (Model.isVirtualPinPad() && !mIsHaveSetPinpadLayout) {
                    task = new TimerTask() {
                        // Per-task buffers reused on every tick. get_next_event fills the event id
                        // and up to 1024 bytes of event data.
                        int[] evt_id = new int[1];
                        int[] buf_len = new int[1];
                        byte[] m_evt_buf = new byte[1024];
                        int rc;

                        @Override
                        public void run() {
                            rc = mPinControl.get_next_event(evt_id, buf_len, m_evt_buf);
                            // A result of zero or less means no event this tick, so nothing
                            // happens until the next 200 ms poll.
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
                                        // Only a mask character is stored, so the buffer tracks
                                        // how many digits were typed, not which ones.
                                        mBuffer.write((byte) '*');
                                        if (PinKeyboardPinMaskModeEnum.VISIBLE.equals(mMaskMode)) {
                                            mPinControl.display_asterisk(mBuffer.toByteArray().length);
                                        }
                                        inputPinListener.onSendKey((byte) '*');
                                        break;
                                    case 5: //0x05 CLEAR KEY
                                        beep();
                                        // In both branches the listener gets a marker byte rather
                                        // than a digit: 0x08 after a backspace, 0xFE after a full
                                        // clear.
                                        if (PinKeyboardClearModeEnum.BACKSPACE.equals(mClearMode)) {    //直接删除关闭的情况下，退格
                                            mBuffer.backspace();
                                            if (PinKeyboardPinMaskModeEnum.VISIBLE.equals(mMaskMode)) {
                                                mPinControl.display_asterisk(mBuffer.toByteArray().length);
                                            }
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
                                        // With no allowed lengths, confirm ends the entry at any
                                        // length: an empty buffer yields -7003 and a non-empty one
                                        // yields 0.
                                        if (len == null) {
                                            mPinControl.exit_check();
                                            mPinControl.hide_surface();
                                            doOnFinishGetPinPress();
                                            inputPinListener.onInputResult(mBuffer.toByteArray().length <= 0 ? -7003 : 0);
                                        } else {
                                            // Confirm is ignored unless the buffer length equals
                                            // one allowed length. For example, with len {8} and
                                            // five digits typed, the session keeps polling. The
                                            // inner break only leaves the loop.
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
                                    // Any event id not handled above ends the session with -7999.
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
                            // Clears the two-byte key code so a stale value from the previous tick
                            // is never read.
                            Arrays.fill(keyCode, (byte) 0x00);
                            ret = Ddi.ddi_pin_input_press(keyCode);
                            LogUtils.debug("ddi_pin_input_press ret:{}", ret);
                            switch (ret) {
                                case 0:
                                    beep();
                                    switch (keyCode[0]) {
                                        case 0x0D:
                                            // Key 0x0D ends the session only at an allowed length,
                                            // with the same length rule as the virtual confirm.
                                            // Unlike that path, a null len is not handled here.
                                            for (int mLen : len) {
                                                if (mLen == mBuffer.toByteArray().length) {
                                                    doOnFinishGetPinPress();
                                                    inputPinListener.onInputResult(mBuffer.toByteArray().length <= 0 ? -7003 : 0);
                                                    return;
                                                }
                                            }
                                            break;
                                        // Key 0x18 ends the session with -7004, the same result as
                                        // the virtual cancel key.
                                        case 0x18:
                                            doOnFinishGetPinPress();
                                            inputPinListener.onInputResult(-7004);
                                            break;
                                        case (byte) 0xFE:
                                            if (PinKeyboardClearModeEnum.BACKSPACE.equals(mClearMode)) {
                                                mBuffer.backspace();
                                                inputPinListener.onSendKey((byte) 0x08);
                                            } else {
                                                mBuffer.reset();
                                                // In clear mode the buffer is emptied and the raw
                                                // 0xFE code is forwarded, matching the virtual
                                                // path's marker.
                                                inputPinListener.onSendKey(keyCode[0]);
                                            }
                                            break;
                                        default:
                                            // Every other key code is stored and forwarded as it
                                            // is.
                                            mBuffer.write(keyCode[0]);
                                            inputPinListener.onSendKey(keyCode[0]);
                                    }

                                    break;
                                // Return codes -2 and 1 both end the session with -7009, the same
                                // result as event 6 on the virtual path.
                                case -2:
                                case 1:
                                    doOnFinishGetPinPress();
                                    inputPinListener.onInputResult(-7009);
                                    break;
                                // -5 ends the session like a cancel key, with a beep and -7004.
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
                // Runs the first poll at once and then every 200 ms until the session ends.
                mTimer.schedule(task, 0, 200);
            }
            return 0;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            doOnFinishGetPinPress();
            if (inputPinListener != null) {
                inputPinListener.onInputResult(-7999);
            }
        }

        return -1;
    }

    /**
     * Event source for the virtual-pad task. Its calls also close the on-screen pad by calling
     * exit_check and hide_surface.
     */
    private PinControl mPinControl = null;

    @Override
    public byte[] setPinpadSecureKeyEntryLayout(PinpadSecureKeyLayoutEntity layoutEntity) {
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {    //判断根据是否使用外置设备
                return null;
            }
            if (layoutEntity == null) {
                return null;
            }
            // Passes 16 rectangles of four ints each (left, top, right, bottom), 64 ints in all,
            // ordered row by row as the "key column,row" notes show. Cells 0,3 and 2,3 are sent as
            // -1 so they stay hidden.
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

            if (ret == 0) {
                try {
                    if (mKeyboardMode != null) {
                        // FIXED maps to mode 1 and any other non-null mode to mode 0, both through
                        // SecureKeyEntryUtil. ACCESSIBILITY calls Ddi directly with mode 2.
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
                byte[] data = new byte[10];
                ret = SecureKeyEntryUtil.getPinpadLayoutRandom(data);
                if (ret != 0) {
                    return null;
                } else {
                    // Set only after a full read-back. This switches later entries in
                    // inputKeyComponentSecure to the Ddi polling task.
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

        if (index < 0 || index >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || keyComponentNumEnum == null || keyEntryLenEnum == null) {
            return -2;
        }

        mMainKeyIdx = index;
        // COMPONENT_3 gives three components; any other value gives two.
        mKeyComNum = keyComponentNumEnum == KeyComponentNumEnum.COMPONENT_3 ? 3 : 2;
        // Plain DES gives 16 keys per component, DES_24 and AES_24 give 48, and every other length
        // gives 32.
        if (keyEntryLenEnum == SecureKeyEntryLenEnum.LEN_ENUM_DES) {
            mKeyComponentLen = 16;
        } else if (keyEntryLenEnum == SecureKeyEntryLenEnum.LEN_ENUM_DES_24 || keyEntryLenEnum == SecureKeyEntryLenEnum.LEN_ENUM_AES_24) {
            mKeyComponentLen = 48;
        } else {
            mKeyComponentLen = 32;
        }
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

            // A negative timeout or missing mode or listener returns -2 before any session starts.
            if (managerPwdInputMode == null || onPinpadSecureManagerPwdListener == null || timeout < 0) {
                doOnFinishGetPinPress();
                return -2;
            }

            return inputKeyComponentSecure(new int[]{8}, timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode) {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    // On success the native layer checks the password for the given mode, and that
                    // check's result is reported. On any failure code the secure entry mode is
                    // also exited before the code is reported.
                    if (retCode == 0) {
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
        // Reached only when a caught error occurs. No listener call is made in that case.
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

            return inputKeyComponentSecure(new int[]{mKeyComponentLen}, timeout, new OnInputPinListener() {
                @Override
                public void onInputResult(int retCode) {
                    LogUtils.debug("onInputResult retCode:{}", retCode);
                    if (retCode == 0) {
                        // COMPONENT_A maps to 1 and COMPONENT_B to 2. Any other mode maps to 3. A
                        // null result is reported as -1 with null data.
                        byte[] data = SecureKeyEntryUtil.processKeyComponent(keyComponentInputMode == KeyComponentInputMode.MODE_INPUT_COMPONENT_A ? 1 : (keyComponentInputMode == KeyComponentInputMode.MODE_INPUT_COMPONENT_B ? 2 : 3));
                        int ret = data == null ? -1 : 0;
                        Ddi.ddi_pin_input_cancel();
                        onPinpadSecureKeyComponentEntryListener.onInputKeyComponentResult(ret, data);
                    } else {
                        Ddi.ddi_pin_input_cancel();
                        // Any failed entry also exits secure key entry mode, so the caller has to
                        // initialize it again.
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

        byte[] key = SecureKeyEntryUtil.processKeyComponent(0);
        if (key != null) {
            // The key length passed is half the component length. For example, 32 gives 16 and 48
            // gives 24.
            int realIndex = PinPadUtils.getRealIndex(0, (mKeyComponentLen / 2), mKeyIndex);
            // A new database helper is opened and closed around this single insert.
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
        byte[] wkBlock = new byte[16];
        int len = SecureKeyEntryUtil.injectTR31WK(index, keyBlock, wkBlock);
        LogUtils.debug("injectTR31WK result:{}", len);
        return len > 0 ? Arrays.copyOf(wkBlock, len) : null;
    }

    @Override
    public int dukptKeyInjectWithTR31(int groupIndex, int keyIndex, byte[] tr31Data) {
        if (tr31Data == null || tr31Data.length <= 0) {
            return -2;
        }

        if (groupIndex < 0 || keyIndex < 0) {
            return -2;
        }

        // Key index must stay below 20 and below MKEY_EXTERNAL_MAX_INDEX, because the packing
        // below splits it into a 0/1 bank and a 0 to 9 slot.
        if (keyIndex >= PinPadUtils.MKEY_EXTERNAL_MAX_INDEX || keyIndex >= 20) {
            return -7002;
        }

        try {
            // On success the device writes its handle into the first element, which the command
            // and close calls reuse.
            int[] m_cOpenDevice = new int[10];
            int rc = Ddi.ddi_pinpad_opendevice(0, m_cOpenDevice);
            LogUtils.debug("ddi_pinpad_opendevice ret:{}", rc);
            if (rc != 0) {
                return -7010;
            }

            // Each entry is a one-byte tag, a two-byte length and its value. The three one-byte
            // entries take 12 bytes and the block header takes 3, so a block longer than 497 bytes
            // makes the copy throw, and the catch returns -1.
            byte[] cmd = new byte[512];
            int size = 0;

            // tag 0x01, length 1: group index
            byte[] param1 = new byte[]{0x01, 0x00, 0x01, (byte) groupIndex};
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

            byte[] param = Arrays.copyOf(cmd, size);

            LogUtils.debug("injectIpekWithTR31 Len:{}", param.length);
            // The packed length is passed along with the full 512-byte buffer. The close result
            // that follows is only logged and does not affect the return value.
            rc = Ddi.ddi_pinpad_deal_cmd(m_cOpenDevice[0], 0x13, 1, param.length, cmd, new int[0], new byte[0]);
            LogUtils.debug("ddi_pinpad_deal_cmd ret:{}", rc);
            LogUtils.debug("ddi_pinpad_closedevice ret:{}", Ddi.ddi_pinpad_closedevice(0, m_cOpenDevice));

            return rc == 0 ? 0 : -1;
        } catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e) {

        }
        return -1;
    }

    /**
     * Internal callback between the polling tasks and the public entry methods. onInputResult
     * fires once when a session ends, with 0 or a negative code, and onSendKey fires for each key,
     * mask or clear marker.
     */
    interface OnInputPinListener {
        void onInputResult(int result);

        void onSendKey(byte keyCode);
    }
}
