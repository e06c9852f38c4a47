package com.bellevan.apiservice.aidl.emv;

import android.os.Bundle;
import com.bellevan.apiservice.aidl.emv.CAPublicKey;
import com.bellevan.apiservice.aidl.emv.ICS;
import com.bellevan.apiservice.aidl.emv.IEMVEventHandler;
import com.bellevan.apiservice.aidl.emv.IPinEntryListener;
import com.bellevan.apiservice.aidl.emv.ISearchCardListener;
import com.bellevan.apiservice.aidl.emv.PinpadRegion;

/**
 * The EMV kernel with its parameter store, card search and secure PIN entry. Parameters go in as
 * TLV bytes; operType 1 adds or replaces, 2 clears all, 3 deletes the one named.
 */
interface IEMV {
    void searchCard(in Bundle bundle, ISearchCardListener listener);
    void startEMV(in Bundle bundle, IEMVEventHandler handler);
    int startTransaction(in Bundle bundle, IEMVEventHandler handler);
    int continueTransaction(in Bundle bundle, IEMVEventHandler handler);
    int endTransaction();
    void stopEMV();
    int respondEvent(String tlvData);
    int setTLV(String tag, String value);
    String getTlvList(String tagList);
    String getCardData(String tagList);
    int setICS(in ICS ics);
    int setDefaultAppParameters(in byte[] tlv);
    int manageEmvAppParameters(int operType, in byte[] tlv);
    int manageEmvclAppParameters(int operType, in byte[] tlv);
    int managePRmacq(int operType, in byte[] tlv);
    int manageCAPubKey(int operType, in CAPublicKey key);
    int manageDRL(int operType, in byte[] tlv);
    int setCRL(int operType, in byte[] tlv);
    int setExceptionList(int operType, in byte[] tlv);
    String initPinEntry();
    void inputOnlinePin(int keyFormat, in Bundle bundle, in PinpadRegion region, IPinEntryListener listener);
    void verifyOfflinePin(int pinType, in Bundle bundle, in PinpadRegion region, IPinEntryListener listener);
    int switchDebug(int flag);
}
