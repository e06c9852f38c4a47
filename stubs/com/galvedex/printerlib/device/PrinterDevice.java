/*
 * Stand-in for the built-in thermal printer on one of its links (USB, SPI, serial, Bluetooth); the
 * device is not here. It reads the ESC/POS bytes written to it and keeps what it prints: each
 * GS v 0 raster as a bitmap of the head's width (shifted by the GS L left margin), other bytes as
 * text lines. A GS r 1 query is answered with 0x30 when it has paper, 0x31 when it has none; with no
 * paper nothing is printed.
 */
package com.galvedex.printerlib.device;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class PrinterDevice {

    private final int dots;
    private final ByteArrayOutputStream input = new ByteArrayOutputStream();
    private final Deque<Integer> answers = new ArrayDeque<Integer>();
    private final List<Bitmap> rasters = new ArrayList<Bitmap>();
    private final List<String> lines = new ArrayList<String>();
    private final StringBuilder line = new StringBuilder();
    private int leftMargin;
    private boolean paper = true;

    public PrinterDevice(int dots) {
        this.dots = dots;
    }

    public boolean isOpen() {
        return true;
    }

    public synchronized void write(byte[] data, int length) {
        input.write(data, 0, length);
        byte[] b = input.toByteArray();
        int used = parse(b);
        input.reset();
        input.write(b, used, b.length - used);
    }

    /** The next byte the printer sent back, -1 when none is waiting. */
    public synchronized int read() {
        Integer answer = answers.poll();
        return answer == null ? -1 : answer;
    }

    public synchronized List<Bitmap> getRasters() {
        return new ArrayList<Bitmap>(rasters);
    }

    public synchronized List<String> getTextLines() {
        return new ArrayList<String>(lines);
    }

    public synchronized void setPaper(boolean paper) {
        this.paper = paper;
    }

    /** Interprets whole commands from the start of b; returns how many bytes it used. */
    private int parse(byte[] b) {
        int i = 0;
        while (i < b.length) {
            int c = b[i] & 0xFF;
            if (c != 0x1D) {
                if (c == 0x0A) {
                    endLine();
                } else {
                    line.append((char) c);
                }
                i++;
                continue;
            }
            if (i + 1 >= b.length) {
                return i;
            }
            int cmd = b[i + 1] & 0xFF;
            if (cmd == 0x00) {                      // GS NUL n: initialise
                if (i + 2 >= b.length) return i;
                leftMargin = 0;
                i += 3;
            } else if (cmd == 0x4C) {               // GS L nL nH: left margin in dots
                if (i + 3 >= b.length) return i;
                leftMargin = (b[i + 2] & 0xFF) | (b[i + 3] & 0xFF) << 8;
                i += 4;
            } else if (cmd == 0x72) {               // GS r n: status
                if (i + 2 >= b.length) return i;
                answers.add(paper ? 0x30 : 0x31);
                i += 3;
            } else if (cmd == 0x76) {               // GS v 0 m xL xH yL yH d1..dk: raster
                if (i + 7 >= b.length) return i;
                int rowBytes = (b[i + 4] & 0xFF) | (b[i + 5] & 0xFF) << 8;
                int rows = (b[i + 6] & 0xFF) | (b[i + 7] & 0xFF) << 8;
                int end = i + 8 + rowBytes * rows;
                if (end > b.length) return i;
                if (paper) {
                    rasters.add(render(b, i + 8, rowBytes, rows));
                }
                i = end;
            } else {
                i += 2;
            }
        }
        return i;
    }

    private Bitmap render(byte[] b, int from, int rowBytes, int rows) {
        Bitmap bitmap = Bitmap.createBitmap(dots, Math.max(rows, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < rowBytes * 8; x++) {
                int dot = leftMargin + x;
                if (dot < dots && (b[from + y * rowBytes + x / 8] & (0x80 >> (x % 8))) != 0) {
                    bitmap.setPixel(dot, y, Color.BLACK);
                }
            }
        }
        return bitmap;
    }

    private void endLine() {
        if (paper) {
            lines.add(line.toString());
        }
        line.setLength(0);
    }
}
