/*
 * Holds JCB contactless kernel parameters as strings, one field per EMV tag named in its suffix,
 * and turns them into one TLV byte array. Values arrive through the per-field setters, through
 * initCJCBBean, which routes a tag name to the matching setter, or through the long overloads that
 * zero-pad an amount to 12 decimal digits. toTlvByteArray wraps each non-empty field in a TLV
 * keyed by its PaymentTags constant and lets TlvUtil render the map as hex. It then appends
 * ExtraTags unchanged and decodes the whole string through hexToBytes. equals, hashCode and
 * toString all cover the same 29 fields, ExtraTags included.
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

/**
 * Description: JCB非接触相关参数
 */
public class CJCBBean implements Serializable {
    /**
     * Each field keeps its value as a hex string for the tag in its suffix, except the two text
     * fields noted below. toTlvByteArray treats the empty-string default as absent, so a field
     * left unset produces no TLV.
     */
    protected String AID_9F06 = "";
    protected String ASI_1F14 = ""; // 支援的应用程式
    protected String TransType_9C = "";
    protected String TransTypeBitmap_1F62 = ""; // 交易类型对应bit图
    protected String KernelID_1F60 = ""; // 内核id
    protected String AcquirerID_9F01 = "";
    protected String AppVersionNumber_9F09 = "";
    /**
     * Text rather than hex: toTlvByteArray encodes it with String.getBytes(), so each character
     * becomes its own byte instead of being decoded in pairs.
     */
    protected String IFDSerial_9F1E = "";
    protected String TerminalType_9F35 = "";
    protected String TransCurrencyCode_5F2A = "";
    protected String TerminalActionCodeDefault_1F04 = ""; //终端操作代码默认
    protected String TerminalActionCodeDenial_1F05 = "";  //终端操作拒绝
    protected String TerminalActionCodeOnline_1F06 = "";  //终端操作在线
    protected String MerchantCategoryCode_9F15 = "";
    protected String TerminalCountryCode_9F1A = "";
    /**
     * Also text, encoded character by character with getBytes() in toTlvByteArray rather than
     * hex-decoded.
     */
    protected String MerchantNameLocation_9F4E = "";
    protected String TransCurrencyExponent_5F36 = "";

    protected String MaxTargetPercentBiasedRandSelection_1F07 = "";//最大目标百分比用于偏随机选择
    protected String TargetPercentBiasedRandSelection_1F08 = "";//目标百分比用于偏随机选择
    protected String ThresholdValueBiasedRandSelection_1F09 = "";//偏随机选择的阈值
    protected String CombinationOptions_1F39 = ""; //组合选项
    protected String StaticTerminalInterchangeProfile_1F3A = "";

    /**
     * The four limit fields below have long overloads at the end of the class that store a
     * 12-digit zero-padded decimal string. hexToBytes then packs that string two digits per byte
     * into 6 bytes.
     */
    protected String TerminalFloorLimit_9F1B = ""; //存储限额
    protected String ReaderContactlessFloorLimit_DF8123 = "";//DF8123主机限额
    protected String CVMRequiredLimit_DF8126 = ""; //CVM限額
    protected String ReaderContactlessTransactionLimit_DF8124 = "";//DF8124交易限額

    protected String RemovalTimeout_1F27 = ""; //移除观察时间
    protected String ExtendedSelectionSupportFlag_1F38 = "";  //扩展选择支持标志

    /**
     * Hex string appended verbatim after the TLV string built from the fields. It is neither
     * parsed nor checked against them, so a tag written here can repeat one already emitted. It
     * takes part in equals and hashCode but cannot be set through initCJCBBean.
     */
    protected String ExtraTags = "";

    /**
     * Leaves every field as the empty string, so toTlvByteArray adds no field TLVs until values
     * are set.
     */
    public CJCBBean() {
    }

    /**
     * Sets only the AID; every other field keeps its empty default until set.
     */
    public CJCBBean(String AID_9F06) {
        this.AID_9F06 = AID_9F06;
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
        TransType_9C = transType_9C;
    }

    public String getTransTypeBitmap_1F62() {
        return TransTypeBitmap_1F62;
    }

    public void setTransTypeBitmap_1F62(String transTypeBitmap_1F62) {
        TransTypeBitmap_1F62 = transTypeBitmap_1F62;
    }

    /**
     * Differs from setTransTypeBitmap_1F62: the argument is passed with a comma separator to
     * BytesUtils.parseTypes, and the returned string is stored. Both methods write the same field,
     * so whichever runs last wins. initCJCBBean only uses the plain setter.
     */
    public void setTransTypeGroup_1F62(String transTypeBitmap_1F62) {
        TransTypeBitmap_1F62 = BytesUtils.parseTypes(transTypeBitmap_1F62, ",");
    }

    public String getKernelID_1F60() {
        return KernelID_1F60;
    }

    public void setKernelID_1F60(String KernelID_1F60) {
        this.KernelID_1F60 = KernelID_1F60;
    }

    public String getAcquirerID_9F01() {
        return AcquirerID_9F01;
    }

    public void setAcquirerID_9F01(String acquirerID_9F01) {
        AcquirerID_9F01 = acquirerID_9F01;
    }

    public String getAID_9F06() {
        return AID_9F06;
    }

    public void setAID_9F06(String AID_9F06) {
        this.AID_9F06 = AID_9F06;
    }

    public String getIFDSerial_9F1E() {
        return IFDSerial_9F1E;
    }

    public void setIFDSerial_9F1E(String IFDSerial_9F1E) {
        this.IFDSerial_9F1E = IFDSerial_9F1E;
    }

    public String getAppVersionNumber_9F09() {
        return AppVersionNumber_9F09;
    }

    public void setAppVersionNumber_9F09(String appVersionNumber_9F09) {
        AppVersionNumber_9F09 = appVersionNumber_9F09;
    }

    public String getTerminalType_9F35() {
        return TerminalType_9F35;
    }

    public void setTerminalType_9F35(String terminalType_9F35) {
        TerminalType_9F35 = terminalType_9F35;
    }

    public String getTransCurrencyCode_5F2A() {
        return TransCurrencyCode_5F2A;
    }

    public void setTransCurrencyCode_5F2A(String transCurrencyCode_5F2A) {
        TransCurrencyCode_5F2A = transCurrencyCode_5F2A;
    }

    public String getTerminalActionCodeDefault_1F04() {
        return TerminalActionCodeDefault_1F04;
    }

    public void setTerminalActionCodeDefault_1F04(String terminalActionCodeDefault_1F04) {
        TerminalActionCodeDefault_1F04 = terminalActionCodeDefault_1F04;
    }

    public String getTerminalActionCodeDenial_1F05() {
        return TerminalActionCodeDenial_1F05;
    }

    public void setTerminalActionCodeDenial_1F05(String terminalActionCodeDenial_1F05) {
        TerminalActionCodeDenial_1F05 = terminalActionCodeDenial_1F05;
    }

    public String getTerminalActionCodeOnline_1F06() {
        return TerminalActionCodeOnline_1F06;
    }

    public void setTerminalActionCodeOnline_1F06(String terminalActionCodeOnline_1F06) {
        TerminalActionCodeOnline_1F06 = terminalActionCodeOnline_1F06;
    }

    public String getMerchantCategoryCode_9F15() {
        return MerchantCategoryCode_9F15;
    }

    public void setMerchantCategoryCode_9F15(String merchantCategoryCode_9F15) {
        MerchantCategoryCode_9F15 = merchantCategoryCode_9F15;
    }

    public String getTerminalCountryCode_9F1A() {
        return TerminalCountryCode_9F1A;
    }

    public void setTerminalCountryCode_9F1A(String terminalCountryCode_9F1A) {
        TerminalCountryCode_9F1A = terminalCountryCode_9F1A;
    }

    public String getMerchantNameLocation_9F4E() {
        return MerchantNameLocation_9F4E;
    }

    public void setMerchantNameLocation_9F4E(String merchantNameLocation_9F4E) {
        MerchantNameLocation_9F4E = merchantNameLocation_9F4E;
    }

    public String getTransCurrencyExponent_5F36() {
        return TransCurrencyExponent_5F36;
    }

    public void setTransCurrencyExponent_5F36(String transCurrencyExponent_5F36) {
        TransCurrencyExponent_5F36 = transCurrencyExponent_5F36;
    }

    public String getMaxTargetPercentBiasedRandSelection_1F07() {
        return MaxTargetPercentBiasedRandSelection_1F07;
    }

    public void setMaxTargetPercentBiasedRandSelection_1F07(String maxTargetPercentBiasedRandSelection_1F07) {
        MaxTargetPercentBiasedRandSelection_1F07 = maxTargetPercentBiasedRandSelection_1F07;
    }

    public String getTargetPercentBiasedRandSelection_1F08() {
        return TargetPercentBiasedRandSelection_1F08;
    }

    public void setTargetPercentBiasedRandSelection_1F08(String targetPercentBiasedRandSelection_1F08) {
        TargetPercentBiasedRandSelection_1F08 = targetPercentBiasedRandSelection_1F08;
    }

    public String getThresholdValueBiasedRandSelection_1F09() {
        return ThresholdValueBiasedRandSelection_1F09;
    }

    public void setThresholdValueBiasedRandSelection_1F09(String thresholdValueBiasedRandSelection_1F09) {
        ThresholdValueBiasedRandSelection_1F09 = thresholdValueBiasedRandSelection_1F09;
    }

    public String getCombinationOptions_1F39() {
        return CombinationOptions_1F39;
    }

    public void setCombinationOptions_1F39(String combinationOptions_1F39) {
        CombinationOptions_1F39 = combinationOptions_1F39;
    }

    public String getStaticTerminalInterchangeProfile_1F3A() {
        return StaticTerminalInterchangeProfile_1F3A;
    }

    public void setStaticTerminalInterchangeProfile_1F3A(String staticTerminalInterchangeProfile_1F3A) {
        StaticTerminalInterchangeProfile_1F3A = staticTerminalInterchangeProfile_1F3A;
    }

    public String getReaderContactlessFloorLimit_DF8123() {
        return ReaderContactlessFloorLimit_DF8123;
    }

    /**
     * Stores the string unchanged; the long overload further down pads to 12 digits instead.
     */
    public void setReaderContactlessFloorLimit_DF8123(String readerContactlessFloorLimit_DF8123) {
        ReaderContactlessFloorLimit_DF8123 = readerContactlessFloorLimit_DF8123;
    }

    public String getCVMRequiredLimit_DF8126() {
        return CVMRequiredLimit_DF8126;
    }

    public void setCVMRequiredLimit_DF8126(String CVMRequiredLimit_DF8126) {
        this.CVMRequiredLimit_DF8126 = CVMRequiredLimit_DF8126;
    }

    public String getReaderContactlessTransactionLimit_DF8124() {
        return ReaderContactlessTransactionLimit_DF8124;
    }

    public void setReaderContactlessTransactionLimit_DF8124(String readerContactlessTransactionLimit_DF8124) {
        ReaderContactlessTransactionLimit_DF8124 = readerContactlessTransactionLimit_DF8124;
    }

    public String getRemovalTimeout_1F27() {
        return RemovalTimeout_1F27;
    }

    public void setRemovalTimeout_1F27(String removalTimeout_1F27) {
        RemovalTimeout_1F27 = removalTimeout_1F27;
    }

    public String getExtendedSelectionSupportFlag_1F38() {
        return ExtendedSelectionSupportFlag_1F38;
    }

    public void setExtendedSelectionSupportFlag_1F38(String extendedSelectionSupportFlag_1F38) {
        ExtendedSelectionSupportFlag_1F38 = extendedSelectionSupportFlag_1F38;
    }

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    /**
     * Stores the string as given, unlike the long overload at the end of the class, which
     * zero-pads to 12 digits.
     */
    public void setTerminalFloorLimit_9F1B(String terminalFloorLimit_9F1B) {
        TerminalFloorLimit_9F1B = terminalFloorLimit_9F1B;
    }

    /**
     * Decodes a hex string two characters per byte, with the first character of each pair as the
     * high nibble. Null yields a one-byte array holding 0 instead of throwing. An odd length gets
     * a leading '0', so "ABC" becomes "0ABC" and decodes to 0x0A, 0xBC. No character is validated;
     * only digits and the letters A to F map to their hex values.
     */
    private byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return new byte[]{0};
        }
        if (hexString.length() % 2 == 1) {
            hexString = "0" + hexString;
        }
        int result = 0;
        // Upper-casing first lets the letter branch subtract a single offset of 55, so 'a' and 'A'
        // both become 10.
        hexString = hexString.toUpperCase();
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0, k = 0; i < bytes.length; i++, k += 2) {
            // 57 is '9': digits subtract 48 ('0') to give 0 to 9, and anything above takes the
            // letter branch, where 'F' (70) minus 55 gives 15.
            if (hexString.charAt(k) <= 57) {
                result = hexString.charAt(k) - 48;
            } else {
                result = hexString.charAt(k) - 55;
            }
            // Moves the first nibble into the high half before the second is OR-ed in; for "1F", 1
            // becomes 0x10, and OR with 15 gives 0x1F.
            result <<= 4;
            if (hexString.charAt(k + 1) <= 57) {
                result |= hexString.charAt(k + 1) - 48;
            } else {
                result |= hexString.charAt(k + 1) - 55;
            }
            // The cast keeps the low 8 bits, so pairs above 7F come out as negative bytes: "BC" is
            // 188 and is stored as -68.
            bytes[i] = (byte) result;
        }
        return bytes;
    }

    /**
     * @brief 将数据转换为TLV格式
     */
    public byte[] toTlvByteArray() {
        //change to tlv string
        Map<ITag, TLV> map = new HashMap<ITag, TLV>();

        // Each block below follows one pattern. It skips the field when it equals the empty
        // string; otherwise it decodes the field and stores a TLV under its PaymentTags key. The
        // map holds at most one TLV per tag, and a HashMap does not keep the order in which these
        // blocks run. A null field passes this test and decodes to a single zero byte.
        if (!"".equals(ASI_1F14)) {
            TLV tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(ASI_1F14));
            map.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }

        if (!"".equals(TransType_9C)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(TransType_9C));
            map.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }

        // Holds whatever setTransTypeBitmap_1F62 or setTransTypeGroup_1F62 stored last.
        if (!"".equals(TransTypeBitmap_1F62)) {
            TLV tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(TransTypeBitmap_1F62));
            map.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }

        if (!"".equals(KernelID_1F60)) {
            TLV tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            map.put(PaymentTags.FT_KERNAL_ID, tlv);
        }

        if (!"".equals(AID_9F06)) {
            TLV tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(AID_9F06));
            map.put(PaymentTags.AID_TERMINAL, tlv);
        }

        if (!"".equals(TransCurrencyCode_5F2A)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(TransCurrencyCode_5F2A));
            map.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }

        if (!"".equals(TransCurrencyExponent_5F36)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(TransCurrencyExponent_5F36));
            map.put(PaymentTags.TRANSACTION_CURRENCY_EXP, tlv);
        }

        if (!"".equals(AcquirerID_9F01)) {
            TLV tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(AcquirerID_9F01));
            map.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }

        if (!"".equals(IFDSerial_9F1E)) {
            // Uses getBytes() in the platform default charset, not hexToBytes, so the serial is
            // sent as its character codes. A null value here throws NullPointerException instead
            // of encoding to a zero byte.
            TLV tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, IFDSerial_9F1E.getBytes());
            map.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }

        if (!"".equals(TerminalType_9F35)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(TerminalType_9F35));
            map.put(PaymentTags.TERMINAL_TYPE, tlv);
        }

        if (!"".equals(TerminalCountryCode_9F1A)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(TerminalCountryCode_9F1A));
            map.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);
        }

        if (!"".equals(MerchantNameLocation_9F4E)) {
            // Text field like the serial number: the bytes come from getBytes(), so the TLV value
            // length equals the encoded byte count of the name, not half the string length.
            TLV tlv = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION, MerchantNameLocation_9F4E.getBytes());
            map.put(PaymentTags.MERCHANT_NAME_AND_LOCATION, tlv);
        }
        if (!"".equals(AppVersionNumber_9F09)) {
            TLV tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(AppVersionNumber_9F09));
            map.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);
        }

        if (!"".equals(TerminalActionCodeDefault_1F04)) {
            TLV tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(TerminalActionCodeDefault_1F04));
            map.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, tlv);
        }

        if (!"".equals(TerminalActionCodeDenial_1F05)) {
            TLV tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, hexToBytes(TerminalActionCodeDenial_1F05));
            map.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, tlv);
        }

        if (!"".equals(TerminalActionCodeOnline_1F06)) {
            TLV tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, hexToBytes(TerminalActionCodeOnline_1F06));
            map.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, tlv);
        }

        if (!"".equals(MerchantCategoryCode_9F15)) {
            TLV tlv = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE, hexToBytes(MerchantCategoryCode_9F15));
            map.put(PaymentTags.MERCHANT_CATEGORY_CODE, tlv);
        }

        if (!"".equals(MaxTargetPercentBiasedRandSelection_1F07)) {
            TLV tlv = new TLV(PaymentTags.FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, hexToBytes(MaxTargetPercentBiasedRandSelection_1F07));
            map.put(PaymentTags.FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, tlv);
        }

        if (!"".equals(TargetPercentBiasedRandSelection_1F08)) {
            TLV tlv = new TLV(PaymentTags.FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, hexToBytes(TargetPercentBiasedRandSelection_1F08));
            map.put(PaymentTags.FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, tlv);
        }

        if (!"".equals(ThresholdValueBiasedRandSelection_1F09)) {
            TLV tlv = new TLV(PaymentTags.FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION, hexToBytes(ThresholdValueBiasedRandSelection_1F09));
            map.put(PaymentTags.FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION, tlv);
        }

        if (!"".equals(CombinationOptions_1F39)) {
            TLV tlv = new TLV(PaymentTags.FT_COMBINATION_OPTIONS, hexToBytes(CombinationOptions_1F39));
            map.put(PaymentTags.FT_COMBINATION_OPTIONS, tlv);
        }

        if (!"".equals(StaticTerminalInterchangeProfile_1F3A)) {
            TLV tlv = new TLV(PaymentTags.FT_STATIC_TERMINAL_INTERCHANGE_PROFILE, hexToBytes(StaticTerminalInterchangeProfile_1F3A));
            map.put(PaymentTags.FT_STATIC_TERMINAL_INTERCHANGE_PROFILE, tlv);
        }

        // Limits set through the long overloads are 12 decimal digits, so each becomes 6 bytes:
        // 5000 is stored as "000000005000" and emitted as 00 00 00 00 50 00.
        if (!"".equals(TerminalFloorLimit_9F1B)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            map.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }

        if (!"".equals(RemovalTimeout_1F27)) {
            TLV tlv = new TLV(PaymentTags.FT_REMOVAL_TIMEOUT, hexToBytes(RemovalTimeout_1F27));
            map.put(PaymentTags.FT_REMOVAL_TIMEOUT, tlv);
        }

        if (!"".equals(ExtendedSelectionSupportFlag_1F38)) {
            TLV tlv = new TLV(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, hexToBytes(ExtendedSelectionSupportFlag_1F38));
            map.put(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, tlv);
        }

        if (!"".equals(ReaderContactlessFloorLimit_DF8123)) {
            TLV tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            map.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }

        if (!"".equals(CVMRequiredLimit_DF8126)) {
            TLV tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            map.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }

        if (!"".equals(ReaderContactlessTransactionLimit_DF8124)) {
            // The PaymentTags key, not the field name, decides which tag is written for this
            // value.
            TLV tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            map.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }

        // Renders the collected TLVs as one hex string so they can be joined with ExtraTags, which
        // is already hex.
        String tlvString = TlvUtil.getTlvString(map);
        // Logs at error level under the tag FTSDK through Sentry's Logcat adapter. The logged
        // string omits ExtraTags, so it can differ from the bytes returned.
        SentryLogcatAdapter.e("FTSDK", "JCB azTrans " + tlvString);
        // Concatenation happens before decoding, so ExtraTags must be hex. If the combined length
        // is odd, hexToBytes prepends '0' to the whole string, and every following byte shifts by
        // a nibble.
        return hexToBytes(tlvString + ExtraTags);
    }

    /**
     * @brief 按标签设置对应的参数
     */
    public void initCJCBBean(String Tag, String Value) {

        // Matches the tag name case-insensitively, so "df8123" and "DF8123" reach the same setter.
        // The value goes through the String setters unchanged, with no padding or hex check. A tag
        // not listed here, including ExtraTags, is ignored without error, and a null Tag throws
        // NullPointerException on this first comparison.
        if (Tag.equalsIgnoreCase("1F14")) {
            setASI_1F14(Value);
        } else if (Tag.equalsIgnoreCase("9C")) {
            setTransType_9C(Value);
        } else if (Tag.equalsIgnoreCase("1F62")) {
            // Uses the raw bitmap setter, not setTransTypeGroup_1F62, so the value must already be
            // the final hex string.
            setTransTypeBitmap_1F62(Value);
        } else if (Tag.equalsIgnoreCase("1F60")) {
                setKernelID_1F60(Value);
        } else if (Tag.equalsIgnoreCase("9F01")) {
            setAcquirerID_9F01(Value);
        } else if (Tag.equalsIgnoreCase("9F06")) {
            setAID_9F06(Value);
        } else if (Tag.equalsIgnoreCase("9F1E")) {
            setIFDSerial_9F1E(Value);
        } else if (Tag.equalsIgnoreCase("9F09")) {
            setAppVersionNumber_9F09(Value);
        } else if (Tag.equalsIgnoreCase("9F35")) {
            setTerminalType_9F35(Value);
        } else if (Tag.equalsIgnoreCase("5F2A")) {
            setTransCurrencyCode_5F2A(Value);
        } else if (Tag.equalsIgnoreCase("1F04")) {
            setTerminalActionCodeDefault_1F04(Value);
        } else if (Tag.equalsIgnoreCase("1F05")) {
            setTerminalActionCodeDenial_1F05(Value);
        } else if (Tag.equalsIgnoreCase("1F06")) {
            setTerminalActionCodeOnline_1F06(Value);
        } else if (Tag.equalsIgnoreCase("9F15")) {
            setMerchantCategoryCode_9F15(Value);
        } else if (Tag.equalsIgnoreCase("9F1A")) {
            setTerminalCountryCode_9F1A(Value);
        } else if (Tag.equalsIgnoreCase("9F4E")) {
            setMerchantNameLocation_9F4E(Value);
        } else if (Tag.equalsIgnoreCase("5F36")) {
            setTransCurrencyExponent_5F36(Value);
        } else if (Tag.equalsIgnoreCase("1F07")) {
            setMaxTargetPercentBiasedRandSelection_1F07(Value);
        } else if (Tag.equalsIgnoreCase("1F08")) {
            setTargetPercentBiasedRandSelection_1F08(Value);
        } else if (Tag.equalsIgnoreCase("1F09")) {
            setThresholdValueBiasedRandSelection_1F09(Value);
        } else if (Tag.equalsIgnoreCase("1F39")) {
            setCombinationOptions_1F39(Value);
        }else if (Tag.equalsIgnoreCase("9F1B")) {
            // Routes to the String overload, like the three DF81 limits below. A limit passed here
            // is stored as given rather than zero-padded to 12 digits as the long setters do.
            setTerminalFloorLimit_9F1B(Value);
        }else if (Tag.equalsIgnoreCase("1F3A")) {
            setStaticTerminalInterchangeProfile_1F3A(Value);
        }else if (Tag.equalsIgnoreCase("DF8123")) {
            setReaderContactlessFloorLimit_DF8123(Value);
        }else if (Tag.equalsIgnoreCase("DF8126")) {
            setCVMRequiredLimit_DF8126(Value);
        }else if (Tag.equalsIgnoreCase("DF8124")) {
            setReaderContactlessTransactionLimit_DF8124(Value);
        }else if (Tag.equalsIgnoreCase("1F27")) {
            setRemovalTimeout_1F27(Value);
        }else if (Tag.equalsIgnoreCase("1F38")) {
            setExtendedSelectionSupportFlag_1F38(Value);
        }
    }


    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain CJCBBean.
     * It then compares all 29 fields with the null-safe Objects.equals. The form !(!a || !b ...)
     * is the same as a && b && ... and stops at the first field that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CJCBBean cjcbBean = (CJCBBean) o;
        return !(!Objects.equals(AID_9F06, cjcbBean.AID_9F06) ||
                !Objects.equals(ASI_1F14, cjcbBean.ASI_1F14) ||
                !Objects.equals(TransType_9C, cjcbBean.TransType_9C) ||
                !Objects.equals(TransTypeBitmap_1F62, cjcbBean.TransTypeBitmap_1F62) ||
                !Objects.equals(KernelID_1F60, cjcbBean.KernelID_1F60) ||
                !Objects.equals(AcquirerID_9F01, cjcbBean.AcquirerID_9F01) ||
                !Objects.equals(IFDSerial_9F1E, cjcbBean.IFDSerial_9F1E) ||
                !Objects.equals(AppVersionNumber_9F09, cjcbBean.AppVersionNumber_9F09) ||
                !Objects.equals(TerminalType_9F35, cjcbBean.TerminalType_9F35) ||
                !Objects.equals(TransCurrencyCode_5F2A, cjcbBean.TransCurrencyCode_5F2A) ||
                !Objects.equals(TerminalActionCodeDefault_1F04, cjcbBean.TerminalActionCodeDefault_1F04) ||
                !Objects.equals(TerminalActionCodeDenial_1F05, cjcbBean.TerminalActionCodeDenial_1F05) ||
                !Objects.equals(TerminalActionCodeOnline_1F06, cjcbBean.TerminalActionCodeOnline_1F06) ||
                !Objects.equals(MerchantCategoryCode_9F15, cjcbBean.MerchantCategoryCode_9F15) ||
                !Objects.equals(TerminalCountryCode_9F1A, cjcbBean.TerminalCountryCode_9F1A) ||
                !Objects.equals(MerchantNameLocation_9F4E, cjcbBean.MerchantNameLocation_9F4E) ||
                !Objects.equals(TransCurrencyExponent_5F36, cjcbBean.TransCurrencyExponent_5F36) ||
                !Objects.equals(MaxTargetPercentBiasedRandSelection_1F07, cjcbBean.MaxTargetPercentBiasedRandSelection_1F07) ||
                !Objects.equals(TargetPercentBiasedRandSelection_1F08, cjcbBean.TargetPercentBiasedRandSelection_1F08) ||
                !Objects.equals(ThresholdValueBiasedRandSelection_1F09, cjcbBean.ThresholdValueBiasedRandSelection_1F09) ||
                !Objects.equals(CombinationOptions_1F39, cjcbBean.CombinationOptions_1F39) ||
                !Objects.equals(TerminalFloorLimit_9F1B, cjcbBean.TerminalFloorLimit_9F1B) ||
                !Objects.equals(StaticTerminalInterchangeProfile_1F3A, cjcbBean.StaticTerminalInterchangeProfile_1F3A) ||
                !Objects.equals(ReaderContactlessFloorLimit_DF8123, cjcbBean.ReaderContactlessFloorLimit_DF8123) ||
                !Objects.equals(CVMRequiredLimit_DF8126, cjcbBean.CVMRequiredLimit_DF8126) ||
                !Objects.equals(ReaderContactlessTransactionLimit_DF8124, cjcbBean.ReaderContactlessTransactionLimit_DF8124) ||
                !Objects.equals(RemovalTimeout_1F27, cjcbBean.RemovalTimeout_1F27) ||
                !Objects.equals(ExtendedSelectionSupportFlag_1F38, cjcbBean.ExtendedSelectionSupportFlag_1F38) ||
                !Objects.equals(ExtraTags, cjcbBean.ExtraTags));
    }

    /**
     * Hashes the same 29 fields that equals compares, so equal beans give equal hashes. Changing
     * one field list without the other breaks use as HashMap or HashSet keys.
     */
    @Override
    public int hashCode() {
        return Objects.hash(AID_9F06, ASI_1F14, TransType_9C, TransTypeBitmap_1F62, KernelID_1F60,
                AcquirerID_9F01, IFDSerial_9F1E, AppVersionNumber_9F09, TerminalType_9F35,
                TransCurrencyCode_5F2A, TerminalActionCodeDefault_1F04, TerminalActionCodeDenial_1F05,
                TerminalActionCodeOnline_1F06, MerchantCategoryCode_9F15, TerminalCountryCode_9F1A,
                MerchantNameLocation_9F4E, TransCurrencyExponent_5F36,
                MaxTargetPercentBiasedRandSelection_1F07, TargetPercentBiasedRandSelection_1F08,
                ThresholdValueBiasedRandSelection_1F09, CombinationOptions_1F39, TerminalFloorLimit_9F1B,
                StaticTerminalInterchangeProfile_1F3A, ReaderContactlessFloorLimit_DF8123,
                CVMRequiredLimit_DF8126, ReaderContactlessTransactionLimit_DF8124, RemovalTimeout_1F27,
                ExtendedSelectionSupportFlag_1F38, ExtraTags);
    }

    /**
     * Prints every field on its own line with the value in single quotes. AID_9F06 appears after
     * AcquirerID_9F01 rather than first.
     */
    @Override
    public String toString() {
        return "CJCBBean{" +
                "\nASI_1F14 ='" + ASI_1F14 + '\'' +
                "\n, TransType_9C ='" + TransType_9C + '\'' +
                "\n, TransTypeBitmap_1F62 ='" + TransTypeBitmap_1F62 + '\'' +
                "\n, KernelID_1F60 ='" + KernelID_1F60 + '\'' +
                "\n, AcquirerID_9F01 ='" + AcquirerID_9F01 + '\'' +
                "\n, AID_9F06 ='" + AID_9F06 + '\'' +
                "\n, IFDSerial_9F1E ='" + IFDSerial_9F1E + '\'' +
                "\n, AppVersionNumber_9F09 ='" + AppVersionNumber_9F09 + '\'' +
                "\n, TerminalType_9F35 ='" + TerminalType_9F35 + '\'' +
                "\n, TransCurrencyCode_5F2A ='" + TransCurrencyCode_5F2A + '\'' +
                "\n, TerminalActionCodeDefault_1F04 ='" + TerminalActionCodeDefault_1F04 + '\'' +
                "\n, TerminalActionCodeDenial_1F05 ='" + TerminalActionCodeDenial_1F05 + '\'' +
                "\n, TerminalActionCodeOnline_1F06 ='" + TerminalActionCodeOnline_1F06 + '\'' +
                "\n, MerchantCategoryCode_9F15 ='" + MerchantCategoryCode_9F15 + '\'' +
                "\n, TerminalCountryCode_9F1A ='" + TerminalCountryCode_9F1A + '\'' +
                "\n, MerchantNameLocation_9F4E ='" + MerchantNameLocation_9F4E + '\'' +
                "\n, TransCurrencyExponent_5F36 ='" + TransCurrencyExponent_5F36 + '\'' +
                "\n, MaxTargetPercentBiasedRandSelection_1F07 ='" + MaxTargetPercentBiasedRandSelection_1F07 + '\'' +
                "\n, TargetPercentBiasedRandSelection_1F08 ='" + TargetPercentBiasedRandSelection_1F08 + '\'' +
                "\n, ThresholdValueBiasedRandSelection_1F09 ='" + ThresholdValueBiasedRandSelection_1F09 + '\'' +
                "\n, CombinationOptions_1F39 ='" + CombinationOptions_1F39 + '\'' +
                "\n, TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' +
                "\n, StaticTerminalInterchangeProfile_1F3A ='" + StaticTerminalInterchangeProfile_1F3A + '\'' +
                "\n, ReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n, CVMRequiredLimit_DF8126 ='" + CVMRequiredLimit_DF8126 + '\'' +
                "\n, ReaderContactlessTransactionLimit_DF8124 ='" + ReaderContactlessTransactionLimit_DF8124 + '\'' +
                "\n, RemovalTimeout_1F27 ='" + RemovalTimeout_1F27 + '\'' +
                "\n, ExtendedSelectionSupportFlag_1F38 ='" + ExtendedSelectionSupportFlag_1F38 + '\'' +
                "\n, ExtraTags ='" + ExtraTags + '\'' +
                "\n}";
    }

    public String getExtraTags() {
        return ExtraTags;
    }

    /**
     * Replaces the whole suffix. toTlvByteArray appends it with no separator, so pass complete hex
     * TLV data or an empty string.
     */
    public void setExtraTags(String extraTags) {
        ExtraTags = extraTags;
    }

    /**
     * Stores the amount as a 12-character decimal string left-padded with zeros, so 2500 becomes
     * "000000002500". A value whose decimal form is longer than 12 characters returns early, with
     * no error, and leaves the previous value in place. hexToBytes later packs the 12 digits into
     * 6 bytes.
     */
    public void setCVMRequiredLimit_DF8126(long CVMRequiredLimit_DF8126) {
        String limit = String.valueOf(CVMRequiredLimit_DF8126);
        if(limit.length()>12){
            return;
        }

        String zero = "";
        // Adds one '0' per missing digit, so a 4-digit value loops 8 times.
        for(int i = 0;i<12-limit.length(); i++){
            zero += "0";
        }
        this.CVMRequiredLimit_DF8126 = zero+limit;
    }

    /**
     * Same padding as the DF8126 overload: a 12-digit zero-filled decimal, or no change when the
     * number needs more than 12 characters, so 1000000000000 (13 digits) is dropped.
     */
    public void setReaderContactlessFloorLimit_DF8123(long DF8123) {
        String limit = String.valueOf(DF8123);
        if(limit.length()>12){
            return;
        }

        String zero = "";
        for(int i = 0;i<12-limit.length(); i++){
            zero += "0";
        }
        this.ReaderContactlessFloorLimit_DF8123 = zero+limit;
    }


    /**
     * Same 12-digit rule. The value is written as decimal first, so 150 becomes "000000000150" and
     * is later emitted as 00 00 00 00 01 50.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long DF8124) {
        String limit = String.valueOf(DF8124);
        if(limit.length()>12){
            return;
        }

        String zero = "";
        for(int i = 0;i<12-limit.length(); i++){
            zero += "0";
        }
        this.ReaderContactlessTransactionLimit_DF8124 = zero+limit;
    }
    /**
     * Same padding rule for the terminal floor limit. A call with 0 stores twelve zeros, which is
     * non-empty, so it is still emitted as six zero bytes.
     */
    public void setTerminalFloorLimit_9F1B(long _TerminalFloorLimit_9F1B) {
        String limit = String.valueOf(_TerminalFloorLimit_9F1B);
        if(limit.length()>12){
            return;
        }

        String zero = "";
        for(int i = 0;i<12-limit.length(); i++){
            zero += "0";
        }
        this.TerminalFloorLimit_9F1B = zero+limit;
    }
}
