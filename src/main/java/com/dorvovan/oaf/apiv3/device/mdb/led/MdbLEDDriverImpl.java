/*
 * Switches an LED on or off through the Ddi native calls. The LED id comes from the enum
 * constant's declared position, and the LED device is closed once per loaded class before the
 * first open.
 */
package com.dorvovan.oaf.apiv3.device.mdb.led;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

public class MdbLEDDriverImpl implements MdbLEDDriver {

    private static boolean mIsFirstTime = true;

    MdbLEDDriverImpl(Context context) {

    }

    @Override
    public void setLed(MdbLightModeEnum mdbLightModeEnum, boolean on) {

        if (mdbLightModeEnum == null) {
            return;
        }
        try {
            // close the LEDs once before the first open
            if(mIsFirstTime){
                Ddi.ddi_led_close();
                mIsFirstTime=false;
            }
            Ddi.ddi_led_open();

            // LED ids start at 1, in enum order
            int id = mdbLightModeEnum.ordinal() + 1;
            LogUtils.debug("");
            // For example, the third enum constant has ordinal 2 and drives LED id 3, so
            // reordering the enum changes which LED each constant controls.
            int iRet = Ddi.ddi_led_sta_set(id, on ? 1 : 0);
            LogUtils.debug("灯灭返回值为：" + iRet);
        } catch (NoSuchMethodError e) {

        } catch (UnsatisfiedLinkError e) {
        }catch (Exception e) {

        }
    }
}
