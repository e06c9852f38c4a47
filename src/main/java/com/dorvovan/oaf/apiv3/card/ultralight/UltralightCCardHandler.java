package com.dorvovan.oaf.apiv3.card.ultralight;


public interface UltralightCCardHandler {

    int authority(byte[] key);

    byte[] readBlock(byte address);

    int writeBlock(byte address, byte[] data);

    byte[] exchangeCmd(byte[] data);
}
