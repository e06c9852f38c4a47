package com.dorvovan.oaf.apiv3.device.printer;

/**
 * A dot-matrix font pair: font for wide (non-ASCII) characters, ascFont for ASCII, with optional
 * double width and height.
 */
public class FontEntity {
    private DotMatrixFontEnum font;
    private DotMatrixFontEnum ascFont;
    private boolean zoomX;
    private boolean zoomY;
    private boolean bold;

    public FontEntity(DotMatrixFontEnum font, DotMatrixFontEnum ascFont) {
        this(font, ascFont, false, false);
    }

    public FontEntity(DotMatrixFontEnum font, DotMatrixFontEnum ascFont, boolean zoomX, boolean zoomY) {
        this.font = font;
        this.ascFont = ascFont;
        this.zoomX = zoomX;
        this.zoomY = zoomY;
    }

    public DotMatrixFontEnum getFont() {
        return font;
    }

    public DotMatrixFontEnum getAscFont() {
        return ascFont;
    }

    public void setAscFont(DotMatrixFontEnum ascFont) {
        this.ascFont = ascFont;
    }

    public boolean isZoomX() {
        return zoomX;
    }

    public boolean isZoomY() {
        return zoomY;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setFont(DotMatrixFontEnum font) {
        this.font = font;
    }

    public void setZoomX(boolean zoomX) {
        this.zoomX = zoomX;
    }

    public void setZoomY(boolean zoomY) {
        this.zoomY = zoomY;
    }
}
