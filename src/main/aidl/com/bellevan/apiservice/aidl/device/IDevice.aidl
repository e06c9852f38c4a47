package com.bellevan.apiservice.aidl.device;

import android.os.Bundle;
import com.bellevan.apiservice.aidl.device.OnNetworkListener;

/** Terminal identity, versions and a few system controls. */
interface IDevice {
    String getProductModel();
    String getHardwareVersion();
    Map getEMVKernelNameVersion();
    Map getSystemModulesVersion();
    String getSerialNumber();
    String getPosServerVersion();
    String getSecureFirmwareVersion();
    int cancel();
    int setNfcFieldIntensity(int realTimeMode, int realTimeValue);
    int getPosServerStatus();
    int controlDebugLog(int enable);
    int setPowerControl(int device, int mode);
    int setDockCommunicationMode(in Bundle bundle);
    void setDistributionNetwork(String gatewayIp, String password, OnNetworkListener listener);
    int getAccessoryScanStatus();
    int getEventMsg(out byte[] data, inout int[] length);
    int initKey();
}
