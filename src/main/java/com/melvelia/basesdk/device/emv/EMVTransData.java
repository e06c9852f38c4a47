/*
 * Describes one EMV transaction request as a Parcelable bean: channel, amounts, date, time, trace
 * number, an optional fixed AID, and which kernel, transaction type and flow to use. Kernel, type
 * and flow are stored as int codes and converted to their enums only in the accessors. Parceling
 * is delegated to the inherited writeFromParcel and readFromParcelable, and the Parcel constructor
 * is reached only through CREATOR.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class EMVTransData extends BaseParcelable implements Parcelable {

    /**
     * These are the two codes defined for channelType. The setter accepts any int without checking
     * it.
     */
    public static final int Channel_Type_IC = 0x00;
    public static final int Channel_Type_RF = 0x01;

    @FieldNumber(value = 1)
    private int channelType; //交易通道
    @FieldNumber(value = 2)
    private long amount;//交易金额
    @FieldNumber(value = 3)
    private long otherAmount;//非交易金额
    @FieldNumber(value = 4)
    private int kernelID;//内核ID，取值见 KernelID
    @FieldNumber(value = 5)
    private int transType;//交易类型
    @FieldNumber(value = 6)
    private int flow;//交易流程
    @FieldNumber(value = 7)
    private String transDate;//日期
    @FieldNumber(value = 8)
    private String transTime;//时间
    @FieldNumber(value = 9)
    private String traceNo;//流水号
    @FieldNumber(value = 10)
    private byte[] fixAID;//指定AID

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(long otherAmount) {
        this.otherAmount = otherAmount;
    }

    public KernelID getKernelID() {
        return KernelID.valueOf(kernelID);
    }

    /**
     * The parameter named KernelID hides the enum type inside this body, so KernelID.getId() is an
     * instance call on the argument; a null argument throws a NullPointerException.
     */
    public void setKernelID(KernelID KernelID) {
        this.kernelID = KernelID.getId();
    }

    /**
     * As with the kernel, the transaction type and the flow are resolved from their stored int
     * codes on every call.
     */
    public TransType getTransType() {
        return TransType.valueOf(transType);
    }

    public void setTransType(TransType transType) {
        this.transType = transType.getType();
    }

    public TransFlow getFlow() {
        return TransFlow.valueOf(flow);
    }

    public void setFlow(TransFlow transFlow) {
        this.flow = transFlow.getFlow();
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public byte[] getFixAID() {
        return fixAID;
    }

    public void setFixAID(byte[] fixAID) {
        this.fixAID = fixAID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFromParcel(dest, flags);
    }

    public static final Creator<EMVTransData> CREATOR = new Creator<EMVTransData>() {
        @Override
        public EMVTransData createFromParcel(Parcel in) {
            return new EMVTransData(in);
        }

        @Override
        public EMVTransData[] newArray(int size) {
            return new EMVTransData[size];
        }
    };

    public EMVTransData() {
    }

    /**
     * CREATOR is the only caller; the fields are filled by the inherited readFromParcelable.
     */
    protected EMVTransData(Parcel in) {
        readFromParcelable(in);
    }

    @Override
    public String toString() {
        // The kernel, type and flow print as raw int codes, so the PAYWAVE kernel shows as
        // kernelID=3.
        return "EMVTransData{" +
                "channelType=" + channelType +
                ", amount=" + amount +
                ", otherAmount=" + otherAmount +
                ", kernelID=" + kernelID +
                ", transType=" + transType +
                ", flow=" + flow +
                ", transDate='" + transDate + '\'' +
                ", transTime='" + transTime + '\'' +
                ", traceNo='" + traceNo + '\'' +
                ", fixAID=" + ByteUtils.byteArray2HexString(fixAID) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
