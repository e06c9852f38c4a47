/*
 * Holds the settings for one PIN-entry session: timeouts in seconds, PIN length bounds, several
 * integer option codes, and four boolean flags. The no-argument constructor supplies defaults, and
 * setters replace them without any checks. The getter for the waiting time also resets a negative
 * value in place. The Parcel layout is thirteen values in a fixed order, and readFromParcel must
 * follow the same order.
 */
package com.jaltedex.service.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class IPinOption implements Parcelable {

  /**
   * Fields are private, so callers reach them only through the accessors, unlike the public fields
   * of the key classes.
   */
  private int maxWaitingSeconds;
  private int pinCacheSeconds;
  private int minPinLength;
  private int maxPinLength;
  private boolean isRandomKeyPad;
  private int optZeroPinLen;
  /**
   * This is an int option code, not a boolean like the other "consider" fields, and it is sent
   * with writeInt.
   */
  private int considerClearKeyAsCancel;
  private boolean isConsiderCancelAsBypass;
  private int optPinLenLessThanMinLen;
  private int optPinLenGreaterThanMaxLen;
  private int optBehaviorOfBackspace;
  private boolean isConsiderTimeoutAsBypass;
  private boolean isBeepWhenPressKey;

  /**
   * These are only the constructor defaults for the length bounds; setMinPinLength and
   * setMaxPinLength accept any value, including a minimum above the maximum.
   */
  private static final int MIN_PIN_LENGTH = 4;
  private static final int MAX_PIN_LENGTH = 12;


  /**
   * Defaults are 30 seconds to wait, 30 seconds of cache, lengths 4 to 12, option codes 0 and
   * flags false. isRandomKeyPad is left at Java's default of false.
   */
  public IPinOption() {
    maxWaitingSeconds = 30;
    pinCacheSeconds = 30;
    minPinLength = MIN_PIN_LENGTH;
    maxPinLength = MAX_PIN_LENGTH;
    optZeroPinLen = 0;
    considerClearKeyAsCancel = 0;
    isConsiderCancelAsBypass = false;
    optPinLenLessThanMinLen = 0;
    optPinLenGreaterThanMaxLen = 0;
    optBehaviorOfBackspace = 0;
    isConsiderTimeoutAsBypass = false;
    isBeepWhenPressKey = false;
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

  public void setMinPinLength(int minPinLength) {
    this.minPinLength = minPinLength;
  }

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

  /**
   * Any negative value is replaced by 30 and stored back into the field, so the getter has a side
   * effect. For example, after setMaxWaitingSeconds(-5) it returns 30, and later Parcel writes
   * also send 30. Zero is not negative and passes through unchanged.
   */
  public int getMaxWaitingSeconds() {
    if (maxWaitingSeconds < 0) {
      maxWaitingSeconds = 30;
    }
    return maxWaitingSeconds;
  }

  public int getMaxPinLength() {
    return maxPinLength;
  }

  public int getConsiderClearKeyAsCancel() {
    return considerClearKeyAsCancel;
  }

  /**
   * This constructor skips the defaults above; readFromParcel assigns all thirteen fields, so none
   * are left unset.
   */
  public IPinOption(Parcel in) {
    readFromParcel(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The raw field is written, not the getter's value. A negative waiting time set after the last
    // getter call therefore travels as-is.
    dest.writeInt(maxWaitingSeconds);
    dest.writeInt(pinCacheSeconds);
    dest.writeInt(minPinLength);
    dest.writeInt(maxPinLength);
    // Booleans go out as one byte each, 1 or 0. The full order is four ints, a byte, two ints, a
    // byte, three ints, and two bytes.
    dest.writeByte((byte) (isRandomKeyPad ? 1 : 0));
    dest.writeInt(optZeroPinLen);
    dest.writeInt(considerClearKeyAsCancel);
    dest.writeByte((byte) (isConsiderCancelAsBypass ? 1 : 0));
    dest.writeInt(optPinLenLessThanMinLen);
    dest.writeInt(optPinLenGreaterThanMaxLen);
    dest.writeInt(optBehaviorOfBackspace);
    dest.writeByte((byte) (isConsiderTimeoutAsBypass ? 1 : 0));
    dest.writeByte((byte) (isBeepWhenPressKey ? 1 : 0));
  }

  /**
   * This reads in the same order as writeToParcel; any nonzero flag byte becomes true.
   */
  public void readFromParcel(Parcel source) {
    maxWaitingSeconds = source.readInt();
    pinCacheSeconds = source.readInt();
    minPinLength = source.readInt();
    maxPinLength = source.readInt();
    isRandomKeyPad = source.readByte() != 0;
    optZeroPinLen = source.readInt();
    considerClearKeyAsCancel = source.readInt();
    isConsiderCancelAsBypass = source.readByte() != 0;
    optPinLenLessThanMinLen = source.readInt();
    optPinLenGreaterThanMaxLen = source.readInt();
    optBehaviorOfBackspace = source.readInt();
    isConsiderTimeoutAsBypass = source.readByte() != 0;
    isBeepWhenPressKey = source.readByte() != 0;
  }

  /**
   * Required for unmarshalling; it builds each instance through the Parcel constructor.
   */
  public static final Parcelable.Creator<IPinOption> CREATOR
      = new Parcelable.Creator<IPinOption>() {
    public IPinOption createFromParcel(Parcel in) {
      return new IPinOption(in);
    }

    public IPinOption[] newArray(int size) {
      return new IPinOption[size];
    }
  };

}
