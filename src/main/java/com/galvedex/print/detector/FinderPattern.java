package com.galvedex.print.detector;

import com.galvedex.print.core.GeometryUtils;

/**
 * A finder-pattern center: one of the three squares in a QR code's corners, with its estimated
 * module size and how many scan rows confirmed it. Keeps the ZXing pattern it was found as.
 */
public final class FinderPattern extends GeometryUtils {

    final com.google.zxing.qrcode.detector.FinderPattern source;

    FinderPattern(com.google.zxing.qrcode.detector.FinderPattern source) {
        super(source.getX(), source.getY());
        this.source = source;
    }

    public float getEstimatedModuleSize() {
        return source.getEstimatedModuleSize();
    }

    public int getCount() {
        return source.getCount();
    }
}
