package com.jaltedex.service.aidl.device;

/**
 * Firmware update progress callbacks of IDevice.updateFirmware.
 */
interface IUpdateFirmwareListener {
    void callBack(int errorCode);
}
