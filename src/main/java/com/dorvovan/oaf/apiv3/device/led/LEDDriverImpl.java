/*
 * Switches one indicator LED on or off through the Ddi native calls. It closes the LED device once
 * per loaded class before the first open, then maps each light mode to a fixed numeric LED id.
 */
package com.dorvovan.oaf.apiv3.device.led;

import android.content.Context;

import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

public class LEDDriverImpl implements LEDDriver {

    private final String TAG = "LEDService";
    private Context mContext;
    /**
     * Static, so the one-time close is shared by every instance and runs only on the first setLed
     * call after the class loads.
     */
    private static boolean mIsFirstTime = true;

    LEDDriverImpl(Context context) {
        mContext = context;
    }

    @Override
    public void setLed(LightModeEnum lightModeEnum, boolean on) {

        if (lightModeEnum == null) {
            return;
        }
        try{
            // close the LEDs once before the first open
            if(mIsFirstTime == true) {
                Ddi.ddi_led_close();
                mIsFirstTime = false;
            }
            Ddi.ddi_led_open();
            int id;
            // Any mode not listed here falls to id 1; for example, RED with on=true sends id 4 and
            // state 1.
            switch (lightModeEnum) {
                case RED:
                    id = 4;
                    break;
                case GREEN:
                    id = 3;
                    break;
                case YELLOW:
                    id = 2;
                    break;
                case DECORATIVE_LIGHT:
                    id = 5;
                    break;
                default:
                    id = 1;
                    break;
            }
            // The native return code is only logged and never changes the outcome. Any exception
            // or linkage error in this block is swallowed, so the method simply returns.
            int iRet = Ddi.ddi_led_sta_set(id, on ? 1 : 0);
            LogUtils.debug("灯灭返回值为：" + iRet);

        } catch (Exception e) {

        } catch (NoSuchMethodError error) {

        } catch (UnsatisfiedLinkError error) {
        }
    }
}
