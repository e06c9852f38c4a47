/*
 * Pairs a status code with a result payload of any type and carries both across an Android Parcel.
 * The status is written as an int and the payload through Parcel.writeValue, which tags the value
 * with its type so that createFromParcel can rebuild it with readValue.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * <em>Description:</em>命令执行结果数据
 */
public class CommandResponseData implements Parcelable {

    private int statusCode; // 状态码
    /**
     * Must be null or a type that Parcel.writeValue supports, such as a String, Integer, byte
     * array or Parcelable; otherwise writing the parcel throws.
     */
    private Object data;    // 数据

    public CommandResponseData() {

    }

    public CommandResponseData(int statusCode, Object data) {
        this.statusCode = statusCode;
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入状态码
        dest.writeInt(statusCode);
        // 写入data
        dest.writeValue(data);
    }

    public static final Creator<CommandResponseData> CREATOR = new Creator<CommandResponseData>() {
        @Override
        public CommandResponseData createFromParcel(Parcel source) {
            CommandResponseData commandResponseData = new CommandResponseData();
            // 读取状态码
            commandResponseData.setStatusCode(source.readInt());
            // 读取data
            commandResponseData.setData(source.readValue(Object.class.getClassLoader()));
            return commandResponseData;
        }

        @Override
        public CommandResponseData[] newArray(int size) {
            return new CommandResponseData[size];
        }
    };
}
