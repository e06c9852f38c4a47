package com.cylalix.smartpos.tysmartposapi.modules.emv;

import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;

import java.util.List;

/**
 * The questions the EMV kernel asks the application during a transaction, and its result.
 */
public interface EMVTransListener {

    int onCertVerfiy(String certType, String certValue);

    int onConfirmCardNo(String cardNo);

    int onWaitAppSelect(List<String> appList, boolean isFirstSelect);

    long onInputAmount();

    PINResult onCardHolderPwd(boolean onLineFlag, int pinTryCount);

    void onOffLinePinVerify(boolean isSuccess);

    void onOffLinePinLastTimeVerify(int result);

    int onConfirmEC();

    void onEmvTerGetInputDisp(byte[] data);

    void onTransResult(int result, TransResult transResult);
}
