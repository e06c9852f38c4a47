package com.bellevan.library.smartpos.emv;

import java.util.List;

/**
 * Events of a transaction run with startTransaction.
 */
public interface OnTransactionResponse {
    void onSearchCard();

    void onSearchCardAgain();

    void onAppSelect(boolean reSelect, List<CandidateAIDInfo> candidateAIDs);

    Amount onUpdateTransAmount();

    void onPinEntry(byte cvmFlag);

    void onObtainData(int tag, byte[] value, byte[] signature);

    void onProcessInteractionPoint(int code);

    void onEndProcess(int result);
}
