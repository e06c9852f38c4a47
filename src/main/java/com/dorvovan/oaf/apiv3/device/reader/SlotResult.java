package com.dorvovan.oaf.apiv3.device.reader;

/**
 * A card search result: the code, the card found and the listener it goes to.
 */
class SlotResult {

    private final int mRetCode;
    private final CardInfoEntity mCardInfoEntity;
    private final OnCardInfoListener mListener;

    SlotResult(int retCode, CardInfoEntity cardInfoEntity, OnCardInfoListener listener) {
        mRetCode = retCode;
        mCardInfoEntity = cardInfoEntity;
        mListener = listener;
    }

    int getRetCode() {
        return mRetCode;
    }

    CardInfoEntity getCardInfoEntity() {
        return mCardInfoEntity;
    }

    OnCardInfoListener getListener() {
        return mListener;
    }
}
