package com.pos.sdk.accessory;

/**
 * Events of the accessory service.
 */
interface IPosAccessoryListener {
    void onInfo(int event, int info);
    void onError(int errId, int info);
    void onTransmitRawCmdRet(in byte[] rcvData);
}
