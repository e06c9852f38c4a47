package com.dorvovan.oaf.apiv3.card.ndef;

import android.content.Context;
import android.text.TextUtils;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xgd.nfcusermessage.AarNdefRtd;
import com.xgd.nfcusermessage.CustomNdefRecord;
import com.xgd.nfcusermessage.NfcUserMessage;
import com.xgd.nfcusermessage.NfcUserMessageRecord;
import com.xgd.nfcusermessage.TextNdefRtd;
import com.xgd.nfcusermessage.UriNdefRtd;
import com.xinguodu.ddiinterface.Ddi;
import java.util.Arrays;

public interface CardEmulationHandler {

    byte[] getNfcDataWithAmt(NfcTagTypeEnum tagType, String amt, String languageCodeAmt, String activityFullName, String activityData, String packageName);

    byte[] getNfcDataWithText(NfcTagTypeEnum tagType, String languageCode, String text);

    byte[] getNfcDataWithUri(NfcTagTypeEnum tagType, int uriProtocols, String uri);

    byte[] getNfcDataWithUserMessage(NfcTagTypeEnum tagType, NdefUserMessageRecord nfcUserMessageRecord);

    int openNfc(NfcTagTypeEnum type, byte[] inData, int timeout, OnCardEmulationListener listener);

    void closeNfc();

    int setUid(NfcTagTypeEnum type, byte[] uid);
}
