package com.dorvovan.libpboc;

public class DynamicReaderLimit {
    public Object paywaveRCP;
    public Object appProgIDlen;
    public Object paywaveFloorLimit;
    public Object paywaveCVMLimit;
    public Object paywaveTransLimit;
    public Object appProgID;
}
