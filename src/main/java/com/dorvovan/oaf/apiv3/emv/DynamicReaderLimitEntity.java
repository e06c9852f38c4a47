package com.dorvovan.oaf.apiv3.emv;

public class DynamicReaderLimitEntity {
    private Object appProgID;
    private boolean authOfZeroCheck;
    private Object authOfZeroCheckOption;
    private boolean drlSupport;
    private Object readerCVMReqLimit;
    private boolean readerCVMReqLimitCheck;
    private Object readerContactlessFloorLimit;
    private boolean readerContactlessFloorLimitCheck;
    private Object readerContactlessTransLimit;
    private boolean readerContactlessTransLimitCheck;
    private boolean statusCheck;

    public Object getAppProgID() {
        return appProgID;
    }

    public boolean isAuthOfZeroCheck() {
        return authOfZeroCheck;
    }

    public Object getAuthOfZeroCheckOption() {
        return authOfZeroCheckOption;
    }

    public boolean isDrlSupport() {
        return drlSupport;
    }

    public Object getReaderCVMReqLimit() {
        return readerCVMReqLimit;
    }

    public boolean isReaderCVMReqLimitCheck() {
        return readerCVMReqLimitCheck;
    }

    public Object getReaderContactlessFloorLimit() {
        return readerContactlessFloorLimit;
    }

    public boolean isReaderContactlessFloorLimitCheck() {
        return readerContactlessFloorLimitCheck;
    }

    public Object getReaderContactlessTransLimit() {
        return readerContactlessTransLimit;
    }

    public boolean isReaderContactlessTransLimitCheck() {
        return readerContactlessTransLimitCheck;
    }

    public boolean isStatusCheck() {
        return statusCheck;
    }
}
