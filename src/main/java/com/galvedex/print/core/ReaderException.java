package com.galvedex.print.core;

/**
 * A barcode could not be read from an image.
 */
public abstract class ReaderException extends Exception {
}
