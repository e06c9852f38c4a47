package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import java.util.List;

public interface OnEmvProcessListener {

    void onAfterFinalSelectedApp();

    void onCardHolderInputPin(boolean isOnlinePin, int leftTimes);

    void onCertVerify(String certName, String certInfo);

    void onConfirmCardNo(CardInfoEntity cardInfo);

    void onConfirmEcSwitch();

    void onFinish(int retCode, EmvProcessResultEntity result);

    void onOnlineProc();

    void onPrompt(PromptEnum prompt);

    void onReadCardAgain();

    void onRemoveCard();

    void onRequestAmount();

    void onSelApp(List<String> appNameList, List<CandidateAppInfoEntity> appInfoList, boolean isFirstSelect);
}
