package com.dorvovan.oaf.apiv3.device.mdb.gpio;

public interface OnGpioOutPutListener {

    void onGetHighLevel();

    void onLowLevel();
}
