package com.dorvovan.oaf.apiv3.device.mdb.gpio;

import android.content.Context;
import com.xinguodu.ddiinterface.Ddi;

public interface GpioDriver {

    void setOutPutGpio(GpioInputEnum gpioInputEnum, int gpioState);

    void getInPutGpio(GpioOutputEnum gpioOutputEnumEnum, OnGpioOutPutListener listener);
}
