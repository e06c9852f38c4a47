package com.galvedex.printerlib.print;

import com.galvedex.printerlib.IminPrintUtils;

/**
 * Print path of the SPI-attached printer, and the printer's status.
 */
public class PrintUtils {

    private static PrintUtils instance;

    public static synchronized PrintUtils getInstance() {
        if (instance == null) {
            instance = new PrintUtils();
        }
        return instance;
    }

    /** Writes one ready-made byte stream (commands and rasters) to the SPI printer. */
    public void printSPISelfBytePrint(byte[] data) {
        IminPrintUtils.getSpiPrinter().write(data, data.length);
    }

    /** 0 when the printer answers that everything printed, else its answer (-1: no answer). */
    public static int getPrintStatus() {
        int code = IminPrintUtils.queryResult();
        return code == 0x30 ? 0 : code;
    }
}
