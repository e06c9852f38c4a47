/*
 * Carries the result of a signature step across a Parcel: a success count, a button id, a response
 * code and a needLoop flag. The fields start at 0 or the empty string. createFromParcel reads them
 * in the same order writeToParcel writes them (int, int, string, int), so the two methods must
 * change together.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSignResponseEntity implements Parcelable {

	/**
	 * 签名成功次数
	 */
	private int signCount = 0;

	/**
	 * 按钮ID
	 */
	private int buttonID = 0;

	/**
	 * 响应码
	 */
	private String resCode = "";
	/**
	 * 是否需要重新检查键盘 0:不需要轮询 1:需要轮询
	 */
	private int needLoop = 0;

	/**
	 * 签名成功次数
	 */
	public int getSignCount() {
		return signCount;
	}
	/**
	 * 签名成功次数
	 */
	
	public void setSignCount(int signCount) {
		this.signCount = signCount;
	}

	/**
	 * 按钮ID
	 */
	public int getButtonID() {
		return buttonID;
	}

	/**
	 * 按钮ID
	 */
	public void setButtonID(int buttonID) {
		this.buttonID = buttonID;
	}

	/**
	 * 响应码
	 */
	public String getResCode() {
		return resCode;
	}

	/**
	 * 响应码
	 */
	public void setResCode(String resCode) {
		this.resCode = resCode;
	}
	

	/**
	 * 是否需要重新检查键盘 0:不需要轮询 1:需要轮询
	 */
	public int getNeedLoop() {
		return needLoop;
	}

	/**
	 * 是否需要重新检查键盘
	 */
	public void setNeedLoop(int needLoop) {
		this.needLoop = needLoop;
	}

	/**
	 * A resCode written as null is read back as null, not the "" default, because readString
	 * returns null for a null entry.
	 */
	public static final Creator<GetSignResponseEntity> CREATOR = new Creator<GetSignResponseEntity>() {
		public GetSignResponseEntity createFromParcel(Parcel source) {
			GetSignResponseEntity g = new GetSignResponseEntity();
			g.setSignCount(source.readInt());
			g.setButtonID(source.readInt());
			g.setResCode(source.readString());
			g.setNeedLoop(source.readInt());
			return g;
		}

		public GetSignResponseEntity[] newArray(int size) {
			return new GetSignResponseEntity[size];
		}
	};

	/**
	 * The flag argument is not used; all four fields are always written, so the record has a fixed
	 * layout apart from the string length.
	 */
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeInt(signCount);
		dest.writeInt(buttonID);
		dest.writeString(resCode);
		dest.writeInt(needLoop);
	}

	public int describeContents() {
		return 0;
	}

}
