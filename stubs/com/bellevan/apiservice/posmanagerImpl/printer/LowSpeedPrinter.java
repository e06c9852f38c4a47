/*
 * Stand-in for the terminal service's driver of the low-speed USB printer, which reaches the
 * printer through a native handle. Pointer.NULL means no printer is open.
 */
package com.bellevan.apiservice.posmanagerImpl.printer;

import com.sun.jna.Pointer;

public class LowSpeedPrinter {
    public static Pointer pointer = Pointer.NULL;
}
