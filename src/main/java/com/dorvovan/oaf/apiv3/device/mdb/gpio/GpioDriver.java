package com.dorvovan.oaf.apiv3.device.mdb.gpio;


public interface GpioDriver {

    void setOutPutGpio(GpioInputEnum gpioInputEnum, int gpioState);

    void getInPutGpio(GpioOutputEnum gpioOutputEnumEnum, OnGpioOutPutListener listener);
}
