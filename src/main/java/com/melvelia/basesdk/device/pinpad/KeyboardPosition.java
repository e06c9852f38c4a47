/*
 * Stores eight ints for a key grid: start x and y, key width and height, horizontal and vertical
 * gaps, and row and column counts. The object is carried through an Android Parcel by the
 * BaseParcelable helpers using the @FieldNumber tags 1 to 8.
 */
package com.melvelia.basesdk.device.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.FieldNumber;

public class KeyboardPosition extends BaseParcelable implements Parcelable {

	@FieldNumber(1)
	private int xStart;

	@FieldNumber(2)
	private int yStart;

	@FieldNumber(3)
	private int keyWidth;

	@FieldNumber(4)
	private int keyHeight;

	@FieldNumber(5)
	private int keyXGap;

	@FieldNumber(6)
	private int keyYGap;

	@FieldNumber(7)
	private int rowNum;

	@FieldNumber(8)
	private int colNum;

	/**
	 * Stores every value exactly as given, with no range checks, so zero or negative sizes and
	 * counts are accepted.
	 */
	public KeyboardPosition(int xStart, int yStart, int keyWidth, int keyHeight, int keyXGap, int keyYGap, int rowNum, int colNum) {
		this.xStart = xStart;
		this.yStart = yStart;
		this.keyWidth = keyWidth;
		this.keyHeight = keyHeight;
		this.keyXGap = keyXGap;
		this.keyYGap = keyYGap;
		this.rowNum = rowNum;
		this.colNum = colNum;
	}

	/**
	 * Leaves all eight values at zero. The object has no setters, so this form stays all zero
	 * unless it is filled by other means.
	 */
	public KeyboardPosition(){

	}

	public int getxStart() {
		return xStart;
	}

	public int getyStart() {
		return yStart;
	}

	public int getKeyWidth() {
		return keyWidth;
	}

	public int getKeyHeight() {
		return keyHeight;
	}

	public int getKeyXGap() {
		return keyXGap;
	}

	public int getKeyYGap() {
		return keyYGap;
	}

	public int getRowNum() {
		return rowNum;
	}

	public int getColNum() {
		return colNum;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeFromParcel(dest, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

    /**
     * Rebuilds the object with readFromParcelable, the reverse of the writeFromParcel call in
     * writeToParcel.
     */
    protected KeyboardPosition(Parcel in) {
        readFromParcelable(in);
    }

	/**
	 * The required static Parcelable factory, which routes to the protected Parcel constructor.
	 */
	public static final Creator<KeyboardPosition> CREATOR = new Creator<KeyboardPosition>() {
		@Override
		public KeyboardPosition createFromParcel(Parcel in) {
			return new KeyboardPosition(in);
		}

		@Override
		public KeyboardPosition[] newArray(int size) {
			return new KeyboardPosition[size];
		}
	};

	@Override
	public String toString() {
		return "KeyboardPosition{" +
				"xStart=" + xStart +
				", yStart=" + yStart +
				", keyWidth=" + keyWidth +
				", keyHeight=" + keyHeight +
				", keyXGap=" + keyXGap +
				", keyYGap=" + keyYGap +
				", rowNum=" + rowNum +
				", colNum=" + colNum +
				'}';
	}
}
