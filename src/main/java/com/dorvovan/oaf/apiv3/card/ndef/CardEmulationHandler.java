package com.dorvovan.oaf.apiv3.card.ndef;


public interface CardEmulationHandler {

    byte[] getNfcDataWithAmt(NfcTagTypeEnum tagType, String amt, String languageCodeAmt, String activityFullName, String activityData, String packageName);

    byte[] getNfcDataWithText(NfcTagTypeEnum tagType, String languageCode, String text);

    byte[] getNfcDataWithUri(NfcTagTypeEnum tagType, int uriProtocols, String uri);

    byte[] getNfcDataWithUserMessage(NfcTagTypeEnum tagType, NdefUserMessageRecord nfcUserMessageRecord);

    int openNfc(NfcTagTypeEnum type, byte[] inData, int timeout, OnCardEmulationListener listener);

    void closeNfc();

    int setUid(NfcTagTypeEnum type, byte[] uid);
}
