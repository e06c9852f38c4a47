package com.galvedex.print.core;

/**
 * No barcode was found in the image.
 */
public final class NotFoundException extends ReaderException {

    public static NotFoundException getNotFoundInstance() {
        return new NotFoundException();
    }
}
