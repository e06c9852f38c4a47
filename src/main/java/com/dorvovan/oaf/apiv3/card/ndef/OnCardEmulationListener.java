package com.dorvovan.oaf.apiv3.card.ndef;

public interface OnCardEmulationListener {

    void onProcessResult(int arg0, String arg1);
}
