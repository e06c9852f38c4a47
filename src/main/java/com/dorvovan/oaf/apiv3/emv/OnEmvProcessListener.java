package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import java.util.List;

public interface OnEmvProcessListener {

    void onAfterFinalSelectedApp();

    void onCardHolderInputPin(boolean arg0, int arg1);

    void onCertVerify(String arg0, String arg1);

    void onConfirmCardNo(CardInfoEntity arg0);

    void onConfirmEcSwitch();

    void onFinish(int arg0, EmvProcessResultEntity arg1);

    void onOnlineProc();

    void onPrompt(PromptEnum arg0);

    void onReadCardAgain();

    void onRemoveCard();

    void onRequestAmount();

    void onSelApp(List<String> arg0, List<CandidateAppInfoEntity> arg1, boolean arg2);
}
