package com.dorvovan.oaf.apiv3.device.led;

import android.content.Context;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

public interface LEDDriver {

    void setLed(LightModeEnum lightModeEnum, boolean on);
}
