package com.bellevan.apiservice.aidl.emv;

import com.bellevan.apiservice.aidl.emv.CVMMethod;
import com.bellevan.apiservice.aidl.emv.CandidateAID;

/**
 * Events of one EMV transaction, raised by the kernel in the order of the flow. Events that wait
 * for the terminal's answer (app select, CVM, online) resume when respondEvent is called.
 */
interface IEMVEventHandler {
    void onWaitCard(int type);
    void onAppSelect(boolean reSelect, in List<CandidateAID> candidateAIDs);
    void onUpdateParameters(in byte[] resp);
    void onCardHolderVerify(in CVMMethod cvmMethod);
    void onOnlineProcess(String tlvData);
    void onEndProcess(int result, String tlvData);
    void onObtainData(int tag, in byte[] value, in byte[] signature);
    void onSendOut(int tag, in byte[] outData);
    void onProcessInteractionPoint(int code);
}
