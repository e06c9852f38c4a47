package com.pos.sdk.accessory;

import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.accessory.IPosAccessoryListener;

/**
 * Binder interface of the accessory service ("com.pos.service.accessory"): clock, versions, LEDs, beeper, RF registers, system information, raw SP commands.
 */
interface IPosAccessory {
    void setDateTime(in byte[] data);
    byte[] getDateTime();
    String getSpVersion();
    String getApVersion();
    String getSdkVersion();
    String getVersion(int type);
    void setLed(int led, boolean on);
    void setLedFlash(int led, int onMs, int offMs);
    void setBeep(boolean enable, int freq, int duration);
    void setRFRegister(int tag, int hValue, int lValue);
    int getRFRegister(in byte[] sendData, out PosByteArray rcvData);
    int getAttackedLogs(in byte[] sendData, out PosByteArray rcvData);
    int switchI2CInteractive(in byte[] sendData, out PosByteArray rcvData);
    int transmitRawCmd(boolean autoSwitchOn, in byte[] sendData, out PosByteArray rcvData);
    int getRFRegisterValue(int tag, int mask);
    int setFactoryFlag(int flag);
    int getFactoryFlag(int flag);
    int clearFactoryFlag(int flag);
    int setRFRegisterRaw(in byte[] tlv);
    int setRFTempRegisterRaw(in byte[] tlv);
    int getRFTempRegisterValueRaw(in byte[] rcvData, out PosByteArray recvTlv);
    int setParameters(in byte[] inTlv, out PosByteArray outTlv);
    int setProperty(String key, String value);
    int getSystemInfo(in byte[] rcvData, out PosByteArray recvTlv);
    int setScannerLed(boolean on);
    int openCashbox();
    String getSpVersionEx(int spId);
    int setParametersEx(int spId, in byte[] inTlv, out PosByteArray outTlv);
    int transmitRawCmdEx(int spId, boolean autoSwitchOn, in byte[] sendData, out PosByteArray rcvData);
    int getAntennaPerformance(out PosByteArray outData);
    int setSpCmdTimeout(int spId, long timeoutMs);
    int setApplicationScene(int scene);
    int getCurrentApplicationScene();
    void registerListener(IPosAccessoryListener listener);
    void unregisterListener(IPosAccessoryListener listener);
}
