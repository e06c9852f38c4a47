package com.bellevan.apiservice.aidl.icreader;

import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntValue;
import com.bellevan.apiservice.aidl.icreader.OnIcReaderListener;

/** The contact card slot. */
interface IIcReader {
    void openCard(int timeout, OnIcReaderListener listener);
    int close();
    int reset(out BytesValue atr);
    int getCardStatus(out IntValue status);
    void cancel();
    int sendApduCustomer(in byte[] apdu, int apduLen, out byte[] data, inout int[] dataLen);
}
