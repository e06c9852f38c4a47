package com.dorvovan.oaf.apiv3.device.mdb.led;

import android.content.Context;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

public interface MdbLEDDriver {

    void setLed(MdbLightModeEnum mdbLightModeEnum, boolean on);
}
