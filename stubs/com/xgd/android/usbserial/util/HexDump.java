/*
 * Stand-in for the USB serial driver library's hex helper.
 */
package com.xgd.android.usbserial.util;

public class HexDump {

    private HexDump() {
    }

    public static String toHexString(short value) {
        return String.format("%04X", value & 0xFFFF);
    }
}
