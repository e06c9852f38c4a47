/*
 * Parcelable carrying a key given as a string value, together with its slot index, type,
 * algorithm, check value and check type, and an optional byte array. It has the same layout as
 * ICipherKeyInfo but without the protection-key index and type. Accessors only store and return
 * fields, and the two Parcel methods must stay in the same field order.
 */
package com.jaltedex.service.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public class IPlainKeyInfo implements Parcelable {
  public String keyValue;
  public int keyType;
  public int keyIndex;
  public int keyAlg;
  public int kcvType;
  public String kcv;
  public byte[] iksn;

  public void setKeyValue(String keyValue) {
    this.keyValue = keyValue;
  }

  public void setKeyType(int keyType) {
    this.keyType = keyType;
  }

  public void setKeyIndex(int keyIndex) {
    this.keyIndex = keyIndex;
  }

  public void setKeyAlg(int keyAlg) {
    this.keyAlg = keyAlg;
  }

  public void setKcvType(int kcvType) {
    this.kcvType = kcvType;
  }

  public void setKcv(String kcv) {
    this.kcv = kcv;
  }

  public void setIksn(byte[] iksn) {
    this.iksn = iksn;
  }

  public String getKeyValue() {
    return keyValue;
  }

  public int getKeyType() {
    return keyType;
  }

  public int getKeyIndex() {
    return keyIndex;
  }

  public int getKeyAlg() {
    return keyAlg;
  }

  public int getKcvType() {
    return kcvType;
  }

  public String getKcv() {
    return kcv;
  }

  public byte[] getIksn() {
    return iksn;
  }

  public IPlainKeyInfo() {
  }

  /**
   * Creator used by the platform to unmarshal this type; it delegates to the Parcel constructor.
   */
  public static final Creator<IPlainKeyInfo> CREATOR = new Creator<IPlainKeyInfo>() {
    @Override
    public IPlainKeyInfo createFromParcel(Parcel source) {
      return new IPlainKeyInfo(source);
    }

    @Override
    public IPlainKeyInfo[] newArray(int size) {
      return new IPlainKeyInfo[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Order is keyIndex, keyType, keyAlg, keyValue, kcvType, kcv, iksn. This differs from the
    // declaration order, and readFromParcel must match it field for field.
    dest.writeInt(keyIndex);
    dest.writeInt(keyType);
    dest.writeInt(keyAlg);
    dest.writeString(keyValue);
    dest.writeInt(kcvType);
    dest.writeString(kcv);
    // A null array is encoded as length -1 and read back as null by createByteArray.
    dest.writeByteArray(iksn);
  }

  /**
   * This overwrites every field, so the no-argument defaults play no part when an instance is
   * built from a Parcel.
   */
  public void readFromParcel(Parcel source) {
    this.keyIndex = source.readInt();
    this.keyType = source.readInt();
    this.keyAlg = source.readInt();
    this.keyValue = source.readString();
    this.kcvType = source.readInt();
    this.kcv = source.readString();
    this.iksn = source.createByteArray();
  }

  public IPlainKeyInfo(Parcel source) {
    readFromParcel(source);
  }
}
