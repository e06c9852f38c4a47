/*
 * Stand-in for the JNI switch that powers the terminal's USB fiscal module. It keeps the power
 * state; the fiscal module stand-in answers only while powered.
 */
package utils;

public class FtFiscalSerialPort {
    private static volatile boolean powered;

    public static int enableUsbFinanceModule(boolean enable) {
        powered = enable;
        return 0;
    }

    public static boolean isPowered() {
        return powered;
    }
}
