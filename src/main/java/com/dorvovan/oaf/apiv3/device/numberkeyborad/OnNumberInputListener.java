package com.dorvovan.oaf.apiv3.device.numberkeyborad;

public interface OnNumberInputListener {

    void onInputResult(int arg0);

    void onSendKey(byte arg0);
}
