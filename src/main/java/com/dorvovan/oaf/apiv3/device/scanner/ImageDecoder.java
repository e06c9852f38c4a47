package com.dorvovan.oaf.apiv3.device.scanner;

import java.util.Set;

/** Decodes barcodes in greyscale camera frames for {@link ScannerImpl#decode}. */
public interface ImageDecoder {
    /** Enables these symbologies (null or empty: all the decoder knows). */
    void open(Set<SymbolEnum> symbolEnums);

    /** The first symbol found in a Y800 (8-bit luminance) frame, as hex of its data bytes, or null. */
    String decode(byte[] data, int width, int height);

    void close();
}
