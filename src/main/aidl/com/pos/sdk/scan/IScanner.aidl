package com.pos.sdk.scan;

/**
 * Binder interface of the scanner that the device manager hands out.
 */
interface IScanner {
}
