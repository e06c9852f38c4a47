/*
 * Carries the result of a signing step (sign count, clicked button ID, response code and loop
 * flag) across an Android Parcel. writeToParcel writes the four fields in a fixed order, and
 * CREATOR reads them back in that order through the setters.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;

/*
* 签名相应参数类
* */
public class GetSignResponseEntity implements android.os.Parcelable {
	private int signCount=0; //签名次数
	private int buttonID=0;			//用户点击的按钮ID
	private String resCode="";			//终端相应的代码
    private int needLoop=0;		//是否需要继续循环，默认值0
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This int, int, string, int sequence is the parcel layout. createFromParcel reads the
		// same sequence, so any reorder or new field has to change both sides together.
		dest.writeInt(signCount);
		dest.writeInt(buttonID);
		dest.writeString(resCode);
		dest.writeInt(needLoop);
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public static final Creator<GetSignResponseEntity> CREATOR = new Creator<GetSignResponseEntity>()
	{
		@Override
		public GetSignResponseEntity[] newArray(int size)
		{
			return new GetSignResponseEntity[size];
		}

		@Override
		public GetSignResponseEntity createFromParcel(Parcel in)
		{
			// The implicit no-arg constructor sets the defaults 0, "" and 0, and the setters below
			// then replace each of them with the value read from the parcel.
			GetSignResponseEntity instance = new GetSignResponseEntity();
			/** 注意按照write方法的参数顺序读取 **/
			int count=in.readInt();
			int buttonid=in.readInt();
			String rescode=in.readString();
            int needloop=in.readInt();
			instance.setSignCount(count);
			instance.setButtonID(buttonid);
			instance.setResCode(rescode);
            instance.setNeedLoop(needloop);
			return instance;
		}
	};

	public void setSignCount(int count){
		signCount = count;
	}

	public void setResCode(String code){
		resCode = code;
	}

	public void setNeedLoop(int loop){
		needLoop = loop;
	}

	public void setButtonID(int id){
		buttonID = id;
	}

	public int getSignCount(){
		return signCount;
	}

	public String getResCode(){
		return resCode;
	}

	public int getNeedLoop(){
		return needLoop;
	}

	public int getButtonID(){
		return buttonID;
	}
}
