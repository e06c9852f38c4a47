package com.galvedex.print.multi;

import com.galvedex.print.core.BinaryBitmap;
import com.galvedex.print.core.DecodeHintType;
import com.galvedex.print.core.NotFoundException;
import com.galvedex.print.core.Result;

import java.util.Map;

/**
 * Decodes every barcode in an image.
 */
public interface Reader2 {

    Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException;

    Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException;
}
