package com.bellevan.apiservice.aidl.magreader;

import com.bellevan.apiservice.aidl.magreader.OnMagReaderListener;

/** The magnetic stripe reader. */
interface IMagReader {
    void readMagCard(int readMode, int timeout, OnMagReaderListener listener);
    void cancel();
}
