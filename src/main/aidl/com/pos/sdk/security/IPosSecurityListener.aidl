package com.pos.sdk.security;

/**
 * Events of the security service: keyboard, PIN block, PIN verification, self-check, sensors, key management.
 */
interface IPosSecurityListener {
    void onInfo(int infoType, int infoCode);
    void onError(int errorCode, int subCode);
    void onKeyboardShow(in byte[] showData, int state);
    void onKeyboardInput(int result);
    void onPedPinBlockRet(int result, in byte[] pinBlock);
    void onPedVerifyPin(int result, in byte[] outData);
    void onHwSelfCheckRet(int mask, int result);
    void onHwSensorTriggered(int triggered, in byte[] sensorValue, in byte[] triggerTime);
    void onPedKeyManageRet(int result);
}
