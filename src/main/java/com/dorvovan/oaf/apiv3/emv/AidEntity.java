package com.dorvovan.oaf.apiv3.emv;

public class AidEntity {
    private String aid;
    private AidEntryModeEnum aidEntryModeEnum;
    private String appVerNum;
    private int asi;
    private long contactlessCvmLimit;
    private long contactlessFloorLimit;
    private long contactlessTransLimit;
    private String dDOL;
    private int extendedSelection;
    private int floorLimit;
    private int maxTargetPercent;
    private int onlinePinCap;
    private String tacDefault;
    private String tacDenial;
    private String tacOnline;
    private int targetPercent;
    private int threshold;
    private long transLimit;
    private String transType;

    public String getAid() {
        return aid;
    }

    public AidEntryModeEnum getAidEntryModeEnum() {
        return aidEntryModeEnum;
    }

    public String getAppVerNum() {
        return appVerNum;
    }

    public int getAsi() {
        return asi;
    }

    public long getContactlessCvmLimit() {
        return contactlessCvmLimit;
    }

    public long getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }

    public long getContactlessTransLimit() {
        return contactlessTransLimit;
    }

    public String getDDOL() {
        return dDOL;
    }

    public int getExtendedSelection() {
        return extendedSelection;
    }

    public int getFloorLimit() {
        return floorLimit;
    }

    public int getMaxTargetPercent() {
        return maxTargetPercent;
    }

    public int getOnlinePinCap() {
        return onlinePinCap;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public int getTargetPercent() {
        return targetPercent;
    }

    public int getThreshold() {
        return threshold;
    }

    public long getTransLimit() {
        return transLimit;
    }

    public String getTransType() {
        return transType;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAidEntryModeEnum(AidEntryModeEnum aidEntryModeEnum) {
        this.aidEntryModeEnum = aidEntryModeEnum;
    }

    public void setAppVerNum(String appVerNum) {
        this.appVerNum = appVerNum;
    }

    public void setAsi(int asi) {
        this.asi = asi;
    }

    public void setContactlessCvmLimit(long contactlessCvmLimit) {
        this.contactlessCvmLimit = contactlessCvmLimit;
    }

    public void setContactlessFloorLimit(long contactlessFloorLimit) {
        this.contactlessFloorLimit = contactlessFloorLimit;
    }

    public void setContactlessTransLimit(long contactlessTransLimit) {
        this.contactlessTransLimit = contactlessTransLimit;
    }

    public void setDDOL(String dDOL) {
        this.dDOL = dDOL;
    }

    public void setFloorLimit(int floorLimit) {
        this.floorLimit = floorLimit;
    }

    public void setMaxTargetPercent(int maxTargetPercent) {
        this.maxTargetPercent = maxTargetPercent;
    }

    public void setOnlinePinCap(int onlinePinCap) {
        this.onlinePinCap = onlinePinCap;
    }

    public void setTacDefault(String tacDefault) {
        this.tacDefault = tacDefault;
    }

    public void setTacDenial(String tacDenial) {
        this.tacDenial = tacDenial;
    }

    public void setTacOnline(String tacOnline) {
        this.tacOnline = tacOnline;
    }

    public void setTargetPercent(int targetPercent) {
        this.targetPercent = targetPercent;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setTransLimit(long transLimit) {
        this.transLimit = transLimit;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setExtendedSelection(int extendedSelection) {
        this.extendedSelection = extendedSelection;
    }
}
