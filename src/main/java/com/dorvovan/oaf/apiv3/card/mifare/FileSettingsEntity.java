package com.dorvovan.oaf.apiv3.card.mifare;

public class FileSettingsEntity {
    public Object changeAccessRightKeyNum;
    public Object lowerLimit;
    public Object currentNumberOfRecords;
    public byte commSettings;
    public Object writeAccessRightKeyNum;
    public Object maxNumberOfRecords;
    public Object limitedCreditEnabled;
    public Object fileType;
    public Object limitedCreditValue;
    public Object recordSize;
    public Object readAndWriteAccessRightKeyNum;
    public Object readAccessRightKeyNum;
    public Object upperLimit;
    public Object fileSize;
}
