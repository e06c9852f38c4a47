/*
 * Stand-in for the terminal service's JNI printer helper (a native library of the terminal). It
 * keeps the scan-code mode: 0 while the scanner shares the printer link, 1 when it does not.
 */
package com.ft.posservices.posmananger.jnihelper;

public class Printer {
    private static int scanCode = 1;

    public static int setScanCode(int mode) {
        scanCode = mode;
        return 0;
    }

    public static int getScanCode() {
        return scanCode;
    }
}
