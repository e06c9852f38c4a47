package com.dorvovan.oaf.apiv3.device.beeper;

import static org.junit.Assert.assertEquals;

import com.xinguodu.ddiinterface.DdiDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BeeperImplTest {

    @Test
    public void aToneCarriesItsFrequencyAndDuration() {
        DdiDevice terminal = DdiDevice.reset();
        BeeperImpl beeper = new BeeperImpl(RuntimeEnvironment.getApplication());
        beeper.beep((short) 2700, (short) 150);
        beeper.beep(-1);
        // frequency in the high half, duration in the low half
        assertEquals(Arrays.asList((2700 << 16) | 150), terminal.beeps);
    }
}
