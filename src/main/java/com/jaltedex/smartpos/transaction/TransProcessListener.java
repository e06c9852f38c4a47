package com.jaltedex.smartpos.transaction;

import java.util.List;

/**
 * 描述: 交易过程回调, called on a binder thread
 */
public interface TransProcessListener {
    void onWaitCard();

    void onTransReturn(int result, int detail, int extra);

    void onPresentCardAgain();

    void onObtainData(int index, byte[] in, byte[] out);

    void onNfcCardReadingCompleted(int result);

    void onMultiAppSelection(List<String> list, boolean flag);

    void onInputPin(int pinType);
}
