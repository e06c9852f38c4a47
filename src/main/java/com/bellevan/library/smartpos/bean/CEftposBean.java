/*
 * Holds EFTPOS terminal parameters for one application as hex strings and packs them into one TLV
 * byte array. Values come in through the typed setters, or by tag id through initCEFTPOSBean,
 * which passes each known tag to its setter. toTlvByteArray turns every field that is not the
 * empty string into a TLV entry keyed by its tag. It then has TlvUtil render the map as hex,
 * appends ExtraTags unchanged, and converts the whole string to bytes with hexToBytes. Beans are
 * Serializable so that CEftposMap can store maps of them as byte arrays.
 */
package com.bellevan.library.smartpos.bean;

import com.bellevan.library.smartpos.util.BytesUtils;
import com.bellevan.library.smartpos.util.ITag;
import com.bellevan.library.smartpos.util.PaymentTags;
import com.bellevan.library.smartpos.util.TLV;
import com.bellevan.library.smartpos.util.TlvUtil;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CEftposBean implements Serializable {
    /**
     * Each field holds its tag's value as a hex string. The empty default means toTlvByteArray
     * leaves the tag out. A null value is not skipped: hexToBytes turns it into a single 0x00
     * byte.
     */
    protected String AID_9F06="";

    protected String KernelID_1F60="";
    protected String ASI_1F14="";

    protected String TransType_9C="";

    protected String TransTypeBitmap_1F62="";

    /**
     * Only setAccountType_5F57 sets this field, because initCEFTPOSBean has no branch for 5F57.
     * equals and hashCode do not read it.
     */
    protected String AccountType_5F57="";
    protected String TerminalCountryCode_9F1A="";
    protected String AppVersionNumber_9F09="";

    protected String TerminalType_9F35="";

    protected String TerminalCapabilities_9F33="";
    protected String AdditionalTerminalCapabilities_9F40="";

    /**
     * Holds either a caller's hex string or, through the long setter, a decimal amount zero-padded
     * to 12 digits, which hexToBytes packs into 6 bytes.
     */
    protected String ReaderContactlessFloorLimit_DF8123="";

    /**
     * Filled the same two ways as the floor limit. toTlvByteArray stores it under
     * PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV.
     */
    protected String ReaderContactlessTransactionLimit_DF8124="";
    protected String TerminalActionCodeDefault_1F04="";

    protected String TerminalActionCodeDenial_1F05="";
    protected String TerminalActionCodeOnline_1F06="";

    protected String TransCurrencyCode_5F2A="";

    protected String TerminalTransactionQualifier_9F66="";

    protected String StatusCheck_1F32="";

    protected String ZeroAmountAllowed_1F33="";

    protected String SupportFailCVM_1F4E="";
    /**
     * Raw TLV hex appended after the generated tags.
     */
    protected String ExtraTags="";

    //==================Constructor==================//

    public CEftposBean() {
    }

    /**
     * Presets only the AID; every other field keeps its empty default until it is set.
     */
    public CEftposBean(String aid) {
        AID_9F06 = aid;
    }

    /**
     * 将对象中的变量转换成TLV字节数组
     * @return
     */
    public byte[] toTlvByteArray(){
        String azTlvStr = "";
        // Keying by tag means each tag appears at most once. HashMap keeps no insertion order, so
        // the order of the blocks below is not carried into the map.
        Map<ITag, TLV> tlvMap = new HashMap<ITag, TLV>();

        // Every block below follows one rule: a field equal to "" is skipped, and any other value,
        // null included, is hex-decoded and stored under its tag.
        if (!"".equals(AID_9F06)){
            TLV tlvTerminal = new TLV(PaymentTags.AID_TERMINAL,hexToBytes(AID_9F06));
            tlvMap.put(PaymentTags.AID_TERMINAL,tlvTerminal);
        }

        if (!"".equals(KernelID_1F60)){
            TLV tlvKernalId = new TLV(PaymentTags.FT_KERNAL_ID,hexToBytes(KernelID_1F60));
            tlvMap.put(PaymentTags.FT_KERNAL_ID,tlvKernalId);
        }

        if (!"".equals(ASI_1F14)){
            TLV tlvSelectionIndicator = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR,hexToBytes(ASI_1F14));
            tlvMap.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR,tlvSelectionIndicator);
        }

        if (!"".equals(TransType_9C)){
            TLV tlvTransactionType = new TLV(PaymentTags.TRANSACTION_TYPE,hexToBytes(TransType_9C));
            tlvMap.put(PaymentTags.TRANSACTION_TYPE,tlvTransactionType);
        }

        if (!"".equals(TransTypeBitmap_1F62)){
            TLV tlvTransType = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP,hexToBytes(TransTypeBitmap_1F62));
            tlvMap.put(PaymentTags.FT_TRANS_TYPE_BITMAP,tlvTransType);
        }

        if (!"".equals(TransCurrencyCode_5F2A)){
            TLV tlvTransCurrencyCode = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE,hexToBytes(TransCurrencyCode_5F2A));
            tlvMap.put(PaymentTags.TRANSACTION_CURRENCY_CODE,tlvTransCurrencyCode);
        }

        if (!"".equals(TerminalType_9F35)){
            TLV tlvTerminalType = new TLV(PaymentTags.TERMINAL_TYPE,hexToBytes(TerminalType_9F35));
            tlvMap.put(PaymentTags.TERMINAL_TYPE,tlvTerminalType);
        }

        if (!"".equals(ReaderContactlessFloorLimit_DF8123)){
            TLV tlvReaderContactlessFloorLimit = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT,hexToBytes(ReaderContactlessFloorLimit_DF8123));
            tlvMap.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT,tlvReaderContactlessFloorLimit);
        }

        if (!"".equals(ReaderContactlessTransactionLimit_DF8124)){
            TLV tlvReaderContactlessTransactionLimitNoCMV = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV,hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            tlvMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV,tlvReaderContactlessTransactionLimitNoCMV);
        }

        if (!"".equals(TerminalCountryCode_9F1A)){
            TLV tlvTerminalCountryCode = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE,hexToBytes(TerminalCountryCode_9F1A));
            tlvMap.put(PaymentTags.TERMINAL_COUNTRY_CODE,tlvTerminalCountryCode);
        }

        if (!"".equals(AppVersionNumber_9F09)){
            TLV tlvVersionNumberTerminal = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL,hexToBytes(AppVersionNumber_9F09));
            tlvMap.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL,tlvVersionNumberTerminal);
        }

        if (!"".equals(AdditionalTerminalCapabilities_9F40)){
            TLV tlvAdditionalTerminalCapabilities = new TLV(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES,hexToBytes(AdditionalTerminalCapabilities_9F40));
            tlvMap.put(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES,tlvAdditionalTerminalCapabilities);
        }

        if (!"".equals(TerminalActionCodeDefault_1F04)){
            TLV tlvTACDefault = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT,hexToBytes(TerminalActionCodeDefault_1F04));
            tlvMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT,tlvTACDefault);
        }

        if (!"".equals(TerminalActionCodeDenial_1F05)){
            TLV tlvTACDenial = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL,hexToBytes(TerminalActionCodeDenial_1F05));
            tlvMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL,tlvTACDenial);
        }

        if (!"".equals(TerminalActionCodeOnline_1F06)){
            TLV tlvTACOnline = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE,hexToBytes(TerminalActionCodeOnline_1F06));
            tlvMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE,tlvTACOnline);
        }

        if (!"".equals(TerminalCapabilities_9F33)){
            TLV tlvTerminalCapabilities = new TLV(PaymentTags.TERMINAL_CAPABILITIES,hexToBytes(TerminalCapabilities_9F33));
            tlvMap.put(PaymentTags.TERMINAL_CAPABILITIES,tlvTerminalCapabilities);
        }

        if (!"".equals(TerminalTransactionQualifier_9F66)){
            TLV tlvTerminalTransactionQualifier = new TLV(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS,hexToBytes(TerminalTransactionQualifier_9F66));
            tlvMap.put(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS,tlvTerminalTransactionQualifier);
        }

        if (!"".equals(StatusCheck_1F32)){
            TLV tlvStatusCheckSupport = new TLV(PaymentTags.FT_STATUS_CHECK_SUPPORT,hexToBytes(StatusCheck_1F32));
            tlvMap.put(PaymentTags.FT_STATUS_CHECK_SUPPORT,tlvStatusCheckSupport);
        }

        if (!"".equals(ZeroAmountAllowed_1F33)){
            TLV tlvZeroAmountAllowed = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED,hexToBytes(ZeroAmountAllowed_1F33));
            tlvMap.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED,tlvZeroAmountAllowed);
        }

        if (!"".equals(AccountType_5F57)){
            TLV tlvAccountType = new TLV(PaymentTags.ACCOUNT_TYPE,hexToBytes(AccountType_5F57));
            tlvMap.put(PaymentTags.ACCOUNT_TYPE,tlvAccountType);
        }

        if (!"".equals(SupportFailCVM_1F4E)){
            TLV tlvEftposFailCVM = new TLV(PaymentTags.FT_EFTPOS_FAIL_CVM,hexToBytes(SupportFailCVM_1F4E));
            tlvMap.put(PaymentTags.FT_EFTPOS_FAIL_CVM,tlvEftposFailCVM);
        }

        // TlvUtil builds the hex text of the generated tags from the map; ExtraTags is not part of
        // the map and is added afterwards.
        azTlvStr = TlvUtil.getTlvString(tlvMap);
        // Logs only the generated tags, before ExtraTags is appended.
        SentryLogcatAdapter.e("FTSDK", "EFTPOS azTrans "+ azTlvStr);

        // ExtraTags must hold whole bytes of hex. If the combined length is odd, hexToBytes
        // prepends "0" to the whole string, which shifts every nibble of the generated tags by
        // half a byte.
        return hexToBytes(azTlvStr + ExtraTags);
    }

    /**
     *  For EFTPOS terminal
     * @param tagId TagID key
     * @param tagData TagData value.
     */
    public void initCEFTPOSBean(String tagId,String tagData){
        // Matching ignores case, so "9f06" and "9F06" both set the AID. tagId must not be null,
        // because equalsIgnoreCase is called on it. tagData is stored exactly as given. An id with
        // no branch here is ignored without any error.
        if(tagId.equalsIgnoreCase("9F06")){
            setAID_9F06(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("1F60")){
            setKernelID_1F60(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("1F14")){
            setASI_1F14(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("9C")){
            setTransType_9C(tagData);
            return;
        }
        if (tagId.equalsIgnoreCase("1F62")){
            setTransTypeBitmap_1F62(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("1F32")){
            setStatusCheck_1F32(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("1F33")){
            setZeroAmountAllowed_1F33(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("9F66")){
            setTerminalTransactionQualifier_9F66(tagData);
            return;
        }
        if (tagId.equalsIgnoreCase("5F2A")){
            setTransCurrencyCode_5F2A(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("9F35")){
            setTerminalType_9F35(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("DF8123")){
            setReaderContactlessFloorLimit_DF8123(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("DF8124")){
            setReaderContactlessTransactionLimit_DF8124(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("9F1A")){
            setTerminalCountryCode_9F1A(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("9F09")) {
            setAppVersionNumber_9F09(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("9F40")){
            setAdditionalTerminalCapabilities_9F40(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("1F04")){
            setTerminalActionCodeDefault_1F04(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("1F05")){
            setTerminalActionCodeDenial_1F05(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("1F06")){
            setTerminalActionCodeOnline_1F06(tagData);
            return;
        }
        if(tagId.equalsIgnoreCase("9F33")){
            setTerminalCapabilities_9F33(tagData);
            return;
        }
        // Last branch, so no return is needed after the setter.
        if(tagId.equalsIgnoreCase("1F4E")){
            setSupportFailCVM_1F4E(tagData);
        }
    }

    //==================toString()、equals()==================//

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares runtime classes, so an instance of a subclass never equals a plain CEftposBean,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        CEftposBean that = (CEftposBean) o;
        return Objects.equals(AID_9F06, that.AID_9F06) && Objects.equals(KernelID_1F60, that.KernelID_1F60) && Objects.equals(ASI_1F14, that.ASI_1F14) && Objects.equals(TransType_9C, that.TransType_9C) && Objects.equals(TransTypeBitmap_1F62, that.TransTypeBitmap_1F62) && Objects.equals(TransCurrencyCode_5F2A, that.TransCurrencyCode_5F2A) && Objects.equals(TerminalType_9F35, that.TerminalType_9F35) && Objects.equals(ReaderContactlessFloorLimit_DF8123, that.ReaderContactlessFloorLimit_DF8123) && Objects.equals(ReaderContactlessTransactionLimit_DF8124, that.ReaderContactlessTransactionLimit_DF8124) && Objects.equals(TerminalCountryCode_9F1A, that.TerminalCountryCode_9F1A) && Objects.equals(AppVersionNumber_9F09, that.AppVersionNumber_9F09) && Objects.equals(AdditionalTerminalCapabilities_9F40, that.AdditionalTerminalCapabilities_9F40) && Objects.equals(TerminalActionCodeDefault_1F04, that.TerminalActionCodeDefault_1F04) && Objects.equals(TerminalActionCodeDenial_1F05, that.TerminalActionCodeDenial_1F05) && Objects.equals(TerminalActionCodeOnline_1F06, that.TerminalActionCodeOnline_1F06) && Objects.equals(TerminalCapabilities_9F33, that.TerminalCapabilities_9F33) && Objects.equals(ExtraTags, that.ExtraTags) && Objects.equals(TerminalTransactionQualifier_9F66, that.TerminalTransactionQualifier_9F66) && Objects.equals(ZeroAmountAllowed_1F33, that.ZeroAmountAllowed_1F33) && Objects.equals(StatusCheck_1F32, that.StatusCheck_1F32) && Objects.equals(SupportFailCVM_1F4E, that.SupportFailCVM_1F4E);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal beans always give equal hash
        // codes.
        return Objects.hash(AID_9F06, KernelID_1F60, ASI_1F14, TransType_9C, TransTypeBitmap_1F62,
                TransCurrencyCode_5F2A, TerminalType_9F35, ReaderContactlessFloorLimit_DF8123,
                ReaderContactlessTransactionLimit_DF8124, TerminalCountryCode_9F1A, AppVersionNumber_9F09,
                AdditionalTerminalCapabilities_9F40, TerminalActionCodeDefault_1F04,
                TerminalActionCodeDenial_1F05, TerminalActionCodeOnline_1F06, TerminalCapabilities_9F33,
                ExtraTags, TerminalTransactionQualifier_9F66, ZeroAmountAllowed_1F33, StatusCheck_1F32,
                SupportFailCVM_1F4E);
    }

    @Override
    public String toString() {
        // Always returns the empty string, so logging a bean shows none of its fields.
        return "";
    }

    /**
     * hexToBytes
     *
     * @param szHex
     * @return
     */
    private byte[] hexToBytes(String szHex) {
        int iChar;
        byte[] rtn = null;
        // Null input gives a one-byte array holding 0x00 instead of failing.
        if (szHex == null) {
            rtn = new byte[1];
            rtn[0] = 0;
            return rtn;
        }
        // Odd-length input is left-padded with '0', so "ABC" becomes "0ABC" and decodes to {0x0A,
        // 0xBC}.
        if (szHex.length() % 2 == 1)
            szHex = "0" + szHex;
        // Upper-casing lets 'a'–'f' decode the same way as 'A'–'F'.
        szHex = szHex.toUpperCase();
        rtn = new byte[szHex.length() / 2];
        // i counts output bytes and j counts input characters. j advances twice per byte, once in
        // the loop header and once at the explicit j++ below. An empty string gives an empty
        // array.
        for (int i = 0, j = 0; i < rtn.length; i++, j++) {
            iChar = szHex.charAt(j);
            // Codes up to 57 ('9') are digits and lose 48. Other codes are taken as letters and
            // lose 55, so 'A' (65) becomes 10.
            if (iChar <= 57) {
                rtn[i] = (byte) (iChar - 48);
            } else {
                rtn[i] = (byte) (iChar - 55);
            }
            // The first character becomes the high nibble. For "9F", the '9' gives 9, shifted to
            // 0x90; the 'F' (70 − 55 = 15) is ORed in below to give 0x9F.
            rtn[i] <<= 4;
            j++;
            iChar = szHex.charAt(j);
            if (iChar <= 57) {
                rtn[i] |= (byte) (iChar - 48);
            } else {
                rtn[i] |= (byte) (iChar - 55);
            }
        }
        return rtn;
    }

    //==================Setter、Getter()方法==================//

    public String getTerminalTransactionQualifier_9F66() {
        return TerminalTransactionQualifier_9F66;
    }

    public void setTerminalTransactionQualifier_9F66(String terminalTransactionQualifier_9F66) {
        this.TerminalTransactionQualifier_9F66 = terminalTransactionQualifier_9F66;
    }

    public String getStatusCheck_1F32() {
        return StatusCheck_1F32;
    }

    public void setStatusCheck_1F32(String statusCheck_1F32) {
        this.StatusCheck_1F32 = statusCheck_1F32;
    }

    public String getZeroAmountAllowed_1F33() {
        return ZeroAmountAllowed_1F33;
    }

    public void setZeroAmountAllowed_1F33(String zeroAmountAllowed_1F33) {
        this.ZeroAmountAllowed_1F33 = zeroAmountAllowed_1F33;
    }

    public String getAID_9F06() {
        return AID_9F06;
    }

    public void setAID_9F06(String AID_9F06) {
        this.AID_9F06 = AID_9F06;
    }

    public String getKernelID_1F60() {
        return KernelID_1F60;
    }

    public void setKernelID_1F60(String kernelID_1F60) {
        this.KernelID_1F60 = kernelID_1F60;
    }

    public String getASI_1F14() {
        return ASI_1F14;
    }

    public void setASI_1F14(String ASI_1F14) {
        this.ASI_1F14 = ASI_1F14;
    }

    public String getTransType_9C() {
        return TransType_9C;
    }

    public void setTransType_9C(String transType_9C) {
        this.TransType_9C = transType_9C;
    }

    public String getTransTypeBitmap_1F62() {
        return TransTypeBitmap_1F62;
    }

    public void setTransTypeBitmap_1F62(String transTypeBitmap_1F62) {
        this.TransTypeBitmap_1F62 = transTypeBitmap_1F62;
    }

    /**
     * Takes a comma-separated group and stores whatever BytesUtils.parseTypes returns in the same
     * field as setTransTypeBitmap_1F62, replacing any earlier bitmap.
     */
    public void setTransTypeGroup_1F62(String transTypeGroup_1F62) {
        this.TransTypeBitmap_1F62 = BytesUtils.parseTypes(transTypeGroup_1F62,",");
    }

    public String getAppVersionNumber_9F09() {
        return AppVersionNumber_9F09;
    }

    public void setAppVersionNumber_9F09(String appVersionNumber_9F09) {
        this.AppVersionNumber_9F09 = appVersionNumber_9F09;
    }

    public String getAdditionalTerminalCapabilities_9F40() {
        return AdditionalTerminalCapabilities_9F40;
    }

    public void setAdditionalTerminalCapabilities_9F40(String additionalTerminalCapabilities_9F40) {
        this.AdditionalTerminalCapabilities_9F40 = additionalTerminalCapabilities_9F40;
    }

    public String getReaderContactlessFloorLimit_DF8123() {
        return ReaderContactlessFloorLimit_DF8123;
    }

    public void setReaderContactlessFloorLimit_DF8123(String readerContactlessFloorLimit_DF8123) {
        this.ReaderContactlessFloorLimit_DF8123 = readerContactlessFloorLimit_DF8123;
    }

    /**
     * Renders the amount in decimal and left-pads it with zeros to 12 characters. For example,
     * 5000 becomes "000000005000", which hexToBytes later packs into the 6 bytes 00 00 00 00 50
     * 00.
     */
    public void setReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123) {
        String szFloorLimit = String.valueOf(readerContactlessFloorLimit_DF8123);
        // A rendering longer than 12 characters, such as 1000000000000, makes the method return at
        // once and leaves the previous value untouched.
        if (szFloorLimit.length()>12){
            return;
        }
        int iLen = szFloorLimit.length();
        String s ="";
        for (int i=0;i<12-iLen;i++){
            s +="0";
        }
        this.ReaderContactlessFloorLimit_DF8123 = s + szFloorLimit;
    }

    public String getReaderContactlessTransactionLimit_DF8124() {
        return ReaderContactlessTransactionLimit_DF8124;
    }

    public void setReaderContactlessTransactionLimit_DF8124(String readerContactlessTransactionLimit_DF8124) {
        this.ReaderContactlessTransactionLimit_DF8124 = readerContactlessTransactionLimit_DF8124;
    }

    /**
     * Pads to 12 characters exactly as the floor-limit overload does. For example, 20000 becomes
     * "000000020000", and anything longer than 12 characters is ignored.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long readerContactlessTransactionLimit_DF8124) {
        String szLimit = String.valueOf(readerContactlessTransactionLimit_DF8124);
        if (szLimit.length()>12){
            return;
        }
        int iLen = szLimit.length();
        String s ="";
        for (int i=0;i<12-iLen;i++){
            s +="0";
        }
        this.ReaderContactlessTransactionLimit_DF8124 = s + szLimit;
    }

    public String getTerminalActionCodeDefault_1F04() {
        return TerminalActionCodeDefault_1F04;
    }

    public void setTerminalActionCodeDefault_1F04(String terminalActionCodeDefault_1F04) {
        this.TerminalActionCodeDefault_1F04 = terminalActionCodeDefault_1F04;
    }

    public String getTerminalActionCodeDenial_1F05() {
        return TerminalActionCodeDenial_1F05;
    }

    public void setTerminalActionCodeDenial_1F05(String terminalActionCodeDenial_1F05) {
        this.TerminalActionCodeDenial_1F05 = terminalActionCodeDenial_1F05;
    }

    public String getTerminalActionCodeOnline_1F06() {
        return TerminalActionCodeOnline_1F06;
    }

    public void setTerminalActionCodeOnline_1F06(String terminalActionCodeOnline_1F06) {
        this.TerminalActionCodeOnline_1F06 = terminalActionCodeOnline_1F06;
    }

    public String getTerminalCountryCode_9F1A() {
        return TerminalCountryCode_9F1A;
    }

    public void setTerminalCountryCode_9F1A(String terminalCountryCode_9F1A) {
        this.TerminalCountryCode_9F1A = terminalCountryCode_9F1A;
    }

    public String getTerminalCapabilities_9F33() {
        return TerminalCapabilities_9F33;
    }

    public void setTerminalCapabilities_9F33(String terminalCapabilities_9F33) {
        this.TerminalCapabilities_9F33 = terminalCapabilities_9F33;
    }

    public String getTerminalType_9F35() {
        return TerminalType_9F35;
    }

    public void setTerminalType_9F35(String terminalType_9F35) {
        this.TerminalType_9F35 = terminalType_9F35;
    }

    public String getTransCurrencyCode_5F2A() {
        return TransCurrencyCode_5F2A;
    }

    public void setTransCurrencyCode_5F2A(String transCurrencyCode_5F2A) {
        this.TransCurrencyCode_5F2A = transCurrencyCode_5F2A;
    }

    public String getAccountType_5F57() {
        return AccountType_5F57;
    }

    public void setAccountType_5F57(String accountType_5F57) {
        this.AccountType_5F57 = accountType_5F57;
    }

    public String getSupportFailCVM_1F4E() {
        return SupportFailCVM_1F4E;
    }

    public void setSupportFailCVM_1F4E(String supportFailCVM_1F4E) {
        this.SupportFailCVM_1F4E = supportFailCVM_1F4E;
    }

    public String getExtraTags() {
        return ExtraTags;
    }

    /**
     * The text is not checked here. toTlvByteArray appends it verbatim after the generated tags,
     * so it must already be valid TLV hex.
     */
    public void setExtraTags(String szExtraTags) {
        this.ExtraTags = szExtraTags;
    }
}
