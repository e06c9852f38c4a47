/*
 * Drives a device PIN pad through the native Ddi layer, or through PinControl events on
 * virtual-pin-pad models with no layout set. The three layout methods pack on-screen key
 * rectangles into a flat int array, switch the device into a PIN entry mode, apply the keyboard
 * randomisation setting, and return a 10-byte buffer filled by ddi_pin_getPinRandom. inputPin then
 * starts a Timer task that polls every 200 ms, collects keys in mBuffer, echoes each change
 * through OnInputPinListener.onSendKey, and ends the session with one onInputResult code. On
 * virtual models, a successful layout call decides which polling path inputPin takes.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.AutoIncreaseBuffer;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Model;
import com.dorvovan.oaf.apiv3.device.beeper.SoundManager;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEManualEntryTypeEnum;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.pincontrol.PinControl;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class PinPadImpl implements PinPad {

    /**
     * Created anew by each inputPin call that passes the length, listener and in-progress checks.
     * Its single background thread runs the polling task, so listener callbacks arrive on that
     * thread rather than on the caller's.
     */
    private Timer mTimer;
    /**
     * Holds the keys entered in the current session. Confirm compares its length with the allowed
     * PIN lengths, and the clear key shortens or empties it. It must already exist when polling
     * starts, because the tasks write to it without creating it.
     */
    private AutoIncreaseBuffer mBuffer;
    /**
     * Listener of the current session. inputPin stores it before polling starts.
     */
    private OnInputPinListener mOnInputPinListener;
    /**
     * Set to true only after a layout method has entered PIN mode and read the random buffer.
     * inputPin reads it to choose the Ddi key polling task even on virtual pin pad models.
     */
    private boolean mIsHaveSetPinpadLayout;
    /**
     * Used only by the event-based polling task. It starts as null, so it must be assigned before
     * inputPin takes that path.
     */
    private PinControl mPinControl = null;
    /**
     * Created lazily by beep(), and only when the model reports it has no beeper. Otherwise it
     * stays null and beeps are silent.
     */
    private SoundManager mSoundManager;
    /**
     * 盲键区
     */
    private OnHoverListener onHoverListener = null;

    /**
     * Each layout method maps it to ddi_pin_set_random_mode: FIXED gives 1, ACCESSIBILITY gives 2
     * and any other value gives 0. When it is null, the call is skipped and the device keeps its
     * current setting.
     */
    private PinKeyboardModeEnum mKeyboardMode;
    /**
     * With BACKSPACE, the clear key drops one entry and reports 8. Any other value, null included,
     * empties the buffer and reports -2.
     */
    private PinKeyboardClearModeEnum mClearMode;
    /**
     * Only VISIBLE makes the PinControl path redraw the asterisk count after each buffer change.
     */
    private PinKeyboardPinMaskModeEnum mMaskMode;
    /**
     * EXTERNAL makes every layout method return null without calling the device.
     */
    private PinPadTypeEnum mPinPadTypeEnum;
    /**
     * Selects the PIN mode passed by setManualInputCardNoLayout. The default CARD_NUMBER, like any
     * value other than EXPIRE_DATE or CVV, gives mode 8.
     */
    private P2PEManualEntryTypeEnum manualEntryTypeEnum = P2PEManualEntryTypeEnum.CARD_NUMBER;

    /**
     * Packs 15 slots of four ints (left, top, right, bottom) in the order 1, 2, 3, cancel, 4, 5,
     * 6, clear, 7, 8, 9, empty, 10, empty, confirm, then enters PIN mode 2. For example, key 5
     * fills indices 20 to 23. Returns null for an external pad, a null entity, any non-zero device
     * status or a missing native library. A null key rectangle throws NullPointerException to the
     * caller, because only UnsatisfiedLinkError is caught.
     */
    @Override
    public byte[] setPinpadLayout(PinpadLayoutEntity entity) {
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return null;
            }

            if (entity == null) {
                return null;
            }

            // 60 ints are 15 slots of four coordinates each.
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
            // The slots at 44 and 52 carry no key, so all four of their coordinates are -1.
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
            // A non-zero status aborts before randomisation and leaves the layout flag unchanged.
            int ret = Ddi.ddi_enter_pinMode(2, keyArgs);

            if (ret != 0) {
                return null;
            }

            LogUtils.debug("setPinpadLayout===C");

            // Has its own catch, so a native library without ddi_pin_set_random_mode only logs the
            // error and the layout still completes.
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
            // The device fills ten bytes, which go back to the caller unchanged. A non-zero status
            // returns null and leaves the layout flag as it was.
            byte[] pasBuffer = new byte[10];
            if (Ddi.ddi_pin_getPinRandom(pasBuffer) != 0) {
                return null;
            }

            LogUtils.debug("setPinpadLayout===E");

            // Reached only after entering PIN mode and reading the random buffer both succeeded.
            // This is what lets inputPin use Ddi polling on virtual models.
            mIsHaveSetPinpadLayout = true;

            return pasBuffer;
        } catch (UnsatisfiedLinkError error) {
            return null;
        }
    }

    /**
     * Packs 12 slots in the order 1 to 9, clear, 10, confirm, plus a 13th slot for cancel when the
     * entity has one. It then enters mode 6 with cancel or mode 5 without. The null and failure
     * cases match setPinpadLayout. Every key other than cancel must be non-null, or a
     * NullPointerException reaches the caller.
     */
    @Override
    public byte[] setBlindPinPadLayout(PinpadLayoutEntity entity) {
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return null;
            }

            if (entity == null) {
                return null;
            }

            // Example: with a cancel rectangle the array holds 13 × 4 = 52 ints and cancel sits at
            // 48 to 51; without one it holds 12 × 4 = 48 ints.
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

            // Set by one of the two mode calls below. Zero is the only status that continues.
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

            // A failed mode switch returns null before randomisation, so the layout flag keeps its
            // previous value.
            if (ret != 0) {
                return null;
            }

            LogUtils.debug("setBlindPinPadLayout===C");

            // Same randomisation mapping and local error handling as in setPinpadLayout.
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
            // Ten bytes filled by the device and returned unchanged. A non-zero status returns
            // null.
            byte[] pasBuffer = new byte[10];
            if (Ddi.ddi_pin_getPinRandom(pasBuffer) != 0) {
                return null;
            }

            LogUtils.debug("setBlindPinPadLayout===E");

            // Set only once the mode switch and the random buffer read have both succeeded.
            mIsHaveSetPinpadLayout = true;

            return pasBuffer;
        } catch (UnsatisfiedLinkError error) {
            return null;
        }
    }

    /**
     * The Ddi polling task reads this field on every tick when the device reports status -100. A
     * listener set during a session therefore takes effect from the next tick, and null turns
     * hover callbacks off.
     */
    @Override
    public void setBlindPinPadOnHoverListener(OnHoverListener listener) {
        onHoverListener = listener;
    }

    /**
     * Uses the same 60-int, 15-slot layout as setPinpadLayout, with cancel required here. The PIN
     * mode comes from manualEntryTypeEnum instead of being fixed at 2. The return value, null
     * cases and layout flag behave as in the other layout methods.
     */
    @Override
    public byte[] setManualInputCardNoLayout(PinpadLayoutEntity entity) {
        try {
            if (mPinPadTypeEnum == PinPadTypeEnum.EXTERNAL) {
                return null;
            }

            if (entity == null) {
                return null;
            }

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

            // Example: EXPIRE_DATE gives 10, CVV gives 9, and CARD_NUMBER or any other value keeps
            // 8.
            int type = 8;
            if (manualEntryTypeEnum == P2PEManualEntryTypeEnum.EXPIRE_DATE) {
                // 有效期
                type = 10;
            } else if (manualEntryTypeEnum == P2PEManualEntryTypeEnum.CVV) {
                // CVV
                type = 9;
            }
            LogUtils.debug("setManualInputCardNoLayout===B type:{}", type);
            // A non-zero status returns null before randomisation.
            int ret = Ddi.ddi_enter_pinMode(type, keyArgs);

            if (ret != 0) {
                return null;
            }

            LogUtils.debug("setManualInputCardNoLayout===C");

            // Same randomisation mapping as the other layout methods. Its failure is logged and
            // does not stop the layout.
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
            // Ten bytes returned to the caller exactly as the device filled them.
            byte[] pasBuffer = new byte[10];
            if (Ddi.ddi_pin_getPinRandom(pasBuffer) != 0) {
                return null;
            }

            LogUtils.debug("setManualInputCardNoLayout===E");

            // Marks the layout as set, so on virtual models inputPin then polls Ddi keys instead
            // of PinControl events.
            mIsHaveSetPinpadLayout = true;

            return pasBuffer;
        } catch (UnsatisfiedLinkError error) {
            return null;
        }
    }

    /**
     * Called on the timer thread for key and cancel events. It plays a sound only when a
     * SoundManager exists.
     */
    private void beep() {
        synchronized (this) {
            // The lock makes the null check and the creation one step, so concurrent callers
            // create at most one SoundManager. The beep itself runs outside the lock.
            if (mSoundManager == null && Model.isWithoutBeeper()) {
                mSoundManager = new SoundManager();
            }
        }

        // Passes 40 to beep. On models with a beeper the field stays null and nothing plays.
        if (mSoundManager != null) {
            mSoundManager.beep(40);
        }
    }

    /**
     * Starts a PIN entry session and returns at once. The return is -2 for a longest length above
     * 12 or a null listener, -1 if a session is running or setup fails, and 0 once polling is
     * scheduled. The PIN outcome arrives later through listener.onInputResult: 0, or -7003 for an
     * empty buffer, on a valid confirm; -7004 on cancel; -7009 and -7999 on the device statuses or
     * events handled below.
     */
    private int inputPin(final int[] pinLens, final int timeout, final OnInputPinListener listener) {
        try {
            LogUtils.debug("call inputPin, timeout:{}", timeout);

            // Sorts in place, so the caller's array is reordered and the last element is the
            // longest length. Example: {6, 4} becomes {4, 6}, giving 6. An empty array makes index
            // max(0, -1) = 0 throw, which the outer catch turns into -1 plus -7999.
            Arrays.sort(pinLens);

            // A longest length above 12, or no listener, ends the session through
            // doOnFinishGetPinPress and returns -2.
            if (pinLens[Math.max(0, pinLens.length - 1)] > 12 || listener == null) {
                doOnFinishGetPinPress();
                return -2;
            }

            // A running session is left untouched and no listener callback is made.
            if (isInputting()) {
                return -1;
            }

            // Stored before polling begins, so every callback from the tasks below reaches this
            // listener.
            mOnInputPinListener = listener;

            doOnStartGetPinPress(pinLens, timeout);

            mTimer = new Timer();

            TimerTask task;

            // Polls Ddi keys on models that are not virtual, or on virtual models once a layout
            // has been set. Otherwise it polls PinControl events.
            if (!Model.isVirtualPinPad() || mIsHaveSetPinpadLayout) {

                task = new TimerTask() {

                    // These task fields are reused on every tick. keyCode is zeroed before each
                    // poll so a code from the previous press is not read again.
                    int ret;
                    byte[] keyCode = new byte[2];

                    @Override
                    public void run() {
                        Arrays.fill(keyCode, (byte) 0);
                        ret = Ddi.ddi_pin_input_press(keyCode);
                        LogUtils.debug("ddi_pin_input_press ret:{}", ret);
                        switch (ret) {
                            // 有按下按键
                            case 0:
                                // Beeps on every pressed key, including a confirm that is then
                                // ignored for the wrong length.
                                beep();
                                switch (keyCode[0]) {
                                    // 取消
                                    case 24:
                                        doOnFinishGetPinPress();
                                        listener.onInputResult(-7004);
                                        return;
                                    // 确认
                                    case 13:
                                        // Confirm counts only if the buffer length equals one of
                                        // the allowed lengths. Example: with {4, 6}, five entries
                                        // make confirm do nothing and polling continues, while
                                        // four entries finish with 0. A 0 in pinLens lets an empty
                                        // buffer finish with -7003.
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
                                        // BACKSPACE removes one entry and reports 8. Any other
                                        // mode empties the buffer and reports -2.
                                        if (PinKeyboardClearModeEnum.BACKSPACE.equals(mClearMode)) {
                                            mBuffer.backspace();
                                            listener.onSendKey((byte) 8);
                                        } else {
                                            mBuffer.reset();
                                            listener.onSendKey((byte) -2);
                                        }
                                        break;
                                    default:
                                        // Any other key byte is stored and echoed as the device
                                        // reported it.
                                        mBuffer.write(keyCode[0]);
                                        listener.onSendKey(keyCode[0]);
                                        break;
                                }
                                break;
                            // Status -5 ends the session with -7004, the same code as the cancel
                            // key.
                            case -5:
                                beep();
                                doOnFinishGetPinPress();
                                listener.onInputResult(-7004);
                                break;
                            // Statuses -2 and 1 both end the session with -7009.
                            case -2:
                            case 1:
                                doOnFinishGetPinPress();
                                listener.onInputResult(-7009);
                                break;
                            // A hover does not end the session or change the buffer. keyCode[0]
                            // goes to the hover listener if one is set.
                            case -100:
                                // 盲键悬浮
                                LogUtils.debug("Current OnHoverListener:{} keyCode:{}", onHoverListener, keyCode[0]);
                                if (onHoverListener != null) {
                                    onHoverListener.onHoverKey(keyCode[0]);
                                }
                                break;
                            // Status -3 is ignored, and the next tick polls again.
                            case -3:
                                break;
                            // Any other status ends the session with -7999.
                            default:
                                doOnFinishGetPinPress();
                                listener.onInputResult(-7999);
                                break;
                        }
                    }
                };
            } else {
                // Event path for virtual pin pads with no layout set. Each final result first
                // calls exit_check and hide_surface on PinControl and then doOnFinishGetPinPress.
                task = new TimerTask() {
                    int[] evt_id = new int[1];
                    int[] buf_len = new int[1];
                    byte[] m_evt_buf = new byte[1024];

                    int rc;

                    @Override
                    public void run() {
                        // Only a positive return means an event arrived. Zero or a negative value
                        // does nothing until the next tick, and evt_id[0] selects the handling.
                        if ((rc = mPinControl.get_next_event(evt_id, buf_len, m_evt_buf)) > 0) {
                            switch (evt_id[0]) {
                                // 确认
                                case 3:
                                case 2:
                                    beep();
                                    if (pinLens == null) {
                                        mPinControl.exit_check();
                                        mPinControl.hide_surface();
                                        doOnFinishGetPinPress();
                                        listener.onInputResult(mBuffer.toByteArray().length > 0 ? 0 : -7003);
                                        return;
                                    }
                                    // Applies the same length rule as the Ddi path. A confirm at a
                                    // length not in the list is ignored and polling continues.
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
                                    // Closes PinControl before reporting -7004.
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
                                        // This path stores '*' for each entry, so here the buffer
                                        // only counts entries. display_asterisk receives that
                                        // count.
                                        mBuffer.write((byte) '*');
                                        if (PinKeyboardPinMaskModeEnum.VISIBLE.equals(mMaskMode)) {
                                            mPinControl.display_asterisk(mBuffer.toByteArray().length);
                                        }
                                        listener.onSendKey((byte) '*');
                                    } else {
                                        // The clear event follows the same BACKSPACE rule as the
                                        // Ddi path and redraws the count when the mask mode is
                                        // VISIBLE.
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
                                // Event 6 ends with -7009, the same code as Ddi statuses -2 and 1.
                                case 6:
                                    mPinControl.exit_check();
                                    mPinControl.hide_surface();
                                    doOnFinishGetPinPress();
                                    listener.onInputResult(-7009);
                                    break;
                                // 其它事件
                                default:
                                    // Every unlisted event closes PinControl and ends with -7999.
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
            // The first run starts immediately, and each later run starts 200 ms after the
            // previous one started. Returning 0 means only that polling began, not that a PIN was
            // entered.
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
     * onInputResult reports the one result that ends a session. onSendKey reports each buffer
     * change as the raw key, 8 for backspace, -2 for a full clear, or '*' on the PinControl path.
     */
    interface OnInputPinListener {
        void onInputResult(int result);

        void onSendKey(byte keyCode);
    }
}
