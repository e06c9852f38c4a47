/*
 * Wraps an IPrinter remote interface in a simpler printer API, and the single `printer` reference
 * given to the constructor is its only state. Each method forwards to one or more IPrinter calls,
 * first wrapping bytes, arrays or bitmaps in the parameter objects those calls take. Style setters
 * (alignment, bold, underline, size, font name) are separate calls from the print calls;
 * printTextWithFont sends a set of them in order just before printing. Every RemoteException is
 * caught: void methods then simply return, while query methods return fixed fallback values.
 */
package com.pos.sdk.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.pos.sdk.printer.param.BitmapPrintItemParam;
import com.pos.sdk.printer.param.EscPrintItemParam;
import com.pos.sdk.printer.param.MultipleDigitPrintItemParam;
import com.pos.sdk.printer.param.MultipleTextPrintItemParam;

public class PrinterDevice {
    /**
     * Every method goes through this reference, so it must be non-null, because a
     * NullPointerException is not caught (only RemoteException is).
     */
    private final IPrinter printer;

    /**
     * Order matters: setAlign sends ordinal(), so LEFT, CENTER and RIGHT go out as 0, 1 and 2, and
     * reordering the constants changes what the printer receives.
     */
    public enum AlignType{
        LEFT,
        CENTER,
        RIGHT
    }

    /**
     * These values are passed unchanged as printBarCode's barcodeType, and nothing in this class
     * checks that a value lies in 1 to 8.
     */
    public class BarCodeType{
        public static final int UPC_E = 1;
        public static final int EAN13 = 2;
        public static final int EAN8 = 3;
        public static final int CODE39 = 4;
        public static final int ITF = 5;
        public static final int CODABAR = 6;
        public static final int CODE93 = 7;
        public static final int CODE128 = 8;
    }
    public class BarCodeTextPosistion{
        public static final int NONE = 0;
        public static final int UPON = 1;
        public static final int UNDER = 2;
        public static final int UPON_UNDER = 3;
    }

    /**
     * These values are passed unchanged as printQr's errorLevel, and no range check is done here.
     */
    public class QrCodeErrorLevel{
        public static final int LEVEL_L = 0;
        public static final int LEVEL_M = 1;
        public static final int LEVEL_Q = 2;
        public static final int LEVEL_H = 3;
    }

    public PrinterDevice(IPrinter printer){
        this.printer = printer;
    }
    /**
     * The catch is empty, so a failed remote call returns silently, and the only outcome a caller
     * can see is whatever arrives through cb.
     */
    public void initPrinterService(InnerResultCallback cb){
        try{
            printer.printerInit(cb);
        }catch(RemoteException e){
        }
    }

    public void sendRawData(byte[] data, InnerResultCallback cb){
        try{
            // The raw bytes are wrapped in the parameter type that sendRAWData takes and are not
            // inspected or changed here.
            EscPrintItemParam rawDataParam = new EscPrintItemParam(data);
            printer.sendRAWData(rawDataParam, cb);
        }catch(RemoteException e){
        }
    }

    public void printLines(int num, InnerResultCallback cb){
        try{
            printer.lineWrap(num, cb);
        }catch(RemoteException e){
        }
    }

    /**
     * get printed paper distance
     * @param cb the callback to get distance.
     */
    public void getPrinterDistance(InnerResultCallback cb){
        try{
            printer.getPrintedLength(cb);
        }catch(RemoteException e){
        }
    }

    public void setAlign(AlignType alignType){
        try{
            // A null callback is passed, so the caller never learns whether the alignment took
            // effect. For example, CENTER is sent as 1.
            printer.setAlignment(alignType.ordinal(), null);
        }catch(RemoteException e){
        }
    }

    public void setStyleBold(boolean isBold){
        try{
            printer.setStyleBold(isBold);
        }catch(RemoteException e){
        }
    }

    public void setStyleUnderline(boolean isUnderline){
        try{
            printer.setStyleUnderline(isUnderline);
        }catch(RemoteException e){
        }
    }

    /**
     * set font size.
     * @param fontSize font size
     */
    public void setFontSize(int fontSize){
        try{
            // The callback is null here, so the result of the size change is not reported.
            printer.setFontSize(fontSize,null);
        }catch(RemoteException e){
        }
    }

    /**
     * set common chinese font library
     * @param fontName common chinese font file name
     */
    public void setFontName(String fontName){
        try{
            printer.setFontName(fontName,null);
        }catch(RemoteException e){
        }
    }

    /**
     * set default chinese font library
     */
    public void setDefaultFontName(){
        try{
            // This has the same effect as setFontName with this fixed font path.
            printer.setFontName("font/song_xp.ttc",null);
        }catch(RemoteException e){
        }
    }

    /**
     * print text with common chinese font library
     */
    public void printTextWithFont(String printText, int fontSize, boolean isBold, boolean isUnderline,
                                  String fontName, InnerResultCallback cb){
        // The style calls come before printText so the text prints with them. If any of them
        // throws, the remaining calls, including printText, are skipped and cb is never handed to
        // the service.
        try{
            printer.setStyleBold(isBold);
            printer.setStyleUnderline(isUnderline);
            printer.setFontSize(fontSize, null);
            printer.setFontName(fontName, null);
            printer.printText(printText, cb);
        }catch(RemoteException e){
        }
    }

    public void printText(String printText, InnerResultCallback cb){
        try {
            printer.printText(printText, cb);
        } catch (RemoteException e) {
        }
    }

    /**
     * print bar code
     * @param scanDate the source string which included.
     * @param barcodeType bar code type, must be in class BarCodeType.
     * @param width the module width.
     * @param height the height of bar code.
     * @param textPosition text position of bar code, value must be of class BarCodeTextPosistion.
     */
    public void printBarCode(String scanDate, int barcodeType, int width, int height, int textPosition, InnerResultCallback cb){
        try{
            printer.printBarCode(scanDate, barcodeType, width, height, textPosition, cb);
        }catch(RemoteException e){
        }
    }

    /**
     * print qrcode
     * @param scanData the source string
     * @param errorLevel the qrcode error correct level, value must be in class QrCodeErrorLevel.
     * @param moduleSize the size of qr two-dimensional code on the paper.
     */
    public void printQr(String scanData, int errorLevel, int moduleSize, InnerResultCallback cb){
        try {
            printer.printQRCode(scanData, errorLevel, moduleSize, cb);
        } catch (RemoteException e){
        }
    }

    public void printTable(String[] textList, int[] widthList, int[] alignList,
                           InnerResultCallback cb){
        try{
            // The three arrays are sent as parallel lists of text, widths and alignments, and
            // nothing here checks that their lengths match.
            MultipleTextPrintItemParam textsParam = new MultipleTextPrintItemParam(textList);
            MultipleDigitPrintItemParam widthsParam = new MultipleDigitPrintItemParam(widthList);
            MultipleDigitPrintItemParam alignsParam = new MultipleDigitPrintItemParam(alignList);
            printer.printColumnsText(textsParam, widthsParam, alignsParam, cb);
        }catch(RemoteException e){
        }
    }

    public void printBitmap(Bitmap bm, InnerResultCallback cb){
        try{
            printer.printBitmap(new BitmapPrintItemParam(bm), cb);
        }catch(RemoteException e){
        }
    }

    public boolean isReceiptMode(){
        try{
            // Mode 0 means receipt mode. On failure this returns true and isLabelMode returns
            // false, so both queries agree on falling back to receipt mode.
            return printer.getPrinterMode() == 0;
        }catch(RemoteException e){
        }
        return true;
    }

    public boolean isLabelMode(){
        try{
            // Mode 1 means label mode, and any other value, including the failure case, reads as
            // not label mode.
            return printer.getPrinterMode() == 1;
        }catch(RemoteException e){
        }
        return false;
    }

    public int updatePrinterState(){
        try{
            // The service's state value is returned as is, and -1 is returned only when the remote
            // call throws.
            return printer.updatePrinterState();
        }catch(RemoteException e){
        }
        return -1;
    }

    public void labelLocate(){
        try{
            printer.labelLocate();
        }catch(RemoteException e){
        }
    }

    public void labelOutput(){
        try{
            printer.labelOutput();
        }catch(RemoteException e){
        }
    }

    public PrinterStatus getPrinterStatus() {
        try {
            return printer.getPrinterStatus();
        } catch(RemoteException e) {
            // Instead of throwing, a failed call returns a new status with a fixed code and
            // message, so this method never returns null from its own failure path.
            return new PrinterStatus(4113, "PRINTER UNKNOWN EXCEPTION");
        }
    }

    public boolean isPrinterBusy() {
        try {
            return printer.isPrinterBusy();
        } catch(RemoteException e) {
            // A failed query reports the printer as not busy.
            return false;
        }
    }
}
