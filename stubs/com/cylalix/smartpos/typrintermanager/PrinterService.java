package com.cylalix.smartpos.typrintermanager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;

import com.cylalix.smartpos.printerreceipt.EAlign;
import com.cylalix.smartpos.printerreceipt.EFontSize;
import com.cylalix.smartpos.printerreceipt.PrinterResult;
import com.cylalix.smartpos.printerreceipt.ReceiptObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the print service of the v30 terminals (PrinterService.ACTION_BIND): it receives a
 * receipt as the binder would carry it (the ReceiptObject's parcel), and prints each line object:
 * text lines in the line's glyph size and alignment, dot pictures, and blank feeds. The text of
 * each printed line is kept in printedText.
 */
public class PrinterService extends IPrinterInterface.Stub {

    public static final String ACTION = "com.cylalix.smartpos.typrintermanager.PrinterService.ACTION_BIND";
    public static final String PACKAGE = "com.cylalix.smartpos.typrintermanager";

    public final PaperRoll paper;
    public final List<String> printedText = new ArrayList<>();
    public boolean debug;

    public PrinterService(PaperRoll paper) {
        this.paper = paper;
    }

    @Override
    public void enableDebug(boolean enable) {
        debug = enable;
    }

    @Override
    public PrinterResult print(ReceiptObject receipt) {
        if (paper.isOut()) {
            return PrinterResult.ERROR_PRINTER_DRIVER_OUT_OF_PAPER;
        }
        Parcel p = Parcel.obtain();
        try {
            receipt.writeToParcel(p, 0);
            p.setDataPosition(0);
            int count = p.readInt();
            if (count <= 0) {
                return PrinterResult.ERROR_PRINTER_CONTENT_EMPTY;
            }
            for (int i = 0; i < count; i++) {
                if (p.readInt() == 0) {
                    continue;
                }
                if (!printLine(p)) {
                    return PrinterResult.ERROR_PRINTER_DRIVER_OUT_OF_PAPER;
                }
            }
            return PrinterResult.PRINTER_OK;
        } finally {
            p.recycle();
        }
    }

    /** One LineObject off the parcel: its ContentAttr, text lines, dot data and feed. */
    private boolean printLine(Parcel p) {
        p.readString();
        p.readString();
        p.readString();
        p.readString();
        p.readInt();
        p.readString();
        EFontSize size = EFontSize.values()[p.readInt()];
        p.readString();
        EAlign align = EAlign.values()[p.readInt()];
        boolean bold = p.readInt() != 0;
        int feedMm = p.readInt();
        int marginLeft = p.readInt();
        p.readInt();
        p.readInt();
        p.readString();
        p.readInt();
        List<String> lines = p.createStringArrayList();
        p.readInt();
        byte[] dots = p.createByteArray();
        int offset = p.readInt();
        for (String line : lines) {
            printedText.add(line);
            if (!paper.print(renderText(line, size, align, bold), 0)) {
                return false;
            }
        }
        if (dots != null && dots.length > 0 && !paper.printDots(dots, marginLeft)) {
            return false;
        }
        return paper.feed(feedMm * 8 + offset * 8);
    }

    private static Bitmap renderText(String text, EFontSize size, EAlign align, boolean bold) {
        Bitmap line = Bitmap.createBitmap(PaperRoll.WIDTH, size.getHeight(), Bitmap.Config.ARGB_8888);
        line.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(size.getHeight());
        paint.setFakeBoldText(bold);
        float width = paint.measureText(text);
        float x = align == EAlign.LEFT ? 0 : align == EAlign.RIGHT ? PaperRoll.WIDTH - width : (PaperRoll.WIDTH - width) / 2;
        new Canvas(line).drawText(text, x, size.getHeight() * 0.8f, paint);
        return line;
    }
}
