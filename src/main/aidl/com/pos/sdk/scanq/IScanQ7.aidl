package com.pos.sdk.scanq;

/**
 * Binder interface of the Q7 scanner that the device manager hands out.
 */
interface IScanQ7 {
}
