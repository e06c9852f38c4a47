package com.dorvovan.oaf.apiv3.card.ultralight;


public interface UltralightCardHandler {

    byte[] getCardVersion();

    int authorityForUltralightC(byte[] authKey);

    byte[] authorityForUltralightEV1(byte[] authKey);

    byte[] read(byte address);

    byte[] fastRead(byte address1, byte address2);

    int write(byte address, byte[] writeData);

    int writeWithCompatibility(byte address, byte[] writeData);

    byte[] readCNT(byte address);

    int increaseCNT(byte address, int increaseBy);

    byte[] readSIG();

    byte[] checkTearingEvent(byte address);

    byte[] commandVCSL(byte[] cmd, byte[] serialNo);

    byte[] exchangeCmd(byte[] cmd);
}
