package com.bellevan.library.smartpos.emv;

/**
 * The kernel features to switch on. A new object holds the terminal's defaults, which
 * setDefaultAppParameters installs.
 */
public class ICSparameter {
    private boolean EMVSupportPSESelection = true;
    private boolean EMVSupportCardholderConfirm = true;
    private boolean EMVSupportPartialAIDSelect = true;
    private boolean EMVSupportMultiLanguage = true;
    private boolean EMVSupportASRPD;
    private boolean EMVSupportRevocationOfIssuerPubKeyCert = true;
    private boolean EMVSupportDefaultDDOL = true;
    private boolean EMVSupportPINBypass = true;
    private boolean EMVSupportSubsequentPINBypass;
    private boolean EMVSupportGetPINTryCounter = true;
    private boolean EMVSupportExceptionFile = true;
    private boolean EMVSupportDefaultActionCodeSkipped;
    private boolean EMVSupportForcedOnline = true;
    private boolean EMVSupportForcedAcceptance;
    private boolean EMVSupportAdvice = true;
    private boolean EMVSupportIssuerReferral;
    private boolean EMVSupportDefaultTDOL = true;

    public boolean isEMVSupportPSESelection() {
        return EMVSupportPSESelection;
    }

    public void setEMVSupportPSESelection(boolean EMVSupportPSESelection) {
        this.EMVSupportPSESelection = EMVSupportPSESelection;
    }

    public boolean isEMVSupportCardholderConfirm() {
        return EMVSupportCardholderConfirm;
    }

    public void setEMVSupportCardholderConfirm(boolean EMVSupportCardholderConfirm) {
        this.EMVSupportCardholderConfirm = EMVSupportCardholderConfirm;
    }

    public boolean isEMVSupportPartialAIDSelect() {
        return EMVSupportPartialAIDSelect;
    }

    public void setEMVSupportPartialAIDSelect(boolean EMVSupportPartialAIDSelect) {
        this.EMVSupportPartialAIDSelect = EMVSupportPartialAIDSelect;
    }

    public boolean isEMVSupportMultiLanguage() {
        return EMVSupportMultiLanguage;
    }

    public void setEMVSupportMultiLanguage(boolean EMVSupportMultiLanguage) {
        this.EMVSupportMultiLanguage = EMVSupportMultiLanguage;
    }

    public boolean isEMVSupportASRPD() {
        return EMVSupportASRPD;
    }

    public void setEMVSupportASRPD(boolean EMVSupportASRPD) {
        this.EMVSupportASRPD = EMVSupportASRPD;
    }

    public boolean isEMVSupportRevocationOfIssuerPubKeyCert() {
        return EMVSupportRevocationOfIssuerPubKeyCert;
    }

    public void setEMVSupportRevocationOfIssuerPubKeyCert(boolean EMVSupportRevocationOfIssuerPubKeyCert) {
        this.EMVSupportRevocationOfIssuerPubKeyCert = EMVSupportRevocationOfIssuerPubKeyCert;
    }

    public boolean isEMVSupportDefaultDDOL() {
        return EMVSupportDefaultDDOL;
    }

    public void setEMVSupportDefaultDDOL(boolean EMVSupportDefaultDDOL) {
        this.EMVSupportDefaultDDOL = EMVSupportDefaultDDOL;
    }

    public boolean isEMVSupportPINBypass() {
        return EMVSupportPINBypass;
    }

    public void setEMVSupportPINBypass(boolean EMVSupportPINBypass) {
        this.EMVSupportPINBypass = EMVSupportPINBypass;
    }

    public boolean isEMVSupportSubsequentPINBypass() {
        return EMVSupportSubsequentPINBypass;
    }

    public void setEMVSupportSubsequentPINBypass(boolean EMVSupportSubsequentPINBypass) {
        this.EMVSupportSubsequentPINBypass = EMVSupportSubsequentPINBypass;
    }

    public boolean isEMVSupportGetPINTryCounter() {
        return EMVSupportGetPINTryCounter;
    }

    public void setEMVSupportGetPINTryCounter(boolean EMVSupportGetPINTryCounter) {
        this.EMVSupportGetPINTryCounter = EMVSupportGetPINTryCounter;
    }

    public boolean isEMVSupportExceptionFile() {
        return EMVSupportExceptionFile;
    }

    public void setEMVSupportExceptionFile(boolean EMVSupportExceptionFile) {
        this.EMVSupportExceptionFile = EMVSupportExceptionFile;
    }

    public boolean isEMVSupportDefaultActionCodeSkipped() {
        return EMVSupportDefaultActionCodeSkipped;
    }

    public void setEMVSupportDefaultActionCodeSkipped(boolean EMVSupportDefaultActionCodeSkipped) {
        this.EMVSupportDefaultActionCodeSkipped = EMVSupportDefaultActionCodeSkipped;
    }

    public boolean isEMVSupportForcedOnline() {
        return EMVSupportForcedOnline;
    }

    public void setEMVSupportForcedOnline(boolean EMVSupportForcedOnline) {
        this.EMVSupportForcedOnline = EMVSupportForcedOnline;
    }

    public boolean isEMVSupportForcedAcceptance() {
        return EMVSupportForcedAcceptance;
    }

    public void setEMVSupportForcedAcceptance(boolean EMVSupportForcedAcceptance) {
        this.EMVSupportForcedAcceptance = EMVSupportForcedAcceptance;
    }

    public boolean isEMVSupportAdvice() {
        return EMVSupportAdvice;
    }

    public void setEMVSupportAdvice(boolean EMVSupportAdvice) {
        this.EMVSupportAdvice = EMVSupportAdvice;
    }

    public boolean isEMVSupportIssuerReferral() {
        return EMVSupportIssuerReferral;
    }

    public void setEMVSupportIssuerReferral(boolean EMVSupportIssuerReferral) {
        this.EMVSupportIssuerReferral = EMVSupportIssuerReferral;
    }

    public boolean isEMVSupportDefaultTDOL() {
        return EMVSupportDefaultTDOL;
    }

    public void setEMVSupportDefaultTDOL(boolean EMVSupportDefaultTDOL) {
        this.EMVSupportDefaultTDOL = EMVSupportDefaultTDOL;
    }
}
