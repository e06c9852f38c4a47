package com.dorvovan.oaf.apiv3.card.ndef;

public interface OnCardEmulationListener {

    void onProcessResult(int retCode, String message);
}
