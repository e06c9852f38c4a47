/*
 * Wraps a remote EMV payment kernel, reached through ServiceManager as an IEMV binder, behind one
 * shared Emv object: it searches for cards, starts, continues and stops kernel runs, relays kernel
 * events to caller listeners, runs PIN entry, and reads or writes kernel TLV data and parameter
 * tables. startEMV and startTransaction pack amounts and option flags into one hex TLV string, and
 * the kernel callbacks then leave state for later calls. onCardHolderVerify sets pinMode and
 * offlinePinType for StartPinInput, onSendOut stores the PAN used for the PIN block, and
 * searchCard records the card type plus any search error in fallback, which then replaces the
 * kernel's end result. Most public calls first return a not-supported code on the DEVICE_MODE_F100
 * model, then look up the service manager and IEMV, mapping a missing service to
 * ERR_SERVICE_NOT_CONNECTED and a RemoteException to ERR_SDK_REMOTE_EXCEPTION.
 */
package com.bellevan.library.smartpos.emv;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bellevan.apiservice.aidl.IServiceManager;
import com.bellevan.apiservice.aidl.IServiceManagerF100;
import com.bellevan.apiservice.aidl.buzzer.IBuzzer;
import com.bellevan.apiservice.aidl.device.IDevice;
import com.bellevan.apiservice.aidl.emv.CAPublicKey;
import com.bellevan.apiservice.aidl.emv.CVMMethod;
import com.bellevan.apiservice.aidl.emv.CandidateAID;
import com.bellevan.apiservice.aidl.emv.ICS;
import com.bellevan.apiservice.aidl.emv.IEMV;
import com.bellevan.apiservice.aidl.emv.IEMVEventHandler;
import com.bellevan.apiservice.aidl.emv.IPinEntryListener;
import com.bellevan.apiservice.aidl.emv.ISearchCardListener;
import com.bellevan.apiservice.aidl.emv.PinpadRegion;
import com.bellevan.apiservice.aidl.systeminsider.ISystemInsiderF100;
import com.bellevan.library.smartpos.errcode.ErrCode;
import com.bellevan.library.smartpos.pin.GetRegionCallBack;
import com.bellevan.library.smartpos.pin.OnPinInputListener;
import com.bellevan.library.smartpos.pin.PinSeting;
import com.bellevan.library.smartpos.servicemanager.ServiceManager;
import com.bellevan.library.smartpos.util.ITag;
import com.bellevan.library.smartpos.util.PaymentTags;
import com.bellevan.library.smartpos.util.TLV;
import com.bellevan.library.smartpos.util.TlvUtil;

import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Per-transaction state lives partly in instance fields and partly in static fields (pan,
 * fallback, cardTypeSupport); getInstance only ever creates one object, so both kinds behave as
 * process-wide state shared by every caller and every binder callback.
 */
public class Emv {
    /**
     * These values are handed to the listener's onPinEntry. Each one equals the CVM code that
     * selects it in onCardHolderVerify (1, 2 and 4), so a listener can compare against either the
     * constant or the raw code.
     */
    public static final byte EMV_CVMFLAG_PLOFFLINE_PIN_SIGN = 1;
    public static final byte EMV_CVMFLAG_OLPIN_SIGN = 2;
    public static final byte EMV_CVMFLAG_ENOFFLINE_PIN_SIGN = 4;

    /**
     * Created once by getInstance and never replaced, so the Context given on the first successful
     * call is the one used for every later service lookup, whatever Context later callers pass.
     */
    private static Emv instance;//对象
    Context context;
    /**
     * Reset to 0 when a transaction starts. searchCard then sets it to 1, 2 or 8 for an inserted,
     * tapped or swiped card, and both PIN entry paths force online mode when it is 8.
     */
    private int transCardtype = 0;

    /**
     * Defaults to true and is overwritten from TransRequest at the start of each transaction;
     * searchCard beeps only while it is true, so the setting of the latest transaction also
     * applies to a later standalone search.
     */
    private boolean isNeedBeep = true;

    private Emv(Context context) {
        this.context = context;
    }

    /**
     * Synchronized on the class so two threads cannot both create an instance. It returns null
     * whenever ServiceManager.checkServiceManager fails, even if an instance already exists, so
     * callers must null-check the result every time.
     */
    public static Emv getInstance(Context context) {
        synchronized (Emv.class) {
            if (ServiceManager.checkServiceManager(context)) {
                if (instance == null) {
                    instance = new Emv(context);
                }
                return instance;
            } else {
                return null;
            }
        }
    }


    //pin界面一次属性配置
    private byte pinMode = 0;      //0：在线密码  非0：离线密码

    public byte getPinMode() {
        return pinMode;
    }

    /**
     * Lets the caller override the mode chosen by onCardHolderVerify before starting PIN entry: 0
     * builds an online PIN block, and any non-zero value verifies the PIN offline using
     * offlinePinType.
     */
    public void setPinMode(byte pinMode) {
        this.pinMode = pinMode;
    }


    /**
     * Hex text of the last PAN the kernel sent through onSendOut tag 0x07. It is static, so it
     * outlives the transaction that set it, and both PIN paths use it as the PIN-block PAN
     * whenever PinSeting supplies none.
     */
    private static String pan;

    /**
     * Set only by onCardHolderVerify (CVM 1 gives 0, CVM 4 gives 1) and passed as the card type
     * for offline verification. It keeps its last value between transactions until another offline
     * CVM arrives.
     */
    private byte offlinePinType;        // 可验证的明文密码为0,可验证的密文密码为1


    /*
     * 将字节数组转换成字符串
     * */
    final private static char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Null or empty input gives an empty string instead of an exception, which lets the
     * offline-PIN error logs print arrKey even when the service returned nothing.
     */
    private static String toHexString(byte... data) {
        if (null == data || data.length == 0) {
            return "";
        }
        return toHexString(data, 0, data.length);
    }

    /**
     * Masking after the shift undoes sign extension: byte 0xA5 is -91, -91 >> 4 is -6, and -6 &
     * 0x0F is 10, so the pair written is 'A','5'. It reads data[offset] up to data[offset + length
     * - 1] and relies on the caller for bounds.
     */
    private static String toHexString(byte[] data, int offset, int length) {
        char[] buff = new char[length * 2];
        int c = 0;
        for (int i = offset; i < offset + length; i++) {
            byte value = data[i];
            buff[c++] = HEX[(value >> 4) & 0x0F];
            buff[c++] = HEX[value & 0x0F];
        }
        return new String(buff);
    }

    //组装tag、长度和值，返回值部分的十六进制字符串
    private static String getTLVData(byte[] tag, byte[] value) {
        // A null or empty value returns an empty string before any length bytes are worked out.
        if (value == null || value.length <= 0) {
            return "";
        }
        int length = value.length;
        byte[] lengthBytes;
        // The length uses the BER short or long form: 10 becomes 0A, 200 becomes 81 C8, and 300
        // becomes 82 01 2C. Lengths above 65535 keep only their low 16 bits in the two-byte form.
        if (length >= 256) {
            lengthBytes = new byte[]{(byte) 0x82, (byte) ((length & 0xFF00) >> 8), (byte) length};
        } else if (length >= 128) {
            lengthBytes = new byte[]{(byte) 0x81, (byte) length};
        } else {
            lengthBytes = new byte[]{(byte) length};
        }
        ByteBuffer buffer = ByteBuffer.allocate(tag.length + lengthBytes.length + value.length);
        buffer.put(tag);
        buffer.put(lengthBytes);
        buffer.put(value);
        return toHexString(value);
    }


    /*
     * 将字符串转换成字节数组
     * */
    private byte[] hexToBytes(String hex) {
        // Uppercasing first lets the character arithmetic below treat 'a' to 'f' the same as 'A'
        // to 'F'.
        hex = hex.toUpperCase();
        // An odd-length string drops its last character, because only length / 2 bytes are
        // produced; "123" gives the single byte 0x12.
        byte[] bytes = new byte[hex.length() / 2];
        int length = bytes.length;
        int i = 0;
        int n = 0;
        int t;
        while (n < length) {
            // Plain ASCII arithmetic: a char at or below '9' (57) minus 48 gives 0 to 9, any other
            // char minus 55 gives 10 to 15 for 'A' to 'F'. "1A" becomes (1 << 4) | 10 = 0x1A.
            // Characters outside 0-9 and A-F are not checked. The amount fields rely on this to
            // pack decimal digits two per byte.
            t = ((hex.charAt(i)) <= 57 ? (hex.charAt(i) - 48) : (hex.charAt(i) - 55)) << 4;
            i++;
            t = t | ((hex.charAt(i)) <= 57 ? (hex.charAt(i) - 48) : (hex.charAt(i) - 55));
            bytes[n] = (byte) (t);
            i++;
            n++;
        }
        return bytes;
    }


    private final static char[] CS = "0123456789ABCDEF".toCharArray();

    /**
     * Same conversion as toHexString but with no null guard. In the offline-PIN success log it
     * runs only after arrKey has passed the non-null and length check.
     */
    private String bytesToHex(byte[] data) {
        char[] buff = new char[data.length * 2];
        int c = 0;
        for (byte value : data) {
            buff[c++] = CS[(value >> 4) & 0x0F];
            buff[c++] = CS[value & 0x0F];
        }
        return new String(buff);
    }

    /**
     * A character outside 0-9 and A-F makes indexOf return -1, which becomes byte -1 with all bits
     * set.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 将String类型的数据转为byte【】
     */
    private static byte[] hexStringToBytes(String hexString) {
        // Null or empty input returns null instead of an empty array. The PIN paths put this
        // result straight into the bundle, so a missing PAN arrives at the service as a null
        // formatPan entry.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        // Each output byte joins two characters, high nibble first: for "9F02", pos 0 gives (9 <<
        // 4) | 15 = 0x9F and pos 2 gives 0x02.
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }


    /**
     * Reverses the characters in place, so "ABC" becomes "CBA"; the loop stops at the midpoint,
     * which leaves the middle character of an odd-length string where it is.
     */
    private static String reChange(String targetString) {
        char[] arStr = targetString.toCharArray();
        int length = arStr.length;
        char temp;
        for (int i = 0; i < length / 2; i++) {
            temp = arStr[i];
            arStr[i] = arStr[length - 1 - i];
            arStr[length - 1 - i] = temp;
        }
        return String.valueOf(arStr);
    }

    /**
     * Rotates left by length using three reversals. For "ABCDE" and 2 the halves become "BA" and
     * "EDC", they join as "BAEDC", and the final reversal gives "CDEAB". length must be between 0
     * and the string length or substring throws.
     */
    private static String leftMoveIndex(String targetString, int length) {
        String strTmpLeft = targetString.substring(0, length);
        String strTmpRight = targetString.substring(length);
        strTmpLeft = reChange(strTmpLeft);
        strTmpRight = reChange(strTmpRight);
        targetString = strTmpLeft + strTmpRight;
        targetString = reChange(targetString);
        return targetString;
    }


    private static final byte OFFLINE_PIN_6983 = 5;
    private static final byte PIN_NORMAL = 2;
    private static final byte PIN_BYPASS = 1;
    private static final byte CARD_EMV_NORMAL = 0;

    private static final byte OFFLINE_PIN_EXCEED_LIMIT = 4;
    private static final byte PIN_TIMEOUT = 3;
    private static final byte PIN_CANCELED_BY_USER = 0;
    private static final byte CARD_SHOW_CARD_AGAIN = 1;
    private static final byte CARD_ISS_SCRIPT_UPDATE = 2;

    private static final byte CARD_EXECUTE_CDCVM = 3;

    //回退类型
    private static int fallback;

    /**
     * Card-type bit mask copied from the latest TransRequest. searchCard reads bit 1 for IC, bit 2
     * for RF and bit 8 for mag stripe; 0 means no support keys are sent at all.
     */
    private static int cardTypeSupport;


    //特殊处理
    private String tlvFindGetData(String tlv, String tagString) {

        if ((tlv == null) && (tagString == null)) {
            return null;
        }

        // The tag is matched as text anywhere in the hex string, ignoring case, and only the first
        // match is used. Integer.toHexString in getTLV(int) gives lowercase text such as "9f02",
        // which still matches an uppercase response.
        int start_index = tlv.toUpperCase().indexOf(tagString.toUpperCase());
        int length = 0, real_len = 0, retCount = 0;
        String res = null;
        if (start_index == -1) {
            return null;
        }

        // start_index now points at the first length byte. retCount counts hex characters from
        // there to the end of the value, starting with the 2 characters of that first length byte.
        start_index += tagString.length();

        retCount += 2;
        byte[] length_arr = hexStringToBytes(tlv.substring(start_index, start_index + 2));

        // A first length byte above 0x80 is the long form, whose low seven bits give how many
        // length bytes follow: 81 C8 means 200 bytes and 82 01 2C means 300. Any other count
        // leaves length at 0, so an empty string comes back.
        if ((length_arr[0] & 0xFF) > 0x80) {
            int lenBytes = length_arr[0] & 0x7F;
            if (lenBytes == 0x01) {
                length_arr = hexStringToBytes(tlv.substring(start_index + 2, start_index + 4));
                real_len = length_arr[0] & 0xFF;
                length = real_len;
            } else {
                length = 0;
            }

            if (lenBytes == 0x02) {
                length_arr = hexStringToBytes(tlv.substring(start_index + 2, start_index + 6));

                real_len = length_arr[0] & 0xFF;
                real_len = (real_len << 8) | (length_arr[1] & 0xFF);
                length = real_len;
            }
            retCount += 2 * lenBytes;
        } else {
            // Short form: the byte itself is the length, so 06 means six value bytes, or twelve
            // hex characters.
            length = (int) length_arr[0];
        }

        // Worked example: tlv "9F0206000000001000" with tag "9F02" gives start_index 4, length 6
        // and retCount 2 + 12 = 14, so the substring runs from 4 + 14 - 12 = 6 to 18 and returns
        // "000000001000". For 81 C8 the start lands 4 characters past the tag, just after both
        // length bytes.
        retCount += 2 * length;
        res = tlv.substring(start_index + retCount - 2 * length, start_index + retCount);

        return res;

    }


    /**
     * Returns 0 until searchCard reports a card in the current transaction, then 1, 2 or 8.
     */
    public int getTransCardtype() {
        return transCardtype;
    }

    private void setTransCardtype(int transCardtype) {
        this.transCardtype = transCardtype;
    }

    /*
     *开始EMV流程
     * */
    public void startEMV(Amount amount, TransRequest transData, OnEmvResponse onPbocResponse) {

        // Without a listener or a request nothing is reported at all. Every later failure is
        // reported through onEndProcess.
        if (null == onPbocResponse) return;

        if (null == transData) return;
        //F100机型不支持emv相关方法 直接返回错误
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onPbocResponse.onEndProcess(ErrCode.ERR_NOT_SUPPORTED, null);
            return;
        }
        Map<ITag, TLV> map = new HashMap<>();

        // Clears the card type and fallback left by the previous transaction, so only this
        // transaction's search can set them.
        setTransCardtype(0);
        fallback = 0;

        IServiceManager serviceManager = ServiceManager.getServiceManager(context);
        if (serviceManager == null) {
            onPbocResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED, null);
            return;
        }
        // Stored for searchCard, which runs later without the request and decides from this
        // whether to beep.
        isNeedBeep = transData.isNeedBeep();

        // Saved statically because searchCard receives no TransRequest and needs this mask to
        // decide which interfaces to enable.
        cardTypeSupport = transData.getCardType();

        if (null != amount) {
            // Negative amounts end the call with result 1 before anything is sent to the service.
            // A null amount is allowed and simply leaves both amount tags out.
            if (amount.getmAmount() < 0 || amount.getmOtherAmount() < 0) {
                onPbocResponse.onEndProcess(1, null);
                return;
            }
            // Each amount becomes 12 decimal digits that hexToBytes packs two per byte: 1000 gives
            // "000000001000" and the bytes 00 00 00 00 10 00. A value with more than 12 digits
            // produces a longer string and more bytes.
            String azAmount = String.format(Locale.US, "%012d", amount.getmAmount());
            String azOtherAmount = String.format(Locale.US, "%012d", amount.getmOtherAmount());

            SentryLogcatAdapter.e("FTSDK", "azAmount " + azAmount);
            TLV amountAuthorized = new TLV(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, hexToBytes(azAmount));
            map.put(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, amountAuthorized);
            TLV amountOther = new TLV(PaymentTags.AMOUNT_OTHER_NUMERIC, hexToBytes(azOtherAmount));
            map.put(PaymentTags.AMOUNT_OTHER_NUMERIC, amountOther);
        }

        // The transaction type is packed the same way: 9 gives "09" and the single byte 0x09. A
        // value of 100 or more gives three digits, and the third one is dropped.
        String azTransType = String.format(Locale.US, "%02d", transData.getmTransType());
        SentryLogcatAdapter.e("FTSDK", "azTransType " + azTransType);
        TLV transactionType = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(azTransType));
        map.put(PaymentTags.TRANSACTION_TYPE, transactionType);

        // The currency code string is taken as hex digits and converted with no formatting, so it
        // must already have an even number of digits.
        if (null != transData.getmCurrencyCode()) {

            TLV transactionCurrencyCode = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(transData.getmCurrencyCode()));
            map.put(PaymentTags.TRANSACTION_CURRENCY_CODE, transactionCurrencyCode);
        }

        String azMagTransServiceCodeProcess = "";
        // Each of the three option flags below becomes a one-byte value, 00 or 01, under its own
        // tag. The service-code flag is 00 when the option is on, which is the reverse of the
        // quick-pass and PIN-skip flags.
        if (transData.isMagTransServiceCodeProcess())
            azMagTransServiceCodeProcess = "00";//服务码不为2或者6的的磁条交易允许刷卡
        else
            azMagTransServiceCodeProcess = "01";//全部刷卡

        TLV magTransServiceCodeProcess = new TLV(PaymentTags.FT_MAG_TRAMS_FALLBACK_FLAG, hexToBytes(azMagTransServiceCodeProcess));
        map.put(PaymentTags.FT_MAG_TRAMS_FALLBACK_FLAG, magTransServiceCodeProcess);

        String azMagTransQuickPass = "";
        if (transData.isMagTransQuickPass())
            azMagTransQuickPass = "01";//磁条卡交易做快速PBOC交易
        else
            azMagTransQuickPass = "00";//走磁条


        TLV magTransQuickPass = new TLV(PaymentTags.FT_MAG_QUICK_PASS, hexToBytes(azMagTransQuickPass));
        map.put(PaymentTags.FT_MAG_QUICK_PASS, magTransQuickPass);

        String azVerifyPinSkip = "";
        if (transData.isVerifyPinSkip())
            azVerifyPinSkip = "01";//可以跳过输密码
        else
            azVerifyPinSkip = "00";//不能跳过输密码

        TLV verifyPinSkip = new TLV(PaymentTags.FT_VERIFY_PIN_SKIP, hexToBytes(azVerifyPinSkip));
        map.put(PaymentTags.FT_VERIFY_PIN_SKIP, verifyPinSkip);

        // This flag tag is added only when the option is on; otherwise the tag is absent rather
        // than sent as 00.
        if (transData.isSeePhoneContinueTrans()) {

        //  00 -【默认】amex see phone 交易，不继续走pboc流程
        //  01 –amex see phone 交易，继续执行 pboc 流程

            TLV seePhoneContinueTrans = new TLV(PaymentTags.FT_AMEX_SEE_PHONE_FLAG, new byte[]{0X01});
            map.put(PaymentTags.FT_AMEX_SEE_PHONE_FLAG, seePhoneContinueTrans);
        }
        String azTrans = TlvUtil.getTlvString(map);

        // Caller-supplied TLV text is appended after the generated tags as raw hex, without
        // parsing, so it must already be well-formed TLV.
        if (null != transData.getAdditionalTlvData()) {
            azTrans += transData.getAdditionalTlvData();
        }

        SentryLogcatAdapter.e("FTSDK", "azTrans " + azTrans);
        try {

            //启动emv回调用bundle传入
            Bundle emvBundle = new Bundle();

            // The timeout, the TLV string and the per-stage callback switches all travel in this
            // one Bundle. The keys are plain strings shared with the service, so renaming one here
            // breaks the link without any compile error.
            emvBundle.putInt("timeout", transData.getMaxTimeoutEMVThreadWait());
            emvBundle.putString("tlvData", azTrans);
            emvBundle.putBoolean("finalSelect", transData.isFinalSelectCallback());
            emvBundle.putBoolean("getProcessOption", transData.isGetProcessOptionCallback());
            emvBundle.putBoolean("readRecord", transData.isReadRecordCallback());
            emvBundle.putBoolean("offlineDataAuthentication", transData.isOfflineDataAuthenticationCallback());
            emvBundle.putBoolean("processLimit", transData.isProcessLimitCallback());

            emvBundle.putBoolean("cardHolderVerify", transData.isCardHolderVerfyCallback());
            emvBundle.putBoolean("terminalRiskManage", transData.isTerminalRiskCallback());
            emvBundle.putBoolean("terminalActionAnalysis", transData.isTerminalActionAnalysisCallback());
            emvBundle.putBoolean("issuerAuthentication", transData.isIssuerAuthenticationCallback());

            // The IEMV handle is also captured by the callbacks below, which use it to answer
            // kernel events directly.
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                onPbocResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED, null);
                return;
            }
            // The return value of this call is not read. Every result of the run, including the
            // final code, reaches the listener only through the handler's callbacks.
            iemv.startEMV(emvBundle, new IEMVEventHandler.Stub() {
                @Override
                public void onAppSelect(boolean reSelect, List<CandidateAID> candidateAIDs) throws RemoteException {

                    // With the app-select callback enabled, each CandidateAID is copied field by
                    // field into a CandidateAIDInfo and the choice goes to the listener. Otherwise
                    // the kernel is answered at once with a fixed TLV string and the listener
                    // never sees the list.
                    if (transData.isEnableAppSelectCallback()) {
                        List<CandidateAIDInfo> candidateAIDInfos = new ArrayList<>();
                        for (int i = 0; i < candidateAIDs.size(); i++) {
                            CandidateAIDInfo item = new CandidateAIDInfo();
                            item.setAppname_tag9F12(candidateAIDs.get(i).getAppname_tag9F12());
                            item.setAPI_tag87(candidateAIDs.get(i).getAPI_tag87());
                            item.setPpse_ASRPD_tag9F0A(candidateAIDs.get(i).getPpse_ASRPD_tag9F0A());
                            item.setADF_ASRPD(candidateAIDs.get(i).getADF_ASRPD_tagxxxx());
                            item.setCodeTableIndex_tag9F11(candidateAIDs.get(i).getCodeTableIndex_tag9F11());
                            item.setApplicationLabel_tag50(candidateAIDs.get(i).getApplicationLabel_tag50());
                            item.setDFName_tag84(candidateAIDs.get(i).getDFName_tag84());

                            candidateAIDInfos.add(item);
                        }
                        onPbocResponse.onAppSelect(reSelect, candidateAIDInfos);

                    } else {
                        iemv.respondEvent("1F660100");
                    }
                }

                @Override
                public void onCardHolderVerify(CVMMethod cvmMethod) throws RemoteException {

                    // CVM codes 1, 2 and 4 set the mode that StartPinInput reads later: 1 means
                    // offline with offlinePinType 0, 2 means online, and 4 means offline with
                    // offlinePinType 1. Any other code is answered with respondEvent(null) and no
                    // listener call, and a RemoteException from that answer is dropped.
                    if (cvmMethod.getCVM() == 0x01) {
                        pinMode = 1;
                        offlinePinType = 0;
                        onPbocResponse.onPinEntry(Emv.EMV_CVMFLAG_PLOFFLINE_PIN_SIGN);
                    } else if (cvmMethod.getCVM() == 0x02) {
                        pinMode = 0;
                        onPbocResponse.onPinEntry(Emv.EMV_CVMFLAG_OLPIN_SIGN);
                    } else if (cvmMethod.getCVM() == 0x04) {
                        pinMode = 1;
                        offlinePinType = 1;
                        onPbocResponse.onPinEntry(Emv.EMV_CVMFLAG_ENOFFLINE_PIN_SIGN);
                    } else {
                        SentryLogcatAdapter.e("FTSDK", "doCardHolderVerify =================== " + cvmMethod.getCVM());
                        try {
                            iemv.respondEvent(null);
                        } catch (RemoteException e) {
                        }
                    }

                }

                @Override
                public void onUpdateParameters(byte[] resp) throws RemoteException {
                    // The listener supplies the new amounts, which are encoded exactly like the
                    // starting ones and sent back as the answer to this event.
                    Amount updateAmount = onPbocResponse.onUpdateTransAmount();
                    String azAmount = String.format(Locale.US, "%012d", updateAmount.getmAmount());
                    String azOtherAmount = String.format(Locale.US, "%012d", updateAmount.getmOtherAmount());
                    Map<ITag, TLV> map = new HashMap<>();
                    TLV amountAuthorized = new TLV(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, hexToBytes(azAmount));
                    map.put(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, amountAuthorized);
                    TLV amountOther = new TLV(PaymentTags.AMOUNT_OTHER_NUMERIC, hexToBytes(azOtherAmount));
                    map.put(PaymentTags.AMOUNT_OTHER_NUMERIC, amountOther);
                    String azTrans = TlvUtil.getTlvString(map);
                    SentryLogcatAdapter.e("FTSDK", "azTrans " + azTrans);
                    iemv.respondEvent(azTrans);
                }

                @Override
                public void onOnlineProcess(String tlvData) throws RemoteException {
                    onPbocResponse.onOnlineProcess(null);
                }

                @Override
                public void onEndProcess(int result, String logStr) throws RemoteException {

                    // A non-zero fallback, the error saved by the last searchCard failure, is
                    // reported instead of the kernel's result. pinMode is then reset so the next
                    // transaction starts in online mode unless a CVM callback changes it.
                    if (fallback != 0) {

                        onPbocResponse.onEndProcess(fallback, null);
                    } else {
                        onPbocResponse.onEndProcess(result, null);
                    }

                    pinMode = 0;
                }

                @Override
                public void onObtainData(int tag, byte[] pValue, byte[] pSignature) throws RemoteException {

                    onPbocResponse.onObtainData(tag, pValue, pSignature);

                }

                @Override
                public void onSendOut(int tag, byte[] pOutData) throws RemoteException {

                    // Only tag 0x07 is handled: its bytes become the static pan in hex, which
                    // later serves as the default PAN for the online PIN block. Other tags are
                    // ignored.
                    if (tag == 0x07) {
                        pan = bytesToHex(pOutData);
                        onPbocResponse.onDisplayPanInfo(pan);
                    }
                }

                @Override
                public void onWaitCard(int type) throws RemoteException {

                    // Type 1 asks the listener to search again; every other type is treated as a
                    // first search.
                    if (type == 1) {
                        onPbocResponse.onSearchCardAgain();
                    } else {
                        onPbocResponse.onSearchCard();
                    }


                }

                @Override
                public void onProcessInteractionPoint(int code) throws RemoteException {

                    onPbocResponse.onProcessInteractionPoint(code);

                }
            });
        } catch (RemoteException e) {
            // A RemoteException during setup or registration ends the call with an empty string as
            // the second argument, where the other error paths pass null.
            onPbocResponse.onEndProcess(ErrCode.ERR_SDK_REMOTE_EXCEPTION, "");
            return;
        }
    }


    /**
     * Maps a numeric currency code to an exponent. The listed codes give 0, 1 or 3, for example
     * 392 gives 0 and 48 gives 3, and every code not listed falls through to the default of 2.
     */
    private int getCurrencyExponent(int iCurrency) {
        byte cExponent;
        switch (iCurrency) {
            case 132:
            case 262:
            case 324:
            case 352:
            case 392:
            case 548:
            case 646:
            case 800:
            case 950:
            case 952:
            case 953:
                cExponent = 0;
                break;
            case 48:
            case 368:
            case 400:
            case 414:
            case 434:
            case 512:
            case 788:
            case 990:
                cExponent = 3;
                break;
            case 478:
            case 969:
                cExponent = 1;
                break;
            case 152:
            case 174:
            case 410:
            case 600:
            case 704:
            case 940:
                cExponent = 0;
                break;
            default:
                cExponent = 2;
        }
        return cExponent;
    }


    /**
     * Every failure, including the unsupported model, a missing service and a RemoteException,
     * returns quietly with no result, so the caller cannot tell whether the kernel was stopped.
     */
    public void stopEMV() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) return;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return;
            }
            iemv.stopEMV();
        } catch (RemoteException e) {
            return;
        }
    }

    /**
     * Answers the event the kernel is waiting on. The result is whatever the service returns, or
     * ERR_SDK_REMOTE_EXCEPTION if the call throws, because res is preset to that code.
     */
    public int respondEvent(String tlvList) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;
        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            res = iemv.respondEvent(tlvList);
        } catch (RemoteException e) {
            return res;
        }

        return res;
    }

    /**
     * The null check on tag and value runs after the service lookup, so a disconnected service is
     * reported as ERR_SERVICE_NOT_CONNECTED even when the arguments are null.
     */
    public int setTLV(String tag, String value) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;
        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            if (null == tag || null == value) {
                return ErrCode.ERR_SDK_INVALID_PARAMETER;
            }

            res = iemv.setTLV(tag, value);
        } catch (RemoteException e) {
            return res;
        }
        return res;
    }

    /**
     * Synchronized on the instance, like both getTLV overloads, so these reads never interleave
     * with each other. Every failure, including a null tagList, gives null.
     */
    public String getTlvList(String tagList) {
        synchronized (this) {
            if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
                return null;
            String res = null;
            try {
                IServiceManager serviceManager = ServiceManager.getServiceManager(context);
                if (serviceManager == null) {
                    return null;
                }
                IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
                if (iemv == null) {
                    return null;
                }

                if (null == tagList) {
                    return null;
                }
                res = iemv.getTlvList(tagList);
            } catch (RemoteException e) {
                return res;
            }
            return res;
        }
    }

    /**
     * Copies the whole hex string the service returns, decoded to bytes, into buf and writes the
     * byte count to len[0]. buf must be at least that long or arraycopy throws. len[0] is zeroed
     * first so each early return reports no data, except on the unsupported model, which returns
     * before touching len.
     */
    public void getTLV(String tag, byte[] buf, int[] len) {
        synchronized (this) {
            if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) return;
            len[0] = 0;
            if (null == buf) {
                return;
            }

            try {
                IServiceManager serviceManager = ServiceManager.getServiceManager(context);
                if (serviceManager == null) {
                    return;
                }
                IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
                if (iemv == null) {
                    return;
                }
                String res = iemv.getTlvList(tag);
                if (null == res) {
                    return;
                } else if (0 == res.length()) {
                    return;
                } else {
                    byte[] byteResult = hexStringToBytes(res);
                    System.arraycopy(byteResult, 0, buf, 0, byteResult.length);
                    len[0] = byteResult.length;
                }

            } catch (RemoteException e) {
                return;
            }
        }
    }

    /**
     * Unlike the String overload, this copies only the value part. The tag is turned into hex
     * text, for example 0x9F02 into "9f02", and tlvFindGetData strips the tag and length bytes
     * before decoding.
     */
    public void getTLV(int tag, byte[] buf, int[] len) {
        synchronized (this) {
            if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) return;
            len[0] = 0;
            if (null == buf) {
                return;
            }

            try {
                IServiceManager serviceManager = ServiceManager.getServiceManager(context);
                if (serviceManager == null) {
                    return;
                }
                IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
                if (iemv == null) {
                    return;
                }
                String tagS = Integer.toHexString(tag);
                String res = iemv.getTlvList(tagS);
                if (res == null) {
                    return;
                }
                // If the tag text is not found in the response, the result is null and len[0]
                // stays 0.
                res = tlvFindGetData(res, tagS);

                if (null == res) {
                    return;
                } else if (0 == res.length()) {
                    return;
                } else {
                    byte[] byteResult = hexStringToBytes(res);
                    System.arraycopy(byteResult, 0, buf, 0, byteResult.length);

                    len[0] = byteResult.length;
                }

            } catch (RemoteException e) {
                return;
            }
        }
    }


    /**
     * A fresh ICSparameter supplies every ICS flag, so its defaults replace whatever an earlier
     * setICS sent. The result of the setICS call is ignored, and only the code from
     * setDefaultAppParameters is returned.
     */
    public int setDefaultAppParameters(byte[] azApplicatons) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;

        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            ICSparameter icSparameter = new ICSparameter();
            ICS ics = new ICS();
            ics.setSupportPSESelection(icSparameter.isEMVSupportPSESelection());
            ics.setSupportCardholderConfirm(icSparameter.isEMVSupportCardholderConfirm());
            ics.setSupportPartialAIDSelect(icSparameter.isEMVSupportPartialAIDSelect());
            ics.setSupportMultiLanguage(icSparameter.isEMVSupportMultiLanguage());
            ics.setSupportASRPD(icSparameter.isEMVSupportASRPD());
            ics.setSupportRevocationOfIssuerPubKeyCert(icSparameter.isEMVSupportRevocationOfIssuerPubKeyCert());
            ics.setSupportDefaultDDOL(icSparameter.isEMVSupportDefaultDDOL());
            ics.setSupportPINBypass(icSparameter.isEMVSupportPINBypass());
            ics.setSupportSubsequentPINBypass(icSparameter.isEMVSupportSubsequentPINBypass());
            ics.setSupportGetPINTryCounter(icSparameter.isEMVSupportGetPINTryCounter());
            ics.setSupportExceptionFile(icSparameter.isEMVSupportExceptionFile());
            ics.setSupportDefaultActionCodeSkipped(icSparameter.isEMVSupportDefaultActionCodeSkipped());
            ics.setSupportForcedOnline(icSparameter.isEMVSupportForcedOnline());
            ics.setSupportForcedAcceptance(icSparameter.isEMVSupportForcedAcceptance());
            ics.setSupportAdvice(icSparameter.isEMVSupportAdvice());
            ics.setSupportIssuerReferral(icSparameter.isEMVSupportIssuerReferral());
            ics.setSupportDefaultTDOL(icSparameter.isEMVSupportDefaultTDOL());
            iemv.setICS(ics);

            res = iemv.setDefaultAppParameters(azApplicatons);
        } catch (RemoteException e) {
            return res;
        }

        return res;
    }


    //配置特性
    public int setICS(ICSparameter icSparameter) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;
        ICS ics = new ICS();
        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // A null parameter gives ERR_SDK_INVALID_PARAMETER, but only after both service
            // lookups have succeeded; after that, each ICSparameter flag is copied onto the ICS
            // field with the matching name.
            if (null == icSparameter) {
                res = ErrCode.ERR_SDK_INVALID_PARAMETER;
                return res;
            }
            ics.setSupportPSESelection(icSparameter.isEMVSupportPSESelection());
            ics.setSupportCardholderConfirm(icSparameter.isEMVSupportCardholderConfirm());
            ics.setSupportPartialAIDSelect(icSparameter.isEMVSupportPartialAIDSelect());
            ics.setSupportMultiLanguage(icSparameter.isEMVSupportMultiLanguage());
            ics.setSupportASRPD(icSparameter.isEMVSupportASRPD());
            ics.setSupportRevocationOfIssuerPubKeyCert(icSparameter.isEMVSupportRevocationOfIssuerPubKeyCert());
            ics.setSupportDefaultDDOL(icSparameter.isEMVSupportDefaultDDOL());
            ics.setSupportPINBypass(icSparameter.isEMVSupportPINBypass());
            ics.setSupportSubsequentPINBypass(icSparameter.isEMVSupportSubsequentPINBypass());
            ics.setSupportGetPINTryCounter(icSparameter.isEMVSupportGetPINTryCounter());
            ics.setSupportExceptionFile(icSparameter.isEMVSupportExceptionFile());
            ics.setSupportDefaultActionCodeSkipped(icSparameter.isEMVSupportDefaultActionCodeSkipped());
            ics.setSupportForcedOnline(icSparameter.isEMVSupportForcedOnline());
            ics.setSupportForcedAcceptance(icSparameter.isEMVSupportForcedAcceptance());
            ics.setSupportAdvice(icSparameter.isEMVSupportAdvice());
            ics.setSupportIssuerReferral(icSparameter.isEMVSupportIssuerReferral());
            ics.setSupportDefaultTDOL(icSparameter.isEMVSupportDefaultTDOL());

            res = iemv.setICS(ics);
        } catch (RemoteException e) {
            return res;
        }
        return res;
    }

    /*****************************AID参数管理*********************************************/

    /**
     * @param operType 操作类型
     * @param azEMVApp tlv格式的参数
     */
    public int manageEmvAppParameters(int operType, byte[] azEMVApp) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;
        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            // operType and the TLV bytes pass to the service unchanged; this method only adds the
            // model and connection checks and converts a RemoteException into the preset error
            // code.
            res = iemv.manageEmvAppParameters(operType, azEMVApp);
        } catch (RemoteException e) {
            return res;
        }

        return res;
    }

    /*****************************Cless AID参数管理*****************************************/
    public int manageEmvclAppParameters(int operType, byte[] azEMVApp) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;
        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            // Same pass-through as the contact AID table but for the contactless table, with the
            // same error codes.
            res = iemv.manageEmvclAppParameters(operType, azEMVApp);
        } catch (RemoteException e) {
            return res;
        }
        return res;
    }


    /********************************PRmacq相关********************************************/
    /**
     * @param operType 操作类型
     * @param azPRmacq tlv格式的参数
     */
    public int managePRmacq(int operType, byte[] azPRmacq) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;


        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            // The operation type and TLV bytes go to the service unchanged; a RemoteException
            // returns the preset ERR_SDK_REMOTE_EXCEPTION.
            res = iemv.managePRmacq(operType, azPRmacq);
        } catch (RemoteException e) {
            return res;
        }

        return res;
    }


    /*****************************公钥列表管理**********************************************/

    public int manageCAPubKey(int operType, CAPublicKeyInfo caPublickeyParam) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;

        CAPublicKey ft = new CAPublicKey();

        // For operType 2 the parameter is never read and may be null, so the service receives a
        // CAPublicKey with no fields set. Any other operType needs a non-null parameter, and it is
        // read before the service lookup.
        if (operType != 2) {
            ft.setAlg(caPublickeyParam.getAlg());
            ft.setDigest(caPublickeyParam.getDigest());
            ft.setDigestFlag(caPublickeyParam.getDigestFlag());
            ft.setExpDate(caPublickeyParam.getExpDate());
            ft.setExponent(caPublickeyParam.getExponent());
            ft.setIndex(caPublickeyParam.getIndex());
            ft.setPubKey(caPublickeyParam.getPubKey());
            ft.setRid(caPublickeyParam.getRid());
        }
        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            res = iemv.manageCAPubKey(operType, ft);
        } catch (RemoteException e) {
            return res;
        }
        return res;

    }


    /**
     * Same pass-through pattern for the DRL table: operType and bytes go to the service unchanged,
     * and only the model, connection and RemoteException cases are mapped to SDK codes.
     */
    public int manageDRL(int operType, byte[] azDRL) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;
        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }


            res = iemv.manageDRL(operType, azDRL);
        } catch (RemoteException e) {
            return res;
        }
        return res;
    }


    //initPin
    public String initPinEntry() {
        // A RemoteException is swallowed and, like every other failure, gives null, so a null
        // result does not tell the caller which step failed.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return null;
        String ipekData = null;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return null;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return null;
            }


            ipekData = iemv.initPinEntry();
        } catch (RemoteException e) {

        }

        return ipekData;
    }

    /**
     * Bundles the PIN-entry options and relays the service's four PIN events one to one to
     * pinEntryCallback. Errors before the remote call go to onError, and a null callback returns
     * with no report at all.
     */
    private void inputOnlinePin(int timeout, int key_type, int key_idx,
                                int algo_type, String panFormat, int bypass_flag, byte[] wk_format, PinpadRegion region, OnPinEntryCallback pinEntryCallback) {
        //手动密码
        if (null == pinEntryCallback) {
            return;
        }
        //F100机型不支持emv相关方法 直接返回错误
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            pinEntryCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("timeout", timeout);
        // panFormat is hex text converted to bytes here; null or empty text gives a null formatPan
        // entry.
        bundle.putInt("pinBlockFormat", algo_type);
        bundle.putByteArray("formatPan", hexStringToBytes(panFormat));
        bundle.putInt("bypass", bypass_flag);
        bundle.putByteArray("keyworkalg", wk_format);

        IPinEntryListener.Stub stub = new IPinEntryListener.Stub() {
            @Override
            public void onKeyDown(int keyValue, int curPinLen) throws RemoteException {
                pinEntryCallback.onKeyDown(keyValue, curPinLen);
            }

            @Override
            public void onConfirm(byte[] arrKey) throws RemoteException {
                pinEntryCallback.onConfirm(arrKey);
            }

            @Override
            public void onError(int error) throws RemoteException {
                pinEntryCallback.onError(error);
            }

            @Override
            public void onCancel() throws RemoteException {
                pinEntryCallback.onCancel();
            }
        };

        // Key type goes in the high byte and key index in the low byte: type 1 and index 3 give
        // 0x0103, which is 259. An index above 255 would spill into the type byte.
        int res = key_type << 8 | key_idx;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                pinEntryCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                pinEntryCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            iemv.inputOnlinePin(res, bundle, region, stub);


        } catch (RemoteException e) {
            pinEntryCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
            return;
        }
    }

    //离线密码
    private void verifyOfflinePin(int timeout, int cardType, int bypass, PinpadRegion region, OnPinEntryCallback pinEntryCallback) {
        // Same shape as inputOnlinePin, but only the timeout and the bypass field travel in the
        // bundle; cardType selects the offline variant, and InternalStartPinInput passes
        // offlinePinType here.
        if (null == pinEntryCallback) {
            return;
        }
        //F100机型不支持emv相关方法 直接返回错误
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            pinEntryCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("timeout", timeout);
        bundle.putInt("bypass", bypass);


        IPinEntryListener.Stub stub = new IPinEntryListener.Stub() {
            @Override
            public void onKeyDown(int keyValue, int curPinLen) throws RemoteException {
                pinEntryCallback.onKeyDown(keyValue, curPinLen);
            }

            @Override
            public void onConfirm(byte[] arrKey) throws RemoteException {
                pinEntryCallback.onConfirm(arrKey);
            }

            @Override
            public void onError(int error) throws RemoteException {
                pinEntryCallback.onError(error);
            }

            @Override
            public void onCancel() throws RemoteException {
                pinEntryCallback.onCancel();
            }
        };

        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                pinEntryCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                pinEntryCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            iemv.verifyOfflinePin(cardType, bundle, region, stub);


        } catch (RemoteException e) {
            pinEntryCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
            return;
        }
    }

    /**
     * Searches for a card outside any EMV run: there is no beep, no change to transCardtype or
     * fallback, and the card-type mask comes from the cardinfo argument, not from the last
     * TransRequest.
     */
    public void searchCardWithoutEMV(int cardinfo, int timeout, OnSearchCardCallback onSearchCardCallback) {
        if (null == onSearchCardCallback) {
            return;
        }
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onSearchCardCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
        Bundle bundle = new Bundle();
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                onSearchCardCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            bundle.putInt("timeout", timeout);

            // cardinfo 0 puts no support keys in the bundle, which leaves the choice to the
            // service's own defaults. Otherwise bits 1, 2 and 8 switch IC, RF and mag support, so
            // 9 enables IC and mag but not RF.
            if (cardinfo != 0) {
                if ((cardinfo & 1) == 1) {
                    bundle.putBoolean("supportICCard", true);
                } else {
                    bundle.putBoolean("supportICCard", false);
                }

                if ((cardinfo & 2) == 2) {
                    bundle.putBoolean("supportRFCard", true);
                } else {
                    bundle.putBoolean("supportRFCard", false);
                }

                if ((cardinfo & 8) == 8) {
                    bundle.putBoolean("supportMagCard", true);
                } else {
                    bundle.putBoolean("supportMagCard", false);
                }
            }

            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                onSearchCardCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }


            iemv.searchCard(bundle, new ISearchCardListener.Stub() {

                @Override
                public void onCardInsert() throws RemoteException {
                    // The success codes 1, 2 and 8 reuse the mask bits of the interface that found
                    // the card; only a swipe carries TrackData, the other two pass null.
                    onSearchCardCallback.onSuccess(1, null);
                }

                @Override
                public void onCardTapped() throws RemoteException {
                    onSearchCardCallback.onSuccess(2, null);
                }

                @Override
                public void onCardSwiped(Bundle track) throws RemoteException {
                    TrackData trackData = new TrackData();
                    try {
                        // Each track array starts with a two-byte big-endian status followed by
                        // the track text in GB18030: {0x00, 0x01, '1', '2'} gives status 1 and
                        // data "12". Track 1 records its status even when no text follows, while
                        // tracks 2 and 3 record it only when there is text.
                        byte[] tmp = track.getByteArray("TRACK1");
                        if (null != tmp && tmp.length >= 2) {
                            trackData.setTrack1errode(((tmp[0] & 0xFF) << 8) | (tmp[1] & 0xFF));
                            if (tmp.length - 2 > 0) {
                                byte[] retTrack1 = new byte[tmp.length - 2];
                                System.arraycopy(tmp, 2, retTrack1, 0, tmp.length - 2);
                                String Track1Str = new String(retTrack1, "gb18030");
                                trackData.setTrack1Data(Track1Str);
                            } else {
                                trackData.setTrack1Data(null);
                            }
                        } else {
                            trackData.setTrack1Data(null);
                        }
                        tmp = track.getByteArray("TRACK2");

                        if (null != tmp && tmp.length >= 2) {
                            if (tmp.length - 2 > 0) {
                                byte[] retTrack2 = new byte[tmp.length - 2];

                                trackData.setTrack2errode(((tmp[0] & 0xFF) << 8) | (tmp[1] & 0xFF));
                                System.arraycopy(tmp, 2, retTrack2, 0, tmp.length - 2);
                                String Track2Str = new String(retTrack2, "gb18030");
                                trackData.setTrack2Data(Track2Str);
                            } else {
                                trackData.setTrack2Data(null);
                            }

                        } else {
                            trackData.setTrack2Data(null);
                        }

                        tmp = track.getByteArray("TRACK3");
                        if (null != tmp && tmp.length >= 2) {
                            if (tmp.length - 2 > 0) {
                                byte[] retTrack3 = new byte[tmp.length - 2];
                                trackData.setTrack3errode(((tmp[0] & 0xFF) << 8) | (tmp[1] & 0xFF));
                                System.arraycopy(tmp, 2, retTrack3, 0, tmp.length - 2);
                                String Track3Str = new String(retTrack3, "gb18030");
                                trackData.setTrack3Data(Track3Str);
                            } else {
                                trackData.setTrack3Data(null);
                            }

                        } else {
                            trackData.setTrack3Data(null);
                        }

                        onSearchCardCallback.onSuccess(8, trackData);
                    } catch (Exception e) {
                        // Any exception while unpacking, such as a null track bundle or an
                        // unsupported charset, is reported as ERR_SDK_INVALID_PARAMETER instead of
                        // a success.
                        onSearchCardCallback.onError(ErrCode.ERR_SDK_INVALID_PARAMETER);
                    }
                }

                @Override
                public void onError(int error) throws RemoteException {
                    onSearchCardCallback.onError(error);
                }
            });


        } catch (RemoteException e) {
            onSearchCardCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
            return;
        }

    }


    //检测卡
    public void searchCard(int timeout, OnSearchCardCallback onSearchCardCallback) {
        if (null == onSearchCardCallback) {
            return;
        }

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onSearchCardCallback.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }

        Bundle bundle = new Bundle();


        // Clearing fallback here means only an error from this search can replace the kernel's
        // final result in onEndProcess.
        fallback = 0;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                onSearchCardCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }
            // The beep happens before the search starts. A missing buzzer service ends the search
            // with ERR_SERVICE_NOT_CONNECTED before the card reader is asked.
            if (isNeedBeep) {
                IBuzzer buzzer = IBuzzer.Stub.asInterface(serviceManager.getBuzzer());
                if (buzzer == null) {
                    onSearchCardCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                    return;
                }

                // Only the last beep argument differs for DEVICE_MODE_F210; the other three
                // arguments are the same on every model.
                if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F210) {
                    buzzer.beep(1, 0, 200, 1);
                } else {
                    buzzer.beep(1, 0, 200, 0);
                }

            }


            bundle.putInt("timeout", timeout);

            // The mask is the one saved by the latest startEMV or startTransaction. Before either
            // has run it is 0 and no support keys are sent.
            if (cardTypeSupport != 0) {
                if ((cardTypeSupport & 1) == 1) {
                    bundle.putBoolean("supportICCard", true);
                } else {
                    bundle.putBoolean("supportICCard", false);
                }

                if ((cardTypeSupport & 2) == 2) {
                    bundle.putBoolean("supportRFCard", true);
                } else {
                    bundle.putBoolean("supportRFCard", false);
                }

                if ((cardTypeSupport & 8) == 8) {
                    bundle.putBoolean("supportMagCard", true);
                } else {
                    bundle.putBoolean("supportMagCard", false);
                }
            }

            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                onSearchCardCallback.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            iemv.searchCard(bundle, new ISearchCardListener.Stub() {

                @Override
                public void onCardInsert() throws RemoteException {
                    // transCardtype is set before the listener runs, so a PIN request made from
                    // inside onSuccess already sees the card type.
                    setTransCardtype(1);
                    onSearchCardCallback.onSuccess(1, null);
                }

                @Override
                public void onCardTapped() throws RemoteException {
                    setTransCardtype(2);
                    onSearchCardCallback.onSuccess(2, null);
                }

                @Override
                public void onCardSwiped(Bundle track) throws RemoteException {
                    TrackData trackData = new TrackData();
                    try {
                        byte[] tmp = track.getByteArray("TRACK1");
                        if (null != tmp && tmp.length >= 2) {
                            trackData.setTrack1errode(((tmp[0] & 0xFF) << 8) | (tmp[1] & 0xFF));
                            if (tmp.length - 2 > 0) {
                                byte[] retTrack1 = new byte[tmp.length - 2];
                                System.arraycopy(tmp, 2, retTrack1, 0, tmp.length - 2);
                                String Track1Str = new String(retTrack1, "gb18030");
                                trackData.setTrack1Data(Track1Str);
                            } else {
                                trackData.setTrack1Data(null);
                            }
                        } else {
                            trackData.setTrack1Data(null);
                        }
                        tmp = track.getByteArray("TRACK2");

                        if (null != tmp && tmp.length >= 2) {
                            if (tmp.length - 2 > 0) {
                                byte[] retTrack2 = new byte[tmp.length - 2];

                                trackData.setTrack2errode(((tmp[0] & 0xFF) << 8) | (tmp[1] & 0xFF));
                                System.arraycopy(tmp, 2, retTrack2, 0, tmp.length - 2);
                                String Track2Str = new String(retTrack2, "gb18030");
                                trackData.setTrack2Data(Track2Str);
                            } else {
                                trackData.setTrack2Data(null);
                            }

                        } else {
                            trackData.setTrack2Data(null);
                        }
                        tmp = track.getByteArray("TRACK3");
                        if (null != tmp && tmp.length >= 2) {
                            if (tmp.length - 2 > 0) {
                                byte[] retTrack3 = new byte[tmp.length - 2];
                                trackData.setTrack3errode(((tmp[0] & 0xFF) << 8) | (tmp[1] & 0xFF));
                                System.arraycopy(tmp, 2, retTrack3, 0, tmp.length - 2);
                                String Track3Str = new String(retTrack3, "gb18030");
                                trackData.setTrack3Data(Track3Str);
                            } else {
                                trackData.setTrack3Data(null);
                            }

                        } else {
                            trackData.setTrack3Data(null);
                        }
                        // Type 8 is recorded only after all three tracks unpack; if unpacking
                        // throws, transCardtype keeps its earlier value and the listener gets an
                        // error.
                        setTransCardtype(8);
                        onSearchCardCallback.onSuccess(8, trackData);
                    } catch (Exception e) {
                        onSearchCardCallback.onError(ErrCode.ERR_SDK_INVALID_PARAMETER);
                    }
                }

                @Override
                public void onError(int error) throws RemoteException {
                    // The error is stored in fallback before the listener hears it, so the
                    // kernel's later onEndProcess reports this code instead of its own result.
                    fallback = error;
                    onSearchCardCallback.onError(error);
                }
            });


        } catch (RemoteException e) {
            onSearchCardCallback.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
            return;
        }
    }

    /**
     * Returns -1 for a missing service manager, a missing EMV binder or a RemoteException;
     * otherwise it returns the service's own code.
     */
    private int switchDebug_F200(int flag) {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return -1;
            }

            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return -1;
            }


            return iemv.switchDebug(flag);

        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * This model path goes through the system-insider service instead of IEMV, with the same -1
     * for each failure.
     */
    private int switchDebug_F100(int flag) {
        try {
            IServiceManagerF100 serviceManagerF100 = ServiceManager.getServiceManagerF100(context);
            if (serviceManagerF100 == null) {
                return -1;
            }

            ISystemInsiderF100 iSystemInsiderF100 = ISystemInsiderF100.Stub.asInterface(serviceManagerF100.getSystemInsider());
            if (iSystemInsiderF100 == null) {
                return -1;
            }


            return iSystemInsiderF100.switchDebug(flag);

        } catch (RemoteException e) {
            return -1;
        }
    }

    /*
     *调试开关设定接口
     * */
    //调试模式
    public int switchDebug(int flag) {
        // Dispatches by model: DEVICE_MODE_F100 goes through the system-insider path, and every
        // other model goes through IEMV.
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            return switchDebug_F100(flag);
        } else {
            return switchDebug_F200(flag);
        }

    }

    /**
     * Passes no region callback; otherwise it behaves the same as the three-argument overload.
     */
    public void StartPinInput(PinSeting pinSeting, OnPinInputListener pinInputListener) {
        if (null == pinInputListener) {
            return;
        }
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            pinInputListener.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
        InternalStartPinInput(pinSeting, pinInputListener, null);
    }

    //pinMode为0时输入在线密码，否则校验离线密码
    public void StartPinInputEx(PinSeting pinSeting, OnPinInputListener pinInputListener) {
        if (null == pinInputListener) {
            return;
        }

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            pinInputListener.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }


        try {

            // A non-zero keyboardInit result ends the call without any listener event, as does the
            // missing service manager below.
            int ret = pinSeting.keyboardInit(pinInputListener);
            if (ret != 0) {
                return;
            }

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                pinInputListener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            //输入在线密码
            int pinOnLinePin = (pinSeting.getOnlinePinByPass()) ? 0x01 : 0x00;
            // The lengths must satisfy 1 <= min <= max <= 15, because max is packed into four bits
            // next to min.
            if (pinSeting.getMinPinLen() <= 0 || pinSeting.getMaxPinLen() > 0x0f) {

                pinInputListener.onError(ErrCode.ERR_SDK_INVALID_PARAMETER);
                return;
            } else if (pinSeting.getMinPinLen() > pinSeting.getMaxPinLen()) {
                pinInputListener.onError(ErrCode.ERR_SDK_INVALID_PARAMETER);
                return;
            }

            // Bit layout: bit 0 is bypass, 0x02, 0x04 and 0x08 are the three length options, bits
            // 4-7 hold the maximum, bits 8-11 the minimum, and 0x1000 the over-maximum option.
            // Bypass allowed with min 4 and max 12 gives 0x01 | 0xC0 | 0x400 = 0x4C1.
            pinOnLinePin |= (pinSeting.getMaxPinLen() << 4);
            pinOnLinePin |= (pinSeting.getMinPinLen() << 8);

            if (pinSeting.getOptionZeroPinLen()!= 0) {
                pinOnLinePin |= 0x02;
            }

            if (pinSeting.getOptionPinLenLessThanMinValue()!= 0) {
                pinOnLinePin |= 0x04;
            }

            if (pinSeting.getOptionFixedPinLen()!= 0) {
                pinOnLinePin |= 0x08;
            }

            if (pinSeting.getOptionAllowGreaterThanMaxValue()!= 0) {
                pinOnLinePin |= 0x1000;
            }


            int timeout = pinSeting.getTimeout();

            // A swiped card always takes online PIN, overriding whatever the last CVM callback or
            // setPinMode chose.
            if (getTransCardtype() == 8) {
                pinMode = 0;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("timeout", timeout);
            bundle.putInt("bypass", pinOnLinePin);

            // pinMode 0 builds an online PIN block with the working key; any other value verifies
            // the PIN offline using offlinePinType.
            if (pinMode == 0) {
                byte ksnFormat[] = new byte[1];
                if (pinSeting.getWorkingKeyAlg() != 0) {
                    ksnFormat[0] = pinSeting.getWorkingKeyAlg();
                } else {
                    ksnFormat[0] = 0;
                }

                int zkyID = pinSeting.getOnlinePinKeyIndex();
                int zkyType = pinSeting.getOnlinePinKeyType();

                // The second key's type and index are added to the bundle only when PinSeting has
                // one.
                boolean hasKey2 = pinSeting.hasKeyIndex2();
                int TLK_ID = pinSeting.getOnlinePinKeyIndex2();
                int TLK_TYPE = pinSeting.getOnlinePinKeyType2();

                int algo_type = pinSeting.getOnlinePinBlockFormat();
                String panFormat = pinSeting.getPan();
                // Without a PAN in PinSeting, the static pan from the last onSendOut is used; if
                // none was ever sent, formatPan ends up null.
                if (panFormat == null) {
                    panFormat = pan;
                }
                bundle.putInt("pinBlockFormat", algo_type);
                bundle.putByteArray("formatPan", hexStringToBytes(panFormat));
                bundle.putByteArray("keyworkalg", ksnFormat);
                if (hasKey2) {
                    bundle.putInt("pinExtraKeyType2", TLK_TYPE);
                    bundle.putInt("pinExtraKeyIndex2", TLK_ID);
                }
                // Same packing as inputOnlinePin: type in the high byte, index in the low byte.
                int zkyFormat = (zkyType << 8) | zkyID;

                iemv.inputOnlinePin(zkyFormat, bundle,
                        pinSeting.getSafeKeyboard(null),
                        new IPinEntryListener.Stub() {
                            @Override
                            public void onKeyDown(int keyValue, int curPinLen)
                                    throws RemoteException {
                                SentryLogcatAdapter.e("FTSDK", "inputOnlinePin onKeyDown" + keyValue + "  " + curPinLen);
                                pinInputListener.onDispalyPin(keyValue, curPinLen);
                            }

                            @Override
                            public void onConfirm(byte[] arrKey)
                                    throws RemoteException {
                                SentryLogcatAdapter.e("FTSDK", "inputOnlinePin onConfirm =================== ");
                                pinInputListener.onSuccess(arrKey);

                            }

                            @Override
                            public void onError(int error)
                                    throws RemoteException {

                                // Every service error on this online path reaches the listener as
                                // onCancel, not as onError or onTimeout; InternalStartPinInput
                                // maps errors differently.
                                SentryLogcatAdapter.e("FTSDK", "inputOnlinePin onCancel");
                                pinInputListener.onCancel();

                            }

                            @Override
                            public void onCancel() throws RemoteException {
                                SentryLogcatAdapter.e("FTSDK", "inputOnlinePin onCancel");
                                pinInputListener.onCancel();

                            }
                        });
            } else {

                iemv.verifyOfflinePin(offlinePinType, bundle, pinSeting.getSafeKeyboard(null), new IPinEntryListener.Stub() {

                    @Override
                    public void onKeyDown(int keyValue, int curPinLen) throws RemoteException {
                        pinInputListener.onDispalyPin(keyValue, curPinLen);
                    }

                    @Override
                    public void onConfirm(byte[] arrKey) throws RemoteException {

                        // The first two bytes of arrKey are read as a status word. 0x9000 reports
                        // success with an empty array; anything else goes to onError with that
                        // word, so {0x63, 0xC2} gives 0x63C2 (25538), and fewer than two bytes
                        // gives -1.
                        int sw = -1;
                        if (arrKey != null && arrKey.length >= 2) {
                            sw = (arrKey[0] & 0xFF) << 8 | (arrKey[1] & 0xFF);
                        }
                        if (sw == 0x9000) {
                            SentryLogcatAdapter.e("FTSDK", "verifyOfflinePin onConfirm =================== " + bytesToHex(arrKey));

                            pinInputListener.onSuccess(new byte[0]);

                        } else {
                            SentryLogcatAdapter.e("FTSDK", "verifyOfflinePin onError =================== " + toHexString(arrKey));
                            pinInputListener.onError(sw);
                        }
                    }

                    @Override
                    public void onError(int error) throws RemoteException {
                        // Service error 89 is reported as a timeout; every other code passes
                        // through to onError.
                        if (error == 89) {
                            pinInputListener.onTimeout();
                        } else {
                            pinInputListener.onError(error);
                        }
                    }

                    @Override
                    public void onCancel() throws RemoteException {
                        SentryLogcatAdapter.e("FTSDK", "verifyOfflinePin onCancel =================== ");
                        pinInputListener.onCancel();
                    }
                });
            }
        } catch (RemoteException e) {
            // A RemoteException resets pinMode so the next attempt defaults to online entry.
            pinMode = 0;
            pinInputListener.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
            return;
        }
    }

    /**
     * callBack is handed on to getSafeKeyboard, which builds the keypad region passed to the
     * service.
     */
    public void StartPinInput(PinSeting pinSeting, OnPinInputListener pinInputListener, GetRegionCallBack callBack) {
        if (null == pinInputListener) {
            return;
        }
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            pinInputListener.onError(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
        InternalStartPinInput(pinSeting, pinInputListener, callBack);
    }

    //pinMode为0时输入在线密码，否则校验离线密码
    private void InternalStartPinInput(PinSeting pinSeting, OnPinInputListener pinInputListener, GetRegionCallBack callBack) {
        // One-byte working-key algorithm sent as keyworkalg on the online path.
        byte ksnFormat[] = new byte[1];
        if (null == pinInputListener) {
            return;
        }

        try {

            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                // A missing service manager returns without notifying the listener.
                return;
            }

            IDevice device = IDevice.Stub.asInterface(serviceManager.getDevice());
            if (device == null) {
                pinInputListener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }


            // keyboardInit runs for every product model except the four listed; getProductModel is
            // a remote call made once per comparison.
            if (!"F55".equals(device.getProductModel()) && !"T50".equals(device.getProductModel()) && !"F350".equals(device.getProductModel()) && !"DT60".equals(device.getProductModel())) {

                int ret = pinSeting.keyboardInit(pinInputListener);
                if (ret != 0) {
                    return;
                }
            }

            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                pinInputListener.onError(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            //输入在线密码
            int pinOnLinePin = (pinSeting.getOnlinePinByPass()) ? 0x01 : 0x00;
            // Same length rules and bit layout as StartPinInputEx.
            if (pinSeting.getMinPinLen() <= 0 || pinSeting.getMaxPinLen() > 0x0f) {

                pinInputListener.onError(ErrCode.ERR_SDK_INVALID_PARAMETER);
                return;
            } else if (pinSeting.getMinPinLen() > pinSeting.getMaxPinLen()) {
                pinInputListener.onError(ErrCode.ERR_SDK_INVALID_PARAMETER);
                return;
            }

            pinOnLinePin |= (pinSeting.getMaxPinLen() << 4);
            pinOnLinePin |= (pinSeting.getMinPinLen() << 8);

            if (pinSeting.getOptionZeroPinLen()!= 0) {
                pinOnLinePin |= 0x02;
            }

            if ((pinSeting.getOptionPinLenLessThanMinValue()) != 0) {
                pinOnLinePin |= 0x04;
            }

            if (pinSeting.getOptionFixedPinLen()!= 0) {
                pinOnLinePin |= 0x08;
            }

            if (pinSeting.getOptionAllowGreaterThanMaxValue()!= 0) {
                pinOnLinePin |= 0x1000;
            }

            int timeout = pinSeting.getTimeout();

            if (pinSeting.getWorkingKeyAlg() != 0) {
                ksnFormat[0] = pinSeting.getWorkingKeyAlg();
            } else {
                ksnFormat[0] = 0;
            }

            // As in StartPinInputEx, a swiped card forces online entry.
            if (getTransCardtype() == 8) {
                pinMode = 0;
            }

            if (pinMode == 0) {

                int algo_type = pinSeting.getOnlinePinBlockFormat();
                int zkyID = pinSeting.getOnlinePinKeyIndex();
                int zkyType = pinSeting.getOnlinePinKeyType();


                // The PAN falls back to the static pan, as in StartPinInputEx; inputOnlinePin then
                // repeats the model and service checks before sending.
                String panFormat = pinSeting.getPan();
                if (panFormat == null) {
                    panFormat = pan;
                }

                inputOnlinePin(timeout, zkyType, zkyID, algo_type, panFormat,
                        pinOnLinePin, ksnFormat, pinSeting.getSafeKeyboard(callBack),
                        new OnPinEntryCallback() {

                            @Override
                            public void onKeyDown(int keyValue, int curPinLen) {
                                SentryLogcatAdapter.e("FTSDK", "inputOnlinePin onKeyDown" + keyValue + "  " + curPinLen);
                                pinInputListener.onDispalyPin(keyValue, curPinLen);
                            }

                            @Override
                            public void onConfirm(byte[] arrKey) {
                                SentryLogcatAdapter.e("FTSDK", "inputOnlinePin onConfirm =================== ");
                                pinInputListener.onSuccess(arrKey);

                            }

                            @Override
                            public void onError(int error) {
                                SentryLogcatAdapter.e("FTSDK", "inputOnlinePin onError " + error);
                                // Unlike StartPinInputEx, an online error here is split: 89
                                // becomes onTimeout and every other code reaches onError.
                                if (error == 89) {
                                    pinInputListener.onTimeout();
                                } else {
                                    pinInputListener.onError(error);
                                }
                            }

                            @Override
                            public void onCancel() {
                                SentryLogcatAdapter.e("FTSDK", "inputOnlinePin onCancel");
                                pinInputListener.onCancel();

                            }
                        });
            } else {
                Bundle bundle = new Bundle();
                // The packed pinOnLinePin value travels as the bypass field, so the length limits
                // reach offline verification too; offlinePinType comes from the last
                // onCardHolderVerify.
                verifyOfflinePin(timeout, offlinePinType, pinOnLinePin, pinSeting.getSafeKeyboard(callBack), new OnPinEntryCallback() {

                    @Override
                    public void onKeyDown(int keyValue, int curPinLen) {
                        pinInputListener.onDispalyPin(keyValue, curPinLen);
                    }

                    @Override
                    public void onConfirm(byte[] arrKey) {
                        int sw = -1;
                        if (arrKey != null && arrKey.length >= 2) {
                            sw = (arrKey[0] & 0xFF) << 8 | (arrKey[1] & 0xFF);
                        }
                        // Offline success is reported with null here, where StartPinInputEx passes
                        // an empty array, so listeners must accept both.
                        if (sw == 0x9000) {
                            SentryLogcatAdapter.e("FTSDK", "verifyOfflinePin onConfirm =================== " + bytesToHex(arrKey));

                            pinInputListener.onSuccess(null);

                        } else {
                            SentryLogcatAdapter.e("FTSDK", "verifyOfflinePin onError =================== " + toHexString(arrKey));
                            pinInputListener.onError(sw);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        if (error == 89) {
                            pinInputListener.onTimeout();
                        } else {
                            pinInputListener.onError(error);
                        }
                    }

                    @Override
                    public void onCancel() {
                        SentryLogcatAdapter.e("FTSDK", "verifyOfflinePin onCancel =================== ");
                        pinInputListener.onCancel();
                    }
                });
            }
        } catch (RemoteException e) {
            // As in StartPinInputEx, a RemoteException resets pinMode to online before reporting
            // the error.
            pinMode = 0;
            pinInputListener.onError(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
            return;
        }
    }

    //设定发卡行online返回
    public int setIssuerOnlineResponseData(int code, String reserved, String issuerAuthCode, String issuerAuthData, String issuerScriptInfo1, String issuerScriptInfo2) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;
        // res starts as ERR_SERVICE_NOT_CONNECTED and becomes 0 once every setTLV call has been
        // made; the individual setTLV results are not checked.
        int res = ErrCode.ERR_SERVICE_NOT_CONNECTED;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            // code must be 0 or 1 and is written first as tag 1F11. Any other code returns
            // ERR_SDK_INVALID_PARAMETER before any tag is set.
            if (code == 0) {
                iemv.setTLV("1F11", "00");
            } else if (code == 1) {
                iemv.setTLV("1F11", "01");
            } else {
                return ErrCode.ERR_SDK_INVALID_PARAMETER;
            }


            // The authorization code is plain text, so its bytes are hex-encoded: "00" becomes
            // "3030", using the platform default charset. The other three fields must already be
            // hex and are sent as given, each one only when non-null.
            if (issuerAuthCode != null)
                iemv.setTLV("8A", toHexString(issuerAuthCode.getBytes()));
            if (issuerAuthData != null)
                iemv.setTLV("91", issuerAuthData);
            if (issuerScriptInfo1 != null)
                iemv.setTLV("71", issuerScriptInfo1);
            if (issuerScriptInfo2 != null)
                iemv.setTLV("72", issuerScriptInfo2);
            res = 0;

        } catch (RemoteException e) {
            res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
            return res;
        }


        return res;
    }

    /**
     * Pass-through for the CRL table: operType and bytes go to the service unchanged, and only the
     * model, connection and RemoteException cases are mapped to SDK codes.
     */
    public int setCRL(int operType, byte[] azCRL) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;

        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            res = iemv.setCRL(operType, azCRL);
        } catch (RemoteException e) {
            return res;
        }

        return res;

    }

    /**
     * Same pass-through for the exception list, with ERR_SDK_REMOTE_EXCEPTION preset for a failed
     * remote call.
     */
    public int setExceptionList(int operType, byte[] azExceptionList) {

        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;
        int res = ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }

            res = iemv.setExceptionList(operType, azExceptionList);
        } catch (RemoteException e) {
            return res;
        }
        return res;
    }

    /**
     * Reads system properties by reflection because android.os.SystemProperties is not public API.
     * A vendor model property is tried first, then ro.product.model, each used only when
     * non-empty; any reflection failure is logged and Build.MODEL is returned.
     */
    private static String getSystemProperty() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class);
            String sModel = (String) get.invoke(null, "ro.ft.product.model");
            if (!TextUtils.isEmpty(sModel)) return sModel;
            String sProductModel = (String) get.invoke(null, "ro.product.model");
            if (!TextUtils.isEmpty(sProductModel)) return sProductModel;
        } catch (Exception e) {
            SentryLogcatAdapter.e("SDK", "getSystemProperty: Unable to read system properties");
        }

        return Build.MODEL;
    }

    /**
     * Turns a two-digit month into one character: "01" to "09" become "1" to "9", and "10", "11"
     * and "12" become "A", "B" and "C". Any other two-character text, and any other length, gives
     * null.
     */
    private static String getMonthFormat(String arg) {
        if (arg.length() != 2) {
            return null;
        }

        String ret = null;

        switch (arg) {
            case "01":
                ret = "1";
                break;
            case "02":
                ret = "2";
                break;
            case "03":
                ret = "3";
                break;
            case "04":
                ret = "4";
                break;
            case "05":
                ret = "5";
                break;
            case "06":
                ret = "6";
                break;
            case "07":
                ret = "7";
                break;
            case "08":
                ret = "8";
                break;
            case "09":
                ret = "9";
                break;
            case "10":
                ret = "A";
                break;
            case "11":
                ret = "B";
                break;
            case "12":
                ret = "C";
                break;
            default:
                ret = null;
                break;
        }
        return ret;
    }

    /**
     * Derives a short terminal serial from the device serial number. It returns null when the
     * service, the device or the serial is missing, or when a RemoteException occurs.
     */
    public String getDefaultIFDSerial() {
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return null;
            }
            IDevice device = IDevice.Stub.asInterface(serviceManager.getDevice());
            if (device == null) {
                return null;
            }

            String serialNO = device.getSerialNumber();

            if (null == serialNO) return null;

            // A serial with the four-character prefix loses its first seven characters. With the
            // two-character prefix, character 5, the month at 6-7 and the rest from 8 are joined,
            // so P at 5, "11" at 6-7 and "Q1234" from 8 give "PBQ1234".
            if ("BLUE".regionMatches(0, serialNO, 0, 4)) {
                return serialNO.substring(7);
            } else if ("V7".regionMatches(0, serialNO, 0, 2)) {
                String prefix = serialNO.substring(5, 6);
                String month = serialNO.substring(6, 8);
                String suffix = serialNO.substring(8);
                return prefix + getMonthFormat(month) + suffix;
            }

            String deviceModel = getSystemProperty();
            if (null == deviceModel) return null;

            // For the three listed models, a 15-character serial with one of the three listed
            // starts uses character 6, the month at 7-8 and the suffix from 9. A 16-character
            // serial with '2' at index 5 uses the same positions but skips index 9. Any other
            // serial on these models gives null.
            if (deviceModel.equals("F20") || deviceModel.equals("F300") || deviceModel.equals("F600")) {
                if ((serialNO.length() == 15) && ("F20".equals(serialNO.substring(0, 3)) || ("F30".equals(serialNO.substring(0, 3))) || ("F60".equals(serialNO.substring(0, 3))))) {
                    String prefix = serialNO.substring(6, 7);
                    String month = serialNO.substring(7, 9);
                    String suffix = serialNO.substring(9);
                    return prefix + getMonthFormat(month) + suffix;
                } else if ((serialNO.length() == 16) && ("2".equals(serialNO.substring(5, 6)))) {
                    String prefix = serialNO.substring(6, 7);
                    String month = serialNO.substring(7, 9);
                    String suffix = serialNO.substring(10);
                    return prefix + getMonthFormat(month) + suffix;
                } else {
                    return null;
                }

            } else {
                // Every other model takes the last eight characters, so a 12-character serial
                // yields its characters from index 4; shorter serials give null.
                if (serialNO.length() < 8) {
                    return null;
                } else {
                    return serialNO.substring(serialNO.length() - 8);
                }
            }
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Builds the same request TLV as startEMV, without the negative-amount check and the see-phone
     * flag. It runs the kernel call on a new thread and answers online-processing and
     * interaction-point events itself with respondEvent(null).
     */
    private void startTransaction(Amount amount, TransRequest transData, OnTransactionResponse onTransactionResponse) {

        if (null == onTransactionResponse) return;

        //F100机型不支持emv相关方法 直接返回错误
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onTransactionResponse.onEndProcess(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
        Map<ITag, TLV> map = new HashMap<>();

        // Resets the card type and fallback as startEMV does, before the service lookup.
        setTransCardtype(0);
        fallback = 0;

        IServiceManager serviceManager = ServiceManager.getServiceManager(context);
        if (serviceManager == null) {
            onTransactionResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED);
            return;
        }


        // A null transData returns here with no report to the listener.
        if (null == onTransactionResponse || null == transData) return;
        isNeedBeep = transData.isNeedBeep();

        cardTypeSupport = transData.getCardType();

        if (null != amount) {
            String azAmount = String.format(Locale.US, "%012d", amount.getmAmount());
            String azOtherAmount = String.format(Locale.US, "%012d", amount.getmOtherAmount());

            SentryLogcatAdapter.e("FTSDK", "azAmount " + azAmount);
            TLV amountAuthorized = new TLV(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, hexToBytes(azAmount));
            map.put(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, amountAuthorized);
            TLV amountOther = new TLV(PaymentTags.AMOUNT_OTHER_NUMERIC, hexToBytes(azOtherAmount));
            map.put(PaymentTags.AMOUNT_OTHER_NUMERIC, amountOther);
        }

        String azTransType = String.format(Locale.US, "%02d", transData.getmTransType());
        SentryLogcatAdapter.e("FTSDK", "azTransType " + azTransType);
        TLV transactionType = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(azTransType));
        map.put(PaymentTags.TRANSACTION_TYPE, transactionType);

        if (null != transData.getmCurrencyCode()) {

            TLV transactionCurrencyCode = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(transData.getmCurrencyCode()));
            map.put(PaymentTags.TRANSACTION_CURRENCY_CODE, transactionCurrencyCode);
        }

        String azMagTransServiceCodeProcess = "";
        if (transData.isMagTransServiceCodeProcess())
            azMagTransServiceCodeProcess = "00";//服务码不为2或者6的的磁条交易允许刷卡
        else
            azMagTransServiceCodeProcess = "01";//全部刷卡

        TLV magTransServiceCodeProcess = new TLV(PaymentTags.FT_MAG_TRAMS_FALLBACK_FLAG, hexToBytes(azMagTransServiceCodeProcess));
        map.put(PaymentTags.FT_MAG_TRAMS_FALLBACK_FLAG, magTransServiceCodeProcess);

        String azMagTransQuickPass = "";
        if (transData.isMagTransQuickPass())
            azMagTransQuickPass = "01";//磁条卡交易做快速PBOC交易
        else
            azMagTransQuickPass = "00";//走磁条


        TLV magTransQuickPass = new TLV(PaymentTags.FT_MAG_QUICK_PASS, hexToBytes(azMagTransQuickPass));
        map.put(PaymentTags.FT_MAG_QUICK_PASS, magTransQuickPass);

        String azVerifyPinSkip = "";
        if (transData.isVerifyPinSkip())
            azVerifyPinSkip = "01";//可以跳过输密码
        else
            azVerifyPinSkip = "00";//不能跳过输密码

        TLV verifyPinSkip = new TLV(PaymentTags.FT_VERIFY_PIN_SKIP, hexToBytes(azVerifyPinSkip));
        map.put(PaymentTags.FT_VERIFY_PIN_SKIP, verifyPinSkip);

        String azTrans = TlvUtil.getTlvString(map);

        if (null != transData.getAdditionalTlvData()) {
            azTrans += transData.getAdditionalTlvData();
        }

        SentryLogcatAdapter.e("FTSDK", "azTrans " + azTrans);
        try {

            //启动emv回调用bundle传入
            Bundle emvBundle = new Bundle();

            emvBundle.putInt("timeout", transData.getMaxTimeoutEMVThreadWait());
            emvBundle.putString("tlvData", azTrans);
            emvBundle.putBoolean("finalSelect", transData.isFinalSelectCallback());
            emvBundle.putBoolean("getProcessOption", transData.isGetProcessOptionCallback());
            emvBundle.putBoolean("readRecord", transData.isReadRecordCallback());
            emvBundle.putBoolean("offlineDataAuthentication", transData.isOfflineDataAuthenticationCallback());
            emvBundle.putBoolean("processLimit", transData.isProcessLimitCallback());

            emvBundle.putBoolean("cardHolderVerify", transData.isCardHolderVerfyCallback());
            emvBundle.putBoolean("terminalRiskManage", transData.isTerminalRiskCallback());
            emvBundle.putBoolean("terminalActionAnalysis", transData.isTerminalActionAnalysisCallback());
            emvBundle.putBoolean("issuerAuthentication", transData.isIssuerAuthenticationCallback());

            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {

                onTransactionResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            // The blocking startTransaction call runs on its own thread so the caller is not held.
            // Listener calls therefore arrive from that thread or from binder threads, never from
            // the caller's thread.
            new Thread(new Runnable() {
                public void run() {

                    try {

                        int ret = iemv.startTransaction(emvBundle, new IEMVEventHandler.Stub() {

                            @Override
                            public void onAppSelect(boolean reSelect, List<CandidateAID> candidateAIDs) throws RemoteException {

                                // Same app-select handling as startEMV: forwarded only when
                                // enabled, otherwise answered with the fixed TLV string.
                                if (transData.isEnableAppSelectCallback()) {
                                    List<CandidateAIDInfo> candidateAIDInfos = new ArrayList<>();
                                    for (int i = 0; i < candidateAIDs.size(); i++) {
                                        CandidateAIDInfo item = new CandidateAIDInfo();
                                        item.setAppname_tag9F12(candidateAIDs.get(i).getAppname_tag9F12());
                                        item.setAPI_tag87(candidateAIDs.get(i).getAPI_tag87());
                                        item.setPpse_ASRPD_tag9F0A(candidateAIDs.get(i).getPpse_ASRPD_tag9F0A());
                                        item.setADF_ASRPD(candidateAIDs.get(i).getADF_ASRPD_tagxxxx());
                                        item.setCodeTableIndex_tag9F11(candidateAIDs.get(i).getCodeTableIndex_tag9F11());
                                        item.setApplicationLabel_tag50(candidateAIDs.get(i).getApplicationLabel_tag50());
                                        item.setDFName_tag84(candidateAIDs.get(i).getDFName_tag84());

                                        candidateAIDInfos.add(item);
                                    }
                                    onTransactionResponse.onAppSelect(reSelect, candidateAIDInfos);
                                } else {
                                    iemv.respondEvent("1F660100");
                                }

                            }

                            @Override
                            public void onCardHolderVerify(CVMMethod cvmMethod) throws RemoteException {

                                // Same CVM mapping as startEMV; the pinMode and offlinePinType set
                                // here drive the next StartPinInput.
                                if (cvmMethod.getCVM() == 0x01) {
                                    pinMode = 1;
                                    offlinePinType = 0;
                                    onTransactionResponse.onPinEntry(Emv.EMV_CVMFLAG_PLOFFLINE_PIN_SIGN);
                                } else if (cvmMethod.getCVM() == 0x02) {
                                    pinMode = 0;
                                    onTransactionResponse.onPinEntry(Emv.EMV_CVMFLAG_OLPIN_SIGN);
                                } else if (cvmMethod.getCVM() == 0x04) {
                                    pinMode = 1;
                                    offlinePinType = 1;
                                    onTransactionResponse.onPinEntry(Emv.EMV_CVMFLAG_ENOFFLINE_PIN_SIGN);
                                } else {
                                    SentryLogcatAdapter.e("FTSDK", "doCardHolderVerify =================== " + cvmMethod.getCVM());
                                    try {
                                        iemv.respondEvent(null);
                                    } catch (RemoteException e) {
                                    }
                                }

                            }

                            @Override
                            public void onUpdateParameters(byte[] resp) throws RemoteException {
                                Amount updateAmount = onTransactionResponse.onUpdateTransAmount();
                                String azAmount = String.format(Locale.US, "%012d", updateAmount.getmAmount());
                                String azOtherAmount = String.format(Locale.US, "%012d", updateAmount.getmOtherAmount());
                                Map<ITag, TLV> map = new HashMap<>();
                                TLV amountAuthorized = new TLV(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, hexToBytes(azAmount));
                                map.put(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, amountAuthorized);
                                TLV amountOther = new TLV(PaymentTags.AMOUNT_OTHER_NUMERIC, hexToBytes(azOtherAmount));
                                map.put(PaymentTags.AMOUNT_OTHER_NUMERIC, amountOther);
                                String azTrans = TlvUtil.getTlvString(map);
                                SentryLogcatAdapter.e("FTSDK", "azTrans " + azTrans);
                                iemv.respondEvent(azTrans);
                            }

                            @Override
                            public void onOnlineProcess(String tlvData) throws RemoteException {
                                // Online processing is answered at once with no data, so the
                                // listener never sees this event.
                                iemv.respondEvent(null);
                            }

                            @Override
                            public void onEndProcess(int result, String tlvData) throws RemoteException {


                                // Same fallback rule as startEMV's handler, but pinMode is left as
                                // it is.
                                if (fallback != 0) {
                                    onTransactionResponse.onEndProcess(fallback);

                                } else {
                                    onTransactionResponse.onEndProcess(result);
                                }

                            }

                            @Override
                            public void onObtainData(int tag, byte[] pValue, byte[] pSignature) throws RemoteException {
                                onTransactionResponse.onObtainData(tag, pValue, pSignature);
                            }

                            @Override
                            public void onSendOut(int tag, byte[] pOutData) throws RemoteException {
                            }

                            @Override
                            public void onWaitCard(int type) throws RemoteException {

                                if (type == 1) {
                                    onTransactionResponse.onSearchCardAgain();
                                } else {
                                    onTransactionResponse.onSearchCard();
                                }


                            }

                            @Override
                            public void onProcessInteractionPoint(int code) throws RemoteException {

                                // Interaction points are answered immediately; the kernel type
                                // reaches the listener only through the return-code mapping below.
                                iemv.respondEvent(null);

                            }
                        });

                        // Return codes 0x1001 to 0x1009 become 1 to 9 for
                        // onProcessInteractionPoint, so 0x1003 gives 3, and other codes strictly
                        // between 0x1000 and 0x2000 give 0. Everything else is treated as an end
                        // result, replaced by fallback when a search error was recorded.
                        if (ret > 0x1000 && ret < 0x2000) {
                            SentryLogcatAdapter.e("FTDEMO", "onProcessInteractionPoint:" + Integer.toHexString(ret));
                            int kernelTypeInt = 0;
                            switch (ret) {
                                case 0x1001:
                                    kernelTypeInt = 1;
                                    break;
                                case 0x1002:
                                    kernelTypeInt = 2;
                                    break;
                                case 0x1003:
                                    kernelTypeInt = 3;
                                    break;
                                case 0x1004:
                                    kernelTypeInt = 4;
                                    break;
                                case 0x1005:
                                    kernelTypeInt = 5;
                                    break;
                                case 0x1006:
                                    kernelTypeInt = 6;
                                    break;
                                case 0x1007:
                                    kernelTypeInt = 7;
                                    break;
                                case 0x1008:
                                    kernelTypeInt = 8;
                                    break;
                                case 0x1009:
                                    kernelTypeInt = 9;
                                    break;
                            }
                            onTransactionResponse.onProcessInteractionPoint(kernelTypeInt);
                        } else {
                            if (fallback != 0) {
                                onTransactionResponse.onEndProcess(fallback);

                            } else {
                                onTransactionResponse.onEndProcess(ret);
                            }
                        }
                    } catch (RemoteException e) {
                        // A RemoteException from the blocking call is reported from the worker
                        // thread.
                        onTransactionResponse.onEndProcess(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
                    }
                }
            }).start();
        } catch (RemoteException e) {
            onTransactionResponse.onEndProcess(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
            return;
        }
    }

    /**
     * Sends optional tlvData to the service's continueTransaction using the same worker-thread
     * pattern and return-code mapping as startTransaction.
     */
    private void continueTransaction(String tlvData, OnTransactionResponse onTransactionResponse) {

        if (null == onTransactionResponse) return;

        //F100机型不支持emv相关方法 直接返回错误
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100) {
            onTransactionResponse.onEndProcess(ErrCode.ERR_NOT_SUPPORTED);
            return;
        }
        Bundle bundle = new Bundle();

        IServiceManager serviceManager = ServiceManager.getServiceManager(context);
        if (serviceManager == null) {
            onTransactionResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED);
            return;
        }


        if (null == onTransactionResponse) return;
        // A null tlvData leaves the key out of the bundle entirely.
        if (null != tlvData) {
            bundle.putString("tlvData", tlvData);
        }

        try {
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                onTransactionResponse.onEndProcess(ErrCode.ERR_SERVICE_NOT_CONNECTED);
                return;
            }

            new Thread(new Runnable() {
                public void run() {
                    try {
                        int ret = iemv.continueTransaction(bundle, new IEMVEventHandler.Stub() {

                            @Override
                            public void onAppSelect(boolean reSelect, List<CandidateAID> candidateAIDs) throws RemoteException {
                                // Here the candidate list always goes to the listener, because
                                // there is no TransRequest to consult for the enable flag.
                                List<CandidateAIDInfo> candidateAIDInfos = new ArrayList<>();
                                for (int i = 0; i < candidateAIDs.size(); i++) {
                                    CandidateAIDInfo item = new CandidateAIDInfo();
                                    item.setAppname_tag9F12(candidateAIDs.get(i).getAppname_tag9F12());
                                    item.setAPI_tag87(candidateAIDs.get(i).getAPI_tag87());
                                    item.setPpse_ASRPD_tag9F0A(candidateAIDs.get(i).getPpse_ASRPD_tag9F0A());
                                    item.setADF_ASRPD(candidateAIDs.get(i).getADF_ASRPD_tagxxxx());
                                    item.setCodeTableIndex_tag9F11(candidateAIDs.get(i).getCodeTableIndex_tag9F11());
                                    item.setApplicationLabel_tag50(candidateAIDs.get(i).getApplicationLabel_tag50());
                                    item.setDFName_tag84(candidateAIDs.get(i).getDFName_tag84());

                                    candidateAIDInfos.add(item);
                                }
                                onTransactionResponse.onAppSelect(reSelect, candidateAIDInfos);
                            }

                            @Override
                            public void onCardHolderVerify(CVMMethod cvmMethod) throws RemoteException {

                                if (cvmMethod.getCVM() == 0x01) {
                                    pinMode = 1;
                                    offlinePinType = 0;
                                    onTransactionResponse.onPinEntry(Emv.EMV_CVMFLAG_PLOFFLINE_PIN_SIGN);
                                } else if (cvmMethod.getCVM() == 0x02) {
                                    pinMode = 0;
                                    onTransactionResponse.onPinEntry(Emv.EMV_CVMFLAG_OLPIN_SIGN);
                                } else if (cvmMethod.getCVM() == 0x04) {
                                    pinMode = 1;
                                    offlinePinType = 1;
                                    onTransactionResponse.onPinEntry(Emv.EMV_CVMFLAG_ENOFFLINE_PIN_SIGN);
                                } else {
                                    SentryLogcatAdapter.e("FTSDK", "doCardHolderVerify =================== " + cvmMethod.getCVM());
                                    try {
                                        iemv.respondEvent(null);
                                    } catch (RemoteException e) {
                                    }
                                }

                            }

                            @Override
                            public void onUpdateParameters(byte[] resp) throws RemoteException {
                                Amount updateAmount = onTransactionResponse.onUpdateTransAmount();
                                String azAmount = String.format(Locale.US, "%012d", updateAmount.getmAmount());
                                String azOtherAmount = String.format(Locale.US, "%012d", updateAmount.getmOtherAmount());
                                Map<ITag, TLV> map = new HashMap<>();
                                TLV amountAuthorized = new TLV(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, hexToBytes(azAmount));
                                map.put(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, amountAuthorized);
                                TLV amountOther = new TLV(PaymentTags.AMOUNT_OTHER_NUMERIC, hexToBytes(azOtherAmount));
                                map.put(PaymentTags.AMOUNT_OTHER_NUMERIC, amountOther);
                                String azTrans = TlvUtil.getTlvString(map);
                                SentryLogcatAdapter.e("FTSDK", "azTrans " + azTrans);
                                iemv.respondEvent(azTrans);
                            }

                            @Override
                            public void onOnlineProcess(String tlvData) throws RemoteException {
                                iemv.respondEvent(null);
                            }

                            @Override
                            public void onEndProcess(int result, String tlvData) throws RemoteException {
                                if (fallback != 0) {
                                    onTransactionResponse.onEndProcess(fallback);

                                } else {
                                    onTransactionResponse.onEndProcess(result);
                                }

                            }

                            @Override
                            public void onObtainData(int tag, byte[] pValue, byte[] pSignature) throws RemoteException {

                                onTransactionResponse.onObtainData(tag, pValue, pSignature);

                            }

                            @Override
                            public void onSendOut(int tag, byte[] pOutData) throws RemoteException {
                            }

                            @Override
                            public void onWaitCard(int type) throws RemoteException {

                                if (type == 1) {
                                    onTransactionResponse.onSearchCardAgain();
                                } else {
                                    onTransactionResponse.onSearchCard();
                                }


                            }

                            @Override
                            public void onProcessInteractionPoint(int code) throws RemoteException {

                                iemv.respondEvent(null);

                            }
                        });

                        // Same 0x1001-0x1009 mapping as startTransaction, with fallback again
                        // taking priority over any other return code.
                        if (ret > 0x1000 && ret < 0x2000) {
                            SentryLogcatAdapter.e("FTDEMO", "onProcessInteractionPoint:" + Integer.toHexString(ret));
                            int kernelTypeInt = 0;
                            switch (ret) {
                                case 0x1001:
                                    kernelTypeInt = 1;
                                    break;
                                case 0x1002:
                                    kernelTypeInt = 2;
                                    break;
                                case 0x1003:
                                    kernelTypeInt = 3;
                                    break;
                                case 0x1004:
                                    kernelTypeInt = 4;
                                    break;
                                case 0x1005:
                                    kernelTypeInt = 5;
                                    break;
                                case 0x1006:
                                    kernelTypeInt = 6;
                                    break;
                                case 0x1007:
                                    kernelTypeInt = 7;
                                    break;
                                case 0x1008:
                                    kernelTypeInt = 8;
                                    break;
                                case 0x1009:
                                    kernelTypeInt = 9;
                                    break;
                            }
                            onTransactionResponse.onProcessInteractionPoint(kernelTypeInt);
                        } else {
                            if (fallback != 0) {
                                onTransactionResponse.onEndProcess(fallback);
                            } else {
                                onTransactionResponse.onEndProcess(ret);
                            }
                        }
                    } catch (RemoteException e) {
                        onTransactionResponse.onEndProcess(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
                    }
                }
            }).start();
        } catch (RemoteException e) {
            onTransactionResponse.onEndProcess(ErrCode.ERR_SDK_REMOTE_EXCEPTION);
            return;
        }
    }

    /**
     * Returns the service's code directly. The unsupported model and a missing service map to
     * their error codes without any remote call.
     */
    private int endTransaction() {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return ErrCode.ERR_NOT_SUPPORTED;
        IServiceManager serviceManager = ServiceManager.getServiceManager(context);
        if (serviceManager == null) {
            return ErrCode.ERR_SERVICE_NOT_CONNECTED;
        }
        try {
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return ErrCode.ERR_SERVICE_NOT_CONNECTED;
            }
            return iemv.endTransaction();
        } catch (RemoteException e) {

            return ErrCode.ERR_SDK_REMOTE_EXCEPTION;
        }
    }

    /**
     * A null tlvList, the unsupported model, a missing service and a RemoteException all give
     * null, so null alone does not identify the cause.
     */
    public String getCardData(String tlvList) {
        if (ServiceManager.getDeviceModel() == ServiceManager.DEVICE_MODE_F100)
            return null;
        String res = null;
        try {
            IServiceManager serviceManager = ServiceManager.getServiceManager(context);
            if (serviceManager == null) {
                return null;
            }
            IEMV iemv = IEMV.Stub.asInterface(serviceManager.getEmv());
            if (iemv == null) {
                return null;
            }

            if (null == tlvList) {
                return null;
            } else {
                res = iemv.getCardData(tlvList);
            }

        } catch (RemoteException e) {
            return res;
        }
        return res;
    }


}
