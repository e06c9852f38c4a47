package com.dorvovan.oaf.apiv3.device.numberkeyborad;

public interface OnNumberInputListener {

    void onInputResult(int retCode);

    void onSendKey(byte keyCode);
}
