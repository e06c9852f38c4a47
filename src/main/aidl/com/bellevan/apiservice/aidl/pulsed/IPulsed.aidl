package com.bellevan.apiservice.aidl.pulsed;

import com.bellevan.apiservice.aidl.data.BytesValue;

/** Pulse inputs and outputs of the accessory socket. */
interface IPulsed {
    int setInPulsedSocle(int position, int bit);
    int setOutPulsedSocle(int position, int bit, int pulseCount, int pulseInterval);
    int outPulsed(int position, int bit);
    int cleanPulsed(int position);
    int getPulsed(int position, out BytesValue state);
}
