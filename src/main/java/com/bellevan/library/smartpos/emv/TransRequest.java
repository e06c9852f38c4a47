package com.bellevan.library.smartpos.emv;

/**
 * What a transaction asks of the kernel: type, currency, which card interfaces to search
 * (1 IC, 2 contactless, 8 magnetic stripe, or-ed), the kernel steps that call back, and extra
 * TLV data for the kernel as hex.
 */
public class TransRequest {
    private int mTransType;
    private String mCurrencyCode;
    private int cardType = 11;
    private int maxTimeoutEMVThreadWait = 60;
    private String additionalTlvData;
    private boolean needBeep = true;
    private boolean enableAppSelectCallback;
    private boolean magTransServiceCodeProcess;
    private boolean magTransQuickPass;
    private boolean verifyPinSkip;
    private boolean seePhoneContinueTrans;
    private boolean finalSelectCallback;
    private boolean getProcessOptionCallback;
    private boolean readRecordCallback;
    private boolean offlineDataAuthenticationCallback;
    private boolean processLimitCallback;
    private boolean cardHolderVerfyCallback;
    private boolean terminalRiskCallback;
    private boolean terminalActionAnalysisCallback;
    private boolean issuerAuthenticationCallback;

    public int getmTransType() {
        return mTransType;
    }

    public void setmTransType(int mTransType) {
        this.mTransType = mTransType;
    }

    public String getmCurrencyCode() {
        return mCurrencyCode;
    }

    public void setmCurrencyCode(String mCurrencyCode) {
        this.mCurrencyCode = mCurrencyCode;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getMaxTimeoutEMVThreadWait() {
        return maxTimeoutEMVThreadWait;
    }

    public void setMaxTimeoutEMVThreadWait(int maxTimeoutEMVThreadWait) {
        this.maxTimeoutEMVThreadWait = maxTimeoutEMVThreadWait;
    }

    public String getAdditionalTlvData() {
        return additionalTlvData;
    }

    public void setAdditionalTlvData(String additionalTlvData) {
        this.additionalTlvData = additionalTlvData;
    }

    public boolean isNeedBeep() {
        return needBeep;
    }

    public void setNeedBeep(boolean needBeep) {
        this.needBeep = needBeep;
    }

    public boolean isEnableAppSelectCallback() {
        return enableAppSelectCallback;
    }

    public void setEnableAppSelectCallback(boolean enableAppSelectCallback) {
        this.enableAppSelectCallback = enableAppSelectCallback;
    }

    public boolean isMagTransServiceCodeProcess() {
        return magTransServiceCodeProcess;
    }

    public void setMagTransServiceCodeProcess(boolean magTransServiceCodeProcess) {
        this.magTransServiceCodeProcess = magTransServiceCodeProcess;
    }

    public boolean isMagTransQuickPass() {
        return magTransQuickPass;
    }

    public void setMagTransQuickPass(boolean magTransQuickPass) {
        this.magTransQuickPass = magTransQuickPass;
    }

    public boolean isVerifyPinSkip() {
        return verifyPinSkip;
    }

    public void setVerifyPinSkip(boolean verifyPinSkip) {
        this.verifyPinSkip = verifyPinSkip;
    }

    public boolean isSeePhoneContinueTrans() {
        return seePhoneContinueTrans;
    }

    public void setSeePhoneContinueTrans(boolean seePhoneContinueTrans) {
        this.seePhoneContinueTrans = seePhoneContinueTrans;
    }

    public boolean isFinalSelectCallback() {
        return finalSelectCallback;
    }

    public void setFinalSelectCallback(boolean finalSelectCallback) {
        this.finalSelectCallback = finalSelectCallback;
    }

    public boolean isGetProcessOptionCallback() {
        return getProcessOptionCallback;
    }

    public void setGetProcessOptionCallback(boolean getProcessOptionCallback) {
        this.getProcessOptionCallback = getProcessOptionCallback;
    }

    public boolean isReadRecordCallback() {
        return readRecordCallback;
    }

    public void setReadRecordCallback(boolean readRecordCallback) {
        this.readRecordCallback = readRecordCallback;
    }

    public boolean isOfflineDataAuthenticationCallback() {
        return offlineDataAuthenticationCallback;
    }

    public void setOfflineDataAuthenticationCallback(boolean offlineDataAuthenticationCallback) {
        this.offlineDataAuthenticationCallback = offlineDataAuthenticationCallback;
    }

    public boolean isProcessLimitCallback() {
        return processLimitCallback;
    }

    public void setProcessLimitCallback(boolean processLimitCallback) {
        this.processLimitCallback = processLimitCallback;
    }

    public boolean isCardHolderVerfyCallback() {
        return cardHolderVerfyCallback;
    }

    public void setCardHolderVerfyCallback(boolean cardHolderVerfyCallback) {
        this.cardHolderVerfyCallback = cardHolderVerfyCallback;
    }

    public boolean isTerminalRiskCallback() {
        return terminalRiskCallback;
    }

    public void setTerminalRiskCallback(boolean terminalRiskCallback) {
        this.terminalRiskCallback = terminalRiskCallback;
    }

    public boolean isTerminalActionAnalysisCallback() {
        return terminalActionAnalysisCallback;
    }

    public void setTerminalActionAnalysisCallback(boolean terminalActionAnalysisCallback) {
        this.terminalActionAnalysisCallback = terminalActionAnalysisCallback;
    }

    public boolean isIssuerAuthenticationCallback() {
        return issuerAuthenticationCallback;
    }

    public void setIssuerAuthenticationCallback(boolean issuerAuthenticationCallback) {
        this.issuerAuthenticationCallback = issuerAuthenticationCallback;
    }
}
