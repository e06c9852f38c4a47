/*
 * Turns Android bitmaps into one-bit monochrome data for a printer: dithered black-and-white
 * bitmaps, GS v 0 raster command arrays, ESC * 24-dot band data and 1-bit BMP files. A typical
 * print path is printDiskImagefilePath, which decodes a file, dithers non-"bmp" input with
 * convertToBlackWhite and packs the pixels with printDiskImagefile. For the BMP route,
 * changeBmpBitCountToFile narrows the width to a multiple of 8 with alterSizeBitmap, packs rows
 * bottom-up with rgbToGrayData and prepends the headers from getBitmapHeader and
 * getBitmapInfoHeader. The static filename is shared state between that writer and
 * changeBmpBitCount, which must write the file before it reads it back.
 */
package com.galvedex.printerlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class BmpUtils {
    public Context mContext;
    public BmpUtils(Context context){
        this.mContext = context;
    }
    public static final String TAG="IminPrintUtils_bit";

    /**
     * Thresholds the image at 128 with a three-neighbour error diffusion and returns an RGB_565
     * bitmap of pure black and white. The gray level is taken from the red channel alone, so
     * colour input is judged by its red component.
     */
    public static Bitmap convertToBlackWhite(Bitmap bitmap) {
        System.out.println(bitmap.getConfig());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Output is capped at 640 columns; for an 800x100 source only the left 640x100 region is
        // read, and the rest is dropped.
        if(bitmap.getWidth()>640){
            width = 640;
        }
        int[] pixels = new int[width * height];

        // The stride equals the capped width, so the array holds only the left part of each row,
        // stored contiguously.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int grey=0;



        int[] gray = new int[width * height];
        // The label lets the catch leave both loops at once; entries not yet filled stay 0, which
        // the threshold below turns black.
        fill:
        for(int i = 0; i < height; i++)  {
            for(int j = 0; j < width; j++) {
                try {
                    grey = pixels[width * i + j];
                    int red =( grey >> 16) & 0xFF;
                    gray[width * i + j] = red;
                }catch (Exception e){
                    e.getMessage();
                    break fill;
                }


            }
        }


        // Error diffusion: spread the quantization error to the right and lower neighbours
        int e = 0;
        for (int i = 0; i <height ; i++) {
            for (int j = 0; j <width ; j++) {
                int g = gray[width * i + j];
                // A white pixel leaves a negative error. Example: g = 200 gives white and e = -55,
                // so the right neighbour gets 3*(-55)/8 = -20 (integer division truncates toward
                // zero).
                if(g>=128)
                {

                    pixels[width * i + j] = 0xffffffff;
                    e = g-255;
                }else
                {
                    pixels[width * i + j] = 0xff000000;
                    e = g;
                }

                // Interior pixels pass 3/8 right, 3/8 down and 1/4 diagonally; the last column
                // only passes 3/8 down, the last row only 1/4 right, and the bottom-right pixel
                // passes nothing. Accumulated values may leave 0..255, but they are only compared
                // with 128, so no clamping is needed.
                if (j<width-1 && i<height-1){
                    int n1 = gray[width* i + j +1] + 3*e/8;
                    gray[width* i + j +1] = n1;

                    int n2 = gray[width* (i +1) + j] + 3*e/8;
                    gray[width* (i +1) + j] = n2;

                    int n3 = gray[width* (i +1) + j + 1] + e/4;
                    gray[width* (i +1) + j + 1] = n3;

                }else if (j==width-1 && i<height-1){

                    int n2 = gray[width* (i +1) + j] + 3*e/8;
                    gray[width* (i +1) + j] = n2;
                }else if (j<width-1 && i==height-1){

                    int n1 = gray[width* i + j +1] + e/4;
                    gray[width* i + j +1] = n1;
                }

            }


        }

        // RGB_565 can hold 0xffffffff and 0xff000000 exactly, so the two-level result survives the
        // conversion.
        Bitmap destBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        destBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        return   ThumbnailUtils.extractThumbnail(destBmp, width, height);
    }

    /**
     * Splits the bitmap into horizontal strips of cutHeight rows, top to bottom, each as full
     * width as the source. Example: height 250 with cutHeight 100 is not exact, so count is 3 and
     * the strips are 100, 100 and 50 rows. A cutHeight of 0 throws ArithmeticException at the
     * modulo.
     */
    public static ArrayList<Bitmap> cutBitmap(int cutHeight, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean exact = height % cutHeight == 0;
        int count;
        if (exact) {
            count = height / cutHeight;
        } else {
            count = height / cutHeight + 1;
        }
        ArrayList<Bitmap> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bitmap piece;
            if (!exact && i == count - 1) {
                // last piece takes the remaining rows
                int y = i * cutHeight;
                piece = Bitmap.createBitmap(bitmap, 0, y, width, height - y);
            } else {
                piece = Bitmap.createBitmap(bitmap, 0, i * cutHeight, width, cutHeight);
            }
            list.add(piece);
        }
        return list;
    }

    /**
     * Draws the source through a zero-saturation filter, then thresholds at 128 and, when
     * isDiffusion is set, spreads the error with Floyd-Steinberg weights. The result has the
     * source's size and config.
     */
    public static Bitmap threshold(Bitmap bitmap, boolean isDiffusion) {

        int height=bitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(),height, bitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        ColorMatrix saturation = new ColorMatrix();
        // Zero saturation makes the red, green and blue channels equal, so reading the red channel
        // below yields the gray level.
        saturation.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(saturation);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);

        int w = newBitmap.getWidth();
        int h = newBitmap.getHeight();
        int[] pixels = new int[w * h];

        newBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] gray = new int[w * h];

        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int g = pixels[w * i + j];
                int red = ((g & 0x00FF0000) >> 16);
                gray[w * i + j] = red;
            }
        }

        int e = 0;


        for (int i = 0; i < h; i++)	{
            for (int j = 0; j < w; j++) {
                int g = gray[w * i + j];
                if(g>=128)
                {
                    pixels[w * i + j] = 0xffffffff;
                    e = g-255;
                }else
                {
                    pixels[w * i + j] = 0xff000000;
                    e = g;
                }
                // Floyd-Steinberg error diffusion
                if (isDiffusion) {
                    // Example with e = 100: right +43 (700/16), below +31, below-right +6 and,
                    // when j > 0, below-left +18. The last column passes only 5/16 down, and the
                    // last row only 7/16 right.
                    if ( i < h-1 && j<w-1 )
                    {
                        int n1 = gray[w * i + j + 1] + e*7/16;
                        gray[w * i + j + 1] = n1;
                        int n2 = gray[w * (i + 1) + j ] + e*5/16;
                        gray[w * (i + 1) + j ] = n2;
                        int n3 = gray[w * (i + 1) + j + 1 ] + e/16;
                        gray[w * (i + 1) + j + 1 ] = n3;
                        if (j > 0) {
                            int n4 = gray[w * (i + 1) + j - 1] + e*3/16;
                            gray[w * (i + 1) + j - 1] = n4;
                        }
                    }
                    else if ( i<h-1 && j==w-1)
                    {
                        int n2 = gray[w * (i + 1) + j ] + e*5/16;
                        gray[w * (i + 1) + j ] = n2;
                    }else if ( i==h-1 && j<w-1)
                    {
                        int n1 = gray[w * i + j + 1] + e*7/16;
                        gray[w * i + j + 1] = n1;
                    }
                }
            }

        }
        Bitmap bmp = Bitmap.createBitmap(w, h, bitmap.getConfig());
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
        return bmp;
    }

    /**
     * Decodes a raw resource and writes it through changeBmpBitCountToFile to the shared filename.
     */
    public  void  writeToFileTest(Context context, int imgId){
        ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_DCIM)[0].getAbsolutePath();
        Bitmap bitmap = null;
        try {
            InputStream in = context.getResources().openRawResource(imgId);
            bitmap = BitmapFactory.decodeStream(in);
            bitmap.isMutable();
            in.close();
        } catch (IOException e) {
        }
       // changeBmpBitCountToFile returns at once for a null bitmap, so nothing is written in that
       // case.
       changeBmpBitCountToFile(bitmap);

    }


    /**
     * Writes mSrcBmp as a 1-bit BMP to filename, then decodes that file back into a Bitmap. A
     * missing file leaves fis null, and BitmapFactory.decodeStream returns null for a null or
     * undecodable stream, so the result is then null.
     */
    public static Bitmap changeBmpBitCount(Bitmap mSrcBmp){
        FileInputStream fis = null;
        changeBmpBitCountToFile(mSrcBmp);
        try {
            fis = new FileInputStream(filename);
        } catch (FileNotFoundException e) {
        }
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
            }
        }
        if(bitmap==null){
            return null;
        }
        return bitmap;

    }
    /**
     * Little-endian four-byte encoding, as BMP headers use. Example: 0x12345678 becomes 78 56 34
     * 12.
     */
    public static byte[] writeInt(int val){
        byte[] bb=new byte[4];
        bb[0] = (byte) (val & 0xFF);
        bb[1] = (byte) (val >> 8 & 0xFF);
        bb[2] = (byte) (val >> 16 & 0xFF);
        bb[3] = (byte) (val >>> 24 & 0xFF);
        return bb;

    }

    /**
     * Little-endian two-byte encoding: the low byte comes first.
     */
    private byte[] writeShort(int val){
        byte[] bb=new byte[2];
        bb[0] = (byte) (val & 0xFF);
        bb[1] = (byte) (val >> 8 & 0xFF);
        return bb;
    }


    /**
     * Writes a 1-bit-per-pixel BMP with a two-colour palette to filename. alterSizeBitmap returns
     * null when the width is already a multiple of 8, and then the source is used as it is;
     * otherwise the scaled copy is used, so width/8 is always a whole number of data bytes per
     * row.
     */
    public static void changeBmpBitCountToFile(Bitmap mSrcBmp) {
        if(mSrcBmp==null){
            return;
        }
        Bitmap bmp= alterSizeBitmap(mSrcBmp);
        if(bmp!=null){
            bmp.isMutable();
        }else{
            bmp=mSrcBmp;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int i=8;
        // This is one bit per pixel, with each row padded to a multiple of 4 bytes. For example,
        // 384 x 100 gives 4800 data bytes and a file size of 62 + 4800 = 4862.
        int rowBytes = (width / i + 3) / 4 * 4;
        int bit = rowBytes * height;
        // file header (14) + info header (40) + 2-entry palette (8)
        byte[] head = BmpUtils.getBitmapHeader(14+40+8, 14+40+8+bit);
        byte[] infoHead = BmpUtils.getBitmapInfoHeader(width, height);
        // Palette entries are blue, green, red, reserved: index 0 is white and index 1 is black,
        // so a 1 bit from RGB2Gray prints as a dark dot.
        byte[] title = new byte[]{
                (byte) 255,
                (byte) 255,
                (byte)255,
                (byte)0,
                (byte) 0,
                (byte)0,
                (byte)0,
                (byte)0,
        };
        // Rows come back bottom-up and unpadded, width/8 bytes each; the write loop adds the
        // per-row padding.
        byte[] rgb = BmpUtils.rgbToGrayData(width, height, getPixelsByBitmap(bmp));


        try {
            File newFile = new File(filename);
            if (!newFile.exists()) {
                    newFile.createNewFile() ;
            }else {
                newFile.delete();
                newFile.createNewFile();
            }
            OutputStream outputStream = new FileOutputStream(filename);
            try {
                outputStream.write(head);
                outputStream.write(infoHead);

                outputStream.write(title);
                for (int r = 0; r < height; r++) {
                    // Copies one packed row, then zero bytes up to rowBytes; with width 200 that
                    // is 25 data bytes and 3 zeros.
                    outputStream.write(rgb, r * (width / i), width / i);
                    outputStream.write(new byte[rowBytes - width / i]);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (IOException e) {
            // On an I/O failure the partly written file is removed, so changeBmpBitCount finds no
            // file rather than a truncated one.
            new File(filename).delete();
        }
    }
    /**
     * Static path shared by the writer and changeBmpBitCount; being relative, it resolves against
     * the process working directory.
     */
    public static String filename="sdcard/print_img.bmp";






    /**
     * Rejects values outside 0..255: -1 and 256 throw, while 0 and 255 pass.
     */
    public static void checkLegality(int value) throws IllegalArgumentException {
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("Parameter invalid " + value);
        }
    }

    /**
     * Packs one bit per pixel, most significant bit first, with the last source row stored first
     * to match BMP's bottom-up order. The width must be a multiple of 8; otherwise the final bits
     * index past the array. Example: with width 16, pixel j = 9 of the first output row goes to
     * byte 1, shifted by 7 - 1 = 6, which gives 0x40.
     */
    public static byte[] rgbToGrayData(int width, int height, int[] pixels) {
        int temp = 0;
        byte[] data = new byte[width / 8 * height];
        int dataPty = 0;
        // BMP rows are stored bottom-up, so the last source row is written first
        int row = 0;
        for (int i = height - 1; i >= 0; i--) {
            for (int j = 0; j < width; j++) {
                int clr = pixels[i * width + j];
                int red = (clr & 0x00ff0000) >> 16;
                int green = (clr & 0x0000ff00) >> 8;
                int blue = clr & 0x000000ff;
                byte dataBit = RGB2Gray(red, green, blue);
                temp = (row * width + j);
                dataPty = temp / 8;
                // Bits are OR-ed in because the array starts zeroed and each byte collects eight
                // pixels.
                data[dataPty] |= dataBit << (7 - temp % 8);
            }
            row++;
        }
        return data;
    }

    /**
     * Weighted luminance with a cutoff of 200: (150,150,150) gives 150, so 1 (a dot), while
     * (220,210,200) gives 211, so 0.
     */
    public static byte RGB2Gray(int r, int g, int b) {
        int gray = (int) (0.299 * r + 0.587 * g + 0.114 * b);
        return gray < 200 ? (byte) 0x01 : (byte) 0x00;
    }




    /**
     * Same luminance weights as RGB2Gray but a cutoff of 128; x and y must lie inside the bitmap,
     * or getPixel throws.
     */
    public static byte px2Byte(int x, int y, Bitmap bit){
        int pixel = bit.getPixel(x, y);
        int red = (pixel & 0x00ff0000) >> 16;
        int green = (pixel & 0x0000ff00) >> 8;
        int blue = pixel & 0x000000ff;
        int gray = (int) (0.299 * red + 0.587 * green + 0.114 * blue);
        if(gray < 128){
            return 1;
        }else{
            return 0;
        }
    }
    /**
     * Scales horizontally down to the multiple of 8 below the width, keeping the height and using
     * filtering. Example: width 390 gives 384, a scale of about 0.985. It returns null when no
     * change is needed.
     */
    public static Bitmap alterSizeBitmap(Bitmap source) {
        int sw = source.getWidth();
        if(sw%8==0||sw%8==8){
            return null;
        }else {
            int alignWidth = ROUND_DOWN(sw, 8);
            int originHeight = source.getHeight();
            int destHeight = originHeight;
            float scaleHeight = 1.0f;
            float scaleWidth = 1.0f;
            scaleWidth = ((float) alignWidth) / source.getWidth();
            scaleHeight = ((float) destHeight) / source.getHeight();
            Matrix mx = new Matrix();
            mx.postScale(scaleWidth,scaleHeight);

            Bitmap bit = Bitmap.createBitmap(source,0,0,source.getWidth(),
                    source.getHeight(), mx, true);

            return bit;
        }


    }
    /**
     * Reads a 360x360 area, 15 bands of 24 rows, so the bitmap must be at least that size, as
     * getBitmap produces. Each band is 5 header bytes plus 360 x 3 data bytes plus a line feed,
     * which is 1086 bytes, and 15 x 1086 = 16290.
     */
    public static byte[] draw2PxPoint360(Bitmap bmp) {
        // 15 bands of ESC * 33 (24-dot double density), 360 columns each, followed by a line feed
        byte[] data = new byte[16290];
        int k = 0;
        for (int j = 0; j < 15; j++) {
            data[k++] = 27;
            data[k++] = 42;
            data[k++] = 33;
            // The column count is split low byte then high byte: 104 and 1.
            data[k++] = (byte) (360 % 256);
            data[k++] = (byte) (360 / 256);
            for (int i = 0; i < 360; i++) {
                for (int m = 0; m < 3; m++) {
                    for (int n = 0; n < 8; n++) {
                        byte b = px2Byte(i, j * 24 + m * 8 + n, bmp);
                        // Doubling the accumulated byte before adding the dot shifts earlier dots
                        // up, so after eight steps the top row of the group sits in bit 7.
                        data[k] += data[k] + b;
                    }
                    k++;
                }
            }
            data[k++] = 10;
        }
        return data;
    }



    /**
     * Builds the 14-byte BMP file header: "BM", the little-endian file size, four reserved zero
     * bytes and the offset of the pixel data. Example: 62 and 4862 give offset bytes 3E 00 00 00
     * and size bytes FE 12 00 00.
     */
    public static byte[] getBitmapHeader(int rawDataOffset, int fileSize) {
        byte[] header = new byte[14];
        header[0] = 0x42;
        header[1] = 0x4D;
        header[2] = (byte) (fileSize & 0xFF);
        header[3] = (byte) (fileSize >> 8 & 0xFF);
        header[4] = (byte) (fileSize >> 16 & 0xFF);
        header[5] = (byte) (fileSize >>> 24 & 0xFF);
        header[6] = 0x00;
        header[7] = 0x00;
        header[8] = 0x00;
        header[9] = 0x00;
        header[10] = (byte) (rawDataOffset & 0xFF);
        header[11] = (byte) (rawDataOffset >> 8 & 0xFF);
        header[12] = (byte) (rawDataOffset >> 16 & 0xFF);
        header[13] = (byte) (rawDataOffset >>> 24 & 0xFF);
        return header;
    }



    /**
     * Builds the 40-byte info header; a positive height marks bottom-up rows, matching
     * rgbToGrayData. Planes and bit count are two-byte fields, yet each is written as four bytes.
     * The copy order matters: each later copy overwrites the zero high bytes of the one before,
     * leaving planes = 1 at offset 12, bit count = 1 at 14 and compression = 0 from 16.
     */
    public static byte[] getBitmapInfoHeader(int width, int height) {
        byte[] infoHeader = new byte[40];
        byte[] biSize = writeInt(40);
        System.arraycopy(biSize, 0, infoHeader, 0, biSize.length);
        byte[] biWidth = writeInt(width);
        System.arraycopy(biWidth, 0, infoHeader, 4, biWidth.length);
        byte[] biHeight = writeInt(height);
        System.arraycopy(biHeight, 0, infoHeader, 8, biHeight.length);
        byte[] biPlanes = writeInt(1);
        System.arraycopy(biPlanes, 0, infoHeader, 12, biPlanes.length);
        byte[] biBitCount = writeInt(1);
        System.arraycopy(biBitCount, 0, infoHeader, 14, biBitCount.length);
        byte[] biCompression = writeInt(0);
        System.arraycopy(biCompression, 0, infoHeader, 16, biCompression.length);
        byte[] biSizeImage = writeInt(0);
        System.arraycopy(biSizeImage, 0, infoHeader, 20, biSizeImage.length);
        byte[] biXPelsPerMeter = writeInt(0);
        System.arraycopy(biXPelsPerMeter, 0, infoHeader, 24, biXPelsPerMeter.length);
        byte[] biYPelsPerMeter = writeInt(0);
        System.arraycopy(biYPelsPerMeter, 0, infoHeader, 28, biYPelsPerMeter.length);
        byte[] biClrUsed = writeInt(0);
        System.arraycopy(biClrUsed, 0, infoHeader, 32, biClrUsed.length);
        byte[] biClrImportant = writeInt(0);
        System.arraycopy(biClrImportant, 0, infoHeader, 36, biClrImportant.length);
        return infoHeader;
    }

    /**
     * Decodes encoded image bytes at full size (inSampleSize 1); it returns null when the bytes
     * are not a decodable image.
     */
    public static Bitmap byteToBitmap(byte[] imgByte) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        InputStream isBm = new ByteArrayInputStream(imgByte);
        SoftReference<Bitmap> softRef = new SoftReference<>(BitmapFactory.decodeStream(
                isBm, null, options));
        bitmap = softRef.get();
        try {
            isBm.close();
        } catch (IOException e) {
        }
        return bitmap;
    }
    /**
     * Re-encodes as JPEG, lowering the quality in steps of 5 until the size in kilobytes is no
     * more than saveWidth or the quality reaches 5, then decodes the final bytes. Example with
     * saveWidth 200: qualities 100, 95, 90 and so on are tried until an encoding of 200 KB or less
     * appears.
     */
    public static Bitmap compressImage(Bitmap image,int saveWidth) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Output above 1 MB is first re-encoded at quality 80; the loop below still starts again
        // from quality 100.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }
        int size=baos.toByteArray().length;

        int siyeMb=baos.toByteArray().length/1024/1024;

        int height=image.getHeight();
        while (baos.toByteArray().length / 1024 > saveWidth) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            if (options <= 5)
                break;
            options -= 5;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        try {
            baos.close();
            isBm.close();
        } catch (IOException e) {
        }

        return bitmap;
    }
    /**
     * Writes the bitmap as a quality-100 JPEG to a fixed file, replacing any earlier one. It
     * returns the absolute path, or "" for null input or a stream failure.
     */
    public static String saveBitmap(Bitmap b) {
        if (b ==null){
            return  "";
        }
        File file = new File("sdcard/", "anti_white.jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        String fileName =file.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            return "";
        } catch (IOException e) {
            return "";
        }finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
        return fileName;
    }

    /**
     * Clears the low bits, which gives correct alignment only for power-of-two align values.
     * Example: 390 & ~7 = 384.
     */
    public static int ROUND_DOWN(int size, int align) {
        int smask = align - 1;
        return (size & ~smask);
    }
    /**
     * Adds align - 1 before masking, so 390 rounds up to 392 while 384 stays 384.
     */
    private int ROUND_UP(int size, int align) {
        int smask = align - 1;
        return ((size + smask) & ~smask);
    }

    /**
     * Decodes the file and stretches it to 360x360 without keeping the aspect ratio, the size
     * draw2PxPoint360 reads.
     */
    public static Bitmap getBitmap(String imgPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
            return null;
        }
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 360, 360,
                false);
        // createScaledBitmap can return the same object when no scaling is needed, so the original
        // is recycled only when a separate copy exists.
        if (bitmap != resizedBitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }
    /**
     * Produces a grayscale copy, not a two-level one. The weights add up to 1.03, so bright pixels
     * can exceed 255 and are clamped: white gives 262, which becomes 255.
     */
    public static Bitmap getBlackWhiteBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap grayBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        int red, green, blue, alpha;
        int newPixel = 0;
        int pixl[] = new int[width * height];
        int[] d_bits = new int[width*height];
        bitmap.getPixels(pixl, 0, width, 0, 0, width, height);
        for (int i = 0; i < (width * height); i++) {
            newPixel = pixl[i];
            red = Color.red(newPixel);
            green = Color.green(newPixel);
            blue = Color.blue(newPixel);
            alpha = Color.alpha(newPixel);
            int temp = (int) (0.33 * red + 0.59 * green + 0.11 * blue);
            red = green = blue = ((temp > 255) ? 255 : temp);
            d_bits[i] = Color.argb(alpha, red, green, blue);
        }
        grayBitmap.setPixels(d_bits, 0, width, 0, 0, width, height);
        return grayBitmap;
    }
    /**
     * Returns 1 (a dot) for a non-transparent pixel whose weighted gray is at most 180. Fully
     * transparent pixels always give 0. Example: 0xFF999999 (153) gives 1, while 0xFFC0C0C0 (192)
     * and 0x80FFFFFF give 0.
     */
    public static int getPixelBlackWhiteValue(int color) {

        int alpha = color>>>24;

        if(alpha!=0) {
            int red = (color>>16)&0xff;
            int green = (color>>8)&0xff;
            int blue = color&0xff;

            int currentColor = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue*0.11  );

            if(currentColor<=180) {
                return 1;
            }
        }


        return 0;
    }



    /**
     * Row-major ARGB values; the pixel at (x, y) is at index y * width + x.
     */
    public static int[] getPixelsByBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixs = new int[width * height];
        bitmap.getPixels(pixs, 0, width, 0, 0, width, height);
        return pixs;
    }


    /**
     * Builds a GS v 0 raster command: 1D 76 30 00, the byte width and the height (low byte first),
     * then the packed rows. Example: 384x100 gives a byte width of 48, a height of 64 00 and
     * 48*100+8 = 4808 bytes.
     */
    public static byte[] printDiskAlphaImagefile(int[] data, int width, int height) {

        int rawWidth = width/8;
        if(width%8>0){
            rawWidth++;
        }

        byte[] bytes=new byte[rawWidth*height+8];

        // GS v 0 raster bit image header
        bytes[0] = 0x1D;
        bytes[1] = 118;
        bytes[2] = 48;
        bytes[3] = 0;

        bytes[4] = (byte) (rawWidth);
        bytes[5] = (byte) (rawWidth >> 8);
        bytes[6] = (byte) height;
        bytes[7] = (byte)(height >> 8);

        int index=0;
        int index2=8;
        int index2_x;
        for(int y=0;y<height;y++){
            index2_x = y*rawWidth+index2;

            // Every byte but the last in a row takes eight pixels; index advances through data
            // continuously, and each row consumes exactly width entries.
            for(int x=0;x<rawWidth-1;x++){
                int value = 0;

                // A pixel prints when its int is below -1: alpha must be at least 0x80, which
                // makes the int negative, and the pixel must not be opaque white (0xFFFFFFFF is
                // -1).
                if(data[index] < -1 ){
                    value += 128;
                }
                if(data[index+1] < -1 ){
                    value += 64;
                }
                if(data[index+2] < -1 ){
                    value += 32;
                }
                if(data[index + 3] < -1 ){
                    value += 16;
                }
                if(data[index + 4] < -1 ){
                    value += 8;
                }
                if(data[index + 5] < -1 ){
                    value += 4;
                }
                if(data[index + 6] < -1 ){
                    value += 2;
                }
                if(data[index + 7] < -1 ){
                    value += 1;
                }


                bytes[index2_x+x] = (byte)(value);
                index += 8;
            }

            int value=0;
            // The final byte takes eight pixels when the width is a multiple of 8; otherwise it
            // takes width%8 pixels in the high bits. Example: width 203 gives a byte width of 26,
            // with 25 full bytes and 3 pixels in bits 7, 6 and 5.
            if(width%8==0){
                for ( int i=8;i>0;i--){
                    if(data[index]<-1){
                        value+=1<<(i-1);
                    }
                    index++;
                }
            }else {
                for (int i = 0; i < width%8; i++) {
                    if (data[index ] < -1 ) {
                        value += 1<<7-i;
                    }
                    index++;
                }
            }

            bytes[index2_x+rawWidth-1] = (byte) value;
        }

        return bytes;
    }

    /**
     * Same header, packing and "below -1" dot rule as printDiskAlphaImagefile.
     */
    public static byte[] printDiskImagefile1(int[] data, int width, int height) {

        int rawWidth = width/8;
        if(width%8>0){
            rawWidth++;
        }

        byte[] bytes=new byte[rawWidth*height+8];

        // GS v 0 raster bit image header
        bytes[0] = 0x1D;
        bytes[1] = 118;
        bytes[2] = 48;
        bytes[3] = 0;

        bytes[4] = (byte) (rawWidth);
        bytes[5] = (byte) (rawWidth >> 8);
        bytes[6] = (byte) height;
        bytes[7] = (byte)(height >> 8);

        int index=0;
        int index2=8;
        int index2_x;
        for(int y=0;y<height;y++){
            index2_x = y*rawWidth+index2;

            for(int x=0;x<rawWidth-1;x++){
                int value = 0;

                if(data[index] < -1 ){
                    value += 128;
                }
                if(data[index+1] < -1 ){
                    value += 64;
                }
                if(data[index+2] < -1 ){
                    value += 32;
                }
                if(data[index + 3] < -1 ){
                    value += 16;
                }
                if(data[index + 4] < -1 ){
                    value += 8;
                }
                if(data[index + 5] < -1 ){
                    value += 4;
                }
                if(data[index + 6] < -1 ){
                    value += 2;
                }
                if(data[index + 7] < -1 ){
                    value += 1;
                }


                bytes[index2_x+x] = (byte)(value);
                index += 8;
            }

            int value=0;
            if(width%8==0){
                for ( int i=8;i>0;i--){
                    if(data[index]<-1){
                        value+=1<<(i-1);
                    }
                    index++;
                }
            }else {
                for (int i = 0; i < width%8; i++) {
                    if (data[index ] < -1 ) {
                        value += 1<<7-i;
                    }
                    index++;
                }
            }

            bytes[index2_x+rawWidth-1] = (byte) value;
        }

        return bytes;
    }

    /**
     * Same GS v 0 layout as printDiskAlphaImagefile, but dots are chosen by
     * getPixelBlackWhiteValue, with its alpha check and 180 cutoff. Light gray 0xFFC0C0C0
     * therefore stays blank here, although the "below -1" rule would print it.
     */
    public static byte[] printDiskImagefile(int[] data_argb, int width, int height) {


        int rawWidth = width/8;
        if(width%8>0){
            rawWidth++;
        }

        byte[] bytes=new byte[rawWidth*height+8];

        // GS v 0 raster bit image header
        bytes[0] = 0x1D;
        bytes[1] = 118;
        bytes[2] = 48;
        bytes[3] = 0;

        bytes[4] = (byte) (rawWidth);
        bytes[5] = (byte) (rawWidth >> 8);
        bytes[6] = (byte) height;
        bytes[7] = (byte)(height >> 8);

        int index=0;
        int index2=8;
        int index2_x;
        for(int y=0;y<height;y++){
            index2_x = y*rawWidth+index2;

            for(int x=0;x<rawWidth-1;x++){
                int value = 0;

                if(getPixelBlackWhiteValue(data_argb[index]) == 1 ){
                    value+=128;
                }
                if(getPixelBlackWhiteValue(data_argb[index+1]) == 1 ){
                    value += 64;
                }
                if(getPixelBlackWhiteValue(data_argb[index+2]) == 1 ){
                    value += 32;
                }
                if(getPixelBlackWhiteValue(data_argb[index + 3]) == 1 ){
                    value += 16;
                }
                if(getPixelBlackWhiteValue(data_argb[index + 4]) == 1 ){
                    value += 8;
                }
                if(getPixelBlackWhiteValue(data_argb[index + 5]) == 1 ){
                    value += 4;
                }
                if(getPixelBlackWhiteValue(data_argb[index + 6]) == 1 ){
                    value += 2;
                }
                if(getPixelBlackWhiteValue(data_argb[index + 7]) == 1 ){
                    value += 1;
                }


                bytes[index2_x+x] = (byte)(value);
                index += 8;
            }

            int value=0;
            if(width%8==0){
                for ( int i=8;i>0;i--){
                    if(getPixelBlackWhiteValue(data_argb[index]) == 1){
                        value+=1<<(i-1);
                    }
                    index++;
                }
            }else {
                for (int i = 0; i < width%8; i++) {
                    if (getPixelBlackWhiteValue(data_argb[index ]) == 1) {
                        value += 1<<7-i;
                    }
                    index++;
                }
            }

            bytes[index2_x+rawWidth-1] = (byte) value;
        }

        return bytes;
    }


    /**
     * Decodes the file and returns a GS v 0 raster command for it, or null when the file cannot be
     * opened or decoded.
     */
    public static byte[] printDiskImagefilePath(String filePath) {
        byte[] data_bit;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
        }
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
            }
        }
        if(bitmap==null){
            return null;
        }


        // The text after the first "." in the path decides the route, compared with exact case:
        // "logo.bmp" takes the direct branch, while "logo.BMP" or "/my.dir/a.bmp" ("BMP" and
        // "dir/a.bmp") is dithered.
        String bitMapPath = filePath.substring(filePath.toLowerCase().indexOf(".")+1);
        if(!bitMapPath.equals("bmp") ){
            // Dithering also caps the width at 640, so wider images are cropped before packing.
            Bitmap bmpGray = convertToBlackWhite(bitmap);


            int width = bmpGray.getWidth();
            int height = bmpGray.getHeight();



            int[] data_argb = new int[width * height];
            bmpGray.getPixels(data_argb, 0, width, 0, 0, width, height);

            return data_bit = printDiskImagefile(data_argb, width, height);
        }else{
            // Files named "bmp" are packed as they are, each pixel judged by the alpha check and
            // the gray cutoff of 180.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            int[] data_argb = new int[width * height];
            bitmap.getPixels(data_argb, 0, width, 0, 0, width, height);
            return data_bit = printDiskImagefile(data_argb, width, height);

        }
    }


}
