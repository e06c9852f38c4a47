/*
 * Carries one key's description across an Android Binder boundary as a Parcelable: slot index,
 * type, algorithm, the key value as a string, a check value with its type, a second index/type
 * pair for a protection key, and a raw byte array. The accessors only store and return fields.
 * writeToParcel and readFromParcel must walk the fields in one shared order, which is not the
 * declaration order. CREATOR rebuilds an instance from a Parcel through the Parcel constructor.
 */
package com.jaltedex.service.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public class ICipherKeyInfo implements Parcelable {

  public int typeProtectionKey;
  public int keyType;
  public int keyIndex;
  public int keyAlg;
  public String cipherKeyValue;
  public int kcvType;
  public String kcv;
  public int indexProtectionKey;
  public byte[] iksn;

  public void setTypeProtectionKey(int typeProtectionKey) {
    this.typeProtectionKey = typeProtectionKey;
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

  public void setIndexProtectionKey(int indexProtectionKey) {
    this.indexProtectionKey = indexProtectionKey;
  }

  public void setIksn(byte[] iksn) {
    this.iksn = iksn;
  }

  public void setCipherKeyValue(String cipherKeyValue) {
    this.cipherKeyValue = cipherKeyValue;
  }

  public int getTypeProtectionKey() {
    return typeProtectionKey;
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

  public int getIndexProtectionKey() {
    return indexProtectionKey;
  }

  public byte[] getIksn() {
    return iksn;
  }

  public String getCipherKeyValue() {
    return cipherKeyValue;
  }

  public ICipherKeyInfo() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Wire order is keyIndex, keyType, keyAlg, cipherKeyValue, kcvType, kcv, indexProtectionKey,
    // typeProtectionKey, iksn. readFromParcel reads in exactly this order, so adding, removing or
    // reordering a field must change both methods together, or every later value is read from the
    // wrong slot.
    dest.writeInt(keyIndex);
    dest.writeInt(keyType);
    dest.writeInt(keyAlg);
    dest.writeString(cipherKeyValue);
    dest.writeInt(kcvType);
    dest.writeString(kcv);
    dest.writeInt(indexProtectionKey);
    dest.writeInt(typeProtectionKey);
    // writeByteArray writes a length and then the bytes. A null array is written as length -1, and
    // createByteArray turns that back into null, so a null iksn survives the round trip.
    dest.writeByteArray(iksn);
  }

  /**
   * Every field is overwritten here, so nothing set earlier on this instance survives a read.
   */
  public void readFromParcel(Parcel source) {
    this.keyIndex = source.readInt();
    this.keyType = source.readInt();
    this.keyAlg = source.readInt();
    this.cipherKeyValue = source.readString();
    this.kcvType = source.readInt();
    this.kcv = source.readString();
    this.indexProtectionKey = source.readInt();
    this.typeProtectionKey = source.readInt();
    this.iksn = source.createByteArray();
  }

  public ICipherKeyInfo(Parcel source) {
    readFromParcel(source);
  }

  /**
   * The platform looks up this static field by name to unmarshal the type, so it must stay public,
   * static and named CREATOR.
   */
  public static final android.os.Parcelable.Creator<ICipherKeyInfo> CREATOR = new android.os.Parcelable.Creator<ICipherKeyInfo>() {
    @Override
    public ICipherKeyInfo createFromParcel(Parcel source) {
      return new ICipherKeyInfo(source);
    }

    @Override
    public ICipherKeyInfo[] newArray(int size) {
      return new ICipherKeyInfo[size];
    }
  };
}
