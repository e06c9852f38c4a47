package com.jaltedex.smartpos.printer;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.jaltedex.smartpos.JalteDexException;

import java.util.List;
import java.util.Map;

/**
 * 描述: 打印机; add* calls queue content, startPrinting prints it
 */
public interface Printer {
    void startPrinting(Bundle param, PrinterListener listener) throws JalteDexException;

    void setPrintFont(Bundle fontParams) throws JalteDexException;

    void setLineSpacing(int pixels) throws JalteDexException;

    int setGrayLevel(int level);

    int initPrinter();

    Map<String, Object> getPrinterStatus() throws JalteDexException;

    long getPrinterMileage() throws JalteDexException;

    void feedPaper(int length) throws JalteDexException;

    void clearPrinterMileage() throws JalteDexException;

    void addSingleText(TextInfo textInfo) throws JalteDexException;

    void addQrCode(int align, int size, String content) throws JalteDexException;

    void addPicture(int align, Bitmap bitmap) throws JalteDexException;

    void addMultiText(List<TextInfo> textInfos) throws JalteDexException;

    void addBarCode(int align, int width, int height, String content) throws JalteDexException;
}
