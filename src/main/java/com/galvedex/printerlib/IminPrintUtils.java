package com.galvedex.printerlib;

import android.content.Context;

import com.galvedex.print.task.PrintJob;
import com.galvedex.printerlib.device.PrinterDevice;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Printer core: holds the link to the built-in printer for each connection type, the head width,
 * and asks the printer for the result of what it was sent.
 */
public class IminPrintUtils {

    public static Context mContext;
    /** The link the print path writes to, a {@link PrintConnectType} value. */
    public static int connectType = PrintConnectType.USB.getValue();
    /** Jobs handed on to the printer one at a time. */
    public static Queue<PrintJob> printQueueList = new LinkedList<PrintJob>();

    /** Dots in one line of the print head (58 mm paper). */
    private static final int PRINTER_DOTS = 384;
    /** GS r 1: the printer answers 0x30 once everything it was sent has printed. */
    private static final byte[] RESULT_QUERY = {0x1D, 0x72, 0x01};

    private static IminPrintUtils instance;
    /** The printer on each link, indexed by connection type; opened on first use. */
    private static final PrinterDevice[] links = new PrinterDevice[4];

    private IminPrintUtils() {
    }

    public static synchronized IminPrintUtils getInstance(Context context) {
        if (instance == null) {
            instance = new IminPrintUtils();
        }
        if (context != null) {
            mContext = context;
        }
        return instance;
    }

    public static int getBitmapWidth() {
        return PRINTER_DOTS;
    }

    public static PrinterDevice getUsbPrinter() {
        return link(PrintConnectType.USB.getValue());
    }

    public static PrinterDevice getSpiPrinter() {
        return link(PrintConnectType.SPI.getValue());
    }

    public static PrinterDevice getmComPort() {
        return link(1);
    }

    public static PrinterDevice getBluetoothPrintUtil() {
        return link(PrintConnectType.BLUETOOTH.getValue());
    }

    private static synchronized PrinterDevice link(int type) {
        if (links[type] == null) {
            links[type] = new PrinterDevice(PRINTER_DOTS);
        }
        return links[type];
    }

    /**
     * Sends the result query on the current link and returns the printer's answer, -1 when it
     * gives none.
     */
    public static int queryResult() {
        PrinterDevice printer = link(connectType);
        printer.write(RESULT_QUERY, RESULT_QUERY.length);
        return printer.read();
    }

    public void getPrintResult(Callback callback) {
        callback.callback(queryResult());
    }

    public enum PrintConnectType {
        USB(0),
        BLUETOOTH(2),
        SPI(3);

        private final int value;

        PrintConnectType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
