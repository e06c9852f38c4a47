package com.jaltedex.service.aidl.cardreader;

/**
 * Card detection callbacks of ICardReader.openCard.
 */
interface ICardListener {
    void onError(int errorCode);
    void onMagCardDetected(in IMagCardResponse response);
    void onIcDetected(String atr);
    void onRfCardDetected(in IRfCardResponse response);
}
