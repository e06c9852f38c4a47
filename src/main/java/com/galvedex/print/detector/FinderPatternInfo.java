package com.galvedex.print.detector;

/**
 * Three finder patterns of one code, ordered bottom-left, top-left, top-right.
 */
public final class FinderPatternInfo {

    private final FinderPattern bottomLeft;
    private final FinderPattern topLeft;
    private final FinderPattern topRight;

    public FinderPatternInfo(FinderPattern[] patternCenters) {
        this.bottomLeft = patternCenters[0];
        this.topLeft = patternCenters[1];
        this.topRight = patternCenters[2];
    }

    public FinderPattern getBottomLeft() {
        return bottomLeft;
    }

    public FinderPattern getTopLeft() {
        return topLeft;
    }

    public FinderPattern getTopRight() {
        return topRight;
    }

    com.google.zxing.qrcode.detector.FinderPatternInfo toZxing() {
        return new com.google.zxing.qrcode.detector.FinderPatternInfo(
                new com.google.zxing.qrcode.detector.FinderPattern[]{bottomLeft.source, topLeft.source, topRight.source});
    }
}
