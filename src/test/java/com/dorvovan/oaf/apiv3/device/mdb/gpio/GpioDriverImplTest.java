package com.dorvovan.oaf.apiv3.device.mdb.gpio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.xinguodu.ddiinterface.DdiDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GpioDriverImplTest {

    @Test
    public void theNamedPinIsSetAndRead() {
        DdiDevice terminal = DdiDevice.reset();
        GpioDriverImpl gpio = new GpioDriverImpl(RuntimeEnvironment.getApplication());
        gpio.setOutPutGpio(GpioInputEnum.GPIO_INPUT_0_5, 1);
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 1, 0, 0}, terminal.gpio);
        terminal.gpio[3] = 1;
        String[] level = new String[1];
        gpio.getInPutGpio(GpioOutputEnum.GPIO_OUTPUT_1_3, new OnGpioOutPutListener() {
            @Override
            public void onGetHighLevel() {
                level[0] = "high";
            }

            @Override
            public void onLowLevel() {
                level[0] = "low";
            }
        });
        assertEquals("high", level[0]);
    }
}
