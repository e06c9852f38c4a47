package com.dorvovan.oaf.apiv3.card.rf15693;


public interface Rf15693CardHandler {

    boolean open();

    void close();

    boolean isCardExist();

    Rf15693CardEntity getCardInfo();

    byte[] getCardSecInfo(byte StratNum, byte readBlockNum);

    int writeSingleBlock(byte block_size, byte blockStrat, byte[] write_data);

    byte[] readSingleBlock(byte block_size, byte blockStrat);

    int writeMultiBlock(byte block_size, byte blockStart, byte writeBlockNum, byte[] write_data);

    byte[] readMultiBlock(byte block_size, byte blockStart, byte readBlockNum);

    int selectTag();

    int keepCalm();

    int resetReady();

    int lockBlock(byte blockNum);

    int writeAfi(byte afi);

    int lockAfi();

    int writeDsfid(byte dsfidVal);

    int lockDsfid();
}
