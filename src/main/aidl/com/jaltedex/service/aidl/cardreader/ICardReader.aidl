package com.jaltedex.service.aidl.cardreader;

import android.os.Bundle;
import com.jaltedex.service.aidl.cardreader.ICardListener;

/**
 * Card reader of the terminal service: card detection, APDUs to the IC, RF and PSAM slots.
 */
interface ICardReader {
    void openCard(int posEntryMode, int timeout, ICardListener listener);
    void openEmvCard(int posEntryMode, int timeout, IEmvCardListener listener);
    int cancelOperation();
    int sendApdu(int slot, in byte[] apdu, int apduLen, out byte[] response, out int[] responseLen, int slotType);
    int sendMultiApdu(int slot, in List<String> apdus, out List<Bundle> responses);
    int powerOff(int slot);
    int openPsamCard(int slotType, out byte[] atr, out int[] atrLen);
    Bundle checkCardPresence(int timeout);
}
