/*
 * Tries the delegate Reader on four quarter-size crops in a fixed order, then on a quarter-size
 * crop centred in the image. It returns the first success, with its points moved into full-image
 * coordinates. Only NotFoundException moves on to the next region. ChecksumException and
 * FormatException from any region propagate at once, as does any failure of the centre attempt.
 */
package com.galvedex.print.multi;

import com.galvedex.print.core.BinaryBitmap;
import com.galvedex.print.core.ChecksumException;
import com.galvedex.print.core.DecodeHintType;
import com.galvedex.print.core.FormatException;
import com.galvedex.print.core.GeometryUtils;
import com.galvedex.print.core.NotFoundException;
import com.galvedex.print.core.Reader;
import com.galvedex.print.core.Result;

import java.util.Map;

/**
 * 四象限解码器：依次在四个象限及中心区域内交给 delegate 解码
 */
public final class QuadrantDecoder implements Reader {

    public final Reader delegate;

    public QuadrantDecoder(Reader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result decode(BinaryBitmap binaryBitmap) throws NotFoundException, ChecksumException, FormatException {
        return decode(binaryBitmap, null);
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    /**
     * Replaces each non-null point in the given array, in place, with one shifted by (dx, dy); a
     * null array is ignored.
     */
    public static void shiftPoints(final GeometryUtils[] points, final int dx, final int dy) {
        if (points != null) {
            for (int i = 0; i < points.length; i++) {
                GeometryUtils p = points[i];
                if (p != null) {
                    points[i] = new GeometryUtils(p.getX() + dx, p.getY() + dy);
                }
            }
        }
    }

    /**
     * 依次尝试左上、右上、左下、右下象限，最后尝试居中区域；
     * 识别到的坐标点映射回原图坐标系。
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException, ChecksumException, FormatException {

        int width = image.getWidth();
        int height = image.getHeight();

        // Integer halving: for width 641, halfWidth is 320, so the quadrants span x 0–319 and
        // 320–639 and the last column falls in none of them.
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        // Upper left
        try {
            BinaryBitmap q1 = image.crop(0, 0, halfWidth, halfHeight);
            Result r1 = delegate.decode(q1, hints);
            // No shift is needed because the upper-left crop starts at the origin.
            return r1;
        } catch (NotFoundException nfe) {
            // try again in other segments
        }

        // Upper right
        try {
            BinaryBitmap q2 = image.crop(halfWidth, 0, halfWidth, halfHeight);
            Result r2 = delegate.decode(q2, hints);
            shiftPoints(r2.getResultPoints(), halfWidth, 0);
            return r2;
        } catch (NotFoundException nfe) {
            // try again in other segments
        }

        // Lower left
        try {
            BinaryBitmap q3 = image.crop(0, halfHeight, halfWidth, halfHeight);
            Result r3 = delegate.decode(q3, hints);
            shiftPoints(r3.getResultPoints(), 0, halfHeight);
            return r3;
        } catch (NotFoundException nfe) {
            // try again in other segments
        }

        // Lower right
        try {
            BinaryBitmap q4 = image.crop(halfWidth, halfHeight, halfWidth, halfHeight);
            Result r4 = delegate.decode(q4, hints);
            shiftPoints(r4.getResultPoints(), halfWidth, halfHeight);
            return r4;
        } catch (NotFoundException nfe) {
            // try again in other segments
        }

        // Center
        int startX = halfWidth / 2;
        int startY = halfHeight / 2;
        BinaryBitmap cq = image.crop(startX, startY, halfWidth, halfHeight);
        // There is no try here, so a failure of this last attempt is thrown to the caller.
        Result cr = delegate.decode(cq, hints);
        shiftPoints(cr.getResultPoints(), startX, startY);
        return cr;
    }
}
