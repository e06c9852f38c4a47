package com.jaltedex.service.aidl.transaction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Transaction options as the service receives them, copied from the SDK's TransOption.
 */
public class ITransOption implements Parcelable {

  private boolean forceOnline;
  private int maxWaitingMs;
  private boolean seePhoneStartTransAgain;
  private boolean skipPinVerification;
  private boolean waitCardBeforeTransaction;

  public ITransOption() {
  }

  public ITransOption(Parcel in) {
    readFromParcel(in);
  }

  public void setForceOnline(boolean forceOnline) {
    this.forceOnline = forceOnline;
  }

  public void setMaxWaitingMs(int maxWaitingMs) {
    this.maxWaitingMs = maxWaitingMs;
  }

  public void setSeePhoneStartTransAgain(boolean seePhoneStartTransAgain) {
    this.seePhoneStartTransAgain = seePhoneStartTransAgain;
  }

  public void setSkipPinVerification(boolean skipPinVerification) {
    this.skipPinVerification = skipPinVerification;
  }

  public void setWaitCardBeforeTransaction(boolean waitCardBeforeTransaction) {
    this.waitCardBeforeTransaction = waitCardBeforeTransaction;
  }

  public boolean isForceOnline() {
    return forceOnline;
  }

  public int getMaxWaitingMs() {
    return maxWaitingMs;
  }

  public boolean isSeePhoneStartTransAgain() {
    return seePhoneStartTransAgain;
  }

  public boolean isSkipPinVerification() {
    return skipPinVerification;
  }

  public boolean isWaitCardBeforeTransaction() {
    return waitCardBeforeTransaction;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // readFromParcel must mirror this order.
    dest.writeByte((byte) (forceOnline ? 1 : 0));
    dest.writeInt(maxWaitingMs);
    dest.writeByte((byte) (seePhoneStartTransAgain ? 1 : 0));
    dest.writeByte((byte) (skipPinVerification ? 1 : 0));
    dest.writeByte((byte) (waitCardBeforeTransaction ? 1 : 0));
  }

  public void readFromParcel(Parcel source) {
    forceOnline = source.readByte() != 0;
    maxWaitingMs = source.readInt();
    seePhoneStartTransAgain = source.readByte() != 0;
    skipPinVerification = source.readByte() != 0;
    waitCardBeforeTransaction = source.readByte() != 0;
  }

  public static final Parcelable.Creator<ITransOption> CREATOR = new Parcelable.Creator<ITransOption>() {
    public ITransOption createFromParcel(Parcel in) {
      return new ITransOption(in);
    }

    public ITransOption[] newArray(int size) {
      return new ITransOption[size];
    }
  };
}
