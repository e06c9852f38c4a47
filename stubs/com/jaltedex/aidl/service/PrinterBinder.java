/*
 * Stand-in: the jaltedex terminal's thermal printer (384 dots a line, 8 dots a millimetre). add*
 * calls queue lines; startPrinting renders them to a bitmap with android.graphics (text, columns,
 * QR codes and CODE 128 barcodes drawn from ZXing's matrices, pictures) on a worker thread, adds
 * the paper used to the mileage and reports onFinish, or onError(ERR_PAPER_OUT) when the paper is
 * out. Align: 0 left, 1 centre, 2 right.
 */
package com.jaltedex.aidl.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jaltedex.service.aidl.printer.IPrinter;
import com.jaltedex.service.aidl.printer.IPrinterListener;

import java.util.ArrayList;
import java.util.List;

public class PrinterBinder extends IPrinter.Stub {
    public static final int WIDTH = 384;
    public static final int ERR_PAPER_OUT = 7501;
    public static final int ERR_BUSY = 7502;
    public static final int ERR_PARAM = 7503;
    public static final int ERR_EMPTY = 7504;

    /**
     * Whether the printer has run out of paper; a test sets it.
     */
    public volatile boolean paperOut;
    /**
     * The last page printed, and its text lines in order.
     */
    public volatile Bitmap lastPrintout;
    public final List<String> lastText = new ArrayList<>();

    private final List<Bitmap> queue = new ArrayList<>();
    private final List<String> queuedText = new ArrayList<>();
    private int lineSpacing = 4;
    private int defaultFontSize = 24;
    private int grayLevel = 2;
    private int mileageMm;
    private volatile boolean printing;

    @Override
    public synchronized int printerInit() {
        queue.clear();
        queuedText.clear();
        lineSpacing = 4;
        defaultFontSize = 24;
        return 0;
    }

    @Override
    public synchronized int setPrintFont(Bundle fontParams) {
        if (fontParams == null) {
            return ERR_PARAM;
        }
        defaultFontSize = fontParams.getInt("FontSize", defaultFontSize);
        return 0;
    }

    @Override
    public synchronized int setLineSpacing(int pixels) {
        if (pixels < 0 || pixels > 255) {
            return ERR_PARAM;
        }
        lineSpacing = pixels;
        return 0;
    }

    /**
     * Darkness 1 (light) to 5 (dark).
     */
    @Override
    public synchronized int setGrayLevel(int level) {
        if (level < 1 || level > 5) {
            return ERR_PARAM;
        }
        grayLevel = level;
        return 0;
    }

    private Paint paint(Bundle t) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        int size = t.getInt("FontSize", defaultFontSize);
        p.setTextSize(size > 0 ? size : defaultFontSize);
        int style = (t.getBoolean("Bold") ? Typeface.BOLD : 0) | (t.getBoolean("Italic") ? Typeface.ITALIC : 0);
        p.setTypeface(Typeface.create(Typeface.MONOSPACE, style));
        p.setUnderlineText(t.getBoolean("Underline"));
        p.setColor(Color.BLACK);
        return p;
    }

    /**
     * One line of columns; a column's Width (-1 for an equal share) is its weight.
     */
    private Bitmap line(List<Bundle> columns) {
        int height = 0;
        int weights = 0;
        for (Bundle c : columns) {
            Paint p = paint(c);
            height = Math.max(height, (int) Math.ceil(p.descent() - p.ascent()));
            weights += c.getInt("Width", -1) > 0 ? c.getInt("Width") : 1;
        }
        Bitmap b = Bitmap.createBitmap(WIDTH, height + lineSpacing, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(b);
        int x = 0;
        for (Bundle c : columns) {
            int w = WIDTH * (c.getInt("Width", -1) > 0 ? c.getInt("Width") : 1) / Math.max(weights, 1);
            Paint p = paint(c);
            String text = c.getString("Text", "");
            float tw = p.measureText(text);
            int align = c.getInt("Align", 0);
            float tx = align == 1 ? x + (w - tw) / 2 : align == 2 ? x + w - tw : x;
            if (c.getBoolean("Reverse")) {
                Paint bg = new Paint();
                bg.setColor(Color.BLACK);
                canvas.drawRect(x, 0, x + w, height, bg);
                p.setColor(Color.WHITE);
            }
            canvas.drawText(text, tx, -p.ascent(), p);
            x += w;
        }
        return b;
    }

    private int add(Bitmap b, String text) {
        synchronized (this) {
            queue.add(b);
            queuedText.add(text);
        }
        return 0;
    }

    @Override
    public int addSingleText(Bundle textInfo) {
        if (textInfo == null) {
            return ERR_PARAM;
        }
        List<Bundle> one = new ArrayList<>();
        one.add(textInfo);
        return add(line(one), textInfo.getString("Text", ""));
    }

    @Override
    public int addMultiText(List<Bundle> textInfos) {
        if (textInfos == null || textInfos.isEmpty()) {
            return ERR_PARAM;
        }
        StringBuilder text = new StringBuilder();
        for (Bundle b : textInfos) {
            text.append(text.length() > 0 ? " | " : "").append(b.getString("Text", ""));
        }
        return add(line(textInfos), text.toString());
    }

    private Bitmap matrix(BitMatrix m, int align) {
        Bitmap b = Bitmap.createBitmap(WIDTH, m.getHeight() + lineSpacing, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        int left = align == 0 ? 0 : align == 2 ? WIDTH - m.getWidth() : (WIDTH - m.getWidth()) / 2;
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth() && left + x < WIDTH; x++) {
                if (m.get(x, y) && left + x >= 0) {
                    b.setPixel(left + x, y, Color.BLACK);
                }
            }
        }
        return b;
    }

    @Override
    public int addQrCode(int align, int size, String content) {
        if (content == null || content.isEmpty() || size <= 0 || size > WIDTH) {
            return ERR_PARAM;
        }
        try {
            return add(matrix(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size), align), "[QR " + content + "]");
        } catch (WriterException e) {
            return ERR_PARAM;
        }
    }

    @Override
    public int addBarCode(int align, int width, int height, String content) {
        if (content == null || content.isEmpty() || height <= 0) {
            return ERR_PARAM;
        }
        try {
            BitMatrix m = new Code128Writer().encode(content, BarcodeFormat.CODE_128, Math.min(Math.max(width, 1), WIDTH), height);
            return add(matrix(m, align), "[CODE128 " + content + "]");
        } catch (IllegalArgumentException e) {
            return ERR_PARAM;
        }
    }

    /**
     * Scaled down (nearest dot) to the paper width when wider; dots darker than mid grey print.
     */
    @Override
    public int addPicture(int align, Bitmap bitmap) {
        if (bitmap == null) {
            return ERR_PARAM;
        }
        int w = Math.min(bitmap.getWidth(), WIDTH);
        int h = bitmap.getHeight() * w / Math.max(bitmap.getWidth(), 1);
        Bitmap b = Bitmap.createBitmap(WIDTH, Math.max(h, 1), Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        int left = align == 0 ? 0 : align == 2 ? WIDTH - w : (WIDTH - w) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = bitmap.getPixel(x * bitmap.getWidth() / w, y * bitmap.getHeight() / h);
                if (Color.alpha(c) > 127 && (Color.red(c) + Color.green(c) + Color.blue(c)) / 3 < 128) {
                    b.setPixel(left + x, y, Color.BLACK);
                }
            }
        }
        return add(b, "[picture " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
    }

    /**
     * Feeds length dot lines of blank paper.
     */
    @Override
    public int feedPaper(int length) {
        if (length < 0) {
            return ERR_PARAM;
        }
        if (paperOut) {
            return ERR_PAPER_OUT;
        }
        synchronized (this) {
            mileageMm += (length + 7) / 8;
        }
        return 0;
    }

    @Override
    public void startPrinting(Bundle param, IPrinterListener listener) throws RemoteException {
        final List<Bitmap> page;
        final List<String> text;
        synchronized (this) {
            if (printing) {
                listener.onError(ERR_BUSY);
                return;
            }
            if (queue.isEmpty()) {
                listener.onError(ERR_EMPTY);
                return;
            }
            printing = true;
            page = new ArrayList<>(queue);
            text = new ArrayList<>(queuedText);
            queue.clear();
            queuedText.clear();
        }
        new Thread(() -> {
            try {
                if (paperOut) {
                    printing = false;
                    listener.onError(ERR_PAPER_OUT);
                    return;
                }
                listener.onReport(1);
                int height = 0;
                for (Bitmap b : page) {
                    height += b.getHeight();
                }
                Bitmap out = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
                int[] dots = new int[WIDTH * 64];
                int y = 0;
                for (Bitmap b : page) {
                    for (int top = 0; top < b.getHeight(); top += 64) {
                        int rows = Math.min(64, b.getHeight() - top);
                        b.getPixels(dots, 0, WIDTH, 0, top, WIDTH, rows);
                        out.setPixels(dots, 0, WIDTH, 0, y + top, WIDTH, rows);
                    }
                    y += b.getHeight();
                }
                synchronized (this) {
                    lastPrintout = out;
                    lastText.clear();
                    lastText.addAll(text);
                    mileageMm += (height + 7) / 8;
                    printing = false;
                }
                listener.onFinish();
            } catch (RemoteException e) {
                printing = false;
            }
        }, "printer").start();
    }

    /**
     * Keys: "paper" (1 loaded, 0 out), "busy", "grayLevel".
     */
    @Override
    public Bundle getPrinterStatus() {
        Bundle b = new Bundle();
        b.putInt("paper", paperOut ? 0 : 1);
        b.putBoolean("busy", printing);
        b.putInt("grayLevel", grayLevel);
        return b;
    }

    /**
     * Paper used since the last clear, in millimetres.
     */
    @Override
    public synchronized int getPrinterMileage(int[] mileage) {
        mileage[0] = mileageMm;
        return 0;
    }

    @Override
    public synchronized int clearPrinterMileage() {
        mileageMm = 0;
        return 0;
    }
}
