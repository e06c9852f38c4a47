/*
 * Drives the printer through a buffer: the append methods add PrintElement items to mPrintList,
 * and startPrintElement renders the whole list into one bitmap using the current typeface and line
 * spacing, clears it, and sends it to PrinterSupport. initPrinter must run first, because it
 * creates the list, loads the font asset and resets the line spacing. Until then, and after
 * releasePrinter, appended elements are logged and dropped. printText, printBarcode,
 * printCustomTemplate and startPrint all flush the same shared list, so anything appended earlier
 * is printed along with their own content.
 */
package com.cylalix.smartpos.tysmartposapi.inner.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.cylalix.smartpos.support.printer.PrinterSupport;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterConstant;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterInitListener;
import com.cylalix.smartpos.tysmartposapi.modules.printer.PrinterListener;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.BitmapUtils;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.EncodingHandler;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.PrintLine;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.PrintUtils;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.Template;
import com.cylalix.smartpos.tysmartposapi.modules.printer.util.XmlUtil;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本类主要实现打印接口的功能接口，该类用实现{@link PrinterSupport}的子类
 */
public class PrinterHelper
{
    private final String TAG = "PrinterHelper";

    private final Context mContext;

    /**
     * Injected after construction through setPrinterSupport, and it must be set before
     * initPrinter, releasePrinter or any print call, because those use it without checking.
     */
    private PrinterSupport mPrinterSupport;

    /**
     * Text size applied by printText. It is set only through setPrintParameters.
     */
    private int printerFontSize;

    /**
     * Alignment applied by printText. setPrintParameters accepts only values 1 to 3.
     */
    private int printerAlign = 1;

    /**
     * setPrintParameters accepts only values 1 to 4 for this field.
     */
    private int printerHri = 1;
    
    /**
     * Line spacing passed to buildPrintBitmap. initPrinter resets it to 5, so setLineSpace only
     * takes effect if it is called after initPrinter.
     */
    private int yPixel;

    /**
     * Typeface used to render text elements. initPrinter replaces it with the font loaded from
     * assets, so setTypeface must also follow initPrinter to take effect.
     */
    private Typeface tf;


    /**
     * Shared queue of pending elements. It is null before initPrinter and after releasePrinter,
     * which appendPrintElement and startPrintElement both check.
     */
    private List<PrintElement> mPrintList;

    public PrinterHelper(Context context)
    {
        mContext = context;
    }

    public void setPrinterSupport(PrinterSupport printerSupport)
    {
        mPrinterSupport = printerSupport;
    }

    private final String fontName = "Unifont.ttf";

    public boolean initPrinter(PrinterInitListener printerInitListener)
    {
        AssetManager assetManager = mContext.getAssets();
        Object[] objArr = new Object[1];
        // The asset name of the font is produced at run time by decodeFontName into the one-slot
        // array and read back as a String.
        decodeFontName((byte) 0, (byte) 0, (short)0, objArr);
        Typeface typeface = Typeface.createFromAsset(assetManager, (String) objArr[0]);
        tf = Typeface.create(typeface, 0);
        yPixel = 5;//default value
        // A fresh list is created on every init, discarding anything queued before.
        mPrintList = new ArrayList<PrintElement>();

        return mPrinterSupport.initPrinter(printerInitListener);
    }

    public void releasePrinter()
    {
        if (mPrintList != null)
        {
            // The list is cleared and set to null, so appends after release are dropped rather
            // than printed later.
            mPrintList.clear();
            mPrintList = null;
        }
        mPrinterSupport.releasePrinter();
    }

    public int getPrinterStatus()
    {
        return mPrinterSupport.getPrinterStatus();
    }

    public boolean setPrintParameters(Bundle parameter)
    {
        try
        {
            // The fields are assigned before the range checks, so a bundle that fails validation
            // has still changed size, alignment and the last field.
            printerFontSize = parameter.getInt("size");
            printerAlign = parameter.getInt("align");
            printerHri = parameter.getInt("");
            int cnFont = parameter.getInt("cnFont");
            int enFont = parameter.getInt("enFont");
            if (printerAlign <= 0 || printerAlign > 3)
            {
                return false;
            }
            if (printerHri <= 0 || printerHri > 4)
            {
                return false;
            }
            // The cnFont and enFont values are only range-checked (0 to 9) and are not stored
            // anywhere.
            if (cnFont < 0 || cnFont > 9)
            {
                return false;
            }
            if (enFont < 0 || enFont > 9)
            {
                return false;
            }
        } catch (Exception ex)
        {
        }

        return true;
    }

    public int printText(String text)
    {
        if (text == null)
        {
            TYLog.e(TAG, "param is null !");
            return PrinterConstant.PrintResult.PARAMS_ERROR;
        }
        // String.split drops trailing empty strings. For example, "A\n\nB\n" gives "A", "", "B",
        // and the empty middle line becomes " " below, so no element is built from empty text.
        String[] textArr = text.split("\n");
        for (String s:textArr)
        {
            if (TextUtils.isEmpty(s))
            {
                s = " ";
            }
            appendPrintElement(new PrintElement(s,printerAlign,printerFontSize));
        }
        // Printing here flushes the whole shared list, not just the lines added by this call.
        return startPrintElement();
    }

    public int feedPaper(int paperLength)
    {
        return mPrinterSupport.feedPaper(paperLength);
    }

    public int printBitmap(Bitmap bitmap)
    {
        return mPrinterSupport.printBitmap(bitmap);
    }

    public int printBarcode(int type, String content)
    {
        if (content==null || content.length() == 0)
        {
            TYLog.e(TAG, "params error !");
            return PrinterConstant.PrintResult.PARAMS_ERROR;
        }
        try
        {
            // The code is rendered as a bitmap with the same fixed dimensions used at every other
            // barcode call site in this class. Any encoding failure is reported as ERROR rather
            // than being thrown.
            Bitmap bitmap = EncodingHandler.createQRCode(type, content, 384, 200);
            appendPrintElement(new PrintElement(bitmap));
            return startPrintElement();
        } catch (Exception ex)
        {
            return PrinterConstant.PrintResult.ERROR;
        }
    }

    /**
     * @param printMap    values要打印的数据，格式为map类型，key值为template的name标签，value为要打印的数据
     * @param printTag    printTag 用于区分打印数据
     * @param templateXml xml模板
     * @param delay       delay 间隔多少毫秒执行打印
     * @param listener    打印结果监听
     * @see PrinterListener
     */
    public void printCustomTemplate(final Map<String, String> printMap, final String printTag, final String templateXml,
                                    final int delay, PrinterListener listener)
    {
        try
        {
            // The delay is applied with a blocking sleep on the calling thread, before the start
            // callback fires.
            if (delay > 0)
            {
                SystemClock.sleep(delay);
            }
            if (listener != null)
            {
                listener.onPrinterStart(printTag);
            }

            // The template is parsed from the XML string encoded as UTF-8. A parse failure reaches
            // the outer catch and is reported as error -1.
            Template templateData = XmlUtil.sax(new ByteArrayInputStream(templateXml.getBytes(StandardCharsets.UTF_8)));
            List<PrintLine> printlineList = templateData.getPrintLineList();
            for (PrintLine l : printlineList)
            {
                // Each template line takes the value of the first map key equal to its name. Lines
                // with no matching key keep whatever the template already gave them.
                for (String key : printMap.keySet())
                {
                    if (key.equals(l.getName()))
                    {
                        // For these image names the value is stored as an encoded bitmap string,
                        // and a non-empty value sets the line's feed to "0".
                        if ("CardHolderSignature".equals(l.getName()) || "Logo".equals(l.getName()) || "Image1".equals(l.getName()) || "Image2".equals(l.getName()) || "Image3".equals(l.getName()))
                        {
                            l.setBitmap(printMap.get(key));
                            if (printMap.get(key) != null && printMap.get(key).length() > 0)
                            {
                                l.setFeedpaper("0");
                            }
                        } else if ("Barcode".equals(l.getName()))
                        {
                            // The barcode type is chosen by the template name: "QB_BANKQR" gives
                            // 2, an empty name gives 8, and any other name gives 9. The chosen
                            // string is later parsed with Integer.parseInt.
                            if ("QB_BANKQR".equals(templateData.getName()))
                            {
                                l.setType("2");
                            } else if ("".equals(templateData.getName()))
                            {
                                l.setType("8");
                            } else
                            {
                                l.setType("9");
                            }
                            l.setBarcode(printMap.get(key));
                        } else
                        {
                            l.setText(printMap.get(key));
                        }
                        break;
                    }
                }
                // The kind of element is chosen in this order: a bitmap string, then a barcode,
                // then text. A line with both a bitmap and a barcode prints only the bitmap.
                if (l.getBitmap() != null)
                {
                    Bitmap logo = BitmapUtils.stringToBitmap(l.getBitmap());
                    // A bitmap string that fails to convert is skipped silently instead of
                    // aborting the print.
                    if (logo != null)
                    {
                        appendPrintElement(new PrintElement(logo));
                    }
                } else if (l.getBarcode() != null)
                {
                    Bitmap code = EncodingHandler.createQRCode(Integer.parseInt(l.getType()), l.getBarcode(), 384, 200);
                    appendPrintElement(new PrintElement(code));
                } else
                {
                    // Text size and alignment are parsed from the template strings. A non-numeric
                    // value throws, which lands in the catch, and the elements already appended
                    // stay queued for the next flush.
                    int text_size = Integer.parseInt(l.getTextsize());
                    int text_align = Integer.parseInt(l.getAlign());
                    int blod = l.getGray();
                    // Gray levels above 5 print bold. For example, gray 6 gives bold and gray 5
                    // gives normal.
                    boolean isBlod = blod > 5 ? true : false;
                    // The title and the value are concatenated into one text element.
                    String printText = l.getTitle() + l.getText();
                    appendPrintElement(new PrintElement(printText, text_align, text_size, isBlod));
                }
            }

            int result = startPrintElement();
            if (listener != null)
            {
                // Result codes map to callbacks as follows: 0 ends the job, -2 means out of paper,
                // and -3, -4 and -1 are errors reported with their own code. Any other code
                // triggers no callback.
                if (result==0)
                {
                    listener.onPrinterEnd(printTag);
                } else if (result == -2)
                {
                    listener.onPrinterOutOfPaper();
                } else if (result == -3)
                {
                    listener.onPrinterError(result,"battery is too low");
                } else if (result == -4)
                {
                    listener.onPrinterError(result,"temperature is too high");
                } else if (result == -1)
                {
                    listener.onPrinterError(result,"unknown");
                }
            }

        } catch (Exception e)
        {
            if (listener != null)
            {
                // Any exception, including parse and number format failures, is reported as error
                // -1 with the exception message.
                listener.onPrinterError(-1, e.getMessage());
            }
        }

    }

    public void printTemplate(Map map, String s, int i, int i1, int i2, PrinterListener printerListener)
    {
        
    }

    public void appendText(String text)
    {
        if (text != null)
        {
            // Elements appended here use PrintElement's single-argument form, not the current size
            // and alignment fields.
            appendPrintElement(new PrintElement(text));
        }

    }

    public void appendBitmap(Bitmap bitmap)
    {
        if (bitmap != null)
        {
            appendPrintElement(new PrintElement(bitmap));
        }

    }

    public void appendBarcode(int type, String content)
    {
        if (content != null)
        {
            try
            {
                // If encoding fails, the barcode is dropped silently and nothing is appended.
                Bitmap bitmap = EncodingHandler.createQRCode(type, content, 384, 200);
                appendPrintElement(new PrintElement(bitmap));
            } catch (WriterException e)
            {
            }
        }
    }

    public void appendScript(String script)
    {
        if (script != null)
        {
            // The script is turned into elements by PrintUtils.parsePrintLines, and each one is
            // queued in order.
            List<PrintElement> plist = PrintUtils.parsePrintLines(script);
            for (PrintElement pe : plist)
            {
                appendPrintElement(pe);
            }
        }
    }

    public void startPrint(PrinterListener listener)
    {
        if (listener != null)
        {
            // The start and end callbacks always receive the fixed tag "printer".
            listener.onPrinterStart("printer");
        }
        int result = startPrintElement();
        if (listener != null)
        {
            // Unlike printCustomTemplate, every error here, including -3 and -4, is reported with
            // code -1. Only the message tells them apart.
            if (result==0)
            {
                listener.onPrinterEnd("printer");
            } else if (result == -2)
            {
                listener.onPrinterOutOfPaper();
            } else if (result == -1)
            {
                listener.onPrinterError(-1,"unknown");
            } else if (result == -3)
            {
                listener.onPrinterError(-1,"battery is too low");
            } else if (result == -4)
            {
                listener.onPrinterError(-1,"temperature is too high");
            }
        }
    }

    public void setTypeface(Typeface tf2)
    {
        // A null typeface is ignored and the current one is kept.
        if (tf2 != null)
        {
            TYLog.d(TAG, "set typeface success");
            tf = tf2;
        } else
        {
            TYLog.d(TAG, "tf is null");
        }

    }

    public void setLineSpace(int yPixel)
    {
        // Zero or negative spacing is ignored and the current value is kept.
        if (yPixel > 0)
        {
            TYLog.d(TAG, "set setLineSpace success,yPixel = " + yPixel);
            this.yPixel = yPixel;
        } else
        {
            TYLog.d(TAG, "yPixel error: " + yPixel);
        }
    }

    public void appendPrintElement(PrintElement printElement)
    {
        // Elements are appended only while the list exists, that is, between initPrinter and
        // releasePrinter.
        if (mPrintList != null)
        {
            mPrintList.add(printElement);
        } else
        {
            TYLog.e(TAG, "printElement is null!!!");
        }
    }

    public int startPrintElement()
    {
        // A null or empty list returns PARAMS_ERROR without calling the printer.
        if (mPrintList != null && mPrintList.size() > 0)
        {
            // All queued elements are rendered into a single bitmap, and the list is cleared
            // before printing, so a failed print does not resend them.
            Bitmap bitmap = BitmapUtils.buildPrintBitmap(mPrintList, tf, yPixel);
            mPrintList.clear();
            return printBitmap(bitmap);
        } else
        {
            TYLog.e(TAG, "startPrintElement: mPrintList is null");
            return PrinterConstant.PrintResult.PARAMS_ERROR;
        }
    }

    private final static byte[] encodedFontNameBytes = {};

    /**
     * This field is not read by decodeFontName.
     */
    private final static int fontNameKey = 47;

    /**
     * Decodes the asset name of the printer font from encodedFontNameBytes into convertedFontNameResult[0].
     */
    private static void decodeFontName(final byte offsetDivisor0, final byte indexIncrement0, final short offsetSubtrahend0, final Object[] convertedFontNameResult) {
        // The three arguments set the read start, the index of the last output byte, and the
        // starting value. initPrinter passes all three as zero.
        int sourceIndex = 4 - offsetDivisor0 * 4;
        int lastIndex = indexIncrement0 * 4;
        int value = 105 - offsetSubtrahend0 * 2;
        final byte[] fontNameBytes = encodedFontNameBytes;
        // The output holds lastIndex + 1 bytes, so lastIndex deltas are read from the source
        // array.
        final byte[] convertedFontNameBytes = new byte[lastIndex + 1];
        int targetIndex;
        // A null source shifts the read start by one and raises the starting value by lastIndex.
        if (fontNameBytes == null) {
            targetIndex = 0;
            sourceIndex++;
            value += lastIndex;
        } else {
            targetIndex = 0;
        }
        while (true) {
            // Each output byte is the running sum so far. The loop writes the current value, stops
            // once index lastIndex has been written, and otherwise adds the next source byte as a
            // delta.
            convertedFontNameBytes[targetIndex] = (byte) value;
            if (targetIndex == lastIndex) {
                // The deprecated String(byte[], int) constructor widens each byte into a char
                // whose high byte is the given value, here zero.
                convertedFontNameResult[0] = new String(convertedFontNameBytes, 0);
                return;
            }
            byte delta = fontNameBytes[sourceIndex];
            targetIndex++;
            sourceIndex++;
            value += delta;
        }
    }
}
