/*
 * Holds the settings for one PIN entry and the views of an on-screen PIN pad, and turns those
 * views into screen regions for a secure PIN pad. The caller first hands over the button views
 * through the setters, then calls keyboardInit, which asks Emv for a digit string, keeps it in
 * pinNum and has the listener label the ten digit buttons. getSafeKeyboard then reads pinNum and
 * each view's position on screen to build a PinpadRegion, remapping the coordinates for the
 * current display rotation. The other accessors store key, block-format, PAN, timeout and
 * PIN-length options as given; only setPan and setOnlinePinKeyType2 do more than assign.
 */
package com.bellevan.library.smartpos.pin;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.bellevan.apiservice.aidl.emv.KeyRegion;
import com.bellevan.apiservice.aidl.emv.PinpadRegion;
import com.bellevan.library.smartpos.emv.Emv;
import com.bellevan.library.smartpos.errcode.ErrCode;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.List;

public class PinSeting {
    /**
     * The four direction keys are compared by getX and getY to pick which edge of a view to
     * return; any other string makes them return 0.
     */
    private static final String TOP = "top";
    private static final String LEFT = "left";
    private static final String RIGHT = "right";
    private static final String BOTTOM = "bottom";
    private static final String KEY_KEY_TYPE = "keyType";
    private static final int MSG_KEY_EVENT = 0x1111;
    private static final String KEY_MSG_KEY_LEN = "keylens";

    private int timeout;
    private int onlinePinKeyType;
    private int onlinePinKeyIndex;
    private int onlinePinBlockFormat;
    private byte workingKeyAlg;
    private String pan;
    /**
     * Boxed and true by default; the setter accepts null, so the getter can return null.
     */
    private Boolean isOnlinePinByPass = true;
    /**
     * Digit button views; keyboardInit refuses fewer than 10, and getSafeKeyboard reads indexes 0
     * to 9 and casts each to View.
     */
    private Object[] buttonNum = null;
    /**
     * The function keys and the whole keyboard container are typed Object but cast to View in
     * getSafeKeyboard, so anything else stops region building there.
     */
    private Object buttonOK = null;
    private Object buttonCancel = null;
    private Object buttonDel = null;
    private Object buttonKeyboard = null;
    /**
     * Digit string from the last successful initPinEntry; getSafeKeyboard reads it in ordered
     * mode, so keyboardInit must run first or the number key list is left unbuilt.
     */
    private char[] pinNum;
    private boolean randomkeyboard = false;
    /**
     * The length bounds default to 1 and 12 and are only stored; nothing here checks that min does
     * not exceed max.
     */
    private int minPinLen = 1;
    private int maxPinLen = 12;
    private int optionZeroPinLen = 0;
    private int optionPinLenLessThanMinValue = 0;
    private int optionFixedPinLen = 0;
    private int optionAllowGreaterThanMaxValue = 0;
    private int onlinePinKeyType2;
    private int onlinePinKeyIndex2;
    /**
     * Set to true only by setOnlinePinKeyType2 and never cleared, so it records that the second
     * key type was ever set.
     */
    private boolean hasKeyIndex2 = false;

    private Context mContext;
    private Emv mEmv;

    /**
     * mEmv supplies the digit layout in keyboardInit; mContext gives access to the WindowManager
     * in getSafeKeyboard.
     */
    public PinSeting(Context mContext, Emv mEmv) {
        this.mContext = mContext;
        this.mEmv = mEmv;
    }

    /**
     * Returns 0 on success and 1 on any failure. A null listener returns 1 with no callback, and
     * fewer than 10 digit buttons reports onError(1) before the service is called.
     */
    public int keyboardInit(OnPinInputListener listener) {
        int i;
        char[] sortedCardNo;
        if (listener == null) {
            return 1;
        }
        if (buttonNum == null || buttonNum.length < 10) {
            listener.onError(1);
            return 1;
        }
        // A null string is reported as a remote exception; otherwise the same string becomes both
        // the random labels and pinNum.
        String temp = mEmv.initPinEntry();
        SentryLogcatAdapter.e("FTSDK", "initPinEntry");
        if (temp == null) {
            SentryLogcatAdapter.e("FTSDK", "not get pin Num");
            listener.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
            return 1;
        }
        try {
            sortedCardNo = temp.toCharArray();
            pinNum = temp.toCharArray();
            // In random mode button i is labelled with character i of the service string; for
            // example, a string starting "58" puts '5' on buttonNum[0] and '8' on buttonNum[1].
            // Otherwise the buttons get '0' to '9' in index order.
            if (randomkeyboard) {
                for (i = 0; i < 10; i++) {
                    listener.onSetDigits(buttonNum[i], sortedCardNo[i]);
                }
            } else {
                // digits shown in order
                char[] sourceCardNo = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
                for (i = 0; i < 10; i++) {
                    listener.onSetDigits(buttonNum[i], sourceCardNo[i]);
                }
            }
        } catch (Exception e) {
            // A string shorter than 10 characters throws here while labelling; pinNum is already
            // replaced, and the method returns 1 without calling onError.
            return 1;
        }
        return 0;
    }

    /**
     * Builds the region sent with the PIN pad: the whole keyboard with code 0, then Del (3),
     * Cancel (4) and OK (1) in that order, then ten digit regions with code 5. Each rectangle is
     * left, top, right, bottom after remapping for the rotation of the default display.
     */
    public PinpadRegion getSafeKeyboard(GetRegionCallBack getRegionCallBack) {
        int i;
        PinpadRegion pinpadRegion = new PinpadRegion();
        try {
            //屏幕实际分辨率
            WindowManager windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            // Real metrics give the full display size including system bars, and
            // getLocationOnScreen also measures against that full screen.
            windowManager.getDefaultDisplay().getRealMetrics(realDisplayMetrics);
            int mScreenHeight = realDisplayMetrics.heightPixels;
            int mScreenWidth = realDisplayMetrics.widthPixels;
            int rotation = windowManager.getDefaultDisplay().getRotation();
            List<KeyRegion> funkeyList = new ArrayList<>();
            List<KeyRegion> numkeyList = new ArrayList<>();
            switch (rotation) {
                // With no rotation the on-screen edges are passed through unchanged.
                case Surface.ROTATION_0:
                    pinpadRegion.setKeyboardRegion(new KeyRegion(getX(((View) buttonKeyboard), LEFT), getY((View) buttonKeyboard, TOP), getX((View) (buttonKeyboard), RIGHT), getY((View) buttonKeyboard, BOTTOM), 0));
                    funkeyList.add(new KeyRegion(getX((View) buttonDel, LEFT), getY((View) buttonDel, TOP), getX((View) buttonDel, RIGHT), getY((View) buttonDel, BOTTOM), 3));
                    funkeyList.add(new KeyRegion(getX((View) buttonCancel, LEFT), getY((View) buttonCancel, TOP), getX((View) buttonCancel, RIGHT), getY((View) buttonCancel, BOTTOM), 4));
                    funkeyList.add(new KeyRegion(getX((View) buttonOK, LEFT), getY((View) buttonOK, TOP), getX((View) buttonOK, RIGHT), getY((View) buttonOK, BOTTOM), 1));
                    pinpadRegion.setFuncKeyList(funkeyList);

                    // In ordered mode the list follows pinNum: entry i is the button at index
                    // pinNum[i] minus '0'; for example, pinNum starting "30" makes the first
                    // region buttonNum[3] and the second buttonNum[0]. A non-digit character gives
                    // a bad index, which ends in the catch below.
                    if (!randomkeyboard) {
                        for (i = 0; i < 10; i++) {
                            int position = pinNum[i] - '0';
                            numkeyList.add(new KeyRegion(getX((View) buttonNum[position], LEFT), getY((View) buttonNum[position], TOP), getX((View) buttonNum[position], RIGHT), getY((View) buttonNum[position], BOTTOM), 5));
                        }
                    } else {
                        // In random mode the regions simply follow button order 0 to 9, since
                        // those buttons were labelled from the service string.
                        numkeyList.add(new KeyRegion(getX((View) buttonNum[0], LEFT), getY((View) buttonNum[0], TOP), getX((View) buttonNum[0], RIGHT), getY((View) buttonNum[0], BOTTOM), 5));
                        for (i = 0; i < 9; i++) {
                            numkeyList.add(new KeyRegion(getX((View) buttonNum[i + 1], LEFT), getY((View) buttonNum[i + 1], TOP), getX((View) buttonNum[i + 1], RIGHT), getY((View) buttonNum[i + 1], BOTTOM), 5));

                        }
                    }
                    pinpadRegion.setNumKeyList(numkeyList);
                    break;
                // Quarter turn: left = H - bottom, top = left, right = H - top, bottom = right.
                // With H = 2000 and a view spanning x 100 to 300, y 1500 to 1700, the region is
                // (300, 100, 500, 300).
                case Surface.ROTATION_90:
                    pinpadRegion.setKeyboardRegion(new KeyRegion(mScreenHeight - getY((View) buttonKeyboard, BOTTOM), getX((View) buttonKeyboard, LEFT), mScreenHeight - getY((View) buttonKeyboard, TOP), getX((View) buttonKeyboard, RIGHT), 0));

                    funkeyList.add(new KeyRegion(mScreenHeight - getY((View) buttonDel, BOTTOM), getX((View) buttonDel, LEFT), mScreenHeight - getY((View) buttonDel, TOP), getX((View) buttonDel, RIGHT), 3));

                    funkeyList.add(new KeyRegion(mScreenHeight - getY((View) buttonCancel, BOTTOM), getX((View) buttonCancel, LEFT), mScreenHeight - getY((View) buttonCancel, TOP), getX((View) buttonCancel, RIGHT), 4));

                    funkeyList.add(new KeyRegion(mScreenHeight - getY((View) buttonOK, BOTTOM), getX((View) buttonOK, LEFT), mScreenHeight - getY((View) buttonOK, TOP), getX((View) buttonOK, RIGHT), 1));


                    pinpadRegion.setFuncKeyList(funkeyList);
                    if (!randomkeyboard) {
                        for (i = 0; i < 10; i++) {
                            int position = pinNum[i] - '0';
                            numkeyList.add(new KeyRegion(mScreenHeight - getY((View) buttonNum[position], BOTTOM), getX((View) buttonNum[position], LEFT), mScreenHeight - getY((View) buttonNum[position], TOP), getX((View) buttonNum[position], RIGHT), 5));
                        }
                    } else {
                        numkeyList.add(new KeyRegion(mScreenHeight - getY((View) buttonNum[0], BOTTOM), getX((View) buttonNum[0], LEFT), mScreenHeight - getY((View) buttonNum[0], TOP), getX((View) buttonNum[0], RIGHT), 5));
                        for (i = 0; i < 9; i++) {
                            numkeyList.add(new KeyRegion(mScreenHeight - getY((View) buttonNum[i + 1], BOTTOM), getX((View) buttonNum[i + 1], LEFT), mScreenHeight - getY((View) buttonNum[i + 1], TOP), getX((View) buttonNum[i + 1], RIGHT), 5));

                        }
                    }
                    pinpadRegion.setNumKeyList(numkeyList);
                    break;
                // Half turn: both axes are mirrored and the edges swapped so left stays below
                // right. With W = 1080 and H = 2000, the same view gives (780, 300, 980, 500).
                case Surface.ROTATION_180:
                    pinpadRegion.setKeyboardRegion(new KeyRegion(mScreenWidth - getX((View) buttonKeyboard, RIGHT), mScreenHeight - getY((View) buttonKeyboard, BOTTOM), mScreenWidth - getX((View) buttonKeyboard, LEFT), mScreenHeight - getY((View) buttonKeyboard, TOP), 0));


                    funkeyList.add(new KeyRegion(mScreenWidth - getX((View) buttonDel, RIGHT), mScreenHeight - getY((View) buttonDel, BOTTOM),
                            mScreenWidth - getX((View) buttonDel, LEFT), mScreenHeight - getY((View) buttonDel, TOP), 3));


                    funkeyList.add(new KeyRegion(mScreenWidth - getX((View) buttonCancel, RIGHT), mScreenHeight - getY((View) buttonCancel, BOTTOM),
                            mScreenWidth - getX((View) buttonCancel, LEFT), mScreenHeight - getY((View) buttonCancel, TOP), 4));


                    funkeyList.add(new KeyRegion(mScreenWidth - getX((View) buttonOK, RIGHT), mScreenHeight - getY((View) buttonOK, BOTTOM),
                            mScreenWidth - getX((View) buttonOK, LEFT), mScreenHeight - getY((View) buttonOK, TOP), 1));

                    pinpadRegion.setFuncKeyList(funkeyList);
                    if (!randomkeyboard) {
                        for (i = 0; i < 10; i++) {
                            int position = pinNum[i] - '0';
                            numkeyList.add(new KeyRegion(mScreenWidth - getX((View) buttonNum[position], RIGHT), mScreenHeight - getY((View) buttonNum[position], BOTTOM),
                                    mScreenWidth - getX((View) buttonNum[position], LEFT), mScreenHeight - getY((View) buttonNum[position], TOP), 5));
                        }
                    } else {
                        numkeyList.add(new KeyRegion(mScreenWidth - getX((View) buttonNum[0], RIGHT), mScreenHeight - getY((View) buttonNum[0], BOTTOM),
                                mScreenWidth - getX((View) buttonNum[0], LEFT), mScreenHeight - getY((View) buttonNum[0], TOP), 5));
                        for (i = 0; i < 9; i++) {
                            numkeyList.add(new KeyRegion(mScreenWidth - getX((View) buttonNum[i + 1], RIGHT), mScreenHeight - getY((View) buttonNum[i + 1], BOTTOM),
                                    mScreenWidth - getX((View) buttonNum[i + 1], LEFT), mScreenHeight - getY((View) buttonNum[i + 1], TOP), 5));

                        }
                    }
                    pinpadRegion.setNumKeyList(numkeyList);
                    break;
                // Three-quarter turn: left = top, top = W - right, right = bottom, bottom = W -
                // left. With W = 1080, the same view gives (1500, 780, 1700, 980).
                case Surface.ROTATION_270:
                    pinpadRegion.setKeyboardRegion(new KeyRegion(getY((View) buttonKeyboard, TOP), mScreenWidth - getX((View) buttonKeyboard, RIGHT), getY((View) buttonKeyboard, BOTTOM), mScreenWidth - getX((View) buttonKeyboard, LEFT), 0));
                    funkeyList.add(new KeyRegion(
                            getY((View) buttonDel, TOP),
                            mScreenWidth - getX((View) buttonDel, RIGHT),
                            getY((View) buttonDel, BOTTOM),
                            mScreenWidth - getX((View) buttonDel, LEFT), 3));
                    funkeyList.add(new KeyRegion(
                            getY((View) buttonCancel, TOP),
                            mScreenWidth - getX((View) buttonCancel, RIGHT),
                            getY((View) buttonCancel, BOTTOM),
                            mScreenWidth - getX((View) buttonCancel, LEFT), 4));
                    funkeyList.add(new KeyRegion(
                            getY((View) buttonOK, TOP),
                            mScreenWidth - getX((View) buttonOK, RIGHT),
                            getY((View) buttonOK, BOTTOM),
                            mScreenWidth - getX((View) buttonOK, LEFT), 1));

                    pinpadRegion.setFuncKeyList(funkeyList);
                    if (!randomkeyboard) {
                        for (i = 0; i < 10; i++) {
                            int position = pinNum[i] - '0';
                            numkeyList.add(
                                    new KeyRegion(
                                            getY((View) buttonNum[position], TOP),
                                            mScreenWidth - getX((View) buttonNum[position], RIGHT),
                                            getY((View) buttonNum[position], BOTTOM),
                                            mScreenWidth - getX((View) buttonNum[position], LEFT), 5));
                        }
                    } else {
                        numkeyList.add(
                                new KeyRegion(
                                        getY((View) buttonNum[0], TOP),
                                        mScreenWidth - getX((View) buttonNum[0], RIGHT),
                                        getY((View) buttonNum[0], BOTTOM),
                                        mScreenWidth - getX((View) buttonNum[0], LEFT), 5));
                        for (i = 0; i < 9; i++) {
                            numkeyList.add(
                                    new KeyRegion(
                                            getY((View) buttonNum[i + 1], TOP),
                                            mScreenWidth - getX((View) buttonNum[i + 1], RIGHT),
                                            getY((View) buttonNum[i + 1], BOTTOM),
                                            mScreenWidth - getX((View) buttonNum[i + 1], LEFT), 5));
                        }
                    }
                    pinpadRegion.setNumKeyList(numkeyList);
                    break;
            }
        } catch (Exception e) {
        }
        // Any exception (a null or non-View button, or a bad pinNum) is swallowed, so the returned
        // region may be missing the keyboard rectangle or either key list.
        return pinpadRegion;
    }

    /**
     * Returns the view's left or right edge in screen pixels; getLocationOnScreen gives the
     * top-left corner, and the right edge adds the width.
     */
    private int getX(View v, String direction) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int width = v.getWidth();
        if (direction.equals(LEFT)) {
            return x;
        } else if (direction.equals(RIGHT)) {
            return x + width;
        }
        return 0;
    }

    /**
     * Same as getX for the vertical axis: the top is the screen y, and the bottom adds the view
     * height.
     */
    private int getY(View v, String direction) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int y = location[1];
        int height = v.getHeight();
        if (direction.equals(TOP)) {
            return y;
        } else if (direction.equals(BOTTOM)) {
            return y + height;
        }
        return 0;
    }


    public void setButtonKeyboard(Object button) {
        buttonKeyboard = button;
    }

    public void setButtonOK(Object button) {
        buttonOK = button;
    }

    public void setButtonCancel(Object button) {
        buttonCancel = button;
    }

    public void setButtonDel(Object button) {
        buttonDel = button;
    }

    public void setButtonNum(Object[] button) {
        buttonNum = button;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getOnlinePinKeyType() {
        return onlinePinKeyType;
    }

    public void setOnlinePinKeyType(int onlinePinKeyType) {
        this.onlinePinKeyType = onlinePinKeyType;
    }

    public int getOnlinePinKeyIndex() {
        return onlinePinKeyIndex;
    }

    public void setOnlinePinKeyIndex(int onlinePinKeyIndex) {
        this.onlinePinKeyIndex = onlinePinKeyIndex;
    }

    public int getOnlinePinBlockFormat() {
        return onlinePinBlockFormat;
    }

    public void setOnlinePinBlockFormat(int onlinePinBlockFormat) {
        this.onlinePinBlockFormat = onlinePinBlockFormat;
    }

    public byte getWorkingKeyAlg() {
        return workingKeyAlg;
    }

    public void setWorkingKeyAlg(byte workingKeyAlg) {
        this.workingKeyAlg = workingKeyAlg;
    }

    public String getPan() {
        return pan;
    }

    /**
     * Null or empty input is ignored and the previous PAN is kept. An odd-length PAN is padded
     * with 'F' to an even length, so "1234567" is stored as "1234567F".
     */
    public void setPan(String pan) {
        if (pan == null || pan.length() == 0) {
            return;
        }
        if (pan.length() % 2 == 1) {
            this.pan = pan + "F";
        } else {
            this.pan = pan;
        }

    }

    public Boolean getOnlinePinByPass() {
        return isOnlinePinByPass;
    }

    public void setOnlinePinByPass(Boolean onlinePinByPass) {
        isOnlinePinByPass = onlinePinByPass;
    }

    public boolean isRandomkeyboard() {
        return randomkeyboard;
    }

    public void setRandomkeyboard(boolean randomkeyboard) {
        this.randomkeyboard = randomkeyboard;
    }

    public int getMinPinLen() {
        return minPinLen;
    }

    public void setMinPinLen(int minPinLen) {
        this.minPinLen = minPinLen;
    }

    public int getMaxPinLen() {
        return maxPinLen;
    }

    public void setMaxPinLen(int maxPinLen) {
        this.maxPinLen = maxPinLen;
    }

    public int getOptionZeroPinLen() {
        return optionZeroPinLen;
    }

    public void setOptionZeroPinLen(int optionZeroPinLen) {
        this.optionZeroPinLen = optionZeroPinLen;
    }

    public int getOptionPinLenLessThanMinValue() {
        return optionPinLenLessThanMinValue;
    }

    public void setOptionPinLenLessThanMinValue(int optionPinLenLessThanMinValue) {
        this.optionPinLenLessThanMinValue = optionPinLenLessThanMinValue;
    }

    public int getOptionFixedPinLen() {
        return optionFixedPinLen;
    }

    public void setOptionFixedPinLen(int optionFixedPinLen) {
        this.optionFixedPinLen = optionFixedPinLen;
    }

    public int getOptionAllowGreaterThanMaxValue() {
        return optionAllowGreaterThanMaxValue;
    }

    public void setOptionAllowGreaterThanMaxValue(int optionAllowGreaterThanMaxValue) {
        this.optionAllowGreaterThanMaxValue = optionAllowGreaterThanMaxValue;
    }

    public int getOnlinePinKeyType2() {
        return onlinePinKeyType2;
    }

    public void setOnlinePinKeyType2(int onlinePinKeyType2) {
        // Setting the second key type is what marks the second key as present;
        // setOnlinePinKeyIndex2 does not.
        hasKeyIndex2 = true;
        this.onlinePinKeyType2 = onlinePinKeyType2;
    }

    public int getOnlinePinKeyIndex2() {
        return onlinePinKeyIndex2;
    }

    public void setOnlinePinKeyIndex2(int onlinePinKeyIndex2) {
        this.onlinePinKeyIndex2 = onlinePinKeyIndex2;
    }

    /**
     * True once setOnlinePinKeyType2 has been called on this instance, whatever value was passed.
     */
    public boolean hasKeyIndex2() {
        return hasKeyIndex2;
    }
}
