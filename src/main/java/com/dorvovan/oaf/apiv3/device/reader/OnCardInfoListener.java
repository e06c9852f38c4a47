package com.dorvovan.oaf.apiv3.device.reader;

public interface OnCardInfoListener {

    void onCardInfo(int arg0, Object arg1);

    void onMultipleCards();

    void onSwipeIncorrect();
}
