package com.bellevan.library.smartpos.util;

/**
 * Thrown by the TLV parser for malformed input. It is unchecked, so the parsing helpers can throw
 * it without declaring it.
 */
public class TlvException extends RuntimeException {
    public TlvException(String message) {
        super(message);
    }
}
