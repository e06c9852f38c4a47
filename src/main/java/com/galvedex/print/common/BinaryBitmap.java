package com.galvedex.print.common;

import com.google.zxing.common.BitMatrix;

/**
 * The black-and-white pixels of an image, x across and y down (over ZXing's bit matrix).
 */
public final class BinaryBitmap {

    private final BitMatrix matrix;

    public BinaryBitmap(BitMatrix matrix) {
        this.matrix = matrix;
    }

    /** True when the pixel is black. */
    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }

    public int getWidth() {
        return matrix.getWidth();
    }

    public int getHeight() {
        return matrix.getHeight();
    }

    public BitMatrix getBitMatrix() {
        return matrix;
    }
}
