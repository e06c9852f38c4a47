package com.android.bluetooth.printer.qrcode.api;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

/**
 * A barcode builder: set the symbology and its options, encode the data, then draw it into a
 * bitmap (encodeBuffer, getBitmapWidth/Height, getBitmap) or write it to a file.
 */
public abstract class AbstractZintBuilder {

    public abstract void setSymbology(int symbology);

    public abstract void setHeight(int height);

    public abstract void setWhitespace_width(int whitespace_width);

    public abstract void setBorder_width(int border_width);

    public abstract void setOutput_options(int output_options);

    public abstract void setFgcolour(int fgcolour);

    public abstract void setBgcolour(int bgcolour);

    public abstract void setScale(float scale);

    public abstract void setOption_1(int option_1);

    public abstract void setOption_2(int option_2);

    public abstract void setOption_3(int option_3);

    public abstract void setShow_hrt(int show_hrt);

    public abstract void setInput_mode(int input_mode);

    public abstract void setText(String text);

    public abstract void setPrimary(String primary);

    public abstract void reset();

    public abstract void encode(String data) throws ZintException;

    public abstract void encodeBuffer(String data) throws ZintException;

    public abstract int getBitmapWidth();

    public abstract int getBitmapHeight();

    public abstract void getBitmap(Bitmap bitmap) throws ZintException;

    public abstract void write(File file, int fileType) throws ZintException, IOException;
}
