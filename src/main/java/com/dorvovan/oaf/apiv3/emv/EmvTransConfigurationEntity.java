/*
 * Holds the settings for one EMV transaction: amounts, identifiers, date and time, entry mode and
 * process flow, per-scheme data objects, and contact and contactless option flags. Each value is
 * set and read through a plain accessor pair with no validation, padding or copying, so strings
 * and arrays are kept exactly as passed. The process flow field, the five scheme entities and
 * securityConfiguration are package-private, so code in this package can reach them directly;
 * securityConfiguration has no accessor in this class.
 */
package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;

public class EmvTransConfigurationEntity {
    /**
     * Package-private, but also exposed through getEmvProcessFlowEnum and setEmvProcessFlowEnum.
     */
    EmvProcessFlowEnum emvProcessFlowEnum;
    private String currencyCode;// 交易货币代码
    private String countryCode;// 交易国家代码
    /**
     * Only the array reference is stored, so later changes to the caller's array show through
     * getMerName().
     */
    private byte[] merName;//商户名称
    private EmvEntryModeEnum emvEntryModeEnum;
    /**
     * Raw type byte, stored without any range check.
     */
    private byte emvTransType;
    /**
     * The amount, id, date and time strings are stored raw; nothing here checks their length or
     * characters.
     */
    private String transAmount;//交易金额
    private String traceNo;//交易流水号
    private String merId;//商户号
    private String termId;//终端号
    private String cashbackAmount;//返现金额
    private String transDate;//交易日期
    private String transTime;//交易时间

    /**
     * False unless set, like the boolean options below, which are explicitly initialised to false.
     */
    private boolean isContactForceOnline;

    private boolean isContactlessSupportSelectApp = false;
    private boolean isContactlessTransitFlag = false;

    /**
     * Each per-scheme object stays null until its setter runs or package code assigns it directly.
     */
    AmexTransDataEntity amexTransDataEntity;
    VisaTransDataEntity visaTransDataEntity;
    MasterCardTransDataEntity masterCardTransDataEntity;
    UnionPayTransDataEntity unionPayTransDataEntity;
    DPASTransDataEntity dpasTransDataEntity;
    private boolean isContactSupportDataStorage = false;


    /**
     * Contact settings byte, 0 unless set; this class does not interpret its bits.
     */
    private byte EmvContactSetConfig = 0;
    /**
     * Has no getter or setter, so only code in this package can read or assign it.
     */
    P2PEConfiguration securityConfiguration;
    private boolean isSupportFasterEMV = false;

    private EmvExternalReaderCfgEntity externalReaderCfgEntity;
    /**
     * Defaults to DECISION_KERNEL, so the getter returns null only if null is set explicitly.
     */
    private EmvContactTerminalDecisionForFirstGAC terminalDecisionForFirstGAC = EmvContactTerminalDecisionForFirstGAC.DECISION_KERNEL;


    public byte[] getMerName() {
        return merName;
    }

    /**
     * Keeps the caller's array reference, not a copy.
     */
    public void setMerName(byte[] merName) {
        this.merName = merName;
    }

    public byte getEmvTransType() {
        return emvTransType;
    }

    public void setEmvTransType(byte emvTransType) {
        this.emvTransType = emvTransType;
    }

    public AmexTransDataEntity getAmexTransDataEntity() {
        return amexTransDataEntity;
    }

    public void setAmexTransDataEntity(AmexTransDataEntity amexTransDataEntity) {
        this.amexTransDataEntity = amexTransDataEntity;
    }

    public VisaTransDataEntity getVisaTransDataEntity() {
        return visaTransDataEntity;
    }

    public void setVisaTransDataEntity(VisaTransDataEntity visaTransDataEntity) {
        this.visaTransDataEntity = visaTransDataEntity;
    }

    public MasterCardTransDataEntity getMasterCardTransDataEntity() {
        return masterCardTransDataEntity;
    }

    public void setMasterCardTransDataEntity(MasterCardTransDataEntity masterCardTransDataEntity) {
        this.masterCardTransDataEntity = masterCardTransDataEntity;
    }

    public UnionPayTransDataEntity getUnionPayTransDataEntity() {
        return unionPayTransDataEntity;
    }

    public void setUnionPayTransDataEntity(UnionPayTransDataEntity unionPayTransDataEntity) {
        this.unionPayTransDataEntity = unionPayTransDataEntity;
    }

    public EmvEntryModeEnum getEmvEntryModeEnum() {
        return emvEntryModeEnum;
    }

    public void setEmvEntryModeEnum(EmvEntryModeEnum emvEntryModeEnum) {
        this.emvEntryModeEnum = emvEntryModeEnum;
    }

    public EmvProcessFlowEnum getEmvProcessFlowEnum() {
        return emvProcessFlowEnum;
    }

    public void setEmvProcessFlowEnum(EmvProcessFlowEnum emvProcessFlowEnum) {
        this.emvProcessFlowEnum = emvProcessFlowEnum;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }


    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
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



    public boolean isContactlessSupportSelectApp() {
        return isContactlessSupportSelectApp;
    }

    public void setContactlessSupportSelectApp(boolean contactlessSupportSelectApp) {
        isContactlessSupportSelectApp = contactlessSupportSelectApp;
    }

    public boolean isContactlessTransitFlag() {
        return isContactlessTransitFlag;
    }

    public void setContactlessTransitFlag(boolean contactlessTransitFlag) {
        isContactlessTransitFlag = contactlessTransitFlag;
    }


    public DPASTransDataEntity getDpasTransDataEntity() {
        return dpasTransDataEntity;
    }

    public void setDpasTransDataEntity(DPASTransDataEntity dpasTransDataEntity) {
        this.dpasTransDataEntity = dpasTransDataEntity;
    }


    public boolean isContactSupportDataStorage() {
        return isContactSupportDataStorage;
    }

    public void setContactSupportDataStorage(boolean contactSupportDataStorage) {
        isContactSupportDataStorage = contactSupportDataStorage;
    }

    public byte getEmvContactSetConfig() {
        return EmvContactSetConfig;
    }

    /**
     * Replaces the whole settings byte; no individual bits are merged.
     */
    public void setEmvContactSetConfig(byte emvContactSetConfig) {
        EmvContactSetConfig = emvContactSetConfig;
    }


    public boolean isSupportFasterEMV() {
        return isSupportFasterEMV;
    }

    public void setSupportFasterEMV(boolean supportFasterEMV) {
        this.isSupportFasterEMV = supportFasterEMV;
    }

    public EmvExternalReaderCfgEntity getExternalReaderCfgEntity() {
        return externalReaderCfgEntity;
    }

    public void setExternalReaderCfgEntity(EmvExternalReaderCfgEntity externalReaderCfgEntity) {
        this.externalReaderCfgEntity = externalReaderCfgEntity;
    }

    public EmvContactTerminalDecisionForFirstGAC getTerminalDecisionForFirstGAC() {
        return terminalDecisionForFirstGAC;
    }

    public void setTerminalDecisionForFirstGAC(EmvContactTerminalDecisionForFirstGAC terminalDecisionForFirstGAC) {
        this.terminalDecisionForFirstGAC = terminalDecisionForFirstGAC;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public boolean isContactForceOnline() {
        return isContactForceOnline;
    }

    public void setContactForceOnline(boolean contactForceOnline) {
        isContactForceOnline = contactForceOnline;
    }
}
