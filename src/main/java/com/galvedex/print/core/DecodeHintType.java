package com.galvedex.print.core;

/**
 * Decoding hints; each is handed on to ZXing's hint of the same name.
 */
public enum DecodeHintType {
    TRY_HARDER,
    NEED_RESULT_POINT_CALLBACK
}
