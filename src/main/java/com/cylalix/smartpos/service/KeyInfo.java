/*
 * Holds four int descriptors of a key (type, master key ID, key ID, algorithm) and moves them
 * through an Android Parcel. writeToParcel writes them in declaration order, and createFromParcel
 * feeds four reads straight into the four-argument constructor.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;

/**
 * @Description：密钥信息类
 */
public class KeyInfo implements android.os.Parcelable {

	public  int keyType;

	public  int masterKeyID;

	public  int keyID;

	public  int algorithm;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(keyType);
		dest.writeInt(masterKeyID);
		dest.writeInt(keyID);
		dest.writeInt(algorithm);
	}

	@Override
	public int describeContents() {
		return 0;
	}


	public static final Creator<KeyInfo> CREATOR = new Creator<KeyInfo>() {
		@Override
		public KeyInfo[] newArray(int size) {
			return new KeyInfo[size];
		}

		@Override
		public KeyInfo createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the reads land in keyType, masterKeyID,
			// keyID and algorithm in that order. Reordering the constructor parameters would
			// silently swap fields.
			return new KeyInfo(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		}
	};

	public void setMasterKeyID(int masterKeyID){
		this.masterKeyID = masterKeyID;
	}
	public void setKeyType(int keyType){
		this.keyType = keyType;
	}
	public void setKeyID(int keyID){
		this.keyID = keyID;
	}
	public void setAlgorithm(int algorithm){
		this.algorithm = algorithm;
	}
	public int getMasterKeyID(){
		return masterKeyID;
	}
	public int getKeyType(){
		return keyType;
	}
	public int getKeyID(){
		return keyID;
	}
	public int getAlgorithm(){
		return this.algorithm;
	}

	public KeyInfo(int keyType, int masterKeyID, int keyID, int algorithm){
		this.keyType = keyType;
		this.masterKeyID = masterKeyID;
		this.keyID = keyID;
		this.algorithm = algorithm;
	}
	/**
	 * Leaves all four fields at 0, to be filled through the setters or the public fields.
	 */
	public KeyInfo(){

	}
}
