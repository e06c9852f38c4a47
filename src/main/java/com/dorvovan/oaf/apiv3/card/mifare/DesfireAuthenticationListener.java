package com.dorvovan.oaf.apiv3.card.mifare;

public interface DesfireAuthenticationListener {

    void authenticateRndAB(byte[] arg0, int arg1);

    void authenticateRndB(byte[] arg0, int arg1);
}
