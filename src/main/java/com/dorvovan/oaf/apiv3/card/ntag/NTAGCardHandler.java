package com.dorvovan.oaf.apiv3.card.ntag;


public interface NTAGCardHandler {

    byte[] getCardVersion();

    int authority(byte[] password);

    byte[] read(byte address);

    byte[] fastRead(byte start, byte end);

    int write(byte address, byte[] data, boolean isCompatibility);

    byte[] readCNT(byte address);

    byte[] readSIG();

    byte[] exchangeCmd(byte[] data);
}
