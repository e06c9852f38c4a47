/*
 * Fluent front end that forwards formatting settings and content writes to one ReceiptObject and
 * hands that object out from build. The formatting setters only pass values on. The two writeToBuf
 * methods and setFeedPaperMm set lastResult, which build then checks. clearBuilder starts a new
 * object and forgets the result.
 */
package com.cylalix.smartpos.printerreceipt;

import android.graphics.Bitmap;

public class ReceiptBuilder {
    private ReceiptObject receipt;
    /**
     * Outcome of the latest content write only, and null until something is written, so an earlier
     * failure is overwritten by a later success.
     */
    private ReceiptResult lastResult;

    public ReceiptBuilder() {
        receipt = new ReceiptObject();
        lastResult = null;
    }

    /**
     * Throws with code 2 and the ERROR_CONTENT_EMPTY texts when nothing was written, or with the
     * failing result's ordinal when the last write failed. Otherwise it returns the instance the
     * builder keeps writing to.
     */
    public ReceiptObject build() throws ReceiptException {
        if (lastResult == null) {
            throw new ReceiptException(2,
                    ReceiptResult.ERROR_CONTENT_EMPTY.getMessage(), ReceiptResult.ERROR_CONTENT_EMPTY.getCause());
        } else if (lastResult != ReceiptResult.RECEIPT_OK) {
            throw new ReceiptException(lastResult.ordinal(), lastResult.getMessage(), lastResult.getCause());
        }
        return receipt;
    }

    /**
     * Calculate bytes length of text
     * @param text to measure
     */
    public int calculateTextLength (String text){
        return receipt.getByteLength(text);
    }

    public ReceiptBuilder clearBuilder() {
        receipt = new ReceiptObject();
        lastResult = null;
        return this;
    }


    public int getCurrentLineMaxCap () {
        return receipt.getScaledWidth();
    }


    public ReceiptBuilder setBoldStyle(boolean bold) {
        receipt.setBold(bold);
        return this;
    }

    public ReceiptBuilder setFeedPaperMm(int mm) {
        receipt.addBlankLine(mm);
        // A feed is a line of the receipt too, so a receipt of only a feed can be built.
        lastResult = ReceiptResult.RECEIPT_OK;
        return this;
    }

    public ReceiptBuilder setLineSpace(int space) {
        receipt.setPosition(space);
        return this;
    }

    public ReceiptBuilder setFontLibrary(String font, String boldFont, String charset, int index) {
        // An empty font, an empty charset or a non-positive index leaves the font library
        // unchanged without any error; boldFont is not checked.
        if(font.isEmpty() || charset.isEmpty() || index <= 0){
            return this;
        }
        receipt.setContentAttr(font, boldFont, charset, index);
        return this;
    }

    public ReceiptBuilder setGrayscale(EGrayscale grayscale){
        receipt.setGrayscale(grayscale);
        return this;
    }
    
    public ReceiptBuilder setHorizontalAlign(EAlign align) {
        receipt.setAlign(align);
        return this;
    }

    public ReceiptBuilder setTextSize(EFontSize size) {
        receipt.setFontSize(size);
        return this;
    }

    public ReceiptBuilder writeToBuf(String text) {
        lastResult = receipt.addText(text);
        return this;
    }

    public ReceiptBuilder writeToBuf(int column, Bitmap bitmap) {
        lastResult = receipt.addBitmap(column, bitmap);
        return this;
    }

}
