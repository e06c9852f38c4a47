/*
 * Wraps a native barcode symbol from the Zint bindings as a Java builder. The constructor creates
 * one native symbol and keeps its handle in _pSymbol, every setter and action passes that handle
 * to Zint, and finalize deletes it. Setters only store options on the symbol; encode,
 * encodeBuffer, getBitmap and write return Zint's integer status, which is turned into a
 * ZintException or IOException carrying the symbol's error text. Colours are passed to Zint as
 * six-digit hex strings built by CorlorToString.
 */
package com.android.bluetooth.printer.qrcode.jni;

import android.graphics.Bitmap;

import com.android.bluetooth.printer.qrcode.api.AbstractZintBuilder;
import com.android.bluetooth.printer.qrcode.api.ZintException;

import java.io.File;
import java.io.IOException;

/**
 * ZintBuilder is a Java API to generate barcodes in a Java application. It is
 * an implementation of the interface defined by AbstractZintBuilder.
 */
public class ZintBuilder extends AbstractZintBuilder {

    /**
     * Status codes returned by Zint; write uses them to choose between ZintException and
     * IOException.
     */
    private static final int ERROR_TOO_LONG = 5;
    /**
     * Treated as non-fatal by encode, encodeBuffer and getBitmap, which return normally on it, but
     * write throws ZintException for it.
     */
    private static final int WARN_INVALID_OPTION = 2;
    private static final int ERROR_INVALID_DATA = 6;
    private static final int ERROR_INVALID_CHECK = 7;
    private static final int ERROR_INVALID_OPTION = 8;
    private static final int ERROR_ENCODING_PROBLEM = 9;
    /**
     * Not among write's switch cases, so a print that returns 10 falls to the default branch and
     * surfaces as IOException.
     */
    private static final int ERROR_FILE_ACCESS = 10;
    private static final int ERROR_MEMORY = 11;

    /**
     * Native symbol handle; 0 means no symbol, and every method hands this value to Zint
     * unchanged.
     */
    private int _pSymbol = 0;

    private static final String CLASS_NAME = "com.android.bluetooth.printer.qrcode.jni.ZintBuilder";

    /**
     * Create a ZintBuilder instance.
     *
     * @throws OutOfMemoryError
     */
    public ZintBuilder() {
        _pSymbol = Zint.create();
        // Zint.create returning 0 is taken as failure to allocate the native symbol, so no
        // instance is built without a handle.
        if (_pSymbol == 0) {
            throw new OutOfMemoryError();
        }
    }

    @Override
    public void setSymbology(int symbology) {
        Zint.setSymbology(_pSymbol, symbology);
    }

    @Override
    public void setHeight(int height) {
        Zint.setHeight(_pSymbol, height);
    }

    @Override
    public void setWhitespace_width(int whitespace_width) {
        Zint.setWhitespace_width(_pSymbol, whitespace_width);
    }

    @Override
    public void setBorder_width(int border_width) {
        Zint.setBorder_width(_pSymbol, border_width);
    }

    @Override
    public void setOutput_options(int output_options) {
        Zint.setOutput_options(_pSymbol, output_options);
    }

    @Override
    public void setFgcolour(int fgcolour) {
        // For example 0xFF336699 becomes "336699", so any alpha given here never reaches Zint.
        String colourStr = CorlorToString(fgcolour);
        Zint.setFgcolour(_pSymbol, colourStr);
    }

    @Override
    public void setBgcolour(int bgcolour) {
        String colourStr = CorlorToString(bgcolour);
        Zint.setBgcolour(_pSymbol, colourStr);
    }

    @Override
    public void setScale(float scale) {
        Zint.setScale(_pSymbol, scale);
    }

    @Override
    public void setOption_1(int option_1) {
        Zint.setOption_1(_pSymbol, option_1);
    }

    @Override
    public void setOption_2(int option_2) {
        Zint.setOption_2(_pSymbol, option_2);
    }

    @Override
    public void setOption_3(int option_3) {
        Zint.setOption_3(_pSymbol, option_3);
    }

    @Override
    public void setShow_hrt(int show_hrt) {
        Zint.setShow_hrt(_pSymbol, show_hrt);
    }

    @Override
    public void setInput_mode(int input_mode) {
        Zint.setInput_mode(_pSymbol, input_mode);
    }

    @Override
    public void setText(String text) {
        Zint.setText(_pSymbol, text);
    }

    @Override
    public void setPrimary(String primary) {
        Zint.setPrimary(_pSymbol, primary);
    }

    @Override
    public void reset() {
        // Delegates to Zint.clear on the same handle; the symbol itself stays allocated and
        // usable.
        Zint.clear(_pSymbol);
    }

    @Override
    public void encode(String data) throws ZintException {
        int error = Zint.encode(_pSymbol, data);
        // Status 0 or 2 returns normally; for example status 5 reads the symbol's error text and
        // throws ZintException(5, text).
        if (error != 0 && error != WARN_INVALID_OPTION) {
            String errMsg = Zint.getErrtxt(_pSymbol);
            throw new ZintException(error, errMsg);
        }
        if(error == WARN_INVALID_OPTION){
            String warnMsg = Zint.getErrtxt(_pSymbol);
        }
    }

    @Override
    public void encodeBuffer(String data) throws ZintException{
        int error = Zint.encodeBuffer(_pSymbol, data);
        if (error != 0 && error != WARN_INVALID_OPTION) {
            String errMsg = Zint.getErrtxt(_pSymbol);
            throw new ZintException(error, errMsg);
        }
        if(error == WARN_INVALID_OPTION){
            String warnMsg = Zint.getErrtxt(_pSymbol);
        }
    }

    @Override
    public int getBitmapWidth() {
        return Zint.getBitmapWidth(_pSymbol);
    }

    @Override
    public int getBitmapHeight() {
        return Zint.getBitmapHeight(_pSymbol);
    }

    @Override
    public void getBitmap(Bitmap bitmap) throws ZintException {
        int error = Zint.getBitmap(_pSymbol, bitmap);
        if (error != 0 && error != WARN_INVALID_OPTION) {
            String errMsg = Zint.getErrtxt(_pSymbol);
            throw new ZintException(error, errMsg);
        }
        if(error == WARN_INVALID_OPTION){
            String warnMsg = Zint.getErrtxt(_pSymbol);
        }
    }

    @Override
    public void write(File file, int fileType) throws ZintException, IOException {
        // The absolute path is stored on the symbol as its output file before printing, so print
        // writes to that location.
        String fn = file.getAbsolutePath();
        Zint.setOutfile(_pSymbol, fn);

        int error = Zint.print(_pSymbol, fileType);
        // Any nonzero status throws here, including the warning code that encode treats as
        // success.
        if (error != 0) {
            String errMsg = Zint.getErrtxt(_pSymbol);
            switch (error) {
                case WARN_INVALID_OPTION:
                case ERROR_MEMORY:
                case ERROR_INVALID_OPTION:
                case ERROR_ENCODING_PROBLEM:
                case ERROR_INVALID_CHECK:
                case ERROR_INVALID_DATA:
                case ERROR_TOO_LONG:
                    throw new ZintException(error, errMsg);
                default:
                    // Codes not listed above, such as 10 or any unknown value, are reported as
                    // IOException with Zint's error text.
                    throw new IOException(errMsg);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the native symbol when the object is garbage-collected; the handle is not
        // cleared afterwards.
        Zint.delete(_pSymbol);
        super.finalize();
    }

    /**
     * Converts a colour int to the six hex digits RRGGBB; the alpha byte is dropped.
     *
     * @param fgcolour colour value
     * @return hex colour string
     */
    private static String CorlorToString(int fgcolour) {
        // Masking keeps the low 24 bits and %06x zero-pads in lower case: 0x800000FF gives
        // "0000ff", 0xFFFF0000 gives "ff0000".
        return String.format("%06x", fgcolour & 0xFFFFFF);
    }

}
