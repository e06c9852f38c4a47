package com.newland.sdk.module.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Renders text into the 16-dot-high dot matrix that the PIN pad's screen shows: 8 dots across for
 * a Latin character and 16 for a wide (CJK) one, row by row, each row packed into bytes with the
 * leftmost dot in the high bit.
 */
public class FontUtils {
    public byte[] getDot_16x16(Context context, String text) {
        int width = 0;
        for (char c : text.toCharArray()) {
            width += c < 0x80 ? 8 : 16;
        }
        if (width == 0) {
            return new byte[0];
        }
        Bitmap bitmap = Bitmap.createBitmap(width, 16, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(16);
        paint.setAntiAlias(false);
        int x = 0;
        for (char c : text.toCharArray()) {
            canvas.drawText(String.valueOf(c), x, 14, paint);
            x += c < 0x80 ? 8 : 16;
        }
        int rowBytes = width / 8;
        byte[] dots = new byte[rowBytes * 16];
        for (int y = 0; y < 16; y++) {
            for (int i = 0; i < width; i++) {
                int p = bitmap.getPixel(i, y);
                if (Color.alpha(p) > 127 && (Color.red(p) + Color.green(p) + Color.blue(p)) / 3 < 128) {
                    dots[y * rowBytes + i / 8] |= (byte) (0x80 >> (i % 8));
                }
            }
        }
        return dots;
    }
}
