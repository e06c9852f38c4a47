package com.dorvovan.external.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Turns a bitmap into the raster data of the ESC/POS GS v 0 command.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap toGrayscale(Bitmap src) {
        Bitmap gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        canvas.drawColor(0xFFFFFFFF);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(src, 0, 0, paint);
        return gray;
    }

    public static Bitmap resizeImage(Bitmap src, int width, int height) {
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * One byte a pixel, row by row: 1 for a dark pixel (luminance below 128), else 0.
     */
    public static byte[] bitmapToBWPix(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] out = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int lum = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
            out[i] = (byte) (lum < 128 ? 1 : 0);
        }
        return out;
    }

    /**
     * Packs eight pixels a byte, leftmost in the high bit.
     */
    public static byte[] pixToEscRastBitImageCmd(byte[] pix) {
        byte[] out = new byte[pix.length / 8];
        for (int i = 0; i < out.length; i++) {
            int b = 0;
            for (int k = 0; k < 8; k++) {
                b = (b << 1) | (pix[i * 8 + k] & 1);
            }
            out[i] = (byte) b;
        }
        return out;
    }
}
