package com.galvedex.print.core;

import com.google.zxing.ResultPoint;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads one QR code, handing the work on to ZXing's QR reader.
 */
public final class QRCodeReader implements Reader {

    private final com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        Map<com.google.zxing.DecodeHintType, Object> zxingHints = null;
        if (hints != null) {
            zxingHints = new EnumMap<com.google.zxing.DecodeHintType, Object>(com.google.zxing.DecodeHintType.class);
            for (Map.Entry<DecodeHintType, ?> hint : hints.entrySet()) {
                zxingHints.put(com.google.zxing.DecodeHintType.valueOf(hint.getKey().name()), hint.getValue());
            }
        }
        com.google.zxing.Result r;
        try {
            r = reader.decode(image.bitmap, zxingHints);
        } catch (com.google.zxing.NotFoundException e) {
            throw NotFoundException.getNotFoundInstance();
        } catch (com.google.zxing.ChecksumException e) {
            throw new ChecksumException();
        } catch (com.google.zxing.FormatException e) {
            throw new FormatException();
        }
        ResultPoint[] points = r.getResultPoints();
        GeometryUtils[] found = null;
        if (points != null) {
            found = new GeometryUtils[points.length];
            for (int i = 0; i < points.length; i++) {
                if (points[i] != null) {
                    found[i] = new GeometryUtils(points[i].getX(), points[i].getY());
                }
            }
        }
        Result result = new Result(r.getText(), r.getRawBytes(), r.getNumBits(), found,
                r.getBarcodeFormat(), r.getTimestamp());
        result.putAllMetadata(r.getResultMetadata());
        return result;
    }

    @Override
    public void reset() {
        reader.reset();
    }
}
