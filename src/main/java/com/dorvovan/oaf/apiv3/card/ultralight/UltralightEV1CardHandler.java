package com.dorvovan.oaf.apiv3.card.ultralight;


public interface UltralightEV1CardHandler {

    byte[] getCardVersion();

    int authority(byte[] pwd);

    byte[] read(byte address);

    byte[] fastRead(byte minAddress, byte maxAddress);

    int write(byte address, byte[] input, boolean isCompatibility);

    byte[] readCNT(byte address);

    int increaseCNT(byte address, byte[] data);

    byte[] readSIG();

    int checkTearingEvent(byte address);

    byte[] exchangeCmd(byte[] bytesIn);
}
