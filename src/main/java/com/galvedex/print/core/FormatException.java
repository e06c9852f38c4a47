package com.galvedex.print.core;

/**
 * A barcode was found but its content does not follow its format.
 */
public final class FormatException extends ReaderException {
}
