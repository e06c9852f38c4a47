package com.bellevan.library.smartpos.dock;

/**
 * Result callback for Dock.loadFontData; it may run on a binder thread.
 */
public interface OnLoadFondDataListener {
    /**
     * Called when loading succeeds.
     */
    void onSuccess();

    /**
     * Called when loading fails.
     * @param error
     */
    void onError(int error);
}
