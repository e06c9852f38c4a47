package com.dorvovan.oaf.apiv3.device.mdb.led;


public interface MdbLEDDriver {

    void setLed(MdbLightModeEnum mdbLightModeEnum, boolean on);
}
