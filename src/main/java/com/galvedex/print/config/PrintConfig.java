package com.galvedex.print.config;

/**
 * Printer settings shared by the print path.
 */
public class PrintConfig {
    /** Whether the serial port may be used to print; off until the serial printer is set up. */
    public static boolean serialPortEnabled = false;
}
