package com.bellevan.apiservice.aidl.psamreader;

import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.data.IntValue;

/** The SAM slots of the F100. */
interface IPsamReaderF100 {
    int openCard(int slot, out BytesValue atr);
    int close(int slot);
    int reset(int slot, out BytesValue atr);
    int getCardStatus(int slot, out IntValue status);
    int sendApduCustomer(int slot, in byte[] apdu, int apduLen, out byte[] data, inout int[] dataLen);
}
