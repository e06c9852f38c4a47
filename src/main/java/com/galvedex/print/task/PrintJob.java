package com.galvedex.print.task;

import android.graphics.Bitmap;

import com.galvedex.print.callback.PacketCallback;

import java.util.List;

/**
 * One print packet: raw command bytes, or a bitmap (type 26) or a list of bitmaps (type 39)
 * with an alignment (0 or -1 left, 1 center, 2 right).
 */
public class PrintJob {
    private int type;
    private byte[] data;
    private Bitmap bitmap;
    private List<Bitmap> bitmaps;
    private int align;
    private PacketCallback callback;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setCallback(PacketCallback callback) {
        this.callback = callback;
    }
}
