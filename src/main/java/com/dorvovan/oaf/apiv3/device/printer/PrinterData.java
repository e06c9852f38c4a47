package com.dorvovan.oaf.apiv3.device.printer;

import android.graphics.Bitmap;

/**
 * One queued print line: text (type 0, optionally with right-hand text) or an image (type 1),
 * with its layout options and the driver print type byte.
 */
public class PrinterData implements Cloneable {
    private int type;
    private String text;
    private String rightText;
    private Bitmap bitmap;
    private int fontSize;
    private FontEntity dotMatrixFont;
    /**
     * 0 left, 1 right, 2 center.
     */
    private int alignType;
    private int letterSpacing;
    private int marginLeft;
    private boolean invert;
    private boolean underline;
    private boolean isBoldFont;
    private boolean zoomX;
    private boolean zoomY;
    private byte ddiPrtType;

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public FontEntity getDotMatrixFont() {
        return dotMatrixFont;
    }

    public void setDotMatrixFont(FontEntity dotMatrixFont) {
        this.dotMatrixFont = dotMatrixFont;
    }

    public int getAlignType() {
        return alignType;
    }

    public void setAlignType(int alignType) {
        this.alignType = alignType;
    }

    public int getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public boolean isInvert() {
        return invert;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean getIsBoldFont() {
        return isBoldFont;
    }

    public void setIsBoldFont(boolean isBoldFont) {
        this.isBoldFont = isBoldFont;
    }

    public boolean isZoomX() {
        return zoomX;
    }

    public void setZoomX(boolean zoomX) {
        this.zoomX = zoomX;
    }

    public boolean isZoomY() {
        return zoomY;
    }

    public void setZoomY(boolean zoomY) {
        this.zoomY = zoomY;
    }

    public byte getDdiPrtType() {
        return ddiPrtType;
    }

    public void setDdiPrtType(byte ddiPrtType) {
        this.ddiPrtType = ddiPrtType;
    }
}
