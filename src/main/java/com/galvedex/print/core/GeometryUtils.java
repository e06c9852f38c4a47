package com.galvedex.print.core;

import com.google.zxing.ResultPoint;

/**
 * A point of interest in an image (ZXing's result point: distance, orderBestPatterns).
 */
public class GeometryUtils extends ResultPoint {

    public GeometryUtils(float x, float y) {
        super(x, y);
    }
}
