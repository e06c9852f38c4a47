package com.bellevan.library.smartpos.pin;

/**
 * Passed with a PIN entry request that places the pad on screen.
 */
public interface GetRegionCallBack {
}
