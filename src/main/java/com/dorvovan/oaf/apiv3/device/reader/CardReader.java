package com.dorvovan.oaf.apiv3.device.reader;

import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;
import java.util.HashSet;

public interface CardReader {

    int searchCard(HashSet<CardSlotTypeEnum> slotTypes, int timeout, OnCardInfoListener listener);

    void stopSearch();

    void open(CardSlotTypeEnum slot);

    void close(CardSlotTypeEnum cardSlotType);

    boolean isCardExist(CardSlotTypeEnum cardSlotType);

    boolean isCardExist(CardSlotTypeEnum cardSlotType, int times);

    RfCardTypeEnum getRfCardType(CardSlotTypeEnum cardSlotType);

    RfCardNxpTypeEnum getRfCardNxpType();

    int getRfCardInfo(TypeAInfoEntity iccTypeAInfoEntity);

    int getRfCardInfo(TypeBInfoEntity iccTypeBInfoEntity);

    void setETU(CardSlotTypeEnum cardSlotType, int etu);

    void setSupportFelica(boolean supportFelica);

    void setFelicaSystemCode(byte[] systemCode);

    void setFelicaRequestCode(byte requestCode);

    void setReadOnlyOneCardType(RfCardTypeEnum cardType);

    void setMagReaderRawData(boolean enable);

    int setSearchReader(ReaderTypeEnum readerType);

    int setSearchReader(ReaderTypeEnum readerType, boolean needToBeep);

    int setSupportExtendedTypeBCard(CardTypeBExtendedEntity cardTypeBExtendedEntity);

    String getRfDriverVersion();

    String getIccDriverVersion();

    int setP2PEConfiguration(P2PEConfiguration p2PEConfiguration);

    int setRfIdleModeConfiguration(int rfPowerOnTime, int rfPowerOffTime);
}
