package com.newland.sdk.module.externalrfcard;

import com.newland.sdk.module.externalPin.PinpadInitExtParams;
import com.newland.sdk.module.light.LightColor;
import com.newland.sdk.module.light.LightState;
import com.newland.sdk.module.rfcard.RFCardType;
import com.newland.sdk.module.rfcard.RFKeyMode;
import com.newland.sdk.module.rfcard.RFResult;
import com.newland.sdk.mtype.ModuleType;

/**
 * The contactless card reader of the external PIN pad.
 */
public interface ExtRFCardModule {
    boolean isStandardModule();

    boolean writeBlockData(int blockNo, byte[] data);

    byte[] transmit(byte[] data);

    void reset();

    byte[] readBlockData(int blockNo);

    RFResult powerOn(RFCardType[] rfCardTypes, int timeout);

    boolean powerOff();

    boolean operateLight(LightColor[] lightColor, LightState lightState);

    boolean m1Increment(int blockNo, byte[] value);

    boolean m1Decrement(int blockNo, byte[] value);

    boolean m1Authenticate(RFKeyMode rfKeyMode, byte[] UID, int blockNo, byte[] key);

    boolean isCardExist();

    boolean init(PinpadInitExtParams params);

    ModuleType getStandardModuleType();

    String getExModuleType();

    byte[] getCardATS();
}
