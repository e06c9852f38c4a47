package com.pos.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.pos.sdk.EnumDevice;
import com.pos.sdk.IDeviceManager;
import com.pos.sdk.printer.IPrinter;
import com.pos.sdk.printer.InnerResultCallback;
import com.pos.sdk.printer.PrinterStatus;
import com.pos.sdk.printer.param.BitmapPrintItemParam;
import com.pos.sdk.printer.param.EscPrintItemParam;
import com.pos.sdk.printer.param.MultipleDigitPrintItemParam;
import com.pos.sdk.printer.param.MultipleTextPrintItemParam;
import com.pos.sdk.printerk9.IPrinterK9;
import com.pos.sdk.printerk9.IPrinterResultListener;
import com.pos.sdk.printerk9.PrinterState;
import com.pos.sdk.printerk9.param.BarCodePrintItemParam;
import com.pos.sdk.printerk9.param.PrintItemAlign;
import com.pos.sdk.printerk9.param.QrPrintItemParam;
import com.pos.sdk.printerk9.param.TextPrintItemParam;
import com.pos.sdk.psam.IPsam;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal's device service (bound with action "com.pos.sdk.device"): its
 * manager hands out the receipt printer, the K9 printer and the PSAM; the scanners and the system
 * device are not fitted. Both printers print onto a 384-dot paper roll (paper: the printed rows as
 * pictures, one a line or item), text in the set size, style and alignment, barcodes (CODE 128)
 * and QR codes drawn with ZXing, pictures scaled to the roll.
 */
public class DeviceManagerService extends IDeviceManager.Stub {
    public static final int WIDTH = 384;
    public final List<Bitmap> paper = new ArrayList<>();
    public final List<String> printedText = new ArrayList<>();
    public final Printer printer = new Printer();
    public final PrinterK9 printerK9 = new PrinterK9();
    public final Psam psam = new Psam();
    public boolean paperOut;

    @Override
    public IBinder getDevice(EnumDevice device) {
        switch (device) {
            case PRINTER:
                return printer;
            case PRINTERK9:
                return printerK9;
            case PSAM:
                return psam;
            default:
                return null;
        }
    }

    /** The whole roll as one picture. */
    public Bitmap roll() {
        int h = 0;
        for (Bitmap b : paper) {
            h += b.getHeight();
        }
        Bitmap out = Bitmap.createBitmap(WIDTH, Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        c.drawColor(Color.WHITE);
        int y = 0;
        for (Bitmap b : paper) {
            c.drawBitmap(b, 0, y, null);
            y += b.getHeight();
        }
        return out;
    }

    private void line(String text, int size, boolean bold, boolean underline, int align) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        p.setTextSize(size);
        p.setUnderlineText(underline);
        p.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        Bitmap b = Bitmap.createBitmap(WIDTH, size + size / 4, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        float w = p.measureText(text);
        float x = align == 1 ? (WIDTH - w) / 2 : align == 2 ? WIDTH - w : 0;
        c.drawText(text, Math.max(0, x), size, p);
        paper.add(b);
        printedText.add(text);
    }

    private void picture(Bitmap src, int align) {
        Bitmap b = src.getWidth() > WIDTH ? Bitmap.createScaledBitmap(src, WIDTH, src.getHeight() * WIDTH / src.getWidth(), true) : src;
        Bitmap row = Bitmap.createBitmap(WIDTH, b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(row);
        c.drawColor(Color.WHITE);
        int x = align == 1 ? (WIDTH - b.getWidth()) / 2 : align == 2 ? WIDTH - b.getWidth() : 0;
        c.drawBitmap(b, x, 0, null);
        paper.add(row);
    }

    static Bitmap code(String content, BarcodeFormat format, int width, int height) throws Exception {
        BitMatrix m = new MultiFormatWriter().encode(content, format, width, height);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    private static int align(PrintItemAlign a) {
        return a == null ? 0 : a.ordinal();
    }

    public class Printer extends IPrinter.Stub {
        private int alignment;
        private boolean bold;
        private boolean underline;
        private int fontSize = 24;
        private String fontName;
        private int printedRows;

        private void done(InnerResultCallback cb, boolean ok) {
            if (cb != null) {
                try {
                    if (ok) {
                        cb.onRunResult(true);
                    } else {
                        cb.onRaiseException(PrinterStatus.PRINTER_STATE_NOPAPER, "out of paper");
                    }
                } catch (Exception ignored) {
                }
            }
        }

        private int rows() {
            int h = 0;
            for (Bitmap b : paper) {
                h += b.getHeight();
            }
            return h;
        }

        @Override
        public void printerInit(InnerResultCallback cb) {
            alignment = 0;
            bold = false;
            underline = false;
            fontSize = 24;
            done(cb, true);
        }

        @Override
        public void sendRAWData(EscPrintItemParam data, InnerResultCallback cb) {
            StringBuilder text = new StringBuilder();
            for (byte b : data.getData()) {
                if (b == '\n') {
                    line(text.toString(), fontSize, bold, underline, alignment);
                    text.setLength(0);
                } else if (b >= 0x20) {
                    text.append((char) (b & 0xFF));
                }
            }
            if (text.length() > 0) {
                line(text.toString(), fontSize, bold, underline, alignment);
            }
            done(cb, !paperOut);
        }

        @Override
        public void lineWrap(int n, InnerResultCallback cb) {
            for (int i = 0; i < n; i++) {
                line("", fontSize, false, false, 0);
            }
            done(cb, !paperOut);
        }

        @Override
        public void getPrintedLength(InnerResultCallback cb) {
            if (cb != null) {
                try {
                    cb.onReturnString(String.valueOf(rows()));
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void setAlignment(int alignment, InnerResultCallback cb) {
            this.alignment = alignment;
            done(cb, true);
        }

        @Override
        public void setStyleBold(boolean bold) {
            this.bold = bold;
        }

        @Override
        public void setStyleUnderline(boolean underline) {
            this.underline = underline;
        }

        @Override
        public void setFontSize(int fontSize, InnerResultCallback cb) {
            this.fontSize = fontSize;
            done(cb, true);
        }

        @Override
        public void setFontName(String fontName, InnerResultCallback cb) {
            this.fontName = fontName;
            done(cb, true);
        }

        @Override
        public void printText(String text, InnerResultCallback cb) {
            if (!paperOut) {
                for (String l : text.split("\n", -1)) {
                    if (!l.isEmpty()) {
                        line(l, fontSize, bold, underline, alignment);
                    }
                }
            }
            done(cb, !paperOut);
        }

        @Override
        public void printBarCode(String data, int symbology, int width, int height, int textPosition, InnerResultCallback cb) {
            BarcodeFormat[] formats = {null, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                    BarcodeFormat.CODE_39, BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128};
            try {
                picture(code(data, formats[symbology], Math.min(WIDTH, data.length() * 11 * Math.max(1, width)), height), alignment);
                if (textPosition >= 2) {
                    line(data, 20, false, false, alignment);
                }
                done(cb, !paperOut);
            } catch (Exception e) {
                done(cb, false);
            }
        }

        @Override
        public void printQRCode(String data, int errorLevel, int moduleSize, InnerResultCallback cb) {
            try {
                picture(code(data, BarcodeFormat.QR_CODE, 29 * Math.max(1, moduleSize), 29 * Math.max(1, moduleSize)), alignment);
                done(cb, !paperOut);
            } catch (Exception e) {
                done(cb, false);
            }
        }

        /** One row: each column gets its width weight of the roll, text aligned 0 left, 1 centre, 2 right. */
        @Override
        public void printColumnsText(MultipleTextPrintItemParam texts, MultipleDigitPrintItemParam widths,
                                     MultipleDigitPrintItemParam aligns, InnerResultCallback cb) {
            String[] t = texts.getTexts();
            int[] w = widths.getDigits();
            int[] a = aligns.getDigits();
            if (t.length != w.length || t.length != a.length) {
                done(cb, false);
                return;
            }
            int sum = 0;
            for (int x : w) {
                sum += x;
            }
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setTextSize(fontSize);
            Bitmap b = Bitmap.createBitmap(WIDTH, fontSize + fontSize / 4, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            c.drawColor(Color.WHITE);
            int left = 0;
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < t.length; i++) {
                int cw = WIDTH * w[i] / Math.max(1, sum);
                float tw = p.measureText(t[i]);
                float x = a[i] == 1 ? left + (cw - tw) / 2 : a[i] == 2 ? left + cw - tw : left;
                c.drawText(t[i], x, fontSize, p);
                left += cw;
                row.append(i == 0 ? "" : " | ").append(t[i]);
            }
            paper.add(b);
            printedText.add(row.toString());
            done(cb, !paperOut);
        }

        @Override
        public void printBitmap(BitmapPrintItemParam bitmap, InnerResultCallback cb) {
            picture(bitmap.getBitmap(), alignment);
            done(cb, !paperOut);
        }

        @Override
        public int getPrinterMode() {
            return 0;
        }

        @Override
        public int updatePrinterState() {
            return paperOut ? PrinterStatus.PRINTER_STATE_NOPAPER : PrinterStatus.PRINTER_STATE_NORMAL;
        }

        @Override
        public void labelLocate() {
        }

        @Override
        public void labelOutput() {
        }

        @Override
        public PrinterStatus getPrinterStatus() {
            return paperOut ? new PrinterStatus(PrinterStatus.PRINTER_STATE_NOPAPER, "out of paper")
                    : new PrinterStatus(PrinterStatus.PRINTER_STATE_NORMAL, "normal");
        }

        @Override
        public boolean isPrinterBusy() {
            return false;
        }
    }

    /** Items are queued, then printed in order by print(); the queue is emptied after each job. */
    public class PrinterK9 extends IPrinterK9.Stub {
        private final List<Runnable> queue = new ArrayList<>();

        @Override
        public PrinterState getPrinterState() {
            return paperOut ? new PrinterState(PrinterState.PRINTER_STATE_NOPAPER, "out of paper")
                    : new PrinterState(PrinterState.PRINTER_STATE_NORMAL, "normal");
        }

        @Override
        public void setTypeface(Bundle typeface) {
        }

        @Override
        public void addTextPrintItem(TextPrintItemParam param) {
            queue.add(() -> line(param.getContent(), param.getTextSize(), false, false, align(param.getItemAlign())));
        }

        @Override
        public void addMultipleTextPrintItem(com.pos.sdk.printerk9.param.MultipleTextPrintItemParam param) {
            queue.add(() -> {
                StringBuilder row = new StringBuilder();
                for (TextPrintItemParam t : param.getItems()) {
                    row.append(row.length() == 0 ? "" : "  ").append(t.getContent());
                }
                line(row.toString(), param.getItems().length > 0 ? param.getItems()[0].getTextSize() : 24, false, false, 0);
            });
        }

        @Override
        public void addBitmapPrintItem(com.pos.sdk.printerk9.param.BitmapPrintItemParam param) {
            queue.add(() -> {
                byte[] png = param.getBitmap();
                Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
                if (b != null) {
                    picture(b, align(param.getItemAlign()));
                }
            });
        }

        @Override
        public void addBarCodePrintItem(BarCodePrintItemParam param) {
            queue.add(() -> {
                try {
                    picture(code(param.getBarcodeContent(), BarcodeFormat.CODE_128, param.getWidth(), param.getHeight()),
                            align(param.getItemAlign()));
                } catch (Exception ignored) {
                }
            });
        }

        @Override
        public void addQrPrintItemParam(QrPrintItemParam param) {
            queue.add(() -> {
                try {
                    picture(code(param.getQRCode(), BarcodeFormat.QR_CODE, param.getQrWidth(), param.getQrWidth()),
                            align(param.getItemAlign()));
                } catch (Exception ignored) {
                }
            });
        }

        @Override
        public boolean clearBufferArea() {
            queue.clear();
            return true;
        }

        @Override
        public void print(Bundle args, IPrinterResultListener listener) {
            try {
                if (paperOut) {
                    listener.onPrintFailed(PrinterState.PRINTER_STATE_NOPAPER, "out of paper");
                    return;
                }
                for (Runnable r : queue) {
                    r.run();
                }
                queue.clear();
                listener.onPrintFinish();
            } catch (Exception ignored) {
            }
        }

        @Override
        public void printLabel(Bundle args, IPrinterResultListener listener) {
            try {
                listener.onPrintFailed(-1, "not in label mode");
            } catch (Exception ignored) {
            }
        }

        @Override
        public boolean isPrinterBusy() {
            return false;
        }

        @Override
        public boolean isLabelMode() {
            return false;
        }
    }

    /** The PSAM slot of the device service, with the PSAM card of SimCards in it. */
    public class Psam extends IPsam.Stub {
        private boolean open;
        private boolean powered;

        @Override
        public byte[] reset() {
            powered = open;
            return powered ? SimCards.PSAM_ATR : null;
        }

        @Override
        public byte[] sendApdu(byte[] apdu) {
            return powered ? SimCards.chipCard(apdu) : null;
        }

        @Override
        public boolean open() {
            open = true;
            return true;
        }

        @Override
        public boolean close() {
            open = false;
            powered = false;
            return true;
        }
    }
}
