/*
 * Parcelable rectangle in integer coordinates (left, top, right, bottom) tagged with an integer
 * type code. The public constants list the codes 0 to 8. Instances are built either from the five
 * values or from a Parcel, and both Parcel methods use the order left, top, right, bottom, type.
 */
package com.jaltedex.service.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class IKeyRegion implements Parcelable {
  /**
   * These codes are for callers to compare against getKeyRegionType. Neither the constructor nor
   * the setters restrict the stored type to this range.
   */
  public static final int KEY_REGION_TYPE_KEYBOARD = 0;// 键盘的实际区域
  public static final int KEY_REGION_TYPE_ENTER = 1;// 点击“确认”的实际区域
  public static final int KEY_REGION_TYPE_CLEAR = 2;// 点击“清除”的实际点击区域
  public static final int KEY_REGION_TYPE_DELETE = 3; // 点击“退格”的实际点击区域
  public static final int KEY_REGION_TYPE_CANCEL = 4; // 点击“取消”的实际点击区域
  public static final int KEY_REGION_TYPE_NUMBER = 5;// 点击数字的实际点击区域
  public static final int KEY_REGION_TYPE_CUSTOMIZE_1 = 6;// 点击自定义按钮，比如喝彩按钮的实际点击区域
  public static final int KEY_REGION_TYPE_CUSTOMIZE_2 = 7;// 点击自定义按钮，比如喝彩按钮的实际点击区域
  public static final int KEY_REGION_TYPE_INVALID = 8;// 其他无效区域。

  private int mLeft;
  private int mTop;
  private int mRight;
  private int mBottom;
  private int mKeyRegionType;

  public IKeyRegion() {
  }

  /**
   * Values are stored as given. Nothing orders the edges, so left may exceed right and top may
   * exceed bottom.
   */
  public IKeyRegion(int left, int top, int right, int bottom, int keyRegionType) {
    this.mLeft = left;
    this.mTop = top;
    this.mRight = right;
    this.mBottom = bottom;
    this.mKeyRegionType = keyRegionType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This five-int layout must match readFromParcel exactly; a sixth field would have to be added
    // at the same position in both methods.
    dest.writeInt(this.mLeft);
    dest.writeInt(this.mTop);
    dest.writeInt(this.mRight);
    dest.writeInt(this.mBottom);
    dest.writeInt(this.mKeyRegionType);
  }

  public void setmTop(int mTop) {
    this.mTop = mTop;
  }

  public void setmRight(int mRight) {
    this.mRight = mRight;
  }

  public void setmLeft(int mLeft) {
    this.mLeft = mLeft;
  }

  public void setmKeyRegionType(int mKeyRegionType) {
    this.mKeyRegionType = mKeyRegionType;
  }

  public void setmBottom(int mBottom) {
    this.mBottom = mBottom;
  }

  /**
   * This reads back the five ints in write order and replaces all current values.
   */
  public void readFromParcel(Parcel source) {
    this.mLeft = source.readInt();
    this.mTop = source.readInt();
    this.mRight = source.readInt();
    this.mBottom = source.readInt();
    this.mKeyRegionType = source.readInt();
  }

  public int getTop() {
    return this.mTop;
  }

  public int getRight() {
    return this.mRight;
  }

  public int getLeft() {
    return this.mLeft;
  }

  public int getKeyRegionType() {
    return this.mKeyRegionType;
  }

  public int getBottom() {
    return this.mBottom;
  }


  public IKeyRegion(Parcel in) {
    readFromParcel(in);
  }

  /**
   * Required by the Parcelable contract; it builds each instance through the Parcel constructor.
   */
  public static final Creator<IKeyRegion> CREATOR = new Creator<IKeyRegion>() {
    @Override
    public IKeyRegion createFromParcel(Parcel source) {
      return new IKeyRegion(source);
    }

    @Override
    public IKeyRegion[] newArray(int size) {
      return new IKeyRegion[size];
    }
  };
}
