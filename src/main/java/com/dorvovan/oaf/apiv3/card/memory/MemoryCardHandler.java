package com.dorvovan.oaf.apiv3.card.memory;

import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;

public interface MemoryCardHandler {

    int reset(CardTypeEnum cardType);

    void powerOff();

    byte[] read(ReadEntity entity);

    int write(WriteEntity entity);

    int earse(EraseEntity entity);

    int verify(VerifyEntity entity);

    int readEC(ReadECEntity entity);

    int updateEC(UpdateECEntity entity);
}
