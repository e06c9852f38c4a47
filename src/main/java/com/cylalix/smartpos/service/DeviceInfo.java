/*
 * Holds a device status code and five identifier strings (serial, batch, flow, merchant and
 * terminal numbers) and moves them across a Parcel in a fixed order. Instances are filled either
 * field by field through the setters or all at once through the six-argument constructor, which
 * the creator uses when reading.
 */
package com.cylalix.smartpos.service;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
    /**
     * 状态码
     */
    private int statusCode;

    /**
     * 设备序列号
     */
    private String sn;

    /**
     * 批次号
     */
    private String batchNum;

    /**
     * 流水号
     */
    private String flowNum;


    /**
     * 商户号
     */
    private String merchantNum;


    /**
     * 终端号
     */
    private String terminalNum;


    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public void setFlowNum(String flowNum) {
        this.flowNum = flowNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public void setTerminalNum(String terminalNum) {
        this.terminalNum = terminalNum;
    }

    /**
     * Leaves the status code at 0 and every string null.
     */
    public DeviceInfo() {
    }

    public DeviceInfo(int statusCode, String sn, String batchNum, String flowNum, String merchantNum, String terminalNum) {
        this.statusCode = statusCode;
        this.sn = sn;
        this.batchNum = batchNum;
        this.flowNum = flowNum;
        this.merchantNum = merchantNum;
        this.terminalNum = terminalNum;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getSn() {
        return sn;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public String getFlowNum() {
        return flowNum;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public String getTerminalNum() {
        return terminalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is status code, serial, batch, flow, merchant, terminal; the creator depends
        // on it.
        parcel.writeInt(statusCode);
        parcel.writeString(sn);
        parcel.writeString(batchNum);
        parcel.writeString(flowNum);
        parcel.writeString(merchantNum);
        parcel.writeString(terminalNum);
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }

        @Override
        public DeviceInfo createFromParcel(Parcel parcel) {

            // Arguments are evaluated left to right, so the five readString calls fill serial,
            // batch, flow, merchant and terminal in write order; changing the constructor's
            // parameter order would misassign them without any error.
            return new DeviceInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString());
        }
    };
}
