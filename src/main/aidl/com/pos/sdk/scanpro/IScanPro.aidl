package com.pos.sdk.scanpro;

/**
 * Binder interface of the scanner (pro model) that the device manager hands out.
 */
interface IScanPro {
}
