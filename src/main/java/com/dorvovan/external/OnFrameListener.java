package com.dorvovan.external;

/**
 * Result of one request sent through ExternalComm: the result code and the reply data.
 */
public interface OnFrameListener {

    void onCommResult(int result, byte[] data);
}
