package com.zebra.sdk.btleComm.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BluetoothLeHelperTest {

    @Test
    public void twelveDigitsAreGroupedInPairsAndUpperCased() {
        assertEquals("00:11:22:AA:BB:CC", BluetoothLeHelper.formatMacAddress(" 001122aabbcc "));
        assertEquals("00:11:22:AA:BB:CC", BluetoothLeHelper.formatMacAddress("00:11:22:aa:bb:cc"));
        assertEquals("0011-22AA", BluetoothLeHelper.formatMacAddress("0011-22aa"));
        assertNull(BluetoothLeHelper.formatMacAddress(null));
    }
}
