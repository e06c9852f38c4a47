package com.cylalix.smartpos.typrintermanager;

import com.cylalix.smartpos.printerreceipt.PrinterResult;
import com.cylalix.smartpos.printerreceipt.ReceiptObject;

/**
 * Binder interface of the print service of the v30 terminals (PrinterService.ACTION_BIND): it
 * prints a whole receipt and answers with a PrinterResult.
 */
interface IPrinterInterface {
    void enableDebug(boolean enable);
    PrinterResult print(in ReceiptObject receipt);
}
