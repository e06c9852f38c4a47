package com.jaltedex.smartpos.cardreader;

import android.os.Bundle;

import com.jaltedex.smartpos.JalteDexException;

import java.util.List;

/**
 * 描述: 读卡器 (mag, IC, RF and PSAM slots)
 */
public interface CardReader {
    int sendMultiApdu(int slot, List<byte[]> apdus, List<ApduResponse> responses);

    int sendApdu(int nSlot, byte[] nApdu, int nApduLen, int nSlotType, ApduResponse apduResponse);

    int powerOff(int nSlot);

    int openPsamCard(int nSlotType, ResponseData data);

    void openEmvCard(int posEntryMode, int timeout, EmvCardListener emvCardListener) throws JalteDexException;

    void openCard(int posEntryMode, int timeout, CardListener cardListener) throws JalteDexException;

    Bundle checkCardPresence(int timeout) throws JalteDexException;

    int cancelOperation();
}
