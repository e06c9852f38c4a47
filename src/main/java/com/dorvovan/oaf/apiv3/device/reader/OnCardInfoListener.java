package com.dorvovan.oaf.apiv3.device.reader;

/** Answers a card search (CardReader.searchCard). */
public interface OnCardInfoListener {

    /** 0 and the card found, or a negative code (-3 timeout) and null. */
    void onCardInfo(int retCode, CardInfoEntity cardInfo);

    /** More than one contactless card is in the field. */
    void onMultipleCards();

    /** A swipe could not be read. */
    void onSwipeIncorrect();
}
