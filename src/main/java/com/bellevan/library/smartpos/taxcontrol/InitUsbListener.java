/*
 * Callback with two no-argument methods, one reporting success and one reporting failure.
 */
package com.bellevan.library.smartpos.taxcontrol;

public interface InitUsbListener {
    void success();

    void fail();
}
