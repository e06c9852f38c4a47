package com.jaltedex.smartpos.cardreader;

/**
 * 描述: EMV寻卡回调, called on a binder thread
 */
public interface EmvCardListener {
    void onIcDetected(String uid);

    void onMagCardDetected(MagCardResponse magCardResponse);

    void onRfCardDetected(RfCardResponse rfCardResponse);

    void onError(int errCode);
}
