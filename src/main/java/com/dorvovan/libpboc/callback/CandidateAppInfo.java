package com.dorvovan.libpboc.callback;

public class CandidateAppInfo {
    private byte[] aid;
    private byte[] appLabel;
    private Object icti;
    private Object langPrefer;
    private byte[] preferName;
    private Object priority;
    private byte[] rfu;

    public byte[] getAid() {
        return aid;
    }

    public byte[] getAppLabel() {
        return appLabel;
    }

    public Object getIcti() {
        return icti;
    }

    public Object getLangPrefer() {
        return langPrefer;
    }

    public byte[] getPreferName() {
        return preferName;
    }

    public Object getPriority() {
        return priority;
    }

    public Object getRfu() {
        return rfu;
    }
}
