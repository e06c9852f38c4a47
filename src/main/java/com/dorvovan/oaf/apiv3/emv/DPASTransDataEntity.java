package com.dorvovan.oaf.apiv3.emv;

/** Discover (D-PAS) settings of a contactless transaction: the kernel version to run. */
public class DPASTransDataEntity {
    /** D-PAS kernel versions; the kernel is told ordinal() + 1. */
    public enum DpasVersionEnum {
        V1,
        V2
    }

    private DpasVersionEnum dpasVersion = DpasVersionEnum.V2;

    public DpasVersionEnum getDpasVersion() {
        return dpasVersion;
    }

    public void setDpasVersion(DpasVersionEnum dpasVersion) {
        this.dpasVersion = dpasVersion;
    }
}
