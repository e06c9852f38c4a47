package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The kernel features the terminal supports (its Implementation Conformance Statement).
 */
public class ICS implements Parcelable {
    private boolean supportPSESelection;
    private boolean supportCardholderConfirm;
    private boolean supportPartialAIDSelect;
    private boolean supportMultiLanguage;
    private boolean supportASRPD;
    private boolean supportRevocationOfIssuerPubKeyCert;
    private boolean supportDefaultDDOL;
    private boolean supportPINBypass;
    private boolean supportSubsequentPINBypass;
    private boolean supportGetPINTryCounter;
    private boolean supportExceptionFile;
    private boolean supportDefaultActionCodeSkipped;
    private boolean supportForcedOnline;
    private boolean supportForcedAcceptance;
    private boolean supportAdvice;
    private boolean supportIssuerReferral;
    private boolean supportDefaultTDOL;

    public ICS() {
    }

    protected ICS(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ICS> CREATOR = new Creator<ICS>() {
        @Override
        public ICS createFromParcel(Parcel in) {
            return new ICS(in);
        }

        @Override
        public ICS[] newArray(int size) {
            return new ICS[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(supportPSESelection ? 1 : 0);
        dest.writeInt(supportCardholderConfirm ? 1 : 0);
        dest.writeInt(supportPartialAIDSelect ? 1 : 0);
        dest.writeInt(supportMultiLanguage ? 1 : 0);
        dest.writeInt(supportASRPD ? 1 : 0);
        dest.writeInt(supportRevocationOfIssuerPubKeyCert ? 1 : 0);
        dest.writeInt(supportDefaultDDOL ? 1 : 0);
        dest.writeInt(supportPINBypass ? 1 : 0);
        dest.writeInt(supportSubsequentPINBypass ? 1 : 0);
        dest.writeInt(supportGetPINTryCounter ? 1 : 0);
        dest.writeInt(supportExceptionFile ? 1 : 0);
        dest.writeInt(supportDefaultActionCodeSkipped ? 1 : 0);
        dest.writeInt(supportForcedOnline ? 1 : 0);
        dest.writeInt(supportForcedAcceptance ? 1 : 0);
        dest.writeInt(supportAdvice ? 1 : 0);
        dest.writeInt(supportIssuerReferral ? 1 : 0);
        dest.writeInt(supportDefaultTDOL ? 1 : 0);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        supportPSESelection = in.readInt() != 0;
        supportCardholderConfirm = in.readInt() != 0;
        supportPartialAIDSelect = in.readInt() != 0;
        supportMultiLanguage = in.readInt() != 0;
        supportASRPD = in.readInt() != 0;
        supportRevocationOfIssuerPubKeyCert = in.readInt() != 0;
        supportDefaultDDOL = in.readInt() != 0;
        supportPINBypass = in.readInt() != 0;
        supportSubsequentPINBypass = in.readInt() != 0;
        supportGetPINTryCounter = in.readInt() != 0;
        supportExceptionFile = in.readInt() != 0;
        supportDefaultActionCodeSkipped = in.readInt() != 0;
        supportForcedOnline = in.readInt() != 0;
        supportForcedAcceptance = in.readInt() != 0;
        supportAdvice = in.readInt() != 0;
        supportIssuerReferral = in.readInt() != 0;
        supportDefaultTDOL = in.readInt() != 0;
    }

    public boolean isSupportPSESelection() {
        return supportPSESelection;
    }

    public void setSupportPSESelection(boolean supportPSESelection) {
        this.supportPSESelection = supportPSESelection;
    }

    public void setSupportCardholderConfirm(boolean supportCardholderConfirm) {
        this.supportCardholderConfirm = supportCardholderConfirm;
    }

    public void setSupportPartialAIDSelect(boolean supportPartialAIDSelect) {
        this.supportPartialAIDSelect = supportPartialAIDSelect;
    }

    public void setSupportMultiLanguage(boolean supportMultiLanguage) {
        this.supportMultiLanguage = supportMultiLanguage;
    }

    public void setSupportASRPD(boolean supportASRPD) {
        this.supportASRPD = supportASRPD;
    }

    public void setSupportRevocationOfIssuerPubKeyCert(boolean supportRevocationOfIssuerPubKeyCert) {
        this.supportRevocationOfIssuerPubKeyCert = supportRevocationOfIssuerPubKeyCert;
    }

    public void setSupportDefaultDDOL(boolean supportDefaultDDOL) {
        this.supportDefaultDDOL = supportDefaultDDOL;
    }

    public boolean isSupportPINBypass() {
        return supportPINBypass;
    }

    public void setSupportPINBypass(boolean supportPINBypass) {
        this.supportPINBypass = supportPINBypass;
    }

    public void setSupportSubsequentPINBypass(boolean supportSubsequentPINBypass) {
        this.supportSubsequentPINBypass = supportSubsequentPINBypass;
    }

    public void setSupportGetPINTryCounter(boolean supportGetPINTryCounter) {
        this.supportGetPINTryCounter = supportGetPINTryCounter;
    }

    public void setSupportExceptionFile(boolean supportExceptionFile) {
        this.supportExceptionFile = supportExceptionFile;
    }

    public void setSupportDefaultActionCodeSkipped(boolean supportDefaultActionCodeSkipped) {
        this.supportDefaultActionCodeSkipped = supportDefaultActionCodeSkipped;
    }

    public void setSupportForcedOnline(boolean supportForcedOnline) {
        this.supportForcedOnline = supportForcedOnline;
    }

    public void setSupportForcedAcceptance(boolean supportForcedAcceptance) {
        this.supportForcedAcceptance = supportForcedAcceptance;
    }

    public void setSupportAdvice(boolean supportAdvice) {
        this.supportAdvice = supportAdvice;
    }

    public void setSupportIssuerReferral(boolean supportIssuerReferral) {
        this.supportIssuerReferral = supportIssuerReferral;
    }

    public void setSupportDefaultTDOL(boolean supportDefaultTDOL) {
        this.supportDefaultTDOL = supportDefaultTDOL;
    }
}
