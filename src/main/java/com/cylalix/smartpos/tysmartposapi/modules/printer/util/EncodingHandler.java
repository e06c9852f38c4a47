package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws barcodes for printing. The type is a PrinterConstant.QrCodeType value, except the codes
 * the print scripts and templates use: 8 is a CODE 128 barcode, 2 and 9 are QR codes.
 */
public class EncodingHandler {

    public static Bitmap createQRCode(int type, String content, int width, int height) throws WriterException {
        BarcodeFormat format;
        if (type == 8) {
            format = BarcodeFormat.CODE_128;
        } else if (type == 2 || type == 9) {
            format = BarcodeFormat.QR_CODE;
        } else if (type >= 0 && type < BarcodeFormat.values().length) {
            format = BarcodeFormat.values()[type];
        } else {
            throw new WriterException("unknown barcode type " + type);
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (IllegalArgumentException e) {
            throw new WriterException(e.getMessage());
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
