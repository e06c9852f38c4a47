package com.cylalix.smartpos.service;

import com.cylalix.smartpos.tysmartposapi.inner.model.OnlineResult;
import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;

/**
 * Callbacks of the legacy pos service: card search results, security chip start and the PBOC
 * kernel's questions.
 */
interface PosServiceListener {
    void getChannelType(int channelType);
    PINResult onCardHolderPwd(boolean flag, int value);
    int onCertVerfiy(String certType, String certNo);
    int onConfirmCardNo(String cardNo);
    int onConfirmEC();
    void onGetPinBlock(in byte[] pinBlock);
    OnlineResult onOnlineProc();
    void onPbocTerGetInputDisp(in byte[] data);
    void onSearchMagCard(in byte[] data);
    void onSearchRFCard(in byte[] status);
    void onSearchSmartCard(int status);
    void onSecurityChipStarted(in byte[] data);
    int onWaitAppSelect(in List<String> appList, boolean flag);
    void onTransResult(int result, String message);
}
