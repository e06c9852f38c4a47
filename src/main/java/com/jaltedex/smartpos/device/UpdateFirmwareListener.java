package com.jaltedex.smartpos.device;

/**
 * 描述: 固件升级进度回调
 */
public interface UpdateFirmwareListener {
    void callBack(int errorCode);
}
