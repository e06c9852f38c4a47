/*
 * Wraps a single byte array and carries it across a Parcel as a length followed by its bytes. It
 * shares its simple name with javax.security.auth.x500.X500Principal, so imports must pick the
 * intended class.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

/**
 * 证书主题
 * 
 */
public class X500Principal implements Parcelable {
	private byte[] buffer;

	public byte[] getBuffer() {
		return buffer;
	}

	public void setBuffer(byte[] bytes) {
		this.buffer = bytes;
	}

	public X500Principal() {
	}

	public static final Parcelable.Creator<X500Principal> CREATOR = new Parcelable.Creator<X500Principal>() {

		@Override
		public X500Principal createFromParcel(Parcel source) {
			// The length read first sizes the buffer, so a length of 0 yields an empty array
			// rather than null.
			int len = source.readInt();
			ByteBuffer bbuffer = ByteBuffer.allocate(len);
			for (int i = 0; i < len; i++) {
				bbuffer.put(source.readByte());
			}
			X500Principal p = new X500Principal();
			p.setBuffer(bbuffer.array());
			return p;
		}

		@Override
		public X500Principal[] newArray(int size) {
			return new X500Principal[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * buffer must be set before writing, because its length is read with no null check.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.buffer.length);
		for (byte b : this.buffer) {
			dest.writeByte(b);
		}
	}
}
