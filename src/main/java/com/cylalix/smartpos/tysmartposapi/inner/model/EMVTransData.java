package com.cylalix.smartpos.tysmartposapi.inner.model;

import java.util.Map;

/**
 * The data of one EMV transaction: flow (1 standard or 2 simple for contact cards, 3 or 4 for
 * contactless), amounts in minor units, date yyyyMMdd, time HHmmss, trace number as 6 hex digits,
 * the kernel options, and extra tags by hex tag name (5F2A currency, 5F36 exponent, 9F16 merchant,
 * 9F1C terminal, others passed to the kernel as TLV).
 */
public class EMVTransData {

    private int flow = 1;
    private byte transType;
    private long amount;
    private long otherAmount;
    private String transDate;
    private String transTime;
    private String traceNo;
    private boolean cardAuth = true;
    private boolean supportEC;
    private boolean forceOnline;
    private boolean supportCVM = true;
    private Map<String, Object> extField;

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public byte getTransType() {
        return transType;
    }

    public void setTransType(byte transType) {
        this.transType = transType;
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

    public boolean isCardAuth() {
        return cardAuth;
    }

    public void setCardAuth(boolean cardAuth) {
        this.cardAuth = cardAuth;
    }

    public boolean isSupportEC() {
        return supportEC;
    }

    public void setSupportEC(boolean supportEC) {
        this.supportEC = supportEC;
    }

    public boolean isForceOnline() {
        return forceOnline;
    }

    public void setForceOnline(boolean forceOnline) {
        this.forceOnline = forceOnline;
    }

    public boolean isSupportCVM() {
        return supportCVM;
    }

    public void setSupportCVM(boolean supportCVM) {
        this.supportCVM = supportCVM;
    }

    public Map<String, Object> getExtField() {
        return extField;
    }

    public void setExtField(Map<String, Object> extField) {
        this.extField = extField;
    }

    @Override
    public String toString() {
        return "EMVTransData [flow=" + flow + ", transType=" + transType + ", amount=" + amount
                + ", otherAmount=" + otherAmount + ", transDate=" + transDate + ", transTime="
                + transTime + ", traceNo=" + traceNo + ", cardAuth=" + cardAuth + ", supportEC="
                + supportEC + ", forceOnline=" + forceOnline + ", extField=" + extField + "]";
    }
}
