/*
 * Device details returned from a command: a status code plus serial, batch, flow, merchant and
 * terminal numbers as strings. The object is built through the full constructor or through
 * setters, and it is sent across an Android Parcel as one int followed by five strings in field
 * order.
 */
package com.cylalix.smartpos.tysmartposapi.inner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {

    private int statusCode;         // 命令执行成功或失败
    private String sn;              // 序列号
    private String batchNum;        // 批次号
    private String flowNum;         // 流水号
    private String merchantNum;     // 商户号
    private String terminalNum;     // 终端号

    public DeviceInfo() {
    }

    /**
     * The parameter order matches the parcel layout, so createFromParcel can pass its reads
     * straight in.
     */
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

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getFlowNum() {
        return flowNum;
    }

    public void setFlowNum(String flowNum) {
        this.flowNum = flowNum;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public String getTerminalNum() {
        return terminalNum;
    }

    public void setTerminalNum(String terminalNum) {
        this.terminalNum = terminalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must stay in step with the constructor's parameter order used by
        // createFromParcel. Swapping two writes, such as batchNum and flowNum, would swap those
        // two values after a round trip.
        dest.writeInt(statusCode);
        dest.writeString(sn);
        dest.writeString(batchNum);
        dest.writeString(flowNum);
        dest.writeString(merchantNum);
        dest.writeString(terminalNum);
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {

        // Java evaluates constructor arguments from left to right, so the six reads happen in
        // written order and each value lands in the matching parameter.
        public DeviceInfo createFromParcel(Parcel source) {
            // 依次读取statusCode,sn,batchNum,flowNum,merchantNum,terminalNum
            return new DeviceInfo(
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            );
        }

        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
