/*
 * Drives a secondary LCD through the native Ddi library, with each public method forwarding to one
 * ddi_lcdex or detect call and logging the result. Most methods turn a thrown Exception or Error
 * into -1, and rejected arguments return -2 before any native call. showBitmap first encodes an
 * Android Bitmap as an uncompressed 24-bit BMP file in external storage via saveBitmapAsBMP, then
 * displays that file through showBmp. The ad methods set the display and working mode and add,
 * delete or clear the BMP files in the ad list. getExtendLcdSize answers from a fixed table keyed
 * by the device model property, and the class keeps no state between calls.
 */
package com.dorvovan.oaf.apiv3.device.lcd;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.Utils;
import com.xinguodu.ddiinterface.Ddi;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class ExtendLcdImpl implements ExtendLcd {
    /**
     * The context is not stored; the instance holds no fields.
     */
    public ExtendLcdImpl(Context context) {
    }

    @Override
    public int open() {
        try {
            LogUtils.debug("open----");
            return Ddi.ddi_lcdex_open();
        } catch (Exception | Error e) {
            LogUtils.error("open error", e.getMessage());
            return -1;
        }
    }

    @Override
    public int close() {
        try {
            LogUtils.debug("close----");
            return Ddi.ddi_lcdex_close();
        } catch (Exception | Error e) {
            LogUtils.error("close error", e.getMessage());
            return -1;
        }
    }

    @Override
    public int showText(int x, int y, String content) {
        try {
            LogUtils.debug("showText x:{} y:{} rgb:{}", x, y, content);
            return Ddi.ddi_lcdex_show_text(x, y, content);
        } catch (Exception | Error e) {
            LogUtils.error("showText error", e.getMessage());
            return -1;
        }
    }

    @Override
    public int brushScreen() {
        try {
            LogUtils.debug("brushScreen----");
            return Ddi.ddi_lcdex_brush_screen();
        } catch (Exception | Error e) {
            LogUtils.error("brushScreen error", e.getMessage());
            return -1;
        }
    }

    @Override
    public int showBmp(String bmpFilePath) {
        LogUtils.debug("showBmp path:{}", bmpFilePath);
        try {
            int ret = Ddi.ddi_lcdex_bmp_show(bmpFilePath);
            LogUtils.debug("ddi_lcdex_bmp_show ret:{}", ret);
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("showBmp error", e);
            return -1;
        }
    }

    @Override
    public int showBitmap(Bitmap bitmap) {
        LogUtils.debug("showBmp bitmap:{}", bitmap);
        // A null bitmap gives -2, kept apart from -1, which means the save or the display failed.
        if (bitmap == null) {
            return -2;
        }
        try {
            String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The same fixed file name is used on every call, so an image left by an earlier call
            // is removed before the new one is written.
            File calPath = new File(externalStorage, "ExtendLcdTempXxX.bmp");
            if (calPath.exists()) {
                calPath.delete();
            }
            // A failed save or an exception returns -1. Otherwise the display result is returned.
            boolean b = ExtendLcdImpl.saveBitmapAsBMP(bitmap, calPath);
            LogUtils.debug("saveBitmapAsBMP bool:{}", b);
            if (!b) {
                return -1;
            }
            // The temp file stays on storage after display, and the native display result is
            // returned unchanged.
            return showBmp(calPath.getAbsolutePath());
        } catch (Exception e) {
            LogUtils.error("showBmp error", e);
        }
        return -1;
    }

    /**
     * Writes the bitmap as an uncompressed, bottom-up 24-bit BMP: a 54-byte header (14-byte file
     * header plus 40-byte info header) followed by padded pixel rows. It returns false for null
     * arguments or an IOException and closes the stream on both paths. Other runtime exceptions
     * propagate to the caller, and showBitmap catches them.
     */
    public static boolean saveBitmapAsBMP(Bitmap bitmap, File filePath) {
        if (bitmap == null || filePath == null) return false;
        FileOutputStream outputStream = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            LogUtils.debug("saveBitmapAsBMP width:{} height:{}", width, height);
            // 24-bit rows are padded to a multiple of 4 bytes
            int bytesPerLine = 3 * width;
            // Example: width 5 gives 15 bytes, 15 % 4 = 3, padding 1, lineAlign 16. Width 4 gives
            // 12 bytes and padding (4 - 0) % 4 = 0.
            int padding = (4 - (bytesPerLine % 4)) % 4;
            int lineAlign = bytesPerLine + padding;
            // Total file size is the header plus all padded rows, e.g. width 5 and height 2 give
            // 54 + 16 * 2 = 86 bytes.
            int bitmapFileSize = 54 + lineAlign * height;
            // Writes go through Sentry's instrumented wrapper around the plain file stream.
            outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(filePath), filePath);

            // Header bytes not set below stay zero: reserved fields, compression 0 (none), image
            // size 0 and the resolution and palette counts. BMP allows these values for
            // uncompressed data.
            byte[] bmpFile = new byte[54];

            bmpFile[0] = (byte) 'B';
            bmpFile[1] = (byte) 'M';

            // File size is stored little-endian at offset 2, least significant byte first.
            bmpFile[2] = (byte) bitmapFileSize;
            bmpFile[3] = (byte) (bitmapFileSize >> 8);
            bmpFile[4] = (byte) (bitmapFileSize >> 16);
            bmpFile[5] = (byte) (bitmapFileSize >> 24);

            // Pixel data starts at offset 54, directly after the two headers.
            bmpFile[10] = (byte) 54;

            // Info header size 40 at offset 14 selects the standard BITMAPINFOHEADER layout.
            bmpFile[14] = (byte) 40;

            // Width and height are little-endian at offsets 18 and 22. A positive height means
            // rows are stored bottom-up, which is why the row loop starts at the last row.
            bmpFile[18] = (byte) width;
            bmpFile[19] = (byte) (width >> 8);
            bmpFile[20] = (byte) (width >> 16);
            bmpFile[21] = (byte) (width >> 24);

            bmpFile[22] = (byte) height;
            bmpFile[23] = (byte) (height >> 8);
            bmpFile[24] = (byte) (height >> 16);
            bmpFile[25] = (byte) (height >> 24);

            // One colour plane at offset 26; 24 bits per pixel at offset 28.
            bmpFile[26] = (byte) 1;

            bmpFile[28] = (byte) 24;
            outputStream.write(bmpFile, 0, 54);
            // rows are written bottom-up, pixels in BGR order
            int y = height - 1;
            // One row buffer sized with padding is reused for every row.
            byte[] line = new byte[lineAlign];
            while (y >= 0) {
                int offset = 0, x = 0;
                while (x < width) {
                    // getPixel returns an ARGB int, so the low byte is blue, then green, then red;
                    // writing them in that order gives BMP's BGR, and alpha is dropped. For
                    // example, 0xFF112233 becomes 0x33, 0x22, 0x11.
                    int color = bitmap.getPixel(x, y);
                    line[offset++] = (byte) color;
                    line[offset++] = (byte) (color >> 8);
                    line[offset++] = (byte) (color >> 16);
                    x++;
                }
                int index = 0;
                while (index < padding) {
                    line[offset++] = (byte) 0;
                    index++;
                }
                // After the padding loop, offset equals lineAlign, so each written row is exactly
                // the padded length.
                outputStream.write(line, 0, offset);
                y--;
            }
            outputStream.flush();
        } catch (IOException e) {
            LogUtils.error("saveBitmapAsBMP error:{}", e.toString());
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtils.error("close outputStream error:{}", e.toString());
                }
            }
        }
        return true;
    }

    @Override
    public int showBmp(int x, int y, String bmpFilePath) {
        LogUtils.debug("showBmp x:{} y:{} path:{}", x, y, bmpFilePath);
        try {
            int ret = Ddi.ddi_lcdex_bmp_rect_show(x, y, bmpFilePath);
            LogUtils.debug("ddi_lcdex_bmp_rect_show ret:{}", ret);
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("showBmp error", e);
            return -1;
        }
    }

    @Override
    public int clearScreen() {
        try {
            LogUtils.debug("clearScreen----");
            return Ddi.ddi_lcdex_clear_screen();
        } catch (Exception | Error e) {
            LogUtils.error("clearScreen error", e.getMessage());
            return -1;
        }
    }

    @Override
    public int setFontSize(ExtendLcdFontSizeEnum fontSizeEnum) {
        LogUtils.debug("setFontSize----fontSizeEnum:{}", fontSizeEnum);
        try {
            // A null font falls back to FONT_ASC16X32, which sends code 5.
            return Ddi.ddi_lcdex_font_set((fontSizeEnum == null ? ExtendLcdFontSizeEnum.FONT_ASC16X32 : fontSizeEnum).getFontSize());
        } catch (Exception | Error e) {
            LogUtils.error("setFontSize error", e.getMessage());
            return -1;
        }
    }

    @Override
    public ExtendLcdFontSizeEnum getFontSize() {
        LogUtils.debug("getFontSize----");
        int outData[] = new int[2];
        // Native errors are not caught here, unlike the other native calls in this class.
        int ret = Ddi.ddi_lcdex_font_get(outData);
        LogUtils.debug("ddi_lcdex_font_get ret:{} outData:{}", ret, Arrays.toString(outData));
        if (ret == 0) {
            LogUtils.debug("getFontSize----fontSizeEnum:{}", ExtendLcdFontSizeEnum.values()[outData[0] - 2]);
            // Font codes start at 2 and rise by one in declaration order, so code - 2 is the
            // values() index; code 5 gives index 3, FONT_ASC16X32. A code outside 2 to 22 throws
            // ArrayIndexOutOfBoundsException. A nonzero ret returns null.
            return ExtendLcdFontSizeEnum.values()[outData[0] - 2];
        }
        return null;
    }

    @Override
    public int setDisplayMode(ExtendLcdDisplayModeEnum displayModeEnum, int adSecond) {
        LogUtils.debug("setDisplayMode displayModeEnum:{} timeout:{}", displayModeEnum, adSecond);
        // A null mode or a zero or negative duration returns -2 without a native call.
        if (displayModeEnum == null || adSecond <= 0) {
            return -2;
        }
        try {
            int ret = Ddi.ddi_lcdex_mode_set(displayModeEnum.getValue(), adSecond);
            LogUtils.debug("ddi_lcdex_mode_set ret:{}", ret);
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("setDisplayMode error", e);
            return -1;
        }
    }

    @Override
    public int adSetWorkingMode(ExtendLcdAdWorkingModeEnum workingModeEnum) {
        LogUtils.debug("adSetWorkingMode workingModeEnum:{}", workingModeEnum);
        if (workingModeEnum == null) {
            return -2;
        }
        try {
            int ret = Ddi.ddi_lcdex_ad_mode_set(workingModeEnum.getValue());
            LogUtils.debug("ddi_lcdex_ad_mode_set ret:{}", ret);
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("adSetWorkingMode error", e);
            return -1;
        }
    }

    @Override
    public int adAddBmp(int adSecond, String bmpFilePath) {
        LogUtils.debug("adAddBmp second:{} path:{}", adSecond, bmpFilePath);
        try {
            // A null or empty path or negative seconds returns -2; zero seconds is accepted here,
            // while setDisplayMode rejects it.
            if (TextUtils.isEmpty(bmpFilePath) || adSecond < 0) {
                return -2;
            }
            int ret = Ddi.ddi_lcdex_ad_bmp_add(adSecond, bmpFilePath);
            LogUtils.debug("ddi_lcdex_ad_bmp_add ret:{}", ret);
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("adAddBmp error", e);
            return -1;
        }
    }

    @Override
    public int adDeleteBmp(String bmpFilePath) {
        LogUtils.debug("adDeleteBmp path:{}", bmpFilePath);
        try {
            // A null or empty path returns -2 without a native call.
            if (TextUtils.isEmpty(bmpFilePath)) {
                return -2;
            }
            int ret = Ddi.ddi_lcdex_ad_bmp_del(bmpFilePath);
            LogUtils.debug("ddi_lcdex_ad_bmp_del ret:{}", ret);
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("adDeleteBmp error", e);
            return -1;
        }
    }

    @Override
    public int adClearList() {
        LogUtils.debug("adClearList");
        try {
            int ret = Ddi.ddi_lcdex_ad_list_clear();
            LogUtils.debug("ddi_lcdex_ad_list_clear ret:{}", ret);
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("adClearList error", e);
            return -1;
        }
    }

    @Override
    public int adGetListMaxSize() {
        LogUtils.debug("adGetListMaxSize");
        try {
            // The native value is returned as is; -1 is produced here only when the call throws.
            int ret = Ddi.ddi_lcdex_ad_list_get();
            LogUtils.debug("ddi_lcdex_ad_list_get ret:{}", ret);
            return ret;
        } catch (Exception | Error e) {
            LogUtils.error("adGetListMaxSize error", e);
            return -1;
        }
    }

    @Override
    public boolean isExtendLcdExist() {
        LogUtils.debug("isExtendLcdExist");
        try {
            byte[] outData = new byte[32];
            // Only the first byte of the 32-byte buffer decides the result, where 1 means present.
            // The return code is only logged, and the hex string is built just for the log.
            int ret = Ddi.ddi_cop_lcdex_detect(outData);
            String hexOutData = ByteUtils.byteArray2HexString(outData);
            LogUtils.debug("ddi_cop_lcdex_detect ret:{} outData:{}", ret, hexOutData);
            return outData[0] == 1;
        } catch (Exception | Error e) {
            LogUtils.error("isExtendLcdExist error", e);
            return false;
        }
    }

    @Override
    public int[] getExtendLcdSize() {
        LogUtils.debug("getLcdSize");
        try {
            // The model comes from ro.xgd.type, falling back to ro.product.model, then to an empty
            // string.
            String model = Utils.getProperty("ro.xgd.type", Utils.getProperty("ro.product.model", ""));
            // N86 and N92 must match exactly, while N86Pro ignores case. Any other model, or a
            // failed property read, gives {0, 0}.
            if ("N86".equals(model)) {
                return new int[]{192, 32};
            } else if ("N86Pro".equalsIgnoreCase(model)) {
                return new int[]{284, 76};
            } else if ("N92".equals(model)) {
                return new int[]{320, 240};
            }
        } catch (Exception | Error e) {
            LogUtils.error("getLcdSize error:{}", e.toString());
        }
        return new int[]{0, 0};
    }
}
