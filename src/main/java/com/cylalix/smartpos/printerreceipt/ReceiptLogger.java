/*
 * Builds a one-line caller description (class, line number and method) from the current stack
 * trace each time log or logError runs.
 */
package com.cylalix.smartpos.printerreceipt;

final class ReceiptLogger {
    private static String buildCallerInfo() {
        StackTraceElement[] elems = (new Throwable()).getStackTrace();

        if (elems.length < 2) {
            return "";
        }
        // Index 2 skips this method and the log method, so the frame named is whoever called log
        // or logError.
        return elems[2].getClassName() + "(line:" + elems[2].getLineNumber() + ")"
                + "[" + elems[2].getMethodName() + "]" + "\n";
    }

    static void log(String message) {
        buildCallerInfo();
    }

    static void logError(String message, Throwable cause) {
        buildCallerInfo();
    }
}
