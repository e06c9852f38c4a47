package com.dorvovan.oaf.apiv3.card.cpu;

import com.dorvovan.oaf.apiv3.device.reader.ReaderTypeEnum;

public interface CPUCardHandler {

    void initCardReader(ReaderTypeEnum readerType);

    String readUid();

    boolean powerOn(byte[] response);

    void powerOff();

    int exchangeAPDUCmd(APDUEntity apduCmd);

    byte[] exchangeAPDUCmd(byte[] apdu);

    byte[] exchangeAPDUCmdForIdentityCard(byte[] apdu);

    boolean active();

    boolean remove();
}
