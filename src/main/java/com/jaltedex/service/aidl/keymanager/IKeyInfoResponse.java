/*
 * Parcelable reply describing one key: whether it exists, its length in bytes, a check value as
 * raw bytes, and an algorithm code. The fields are public and also have plain accessors. The
 * Parcel layout is isExist, kcv, keyLen, algType, and the read side must follow that same order.
 */
package com.jaltedex.service.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

public class IKeyInfoResponse implements Parcelable {
  public int keyLen; //长度。单位：字节
  public boolean isExist; //此密钥是否存在
  public byte[] kcv;//校验值
  public int algType;//算法类别

  public void setKeyLen(int keyLen) {
    this.keyLen = keyLen;
  }

  public void setKcv(byte[] kcv) {
    this.kcv = kcv;
  }

  public void setExist(boolean isExist) {
    this.isExist = isExist;
  }

  public void setAlgType(int algType) {
    this.algType = algType;
  }

  public boolean isExist() {
    return isExist;
  }

  public int getKeyLen() {
    return keyLen;
  }

  public byte[] getKcv() {
    return kcv;
  }

  public int getAlgType() {
    return algType;
  }

  /**
   * Needed by the Parcelable contract; it delegates to the Parcel constructor below.
   */
  public static final Creator<IKeyInfoResponse> CREATOR = new Creator<IKeyInfoResponse>() {
    @Override
    public IKeyInfoResponse createFromParcel(Parcel source) {
      return new IKeyInfoResponse(source);
    }

    @Override
    public IKeyInfoResponse[] newArray(int size) {
      return new IKeyInfoResponse[size];
    }
  };

  public IKeyInfoResponse() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel has no boolean writer here, so the flag travels as a byte, 1 or 0. The reader treats
    // any nonzero byte as true.
    dest.writeByte((byte) (this.isExist ? 1:0));
    dest.writeByteArray(kcv);
    dest.writeInt(keyLen);
    dest.writeInt(algType);
  }

  public void readFromParcel(Parcel source) {
    this.isExist = source.readByte() !=0;
    // A null kcv was written as length -1, so createByteArray returns null here rather than an
    // empty array.
    this.kcv = source.createByteArray();
    this.keyLen = source.readInt();
    this.algType = source.readInt();
  }

  public IKeyInfoResponse(Parcel source) {
    readFromParcel(source);
  }
}
