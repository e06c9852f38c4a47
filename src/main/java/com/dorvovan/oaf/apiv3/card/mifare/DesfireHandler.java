package com.dorvovan.oaf.apiv3.card.mifare;

import java.util.List;

public interface DesfireHandler {

    int authenticate(byte keyNo, byte[] key);

    int authenticateIso(byte keyNo, byte[] key);

    int authenticateAes(byte keyNo, byte[] key);

    int changeKeySettings(byte keySettings);

    KeySettingsEntity getKeySettings();

    int changePiccMasterkey(KeyTypeEnum keyType, byte[] key, byte keyNo);

    int changeAppKey(KeyTypeEnum keyType, byte keyNo, byte[] oldKey, byte[] newKey, byte newKeyVersion);

    byte getKeyVersion(byte keyNo);

    int createApplication(ApplicationEntity app);

    int deleteApplication(byte[] aid);

    List<byte[]> getAids();

    List<DfNameEntity> getDfNames();

    int selectApplication(byte[] aid);

    int formatPicc();

    VersionEntity getVersion();

    int getFreeMemory();

    int setConfiguration(byte option, byte[] setting);

    byte[] getCardUid();

    List<byte[]> getFids();

    List<byte[]> getIsoFids();

    FileSettingsEntity getFileSettings(byte fileNo);

    int changeFileSettings(byte fileNo, byte commSettings, byte readAccess, byte writeAccess, byte accessKNum, byte changeKNum);

    int createStdDataFile(byte fileNo, DataFileEntity dataFileEntity);

    int createBackupDatafile(byte fileNo, DataFileEntity dataFileEntity);

    int createValueFile(byte fileNo, ValueFileEntity valueFileEntity);

    int createLinearRecordFile(byte fileNo, RecordFileEntity recordFileEntity);

    int createCyclicRecordFile(byte fileNo, RecordFileEntity recordFileEntity);

    int deleteFile(byte fileNo);

    byte[] readData(byte fileNo, byte commSetting, int offset, int size);

    int writeData(byte fileNo, byte commSetting, int offset, byte[] data);

    int getValue(byte fileNo, byte commSetting);

    int credit(byte fileNo, byte commSetting, int value);

    int debit(byte fileNo, byte commSetting, int value);

    int limitedCredit(byte fileNo, byte commSetting, int value);

    int writeRecord(byte fileNo, byte commSetting, int offset, int recordSize, byte[] data);

    byte[] readRecords(byte fileNo, byte commSetting, int offset, int record_size, int num_records);

    int clearRecordFile(byte fileNo);

    int commitTransaction();

    int abortTransaction();

    int authenticate(byte keyNo, DesfireAuthenticationListener listener);

    int authenticateIso(byte keyNo, DesfireAuthenticationListener listener);

    int authenticateAes(byte keyNo, DesfireAuthenticationListener listener);
}
