/*
 * Carries four int settings that identify a key: type, master key id, key id and algorithm. They
 * pass across a Parcel in that order, and createFromParcel rebuilds the object through the
 * four-argument constructor.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields are public as well as having getters and setters, so callers may change them
 * directly.
 */
public class KeyInfo implements Parcelable {
	public int keyType;
	public int masterKeyID;
	public int keyID;
	public int algorithm;

	public KeyInfo() {
	}

	public KeyInfo(int keyType, int masterKeyID, int keyID, int algorithm) {
		this.keyType = keyType;
		this.masterKeyID = masterKeyID;
		this.keyID = keyID;
		this.algorithm = algorithm;
	}

	public int getKeyType() {
		return keyType;
	}

	public void setKeyType(int keyType) {
		this.keyType = keyType;
	}

	public int getMasterKeyID() {
		return masterKeyID;
	}

	public void setMasterKeyID(int masterKeyID) {
		this.masterKeyID = masterKeyID;
	}

	public int getKeyID() {
		return keyID;
	}

	public void setKeyID(int keyID) {
		this.keyID = keyID;
	}

	public int getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(int algorithm) {
		this.algorithm = algorithm;
	}

	public static final Parcelable.Creator<KeyInfo> CREATOR = new Parcelable.Creator<KeyInfo>() {

		@Override
		public KeyInfo createFromParcel(Parcel source) {
			// The reads follow writeToParcel's order. The second int, held in the local named id,
			// becomes masterKeyID, and the third becomes keyID.
			int type = source.readInt();
			int id = source.readInt();
			int keyid = source.readInt();
			int algo = source.readInt();
			return new KeyInfo(type, id, keyid, algo);
		}

		@Override
		public KeyInfo[] newArray(int size) {
			return new KeyInfo[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(keyType);
		dest.writeInt(masterKeyID);
		dest.writeInt(keyID);
		dest.writeInt(algorithm);
	}
}
