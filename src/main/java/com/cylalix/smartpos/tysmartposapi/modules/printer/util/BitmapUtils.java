/*
 * Turns print content into bitmaps with a fixed width of 384 pixels. It converts between bitmaps
 * and Base64, scales images, places them left, centre or right on white canvases, turns images
 * into black and white, lays out text as lines, and stacks bitmaps vertically. The main path is
 * buildPrintBitmap: each PrintElement becomes a text bitmap (handleText, then StaticLayout, then
 * cropping) or an aligned image (zoomBmp with mergeBitmap), and the results are stacked with
 * line_height gaps under a white top band. The alignment strings are built at run time by
 * decodeString and compared with the caller's align argument. The StringtoBitmap calls share the
 * static x and y fields as their drawing position.
 */
package com.cylalix.smartpos.tysmartposapi.modules.printer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;

import com.cylalix.smartpos.tysmartposapi.modules.printer.PrintElement;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BitmapUtils {

    // 内部字符串解码所用的数据
    private static final byte[] encodedBytes = {};
    private static final int encodedKey = 0xE5;

    /**
     * Width in pixels of every canvas built here; text is wrapped to it and images are centred or
     * right-aligned against it.
     */
    private static final int WIDTH                      = 384;
    /**
     * Not an alignment code: mergeBitmap(List, int) compares it with the loop index, so it marks
     * the first bitmap in the list.
     */
    private static final int START_LEFT                 = 0;                    // 起始坐标：左上
    /**
     * Alignment codes 1 to 3 are matched against StringtoBitmap's noi and PrintElement.getAlign();
     * any other value falls through every branch that tests them.
     */
    private static final int ALIGN_LEFT                 = 1;                    // 起始坐标：左上
    private static final int ALIGN_CENTER                 = 2;                // 起始坐标：居中
    private static final int ALIGN_RIGHT                = 3;                // 起始坐标：右

    /**
     * bitmap to string
     */
    public static String bitmapToString(Bitmap bmpBitmap) {// 输入位图文件
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmpBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output; stringToBitmap decodes with the
        // same flag, so the two round-trip.
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }

    /**
     * String to bitmap
     */
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // Returns null when the Base64 is malformed (caught below) and also when BitmapFactory
            // cannot decode the bytes as an image.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    //bitmap缩放
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象 ,ARGB_8888
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Independent factors per axis, so the aspect ratio can change; for example 200x100 scaled
        // to 384x192 gives 1.92 on both axes, and 384x100 gives 1.92 and 1.0.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Applies the scale matrix over the whole source with filtering on; the result takes the
        // scaled size, rounded to whole pixels.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    private static String generateFileName() {
        // A random UUID keeps repeated saves in one directory from overwriting each other.
        return UUID.randomUUID().toString();
    }

    public static String saveBitmap(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        // Writes to a fixed directory on external storage when it is mounted, and otherwise to the
        // app's internal files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = "/sdcard/dskqxt/pict/";
        } else {
            savePath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                    + "";
        }
        try {
            // The name ends in .jpg, but the bytes written below are PNG-encoded.
            filePic = new File(savePath + generateFileName() + ".jpg");
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            // The Sentry factory wraps the plain FileOutputStream so the file write is
            // instrumented; writing goes through the wrapper.
            OutputStream fos = SentryFileOutputStream.Factory.create(new FileOutputStream(filePic), filePic);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // Any IOException while creating or writing the file gives null instead of a path.
            return null;
        }

        return filePic.getAbsolutePath();

    }

    public static String zoomBase64(String imgBase64, int newWidth,
                                    int newHeight, String align) {
        // Decodes and scales the image, then either returns it as it is or places it on a white
        // 384-wide canvas according to align, re-encoding the result as Base64.
        Bitmap bitmap = stringToBitmap(imgBase64);// 获取到原图的BITMAP
        Bitmap newbitma = zoomImage(bitmap, newWidth, newHeight);// 获取到调整后的大小新图BITMAP
        byte base = (byte) 0;
        byte seed = (byte) (base + 3);
        Object[] decoded = new Object[1];
        // Builds the seed-3 string; when align equals it the scaled image is returned without
        // placement (buildPrintBitmap passes this string for ALIGN_LEFT).
        decodeString(base, seed, (byte) (seed - 3), decoded);
        if (((String) decoded[0]).equals(align)) {
            return bitmapToString(newbitma);
        }

        // Blank white canvas of full width and the requested height; mergeBitmap draws the scaled
        // image onto a copy of it.
        Bitmap bitmap_new = createBitmap(WIDTH,newHeight);//生成一个空白图片
        bitmap_new = mergeBitmap(bitmap_new, newbitma, align);//将攻势图片经过缩放，进行整肥或者偏移

        return bitmapToString(bitmap_new);
    }

    public static Bitmap zoomBmp(String imgBase64, int newWidth, int newHeight, String align) {
        Bitmap bitmap = stringToBitmap(imgBase64);//获取到原图的BITMAP
        // Same flow as zoomBase64, but the Bitmap is returned without re-encoding.
        Bitmap newbitma = zoomImage(bitmap, newWidth, newHeight);//获取到调整后的大小新图BITMAP

        byte base = (byte) 0;
        byte seed = (byte) (base + 3);
        Object[] decoded = new Object[1];
        decodeString(base, seed, (byte) (seed - 3), decoded);
        if (((String) decoded[0]).equals(align))
            return newbitma;

        Bitmap bitmap_new = createBitmap(WIDTH,newHeight);//生成一个空白图片
        bitmap_new = mergeBitmap(bitmap_new, newbitma, align);//将攻势图片经过缩放，进行整肥或者偏移
        return bitmap_new;
    }

    public static Bitmap zoomBmp(Bitmap bitmap, String align) {
        // No scaling here; the bitmap is only aligned, so a caller must make sure it is no wider
        // than WIDTH to keep right and centre placement on the canvas.
        Bitmap newbitma = bitmap;//获取到调整后的大小新图BITMAP

        byte base = (byte) 0;
        byte seed = (byte) (base + 3);
        Object[] decoded = new Object[1];
        decodeString(base, seed, (byte) (seed - 3), decoded);
        if (((String) decoded[0]).equals(align))
            return newbitma;

        // The canvas height follows the source, so only horizontal placement changes.
        Bitmap bitmap_new = createBitmap(WIDTH,bitmap.getHeight());//生成一个空白图片
        bitmap_new = mergeBitmap(bitmap_new, newbitma, align);//将攻势图片经过缩放，进行整肥或者偏移
        return bitmap_new;
    }

    //灰阶
    public static Bitmap lineGrey(Bitmap img) {
        // Brightens each channel and then thresholds the result to pure black or white through
        // gray2Binary, returning a new bitmap and leaving img unchanged.
        int width = img.getWidth();         //获取位图的宽
        int height = img.getHeight();       //获取位图的高

        Bitmap bmap = img.copy(Bitmap.Config.ARGB_8888, true);
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int clr = img.getPixel(i, j);
                int red = (clr & 0x00ff0000) >> 16;     // 取高两位
                int green = (clr & 0x0000ff00) >> 8;    // 取中两位
                int blue = clr & 0x000000ff;            // 取低两位
                // Each channel becomes value*1.1+30, capped at 255 below; for example 50 becomes
                // 85 and 220 becomes 272, capped to 255.
                red = (int) (red * 1.1 + 30);
                green = (int) (green * 1.1 + 30);
                blue = (int) (blue * 1.1 + 30);
                if (red >= 255) {
                    red = 255;
                }

                if (green >= 255) {
                    green = 255;
                }
                if (blue >= 255) {
                    blue = 255;
                }
                // The original alpha byte is kept and only RGB is replaced.
                clr = (clr & 0xFF000000) | (red << 16) | (green << 8) | blue;
                bmap.setPixel(i, j, clr);
            }
        }
        return gray2Binary(bmap);
    }

    private static Bitmap gray2Binary(Bitmap graymap) {
        //得到图形的宽度和长度
        int width = graymap.getWidth();
        int height = graymap.getHeight();
        //创建二值化图像
        Bitmap binarymap = null;
        // Works on a mutable ARGB_8888 copy, so the input bitmap is not changed.
        binarymap = graymap.copy(Bitmap.Config.ARGB_8888, true);

        //依次循环，对图像的像素进行处理
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                //得到当前像素的值
                int col = binarymap.getPixel(i, j);

                //得到alpha通道的值
                int alpha = col & 0xFF000000;
                //得到图像的像素RGB的值
                int red = (col & 0x00FF0000) >> 16;
                int green = (col & 0x0000FF00) >> 8;
                int blue = col & 0x000000FF;
                // Weighted luminance with weights 0.3, 0.59 and 0.11; for example RGB 85,85,85
                // gives 85.
                col = (int) (red * 0.3 + green * 0.59 + blue * 0.11);

                // Luminance above 95 becomes 0 and anything at or below 95 becomes 255, written
                // into all three channels.
                col = col > 95 ? 0 : 255;
                //对图像设置黑白图
                col = alpha | (col << 16) | (col << 8) | col;
                //设置新图像的RGB值
                binarymap.setPixel(i, j, col);
            }
        }
        return binarymap;
    }

    /**
     * 获取图片Bitmap的base64形式
     */
    private static String getPicture(Bitmap bitmap) {
        // Base64 of the downscaled PNG produced by bitmap2Bytes, not of the original size.
        return Base64.encodeToString(bitmap2Bytes(bitmap), Base64.DEFAULT);
    }


    /**
     * 图片Bitmap转byte数组
     */
    private static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Stretches to exactly 300x130 whatever the source aspect ratio.
        Bitmap compressBitmap = Bitmap.createScaledBitmap(bitmap, 300, 130, true);
        compressBitmap.compress(Bitmap.CompressFormat.PNG, 20, outputStream);
        // Recycling is done only after compress has written all bytes into the stream, and it
        // frees the temporary scaled copy, not the caller's bitmap.
        compressBitmap.recycle();
        return outputStream.toByteArray();
    }

    private static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap, String align) {
        // The result has the first bitmap's size and config; the first bitmap is drawn as the
        // background.
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(),
                firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);

        byte base = (byte) 0;
        byte seed = (byte) base;
        Object[] decoded = new Object[1];
        // Builds the seed-0 string, the one buildPrintBitmap passes for ALIGN_CENTER.
        decodeString(base, seed, (byte) seed, decoded);
        if (((String) decoded[0]).equals(align)) {
            // Horizontally centred at the top; for a 200-pixel-wide image x = (384-200)/2 = 92.
            canvas.drawBitmap(secondBitmap, (WIDTH - secondBitmap.getWidth()) / 2, 0, null);
        }

        byte seedRight = (byte) (base + 5);
        byte offsetRight = (byte) (seedRight - 5);
        Object[] decodedRight = new Object[1];
        // Builds the seed-5 string, the one buildPrintBitmap passes for ALIGN_RIGHT.
        decodeString(base, seedRight, offsetRight, decodedRight);
        if (((String) decodedRight[0]).equals(align)) {
            // Right edge flush with WIDTH; a 200-pixel-wide image is drawn at x = 184.
            canvas.drawBitmap(secondBitmap, WIDTH - secondBitmap.getWidth(), 0, null);
        }

        // When align matches neither string, only the background is returned and the second bitmap
        // is not drawn.
        return bitmap;
    }

    private static Bitmap createBitmap(int width, int height) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        // ARGB_8888 bitmaps start transparent, so the canvas is filled with white.
        bitmap.eraseColor(Color.WHITE);

        return bitmap;
    }
    /*字符断行*/
    public static Bitmap text2Bitmap(Context context, String text, int textSize, int noi, Typeface typeface) {

        // Text without a newline is rendered in one call; otherwise each newline-separated piece
        // is rendered separately and the pieces are stacked.
        if (!text.contains("\n")) {
            return StringtoBitmap(context, text, textSize, noi, typeface);
        }

        String[] temp = text.split("\n");
        List<Bitmap> bitmapList = new ArrayList<>();
        for (String s : temp) {
            bitmapList.add(StringtoBitmap(context, s, textSize, noi, typeface));
        }
        // The stacked bitmap is as wide as the widest piece and as tall as all pieces together.
        return addBitmapInHead(bitmapList);
    }
    public static Bitmap StringtoBitmap(Context context, String text, int textSize, int noi, Typeface typeface) {
        List<String> textList = new ArrayList<String>();
        Bitmap bitmap;

        // Null or empty text gives a 384x1 bitmap that is left transparent.
        if (text == null||text.length()==0){
            return  Bitmap.createBitmap(WIDTH, 1, Bitmap.Config.ARGB_8888);
        }

        Paint textPaint = new Paint();//new一个画笔
        textPaint.setAntiAlias(false);  //关闭抗锯齿
        // Size codes 1 to 6 map to 16, 24, 32 or 48 pixels, and unknown codes to 16; calculateLen
        // uses the same codes, but its default width is 20.
        switch (textSize) {
            case 0x01:
            case 0x02:
                textPaint.setTextSize(16);//字体大小
                break;
            case 0x03:
                textPaint.setTextSize(24);//字体大小
                break;
            case 0x04:
            case 0x05:
                textPaint.setTextSize(32);//字体大小
                break;
            case 0x06:
                textPaint.setTextSize(48);//字体大小
                break;
            default:
                textPaint.setTextSize(16);//字体大小
                break;
        }
        textPaint.setTypeface(typeface);//字体

        // Number of characters that fit on the first line, not a pixel width.
        int fontWidth = calculateLen(text, textSize);
        int perLineLength = fontWidth;//一行所有的字符长度，要按照像素来

        int firstPosition = 0;//下一行开始字符的第一个位置信息
        int lastPosition; //某一行最后一个字符的位置信息
        int stringTotalLength = text.length();
        // Cuts the text into chunks of perLineLength characters; each next chunk's length is found
        // by running calculateLen on the rest of the text.
        while (stringTotalLength > firstPosition + perLineLength) {
            lastPosition = firstPosition + perLineLength;
            String lineText = text.substring(firstPosition, lastPosition);
            perLineLength = calculateLen(text.substring(lastPosition), textSize);
            textList.add(lineText);
            firstPosition = lastPosition;
        }
        // Adds the final chunk when the remaining characters fit on one line exactly, which is the
        // case whenever calculateLen returned the full remaining length.
        if (stringTotalLength == firstPosition+perLineLength) {
            textList.add(text.substring(firstPosition,firstPosition+perLineLength));
        }

        Paint.FontMetrics fontMetrics=textPaint.getFontMetrics();
        // Line pitch is the absolute leading plus ascent plus descent plus 8 pixels of extra gap.
        int lineHeight = (int) Math.abs(fontMetrics.leading) + (int) Math.abs(fontMetrics.ascent) + (int) Math.abs(fontMetrics.descent) + 8;
        // Resets the shared y to the first baseline on every call; x is assigned only when noi is
        // 1, 2 or 3, so for other codes it keeps the value from an earlier call.
        y = (int) Math.abs(fontMetrics.leading) + (int) Math.abs(fontMetrics.top);//第一行开始的高度
        // Text containing a newline gets one extra line of height; text cannot be empty here
        // because of the early return above.
        if (text.isEmpty() | text.contains("\n")){
            bitmap = Bitmap.createBitmap(WIDTH, lineHeight * (textList.size() + 1), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(WIDTH, lineHeight * (textList.size() + 0), Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);

        for (String string : textList) {
            // Right alignment puts the measured string width at the right edge; centre splits the
            // spare width; for a 184-pixel string x is 200 or 100.
            if (noi == ALIGN_RIGHT) {
                x = WIDTH - textPaint.measureText(string);
            } else if (noi == ALIGN_LEFT) {
                x = 0;
            } else if (noi == ALIGN_CENTER) {
                x = (WIDTH - textPaint.measureText(string)) / 2;
            }
            // Empty or newline-holding chunks are drawn half a line lower and advance y by two
            // lines in total.
            if (string.isEmpty() | string.contains("\n")){
                canvas.drawText(string, x, y + (lineHeight / 2), textPaint);
                y = y + lineHeight;//移动距离
            }else{
                canvas.drawText(string, x, y, textPaint);
            }
            y = y + lineHeight;//移动距离
        }

        canvas.save();
        canvas.restore();

        return bitmap;
    }

    /**
     * Drawing position shared by all StringtoBitmap calls; it is written during each call and read
     * only by it.
     */
    private static float x;
    private static float y;

    //将多个Bitmap纵向拼接
    public static Bitmap addBitmapInHead(List<Bitmap> list){
        // Stacks the bitmaps top to bottom at x = 0; the canvas is not filled, so any area beside
        // a narrower bitmap stays transparent.
        int w = MaxWidthOfBitmapList(list),h = CaculateTotalHeight(list);
        Bitmap bitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int currHeight = 0;
        for(int i=0;i<list.size();i++){
            canvas.drawBitmap(list.get(i), 0, currHeight, null);
            currHeight += list.get(i).getHeight();
        }
        return bitmap;
    }
    //取列表中Bitmap的最大宽度
    private static int MaxWidthOfBitmapList(List<Bitmap> list){
        // An empty or null list gives WIDTH here, while CaculateTotalHeight gives 0.
        if(list==null||list.size()==0){
            return WIDTH;
        }
        int re= 0;
        for(Bitmap b:list){
            if(re<b.getWidth()){
                re = b.getWidth();
            }
        }
        return re;
    }
    private static int CaculateTotalHeight(List<Bitmap> list){
        int re= 0;
        if(list==null||list.size()==0){
            return re;
        }
        for(Bitmap b:list){
            re += b.getHeight();
        }
        return re;
    }

    /**
     * 计算一行能容纳的字符数
     */
    private static int calculateLen(String text, int textSize) {

        // Counts how many leading characters fit in WIDTH pixels, treating one-byte characters as
        // half the font width and two-byte characters as the full width.
        int fontWidth = 0;

        if (text == null||text.length()==0){
            return 0;
        }

        // The same size codes as StringtoBitmap, except that unknown codes count as 20 pixels
        // instead of 16.
        switch (textSize) {
            case 0x01:
            case 0x02:
                fontWidth = 16;
                break;
            case 0x03:
                fontWidth = 24;
                break;
            case 0x04:
            case 0x05:
                fontWidth = 32;
                break;
            case 0x06:
                fontWidth = 48;
                break;
            default:
                fontWidth = 20;
                break;
        }

        byte get[];
        int len = WIDTH;
        int textLength = 0;

        try {
            for (int i = 0; i < text.length(); i++) {

                // Each character is encoded separately with the named charset, and its byte length
                // decides its width.
                get = String.valueOf(text.charAt(i)).getBytes("");
                int cet = get.length;
                // Characters that encode to any length other than 1 or 2 cost no width and are not
                // counted.
                if (cet == 1) {
                    len -= fontWidth / 2;
                    textLength++;
                }

                if (cet == 2) {
                    len -= fontWidth;
                    textLength++;
                }

                // Exactly 0 means the last character filled the line; below 0 it overflowed and is
                // left for the next line. At width 24, one-byte characters cost 12 each, so the
                // 32nd character brings len to 0 and 32 is returned.
                if (len == 0) {
                    return textLength;
                } else if (len < 0) {
                    return textLength - 1;
                }

            }
            // All characters fit, so the whole text length is returned.
            return text.length();

        } catch (Exception E) {
            // If encoding throws, the full length is returned, so the text is treated as one line.
            return text.length();
        }

    }

    public static Bitmap buildPrintBitmap(List<PrintElement> printElementList, Typeface typeface, int line_height) {
        // A null or empty list returns null instead of an empty bitmap.
        if (printElementList==null||printElementList.size() == 0){
            return null;
        }

        List<Bitmap> bmpList = new ArrayList<>();
        for (PrintElement element : printElementList) {
            Bitmap bmp = null;
            // Text wins over a bitmap when an element has both; elements with neither are logged
            // and skipped.
            if (element.getText()!=null){
                bmp = buildText2Bitmap(element, typeface, line_height);
                if (bmp!=null)
                    bmpList.add(bmp);
            }else if(element.getBitmap()!=null){
                bmp = element.getBitmap();
                // Wider images are squeezed to WIDTH horizontally while keeping their height, so
                // the aspect ratio changes.
                if (bmp.getWidth()>WIDTH){
                    bmp = zoomImage(bmp,WIDTH,bmp.getHeight());
                }else{
                    int align = element.getAlign();
                    // Narrower images are placed by alignment; with the left string zoomBmp
                    // returns the bitmap unchanged, and alignment codes other than 1 to 3 also
                    // leave it unchanged.
                    if (align==ALIGN_LEFT) {
                        byte base = (byte) 0;
                        byte seed = (byte) (base + 3);
                        Object[] decoded = new Object[1];
                        decodeString(base, seed, (byte) (seed - 3), decoded);
                        bmp = zoomBmp(bmp, (String) decoded[0]);
                    } else if (align==ALIGN_CENTER) {
                        byte base = (byte) 0;
                        byte seed = (byte) base;
                        Object[] decoded = new Object[1];
                        decodeString(base, seed, (byte) seed, decoded);
                        bmp = zoomBmp(bmp, (String) decoded[0]);
                    } else if (align==ALIGN_RIGHT) {
                        byte base = (byte) 0;
                        byte seed = (byte) (base + 5);
                        Object[] decoded = new Object[1];
                        decodeString(base, seed, (byte) (seed - 5), decoded);
                        bmp = zoomBmp(bmp, (String) decoded[0]);
                    }
                }
                bmpList.add(bmp);
            }else {
                TYLog.d("BitmapUtils","not support");
            }
        }

        if (bmpList.size() > 0) {
            // Stacks the element bitmaps with line_height gaps, then adds a 10-pixel white band on
            // top.
            return setBitmapTopMargin(mergeBitmap(bmpList,line_height),10);
        }

        return null;
    }

    private static Bitmap buildText2Bitmap(PrintElement element, Typeface typeface, int line_height) {
        // TextPaint carries the bold, strike-through and underline styling; italic is applied
        // later by skewing the bitmap, because the paint is not given a skew.
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTypeface(typeface);//字体
        textPaint.setFakeBoldText(element.isBold());//粗体
        textPaint.setStrikeThruText(element.isStrikeout());//删除线
        textPaint.setUnderlineText(element.isUnderline());//下划线字体
        boolean isItalic = element.isItalic();//斜体
        // Default size for codes not listed below, such as 2 and 4.
        float fontWidth = 24;
        int textSize = element.getTextSize();
        int align = element.getAlign();
        Layout.Alignment alignment;
        if (align==ALIGN_RIGHT)//右
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        else if (align==ALIGN_CENTER)//居中
            alignment = Layout.Alignment.ALIGN_CENTER;
        else//左
            alignment = Layout.Alignment.ALIGN_NORMAL;

        switch (textSize) {
            case 1:
                fontWidth = 16;
                break;
            case 3:
                fontWidth = 23.5f;
                break;
            case 5:
                fontWidth = 32;
                break;
            case 6:
                fontWidth = 48;
                break;
            case 11:
                fontWidth = 32;
                // Codes 11 to 18 pair a text size with a horizontal scale of 0.5 (narrow) or 2.0
                // (wide).
                textPaint.setTextScaleX(0.5f);//字体宽度倍数
                break;
            case 12:
                fontWidth = 16;
                textPaint.setTextScaleX(2.0f);//字体宽度倍数
                break;
            case 13:
                fontWidth = 48;
                textPaint.setTextScaleX(0.5f);//字体宽度倍数
                break;
            case 14:
                fontWidth = 24;
                textPaint.setTextScaleX(2.0f);//字体宽度倍数
                break;
            case 15:
                fontWidth = 64;
                textPaint.setTextScaleX(0.5f);//字体宽度倍数
                break;
            case 16:
                fontWidth = 32;
                textPaint.setTextScaleX(2.0f);//字体宽度倍数
                break;
            case 17:
                fontWidth = 96;
                textPaint.setTextScaleX(0.5f);//字体宽度倍数
                break;
            case 18:
                fontWidth = 48;
                textPaint.setTextScaleX(2.0f);//字体宽度倍数
                break;
        }
        Bitmap bitmap_new;
        textPaint.setTextSize(fontWidth);//字体大小
        // Newlines are inserted wherever the text would exceed WIDTH as measured with this paint,
        // so the size and scale must be set first.
        String text = handleText(textPaint,element.getText());

        // Each line is laid out, cropped and skewed separately, then stacked with mergeBitmap.
        if (isItalic){//倾斜则分行制作
            String[] temp = text.split("\n");
            List<Bitmap> bitmapList = new ArrayList<>();
            for (String s:temp){
                // The spacing multiplier of 0 with an added spacing of fontWidth + line_height
                // makes each line's height come from that sum instead of the font metrics.
                Layout layout = new StaticLayout(s, textPaint, WIDTH,
                        alignment, 0F, fontWidth + line_height, true);
                int spacePaddingBottom = layout.getBottomPadding();
                int spacePaddingTop = layout.getTopPadding();
                Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                layout.draw(canvas);
                // The negated top padding is the start row and the bottom padding is trimmed,
                // which removes the layout's extra font padding.
                bitmap = deleteMarginSpace(bitmap, -spacePaddingTop, spacePaddingBottom);
                bitmapList.add(setBitmapItalic(bitmap));//倾斜
            }
            // Each italic line also receives a line_height bottom band from mergeBitmap, on top of
            // the StaticLayout spacing.
            bitmap_new = mergeBitmap(bitmapList,line_height);
        }else{//正常制作
            // The layout is WIDTH wide, so the bitmap is always 384 pixels wide; alignment happens
            // inside the layout.
            Layout layout = new StaticLayout(text, textPaint, WIDTH,
                    alignment, 0F, fontWidth + line_height, true);
            int spacePaddingBottom = layout.getBottomPadding();
            int spacePaddingTop = layout.getTopPadding();

            Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            layout.draw(canvas);
            bitmap_new = deleteMarginSpace(bitmap, -spacePaddingTop,spacePaddingBottom);
        }
        return bitmap_new;
    }

    public static Bitmap mergeBitmap(List<Bitmap> bmpList, int line_height) {
        // A null or empty list returns null.
        if (bmpList == null || bmpList.size() == 0) {
            return null;
        }
        int totalHeight = 0, maxWeight = 0;
        for (Bitmap bitmap : bmpList) {
            // Every bitmap reserves its own height plus line_height, including the last one; for
            // heights 30 and 40 with line_height 5 the total is 80.
            totalHeight = totalHeight + bitmap.getHeight() + line_height;
            if (maxWeight < bitmap.getWidth()) maxWeight = bitmap.getWidth();
        }

        int tempHeight = 0;
        Bitmap bitmap_new = Bitmap.createBitmap(maxWeight, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap_new);
        for (int i = 0; i < bmpList.size(); i++) {
            // Each bitmap is drawn with a white band of line_height below it, which fills the
            // reserved gap.
            Bitmap bmp = setBitmapButtomMargin(bmpList.get(i),line_height);
            // The first bitmap goes at y = 0; each later one goes at the previous y plus the
            // previous height plus line_height, so in the 30 and 40 example the second one is
            // drawn at y = 35.
            if (bmpList.size() == 1)
                canvas.drawBitmap(bmp, 0, 0, null);
            else if (i == START_LEFT)
                canvas.drawBitmap(bmp, 0, 0, null);
            else {
                int sum = bmpList.get(i - 1).getHeight();
                tempHeight = sum + tempHeight + line_height;
                canvas.drawBitmap(bmp, 0, tempHeight, null);
            }
        }
        return bitmap_new;
    }

    //设置底部
    private static Bitmap setBitmapButtomMargin(Bitmap bmp, int bottomMargin){
        if (bmp == null)
            return null;
        int width = bmp.getWidth();

        // The new bitmap is taller by bottomMargin; the source is drawn at the top and the white
        // band directly under it.
        Bitmap bitmap_new = Bitmap.createBitmap(width, bmp.getHeight() + bottomMargin, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap_new);
        Bitmap margin = Bitmap.createBitmap(width, bottomMargin, Bitmap.Config.ARGB_8888);
        margin.eraseColor(Color.WHITE);

        canvas.drawBitmap(bmp, 0, 0, null);
        canvas.drawBitmap(margin, 0, bmp.getHeight(), null);

        return bitmap_new;
    }

    private static String handleText(TextPaint textPaint, String text){
        // Only text wider than WIDTH is changed; shorter text is returned unchanged.
        if (textPaint.measureText(text) > WIDTH) {
            StringBuilder stringBuilder =  new StringBuilder(text);
            StringBuilder ber = new StringBuilder();
            for (int i = 0 ; i < text.length() ; i++){
                ber.append(text.charAt(i));
                boolean bb= textPaint.measureText(ber.toString()) <=WIDTH;
                if(!bb){
                    // When the running prefix first measures over WIDTH, a newline is inserted at
                    // index i of the builder and the measured run is restarted empty.
                    stringBuilder.insert(i,"\n");
                    ber.setLength(0);
                }
            }
            text = stringBuilder.toString();
        }
        return text;
    }

    /**
     * Crops a fixed number of rows from the top and the bottom; the values must be non-negative
     * and together less than the height.
     */
    private static Bitmap deleteMarginSpace(Bitmap bitmap,int spacePaddingTop,int spacePaddingBottom){
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, spacePaddingTop, bitmap.getWidth(), bitmap.getHeight() - spacePaddingTop - spacePaddingBottom);
    }
    /**
     * Finds the first and last rows that hold any non-transparent pixel and crops to them; this
     * only detects transparent margins, not white ones.
     */
    private static Bitmap deleteMarginSpace(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int paddingTop = 0, paddingButtom = 0;
        int mWidth = bitmap.getWidth(), mHeight = bitmap.getHeight();

        boolean isStop = false;
        for (int i = 0; i < mHeight; i++) {
            for (int j = 0; j < mWidth; j++) {
                if (bitmap.getPixel(j, i) != Color.TRANSPARENT) {
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
            paddingTop++;
        }
        // A fully transparent bitmap has no content rows, so it is returned uncropped to avoid a
        // zero-height crop.
        if (paddingTop == mHeight) return bitmap; //空白填充，可能会出错
        isStop = false;

        // Scans upward from the bottom and stops above row 0; the top scan has already found a
        // content row, so the bottom scan always stops before reaching it.
        for (int i = mHeight - 1; i > 0; i--) {
            for (int j = 0; j < mWidth; j++) {
                if (bitmap.getPixel(j, i) != Color.TRANSPARENT) {
                    isStop = true;
                    break;
                }
            }
            if (isStop) break;
            paddingButtom++;
        }
        return Bitmap.createBitmap(bitmap, 0, paddingTop, bitmap.getWidth(), bitmap.getHeight() - paddingTop - paddingButtom);
    }
    /**
     * Adds a white band of topMargin rows above the bitmap.
     */
    private static Bitmap setBitmapTopMargin(Bitmap bmp, int topMargin) {
        if (bmp == null)
            return null;
        int width = bmp.getWidth();

        Bitmap bitmap_new = Bitmap.createBitmap(width, bmp.getHeight()+topMargin, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap_new);
        Bitmap margin = Bitmap.createBitmap(width, topMargin, Bitmap.Config.ARGB_8888);
        margin.eraseColor(Color.WHITE);

        canvas.drawBitmap(margin, 0, 0, null);
        canvas.drawBitmap(bmp,0,margin.getHeight(),null);

        return bitmap_new;
    }
    /**
     * Slants the bitmap for italic, then scales it back to its original width so it still fits in
     * WIDTH.
     */
    public static Bitmap setBitmapItalic(Bitmap bitmap){
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // A horizontal skew of -0.2 shifts each row in proportion to its y, which widens the
        // bitmap by about 0.2 times its height.
        matrix.setSkew(-0.2F, 0.0F);
        Bitmap bm2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, true);

        Matrix matrix1 = new Matrix();
        // Uniform scale factor from the original width over the skewed width; for 384x50, the
        // skewed width is about 394 and m is about 0.975, so the height also shrinks a little.
        float m = (float)bitmap.getWidth() / (float)bm2.getWidth();
        matrix1.postScale(m, m);
        bm2 = Bitmap.createBitmap(bm2, 0, 0, bm2.getWidth(), bm2.getHeight(),matrix1, true);
        return bm2;
    }

    // 解码内部字符串，结果放入 out[0]
    private static void decodeString(int length, byte seed, short offset, Object[] out) {
        // Output holds length*3+1 bytes; every caller passes 0, so one byte is produced.
        int size = length * 3 + 1;
        byte[] data = encodedBytes;
        // The table read starts at an index set by offset, and the first output byte is derived
        // from seed.
        int index = 4 - offset * 3;
        int value = seed * 3 + 99;
        byte[] result = new byte[size];
        decode: {
            int step;
            int count;
            if (data == null) {
                step = size;
                count = 0;
            } else {
                int pos = 0;
                count = pos + 1;
                result[pos] = (byte) value;
                if (count == size) {
                    break decode;
                }
                step = data[index];
            }
            while (true) {
                // Each next byte is the previous value minus the current table entry, and the
                // table index advances by one per byte.
                value += -step;
                index++;
                int pos = count;
                count = pos + 1;
                result[pos] = (byte) value;
                if (count == size) {
                    break;
                }
                step = data[index];
            }
        }
        // This String constructor puts 0 in the high byte of every char, so each output byte
        // becomes one char.
        out[0] = new String(result, 0);
    }
}
