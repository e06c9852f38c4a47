package com.galvedex.print.core;

/**
 * A barcode was found but its error correction failed.
 */
public final class ChecksumException extends ReaderException {
}
