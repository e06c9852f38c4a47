package com.dorvovan.oaf.apiv3.emv;

/** One application of the candidate list offered for selection: AID, label, preferred name, priority, ICTI, languages. */
public class CandidateAppInfoEntity {
    public byte[] aid;
    public byte[] appLabel;
    public byte[] preferName;
    public byte priority;
    public byte[] langPrefer;
    public byte icti;
    public byte[] rfu;

    public byte[] getAid() {
        return aid;
    }

    public byte[] getAppLabel() {
        return appLabel;
    }

    public byte[] getPreferName() {
        return preferName;
    }

    public byte getPriority() {
        return priority;
    }

    public byte[] getLangPrefer() {
        return langPrefer;
    }

    public byte getIcti() {
        return icti;
    }

    public byte[] getRfu() {
        return rfu;
    }
}
