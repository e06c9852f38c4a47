package com.galvedex.printerlib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BmpUtilsTest {

    private static final int B = 0xFF000000;
    private static final int W = 0xFFFFFFFF;

    @Test
    public void rasterHeaderAndBitPackingForWholeBytes() {
        int[] row = {B, W, W, W, W, W, W, B, W, B, B, W, W, W, W, B};
        byte[] raster = BmpUtils.printDiskImagefile(row, 16, 1);
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0, 2, 0, 1, 0, (byte) 0x81, 0x61}, raster);
    }

    @Test
    public void partialLastByteIsLeftAlignedAndPadded() {
        int[] rows = {B, W, B, B, B, W, W, W, W, B,
                      W, W, W, W, W, W, W, W, B, B};
        byte[] raster = BmpUtils.printDiskImagefile(rows, 10, 2);
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0, 2, 0, 2, 0, (byte) 0xB8, 0x40, 0x00, (byte) 0xC0}, raster);
    }

    @Test
    public void onlyOpaqueDarkPixelsPrint() {
        assertEquals(1, BmpUtils.getPixelBlackWhiteValue(0xFF808080));   // grey 128 prints
        assertEquals(0, BmpUtils.getPixelBlackWhiteValue(0xFFC0C0C0));   // light grey 192 does not
        assertEquals(0, BmpUtils.getPixelBlackWhiteValue(0x00000000));   // transparent never prints
    }

    @Test
    public void onlyDarkDotsAreSetIn24DotBands() {
        Bitmap image = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        image.setPixel(0, 0, Color.BLACK);
        byte[] data = BmpUtils.draw2PxPoint360(image);
        assertArrayEquals(new byte[]{27, 42, 33, 104, 1, (byte) 0x80, 0, 0, 0}, Arrays.copyOf(data, 9));
    }
}
