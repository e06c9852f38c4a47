package com.galvedex.print.detector;

import com.galvedex.print.common.BinaryBitmap;
import com.galvedex.print.core.ResultPointCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds QR finder patterns row by row. The scanning rules are ZXing's finder; subclasses drive the
 * row scan and read the confirmed centers.
 */
public class FinderPatternFinder {

    private final BinaryBitmap image;
    private final Finder finder;

    public FinderPatternFinder(BinaryBitmap image, ResultPointCallback resultPointCallback) {
        this.image = image;
        this.finder = new Finder(image, resultPointCallback);
    }

    protected final BinaryBitmap getImage() {
        return image;
    }

    protected final List<FinderPattern> getPossibleCenters() {
        List<FinderPattern> centers = new ArrayList<FinderPattern>();
        for (com.google.zxing.qrcode.detector.FinderPattern center : finder.centers()) {
            centers.add(new FinderPattern(center));
        }
        return centers;
    }

    /**
     * Checks a candidate found on row i ending at column j across, down and diagonally; a
     * confirmed center is added to the possible centers.
     */
    protected final boolean handlePossibleCenter(int[] stateCount, int i, int j) {
        return finder.handle(stateCount, i, j);
    }

    /** Whether five run lengths have the 1:1:3:1:1 shape of a finder pattern. */
    protected static boolean foundPatternCross(int[] stateCount) {
        return Finder.cross(stateCount);
    }

    protected static void clearCounts(int[] stateCount) {
        Finder.clear(stateCount);
    }

    /** Keeps the last two run lengths as the first two and clears the rest. */
    protected static void shiftCounts2(int[] stateCount) {
        Finder.shift2(stateCount);
    }

    private static final class Finder extends com.google.zxing.qrcode.detector.FinderPatternFinder {

        Finder(BinaryBitmap image, ResultPointCallback resultPointCallback) {
            super(image.getBitMatrix(), resultPointCallback);
        }

        List<com.google.zxing.qrcode.detector.FinderPattern> centers() {
            return getPossibleCenters();
        }

        boolean handle(int[] stateCount, int i, int j) {
            return handlePossibleCenter(stateCount, i, j);
        }

        static boolean cross(int[] stateCount) {
            return foundPatternCross(stateCount);
        }

        static void clear(int[] stateCount) {
            doClearCounts(stateCount);
        }

        static void shift2(int[] stateCount) {
            doShiftCounts2(stateCount);
        }
    }
}
