package com.bellevan.library.smartpos.emv;

import java.util.List;

/**
 * Events of a transaction started with startEMV, in the order of the flow.
 */
public interface OnEmvResponse {
    void onSearchCard();

    void onSearchCardAgain();

    void onAppSelect(boolean reSelect, List<CandidateAIDInfo> candidateAIDs);

    Amount onUpdateTransAmount();

    void onDisplayPanInfo(String pan);

    void onPinEntry(byte cvmFlag);

    void onOnlineProcess(String tlvData);

    void onObtainData(int tag, byte[] value, byte[] signature);

    void onProcessInteractionPoint(int code);

    void onEndProcess(int result, String tlvData);
}
