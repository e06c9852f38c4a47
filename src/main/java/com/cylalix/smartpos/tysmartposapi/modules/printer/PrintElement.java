/*
 * Holds one printable item for the printer module: either text with size, alignment and style
 * flags, or a bitmap with an alignment. Constructors chain toward a full text constructor or a
 * bitmap constructor, and each fills defaults from PrinterConstant. All fields stay mutable
 * through setters, so an element can be adjusted after construction.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer;

import android.graphics.Bitmap;

/**
 * 打印元素（可以是文本，也可以是图片）
 * 文本包括文本内容，文本字体大小，文本的对齐方式
 * 图片包括图片对象，以及图片的对齐方式
 */
public class PrintElement {

    private String text;        // 文本内容
    private Bitmap bitmap;      // 图片
    /**
     * Defaults to FONT_SIZE_MIDDLE (3) for the no-argument and bitmap constructors; text
     * constructors set it explicitly.
     */
    private int textSize = PrinterConstant.FontSize.FONT_SIZE_MIDDLE;; // 大小

    /**
     * Defaults to left, but the one-argument bitmap constructor chooses center.
     */
    private int align = PrinterConstant.Align.ALIGN_LEFT; // 对齐方式
    private boolean isBold; //加粗字体
    private boolean isItalic; //斜体
    private boolean isUnderline; //下划线
    private boolean isStrikeout; //删除线

    /**
     * Leaves text and bitmap null, size middle, alignment left, and every style flag false.
     */
    public PrintElement() {

    }

    public PrintElement(Bitmap bitmap, int align) {
        this.bitmap = bitmap;
        this.align = align;
    }

    /**
     * Chains as left, then middle size, then not bold, so new PrintElement("A") equals ("A",
     * ALIGN_LEFT, 3, false).
     */
    public PrintElement(String text) {
        this(text, PrinterConstant.Align.ALIGN_LEFT);
    }

    public PrintElement(String text, int align) {
        this(text, align, PrinterConstant.FontSize.FONT_SIZE_MIDDLE);
    }

    public PrintElement(String text, int align, int textSize) {
        this(text, align, textSize, false);
    }

    /**
     * Italic, underline and strikeout stay false here; only their setters change them.
     */
    public PrintElement(String text, int align, int textSize, boolean isBold) {
        this.text = text;
        this.textSize = textSize;
        this.align = align;
        this.isBold = isBold;
    }

    /**
     * Images default to centered, while text defaults to left.
     */
    public PrintElement(Bitmap bitmap) {
        this(bitmap, PrinterConstant.Align.ALIGN_CENTER);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
    }

    public boolean isStrikeout() {
        return isStrikeout;
    }

    public void setStrikeout(boolean strikeout) {
        isStrikeout = strikeout;
    }

    @Override
    public String toString() {
        // Prints the bitmap by its string form, not its pixel data.
        return "PrintElement{" +
                "text='" + text + '\'' +
                ", bitmap=" + bitmap +
                ", textSize=" + textSize +
                ", align=" + align +
                ", isBold=" + isBold +
                ", isItalic=" + isItalic +
                ", isUnderline=" + isUnderline +
                ", isStrikeout=" + isStrikeout +
                '}';
    }
}
