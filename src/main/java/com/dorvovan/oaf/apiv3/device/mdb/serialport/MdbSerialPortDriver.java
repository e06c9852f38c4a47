package com.dorvovan.oaf.apiv3.device.mdb.serialport;


public interface MdbSerialPortDriver {

    int mdbOpen(MdbModeEnum mdbMode);

    int mdbMergerWrite(byte[] writeBuf);

    int mdbWrite(byte[] writeBuf);

    int mdbRead(byte[] readBuf);

    int mdbClose();

    int mdbClearBuffer();

    int mdbMergerWrite(MdbModeEnum mdbMode, byte[] writeBuf);

    int mdbWrite(MdbModeEnum mdbMode, byte[] writeBuf);

    int mdbRead(MdbModeEnum mdbMode, byte[] readBuf);

    int mdbClose(MdbModeEnum mdbMode);

    int mdbClearBuffer(MdbModeEnum mdbMode);

    int mdbConfigDeviceType(MdbDeviceTypeEnum mdbCashlessDeviceType);

    int mdbSetLogLevel(MdbLogLevelEnum mdbLogLevel);

    int mdbSetCaptureLog(MdbCaptureLogEnum mdbCaptureLog);

    int mdbGetLog(int startPosition, int endPosition, byte[] data);

    int mdbSetACKMode(MdbACKModeEnum mdbACKMode);
}
