package com.bellevan.library.smartpos.bluetoothDock;

/**
 * Progress and outcome of a dock firmware upgrade.
 */
public interface OnUpGradeCallback {
    void onProgress(int progress);

    void onResponseResult(String sw, String message, String data);
}
