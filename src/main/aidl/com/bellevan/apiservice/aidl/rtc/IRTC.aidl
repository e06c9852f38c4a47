package com.bellevan.apiservice.aidl.rtc;

/** The real-time clock, as seven BCD bytes YYYYMMDDhhmmss. */
interface IRTC {
    int getRTCDateTime(out byte[] dateTime);
    int setRTCDateTime(in byte[] dateTime);
}
