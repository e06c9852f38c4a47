package com.gardazo.xpos.bluetooth2mode;

/**
 * How RFCOMM links to the reader are opened: secure (paired, encrypted) or insecure.
 */
public class BluetoothModeUtil {

    /** Open secure links unless told otherwise. */
    private static boolean preferSecure = true;
    /** Always open secure links, whatever preferSecure says. */
    private static boolean alwaysSecure = false;

    public static boolean isPreferSecure() {
        return preferSecure;
    }

    public static boolean isAlwaysSecure() {
        return alwaysSecure;
    }
}
