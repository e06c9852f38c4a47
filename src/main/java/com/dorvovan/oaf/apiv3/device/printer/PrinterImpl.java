/*
 * Builds a queue of text, image, barcode and QR-code print items and drives a thermal printer
 * through the Ddi native calls to print them. The append methods turn each request into one or
 * more PrinterData entries, stamping the current letter spacing, invert flag and alignment onto
 * each entry at the time of the call. startPrint opens the device, applies the gray level, and
 * hands the queue to a PrinterDataConvert together with a handler on a fresh HandlerThread. That
 * handler prints each MSG_START buffer until MSG_OVER arrives, where handlePrintOver feeds paper,
 * closes the device, clears the queue and reports to the listener. A non-null mHandler marks a job
 * in progress, so initPrinter and a second startPrint are refused until the listener has been
 * called.
 */
package com.dorvovan.oaf.apiv3.device.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.dorvovan.common.LogUtils;
import com.dorvovan.libgencode.GenCode;
import com.dorvovan.oaf.apiv3.Model;
import com.xinguodu.ddiinterface.Ddi;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrinterImpl implements Printer {
    
    private final String              TAG              = "PrinterService";
    private       Context             mContext;
    /**
     * Copied into every PrinterData as it is appended, so a change affects only items appended
     * afterwards; initPrinter resets it to 2.
     */
    private       int                 letterSpacing    = 2;
    /**
     * Sent to the driver in preparePrint at the start of each job, not at append time; LEVEL_0
     * also forces every buffer's type byte to FONT_SMALL in handleInsertPrintData.
     */
    private       GrayLevelEnum       level;
    /**
     * Passed to the PrinterDataConvert only when non-null; setTypeface ignores null, so only
     * initPrinter clears it.
     */
    private       Typeface            typeface;
    /**
     * Appended to on the caller's thread and cleared on the print thread in handlePrintOver, so
     * both threads touch it.
     */
    private       List<PrinterData>   printerDatas     = new CopyOnWriteArrayList<>();
    /**
     * Turns false for good on the first exception or linkage error from the newer driver calls;
     * later buffers then go straight to the older print call.
     */
    private       boolean             isSupportNewInterface = true;
    /**
     * Default invert for appended text lines; a LineOptionEntity passed to an append call can
     * override it for that line.
     */
    private       boolean              isInvert = false;
    
    /**
     * Keeps the context for the app files directory used by the barcode and QR temp files, then
     * resets state; mHandler is still null here, so initPrinter cannot refuse.
     */
    PrinterImpl(Context context) {
        this.mContext = context;
        initPrinter();
    }
    
    @Override
    public int initPrinter() {
        // A non-null mHandler means a job is running, so -1004 is returned without touching the
        // queue or settings.
        if (mHandler != null) return -1004;
        printerDatas.clear();
        letterSpacing = 2;
        level = GrayLevelEnum.LEVEL_1;
        typeface = null;
        // Builds the bold-font map only on the first call; later calls keep the existing map.
        initAscFontEntityMap();
        isInvert = false;
        return 0;
    }
    
    /**
     * Maps each regular ASCII dot-matrix font to its bold counterpart; the last three entries map
     * a font to itself, so a lookup leaves those fonts unchanged.
     */
    private HashMap<DotMatrixFontEnum, DotMatrixFontEnum> ascFontEntityMap;
    
    private void initAscFontEntityMap(){
        if (ascFontEntityMap == null) {
            ascFontEntityMap = new HashMap<>();
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_8X16, DotMatrixFontEnum.ASC_SONG_BOLD_8X16);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_12X24, DotMatrixFontEnum.ASC_SONG_BOLD_12X24);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_16X24, DotMatrixFontEnum.ASC_SONG_BOLD_16X24);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_16X32, DotMatrixFontEnum.ASC_SONG_BOLD_16X32);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_16X48, DotMatrixFontEnum.ASC_SONG_BOLD_16X48);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_MYuen_12X24, DotMatrixFontEnum.ASC_MYuen_BOLD_12X24);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_MYuen_16X24, DotMatrixFontEnum.ASC_MYuen_BOLD_16X24);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_MYuen_16X32, DotMatrixFontEnum.ASC_MYuen_BOLD_16X32);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_MYuen_16X48, DotMatrixFontEnum.ASC_MYuen_BOLD_16X48);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_24X48, DotMatrixFontEnum.ASC_SONG_BOLD_24X48);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_MYuen_BOLD_20X32, DotMatrixFontEnum.ASC_MYuen_BOLD_20X32);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_BOLD_28X48, DotMatrixFontEnum.ASC_SONG_BOLD_28X48);
            ascFontEntityMap.put(DotMatrixFontEnum.ASC_SONG_BOLD_16X16, DotMatrixFontEnum.ASC_SONG_BOLD_16X16);
        }
    }
    
    @Override
    public void setLetterSpacing(int space) {
        // Negative values are ignored silently and the previous spacing stays.
        if (space < 0) return;
        letterSpacing = space;
    }
    
    @Override
    public void setGray(GrayLevelEnum level) {
        // Null is ignored, so the current level stays in force.
        if (level == null) return;
        this.level = level;
    }
    
    @Override
    public void setTypeface(Typeface typeface) {
        if (typeface == null) return;
        this.typeface = typeface;
    }
    
    @Override
    public void setInvert(boolean isInvert) {
        this.isInvert = isInvert;
    }

    /**
     * Doubles as the busy flag: set in startPrint, and set back to null in handlePrintOver before
     * the listener runs.
     */
    private Handler           mHandler;
    /**
     * MSG_START carries a byte buffer in obj and a type in arg1; MSG_OVER carries the final status
     * in arg1.
     */
    public static final int          MSG_START = 0;
    public static final int          MSG_OVER  = 1;
    
    @Override
    public int startPrint(final boolean rollPaperEnd, final OnPrintListener listener) {
        // A null listener returns -2 at once, since every later outcome is reported through it.
        if (listener == null) return -2;
        // While busy, the -1004 result is delivered through the listener and the method itself
        // returns 0.
        if (mHandler != null) {
            LogUtils.error("printer busy");
            listener.onPrintResult(-1004);
            return 0;
        }
        // An empty queue returns -1001 directly and the listener is never called.
        if (printerDatas.size() == 0) {
            LogUtils.debug("Printer", "打印数据为空");
            return -1001;
        }
        
        LogUtils.debug("开始打印");

        // Device-open failures go to the listener; the queue is not cleared here, so the caller
        // may call startPrint again.
        int status = preparePrint();
        if (status != 0) {
            listener.onPrintResult(status);
            return 0;
        }

        final PrinterDataConvert dataConvert = new PrinterDataConvert(printerDatas);
        if (typeface != null) dataConvert.setTypeface(typeface);

        // Each job gets its own looper thread, which handlePrintOver quits when the job ends.
        HandlerThread handlerThread = new HandlerThread("Printer");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_START:
                        // Buffers still queued after handlePrintOver has cleared mHandler are
                        // dropped here instead of printed.
                        if (mHandler != null) {
                            int status = handleInsertPrintData((byte[]) msg.obj, msg.arg1);
                            if (status != 0) {
                                // tell the converter to stop, then finish this print job first
                                Handler handler = dataConvert.getHandler();
                                if (handler != null)
                                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(3));
                                // Posted at the front so the job ends before any still-queued
                                // buffers are handled; MSG_OVER then removes the remaining
                                // MSG_START messages.
                                this.sendMessageAtFrontOfQueue(this.obtainMessage(MSG_OVER, status, 0));
                            }
                        }
                        break;
                    case MSG_OVER:
                        // Drops pending buffers so nothing prints after the job's end handling has
                        // begun.
                        this.removeMessages(MSG_START);
                        handlePrintOver(msg.arg1, rollPaperEnd, listener);
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // The converter receives mHandler; from here on the print thread works through the
        // messages sent to it, and startPrint returns 0 before any printing finishes.
        dataConvert.convert(mHandler);
        return 0;
    }
    
    private int preparePrint() {
        // Open is checked against raw 0 before any conversion, because convertStatus maps raw 0 to
        // -1001; a failed open returns early, so no gray level is set.
        int status = Ddi.ddi_thmprn_open();
        if (status != 0) return convertStatus(status);
        
        if (level != null) {
            LogUtils.debug("current gray level:{}", level);
            // Each enum level maps to the matching driver gray value 0 to 4; an unknown value
            // falls back to LEVEL_1 and is stored, so later jobs use it too.
            switch (level) {
                case LEVEL_0:
                    Ddi.ddi_thmprn_ioctl_setGray(0);
                    break;
                case LEVEL_1:
                    Ddi.ddi_thmprn_ioctl_setGray(1);
                    break;
                case LEVEL_2:
                    Ddi.ddi_thmprn_ioctl_setGray(2);
                    break;
                case LEVEL_3:
                    Ddi.ddi_thmprn_ioctl_setGray(3);
                    break;
                case LEVEL_4:
                    Ddi.ddi_thmprn_ioctl_setGray(4);
                    break;
                default:
                    level = GrayLevelEnum.LEVEL_1;
                    Ddi.ddi_thmprn_ioctl_setGray(1);
                    break;
            }
        }
        return 0;
    }
    
    /**
     * Prints one converted buffer whose last byte is taken as the print type and whose other bytes
     * go to the driver, returning 0 or a negative code.
     */
    private int handleInsertPrintData(byte[] data, int type) {
        LogUtils.debug("handleInsertPrintData type:{}", type);
        //先设置打印数据的格式
        try {
            LogUtils.debug("handleInsertPrintData data.length:{}", data.length);
        } catch (Exception e) {
        }
        try {
            // With the newer interface, the trailing type byte is sent as a parameter before the
            // buffer is printed; under LEVEL_0 it is first overwritten with FONT_SMALL's ordinal,
            // 1.
            if (isSupportNewInterface) {
                if (level != null) {
                    if (level == GrayLevelEnum.LEVEL_0) {
                        data[data.length - 1] = (byte) PrintTypeEnum.FONT_SMALL.ordinal();
                    }
                }
                Ddi.ddi_thmprn_param_set(data[data.length - 1], 0, 0, 0, 0);
            }
        } catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e) {
            LogUtils.error("不支持新打印接口");
            isSupportNewInterface = false;
        }
        
        int status = 0;
        if (isSupportNewInterface) {
            try {
                // The length is data.length - 1, so the trailing type byte is not printed; for
                // example, a 49-byte buffer prints 48 bytes.
                status = Ddi.ddi_thmprn_print_oneBitBMPImageByBuffer_adjustSpacing(data, data.length - 1);
            } catch (Exception | UnsatisfiedLinkError | NoSuchMethodError e) {
                LogUtils.error("不支持新打印接口");
                isSupportNewInterface = false;
                // Falls back to the older call for this same buffer, so the buffer is still
                // printed.
                status = Ddi.ddi_thmprn_print_oneBitBMPImageByBuffer(data, data.length - 1);
            }
        } else {
            status = Ddi.ddi_thmprn_print_oneBitBMPImageByBuffer(data, data.length - 1);
        }
        LogUtils.debug("ddi打印返回值{}", status);
        // Raw 1 from the print call leads to waiting until the status stops reading raw 2; any
        // other non-zero raw value becomes -1001.
        if (status != 0)
            status = status == 1 ? waitForFinish() : -1001;

        return status;
    }
    
    /**
     * Runs on the print thread when MSG_OVER arrives; a status of 0 leads to the paper feed or a
     * final wait, and any other value is replaced by the device's current status.
     */
    private void handlePrintOver(int status, boolean rollPaperEnd, OnPrintListener listener) {
        
        if (status == 0) {
            if (rollPaperEnd) {
                // The feed length depends on the device: 140 by default, 90 when the model is
                // G870, 165 when Model reports a second display and 190 for N92B, with the last
                // matching check winning; cutPaper repeats the same choice.
                int feedPaperLength = 140;
                if (Build.MODEL.equals("G870")) {
                    feedPaperLength = 90;
                }
                // The Model checks may throw; in that case the length chosen so far is kept.
                try {
                    if (Model.isSecondDisplay()) {
                        LogUtils.debug("==============SecondDisplay==================");
                        feedPaperLength = 165;
                    }
                    if (Model.isN92B()) {
                        LogUtils.debug("==============N92B==================");
                        feedPaperLength = 190;
                    }
                } catch (Exception e) {
                    LogUtils.debug("ro.xgd.ckd not exist");
                }
                LogUtils.debug("feedPaperLength:{}", feedPaperLength);
                // The feed succeeds on raw 0, after which the method waits for the printer to
                // leave the raw-2 state.
                status = Ddi.ddi_thmprn_feed_paper(feedPaperLength);
                if (status == 0) {
                    status = waitForFinish();
                } else {
                    // an idle printer after a failed step still reports a failure
                    status = convertStatus(Ddi.ddi_thmprn_get_status());
                    if (status == 0) status = -1001;
                }
            } else {
                // This branch is reached only with status 0, so it waits for the printer to finish
                // the last buffer.
                if (status == 0) {
                    status = waitForFinish();
                } else {
                    status = convertStatus(Ddi.ddi_thmprn_get_status());
                    if (status == 0) status = -1001;
                }
            }
        } else {
            // Replaces the failing code with the device's converted status; for example, raw 3
            // gives -1005, while raw 1 would convert to 0 and is turned into -1001.
            status = convertStatus(Ddi.ddi_thmprn_get_status());
            if (status == 0) status = -1001;
        }
        
        // Cleanup runs on every outcome: the queue is emptied so the next job starts fresh, the
        // device is closed and the job's looper is quit.
        printerDatas.clear();
        Ddi.ddi_thmprn_close();
        mHandler.getLooper().quit();
        // Cleared before the callback, which runs on this job's print thread, so the listener may
        // call initPrinter or startPrint again from inside onPrintResult.
        mHandler = null;
        listener.onPrintResult(status);
    }
    
    @Override
    public int getStatus() {
        // Opens the device just for this query and closes it again; a failed open returns the
        // converted code without closing, and any exception or linkage error gives -1.
        int status;
        try {
            status = Ddi.ddi_thmprn_open();
            if (status != 0) return convertStatus(status);
            status = Ddi.ddi_thmprn_get_status();
            LogUtils.debug("获取打印机的状态为：" + status);
            status = convertStatus(status);
            Ddi.ddi_thmprn_close();
            
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            status = -1;
        }
        return status;
    }
    
    @Override
    public int appendPrnStr(String text, int textSize, AlignEnum align, boolean isBoldFont) {
        LineOptionEntity lineOptionEntity = new LineOptionEntity();
        lineOptionEntity.setBold(isBoldFont);
        lineOptionEntity.setInvert(isInvert);
        return appendPrnStr(text, textSize, align, lineOptionEntity);
    }
    
    @Override
    public int appendPrnStr(String text, int textSize, AlignEnum align, LineOptionEntity lineOptionEntity) {
        try {
            // Empty text, a negative size or a null alignment returns -1006 before anything is
            // queued.
            if (TextUtils.isEmpty(text) || textSize < 0 || align == null) return -1006;
            PrinterData printerData = new PrinterData();
            printerData.setType(0);
            printerData.setFontSize(textSize);
            // The alignment codes are LEFT 0, RIGHT 1 and CENTER 2, which is not the enum order.
            switch (align) {
                case LEFT:
                    printerData.setAlignType(0);
                    break;
                case CENTER:
                    printerData.setAlignType(2);
                    break;
                case RIGHT:
                    printerData.setAlignType(1);
                    break;
            }
            printerData.setText(text);
            // The instance invert is only the default; a supplied LineOptionEntity replaces it
            // along with the other line options.
            printerData.setInvert(isInvert);
            printerData.setLetterSpacing(letterSpacing);
            if (lineOptionEntity != null) {
                printerData.setUnderline(lineOptionEntity.isUnderline());
                printerData.setMarginLeft(lineOptionEntity.getMarginLeft());
                printerData.setIsBoldFont(lineOptionEntity.isBold());
                printerData.setZoomX(lineOptionEntity.isZoomX());
                printerData.setZoomY(lineOptionEntity.isZoomY());
                printerData.setInvert(lineOptionEntity.isInvert());
            }
            // FONT_BOLD is chosen only for bold text containing a character above 127; bold
            // pure-ASCII text keeps FONT_SMALL with the bold flag set.
            if (printerData.getIsBoldFont() && isHasChinese(text)) {
                printerData.setDdiPrtType((byte) (PrintTypeEnum.FONT_BOLD.ordinal()));
            } else {
                printerData.setDdiPrtType((byte) (PrintTypeEnum.FONT_SMALL.ordinal()));
            }
            // Text with line breaks is queued by dealLineBreak as one entry per line instead of a
            // single entry.
            if (text.contains("\n")) {
                dealLineBreak(text, printerData);
            } else {
                printerDatas.add(printerData);
            }
            
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1002;
        }
        return 0;
    }
    
    @Override
    public int appendPrnStr(String text, FontEntity fontEntity, AlignEnum align) {
        return appendPrnStr(text, fontEntity, align, null);
    }
    
    /**
     * True when any char is above 127: the cast to byte keeps the low 8 bits and the cast back
     * sign-extends, so 'A' (65) round-trips, but 'é' (233) becomes byte -23 and then char 0xFFE9,
     * which differs; values of 256 and up also fail the round trip.
     */
    private boolean isHasChinese(String text) {
        if (TextUtils.isEmpty(text)) return false;
        char[] chars = text.toCharArray();
        for (char word : chars) {
            if (word != ((char) ((byte) word))) return true;
        }
        return false;
    }

    /**
     * Bold if either the font or the line options ask for it; a null font is never bold.
     */
    private boolean fontEntityIsBold(FontEntity fontEntity, LineOptionEntity lineOptionEntity) {
        if (fontEntity == null) return false;
        if (fontEntity.isBold()) {
            return true;
        }

        if (lineOptionEntity != null) {
            return lineOptionEntity.isBold();
        }
        return false;
    }

    /**
     * True when at least one char lies in 0 to 127, using the same byte round trip as
     * isHasChinese.
     */
    private boolean isHasAsc(String text) {
        if (TextUtils.isEmpty(text)) return false;
        char[] chars = text.toCharArray();
        for (char word : chars) {
            if (word == ((char) ((byte) word))) return true;
        }
        return false;
    }

    /**
     * Swaps the ASCII font of the given entity to its bold variant from ascFontEntityMap; non-bold
     * requests, fonts under 8 wide and fonts not in the map leave it unchanged.
     */
    private void changeAscFontEntity(FontEntity fontEntity, boolean isBold) {
        if (fontEntity == null) return;
        if (!isBold) return;
        DotMatrixFontEnum ascFont = fontEntity.getAscFont();
        LogUtils.debug("ascFont0 " + ascFont);

        if (ascFont != null && ascFont.getWidth() >= 8) {
            if (ascFontEntityMap == null) initAscFontEntityMap();

            // Linear search over the map entries; the first matching key ends the loop, and
            // self-mapped entries write back the same font.
            for (Map.Entry<DotMatrixFontEnum, DotMatrixFontEnum> entry : ascFontEntityMap.entrySet()) {
                DotMatrixFontEnum key = entry.getKey();
                DotMatrixFontEnum value = entry.getValue();
                if (ascFont.equals(key)) {
                    fontEntity.setAscFont(value);
                    break;
                }
            }
        }
    }

    @Override
    public int appendPrnStr(String text, FontEntity fontEntity, AlignEnum align, LineOptionEntity lineOptionEntity) {
        if (TextUtils.isEmpty(text) || fontEntity == null || align == null) return -1006;
        try {
            boolean isBold = fontEntityIsBold(fontEntity, lineOptionEntity);

            // Text here is non-empty with every char above 127, so the delegated call finds a
            // non-ASCII char and picks FONT_BOLD.
            if (isBold && !isHasAsc(text)) {
                    LineOptionEntity lineEntity = new LineOptionEntity();
                    lineEntity.setBold(isBold);
                    lineEntity.setInvert(isInvert);
                    if (fontEntity.isZoomX()) {
                        lineEntity.setZoomX(true);
                    }
                    if (fontEntity.isZoomY()) {
                        lineEntity.setZoomY(true);
                    }
                    // Line options override the font's zoom flags; without them, the font's own
                    // zoom flags are kept.
                    if (lineOptionEntity != null) {
                        lineEntity.setUnderline(lineOptionEntity.isUnderline());
                        lineEntity.setMarginLeft(lineOptionEntity.getMarginLeft());
                        lineEntity.setZoomX(lineOptionEntity.isZoomX());
                        lineEntity.setZoomY(lineOptionEntity.isZoomY());
                    }
                    return appendPrnStr(text, fontEntity.getFont().getWidth(), align, lineEntity);
            } else {
                // A copy is made so that changeAscFontEntity can replace the ASCII font without
                // altering the caller's FontEntity.
                FontEntity setFontEntity = new FontEntity(fontEntity.getFont(), fontEntity.getAscFont(), fontEntity.isZoomX(), fontEntity.isZoomY());
                setFontEntity.setBold(fontEntity.isBold());
                PrinterData printerData = new PrinterData();
                printerData.setType(0);
                switch (align) {
                    case LEFT:
                        printerData.setAlignType(0);
                        break;
                    case CENTER:
                        printerData.setAlignType(2);
                        break;
                    case RIGHT:
                        printerData.setAlignType(1);
                        break;
                }
                printerData.setText(text);
                changeAscFontEntity(setFontEntity, isBold);
                printerData.setDdiPrtType((byte) PrintTypeEnum.FONT_SMALL.ordinal());
                // In this path, boldness comes only through the swapped ASCII font, so the entry
                // itself is marked non-bold with the FONT_SMALL type.
                printerData.setIsBoldFont(false);
                printerData.setDotMatrixFont(setFontEntity);
                printerData.setLetterSpacing(letterSpacing);
                if (setFontEntity.isZoomX()) {
                    printerData.setZoomX(true);
                }
                if (setFontEntity.isZoomY()) {
                    printerData.setZoomY(true);
                }
                if (lineOptionEntity != null) {
                    printerData.setUnderline(lineOptionEntity.isUnderline());
                    printerData.setMarginLeft(lineOptionEntity.getMarginLeft());
                    printerData.setZoomX(lineOptionEntity.isZoomX());
                    printerData.setZoomY(lineOptionEntity.isZoomY());
                }
                if (text.contains("\n")) {
                    dealLineBreak(text, printerData);
                } else {
                    printerDatas.add(printerData);
                }
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1002;
        }
        return 0;
    }
    
    @Override
    public int appendPrnStr(String leftStr, String rightStr, int textSize, boolean isBoldFont) {
        LineOptionEntity lineOptionEntity = new LineOptionEntity();
        lineOptionEntity.setBold(isBoldFont);
        lineOptionEntity.setInvert(isInvert);
        return appendPrnStr(leftStr, rightStr, textSize, lineOptionEntity);
    }
    
    @Override
    public int appendPrnStr(String leftStr, String rightStr, int textSize, LineOptionEntity lineOptionEntity) {
        // Both columns must be non-null, at least one must be non-empty and the size must be
        // non-negative; otherwise -1006 is returned.
        if (leftStr == null || rightStr == null || (TextUtils.isEmpty(leftStr) && TextUtils.isEmpty(rightStr)) || textSize < 0)
            return -1006;
        try {
            PrinterData printerData = new PrinterData();
            printerData.setType(0);
            printerData.setFontSize(textSize);
            // Two-column lines are always queued as single left-aligned entries with the right
            // text stored alongside; no line-break splitting happens here.
            printerData.setAlignType(0);
            printerData.setText(leftStr);
            printerData.setRightText(rightStr);
            printerData.setLetterSpacing(letterSpacing);
            printerData.setInvert(isInvert);
            if (lineOptionEntity != null) {
                printerData.setUnderline(lineOptionEntity.isUnderline());
                printerData.setMarginLeft(lineOptionEntity.getMarginLeft());
                printerData.setIsBoldFont(lineOptionEntity.isBold());
                printerData.setZoomX(lineOptionEntity.isZoomX());
                printerData.setZoomY(lineOptionEntity.isZoomY());
                printerData.setInvert(lineOptionEntity.isInvert());
            }
            // The non-ASCII check covers both columns joined; for example, a bold left "Total"
            // with a right "€5" gets FONT_BOLD.
            if (printerData.getIsBoldFont() && isHasChinese(leftStr + rightStr)) {
                printerData.setDdiPrtType((byte) (PrintTypeEnum.FONT_BOLD.ordinal()));
            } else {
                printerData.setDdiPrtType((byte) (PrintTypeEnum.FONT_SMALL.ordinal()));
            }
            printerDatas.add(printerData);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1002;
        }
        return 0;
    }
    
    @Override
    public int appendPrnStr(String leftStr, String rightStr, FontEntity fontEntity) {
        return appendPrnStr(leftStr, rightStr, fontEntity, null);
    }
    
    @Override
    public int appendPrnStr(String leftStr, String rightStr, FontEntity fontEntity, LineOptionEntity lineOptionEntity) {
        if (leftStr == null || rightStr == null || (TextUtils.isEmpty(leftStr) && TextUtils.isEmpty(rightStr)) || fontEntity == null)
            return -1006;
        try {
            boolean isBold = fontEntityIsBold(fontEntity, lineOptionEntity);
            if (isBold && !isHasAsc(leftStr + rightStr)) {
                LineOptionEntity lineEntity = new LineOptionEntity();
                lineEntity.setBold(isBold);
                lineEntity.setInvert(isInvert);
                if (fontEntity.isZoomX()) {
                    lineEntity.setZoomX(true);
                }
                if (fontEntity.isZoomY()) {
                    lineEntity.setZoomY(true);
                }
                if (lineOptionEntity != null) {
                    lineEntity.setUnderline(lineOptionEntity.isUnderline());
                    lineEntity.setMarginLeft(lineOptionEntity.getMarginLeft());
                    lineEntity.setZoomX(lineOptionEntity.isZoomX());
                    lineEntity.setZoomY(lineOptionEntity.isZoomY());
                }
                return appendPrnStr(leftStr, rightStr, fontEntity.getFont().getWidth(), lineEntity);
            } else {
                // Copied for the same reason as in the single-text overload, so the caller's
                // FontEntity keeps its ASCII font.
                FontEntity setFontEntity = new FontEntity(fontEntity.getFont(), fontEntity.getAscFont(), fontEntity.isZoomX(), fontEntity.isZoomY());
                setFontEntity.setBold(fontEntity.isBold());
                PrinterData printerData = new PrinterData();
                printerData.setType(0);
                printerData.setAlignType(0);
                changeAscFontEntity(setFontEntity, isBold);
                printerData.setDdiPrtType((byte) PrintTypeEnum.FONT_SMALL.ordinal());
                printerData.setIsBoldFont(false);
                printerData.setDotMatrixFont(setFontEntity);
                printerData.setText(leftStr);
                printerData.setRightText(rightStr);
                printerData.setLetterSpacing(letterSpacing);
                if (setFontEntity.isZoomX()) {
                    printerData.setZoomX(true);
                }
                if (setFontEntity.isZoomY()) {
                    printerData.setZoomY(true);
                }
                if (lineOptionEntity != null) {
                    printerData.setUnderline(lineOptionEntity.isUnderline());
                    printerData.setMarginLeft(lineOptionEntity.getMarginLeft());
                    printerData.setZoomX(lineOptionEntity.isZoomX());
                    printerData.setZoomY(lineOptionEntity.isZoomY());
                }
                printerDatas.add(printerData);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1002;
        }
        return 0;
    }
    
    @Override
    public int appendImage(Bitmap bitmap, AlignEnum align) {
        return publicAppendImage(bitmap, align, PrintTypeEnum.IMAGE_SMALL);
    }
    
    /**
     * Queues a bitmap as a type 1 entry, first scaling any image wider than 384 pixels down to 384
     * with the aspect ratio kept; for example, 576 by 200 scales by 0.667 to about 384 by 133. Any
     * failure returns -1003.
     */
    private int publicAppendImage(Bitmap bitmap, AlignEnum align, PrintTypeEnum type) {
        if (bitmap == null || align == null || type == null) return -1006;
        try {
            int width  = bitmap.getWidth();
            int height = bitmap.getHeight();
            LogUtils.debug("bitmap width {},height {}", width, height);
            int mAvailableWidth = 384;
            
            if (bitmap.getWidth() > mAvailableWidth) {
                float    scale  = mAvailableWidth / ((float) bitmap.getWidth());
                Matrix   matrix = new Matrix();
                matrix.postScale(scale, scale);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            height = bitmap.getHeight();
            
            PrinterData printerData = new PrinterData();
            printerData.setType(1);
            printerData.setLetterSpacing(letterSpacing);
            printerData.setBitmap(bitmap);
            switch (align) {
                case LEFT:
                    printerData.setAlignType(0);
                    break;
                case CENTER:
                    printerData.setAlignType(2);
                    break;
                case RIGHT:
                    printerData.setAlignType(1);
                    break;
            }
            // The type's ordinal becomes the entry's type byte, so the PrintTypeEnum order must
            // stay fixed.
            printerData.setDdiPrtType((byte) (type.ordinal()));
            printerDatas.add(printerData);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1003;
        }
        return 0;
    }
    
    @Override
    public int appendBarcode(String text, int textSize, int size, int index, BarcodeFormatEnum type, AlignEnum align) {
        return appendBarcode(text, textSize, size, index, type, align, true);
    }
    
    @Override
    public int appendBarcode(String text, int height, int width, int margin, BarcodeFormatEnum type, AlignEnum align, boolean isPrintText) {
        try {
            // Empty text, a non-positive height, a negative width or margin, or a null type or
            // alignment returns -1003.
            if (TextUtils.isEmpty(text) || height <= 0 || margin < 0 || width < 0 || type == null || align == null)
                return -1003;
            // A margin of 0 is raised to 1 before generation.
            margin = margin == 0 ? 1 : margin;
            // GenCode writes the barcode to a fixed temp file in the app files directory, which is
            // read back and deleted at once; a null code string returns -1003.
            String filePath = mContext.getFilesDir().getAbsolutePath() + File.separator + "tmpBarcode.png";
            String code     = GenCode.genBarcode(text, height, width, margin, type.getValue(), filePath);
            LogUtils.debug("genBarcode code:{}", code);
            if (code == null) return -1003;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            new File(filePath).delete();
            float  scale  = 1f;
            Matrix matrix = new Matrix();
            if (bitmap.getWidth() > 384)
                scale = 384 / ((float) bitmap.getWidth());
            // The width shrinks to 384 only when the image is wider, while the height always
            // scales to the requested height; for example, a 500 by 80 image with height 100 gets
            // factors 0.768 and 1.25 and ends up 384 by 100.
            matrix.postScale(scale, height / ((float) (bitmap.getHeight())));
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int status;
            PrintTypeEnum printerType = PrintTypeEnum.BARCODE_BIG;
            // With text, spacing is zeroed only while the image entry is built, because
            // publicAppendImage copies the current spacing, and is restored afterwards; the
            // returned code string is then appended below at size 20, and its result is not part
            // of the returned status.
            if (isPrintText) {
                int space = letterSpacing;
                setLetterSpacing(0);
                status = publicAppendImage(bitmap, align, printerType);
                setLetterSpacing(space);
                appendPrnStr(code, 20, align, false);
            } else {
                status = publicAppendImage(bitmap, align, printerType);
            }
            return status;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1003;
        }
    }
    
    @Override
    public int appendQRcode(String text, int size, AlignEnum align) {
        try {
            if (TextUtils.isEmpty(text) || size <= 0 || align == null) return -1003;
            String filePath = mContext.getFilesDir().getAbsolutePath() + File.separator + "tmpQrcode.png";
            int    version  = 1;
            int    level    = 1;
            int    margin   = 2;
            int    retCode  = GenCode.genQrcode(text, version, level, margin, filePath);
            if (retCode != 0) return -1003;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            new File(filePath).delete();
            Matrix matrix = new Matrix();
            float  scale  = size / ((float) bitmap.getWidth());
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // Sizes from 180 upward are tagged QRCODE_BIG and smaller ones QRCODE_SMALL.
            PrintTypeEnum printerType = size >= 180 ? PrintTypeEnum.QRCODE_BIG : PrintTypeEnum.QRCODE_SMALL;
            return publicAppendImage(bitmap, align, printerType);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            return -1003;
        }
    }
    
    @Override
    public int appendQRcode(String text, int size, int version, int level, AlignEnum align) {
        try {
            if (TextUtils.isEmpty(text) || size <= 0 || version < 0 || version > 40 || level < 0 || level > 3 || align == null)
                return -1003;
            
            version = version == 0 ? 1 : version;
            int    margin   = 2;
            // Shares its temp file name with the other QR overload.
            String filePath = mContext.getFilesDir().getAbsolutePath() + File.separator + "tmpQrcode.png";
            int    retCode  = GenCode.genQrcode(text, version, level, margin, filePath);
            if (retCode != 0) return -1003;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            new File(filePath).delete();
            Matrix matrix = new Matrix();
            float  scale  = size / ((float) bitmap.getWidth());
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            PrintTypeEnum printerType = size >= 180 ? PrintTypeEnum.QRCODE_BIG : PrintTypeEnum.QRCODE_SMALL;
            return publicAppendImage(bitmap, align, printerType);
            
        } catch (Exception e) {
            return -1003;
        }
    }

    @Override
    public void feedPaper(int length) {
        if (length < 0) return;
        if (length < 0) return;
        try {
            Ddi.ddi_thmprn_open();
            int ret = Ddi.ddi_thmprn_feed_paper(length);
            if (ret == 0) {
                waitForFinish();
            }
            Ddi.ddi_thmprn_close();
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
    }

    @Override
    public void cutPaper() {
        try {
            Ddi.ddi_thmprn_open();
            int feedPaperLength = 140;
            if (Build.MODEL.equals("G870")) {
                feedPaperLength = 90;
            }
            try {
                if (Model.isSecondDisplay()) {
                    LogUtils.debug("==============SecondDisplay==================");
                    feedPaperLength = 165;
                }
                if (Model.isN92B()) {
                    LogUtils.debug("==============N92B==================");
                    feedPaperLength = 190;
                }
            } catch (Exception e) {
                LogUtils.debug("ro.xgd.ckd error");
            }
            LogUtils.debug("feedPaperLength:{}", feedPaperLength);
            int ret  = Ddi.ddi_thmprn_feed_paper(feedPaperLength);
            if (ret == 0) {
                waitForFinish();
                Ddi.ddi_thmprn_close();
            } else {
                Ddi.ddi_thmprn_close();
                Ddi.ddi_thmprn_open();
                ret = Ddi.ddi_thmprn_get_status();
                Ddi.ddi_thmprn_close();
                convertStatus(ret);
            }
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
        }
    }
    
    /**
     * Polls every 100 ms until the converted status is anything but -1009 (raw 2) and returns that
     * value; it blocks its calling thread, which is the print thread during a job and the caller's
     * thread for feedPaper and cutPaper. Interrupts are ignored and polling continues.
     */
    private int waitForFinish() {
        int ret = 0;
        do {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            ret = Ddi.ddi_thmprn_get_status();
            ret = convertStatus(ret);
        } while (ret == -1009);
        return ret;
    }
    
    /**
     * Maps raw driver statuses to result codes: 1 to 0, 2 to -1009, 3 to -1005, 4 to -1008, -4 to
     * -1010, and every other value, raw 0 included, to -1001.
     */
    private int convertStatus(int status) {
        int tempStatus;
        switch (status) {
            case -4:
                tempStatus = -1010;
                break;
            case 1:
                tempStatus = 0;
                break;
            case 2:
                tempStatus = -1009;
                break;
            case 3:
                tempStatus = -1005;
                break;
            case 4:
                tempStatus = -1008;
                break;
            default:
                tempStatus = -1001;
                break;
        }
        LogUtils.debug("convertStatus in {},out {}", status, tempStatus);
        return tempStatus;
    }
    
    /**
     * Splits the text at each newline into cloned entries that share all other settings; empty
     * segments between breaks become blank lines, but an empty tail is dropped, so "A\n\nB\n"
     * gives "A", "", "B".
     */
    private void dealLineBreak(String backup_text, PrinterData printerData) {
        
        Pattern p = Pattern.compile("\n");
        Matcher m = p.matcher(backup_text);//指定要匹配的字符序列
        int     i = 0;
        while (m.find()) {
            String str = backup_text.substring(i, m.start());//开始位置到此次匹配的的上一个字首出现的位置
            if (!TextUtils.isEmpty(str)) {
                PrinterData dataTmp = (PrinterData) printerData.clone();
                dataTmp.setText(str);
                printerDatas.add(dataTmp);
            } else {
                PrinterData dataTmp = (PrinterData) printerData.clone();
                dataTmp.setText("");
                printerDatas.add(dataTmp);
            }
            // Steps past the one-character newline to start the next segment.
            i = m.start() + 1;
        }
        String str = backup_text.substring(i);
        if (!TextUtils.isEmpty(str)) {
            PrinterData dataTmp = (PrinterData) printerData.clone();
            dataTmp.setText(str);
            printerDatas.add(dataTmp);
        }
    }
    
    /**
     * Ordinals are sent to the driver as the type byte, from EXTEND 0 through IMAGE_BOLD 8, so
     * reordering or inserting constants changes what the driver receives.
     */
    enum PrintTypeEnum {
        EXTEND,
        FONT_SMALL,
        FONT_BOLD,
        BARCODE_BIG,
        BARCODE_SMALL,
        QRCODE_BIG,
        QRCODE_SMALL,
        IMAGE_SMALL,
        IMAGE_BOLD,
    }
}
