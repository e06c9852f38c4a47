package com.cylalix.smartpos.tysmartposapi.modules.printer;

/**
 * Told whether the print service is connected; false means initPrinter must be called again.
 */
public interface PrinterInitListener {

    void onPrinterInit(boolean success);
}
