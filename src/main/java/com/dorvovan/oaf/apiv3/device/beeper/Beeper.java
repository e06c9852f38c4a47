package com.dorvovan.oaf.apiv3.device.beeper;

import android.content.Context;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Model;
import com.xinguodu.ddiinterface.Ddi;

public interface Beeper {

    void beep(int duration);

    void beep(short frequency, short duration);
}
