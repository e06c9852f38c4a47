package com.cylalix.smartpos.typrintermanager;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The paper of the stand-in printers: a 384-dot wide roll that printed rows are added to, black
 * dots where the picture is dark, and an amount of paper left in dot rows.
 */
public class PaperRoll {

    public static final int WIDTH = 384;

    private final List<int[]> rows = new ArrayList<>();
    private int paperLeft;

    public PaperRoll(int paperRows) {
        this.paperLeft = paperRows;
    }

    public boolean isOut() {
        return paperLeft <= 0;
    }

    public void load(int paperRows) {
        paperLeft = paperRows;
    }

    /** Prints a picture at a left offset, thresholding each pixel; false when the paper runs out. */
    public boolean print(Bitmap bitmap, int left) {
        int w = Math.min(bitmap.getWidth(), WIDTH - left);
        int h = bitmap.getHeight();
        int[] pixels = new int[bitmap.getWidth() * h];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), h);
        for (int y = 0; y < h; y++) {
            if (!feed(1)) {
                return false;
            }
            int[] row = rows.get(rows.size() - 1);
            for (int x = 0; x < w; x++) {
                int c = pixels[y * bitmap.getWidth() + x];
                int grey = (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
                row[left + x] = Color.alpha(c) > 127 && grey < 128 ? Color.BLACK : Color.WHITE;
            }
        }
        return true;
    }

    /** Prints rows of packed dots, 48 bytes a row, leftmost dot in the high bit. */
    public boolean printDots(byte[] data, int left) {
        for (int y = 0; y < data.length / 48; y++) {
            if (!feed(1)) {
                return false;
            }
            int[] row = rows.get(rows.size() - 1);
            for (int x = 0; x + left < WIDTH; x++) {
                boolean black = (data[y * 48 + x / 8] & (0x80 >> (x % 8))) != 0;
                row[left + x] = black ? Color.BLACK : Color.WHITE;
            }
        }
        return true;
    }

    /** Advances blank rows; false when the paper runs out. */
    public boolean feed(int dotRows) {
        for (int i = 0; i < dotRows; i++) {
            if (paperLeft <= 0) {
                return false;
            }
            paperLeft--;
            int[] row = new int[WIDTH];
            java.util.Arrays.fill(row, Color.WHITE);
            rows.add(row);
        }
        return true;
    }

    public int height() {
        return rows.size();
    }

    /** Black dots printed so far. */
    public int blackDots() {
        int n = 0;
        for (int[] row : rows) {
            for (int c : row) {
                if (c == Color.BLACK) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Everything printed, as a picture. */
    public Bitmap toBitmap() {
        Bitmap out = Bitmap.createBitmap(WIDTH, Math.max(1, rows.size()), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < rows.size(); y++) {
            out.setPixels(rows.get(y), 0, WIDTH, 0, y, WIDTH, 1);
        }
        return out;
    }
}
