/*
 * Plain mutable holder for one piece of printable text and its styling: the text itself, bold,
 * italic, underline and reverse flags, alignment, font size, column width and column spacing.
 * Fields are public and can also be reached through paired setters and getters. Nothing is
 * validated, so any value set is returned unchanged.
 */
package com.jaltedex.smartpos.printer;

public class TextInfo {
    public String text;
    public boolean isBold;
    public boolean isItalic;
    /**
     * Both constructors keep these defaults, so a caller who sets only the text still gets align 1
     * and fontSize 24.
     */
    public int align = 1;
    public int fontSize = 24;
    public boolean isWithUnderline;
    public boolean isReverseText;

    // Spacing between columns.
    public int columnSpacing = -1;
    // Column width setting.
    public int width = -1;

    public void setWithUnderline(boolean withUnderline) {
        isWithUnderline = withUnderline;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setReverseText(boolean mIsReverseText) {
        this.isReverseText = mIsReverseText;
    }

    public void setItalic(boolean isItalic) {
        this.isItalic = isItalic;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setColumnSpacing(int columnSpacing) {
        this.columnSpacing = columnSpacing;
    }

    public void setBold(boolean isBold) {
        this.isBold = isBold;
    }

    public void setAlign(int textAlign) {
        this.align = textAlign;
    }

    public boolean isWithUnderline() {
        return isWithUnderline;
    }

    public boolean isReverseText() {
        return isReverseText;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public boolean isBold() {
        return isBold;
    }

    public int getWidth() {
        return width;
    }

    public String getText() {
        return text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getColumnSpacing() {
        return columnSpacing;
    }

    public int getAlign() {
        return align;
    }

    /**
     * Only the text is set and every style field keeps its declared default; text may be null
     * here.
     */
    public TextInfo(String text) {
        this.text = text;
    }

    public TextInfo() {}
}
