/*
 * Answers the EMV transaction callbacks with fixed values so that a transaction can go ahead with
 * no user input. Verification, card-number and e-cash confirmations return 0, and amount input
 * returns 0. The PIN callback hands back a result with code 0. Notification callbacks do nothing,
 * apart from the final result, which is only logged.
 */
package com.cylalix.smartpos.emv.trade;

import com.cylalix.smartpos.tysmartposapi.inner.model.PINResult;
import com.cylalix.smartpos.tysmartposapi.modules.emv.EMVTransListener;
import com.cylalix.smartpos.tysmartposapi.modules.emv.TransResult;
import com.cylalix.smartpos.tysmartposapi.utils.TYLog;

import java.util.List;

public class DefaultListener implements EMVTransListener {

    @Override
    public int onCertVerfiy(String certType, String certValue) {
        return 0x00;
    }

    @Override
    public int onConfirmCardNo(String cardNo) {
        return 0;
    }

    @Override
    public int onWaitAppSelect(List<String> appList, boolean isFirstSelect) {
        // Always answers 1, whatever the offered list or whether this is the first selection.
        return 1;
    }

    @Override
    public long onInputAmount() {
        return 0;
    }

    @Override
    public PINResult onCardHolderPwd(boolean onLineFlag, int pinTryCount) {
        // Builds a PIN result with code 0 and a new 8-byte array as PIN data, ignoring the online
        // flag and the try count.
        PINResult pResult = new PINResult();
        pResult.setResultCode(0);

        byte[] tmp = new byte[8];
        pResult.setPindata(tmp);

        return pResult;

    }

    @Override
    public void onOffLinePinVerify(boolean isSuccess) {

    }

    @Override
    public void onOffLinePinLastTimeVerify(int result) {

    }

    @Override
    public int onConfirmEC() {
        return 0;
    }

    @Override
    public void onEmvTerGetInputDisp(byte[] data) {
    }

    @Override
    public void onTransResult(int result, TransResult transResult) {
        // Only logs the status and result; nothing is returned to the kernel.
        TYLog.d("DefaultListener", "onTransResult in --> \n"
                + "status = " + result+ "\n"
                + "transResult = " + transResult);
    }
}
