package com.cylalix.smartpos.tysmartposapi;

import com.cylalix.smartpos.testing.TestTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TerminalJobsTest {

    @Test
    public void readsTheDeviceNumbersFromTheChip() {
        TestTerminal t = TestTerminal.connect("P20L");
        assertEquals("CY0012345678", t.pos.getPosTerminal().getDeviceSN());
        assertEquals("P20L-01", t.pos.getPosTerminal().getDevicePN());
    }
}
