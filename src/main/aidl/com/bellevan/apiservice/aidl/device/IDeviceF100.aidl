package com.bellevan.apiservice.aidl.device;

/** Identity and versions of the F100. */
interface IDeviceF100 {
    String getHardwareVersion();
    String getSerialNumber();
    String getPosServerVersion();
    String getSecureFirmwareVersion();
    String getBootloaderVersion();
}
