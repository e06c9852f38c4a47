/*
 * Stand-in for the terminal's native barcode and QR code generator (libgencode). It draws the
 * code with ZXing and writes it as a PNG file, one pixel a module for QR codes.
 */
package com.dorvovan.libgencode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class GenCode {

    /**
     * Format codes in the order of BarcodeFormatEnum's values.
     */
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF};

    private static final ErrorCorrectionLevel[] LEVELS = {
            ErrorCorrectionLevel.L, ErrorCorrectionLevel.M, ErrorCorrectionLevel.Q, ErrorCorrectionLevel.H};

    private GenCode() {
    }

    /**
     * Writes a barcode height dots tall and about width dots wide (never narrower than one dot a
     * module), with margin modules of quiet zone on each side. Returns the encoded text, or null
     * when the text does not fit the format or the file cannot be written.
     */
    public static String genBarcode(String text, int height, int width, int margin, int format, String filePath) {
        if (format < 0 || format >= FORMATS.length) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, margin);
            BitMatrix matrix = new MultiFormatWriter().encode(text, FORMATS[format], Math.max(width, 0), 1, hints);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), height, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int color = matrix.get(x, 0) ? Color.BLACK : Color.WHITE;
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, color);
                }
            }
            return write(bitmap, filePath) ? text : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes a QR code of the version (1 to 40) and error correction level (0 L, 1 M, 2 Q, 3 H)
     * with margin modules of quiet zone. Returns 0, or -1 on failure.
     */
    public static int genQrcode(String text, int version, int level, int margin, String filePath) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, margin);
            hints.put(EncodeHintType.ERROR_CORRECTION, LEVELS[level >= 0 && level < LEVELS.length ? level : 1]);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix matrix;
            try {
                hints.put(EncodeHintType.QR_VERSION, version);
                matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
            } catch (Exception tooLong) {
                // the text does not fit the asked version: the smallest that fits is taken
                hints.remove(EncodeHintType.QR_VERSION);
                matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
            }
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return write(bitmap, filePath) ? 0 : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    private static boolean write(Bitmap bitmap, String filePath) throws IOException {
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
