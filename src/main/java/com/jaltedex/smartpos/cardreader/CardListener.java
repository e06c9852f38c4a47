package com.jaltedex.smartpos.cardreader;

/**
 * 描述: 寻卡回调, called on a binder thread
 */
public interface CardListener {
    void onRfCardDetected(RfCardResponse rfCardResponse);

    void onMagCardDetected(MagCardResponse magCardResponse);

    void onIcDetected(String uid);

    void onError(int errCode);
}
