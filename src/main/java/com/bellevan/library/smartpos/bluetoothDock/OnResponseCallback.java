package com.bellevan.library.smartpos.bluetoothDock;

/**
 * The dock's status word, its meaning and any data that came with it.
 */
public interface OnResponseCallback {
    void onResponseResult(String sw, String message, String data);
}
