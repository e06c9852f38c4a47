package com.galvedex.print.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvedex.print.barcode.MultiBarcodeReader;
import com.galvedex.print.common.DetectorResult;
import com.galvedex.print.core.BinaryBitmap;
import com.galvedex.print.core.GeometryUtils;
import com.galvedex.print.core.NotFoundException;
import com.galvedex.print.core.QRCodeReader;
import com.galvedex.print.core.Result;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.Decoder;

import org.junit.Test;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class MultiDecoderTest {

    /** A white image with each text drawn as a QR code of the given size at (left, top). */
    private static com.google.zxing.BinaryBitmap image(int width, int height, int size, Object... placed) throws Exception {
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (int i = 0; i < placed.length; i += 3) {
            BitMatrix code = new QRCodeWriter().encode((String) placed[i], BarcodeFormat.QR_CODE, size, size);
            int left = (Integer) placed[i + 1];
            int top = (Integer) placed[i + 2];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (code.get(x, y)) {
                        pixels[(top + y) * width + left + x] = 0xFF000000;
                    }
                }
            }
        }
        return new com.google.zxing.BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    private static com.google.zxing.BinaryBitmap twoCodes() throws Exception {
        return image(640, 300, 220, "LEFT-1", 20, 40, "RIGHT-2", 400, 40);
    }

    @Test
    public void decodesEveryCodeWithPointsInTheWholeImage() throws Exception {
        Set<String> texts = new TreeSet<String>();
        for (Result r : new MultiDecoder(new QRCodeReader()).decodeMultiple(new BinaryBitmap(twoCodes()))) {
            texts.add(r.getText());
            for (GeometryUtils p : r.getResultPoints()) {
                assertTrue(r.getText() + " at " + p, r.getText().startsWith("LEFT") ? p.getX() < 240 : p.getX() > 400);
            }
        }
        assertEquals(Set.of("LEFT-1", "RIGHT-2"), texts);
    }

    @Test(expected = NotFoundException.class)
    public void imageWithoutCodeIsNotFound() throws Exception {
        new MultiDecoder(new QRCodeReader()).decodeMultiple(new BinaryBitmap(image(640, 300, 220)));
    }

    @Test
    public void quadrantDecoderGivesPointsInTheWholeImage() throws Exception {
        Result r = new QuadrantDecoder(new QRCodeReader()).decode(new BinaryBitmap(image(600, 600, 200, "TABLE-7", 350, 340)));
        assertEquals("TABLE-7", r.getText());
        for (GeometryUtils p : r.getResultPoints()) {
            assertTrue(p.toString(), p.getX() > 350 && p.getY() > 340);
        }
    }

    @Test
    public void detectorFindsEachCodeForTheDecoder() throws Exception {
        DetectorResult[] found = new MultiBarcodeReader(
                new com.galvedex.print.common.BinaryBitmap(twoCodes().getBlackMatrix())).decodeMultiple(null);
        Set<String> texts = new TreeSet<String>();
        for (DetectorResult d : found) {
            texts.add(new Decoder().decode(d.getBits()).getText());
        }
        assertEquals(Set.of("LEFT-1", "RIGHT-2"), texts);
    }
}
