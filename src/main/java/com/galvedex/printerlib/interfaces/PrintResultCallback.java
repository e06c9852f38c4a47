package com.galvedex.printerlib.interfaces;

/**
 * Told the outcome of one print task: 0x30 when it printed, -1 when it did not.
 */
public interface PrintResultCallback {
    void printResult(int result);
}
