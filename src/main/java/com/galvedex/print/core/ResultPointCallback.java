package com.galvedex.print.core;

/**
 * Told of each possible finder-pattern center as it is found (ZXing's callback).
 */
public interface ResultPointCallback extends com.google.zxing.ResultPointCallback {
}
