package com.dorvovan.oaf.apiv3.emv;

public class DPASTransDataEntity {
    private Object dpasVersion;

    public Object getDpasVersion() {
        return dpasVersion;
    }
}
