package com.pos.device.printer;

/**
 * Told the result of a print job.
 */
public interface PrinterCallback {
}
