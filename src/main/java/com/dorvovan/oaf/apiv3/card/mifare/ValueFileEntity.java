package com.dorvovan.oaf.apiv3.card.mifare;

public class ValueFileEntity {
    private Object changeAccessRightKeyNum;
    private Object commSettings;
    private Object initValue;
    private boolean limitedCreditEnabled;
    private Object lowerLimit;
    private Object readAccessRightKeyNum;
    private Object readAndWriteAccessRightKeyNum;
    private Object upperLimit;
    private Object writeAccessRightKeyNum;

    public Object getChangeAccessRightKeyNum() {
        return changeAccessRightKeyNum;
    }

    public Object getCommSettings() {
        return commSettings;
    }

    public Object getInitValue() {
        return initValue;
    }

    public boolean isLimitedCreditEnabled() {
        return limitedCreditEnabled;
    }

    public Object getLowerLimit() {
        return lowerLimit;
    }

    public Object getReadAccessRightKeyNum() {
        return readAccessRightKeyNum;
    }

    public Object getReadAndWriteAccessRightKeyNum() {
        return readAndWriteAccessRightKeyNum;
    }

    public Object getUpperLimit() {
        return upperLimit;
    }

    public Object getWriteAccessRightKeyNum() {
        return writeAccessRightKeyNum;
    }
}
