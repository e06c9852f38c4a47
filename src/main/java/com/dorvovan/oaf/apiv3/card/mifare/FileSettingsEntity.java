package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * The settings of a DESFire file.
 */
public class FileSettingsEntity {
    public byte fileType;
    public byte commSettings;
    public byte readAccessRightKeyNum;
    public byte writeAccessRightKeyNum;
    public byte readAndWriteAccessRightKeyNum;
    public byte changeAccessRightKeyNum;
    public int fileSize;
    public int lowerLimit;
    public int upperLimit;
    public int limitedCreditValue;
    public boolean limitedCreditEnabled;
    public int recordSize;
    public int maxNumberOfRecords;
    public int currentNumberOfRecords;
}
