package com.jaltedex.service.aidl.cardreader;

import com.jaltedex.service.aidl.cardreader.IMagCardResponse;
import com.jaltedex.service.aidl.cardreader.IRfCardResponse;

/**
 * Card detection callbacks of ICardReader.openCard.
 */
interface ICardListener {
    void onError(int errorCode);
    void onMagCardDetected(in IMagCardResponse response);
    void onIcDetected(String atr);
    void onRfCardDetected(in IRfCardResponse response);
}
