package com.dorvovan.oaf.apiv3.card.cpu;

import android.content.Context;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardUtils;
import com.dorvovan.oaf.apiv3.device.reader.ExternalReader;
import com.dorvovan.oaf.apiv3.device.reader.ReaderTypeEnum;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.struct.StrRfIdcApdu;
import java.util.Arrays;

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
