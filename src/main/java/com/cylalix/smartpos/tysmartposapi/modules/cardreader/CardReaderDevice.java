package com.cylalix.smartpos.tysmartposapi.modules.cardreader;

import com.cylalix.smartpos.tysmartposapi.OperationResult;

/**
 * Card reading: searching and reading magnetic, IC and RF cards, APDUs to IC, RF and PSAM cards,
 * and Mifare Classic and Ultralight blocks.
 */
public interface CardReaderDevice {

    void setReadCardConfig(boolean allowMsr, boolean allowIc, boolean allowRf);

    CardInfo readCard(String amount, String transTime, byte reserved, byte timeout, CardReaderListener listener, Object... args);

    boolean cancelReadCard();

    int startSearchCard(boolean MAGNETIC, boolean IC, boolean RADIO, int overIndex);

    int stopSearchCard();

    CardInfo getMagCardData(Object... args);

    OperationResult powerOn();

    int powerOff();

    int halt();

    int active();

    int isCardExists();

    int isRfCardExists();

    OperationResult transmitIC(byte[] bytes);

    OperationResult transmitRF(byte[] bytes);

    int openPSAMCard(int index);

    int closePSAMCard(int psamIndex);

    OperationResult transmitPSAM(int index, byte[] bytes);

    int verifyKeyA(int nSector, byte[] keystr);

    int verifyKeyB(int nSector, byte[] keystr);

    OperationResult readBlock(int nSector, int nBlock);

    int writeBlock(int nSector, int nBlock, byte[] bytes);

    int writeValue(int nSector, int nBlock, byte[] writeData);

    OperationResult readValue(int nSector, int nBlock);

    int increaseValue(int nSector, int nBlock, int nvalue);

    int decreaseValue(int nSector, int nBlock, int nvalue);

    OperationResult readMifareUltralightCard(int page);

    int writeMifareUltralightCard(int page, byte[] data);
}
