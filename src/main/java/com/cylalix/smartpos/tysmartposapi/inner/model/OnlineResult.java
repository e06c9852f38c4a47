/*
 * Holds an online result code and two byte arrays and carries them across a Parcel. Each array is
 * written by writeByteArray as a length and then its bytes, and readByteArray reverses this.
 * createFromParcel reads resultCode, field55 and Field39 in write order and passes each value
 * through its setter.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

import java.nio.ByteBuffer;

public class OnlineResult implements Parcelable {

	private int resultCode;
	private byte[] field55;

	/**
	 * Unlike field55, this field starts with a capital letter, but its accessors are getField39
	 * and setField39.
	 */
	private byte[] Field39;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public byte[] getField55() {
		return field55;
	}

	public void setField55(byte[] field55) {
		GPMethods.bytesToHexString(field55);
		this.field55 = field55;
	}

	public byte[] getField39() {
		return Field39;
	}

	public void setField39(byte[] field39) {
		GPMethods.bytesToHexString(field39);
		Field39 = field39;
	}

	public static final Parcelable.Creator<OnlineResult> CREATOR = new Parcelable.Creator<OnlineResult>() {

		@Override
		public OnlineResult createFromParcel(Parcel source) {
			OnlineResult p = new OnlineResult();
			p.setResultCode(source.readInt());
			p.setField55(readByteArray(source));
			p.setField39(readByteArray(source));
			return p;
		}

		@Override
		public OnlineResult[] newArray(int size) {
			return new OnlineResult[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(resultCode);
		writeByteArray(dest, field55);
		writeByteArray(dest, Field39);
	}

	// 序列化数组
	private void writeByteArray(Parcel dest, byte[] data) {
		if (data == null) {
			dest.writeInt(0);
			return;
		}
		dest.writeInt(data.length);
		for (byte b : data) {
			dest.writeByte(b);
		}
	}

	// 反序列化数组
	private static byte[] readByteArray(Parcel source) {
		int len = source.readInt();
		ByteBuffer bbuffer = ByteBuffer.allocate(len);
		for (int i = 0; i < len; i++) {
			bbuffer.put(source.readByte());
		}
		return bbuffer.array();
	}

}
