package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import java.util.List;

public interface OnEmvProcessListener2 {

    void onCardHolderInputPin(boolean isOnlinePin, int leftTimes);

    void onConfirmCardNo(CardInfoEntity cardInfo);

    void onContactlessTapCardAgain();

    void onFinish(int retCode, EmvProcessResultEntity result);

    void onOnlineProc();

    void onPrompt(PromptEnum prompt);

    void onRemoveCard();

    void onSelApp(List<String> appNameList, List<CandidateAppInfoEntity> appInfoList, boolean isFirstSelect);

    void onTransInitBeforeGPO();
}
