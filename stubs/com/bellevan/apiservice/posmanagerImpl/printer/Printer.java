/*
 * Stand-in for the terminal service's thermal printer. Each call lays text, pictures, QR codes
 * and barcodes out on a page of PAPER_WIDTH dots; print renders the page into a bitmap, which is
 * what went to paper (getLastReceipt). Paper can run out (Terminal.setPaper), and the length of
 * paper used is counted.
 */
package com.bellevan.apiservice.posmanagerImpl.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.printer.ColumnInfo;
import com.bellevan.apiservice.aidl.printer.IOnPrinterListener;
import com.bellevan.apiservice.aidl.printer.IPrinter;
import com.bellevan.apiservice.aidl.printer.StatusPrinter;
import com.bellevan.apiservice.posmanagerImpl.Terminal;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Printer extends IPrinter.Stub {
    /** Width of the paper in dots (8 dots a millimetre). */
    public static int PAPER_WIDTH = 384;

    private final List<Bitmap> page = new ArrayList<>();
    private Bitmap lastReceipt;
    private int usedDots;
    private int fontSize = 24;
    private int align;
    private int leftMargin;
    private int rightMargin;
    private int charSpace;
    private int lineSpace = 4;
    private int gray = 3;
    private boolean underline;
    private boolean doubled;
    private boolean reverse;
    private int moveLeft;
    private int cuts;
    private final String[] lcd = new String[4];

    /** The page printed last, or null. */
    public synchronized Bitmap getLastReceipt() {
        return lastReceipt;
    }

    public synchronized int getCuts() {
        return cuts;
    }

    private int width() {
        return Math.max(8, PAPER_WIDTH - leftMargin - rightMargin);
    }

    private Paint paint(int size) {
        Paint p = new Paint();
        p.setColor(Color.BLACK);
        p.setTypeface(Typeface.MONOSPACE);
        p.setTextSize(doubled ? size * 2 : size);
        p.setUnderlineText(underline);
        p.setLetterSpacing(charSpace / (float) Math.max(1, size));
        return p;
    }

    /** Places a picture on the page with the current alignment and margins. */
    private void place(Bitmap item) {
        Bitmap row = Bitmap.createBitmap(PAPER_WIDTH, item.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(row);
        c.drawColor(Color.WHITE);
        int free = width() - item.getWidth();
        int x = leftMargin + moveLeft + (align == 1 ? free / 2 : align == 2 ? free : 0);
        c.drawBitmap(item, Math.max(0, x), 0, null);
        if (reverse) {
            invert(row);
        }
        page.add(row);
        moveLeft = 0;
    }

    private static void invert(Bitmap b) {
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                b.setPixel(x, y, b.getPixel(x, y) == Color.WHITE ? Color.BLACK : Color.WHITE);
            }
        }
    }

    private Bitmap textLine(String text, Paint p, int w, int alignMode) {
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        int h = fm.descent - fm.ascent + lineSpace;
        Bitmap b = Bitmap.createBitmap(Math.max(1, w), h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        float tw = p.measureText(text);
        float x = alignMode == 1 ? (w - tw) / 2 : alignMode == 2 ? w - tw : 0;
        c.drawText(text, Math.max(0, x), -fm.ascent, p);
        return b;
    }

    /** Splits text at line breaks and wherever it gets wider than w. */
    private static List<String> wrap(String text, Paint p, int w) {
        List<String> lines = new ArrayList<>();
        for (String para : text.split("\n", -1)) {
            String rest = para;
            while (p.measureText(rest) > w && rest.length() > 1) {
                int n = p.breakText(rest, true, w, null);
                n = Math.max(1, n);
                lines.add(rest.substring(0, n));
                rest = rest.substring(n);
            }
            lines.add(rest);
        }
        return lines;
    }

    private int printText(String text, int size) {
        Paint p = paint(size);
        for (String line : wrap(text, p, width())) {
            place(textLine(line, p, width(), align));
        }
        return 0;
    }

    private static Bitmap code(String data, BarcodeFormat format, int w, int h) {
        try {
            BitMatrix m = new MultiFormatWriter().encode(data, format, w, h,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return b;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    private int printCode(String data, BarcodeFormat format, int w, int h) {
        if (data == null || data.isEmpty() || w <= 0 || w > width()) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        Bitmap b = code(data, format, w, h);
        if (b == null) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        place(b);
        return 0;
    }

    private int printBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        Bitmap b = bitmap;
        if (b.getWidth() > width()) {
            b = Bitmap.createScaledBitmap(b, width(), b.getHeight() * width() / b.getWidth(), false);
        }
        place(b);
        return 0;
    }

    /** Renders the page to paper: the receipt bitmap, the paper counter, an empty page. */
    private int flush() {
        if (!Terminal.hasPaper()) {
            return ErrCode.ERR_PRINTER_NO_PAPER;
        }
        int h = 0;
        for (Bitmap b : page) {
            h += b.getHeight();
        }
        Bitmap out = Bitmap.createBitmap(PAPER_WIDTH, Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        c.drawColor(Color.WHITE);
        int y = 0;
        for (Bitmap b : page) {
            c.drawBitmap(b, 0, y, null);
            y += b.getHeight();
        }
        page.clear();
        lastReceipt = out;
        usedDots += h;
        return 0;
    }

    private void report(int ret, IOnPrinterListener listener) throws RemoteException {
        if (listener == null) {
            return;
        }
        if (ret == 0) {
            listener.onSuccess();
        } else {
            listener.onError(ret);
        }
    }

    @Override
    public int open() {
        return 0;
    }

    @Override
    public int close() {
        return 0;
    }

    @Override
    public synchronized int startCaching() {
        page.clear();
        return 0;
    }

    @Override
    public synchronized int setGray(int gray) {
        if (gray < 0 || gray > 10) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        this.gray = gray;
        return 0;
    }

    @Override
    public synchronized int setFont(Bundle bundle) {
        int size = bundle.getInt("size", fontSize);
        if (size <= 0) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        fontSize = size;
        return 0;
    }

    @Override
    public synchronized int setSpace(int charSpace, int lineSpace) {
        this.charSpace = charSpace;
        this.lineSpace = lineSpace;
        return 0;
    }

    @Override
    public synchronized int setMargin(int leftMargin, int rightMargin) {
        if (leftMargin < 0 || rightMargin < 0 || leftMargin + rightMargin >= PAPER_WIDTH) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        return 0;
    }

    @Override
    public synchronized int setAlignStyle(int style) {
        if (style < 0 || style > 2) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        align = style;
        return 0;
    }

    @Override
    public synchronized int printStr(String text) {
        return printText(text, fontSize);
    }

    @Override
    public synchronized int printBmp(Bitmap bitmap) {
        return printBitmap(bitmap);
    }

    @Override
    public synchronized int printQRCode(byte[] data, int widthInPixel) {
        return printCode(data == null ? null : new String(data, StandardCharsets.UTF_8), BarcodeFormat.QR_CODE,
                widthInPixel, widthInPixel);
    }

    @Override
    public void print(IOnPrinterListener listener) throws RemoteException {
        int ret;
        synchronized (this) {
            ret = flush();
        }
        report(ret, listener);
    }

    @Override
    public void printWithFeed(int blankLines, IOnPrinterListener listener) throws RemoteException {
        feed(blankLines);
        print(listener);
    }

    @Override
    public synchronized int feed(int lines) {
        if (lines > 0) {
            Paint p = paint(fontSize);
            Paint.FontMetricsInt fm = p.getFontMetricsInt();
            Bitmap blank = Bitmap.createBitmap(PAPER_WIDTH, lines * (fm.descent - fm.ascent + lineSpace), Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            page.add(blank);
        }
        return 0;
    }

    @Override
    public synchronized int getStatus(StatusPrinter status) {
        status.setmGray(gray);
        status.setmIsHavePaper(Terminal.hasPaper());
        status.setmTemperature(38);
        status.setmIsLowBaterry(false);
        return 0;
    }

    /** mode 0 reads the paper used in millimetres, mode 1 sets the counter back to 0. */
    @Override
    public synchronized int usedPaperLenManage(int mode, int[] length) {
        if (mode == 1) {
            usedDots = 0;
            return 0;
        }
        if (mode != 0 || length == null || length.length == 0) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        length[0] = usedDots / 8;
        return 0;
    }

    @Override
    public synchronized int setBckColor(boolean reverse) {
        this.reverse = reverse;
        return 0;
    }

    @Override
    public synchronized int printStrRotate(float degree, String text) {
        Paint p = paint(fontSize);
        Bitmap line = textLine(text, p, Math.max(1, (int) p.measureText(text) + 1), 0);
        Matrix m = new Matrix();
        m.postRotate(degree);
        return printBitmap(Bitmap.createBitmap(line, 0, 0, line.getWidth(), line.getHeight(), m, false));
    }

    @Override
    public synchronized int printMoveTo(int left, int top) {
        if (left < 0 || top < 0 || left >= width()) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        if (top > 0) {
            Bitmap blank = Bitmap.createBitmap(PAPER_WIDTH, top, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            page.add(blank);
        }
        moveLeft = left;
        return 0;
    }

    /** settings: "width" of the code in dots (default 200). */
    @Override
    public synchronized int printQRCodeEx(byte[] data, Bundle settings) {
        int w = settings == null ? 200 : settings.getInt("width", 200);
        return printQRCode(data, w);
    }

    /** This printer has no black mark sensor. */
    @Override
    public int detectBlackMark(int timeout, int method) {
        return ErrCode.ERR_PRINTER_NOT_SUPPORT_BLACK;
    }

    @Override
    public synchronized int setFontStatus(int underline) {
        this.underline = underline != 0;
        return 0;
    }

    @Override
    public synchronized int setDoubleStatus(boolean doubled) {
        this.doubled = doubled;
        return 0;
    }

    /** Three texts in one line: left, centred and right, each in columnWidth characters. */
    @Override
    public synchronized int printThreeStrInOneLine(int columnWidth, int mode, String str1, String str2, String str3) {
        List<ColumnInfo> cols = new ArrayList<>();
        String[] texts = {str1, str2, str3};
        for (int i = 0; i < 3; i++) {
            ColumnInfo c = new ColumnInfo();
            c.setText(texts[i] == null ? "" : texts[i]);
            c.setColumnWidth(columnWidth > 0 ? columnWidth : 1);
            c.setAlignMode(i);
            cols.add(c);
        }
        return printMultiStringInLine(cols);
    }

    /** Columns share the line in proportion to their widths; each is aligned in its share. */
    @Override
    public synchronized int printMultiStringInLine(List<ColumnInfo> columns) {
        if (columns == null || columns.isEmpty()) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        int total = 0;
        for (ColumnInfo c : columns) {
            total += Math.max(1, c.getColumnWidth()) + Math.max(0, c.getColumnSpace());
        }
        Paint p = paint(fontSize);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        Bitmap line = Bitmap.createBitmap(width(), fm.descent - fm.ascent + lineSpace, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(line);
        canvas.drawColor(Color.WHITE);
        int x = 0;
        for (ColumnInfo c : columns) {
            int w = width() * Math.max(1, c.getColumnWidth()) / total;
            String text = c.getText() == null ? "" : c.getText();
            int n = Math.max(1, p.breakText(text, true, w, null));
            canvas.drawBitmap(textLine(text.substring(0, Math.min(n, text.length())), p, w, c.getAlignMode()), x, 0, null);
            x += w + width() * Math.max(0, c.getColumnSpace()) / total;
        }
        place(line);
        return 0;
    }

    /** The last receipt as a raster: one bit a dot, rows of PAPER_WIDTH / 8 bytes, 1 is black. */
    @Override
    public synchronized int getPrintData(BytesValue data) {
        if (lastReceipt == null) {
            return ErrCode.ERR_OBJ_NOT_EXIST;
        }
        int rowBytes = PAPER_WIDTH / 8;
        byte[] raster = new byte[rowBytes * lastReceipt.getHeight()];
        for (int y = 0; y < lastReceipt.getHeight(); y++) {
            for (int x = 0; x < PAPER_WIDTH; x++) {
                if (lastReceipt.getPixel(x, y) != Color.WHITE) {
                    raster[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        data.setData(raster);
        return 0;
    }

    /** Prints a raster in the getPrintData layout. */
    @Override
    public void setPrintData(byte[] data, IOnPrinterListener listener) throws RemoteException {
        int rowBytes = PAPER_WIDTH / 8;
        if (data == null || data.length == 0 || data.length % rowBytes != 0) {
            report(ErrCode.ERR_INVALID_PARAMETER, listener);
            return;
        }
        int ret;
        synchronized (this) {
            Bitmap b = Bitmap.createBitmap(PAPER_WIDTH, data.length / rowBytes, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < b.getHeight(); y++) {
                for (int x = 0; x < PAPER_WIDTH; x++) {
                    boolean black = (data[y * rowBytes + x / 8] & (0x80 >> (x % 8))) != 0;
                    b.setPixel(x, y, black ? Color.BLACK : Color.WHITE);
                }
            }
            page.add(b);
            ret = flush();
        }
        report(ret, listener);
    }

    @Override
    public synchronized int printBmpEx(Bitmap bitmap, Bundle bundle) {
        if (bundle != null && bundle.containsKey("offset")) {
            moveLeft = bundle.getInt("offset");
        }
        return printBitmap(bitmap);
    }

    @Override
    public void printRemaining(IOnPrinterListener listener) throws RemoteException {
        print(listener);
    }

    /** Shows text on row (0..3) of the printer's small display, from column col. */
    @Override
    public synchronized int showLineText(int row, String text, int col, int scaleX, int scaleY) {
        if (row < 0 || row >= lcd.length || col < 0 || text == null) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        StringBuilder sb = new StringBuilder(lcd[row] == null ? "" : lcd[row]);
        while (sb.length() < col) {
            sb.append(' ');
        }
        sb.replace(col, Math.min(sb.length(), col + text.length()), text);
        lcd[row] = sb.toString();
        return 0;
    }

    public synchronized String getDisplayLine(int row) {
        return lcd[row];
    }

    @Override
    public int setLCDTest(int time) {
        return 0;
    }

    @Override
    public int printBmpSpecial(Bundle bundle) {
        return ErrCode.ERR_NOT_SUPPORTED;
    }

    /** Lattice text: "data", "size" 1..5 (16 to 48 dots), "scaleX"/"scaleY" as multipliers. */
    @Override
    public synchronized int printStrLattice(Bundle bundle) {
        String data = bundle.getString("data");
        if (data == null) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        int size = 8 + 8 * Math.max(1, Math.min(5, bundle.getInt("size", 1)));
        return printText(data, size * Math.max(1, bundle.getInt("scaleY", 1)));
    }

    @Override
    public synchronized int printBmpLattice(Bitmap bitmap, Bundle bundle) {
        return printBitmap(bitmap);
    }

    /** "mode" 0 QR code, 1 CODE 128, 2 PDF417, in "width" x "height" dots. */
    @Override
    public synchronized int printQRCodeLattice(String data, Bundle bundle) {
        int mode = bundle.getInt("mode");
        BarcodeFormat format = mode == 1 ? BarcodeFormat.CODE_128 : mode == 2 ? BarcodeFormat.PDF_417 : BarcodeFormat.QR_CODE;
        return printCode(data, format, bundle.getInt("width"), bundle.getInt("height"));
    }

    @Override
    public void printLattice(IOnPrinterListener listener) throws RemoteException {
        print(listener);
    }

    /** mode 0 cuts fully, 1 partly. */
    @Override
    public synchronized int setPrinterCutting(int mode) {
        if (mode != 0 && mode != 1) {
            return ErrCode.ERR_INVALID_PARAMETER;
        }
        cuts++;
        return 0;
    }
}
