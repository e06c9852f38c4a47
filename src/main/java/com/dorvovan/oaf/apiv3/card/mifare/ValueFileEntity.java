package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * A DESFire value file: communication settings, access rights, limits, first value, limited credit.
 */
public class ValueFileEntity {
    private byte commSettings;
    private byte readAccessRightKeyNum;
    private byte writeAccessRightKeyNum;
    private byte readAndWriteAccessRightKeyNum;
    private byte changeAccessRightKeyNum;
    private int lowerLimit;
    private int upperLimit;
    private int initValue;
    private boolean limitedCreditEnabled;

    public byte getCommSettings() {
        return commSettings;
    }

    public void setCommSettings(byte commSettings) {
        this.commSettings = commSettings;
    }

    public byte getReadAccessRightKeyNum() {
        return readAccessRightKeyNum;
    }

    public void setReadAccessRightKeyNum(byte readAccessRightKeyNum) {
        this.readAccessRightKeyNum = readAccessRightKeyNum;
    }

    public byte getWriteAccessRightKeyNum() {
        return writeAccessRightKeyNum;
    }

    public void setWriteAccessRightKeyNum(byte writeAccessRightKeyNum) {
        this.writeAccessRightKeyNum = writeAccessRightKeyNum;
    }

    public byte getReadAndWriteAccessRightKeyNum() {
        return readAndWriteAccessRightKeyNum;
    }

    public void setReadAndWriteAccessRightKeyNum(byte readAndWriteAccessRightKeyNum) {
        this.readAndWriteAccessRightKeyNum = readAndWriteAccessRightKeyNum;
    }

    public byte getChangeAccessRightKeyNum() {
        return changeAccessRightKeyNum;
    }

    public void setChangeAccessRightKeyNum(byte changeAccessRightKeyNum) {
        this.changeAccessRightKeyNum = changeAccessRightKeyNum;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

    public int getInitValue() {
        return initValue;
    }

    public void setInitValue(int initValue) {
        this.initValue = initValue;
    }

    public boolean isLimitedCreditEnabled() {
        return limitedCreditEnabled;
    }

    public void setLimitedCreditEnabled(boolean limitedCreditEnabled) {
        this.limitedCreditEnabled = limitedCreditEnabled;
    }
}
