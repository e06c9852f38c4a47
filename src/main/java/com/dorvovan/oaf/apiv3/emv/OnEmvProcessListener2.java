package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import java.util.List;

public interface OnEmvProcessListener2 {

    void onCardHolderInputPin(boolean arg0, int arg1);

    void onConfirmCardNo(CardInfoEntity arg0);

    void onContactlessTapCardAgain();

    void onFinish(int arg0, EmvProcessResultEntity arg1);

    void onOnlineProc();

    void onPrompt(PromptEnum arg0);

    void onRemoveCard();

    void onSelApp(List<String> arg0, List<CandidateAppInfoEntity> arg1, boolean arg2);

    void onTransInitBeforeGPO();
}
