/*
 * Pairs a raw byte array with an int amount and sends both across a Parcel. The array goes first
 * as a length followed by its bytes, and the amount follows.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

public class MoneyValue implements Parcelable {

	private byte[] userData;
	private int money; // 4 byte

	public MoneyValue(byte[] udata, int money) {
		this.userData = udata;
		this.money = money;
	}

	public byte[] getUserData() {
		return userData;
	}

	public void setUserData(byte[] userData) {
		this.userData = userData;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public static final Parcelable.Creator<MoneyValue> CREATOR = new Creator<MoneyValue>() {

		@Override
		public MoneyValue createFromParcel(Parcel source) {
			// The length prefix sizes the buffer. A length of 0 gives an empty array, and the
			// money int is read only after all the bytes.
			int len = source.readInt();
			ByteBuffer bbuffer = ByteBuffer.allocate(len);
			for (int i = 0; i < len; i++) {
				bbuffer.put(source.readByte());
			}
			return new MoneyValue(bbuffer.array(), source.readInt());
		}

		@Override
		public MoneyValue[] newArray(int size) {
			return new MoneyValue[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * userData must be non-null, because its length is read with no check. Each byte is written
	 * singly, so a 3-byte array takes a length entry plus three byte entries.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.userData.length);
		for (byte b : this.userData) {
			dest.writeByte(b);
		}
		dest.writeInt(this.money);
	}
}
