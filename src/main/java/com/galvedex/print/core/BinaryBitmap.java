package com.galvedex.print.core;

/**
 * A black-and-white image to decode, over ZXing's binary bitmap.
 */
public final class BinaryBitmap {

    final com.google.zxing.BinaryBitmap bitmap;

    public BinaryBitmap(com.google.zxing.BinaryBitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public BinaryBitmap crop(int left, int top, int width, int height) {
        return new BinaryBitmap(bitmap.crop(left, top, width, height));
    }
}
