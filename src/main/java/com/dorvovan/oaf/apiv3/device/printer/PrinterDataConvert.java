package com.dorvovan.oaf.apiv3.device.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the queued print lines, one by one on its own thread, into 1-bit rows of the 384-dot
 * print head (48 bytes a row, leftmost dot in the high bit, 1 = black) and hands each line to the
 * print handler as a PrinterImpl.MSG_START message: obj holds the rows followed by one byte with
 * the line's driver print type, arg1 the line type. A PrinterImpl.MSG_OVER with status 0 follows
 * the last line. Message MSG_STOP on getHandler() stops the conversion.
 */
public class PrinterDataConvert {

    static final int MSG_CONVERT = 1;
    static final int MSG_STOP = 3;
    private static final int WIDTH = 384;

    private final List<PrinterData> mPrinterDatas;
    private Typeface mTypeface;
    private volatile Handler mHandler;
    private volatile boolean mStopped;

    public PrinterDataConvert(List<PrinterData> printerDatas) {
        mPrinterDatas = new ArrayList<>(printerDatas);
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    /**
     * The converter's own handler, or null before convert is called.
     */
    public Handler getHandler() {
        return mHandler;
    }

    public void convert(final Handler target) {
        HandlerThread thread = new HandlerThread("PrinterDataConvert");
        thread.start();
        mHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_STOP) {
                    mStopped = true;
                    getLooper().quit();
                } else if (msg.what == MSG_CONVERT) {
                    for (PrinterData data : mPrinterDatas) {
                        if (mStopped || hasMessages(MSG_STOP)) {
                            return;
                        }
                        byte[] rows = toRows(render(data));
                        byte[] chunk = new byte[rows.length + 1];
                        System.arraycopy(rows, 0, chunk, 0, rows.length);
                        chunk[rows.length] = data.getDdiPrtType();
                        target.sendMessage(target.obtainMessage(PrinterImpl.MSG_START, data.getType(), 0, chunk));
                    }
                    target.sendMessage(target.obtainMessage(PrinterImpl.MSG_OVER, 0, 0));
                    getLooper().quitSafely();
                }
            }
        };
        mHandler.sendEmptyMessage(MSG_CONVERT);
    }

    private Bitmap render(PrinterData data) {
        if (data.getType() == 1 && data.getBitmap() != null) {
            Bitmap image = data.getBitmap();
            Bitmap line = blank(image.getHeight());
            Canvas canvas = new Canvas(line);
            canvas.drawBitmap(image, leftEdge(data.getAlignType(), image.getWidth(), data.getMarginLeft()), 0, null);
            return line;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        if (mTypeface != null) {
            paint.setTypeface(mTypeface);
        }
        int size = data.getFontSize();
        FontEntity font = data.getDotMatrixFont();
        if (font != null && font.getAscFont() != null) {
            size = font.getAscFont().getHeight();
        }
        if (size <= 0) {
            size = 24;
        }
        float scaleX = 1f;
        if (data.isZoomY()) {
            size *= 2;
            scaleX = 0.5f;
        }
        if (data.isZoomX()) {
            scaleX *= 2;
        }
        paint.setTextSize(size);
        paint.setTextScaleX(scaleX);
        paint.setFakeBoldText(data.getIsBoldFont() || (font != null && font.isBold()));
        paint.setUnderlineText(data.isUnderline());
        paint.setLetterSpacing(data.getLetterSpacing() / (float) size);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int height = Math.max(fm.descent - fm.ascent, size);
        Bitmap line = blank(height);
        Canvas canvas = new Canvas(line);
        if (data.isInvert()) {
            canvas.drawColor(Color.BLACK);
            paint.setColor(Color.WHITE);
        }
        String text = data.getText() == null ? "" : data.getText();
        int baseline = -fm.ascent;
        if (data.getRightText() != null) {
            canvas.drawText(text, data.getMarginLeft(), baseline, paint);
            String right = data.getRightText();
            canvas.drawText(right, WIDTH - paint.measureText(right), baseline, paint);
        } else {
            canvas.drawText(text, leftEdge(data.getAlignType(), (int) paint.measureText(text), data.getMarginLeft()), baseline, paint);
        }
        return line;
    }

    /**
     * Left edge for the align type: 0 left (after the margin), 1 right, 2 center.
     */
    private static int leftEdge(int alignType, int width, int marginLeft) {
        switch (alignType) {
            case 1:
                return Math.max(WIDTH - width, 0);
            case 2:
                return Math.max((WIDTH - width) / 2, 0);
            default:
                return marginLeft;
        }
    }

    private static Bitmap blank(int height) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    static byte[] toRows(Bitmap bitmap) {
        int h = bitmap.getHeight();
        int[] pixels = new int[WIDTH * h];
        bitmap.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, h);
        byte[] rows = new byte[WIDTH / 8 * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int alpha = c >>> 24;
            int lum = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
            if (alpha >= 128 && lum < 128) {
                rows[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        return rows;
    }
}
