package com.galvedex.print.detector;

import com.galvedex.print.common.BinaryBitmap;
import com.galvedex.print.common.DetectorResult;
import com.galvedex.print.core.FormatException;
import com.galvedex.print.core.NotFoundException;

/**
 * Locates a QR code from its three finder patterns and samples its modules, handing the work on
 * to ZXing's QR detector.
 */
public class Detector {

    private final BinaryBitmap image;
    private final Sampler sampler;

    public Detector(BinaryBitmap image) {
        this.image = image;
        this.sampler = new Sampler(image);
    }

    protected final BinaryBitmap getImage() {
        return image;
    }

    protected final DetectorResult processFinderPatternInfo(FinderPatternInfo info)
            throws NotFoundException, FormatException {
        com.google.zxing.common.DetectorResult result;
        try {
            result = sampler.process(info.toZxing());
        } catch (com.google.zxing.NotFoundException e) {
            throw NotFoundException.getNotFoundInstance();
        } catch (com.google.zxing.FormatException e) {
            throw new FormatException();
        }
        return new DetectorResult(result.getBits(), result.getPoints());
    }

    private static final class Sampler extends com.google.zxing.qrcode.detector.Detector {

        Sampler(BinaryBitmap image) {
            super(image.getBitMatrix());
        }

        com.google.zxing.common.DetectorResult process(com.google.zxing.qrcode.detector.FinderPatternInfo info)
                throws com.google.zxing.NotFoundException, com.google.zxing.FormatException {
            return processFinderPatternInfo(info);
        }
    }
}
