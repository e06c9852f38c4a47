/*
 * Gathers the settings for one PIN entry: how long to wait and to cache the entry, the allowed PIN
 * length range, keypad layout and beep choices, and flags or codes for how clear, cancel, timeout,
 * backspace and out-of-range lengths are treated. The constructor fills in every default, and each
 * setting then has a plain getter and setter with no checks, so a caller builds one and changes
 * only what it needs.
 */
package com.jaltedex.smartpos.pinpad;

public class PinOption {
    /**
     * Private defaults used only by the constructor to seed minPinLength and maxPinLength, giving
     * a length range of 4 to 12 until the setters change it.
     */
    private static final int MAX_PIN_LENGTH = 12; //default max pin length is 12

    private static final int MIN_PIN_LENGTH = 4;//default min pin length is 4

    public int maxWaitingSeconds;// default is 30

    public int pinCacheSeconds;// default is 30

    public int minPinLength;// default is 4

    public int maxPinLength;// default is 12

    public boolean isRandomKeyPad; //KDPadInfo

    /**
     * The opt fields and considerClearKeyAsCancel are int codes rather than booleans, each set to
     * 0 by the constructor; no other value is defined in this class.
     */
    public int optZeroPinLen;

    public int considerClearKeyAsCancel;  //KDConsiderClearAsCancel

    public boolean isConsiderCancelAsBypass;//KDConsiderCancelAsBypass

    public int optPinLenLessThanMinLen;

    public int optPinLenGreaterThanMaxLen;

    public int optBehaviorOfBackspace;

    public boolean isConsiderTimeoutAsBypass;// KDConsiderTimeoutAsBypass

    public boolean isBeepWhenPressKey;// KDBeepWhenPressKey

    /**
     * Sets every field explicitly, even where Java's own default would match, so each starting
     * value shows here: 30-second wait and cache, lengths 4 to 12, every flag false and every
     * option code 0.
     */
    public PinOption() {
        maxWaitingSeconds = 30; //默认最大等待输入时间是30s
        pinCacheSeconds = 30; //default is 30
        minPinLength = MIN_PIN_LENGTH; //default is 4
        maxPinLength = MAX_PIN_LENGTH; //default is 12
        isRandomKeyPad = false; //KDPadInfo
        optZeroPinLen = 0;
        considerClearKeyAsCancel = 0;  //KDConsiderClearAsCancel
        isConsiderCancelAsBypass = false; //KDConsiderCancelAsBypass
        optPinLenLessThanMinLen = 0;
        optPinLenGreaterThanMaxLen = 0;
        optBehaviorOfBackspace = 0;
        isConsiderTimeoutAsBypass = false; // KDConsiderTimeoutAsBypass
        isBeepWhenPressKey = false; //KDBeepWhenPressKey
    }

    public void setRandomKeyPad(boolean randomKeyPad) {
        isRandomKeyPad = randomKeyPad;
    }

    public void setPinCacheSeconds(int pinCacheSeconds) {
        this.pinCacheSeconds = pinCacheSeconds;
    }

    public void setOptZeroPinLen(int optZeroPinLen) {
        this.optZeroPinLen = optZeroPinLen;
    }

    public void setOptPinLenLessThanMinLen(int optPinLenLessThanMinLen) {
        this.optPinLenLessThanMinLen = optPinLenLessThanMinLen;
    }

    public void setOptPinLenGreaterThanMaxLen(int optPinLenGreaterThanMaxLen) {
        this.optPinLenGreaterThanMaxLen = optPinLenGreaterThanMaxLen;
    }

    public void setOptBehaviorOfBackspace(int optBehaviorOfBackspace) {
        this.optBehaviorOfBackspace = optBehaviorOfBackspace;
    }

    /**
     * No range check is done, so nothing in this class keeps minPinLength at or below maxPinLength
     * or either value positive; setMaxPinLength behaves the same way.
     */
    public void setMinPinLength(int minPinLength) {
        this.minPinLength = minPinLength;
    }

    /**
     * Like pinCacheSeconds this counts seconds per the field notes, and any int, including 0 or a
     * negative, is stored as given.
     */
    public void setMaxWaitingSeconds(int maxWaitingSeconds) {
        this.maxWaitingSeconds = maxWaitingSeconds;
    }

    public void setMaxPinLength(int maxPinLength) {
        this.maxPinLength = maxPinLength;
    }

    public void setConsiderTimeoutAsBypass(boolean considerTimeoutAsBypass) {
        isConsiderTimeoutAsBypass = considerTimeoutAsBypass;
    }

    public void setConsiderClearKeyAsCancel(int considerClearKeyAsCancel) {
        this.considerClearKeyAsCancel = considerClearKeyAsCancel;
    }

    public void setConsiderCancelAsBypass(boolean considerCancelAsBypass) {
        isConsiderCancelAsBypass = considerCancelAsBypass;
    }

    public void setBeepWhenPressKey(boolean beepWhenPressKey) {
        isBeepWhenPressKey = beepWhenPressKey;
    }

    public boolean isRandomKeyPad() {
        return isRandomKeyPad;
    }

    public boolean isConsiderTimeoutAsBypass() {
        return isConsiderTimeoutAsBypass;
    }

    public boolean isConsiderCancelAsBypass() {
        return isConsiderCancelAsBypass;
    }

    public boolean isBeepWhenPressKey() {
        return isBeepWhenPressKey;
    }

    public int getPinCacheSeconds() {
        return pinCacheSeconds;
    }

    public int getOptZeroPinLen() {
        return optZeroPinLen;
    }

    public int getOptPinLenLessThanMinLen() {
        return optPinLenLessThanMinLen;
    }

    public int getOptPinLenGreaterThanMaxLen() {
        return optPinLenGreaterThanMaxLen;
    }

    public int getOptBehaviorOfBackspace() {
        return optBehaviorOfBackspace;
    }

    public int getMinPinLength() {
        return minPinLength;
    }

    public int getMaxWaitingSeconds() {
        return maxWaitingSeconds;
    }

    public int getMaxPinLength() {
        return maxPinLength;
    }

    public int getConsiderClearKeyAsCancel() {
        return considerClearKeyAsCancel;
    }
}
