/*
 * Holds one set of per-application kernel parameters as strings, each keyed to the tag code in its
 * field name, and turns that set into a single TLV byte array. Values arrive either through
 * initCCpaceBean, which routes a tag/value pair to the matching setter, or through the setters
 * directly; the long overloads of the five limit setters first render an amount as a 12-digit
 * zero-padded decimal string. toTlvByteArray then collects every non-empty field into a map of TLV
 * objects, renders the map with TlvUtil.getTlvString, appends mExtraTags to that string and
 * converts the whole result with the private hexToBytes. equals and hashCode compare the same full
 * field set, extra tags included, so two beans that would serialize from the same field values
 * compare equal.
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
 * Every field starts as the empty string, and toTlvByteArray treats an empty string as "leave this
 * tag out". Clearing a field therefore means setting it back to "", not to null: a null still
 * passes the emptiness check in toTlvByteArray.
 */
public class CCpaceBean implements Serializable {

    //卡组数据
    protected String mAID_9F06 = "";
    /**
     * Each field holds the value for the tag named in its suffix. Most fields hold hex digits that
     * hexToBytes packs two per byte. mIFDSerial_9F1E, mMerchantID_9F16, mMerchantNameLocation_9F4E
     * and mTerminalID_9F1C instead hold text, which toTlvByteArray sends as the string's own
     * bytes.
     */
    protected String mKernelID_1F60 = "";
    protected String mTransType_9C = "";
    protected String mTransTypeBitmap_1F62 = "";
    protected String mASI_1F14 = "";
    protected String mTransCurrencyCode_5F2A = "";
    protected String mTransCurrencyExponent_5F36 = "";
    protected String mAcquirerID_9F01 = "";
    protected String mAdditionalTerminalCapabilities_9F40 = "";
    protected String mAppVersionNumber_9F09 = "";
    protected String mCVMCapability_Required_DF8118 = "";
    protected String mCVMCapability_NotRequired_DF8119 = "";
    protected String mIFDSerial_9F1E = "";
    protected String mKernelConfiguration_DF811B = "";
    protected String mMerchantCategoryCode_9F15 = "";
    protected String mMerchantID_9F16 = "";
    protected String mMerchantNameLocation_9F4E = "";
    /**
     * The four limit fields from here to mCVMRequiredLimit_DF8126 take either a ready string
     * through the String setters or a long through the padding overloads further down. Either way
     * the stored form is a string that is later converted as hex digits.
     */
    protected String mTerminalFloorLimit_9F1B = "";
    protected String mReaderContactlessFloorLimit_DF8123 = "";
    protected String mNoOndeviceCVMTransactionLimit_DF8124 = "";
    protected String mOndeviceCVMTransactionLimit_DF8125 = "";
    protected String mCVMRequiredLimit_DF8126 = "";
    protected String mTerminalCapabilities_9F33 = "";
    protected String mTerminalCountryCode_9F1A = "";
    protected String mTerminalID_9F1C = "";
    protected String mTerminalType_9F35 = "";
    protected String mTerminalActionCodeDefault_DF8120 = "";
    protected String mTerminalActionCodeDenial_DF8121 = "";
    protected String mTerminalActionCodeOnline_DF8122 = "";

    /**
     * The DF8130 to DF8137 group follows the same rules as the fields above: hex strings, left out
     * of the output while empty, and matched by initCCpaceBean in the same way.
     */
    protected String mFieldOffHoldTime_DF8130 = "";
    protected String mCHVCSMessageTable_DF8131 = "";
    protected String mMinTimeRRTolerance_DF8132 = "";
    protected String mMaxTimeRRTolerance_DF8133 = "";
    protected String mTermTransTimeForRRCommand_DF8134 = "";
    protected String mTermTransTimeForRRResponse_DF8135 = "";
    protected String mRRMinTimeDiffLimit_DF8136 = "";
    protected String mRRTransTimeMismatchLimit_DF8137 = "";

    /**
     * Raw text appended after the rendered TLV string and before hex conversion. It never enters
     * the tag map, so a tag repeated here is not merged with a field above. Its length also adds
     * to the total that hexToBytes checks for oddness.
     */
    protected String mExtraTags = "";

    /**
     * The tag match is case-insensitive, so "df8123" and "DF8123" both reach
     * setmReaderContactlessFloorLimit_DF8123. A tag with no branch here is dropped silently and
     * does not go into mExtraTags. A null inTag throws NullPointerException on the first
     * comparison. The value is stored exactly as given.
     */
    public void initCCpaceBean(String inTag, String value) {
        if (inTag.equalsIgnoreCase("9F06")) {
            setmAID_9F06(value);
        } else if (inTag.equalsIgnoreCase("1F60")) {
            setmKernelID_1F60(value);
        } else if (inTag.equalsIgnoreCase("9C")) {
            setmTransType_9C(value);
        } else if (inTag.equalsIgnoreCase("1F62")) {
            setmTransTypeBitmap_1F62(value);
        } else if (inTag.equalsIgnoreCase("1F14")) {
            setmASI_1F14(value);
        } else if (inTag.equalsIgnoreCase("5F2A")) {
            setmTransCurrencyCode_5F2A(value);
        } else if (inTag.equalsIgnoreCase("5F36")) {
            setmTransCurrencyExponent_5F36(value);
        } else if (inTag.equalsIgnoreCase("9F01")) {
            setmAcquirerID_9F01(value);
        } else if (inTag.equalsIgnoreCase("9F40")) {
            setmAdditionalTerminalCapabilities_9F40(value);
        } else if (inTag.equalsIgnoreCase("9F09")) {
            setmAppVersionNumber_9F09(value);
        } else if (inTag.equalsIgnoreCase("DF8118")) {
            setmCVMCapability_Required_DF8118(value);
        } else if (inTag.equalsIgnoreCase("DF8119")) {
            setmCVMCapability_NotRequired_DF8119(value);
        } else if (inTag.equalsIgnoreCase("9F1E")) {
            setmIFDSerial_9F1E(value);
        } else if (inTag.equalsIgnoreCase("DF811B")) {
            setmKernelConfiguration_DF811B(value);
        } else if (inTag.equalsIgnoreCase("9F15")) {
            setmMerchantCategoryCode_9F15(value);
        } else if (inTag.equalsIgnoreCase("9F16")) {
            setmMerchantID_9F16(value);
        } else if (inTag.equalsIgnoreCase("9F4E")) {
            setmMerchantNameLocation_9F4E(value);
        } else if (inTag.equalsIgnoreCase("9F1B")) {
            // This branch and the other limit branches below call the String setters, so no zero
            // padding happens here. For example, ("9F1B", "1500") stores "1500", while
            // setmTerminalFloorLimit_9F1B(1500L) would store "000000001500".
            setmTerminalFloorLimit_9F1B(value);
        } else if (inTag.equalsIgnoreCase("DF8123")) {
            setmReaderContactlessFloorLimit_DF8123(value);
        } else if (inTag.equalsIgnoreCase("DF8124")) {
            setmNoOndeviceCVMTransactionLimit_DF8124(value);
        } else if (inTag.equalsIgnoreCase("DF8125")) {
            setmOndeviceCVMTransactionLimit_DF8125(value);
        } else if (inTag.equalsIgnoreCase("DF8126")) {
            setmCVMRequiredLimit_DF8126(value);
        } else if (inTag.equalsIgnoreCase("9F33")) {
            setmTerminalCapabilities_9F33(value);
        } else if (inTag.equalsIgnoreCase("9F1A")) {
            setmTerminalCountryCode_9F1A(value);
        } else if (inTag.equalsIgnoreCase("9F1C")) {
            setmTerminalID_9F1C(value);
        } else if (inTag.equalsIgnoreCase("9F35")) {
            setmTerminalType_9F35(value);
        } else if (inTag.equalsIgnoreCase("DF8120")) {
            setmTerminalActionCodeDefault_DF8120(value);
        } else if (inTag.equalsIgnoreCase("DF8121")) {
            setmTerminalActionCodeDenial_DF8121(value);
        } else if (inTag.equalsIgnoreCase("DF8122")) {
            setmTerminalActionCodeOnline_DF8122(value);
        } else if (inTag.equalsIgnoreCase("DF8130")) {
            setmFieldOffHoldTime_DF8130(value);
        } else if (inTag.equalsIgnoreCase("DF8131")) {
            setmCHVCSMessageTable_DF8131(value);
        } else if (inTag.equalsIgnoreCase("DF8132")) {
            setmMinTimeRRTolerance_DF8132(value);
        } else if (inTag.equalsIgnoreCase("DF8133")) {
            setmMaxTimeRRTolerance_DF8133(value);
        } else if (inTag.equalsIgnoreCase("DF8134")) {
            setmTermTransTimeForRRCommand_DF8134(value);
        } else if (inTag.equalsIgnoreCase("DF8135")) {
            setmTermTransTimeForRRResponse_DF8135(value);
        } else if (inTag.equalsIgnoreCase("DF8136")) {
            setmRRMinTimeDiffLimit_DF8136(value);
        } else if (inTag.equalsIgnoreCase("DF8137")) {
            setmRRTransTimeMismatchLimit_DF8137(value);
        }
    }

    /**
     * Leaves every field at the empty string, so toTlvByteArray on a fresh bean yields only
     * whatever TlvUtil.getTlvString renders for an empty map, followed by the empty extra tags.
     */
    public CCpaceBean() {

    }

    /**
     * Sets only the AID. If appAID is null, toTlvByteArray still emits the AID tag, because null
     * is not equal to "", and hexToBytes(null) supplies a single zero byte as its value.
     */
    public CCpaceBean(String appAID) {
        this.mAID_9F06 = appAID;
    }

    public String getmAID_9F06() {
        return mAID_9F06;
    }

    public void setmAID_9F06(String mAID_9F06) {
        this.mAID_9F06 = mAID_9F06;
    }

    public String getmKernelID_1F60() {
        return mKernelID_1F60;
    }

    public void setmKernelID_1F60(String mKernelID_1F60) {
        this.mKernelID_1F60 = mKernelID_1F60;
    }

    public String getmTransType_9C() {
        return mTransType_9C;
    }

    public void setmTransType_9C(String mTransType_9C) {
        this.mTransType_9C = mTransType_9C;
    }

    public String getmTransTypeBitmap_1F62() {
        return mTransTypeBitmap_1F62;
    }

    public void setmTransTypeBitmap_1F62(String mTransTypeBitmap_1F62) {
        this.mTransTypeBitmap_1F62 = mTransTypeBitmap_1F62;
    }

    /**
     * Overwrites whatever setmTransTypeBitmap_1F62 or initCCpaceBean stored earlier. The stored
     * value is whatever BytesUtils.parseTypes builds from the comma-separated list, and
     * toTlvByteArray later converts it as hex like the other bitmap input.
     */
    public void setTransTypeGroup_1F62(String types){
        mTransTypeBitmap_1F62 = BytesUtils.parseTypes(types, ",");
    }

    public String getmASI_1F14() {
        return mASI_1F14;
    }

    public void setmASI_1F14(String mASI_1F14) {
        this.mASI_1F14 = mASI_1F14;
    }

    public String getmTransCurrencyCode_5F2A() {
        return mTransCurrencyCode_5F2A;
    }

    public void setmTransCurrencyCode_5F2A(String mTransCurrencyCode_5F2A) {
        this.mTransCurrencyCode_5F2A = mTransCurrencyCode_5F2A;
    }

    public String getmTransCurrencyExponent_5F36() {
        return mTransCurrencyExponent_5F36;
    }

    public void setmTransCurrencyExponent_5F36(String mTransCurrencyExponent_5F36) {
        this.mTransCurrencyExponent_5F36 = mTransCurrencyExponent_5F36;
    }

    public String getmAcquirerID_9F01() {
        return mAcquirerID_9F01;
    }

    public void setmAcquirerID_9F01(String mAcquirerID_9F01) {
        this.mAcquirerID_9F01 = mAcquirerID_9F01;
    }

    public String getmAdditionalTerminalCapabilities_9F40() {
        return mAdditionalTerminalCapabilities_9F40;
    }

    public void setmAdditionalTerminalCapabilities_9F40(String mAdditionalTerminalCapabilities_9F40) {
        this.mAdditionalTerminalCapabilities_9F40 = mAdditionalTerminalCapabilities_9F40;
    }

    public String getmAppVersionNumber_9F09() {
        return mAppVersionNumber_9F09;
    }

    public void setmAppVersionNumber_9F09(String mAppVersionNumber_9F09) {
        this.mAppVersionNumber_9F09 = mAppVersionNumber_9F09;
    }

    public String getmCVMCapability_Required_DF8118() {
        return mCVMCapability_Required_DF8118;
    }

    public void setmCVMCapability_Required_DF8118(String mCVMCapability_Required_DF8118) {
        this.mCVMCapability_Required_DF8118 = mCVMCapability_Required_DF8118;
    }

    public String getmCVMCapability_NotRequired_DF8119() {
        return mCVMCapability_NotRequired_DF8119;
    }

    public void setmCVMCapability_NotRequired_DF8119(String mCVMCapability_NotRequired_DF8119) {
        this.mCVMCapability_NotRequired_DF8119 = mCVMCapability_NotRequired_DF8119;
    }

    public String getmIFDSerial_9F1E() {
        return mIFDSerial_9F1E;
    }

    /**
     * Unlike most setters, the value stored here is sent as text. toTlvByteArray uses getBytes on
     * it rather than hexToBytes, so "12345678" becomes eight character bytes, not four packed
     * bytes.
     */
    public void setmIFDSerial_9F1E(String mIFDSerial_9F1E) {
        this.mIFDSerial_9F1E = mIFDSerial_9F1E;
    }

    public String getmKernelConfiguration_DF811B() {
        return mKernelConfiguration_DF811B;
    }

    public void setmKernelConfiguration_DF811B(String mKernelConfiguration_DF811B) {
        this.mKernelConfiguration_DF811B = mKernelConfiguration_DF811B;
    }

    public String getmMerchantCategoryCode_9F15() {
        return mMerchantCategoryCode_9F15;
    }

    public void setmMerchantCategoryCode_9F15(String mMerchantCategoryCode_9F15) {
        this.mMerchantCategoryCode_9F15 = mMerchantCategoryCode_9F15;
    }

    public String getmMerchantID_9F16() {
        return mMerchantID_9F16;
    }

    /**
     * Stored as text, in the same way as the serial number: the output carries the string's own
     * bytes, not its hex-decoded form.
     */
    public void setmMerchantID_9F16(String mMerchantID_9F16) {
        this.mMerchantID_9F16 = mMerchantID_9F16;
    }

    public String getmMerchantNameLocation_9F4E() {
        return mMerchantNameLocation_9F4E;
    }

    public void setmMerchantNameLocation_9F4E(String mMerchantNameLocation_9F4E) {
        this.mMerchantNameLocation_9F4E = mMerchantNameLocation_9F4E;
    }

    public String getmTerminalFloorLimit_9F1B() {
        return mTerminalFloorLimit_9F1B;
    }

    /**
     * Stores the string unchanged, with no padding or length check. A caller who wants the
     * 12-digit form must pass it already padded or use the long overload below.
     */
    public void setmTerminalFloorLimit_9F1B(String mTerminalFloorLimit_9F1B) {
        this.mTerminalFloorLimit_9F1B = mTerminalFloorLimit_9F1B;
    }

    public String getmReaderContactlessFloorLimit_DF8123() {
        return mReaderContactlessFloorLimit_DF8123;
    }

    public void setmReaderContactlessFloorLimit_DF8123(String mReaderContactlessFloorLimit_DF8123) {
        this.mReaderContactlessFloorLimit_DF8123 = mReaderContactlessFloorLimit_DF8123;
    }

    public String getmNoOndeviceCVMTransactionLimit_DF8124() {
        return mNoOndeviceCVMTransactionLimit_DF8124;
    }

    public void setmNoOndeviceCVMTransactionLimit_DF8124(String mNoOndeviceCVMTransactionLimit_DF8124) {
        this.mNoOndeviceCVMTransactionLimit_DF8124 = mNoOndeviceCVMTransactionLimit_DF8124;
    }

    public String getmOndeviceCVMTransactionLimit_DF8125() {
        return mOndeviceCVMTransactionLimit_DF8125;
    }

    public void setmOndeviceCVMTransactionLimit_DF8125(String mOndeviceCVMTransactionLimit_DF8125) {
        this.mOndeviceCVMTransactionLimit_DF8125 = mOndeviceCVMTransactionLimit_DF8125;
    }

    public String getmCVMRequiredLimit_DF8126() {
        return mCVMRequiredLimit_DF8126;
    }

    public void setmCVMRequiredLimit_DF8126(String mCVMRequiredLimit_DF8126) {
        this.mCVMRequiredLimit_DF8126 = mCVMRequiredLimit_DF8126;
    }

    public String getmTerminalCapabilities_9F33() {
        return mTerminalCapabilities_9F33;
    }

    public void setmTerminalCapabilities_9F33(String mTerminalCapabilities_9F33) {
        this.mTerminalCapabilities_9F33 = mTerminalCapabilities_9F33;
    }

    public String getmTerminalCountryCode_9F1A() {
        return mTerminalCountryCode_9F1A;
    }

    public void setmTerminalCountryCode_9F1A(String mTerminalCountryCode_9F1A) {
        this.mTerminalCountryCode_9F1A = mTerminalCountryCode_9F1A;
    }

    public String getmTerminalID_9F1C() {
        return mTerminalID_9F1C;
    }

    /**
     * Another text field: toTlvByteArray sends this value with getBytes instead of hexToBytes.
     */
    public void setmTerminalID_9F1C(String mTerminalID_9F1C) {
        this.mTerminalID_9F1C = mTerminalID_9F1C;
    }

    public String getmTerminalType_9F35() {
        return mTerminalType_9F35;
    }

    public void setmTerminalType_9F35(String mTerminalType_9F35) {
        this.mTerminalType_9F35 = mTerminalType_9F35;
    }

    public String getmTerminalActionCodeDefault_DF8120() {
        return mTerminalActionCodeDefault_DF8120;
    }

    public void setmTerminalActionCodeDefault_DF8120(String mTerminalActionCodeDefault_DF8120) {
        this.mTerminalActionCodeDefault_DF8120 = mTerminalActionCodeDefault_DF8120;
    }

    public String getmTerminalActionCodeDenial_DF8121() {
        return mTerminalActionCodeDenial_DF8121;
    }

    public void setmTerminalActionCodeDenial_DF8121(String mTerminalActionCodeDenial_DF8121) {
        this.mTerminalActionCodeDenial_DF8121 = mTerminalActionCodeDenial_DF8121;
    }

    public String getmTerminalActionCodeOnline_DF8122() {
        return mTerminalActionCodeOnline_DF8122;
    }

    public void setmTerminalActionCodeOnline_DF8122(String mTerminalActionCodeOnline_DF8122) {
        this.mTerminalActionCodeOnline_DF8122 = mTerminalActionCodeOnline_DF8122;
    }

    public String getmExtraTags() {
        return mExtraTags;
    }

    /**
     * Whatever is set here is concatenated verbatim onto the rendered TLV hex string. It should
     * consist of an even number of hex digits so that it lines up with the byte boundaries of the
     * string before it.
     */
    public void setmExtraTags(String mExtraTags) {
        this.mExtraTags = mExtraTags;
    }

    /**
     * Writes the decimal digits of the amount, left-padded with zeros to exactly 12 characters.
     * For example, 1500 gives "000000001500", which hexToBytes later packs into the six bytes 00
     * 00 00 00 15 00. Each decimal digit therefore occupies one nibble of the output.
     */
    public void setmTerminalFloorLimit_9F1B(long mTerminalFloorLimit_9F1B) {
        String limit = String.valueOf(mTerminalFloorLimit_9F1B);
        // A value whose decimal form is longer than 12 characters (for example 1000000000000)
        // makes the method return without touching the field, so the previous value stays in place
        // and no error is raised. The check counts characters of String.valueOf, so a minus sign
        // counts as one.
        if (limit.length() > 12) return;
        int len = limit.length();
        String limit0 = "";
        // Builds 12 - len zeros. For 1500, len is 4, so eight zeros are prepended; for a 12-digit
        // amount the loop does not run.
        for (int i = 0; i < 12 - len; i++) {
            limit0 += "0";
        }
        this.mTerminalFloorLimit_9F1B = limit0 + limit;
    }

    /**
     * Same padding and the same 12-character cutoff as the floor-limit overload, applied to the
     * contactless floor limit. For example, 0 becomes "000000000000" rather than being left empty,
     * so the tag is still emitted.
     */
    public void setmReaderContactlessFloorLimit_DF8123(long mReaderContactlessFloorLimit_DF8123) {
        String limit = String.valueOf(mReaderContactlessFloorLimit_DF8123);
        if (limit.length() > 12) return;
        int len = limit.length();
        String limit0 = "";
        for (int i = 0; i < 12 - len; i++) {
            limit0 += "0";
        }
        this.mReaderContactlessFloorLimit_DF8123 = limit0 + limit;
    }

    /**
     * Same zero padding to 12 characters for this transaction limit. An over-long value leaves the
     * earlier string untouched, which may be the empty default and in that case keeps the tag out
     * of the output.
     */
    public void setmNoOndeviceCVMTransactionLimit_DF8124(long mNoOndeviceCVMTransactionLimit_DF8124) {
        String limit = String.valueOf(mNoOndeviceCVMTransactionLimit_DF8124);
        if (limit.length() > 12) return;
        int len = limit.length();
        String limit0 = "";
        for (int i = 0; i < 12 - len; i++) {
            limit0 += "0";
        }
        this.mNoOndeviceCVMTransactionLimit_DF8124 = limit0 + limit;
    }

    /**
     * Same padding rule. For example, 250000 gives "000000250000", which becomes six bytes after
     * hex conversion.
     */
    public void setmOndeviceCVMTransactionLimit_DF8125(long mOndeviceCVMTransactionLimit_DF8125) {
        String limit = String.valueOf(mOndeviceCVMTransactionLimit_DF8125);
        if (limit.length() > 12) return;
        int len = limit.length();
        String limit0 = "";
        for (int i = 0; i < 12 - len; i++) {
            limit0 += "0";
        }
        this.mOndeviceCVMTransactionLimit_DF8125 = limit0 + limit;
    }

    /**
     * Same padding rule for the required limit. For example, 99 gives "000000000099". Values of 13
     * or more characters are ignored.
     */
    public void setmCVMRequiredLimit_DF8126(long mCVMRequiredLimit_DF8126) {
        String limit = String.valueOf(mCVMRequiredLimit_DF8126);
        if (limit.length() > 12) return;
        int len = limit.length();
        String limit0 = "";
        for (int i = 0; i < 12 - len; i++) {
            limit0 += "0";
        }
        this.mCVMRequiredLimit_DF8126 = limit0 + limit;
    }

    public String getmFieldOffHoldTime_DF8130() {
        return mFieldOffHoldTime_DF8130;
    }

    /**
     * A plain setter, like the rest of the DF8130 to DF8137 group. No padding or checking is done,
     * so the caller supplies the exact hex digits that should appear in the output.
     */
    public void setmFieldOffHoldTime_DF8130(String mFieldOffHoldTime_DF8130) {
        this.mFieldOffHoldTime_DF8130 = mFieldOffHoldTime_DF8130;
    }

    public String getmCHVCSMessageTable_DF8131() {
        return mCHVCSMessageTable_DF8131;
    }

    public void setmCHVCSMessageTable_DF8131(String mCHVCSMessageTable_DF8131) {
        this.mCHVCSMessageTable_DF8131 = mCHVCSMessageTable_DF8131;
    }

    public String getmMinTimeRRTolerance_DF8132() {
        return mMinTimeRRTolerance_DF8132;
    }

    public void setmMinTimeRRTolerance_DF8132(String mMinTimeRRTolerance_DF8132) {
        this.mMinTimeRRTolerance_DF8132 = mMinTimeRRTolerance_DF8132;
    }

    public String getmMaxTimeRRTolerance_DF8133() {
        return mMaxTimeRRTolerance_DF8133;
    }

    public void setmMaxTimeRRTolerance_DF8133(String mMaxTimeRRTolerance_DF8133) {
        this.mMaxTimeRRTolerance_DF8133 = mMaxTimeRRTolerance_DF8133;
    }

    public String getmTermTransTimeForRRCommand_DF8134() {
        return mTermTransTimeForRRCommand_DF8134;
    }

    public void setmTermTransTimeForRRCommand_DF8134(String mTermTransTimeForRRCommand_DF8134) {
        this.mTermTransTimeForRRCommand_DF8134 = mTermTransTimeForRRCommand_DF8134;
    }

    public String getmTermTransTimeForRRResponse_DF8135() {
        return mTermTransTimeForRRResponse_DF8135;
    }

    public void setmTermTransTimeForRRResponse_DF8135(String mTermTransTimeForRRResponse_DF8135) {
        this.mTermTransTimeForRRResponse_DF8135 = mTermTransTimeForRRResponse_DF8135;
    }

    public String getmRRMinTimeDiffLimit_DF8136() {
        return mRRMinTimeDiffLimit_DF8136;
    }

    public void setmRRMinTimeDiffLimit_DF8136(String mRRMinTimeDiffLimit_DF8136) {
        this.mRRMinTimeDiffLimit_DF8136 = mRRMinTimeDiffLimit_DF8136;
    }

    public String getmRRTransTimeMismatchLimit_DF8137() {
        return mRRTransTimeMismatchLimit_DF8137;
    }

    public void setmRRTransTimeMismatchLimit_DF8137(String mRRTransTimeMismatchLimit_DF8137) {
        this.mRRTransTimeMismatchLimit_DF8137 = mRRTransTimeMismatchLimit_DF8137;
    }

    /**
     * Emits one TLV entry per non-empty field, each keyed by its PaymentTags constant. Nine of the
     * hex fields are decoded with hexToBytes, while the text fields use getBytes. The map is
     * rendered to a string by TlvUtil.getTlvString, mExtraTags is appended to that string, and the
     * result is decoded again with hexToBytes. This runs on every call, so changing a field
     * between calls changes the next result.
     */
    public byte[] toTlvByteArray() {
        // A HashMap keeps no insertion order, so the order of tags in the output is decided by how
        // TlvUtil.getTlvString walks this map, not by the order of the blocks below. Keying by tag
        // also means each tag can appear at most once from the fields.
        Map<ITag, TLV> tlvMaps = new HashMap<>();
        // The check is against "" only. A null field passes it and reaches hexToBytes, which
        // returns one zero byte, so the tag is emitted with a one-byte zero value instead of being
        // skipped.
        if (!"".equals(mAID_9F06)) {
            TLV tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(mAID_9F06));
            tlvMaps.put(PaymentTags.AID_TERMINAL, tlv);
        }

        if (!"".equals(mKernelID_1F60)) {
            TLV tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(mKernelID_1F60));
            tlvMaps.put(PaymentTags.FT_KERNAL_ID, tlv);
        }

        if (!"".equals(mTransType_9C)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(mTransType_9C));
            tlvMaps.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }

        if (!"".equals(mTransTypeBitmap_1F62)) {
            TLV tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(mTransTypeBitmap_1F62));
            tlvMaps.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }

        if (!"".equals(mASI_1F14)) {
            TLV tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(mASI_1F14));
            tlvMaps.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }

        if (!"".equals(mTransCurrencyCode_5F2A)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(mTransCurrencyCode_5F2A));
            tlvMaps.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }

        if (!"".equals(mTransCurrencyExponent_5F36)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(mTransCurrencyExponent_5F36));
            tlvMaps.put(PaymentTags.TRANSACTION_CURRENCY_EXP, tlv);
        }

        if (!"".equals(mAcquirerID_9F01)) {
            TLV tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(mAcquirerID_9F01));
            tlvMaps.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }

        if (!"".equals(mAdditionalTerminalCapabilities_9F40)) {
            TLV tlv = new TLV(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES,
                    hexToBytes(mAdditionalTerminalCapabilities_9F40));
            tlvMaps.put(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, tlv);
        }

        if (!"".equals(mAppVersionNumber_9F09)) {
            TLV tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(mAppVersionNumber_9F09));
            tlvMaps.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);
        }

        if (!"".equals(mCVMCapability_Required_DF8118)) {
            TLV tlv = new TLV(PaymentTags.CMV_CAPABILITY_CMV_REQUIRED, hexToBytes(mCVMCapability_Required_DF8118));
            tlvMaps.put(PaymentTags.CMV_CAPABILITY_CMV_REQUIRED, tlv);
        }

        if (!"".equals(mCVMCapability_NotRequired_DF8119)) {
            TLV tlv = new TLV(PaymentTags.CMV_CAPABILITY_NO_CMV_REQUIRED, hexToBytes(mCVMCapability_NotRequired_DF8119));
            tlvMaps.put(PaymentTags.CMV_CAPABILITY_NO_CMV_REQUIRED, tlv);
        }

        if (!"".equals(mIFDSerial_9F1E)) {
            // Text field: getBytes uses the platform default charset, so the value is the encoded
            // characters of the string, not packed hex.
            TLV tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, mIFDSerial_9F1E.getBytes());
            tlvMaps.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }

        if (!"".equals(mKernelConfiguration_DF811B)) {
            TLV tlv = new TLV(PaymentTags.KERNEL_CONFIGURATION, hexToBytes(mKernelConfiguration_DF811B));
            tlvMaps.put(PaymentTags.KERNEL_CONFIGURATION, tlv);
        }

        if (!"".equals(mMerchantCategoryCode_9F15)) {
            TLV tlv = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE, hexToBytes(mMerchantCategoryCode_9F15));
            tlvMaps.put(PaymentTags.MERCHANT_CATEGORY_CODE, tlv);
        }

        if (!"".equals(mMerchantID_9F16)) {
            // Text field, encoded in the same way as the serial number above.
            TLV tlv = new TLV(PaymentTags.MERCHANT_IDENTIFIER, mMerchantID_9F16.getBytes());
            tlvMaps.put(PaymentTags.MERCHANT_IDENTIFIER, tlv);
        }

        if (!"".equals(mMerchantNameLocation_9F4E)) {
            // Text field: the name and location string goes out as its encoded characters.
            TLV tlv = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION, mMerchantNameLocation_9F4E.getBytes());
            tlvMaps.put(PaymentTags.MERCHANT_NAME_AND_LOCATION, tlv);
        }

        if (!"".equals(mTerminalFloorLimit_9F1B)) {
            // When the long overload was used, the 12-digit decimal string becomes six bytes here.
            // For example, "000000001500" becomes 00 00 00 00 15 00. A string set directly goes
            // through the same conversion, including the odd-length padding in hexToBytes.
            TLV tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(mTerminalFloorLimit_9F1B));
            tlvMaps.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }

        if (!"".equals(mReaderContactlessFloorLimit_DF8123)) {
            TLV tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT,
                    hexToBytes(mReaderContactlessFloorLimit_DF8123));
            tlvMaps.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }

        if (!"".equals(mNoOndeviceCVMTransactionLimit_DF8124)) {
            TLV tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV,
                    hexToBytes(mNoOndeviceCVMTransactionLimit_DF8124));
            tlvMaps.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }

        if (!"".equals(mOndeviceCVMTransactionLimit_DF8125)) {
            TLV tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_CVM,
                    hexToBytes(mOndeviceCVMTransactionLimit_DF8125));
            tlvMaps.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_CVM, tlv);
        }

        if (!"".equals(mCVMRequiredLimit_DF8126)) {
            TLV tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(mCVMRequiredLimit_DF8126));
            tlvMaps.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }

        if (!"".equals(mTerminalCapabilities_9F33)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_CAPABILITIES, hexToBytes(mTerminalCapabilities_9F33));
            tlvMaps.put(PaymentTags.TERMINAL_CAPABILITIES, tlv);
        }

        if (!"".equals(mTerminalCountryCode_9F1A)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(mTerminalCountryCode_9F1A));
            tlvMaps.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);
        }

        if (!"".equals(mTerminalID_9F1C)) {
            // Text field: the terminal identifier is sent as the string's bytes via getBytes.
            TLV tlv = new TLV(PaymentTags.TERMINAL_IDENTIFICATION, mTerminalID_9F1C.getBytes());
            tlvMaps.put(PaymentTags.TERMINAL_IDENTIFICATION, tlv);
        }

        if (!"".equals(mTerminalType_9F35)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(mTerminalType_9F35));
            tlvMaps.put(PaymentTags.TERMINAL_TYPE, tlv);
        }

        if (!"".equals(mTerminalActionCodeDefault_DF8120)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(mTerminalActionCodeDefault_DF8120));
            tlvMaps.put(PaymentTags.TERMINAL_ACTION_CODE_DEFAULT, tlv);
        }

        if (!"".equals(mTerminalActionCodeDenial_DF8121)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_ACTION_CODE_DENIAL, hexToBytes(mTerminalActionCodeDenial_DF8121));
            tlvMaps.put(PaymentTags.TERMINAL_ACTION_CODE_DENIAL, tlv);
        }

        if (!"".equals(mTerminalActionCodeOnline_DF8122)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_ACTION_CODE_ONLINE, hexToBytes(mTerminalActionCodeOnline_DF8122));
            tlvMaps.put(PaymentTags.TERMINAL_ACTION_CODE_ONLINE, tlv);
        }

        // The DF8130 to DF8137 blocks follow the same rule as every block above: skipped when
        // empty, hex-decoded otherwise, and keyed by their own PaymentTags constants.
        if (!"".equals(mFieldOffHoldTime_DF8130)) {
            TLV tlv = new TLV(PaymentTags.TAG_CPACE_FIELD_OFF_HOLDTIME, hexToBytes(mFieldOffHoldTime_DF8130));
            tlvMaps.put(PaymentTags.TAG_CPACE_FIELD_OFF_HOLDTIME, tlv);
        }

        if (!"".equals(mCHVCSMessageTable_DF8131)) {
            TLV tlv = new TLV(PaymentTags.TAG_CPACE_CHVCS_MESSAGETABLE, hexToBytes(mCHVCSMessageTable_DF8131));
            tlvMaps.put(PaymentTags.TAG_CPACE_CHVCS_MESSAGETABLE, tlv);
        }

        if (!"".equals(mMinTimeRRTolerance_DF8132)) {
            TLV tlv = new TLV(PaymentTags.TAG_CPACE_MINTIME_RRTOLERANCE, hexToBytes(mMinTimeRRTolerance_DF8132));
            tlvMaps.put(PaymentTags.TAG_CPACE_MINTIME_RRTOLERANCE, tlv);
        }

        if (!"".equals(mMaxTimeRRTolerance_DF8133)) {
            TLV tlv = new TLV(PaymentTags.TAG_CPACE_MAXTIME_RRTOLERANCE, hexToBytes(mMaxTimeRRTolerance_DF8133));
            tlvMaps.put(PaymentTags.TAG_CPACE_MAXTIME_RRTOLERANCE, tlv);
        }

        if (!"".equals(mTermTransTimeForRRCommand_DF8134)) {
            TLV tlv = new TLV(PaymentTags.TAG_CPACE_TERMTRANSTIME_FORRRCOMMAND,
                    hexToBytes(mTermTransTimeForRRCommand_DF8134));
            tlvMaps.put(PaymentTags.TAG_CPACE_TERMTRANSTIME_FORRRCOMMAND, tlv);
        }

        if (!"".equals(mTermTransTimeForRRResponse_DF8135)) {
            TLV tlv = new TLV(PaymentTags.TAG_CPACE_TERMTRANSTIME_FORRRRESPOMSE,
                    hexToBytes(mTermTransTimeForRRResponse_DF8135));
            tlvMaps.put(PaymentTags.TAG_CPACE_TERMTRANSTIME_FORRRRESPOMSE, tlv);
        }

        if (!"".equals(mRRMinTimeDiffLimit_DF8136)) {
            TLV tlv = new TLV(PaymentTags.TAG_CPACE_RRMINTIME_DIFFLIMIT, hexToBytes(mRRMinTimeDiffLimit_DF8136));
            tlvMaps.put(PaymentTags.TAG_CPACE_RRMINTIME_DIFFLIMIT, tlv);
        }

        if (!"".equals(mRRTransTimeMismatchLimit_DF8137)) {
            TLV tlv = new TLV(PaymentTags.TAG_CPACE_RRTERMTRANSTIME_MISMATCHLIMIT,
                    hexToBytes(mRRTransTimeMismatchLimit_DF8137));
            tlvMaps.put(PaymentTags.TAG_CPACE_RRTERMTRANSTIME_MISMATCHLIMIT, tlv);
        }

        // The result must be a hex-digit string, because it is concatenated with mExtraTags and
        // passed to hexToBytes on the next line.
        String azTrans = TlvUtil.getTlvString(tlvMaps);
        // Logs the rendered fields on every call at error level under the "FTSDK" tag. mExtraTags
        // is appended only after this line, so it never appears in the log.
        SentryLogcatAdapter.e("FTSDK", "Cpace azTrans " + azTrans);
        // The concatenation happens before conversion, so the two parts decode as one string. For
        // example, "ABCD" followed by "EF" gives the bytes AB CD EF. If the combined length is
        // odd, hexToBytes prepends a single '0' to the whole string, which shifts every following
        // digit by one nibble.
        return hexToBytes(azTrans + mExtraTags);
    }

    /**
     * Packs pairs of hex digits into bytes. A null input returns a single zero byte instead of
     * throwing, and an empty string returns an empty array. Upper-casing first lets lower-case
     * digits a to f map through the same arithmetic as A to F.
     */
    private byte[] hexToBytes(String hex) {
        if (hex == null) return new byte[]{0};
        // Padding at the front keeps the value right-aligned. For example, "F" becomes "0F", which
        // decodes to 0x0F, and "ABC" becomes "0ABC", which decodes to 0A BC.
        if (hex.length() % 2 == 1) {
            hex = "0" + hex;
        }
        hex = hex.toUpperCase();
        byte[] result = new byte[hex.length() / 2];
        int index, value;
        // i advances two characters for each byte j, so the loop ends after exactly length/2
        // bytes. The earlier padding guarantees the length is even, so the second charAt never
        // runs past the end.
        for (int i = 0, j = 0; j < result.length; j++) {
            index = hex.charAt(i++);
            // Characters up to '9' give their digit value; others give their offset from 'A' plus
            // 10. For example, 'C' gives 2 + 10 = 12.
            value = index <= '9' ? index - '0' : index - 'A' + 10;
            index = hex.charAt(i++);
            // The first digit becomes the high nibble. For example, "1F" gives (1 << 4) | 15 = 31,
            // which is 0x1F.
            value = (value << 4) | (index <= '9' ? index - '0' : index - 'A' + 10);
            // The narrowing cast keeps the low eight bits, so values above 127 become negative
            // Java bytes. For example, "9F" gives 159, stored as -97, with the bit pattern 0x9F
            // unchanged.
            result[j] = (byte) value;
        }
        return result;
    }

    @Override
    public String toString() {
        return "CCpaceBean{" +
                "\nmAID_9F06='" + mAID_9F06 + '\'' +
                "\n, mKernelID_1F60 ='" + mKernelID_1F60 + '\'' +
                "\n, mTransType_9C ='" + mTransType_9C + '\'' +
                "\n, mTransTypeBitmap_1F62 ='" + mTransTypeBitmap_1F62 + '\'' +
                "\n, mASI_1F14 ='" + mASI_1F14 + '\'' +
                "\n, mTransCurrencyCode_5F2A ='" + mTransCurrencyCode_5F2A + '\'' +
                "\n, mTransCurrencyExponent_5F36 ='" + mTransCurrencyExponent_5F36 + '\'' +
                "\n, mAcquirerID_9F01 ='" + mAcquirerID_9F01 + '\'' +
                "\n, mAdditionalTerminalCapabilities_9F40 ='" + mAdditionalTerminalCapabilities_9F40 + '\'' +
                "\n, mAppVersionNumber_9F09 ='" + mAppVersionNumber_9F09 + '\'' +
                "\n, mCVMCapability_Required_DF8118 ='" + mCVMCapability_Required_DF8118 + '\'' +
                "\n, mCVMCapability_NotRequired_DF8119 ='" + mCVMCapability_NotRequired_DF8119 + '\'' +
                "\n, mIFDSerial_9F1E ='" + mIFDSerial_9F1E + '\'' +
                "\n, mKernelConfiguration_DF811B ='" + mKernelConfiguration_DF811B + '\'' +
                "\n, mMerchantCategoryCode_9F15 ='" + mMerchantCategoryCode_9F15 + '\'' +
                "\n, mMerchantID_9F16 ='" + mMerchantID_9F16 + '\'' +
                "\n, mMerchantNameLocation_9F4E ='" + mMerchantNameLocation_9F4E + '\'' +
                "\n, mTerminalFloorLimit_9F1B ='" + mTerminalFloorLimit_9F1B + '\'' +
                "\n, mReaderContactlessFloorLimit_DF8123 ='" + mReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n, mNoOndeviceCVMTransactionLimit_DF8124 ='" + mNoOndeviceCVMTransactionLimit_DF8124 + '\'' +
                "\n, mOndeviceCVMTransactionLimit_DF8125 ='" + mOndeviceCVMTransactionLimit_DF8125 + '\'' +
                "\n, mCVMRequiredLimit_DF8126 ='" + mCVMRequiredLimit_DF8126 + '\'' +
                "\n, mTerminalCapabilities_9F33 ='" + mTerminalCapabilities_9F33 + '\'' +
                "\n, mTerminalCountryCode_9F1A ='" + mTerminalCountryCode_9F1A + '\'' +
                "\n, mTerminalID_9F1C ='" + mTerminalID_9F1C + '\'' +
                "\n, mTerminalType_9F35 ='" + mTerminalType_9F35 + '\'' +
                "\n, mTerminalActionCodeDefault_DF8120 ='" + mTerminalActionCodeDefault_DF8120 + '\'' +
                "\n, mTerminalActionCodeDenial_DF8121 ='" + mTerminalActionCodeDenial_DF8121 + '\'' +
                "\n, mTerminalActionCodeOnline_DF8122 ='" + mTerminalActionCodeOnline_DF8122 + '\'' +
                "\n, mFieldOffHoldTime_DF8130 ='" + mFieldOffHoldTime_DF8130 + '\'' +
                "\n, mCHVCSMessageTable_DF8131 ='" + mCHVCSMessageTable_DF8131 + '\'' +
                "\n, mMinTimeRRTolerance_DF8132 ='" + mMinTimeRRTolerance_DF8132 + '\'' +
                "\n, mMaxTimeRRTolerance_DF8133 ='" + mMaxTimeRRTolerance_DF8133 + '\'' +
                "\n, mTermTransTimeForRRCommand_DF8134 ='" + mTermTransTimeForRRCommand_DF8134 + '\'' +
                "\n, mTermTransTimeForRRResponse_DF8135 ='" + mTermTransTimeForRRResponse_DF8135 + '\'' +
                "\n, mRRMinTimeDiffLimit_DF8136 ='" + mRRMinTimeDiffLimit_DF8136 + '\'' +
                "\n, mRRTransTimeMismatchLimit_DF8137 ='" + mRRTransTimeMismatchLimit_DF8137 + '\'' +
                "\n, mExtraTags ='" + mExtraTags + '\'' +
                "\n}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CCpaceBean that = (CCpaceBean) o;
        // result means "some field differs", not "equal". It starts as true when the AIDs differ,
        // and the || chain below stops at the first differing field.
        boolean result = !Objects.equals(this.mAID_9F06, that.mAID_9F06);

        result = result || !Objects.equals(this.mKernelID_1F60, that.mKernelID_1F60)
                || !Objects.equals(this.mTransType_9C, that.mTransType_9C)
                || !Objects.equals(this.mTransTypeBitmap_1F62, that.mTransTypeBitmap_1F62)
                || !Objects.equals(this.mASI_1F14, that.mASI_1F14)
                || !Objects.equals(this.mTransCurrencyCode_5F2A, that.mTransCurrencyCode_5F2A)
                || !Objects.equals(this.mTransCurrencyExponent_5F36, that.mTransCurrencyExponent_5F36)
                || !Objects.equals(this.mAcquirerID_9F01, that.mAcquirerID_9F01)
                || !Objects.equals(this.mAdditionalTerminalCapabilities_9F40, that.mAdditionalTerminalCapabilities_9F40)
                || !Objects.equals(this.mAppVersionNumber_9F09, that.mAppVersionNumber_9F09)
                || !Objects.equals(this.mCVMCapability_Required_DF8118, that.mCVMCapability_Required_DF8118)
                || !Objects.equals(this.mCVMCapability_NotRequired_DF8119, that.mCVMCapability_NotRequired_DF8119)
                || !Objects.equals(this.mIFDSerial_9F1E, that.mIFDSerial_9F1E)
                || !Objects.equals(this.mKernelConfiguration_DF811B, that.mKernelConfiguration_DF811B)
                || !Objects.equals(this.mMerchantCategoryCode_9F15, that.mMerchantCategoryCode_9F15)
                || !Objects.equals(this.mMerchantID_9F16, that.mMerchantID_9F16)
                || !Objects.equals(this.mMerchantNameLocation_9F4E, that.mMerchantNameLocation_9F4E)
                || !Objects.equals(this.mTerminalFloorLimit_9F1B, that.mTerminalFloorLimit_9F1B)
                || !Objects.equals(this.mReaderContactlessFloorLimit_DF8123, that.mReaderContactlessFloorLimit_DF8123)
                || !Objects.equals(this.mNoOndeviceCVMTransactionLimit_DF8124, that.mNoOndeviceCVMTransactionLimit_DF8124)
                || !Objects.equals(this.mOndeviceCVMTransactionLimit_DF8125, that.mOndeviceCVMTransactionLimit_DF8125)
                || !Objects.equals(this.mCVMRequiredLimit_DF8126, that.mCVMRequiredLimit_DF8126)
                || !Objects.equals(this.mTerminalCapabilities_9F33, that.mTerminalCapabilities_9F33)
                || !Objects.equals(this.mTerminalCountryCode_9F1A, that.mTerminalCountryCode_9F1A)
                || !Objects.equals(this.mTerminalID_9F1C, that.mTerminalID_9F1C)
                || !Objects.equals(this.mTerminalType_9F35, that.mTerminalType_9F35)
                || !Objects.equals(this.mTerminalActionCodeDefault_DF8120, that.mTerminalActionCodeDefault_DF8120)
                || !Objects.equals(this.mTerminalActionCodeDenial_DF8121, that.mTerminalActionCodeDenial_DF8121)
                || !Objects.equals(this.mTerminalActionCodeOnline_DF8122, that.mTerminalActionCodeOnline_DF8122)
                || !Objects.equals(this.mFieldOffHoldTime_DF8130, that.mFieldOffHoldTime_DF8130)
                || !Objects.equals(this.mCHVCSMessageTable_DF8131, that.mCHVCSMessageTable_DF8131)
                || !Objects.equals(this.mMinTimeRRTolerance_DF8132, that.mMinTimeRRTolerance_DF8132)
                || !Objects.equals(this.mMaxTimeRRTolerance_DF8133, that.mMaxTimeRRTolerance_DF8133)
                || !Objects.equals(this.mTermTransTimeForRRCommand_DF8134, that.mTermTransTimeForRRCommand_DF8134)
                || !Objects.equals(this.mTermTransTimeForRRResponse_DF8135, that.mTermTransTimeForRRResponse_DF8135)
                || !Objects.equals(this.mRRMinTimeDiffLimit_DF8136, that.mRRMinTimeDiffLimit_DF8136)
                || !Objects.equals(this.mRRTransTimeMismatchLimit_DF8137, that.mRRTransTimeMismatchLimit_DF8137)
                || !Objects.equals(this.mExtraTags, that.mExtraTags);
        // Negating the difference flag gives the equality answer: the beans are equal only when no
        // compared field differs. For example, two beans that differ only in mExtraTags are not
        // equal.
        return !result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAID_9F06, mKernelID_1F60, mTransType_9C, mTransTypeBitmap_1F62, mASI_1F14,
                mTransCurrencyCode_5F2A, mTransCurrencyExponent_5F36, mAcquirerID_9F01,
                mAdditionalTerminalCapabilities_9F40, mAppVersionNumber_9F09, mCVMCapability_Required_DF8118,
                mCVMCapability_NotRequired_DF8119, mIFDSerial_9F1E, mKernelConfiguration_DF811B,
                mMerchantCategoryCode_9F15, mMerchantID_9F16, mMerchantNameLocation_9F4E,
                mTerminalFloorLimit_9F1B, mReaderContactlessFloorLimit_DF8123,
                mNoOndeviceCVMTransactionLimit_DF8124, mOndeviceCVMTransactionLimit_DF8125,
                mCVMRequiredLimit_DF8126, mTerminalCapabilities_9F33, mTerminalCountryCode_9F1A,
                mTerminalID_9F1C, mTerminalType_9F35, mTerminalActionCodeDefault_DF8120,
                mTerminalActionCodeDenial_DF8121, mTerminalActionCodeOnline_DF8122, mFieldOffHoldTime_DF8130,
                mCHVCSMessageTable_DF8131, mMinTimeRRTolerance_DF8132, mMaxTimeRRTolerance_DF8133,
                mTermTransTimeForRRCommand_DF8134, mTermTransTimeForRRResponse_DF8135,
                mRRMinTimeDiffLimit_DF8136, mRRTransTimeMismatchLimit_DF8137, mExtraTags);
    }

}
