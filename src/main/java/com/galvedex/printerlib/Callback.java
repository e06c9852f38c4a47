package com.galvedex.printerlib;

/**
 * Receives the printer's answer to a result query: 0x30 when the last job printed.
 */
public interface Callback {
    void callback(int code);
}
