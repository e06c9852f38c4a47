package com.dorvovan.oaf.apiv3;

public interface OnAppOperatListener {

    void onOperatResult(int retCode);
}
