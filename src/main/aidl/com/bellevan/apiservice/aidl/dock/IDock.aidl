package com.bellevan.apiservice.aidl.dock;

import android.graphics.Bitmap;
import com.bellevan.apiservice.aidl.dock.ILoadFontDataListener;

/** The customer-facing dock: a small display and a code scanner. */
interface IDock {
    int init();
    int showQR(in byte[] data, int length);
    int showPaying(in byte[] data, int length);
    int showPaySuc(in byte[] data, int length);
    int showLogo();
    int showAdjust(int adjust);
    int scanStart(int timeout);
    int scanStop(int timeout);
    int scanGetData(int timeout, out byte[] data, inout int[] length);
    void loadFontData(in Bitmap bitmap, ILoadFontDataListener listener);
    int showPicturePosition(int left, int top, int width, int height);
}
