package com.bellevan.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One application the card offers for selection, with the data of its directory
 * entry.
 */
public class CandidateAID implements Parcelable {
    private byte[] appname_tag9F12;
    private byte API_tag87;
    private byte[] ppse_ASRPD_tag9F0A;
    private byte[] ADF_ASRPD_tagxxxx;
    private byte codeTableIndex_tag9F11;
    private byte[] applicationLabel_tag50;
    private byte[] DFName_tag84;

    public CandidateAID() {
    }

    protected CandidateAID(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<CandidateAID> CREATOR = new Creator<CandidateAID>() {
        @Override
        public CandidateAID createFromParcel(Parcel in) {
            return new CandidateAID(in);
        }

        @Override
        public CandidateAID[] newArray(int size) {
            return new CandidateAID[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(appname_tag9F12);
        dest.writeByte(API_tag87);
        dest.writeByteArray(ppse_ASRPD_tag9F0A);
        dest.writeByteArray(ADF_ASRPD_tagxxxx);
        dest.writeByte(codeTableIndex_tag9F11);
        dest.writeByteArray(applicationLabel_tag50);
        dest.writeByteArray(DFName_tag84);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel in) {
        appname_tag9F12 = in.createByteArray();
        API_tag87 = in.readByte();
        ppse_ASRPD_tag9F0A = in.createByteArray();
        ADF_ASRPD_tagxxxx = in.createByteArray();
        codeTableIndex_tag9F11 = in.readByte();
        applicationLabel_tag50 = in.createByteArray();
        DFName_tag84 = in.createByteArray();
    }

    public byte[] getAppname_tag9F12() {
        return appname_tag9F12;
    }

    public void setAppname_tag9F12(byte[] appname_tag9F12) {
        this.appname_tag9F12 = appname_tag9F12;
    }

    public byte getAPI_tag87() {
        return API_tag87;
    }

    public void setAPI_tag87(byte API_tag87) {
        this.API_tag87 = API_tag87;
    }

    public byte[] getPpse_ASRPD_tag9F0A() {
        return ppse_ASRPD_tag9F0A;
    }

    public byte[] getADF_ASRPD_tagxxxx() {
        return ADF_ASRPD_tagxxxx;
    }

    public byte getCodeTableIndex_tag9F11() {
        return codeTableIndex_tag9F11;
    }

    public byte[] getApplicationLabel_tag50() {
        return applicationLabel_tag50;
    }

    public void setApplicationLabel_tag50(byte[] applicationLabel_tag50) {
        this.applicationLabel_tag50 = applicationLabel_tag50;
    }

    public byte[] getDFName_tag84() {
        return DFName_tag84;
    }

    public void setDFName_tag84(byte[] DFName_tag84) {
        this.DFName_tag84 = DFName_tag84;
    }
}
