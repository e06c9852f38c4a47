package com.pos.sdk.accessory;

import com.pos.sdk.accessory.IPosSPUpdateListener;

/**
 * Binder interface of the SP firmware update service ("com.pos.service.spupdate").
 */
interface IPosSPUpdate {
    void setUpdateMode(int mode);
    void setNeedToVerify(int needToVerify);
    void setReboot(int reboot);
    void updateSpFirmware(String path);
    void registerListener(IPosSPUpdateListener listener);
    void unregisterListener(IPosSPUpdateListener listener);
}
