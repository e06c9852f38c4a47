package com.dorvovan.oaf.apiv3.device.printer;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public interface Printer {

    int initPrinter();

    void setLetterSpacing(int space);

    void setGray(GrayLevelEnum level);

    void setTypeface(Typeface typeface);

    void setInvert(boolean isInvert);

    int startPrint(boolean rollPaperEnd, OnPrintListener listener);

    int getStatus();

    int appendPrnStr(String text, int textSize, AlignEnum align, boolean isBoldFont);

    int appendPrnStr(String text, int textSize, AlignEnum align, LineOptionEntity lineOptionEntity);

    int appendPrnStr(String text, FontEntity fontEntity, AlignEnum align);

    int appendPrnStr(String text, FontEntity fontEntity, AlignEnum align, LineOptionEntity lineOptionEntity);

    int appendPrnStr(String leftStr, String rightStr, int textSize, boolean isBoldFont);

    int appendPrnStr(String leftStr, String rightStr, int textSize, LineOptionEntity lineOptionEntity);

    int appendPrnStr(String leftStr, String rightStr, FontEntity fontEntity);

    int appendPrnStr(String leftStr, String rightStr, FontEntity fontEntity, LineOptionEntity lineOptionEntity);

    int appendImage(Bitmap bitmap, AlignEnum align);

    int appendBarcode(String text, int textSize, int size, int index, BarcodeFormatEnum type, AlignEnum align);

    int appendBarcode(String text, int height, int width, int margin, BarcodeFormatEnum type, AlignEnum align, boolean isPrintText);

    int appendQRcode(String text, int size, AlignEnum align);

    int appendQRcode(String text, int size, int version, int level, AlignEnum align);

    void feedPaper(int length);

    void cutPaper();
}
