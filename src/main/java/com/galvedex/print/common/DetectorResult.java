package com.galvedex.print.common;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * A barcode found in an image: its modules sampled into a square grid, and the points where it was
 * found (ZXing's detector result, to be decoded by ZXing's QR decoder).
 */
public class DetectorResult extends com.google.zxing.common.DetectorResult {

    public DetectorResult(BitMatrix bits, ResultPoint[] points) {
        super(bits, points);
    }
}
