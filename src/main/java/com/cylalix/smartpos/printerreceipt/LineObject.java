/*
 * Represents one receipt line as a ContentAttr plus either text lines or a packed monochrome
 * bitmap, together with an offset. Its setters forward formatting to the single attr instance, and
 * setText splits text into lines. convertBitmap thresholds an ARGB_8888 picture to black and white
 * and packs it into 1-bit rows, 384 dots wide, stored in bitmapData. reset, used by both the
 * constructor and clear, gives the line fresh defaults. writeToParcel and the private Parcel
 * constructor move the attr, lines, bitmap and offset in one fixed order.
 */
package com.cylalix.smartpos.printerreceipt;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class LineObject implements Parcelable {
    private ContentAttr attr;
    private int dataOffset;
    /**
     * Packed bitmap rows, 48 bytes per row and one bit per dot; the array stays empty until
     * convertBitmap produces data.
     */
    private byte[] bitmapData;
    private List<String> lines;

    public LineObject() {
        reset();
    }

    void setDataOffset(int offset) {
        dataOffset = offset;
    }

    void setMarginLeft(int left) {
        attr.setMarginLeft(left);
    }

    void setFeedPaperMm(int mm) {
        attr.setFeedPaperMm(mm);
    }

    void setLineSpace(int lineSpace) {
        attr.setLineSpace(lineSpace);
    }

    void setMarginTop(int marginTop) {
        attr.setMarginTop(marginTop);
    }

    void setFontLibrary(String font, String boldFont, String charset, int index) {
        attr.setFontLibrary(font, boldFont, charset, index);
    }


    void setGrayscale(EGrayscale grayscale) {
        attr.setGrayscale(grayscale);
    }

    void setAlign(EAlign align) {
        attr.setAlign(align);
    }

    void setFontSize(EFontSize size) {
        attr.setFontSize(size);
    }

    void setBold(boolean bold) {
        attr.setBold(bold);
    }

    ContentAttr getAttr() {
        return attr;
    }

    int getDataOffset() {
        return dataOffset;
    }

    byte[] getBitmapData() {
        return bitmapData;
    }

    List<String> getLines() {
        return lines;
    }

    /**
     * Text must not be null. Empty text returns early and leaves any earlier lines in place; any
     * other text replaces all lines. The text is split on newlines, and each empty piece becomes a
     * single space so the blank line is kept: "A\n\nB" becomes "A", " ", "B".
     */
    void setText(String text) {
        if (text.isEmpty()) {
            return;
        }
        lines.clear();
        String[] spit = TextUtils.split(text, "\\n");
        for (String s : spit) {
            if (!s.isEmpty()) {
                lines.add(s);
            } else
                lines.add(" ");
        }

    }

    /**
     * Replaces attr with a new default ContentAttr, so clear also drops any formatting set
     * earlier, not just the content.
     */
    private void reset() {
        attr = new ContentAttr();
        lines = new ArrayList<>(0);
        bitmapData = new byte[0];
    }

    void clear() {
        reset();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The length is written before the array so that the Parcel constructor can size its buffer
     * first, because readByteArray needs an array of matching length.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeParcelable(attr, 0);
        dest.writeStringList(lines);
        dest.writeInt(bitmapData.length);
        dest.writeByteArray(bitmapData);
        dest.writeInt(dataOffset);
    }

    public static final Creator<LineObject> CREATOR = new Creator<LineObject>() {
        @Override
        public LineObject createFromParcel(Parcel in) {
            return new LineObject(in);
        }

        @Override
        public LineObject[] newArray(int size) {
            return new LineObject[size];
        }
    };

    private LineObject(android.os.Parcel in) {
        attr = in.readParcelable(ContentAttr.class.getClassLoader());
        if (attr == null) {
            attr = new ContentAttr();
        }
        lines = new ArrayList<>(0);
        in.readStringList(lines);
        int length = in.readInt();
        // A negative length is clamped to an empty array.
        bitmapData = new byte[length >= 0 ? length : 0];
        in.readByteArray(bitmapData);
        dataOffset = in.readInt();
    }

    /**
     * Returns ERROR_PIC_WIDTH for pictures wider than 384 pixels and ERROR_PIC_FORMAT for any
     * config other than ARGB_8888, leaving bitmapData unchanged in both cases. Otherwise
     * bitmapData is replaced by the packed result, and ERROR_PIC_CONVERT is returned when that
     * result is empty.
     */
    ReceiptResult convertBitmap(Bitmap picture){
        if (picture.getWidth() > 384) {
            ReceiptLogger.log("ERROR_PIC_WIDTH: Width=" + picture.getWidth());
            return ReceiptResult.ERROR_PIC_WIDTH;
        }
        Bitmap.Config inname = Bitmap.Config.valueOf(picture.getConfig().name());
        if (inname != Bitmap.Config.ARGB_8888) {
            ReceiptLogger.log("ERROR_PIC_FORMAT: Bitmap.Config=" + inname.name());
            return ReceiptResult.ERROR_PIC_FORMAT;
        }
        int w = picture.getWidth();
        int h = picture.getHeight();
        int x, y, a, r, g, b, grey;
        int[] pix = new int[w * h];
        picture.getPixels(pix, 0, w, 0, 0, w, h);
        for (y = 0; y < h; y++) {
            for (x = 0; x < w; x++) {
                int index = y * w + x;
                int color = pix[index];
                // The shift is signed, so alpha 255 gives a value of -1, and a << 24 later
                // restores 0xFF000000.
                a = (color >> 24);
                r = ((color & 0x00ff0000) >> 16);
                g = ((color & 0x0000ff00) >> 8);
                b = (color & 0x000000ff);
                // A pixel whose four bytes are all zero is treated as white.
                if(a==0 && r==0 && g==0 && b==0){
                    pix[index] = -1;
                    continue;
                }
                // threshold each channel to 0 or 255, keeping alpha
                grey = ((b > 128) ? 255 : 0)
                        | ((a << 24) | ((r > 128) ? 255 : 0) << 16 | ((g > 128) ? 255 : 0) << 8);
                // Only a fully opaque pixel with red, green and blue all above 128 reaches -1 and
                // stays white; every other pixel becomes opaque black (-16777216). For example,
                // 0xFFC8C8C8 stays white, while 0xFF808080 (128 is not above 128) and a
                // half-transparent white both turn black.
                if(grey==-1){
                    pix[index] = -1;
                }else{
                    pix[index] = -16777216;
                }

            }
        }
        Bitmap outPic = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        outPic.setPixels(pix, 0, w, 0, 0, w, h);
        Bitmap src = outPic;
        int dstW = w;
        int dstH = h;
        // The thumbnail is requested at the source's own size, so it keeps the picture's
        // dimensions.
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(src, dstW, dstH);
        if (bitmap == null) {
            ReceiptLogger.log("convert failed");
            bitmapData = new byte[0];
        } else {
            final int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(buffer);
            Bitmap.Config config = bitmap.getConfig();
            byte[] array = buffer.array();
            byte[] bitmapBin = new byte[0];
            try {
                byte[] bit8 = new byte[8];
                if (width > 384) {
                    bitmapBin = ByteBuffer.allocate(height * 384).array();
                } else {
                    // Each row is padded to 384 dots, which is 48 bytes, so a 100-row picture
                    // yields 4800 bytes whatever its width.
                    buffer = ByteBuffer.allocate(height * 384 / 8);
                    for (int row = 0; row < height; row++) {
                        for (int col = 0; col < 384; col++) {
                            if (col < width) { //取实际数据不够的补零
                                int pixel;
                                if ("ARGB_8888".equals(config.name())) {
                                    // copyPixelsToBuffer stores each ARGB_8888 pixel as four bytes
                                    // (red, green, blue, alpha), so the pixel at row r and column
                                    // c starts at byte 4*(r*width+c). For example, row 1, column 2
                                    // of a 10-wide image starts at byte 48, with alpha at offset
                                    // 3.
                                    pixel = Color.argb(
                                            0xFF & array[(col << 2) + (row * width << 2) + 3],
                                            0xFF & array[(col << 2) + (row * width << 2)],
                                            0xFF & array[(col << 2) + (row * width << 2) + 1],
                                            0xFF & array[(col << 2) + (row * width << 2) + 2]);
                                } else {
                                    pixel = bitmap.getPixel(col, row);
                                }
                                // Only exact opaque black sets a dot; white and every other value
                                // leave it clear.
                                if (pixel == -16777216) {
                                    bit8[col % 8] = 1;
                                } else if (pixel == -1) {
                                    bit8[col % 8] = 0;
                                } else {
                                    bit8[col % 8] = 0;
                                }
                            } else {
                                bit8[col % 8] = 0x00;
                            }
                            // Every eighth column flushes one byte with the leftmost dot in the
                            // top bit, so black dots at columns 0 and 7 of a group give 0x81.
                            if ((col + 1) % 8 == 0) {
                                buffer.put((byte) (
                                        (bit8[0] & 0x01) << 7 |
                                                (bit8[1] & 0x01) << 6 |
                                                (bit8[2] & 0x01) << 5 |
                                                (bit8[3] & 0x01) << 4 |
                                                (bit8[4] & 0x01) << 3 |
                                                (bit8[5] & 0x01) << 2 |
                                                (bit8[6] & 0x01) << 1 |
                                                (bit8[7] & 0x01)));
                            }
                        }
                    }
                    bitmapBin = buffer.array();
                }
            } catch (Exception e) {
                // A failure during packing is logged and leaves bitmapBin empty, which becomes
                // ERROR_PIC_CONVERT below.
                ReceiptLogger.logError(e.getMessage(), e.getCause());
            }
            bitmapData = bitmapBin;
        }

        if (bitmapData.length == 0) {
            ReceiptLogger.log(ReceiptResult.ERROR_PIC_CONVERT.name());
            return ReceiptResult.ERROR_PIC_CONVERT;
        } else {
            return ReceiptResult.RECEIPT_OK;
        }
    }
}
