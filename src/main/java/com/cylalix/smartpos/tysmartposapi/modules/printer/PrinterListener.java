package com.cylalix.smartpos.tysmartposapi.modules.printer;

/**
 * Progress of a print job, named by its tag.
 */
public interface PrinterListener {

    void onPrinterStart(String tag);

    void onPrinterEnd(String tag);

    void onPrinterOutOfPaper();

    void onPrinterError(int code, String message);
}
