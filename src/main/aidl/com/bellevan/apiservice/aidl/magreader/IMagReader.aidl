package com.bellevan.apiservice.aidl.magreader;

/** The magnetic stripe reader. */
interface IMagReader {
    void readMagCard(int readMode, int timeout, OnMagReaderListener listener);
    void cancel();
}
