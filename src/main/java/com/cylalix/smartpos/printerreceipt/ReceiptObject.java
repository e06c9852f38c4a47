/*
 * Collects receipt content as a list of line objects (text, bitmap or blank) while keeping a
 * running byte total capped at 512 × 1024 bytes. While building, a shared ContentAttr holds the
 * font, alignment, bold, grayscale and feed settings that addText copies into each new text line.
 * Reading works on one line at a time: selectLine picks currentLine and clears contentAttr, and
 * from then on the line getters, getScaledWidth and getByteLength read the chosen line's
 * attributes. A parcelled copy carries only the lines, so after unparcelling selectLine must be
 * called before any getter that reads currentLine.
 */
package com.cylalix.smartpos.printerreceipt;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReceiptObject implements Parcelable {

    private final List<LineObject> lines;

    /**
     * Sum of the encoded text lengths and converted bitmap sizes accepted so far; blank lines add
     * nothing.
     */
    private int totalSize;

    private LineObject currentLine;

    /**
     * Non-null while building; selectLine and the parcel constructor set it to null.
     */
    private ContentAttr contentAttr;

    public ReceiptObject() {
        contentAttr = new ContentAttr();
        lines = new ArrayList<>(0);
        totalSize = 0;
    }

    /**
     * Restores only the lines, and Arrays.asList makes the list fixed in size.
     */
    private ReceiptObject(Parcel source) {
        totalSize = 0;
        contentAttr = null;
        lines = Arrays.asList(source.createTypedArray(LineObject.CREATOR));
    }

    public static final Creator<ReceiptObject> CREATOR = new Creator<ReceiptObject>() {

        @Override
        public ReceiptObject createFromParcel(Parcel source) {
            return new ReceiptObject(source);
        }

        @Override
        public ReceiptObject[] newArray(int size) {
            return new ReceiptObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(lines);
    }

    int getScaledWidth() {
        if (contentAttr != null) {
            // Integer division, e.g. font index 2 with a font width of 24 gives 384 * 2 / 24 = 32;
            // 384 is the same limit addBitmap checks picture edges against.
            return 384 * contentAttr.getFontIndex() / contentAttr.getFontSize().getWidth();
        }
        return 384 * currentLine.getAttr().getFontIndex()
                / currentLine.getAttr().getFontSize().getWidth();
    }

    ReceiptResult addText(String text) {

        if (text.isEmpty()) {
            return ReceiptResult.ERROR_CONTENT_EMPTY;
        }
        final var lineObject = new LineObject();
        // The new line takes a snapshot of the current attributes, so later setter calls affect
        // only text added after them.
        lineObject.setFontLibrary(contentAttr.getFontPath(), contentAttr.getBoldFontPath(),
                contentAttr.getCharset(), contentAttr.getFontIndex());
        lineObject.setFontSize(contentAttr.getFontSize());
        lineObject.setAlign(contentAttr.getAlign());
        lineObject.setBold(contentAttr.isBold());
        lineObject.setFeedPaperMm(contentAttr.getFeedPaperMm());
        lineObject.setGrayscale(contentAttr.getGrayscale());
        // Length is counted in bytes of the configured charset, so a multi-byte character counts
        // more than once.
        final var len = getByteLength(text);
        // Example: with 524,200 bytes stored, 100 more gives 524,300 > 524,288, so the line is
        // cleared, not added, and the total stays unchanged.
        if (totalSize + len > 512 * 1024) {
            lineObject.clear();
            return ReceiptResult.ERROR_CONTENT_SIZE;
        }
        lineObject.setText(text);
        lines.add(lineObject);
        totalSize += len;

        return ReceiptResult.RECEIPT_OK;
    }

    int getByteLength(String str) {
        if (str.isEmpty()) {
            return 0;
        }
        try {
            if (contentAttr != null) {

                return str.getBytes(contentAttr.getCharset()).length;
            }
            return str.getBytes(currentLine.getAttr().getCharset()).length;
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name is logged and 0 is returned, so that text adds nothing
            // to the running total.
            ReceiptLogger.logError(e.getMessage(), e.getCause());
        }
        return 0;
    }

    ReceiptResult addBitmap(int offset, Bitmap bm) {

        // The picture's right edge must stay within 384; e.g. offset 100 with width 300 reaches
        // 400 and is rejected before any conversion.
        if (offset + bm.getWidth() > 384) {
            return ReceiptResult.ERROR_PIC_WIDTH_POS;
        }
        final LineObject lo = new LineObject();
        final var conv = lo.convertBitmap(bm);
        if (conv != ReceiptResult.RECEIPT_OK) {
            lo.clear();
            return conv;
        }
        final var size = lo.getBitmapData().length;
        lo.setMarginLeft(offset);
        lo.setMarginTop(bm.getWidth());
        lo.setLineSpace(bm.getHeight());
        lo.setGrayscale(contentAttr.getGrayscale());
        lines.add(lo);
        if (totalSize + size > 512 * 1024) {
            lo.clear();
            return ReceiptResult.ERROR_CONTENT_SIZE;
        }
        totalSize += size;
        return ReceiptResult.RECEIPT_OK;
    }

    void selectLine(int line) {

        // Out-of-range indexes are ignored, leaving both the current line and contentAttr as they
        // were.
        if (line >= 0 && line < lines.size()) {
            // The add and set methods dereference contentAttr, so they belong before any
            // selectLine call.
            this.contentAttr = null;
            this.currentLine = lines.get(line);
        }
    }

    void addBlankLine(int height) {
        final var lo = new LineObject();
        // The height is kept as the line's data offset, which getLinePosition reports; it is not
        // counted in totalSize.
        lo.setDataOffset(height);
        lines.add(lo);
    }

    void setFontSize(EFontSize size) {
        contentAttr.setFontSize(size);
    }

    void setAlign(EAlign align) {
        contentAttr.setAlign(align);
    }

    void setBold(boolean bold) {
        contentAttr.setBold(bold);
    }

    void setGrayscale(EGrayscale gray) {
        contentAttr.setGrayscale(gray);
    }

    void setContentAttr(String fontPath, String boldFontPath, String charset, int fontIndex) {
        // The whole call is ignored unless font path and charset are non-empty and the font index
        // is positive; the bold font path is not checked.
        if (!fontPath.isEmpty() && !charset.isEmpty() && fontIndex > 0) {
            contentAttr.setFontLibrary(fontPath, boldFontPath, charset, fontIndex);
        }
    }

    void setPosition(int position) {
        contentAttr.setFeedPaperMm(position);
    }

    int getLinePosition() {
        return currentLine.getDataOffset();
    }

    List<String> getTextLines() {
        return currentLine.getLines();
    }

    byte[] getBitmapData() {
        return currentLine.getBitmapData();
    }

    ///////////////////////////////////////////////////////
    //// getters
    ///////////////////////////////////////////////////////
    String getFontFamily() {
        // These getters read the line chosen by selectLine; each throws NullPointerException if no
        // line has been selected.
        return currentLine.getAttr().getFontPath();
    }

    String getContent() {
        return currentLine.getAttr().getBoldFontPath();
    }

    String getCharset() {
        return currentLine.getAttr().getCharset();
    }

    EFontSize getFontSize() {
        return currentLine.getAttr().getFontSize();
    }

    EAlign getAlign() {
        return currentLine.getAttr().getAlign();
    }

    boolean isBold() {
        return currentLine.getAttr().isBold();
    }

    int getSpacing() {
        return currentLine.getAttr().getMarginLeft();
    }

    int getOffset() {
        return currentLine.getAttr().getFeedPaperMm();
    }

    int getIndent() {
        return currentLine.getAttr().getMarginTop();
    }

    int getLineWidth() {
        return currentLine.getAttr().getFontSizeValue();
    }

    EGrayscale getGrayscale() {
        return currentLine.getAttr().getGrayscale();
    }

    int getLineCount() {
        return this.lines.size();
    }
}
