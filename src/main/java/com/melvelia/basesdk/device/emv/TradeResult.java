/*
 * Gathers a transaction's outcome: the channel type, TVR and TSI byte arrays, kernel ID,
 * transaction type and a signature flag, ready to cross a Parcel. All six @FieldNumber fields are
 * read and written by BaseParcelable. The kernel ID and transaction type are stored as int codes
 * and converted to KernelID and TransType only in their getters and setters.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class TradeResult extends BaseParcelable implements Parcelable {

    /** 交易通道类型	*/
    @FieldNumber(1)
    private int channelType;

    /** 终端验证结果	*/
    @FieldNumber(2)
    private byte[] TVR;

    /** 终端状态信息	*/
    @FieldNumber(3)
    private byte[] TSI;

    /**
     * Holds the KernelID.getId() value of whatever was set; getKernelID maps it back with
     * KernelID.valueOf.
     */
    @FieldNumber(4)
    private int kernelID;

    /**
     * Holds the TransType code. Because TransType.valueOf falls back to TRANS_TYPE_PURCHASE, both
     * the default 0 and any unknown code read back as a purchase.
     */
    @FieldNumber(5)
    private int currentTransType;

    @FieldNumber(6)
    private boolean needSignature = false;

    public TradeResult() {
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public byte[] getTVR() {
        return TVR;
    }

    /**
     * TVR and TSI are kept by reference, because the setters store the caller's arrays without
     * copying them.
     */
    public void setTVR(byte[] TVR) {
        this.TVR = TVR;
    }

    public byte[] getTSI() {
        return TSI;
    }

    public void setTSI(byte[] TSI) {
        this.TSI = TSI;
    }

    public KernelID getKernelID() {
        return KernelID.valueOf(kernelID);
    }

    /**
     * Passing null throws NullPointerException, and so does passing null to setCurrentTransType.
     */
    public void setKernelID(KernelID kernelID) {
        this.kernelID = kernelID.getId();
    }

    public TransType getCurrentTransType() {
        return TransType.valueOf(currentTransType);
    }

    public void setCurrentTransType(TransType currentTransType) {
        this.currentTransType = currentTransType.getType();
    }

    public boolean isNeedSignature() {
        return needSignature;
    }

    public void setNeedSignature(boolean needSignature) {
        this.needSignature = needSignature;
    }

    protected TradeResult(Parcel in) {
        readFromParcelable(in);
    }

    public static final Parcelable.Creator<TradeResult> CREATOR = new Parcelable.Creator<TradeResult>() {
        @Override
        public TradeResult createFromParcel(Parcel source) {
            return new TradeResult(source);
        }

        @Override
        public TradeResult[] newArray(int size) {
            return new TradeResult[size];
        }
    };

    /**
     * Prints kernelID and currentTransType as raw int codes, not as constant names.
     */
    @Override
    public String toString() {
        return "TradeResult{" +
                "channelType=" + channelType +
                ", TVR=" + ByteUtils.byteArray2HexString(TVR) +
                ", TSI=" + ByteUtils.byteArray2HexString(TSI) +
                ", kernelID=" + kernelID +
                ", currentTransType=" + currentTransType +
                ", needSignature=" + needSignature +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        this.writeFromParcel(dest, flags);
    }
}
