/*
 * Pairs an int status code with an arbitrary value and parcels them, the value through Parcel's
 * generic writeValue and readValue.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 命令响应结果
 * 这里只对数据进行封装
 */
public class CommandResponseData implements Parcelable {

    /**
     * 状态码
     */
    private int statusCode;

    /**
     * 响应数据对象
     * 响应的具体数据
     */
    private Object data;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Object getData() {
        return data;
    }

    public CommandResponseData() {

    }

    public CommandResponseData(int statusCode, Object data) {
        this.statusCode = statusCode;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(statusCode);
        // writeValue handles only types Parcel knows how to write; any other type makes it throw a
        // RuntimeException.
        parcel.writeValue(data);
    }

    public static final Creator<CommandResponseData> CREATOR=new Creator<CommandResponseData>() {
        @Override
        public CommandResponseData[] newArray(int size) {
            return new CommandResponseData[size];
        }

        @Override
        public CommandResponseData createFromParcel(Parcel parcel) {

            // Java evaluates arguments left to right, so the int is read before the value,
            // matching the write order; this class's loader resolves Parcelable or Serializable
            // values.
            return new CommandResponseData(parcel.readInt(),parcel.readValue(CommandResponseData.class.getClassLoader()));
        }
    };

}
