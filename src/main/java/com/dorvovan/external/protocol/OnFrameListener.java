package com.dorvovan.external.protocol;

/**
 * Result of one request sent to a peripheral: the result code and the reply data (null on
 * failure).
 */
public interface OnFrameListener {

    void onCommResult(int result, byte[] data);
}
