/*
 * Holds terminal-wide EMV settings as a mutable bean that can be passed between processes as a
 * Parcelable. Callers fill it through setters. writeToParcel hands the whole object to the
 * inherited writeFromParcel, and CREATOR rebuilds a copy through the protected Parcel constructor,
 * which calls the inherited readFromParcelable. Every field carries a distinct FieldNumber from 1
 * to 27. The terminal type is kept as a raw int and is turned into a TerminalType only in its
 * getter. toString renders the byte-array fields as hex for logging.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

public class EMVTermConfig extends BaseParcelable implements Parcelable {

    /**
     * The FieldNumber values in this class run from 1 to 27 with no gaps or repeats, so a new
     * field needs a number outside that range.
     */
    @FieldNumber(value = 1)
    private String IFDSerialNo;
    @FieldNumber(value = 2)
    private String terminalNo;
    @FieldNumber(value = 3)
    private byte[] merchantCateCode;
    @FieldNumber(value = 4)
    private String merchantNo;
    @FieldNumber(value = 5)
    private String merchantName;
    @FieldNumber(value = 6)
    private byte[] countryCode;
    @FieldNumber(value = 7)
    private byte[] transCurrencyCode;
    @FieldNumber(value = 8)
    private byte transCurrencyExp;
    @FieldNumber(value = 9)
    private byte[] terminalTransPredicable;
    @FieldNumber(value = 10)
    private byte[] terminalCapabilities;
    @FieldNumber(value = 11)
    private byte[] terminalAddCapabilities;
    @FieldNumber(value = 12)
    private byte[] transReferCurrencyCode;
    @FieldNumber(value = 13)
    private byte transReferCurrencyExp;
    @FieldNumber(value = 14)
    private boolean forceOnline;
    @FieldNumber(value = 15)
    private int terminalType;

    @FieldNumber(value = 16)
    private boolean supportQPBOC;
    @FieldNumber(value = 17)
    private boolean supportPAYWAVE;
    @FieldNumber(value = 18)
    private boolean supportPAYPASS;
    @FieldNumber(value = 19)
    private byte[] payPassMerchantCustomData;
    @FieldNumber(value = 20)
    private byte payPassCardDataInputCapability;
    @FieldNumber(value = 21)
    private byte payPassSecurityCapability;
    @FieldNumber(value = 22)
    private byte CVMCap_CVMReq;
    @FieldNumber(value = 23)
    private byte CVMCap_NoCVMReq;
    @FieldNumber(value = 24)
    private byte magCVMCap_CVMReq;
    @FieldNumber(value = 25)
    private byte magCVMCap_NoCVMReq;
    @FieldNumber(value = 26)
    private byte payPassKernelCfg;
    @FieldNumber(value = 27)
    private boolean supportPaywaveDRLCheck;

    public String getIFDSerialNo() {
        return IFDSerialNo;
    }

    public void setIFDSerialNo(String IFDSerialNo) {
        this.IFDSerialNo = IFDSerialNo;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public byte[] getMerchantCateCode() {
        return merchantCateCode;
    }

    public void setMerchantCateCode(byte[] merchantCateCode) {
        this.merchantCateCode = merchantCateCode;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public byte[] getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(byte[] countryCode) {
        this.countryCode = countryCode;
    }

    public byte[] getTransCurrencyCode() {
        return transCurrencyCode;
    }

    public void setTransCurrencyCode(byte[] transCurrencyCode) {
        this.transCurrencyCode = transCurrencyCode;
    }

    public byte getTransCurrencyExp() {
        return transCurrencyExp;
    }

    public void setTransCurrencyExp(byte transCurrencyExp) {
        this.transCurrencyExp = transCurrencyExp;
    }

    public byte[] getTerminalTransPredicable() {
        return terminalTransPredicable;
    }

    public void setTerminalTransPredicable(byte[] terminalTransPredicable) {
        this.terminalTransPredicable = terminalTransPredicable;
    }

    public byte[] getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(byte[] terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public byte[] getTerminalAddCapabilities() {
        return terminalAddCapabilities;
    }

    public void setTerminalAddCapabilities(byte[] terminalAddCapabilities) {
        this.terminalAddCapabilities = terminalAddCapabilities;
    }

    public byte[] getTransReferCurrencyCode() {
        return transReferCurrencyCode;
    }

    public void setTransReferCurrencyCode(byte[] transReferCurrencyCode) {
        this.transReferCurrencyCode = transReferCurrencyCode;
    }

    public byte getTransReferCurrencyExp() {
        return transReferCurrencyExp;
    }

    public void setTransReferCurrencyExp(byte transReferCurrencyExp) {
        this.transReferCurrencyExp = transReferCurrencyExp;
    }

    public boolean isForceOnline() {
        return forceOnline;
    }

    public void setForceOnline(boolean forceOnline) {
        this.forceOnline = forceOnline;
    }

    /**
     * The stored code is resolved through TerminalType.valueOf on every call, so the result
     * depends on that lookup for whatever int was last stored, including one set through the raw
     * overload.
     */
    public TerminalType getTerminalType() {
        return TerminalType.valueOf(terminalType);
    }

    /**
     * Only the enum's getType() code is kept. A null argument throws a NullPointerException before
     * anything is stored.
     */
    public void setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType.getType();
    }


    public boolean isSupportQPBOC() {
        return supportQPBOC;
    }

    public void setSupportQPBOC(boolean supportQPBOC) {
        this.supportQPBOC = supportQPBOC;
    }

    public boolean isSupportPAYWAVE() {
        return supportPAYWAVE;
    }

    public void setSupportPAYWAVE(boolean supportPAYWAVE) {
        this.supportPAYWAVE = supportPAYWAVE;
    }

    public boolean isSupportPAYPASS() {
        return supportPAYPASS;
    }

    public void setSupportPAYPASS(boolean supportPAYPASS) {
        this.supportPAYPASS = supportPAYPASS;
    }

    public byte[] getPayPassMerchantCustomData() {
        return payPassMerchantCustomData;
    }

    public void setPayPassMerchantCustomData(byte[] payPassMerchantCustomData) {
        this.payPassMerchantCustomData = payPassMerchantCustomData;
    }

    public byte getPayPassCardDataInputCapability() {
        return payPassCardDataInputCapability;
    }

    public void setPayPassCardDataInputCapability(byte payPassCardDataInputCapability) {
        this.payPassCardDataInputCapability = payPassCardDataInputCapability;
    }

    public byte getPayPassSecurityCapability() {
        return payPassSecurityCapability;
    }

    public void setPayPassSecurityCapability(byte payPassSecurityCapability) {
        this.payPassSecurityCapability = payPassSecurityCapability;
    }

    public byte getCVMCap_CVMReq() {
        return CVMCap_CVMReq;
    }

    public void setCVMCap_CVMReq(byte CVMCap_CVMReq) {
        this.CVMCap_CVMReq = CVMCap_CVMReq;
    }

    public byte getCVMCap_NoCVMReq() {
        return CVMCap_NoCVMReq;
    }

    public void setCVMCap_NoCVMReq(byte CVMCap_NoCVMReq) {
        this.CVMCap_NoCVMReq = CVMCap_NoCVMReq;
    }

    public byte getMagCVMCap_CVMReq() {
        return magCVMCap_CVMReq;
    }

    public void setMagCVMCap_CVMReq(byte magCVMCap_CVMReq) {
        this.magCVMCap_CVMReq = magCVMCap_CVMReq;
    }

    public byte getMagCVMCap_NoCVMReq() {
        return magCVMCap_NoCVMReq;
    }

    public void setMagCVMCap_NoCVMReq(byte magCVMCap_NoCVMReq) {
        this.magCVMCap_NoCVMReq = magCVMCap_NoCVMReq;
    }

    public byte getPayPassKernelCfg() {
        return payPassKernelCfg;
    }

    public void setPayPassKernelCfg(byte payPassKernelCfg) {
        this.payPassKernelCfg = payPassKernelCfg;
    }

    public boolean isSupportPaywaveDRLCheck() {
        return supportPaywaveDRLCheck;
    }

    public void setSupportPaywaveDRLCheck(boolean supportPaywaveDRLCheck) {
        this.supportPaywaveDRLCheck = supportPaywaveDRLCheck;
    }

    /**
     * This raw overload stores any int as given, with no check that it matches a TerminalType.
     */
    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serialization is delegated entirely to the inherited writeFromParcel; this class writes
        // nothing of its own.
        writeFromParcel(dest, flags);
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances, so it must stay
     * public, static and final.
     */
    public static final Creator<EMVTermConfig> CREATOR = new Creator<EMVTermConfig>() {
        @Override
        public EMVTermConfig createFromParcel(Parcel in) {
            // The protected constructor fills the fields from the parcel through
            // readFromParcelable.
            return new EMVTermConfig(in);
        }

        @Override
        public EMVTermConfig[] newArray(int size) {
            // The new array's slots all start as null.
            return new EMVTermConfig[size];
        }
    };

    /**
     * All fields start at Java defaults: null arrays and strings, zero bytes, false flags and a
     * terminalType of 0.
     */
    public EMVTermConfig() {
        super();
    }

    /**
     * CREATOR is the only caller. It reads back the parcel that writeToParcel produced, using the
     * inherited readFromParcelable.
     */
    protected EMVTermConfig(Parcel in) {
        super();
        readFromParcelable(in);
    }

    @Override
    public String toString() {
        // Byte arrays pass through ByteUtils.byteArray2HexString, while single bytes and
        // terminalType are concatenated as plain numbers. For example, a terminalType of 0x22
        // prints as 34, not as an enum name.
        return "EMVTermConfig{" +
                "IFDSerialNo='" + IFDSerialNo + '\'' +
                ", terminalNo='" + terminalNo + '\'' +
                ", merchantCateCode=" + ByteUtils.byteArray2HexString(merchantCateCode) +
                ", merchantNo='" + merchantNo + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", countryCode=" + ByteUtils.byteArray2HexString(countryCode) +
                ", transCurrencyCode=" + ByteUtils.byteArray2HexString(transCurrencyCode) +
                ", transCurrencyExp=" + transCurrencyExp +
                ", terminalTransPredicable=" + ByteUtils.byteArray2HexString(terminalTransPredicable) +
                ", terminalCapabilities=" + ByteUtils.byteArray2HexString(terminalCapabilities) +
                ", terminalAddCapabilities=" + ByteUtils.byteArray2HexString(terminalAddCapabilities) +
                ", transReferCurrencyCode=" + ByteUtils.byteArray2HexString(transReferCurrencyCode) +
                ", transReferCurrencyExp=" + transReferCurrencyExp +
                ", forceOnline=" + forceOnline +
                ", terminalType=" + terminalType +
                ", supportQPBOC=" + supportQPBOC +
                ", supportPAYWAVE=" + supportPAYWAVE +
                ", supportPAYPASS=" + supportPAYPASS +
                ", payPassMerchantCustomData=" + ByteUtils.byteArray2HexString(payPassMerchantCustomData) +
                ", payPassCardDataInputCapability=" + payPassCardDataInputCapability +
                ", payPassSecurityCapability=" + payPassSecurityCapability +
                ", CVMCap_CVMReq=" + CVMCap_CVMReq +
                ", CVMCap_NoCVMReq=" + CVMCap_NoCVMReq +
                ", magCVMCap_CVMReq=" + magCVMCap_CVMReq +
                ", magCVMCap_NoCVMReq=" + magCVMCap_NoCVMReq +
                ", payPassKernelCfg=" + payPassKernelCfg +
                ", supportPaywaveDRLCheck=" + supportPaywaveDRLCheck +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning zero declares that the parcel holds no file descriptors.
        return 0;
    }

}
