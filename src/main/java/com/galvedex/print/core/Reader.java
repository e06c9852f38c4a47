package com.galvedex.print.core;

import java.util.Map;

/**
 * Decodes one barcode from an image.
 */
public interface Reader {

    Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException;

    Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException;

    void reset();
}
