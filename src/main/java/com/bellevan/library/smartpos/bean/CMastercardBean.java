/*
 * Holds one Mastercard contactless terminal configuration as strings named after EMV tags, and
 * turns it into a single TLV byte array. Values come in through the constructors, the per-field
 * setters, the long-valued limit setters that zero-pad to 12 digits, or initCMastercardBean, which
 * routes a tag name to the matching setter. toTlvByteArray builds a TLV for every non-empty field
 * and has TlvUtil render the map as a string, which it logs. It then appends mExtraTags and
 * decodes the whole hex string back into bytes. The two kernel ID fields, 1F60 and DF810C, are
 * each written by both of their setters, and equals and hashCode cover all fields including
 * mExtraTags.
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
 * Every field is a String so that "not configured" can be the empty string, which toTlvByteArray
 * leaves out of its output. Instances are Serializable, so all of this state, mExtraTags included,
 * travels with the object.
 */
public class CMastercardBean implements Serializable {

    /**
     * Each field's suffix is the tag its value is emitted under by toTlvByteArray. Most fields
     * hold hex digits that hexToBytes decodes two per byte, so "A00001" becomes the three bytes A0
     * 00 01.
     */
    protected String mAID_9F06;
    /**
     * Paired with mKernelID_DF810C: setmKernelID_1F60 and setmKernelID_DF810C each write both
     * fields, so a value set through either setter appears under both tags in the TLV output.
     */
    protected String mKernelID_1F60;
    protected String mTransType_9C;
    /**
     * Besides its plain setter, this field can be filled by setTransTypeGroup_1F62 from a
     * comma-separated list via BytesUtils.parseTypes.
     */
    protected String mTransTypeBitmap_1F62;
    protected String mASI_1F14;
    protected String mTransCurrencyCode_5F2A;
    protected String mTransCurrencyExponent_5F36;
    protected String mAcquirerID_9F01;
    protected String mAdditionalTerminalCapabilities_9F40;
    protected String mAppVersionNumber_9F09;
    protected String mCardDataInputCapability_DF8117;
    protected String mCVMCapability_Required_DF8118;
    protected String mCVMCapability_NotRequired_DF8119;
    protected String mDefaultUDOL_DF811A;
    /**
     * Unlike most fields this value is text, not hex. toTlvByteArray encodes its characters with
     * String.getBytes, so "12345678" yields the eight bytes 0x31 to 0x38.
     */
    protected String mIFDSerial_9F1E;
    protected String mKernelConfiguration_DF811B;
    protected String mMagStripeApplicationVersionNumber_9F6D;
    protected String mMagStripeCVMCapabilityCVMRequired_DF811E;
    protected String mMagStripeCVMCapabilityNoCVMRequired_DF812C;
    protected String mMaxLifetimeofTornTransactionLogRecord_DF811C;
    protected String mMaxNumberofTornTransactionLogRecords_DF811D;
    protected String mMerchantCategoryCode_9F15;
    /**
     * Text field encoded with getBytes like mIFDSerial_9F1E; hex digits stored here would be sent
     * as the character codes of those digits, not as their decoded value.
     */
    protected String mMerchantID_9F16;
    /**
     * Text field, encoded with getBytes rather than hex-decoded.
     */
    protected String mMerchantNameLocation_9F4E;
    /**
     * The amount fields 9F1B and DF8123 to DF8126 also have long overloads. These store a 12-digit
     * zero-padded decimal string, which hexToBytes packs two digits per byte into six bytes.
     */
    protected String mTerminalFloorLimit_9F1B;
    protected String mReaderContactlessFloorLimit_DF8123;
    protected String mNoOndeviceCVMTransactionLimit_DF8124;
    protected String mOndeviceCVMTransactionLimit_DF8125;
    protected String mCVMRequiredLimit_DF8126;
    protected String mSecurityCapability_DF811F;
    protected String mTerminalCapabilities_9F33;
    protected String mTerminalCountryCode_9F1A;
    /**
     * Text field, encoded with getBytes rather than hex-decoded.
     */
    protected String mTerminalID_9F1C;
    protected String mTerminalType_9F35;
    protected String mTerminalActionCodeDefault_DF8120;
    protected String mTerminalActionCodeDenial_DF8121;
    protected String mTerminalActionCodeOnline_DF8122;
    /**
     * Paired with mKernelID_1F60; both setters write both fields.
     */
    protected String mKernelID_DF810C;

    /**
     * Raw hex appended after the generated TLV string and before the final decode, so it must
     * already hold complete TLV encodings in hex. It is not parsed, merged or checked against the
     * tags above. initCMastercardBean has no branch for it, so only setmExtraTags or a subclass
     * can set it.
     */
    protected String mExtraTags;

    /**
     * Starts with every field empty, so no tag field contributes to the TLV output until it is
     * set.
     */
    public CMastercardBean() {
        mAID_9F06 = "";
        mKernelID_1F60 = "";
        mTransType_9C = "";
        mTransTypeBitmap_1F62 = "";
        mASI_1F14 = "";
        mTransCurrencyCode_5F2A = "";
        mTransCurrencyExponent_5F36 = "";
        mAcquirerID_9F01 = "";
        mAdditionalTerminalCapabilities_9F40 = "";
        mAppVersionNumber_9F09 = "";
        mCardDataInputCapability_DF8117 = "";
        mCVMCapability_Required_DF8118 = "";
        mCVMCapability_NotRequired_DF8119 = "";
        mDefaultUDOL_DF811A = "";
        mIFDSerial_9F1E = "";
        mKernelConfiguration_DF811B = "";
        mMagStripeApplicationVersionNumber_9F6D = "";
        mMagStripeCVMCapabilityCVMRequired_DF811E = "";
        mMagStripeCVMCapabilityNoCVMRequired_DF812C = "";
        mMaxLifetimeofTornTransactionLogRecord_DF811C = "";
        mMaxNumberofTornTransactionLogRecords_DF811D = "";
        mMerchantCategoryCode_9F15 = "";
        mMerchantID_9F16 = "";
        mMerchantNameLocation_9F4E = "";
        mTerminalFloorLimit_9F1B = "";
        mReaderContactlessFloorLimit_DF8123 = "";
        mNoOndeviceCVMTransactionLimit_DF8124 = "";
        mOndeviceCVMTransactionLimit_DF8125 = "";
        mCVMRequiredLimit_DF8126 = "";
        mSecurityCapability_DF811F = "";
        mTerminalCapabilities_9F33 = "";
        mTerminalCountryCode_9F1A = "";
        mTerminalID_9F1C = "";
        mTerminalType_9F35 = "";
        mTerminalActionCodeDefault_DF8120 = "";
        mTerminalActionCodeDenial_DF8121 = "";
        mTerminalActionCodeOnline_DF8122 = "";
        mKernelID_DF810C = "";
        mExtraTags = "";
    }

    /**
     * Uses the same empty defaults as the no-argument constructor, then stores the given AID.
     * Fields are assigned directly, so the kernel ID pairing done by the setters plays no part
     * here; both stay empty.
     */
    public CMastercardBean(String mAID_9F06) {
        mKernelID_1F60 = "";
        mTransType_9C = "";
        mTransTypeBitmap_1F62 = "";
        mASI_1F14 = "";
        mTransCurrencyCode_5F2A = "";
        mTransCurrencyExponent_5F36 = "";
        mAcquirerID_9F01 = "";
        mAdditionalTerminalCapabilities_9F40 = "";
        mAppVersionNumber_9F09 = "";
        mCardDataInputCapability_DF8117 = "";
        mCVMCapability_Required_DF8118 = "";
        mCVMCapability_NotRequired_DF8119 = "";
        mDefaultUDOL_DF811A = "";
        mIFDSerial_9F1E = "";
        mKernelConfiguration_DF811B = "";
        mMagStripeApplicationVersionNumber_9F6D = "";
        mMagStripeCVMCapabilityCVMRequired_DF811E = "";
        mMagStripeCVMCapabilityNoCVMRequired_DF812C = "";
        mMaxLifetimeofTornTransactionLogRecord_DF811C = "";
        mMaxNumberofTornTransactionLogRecords_DF811D = "";
        mMerchantCategoryCode_9F15 = "";
        mMerchantID_9F16 = "";
        mMerchantNameLocation_9F4E = "";
        mTerminalFloorLimit_9F1B = "";
        mReaderContactlessFloorLimit_DF8123 = "";
        mNoOndeviceCVMTransactionLimit_DF8124 = "";
        mOndeviceCVMTransactionLimit_DF8125 = "";
        mCVMRequiredLimit_DF8126 = "";
        mSecurityCapability_DF811F = "";
        mTerminalCapabilities_9F33 = "";
        mTerminalCountryCode_9F1A = "";
        mTerminalID_9F1C = "";
        mTerminalType_9F35 = "";
        mTerminalActionCodeDefault_DF8120 = "";
        mTerminalActionCodeDenial_DF8121 = "";
        mTerminalActionCodeOnline_DF8122 = "";
        mKernelID_DF810C = "";
        mExtraTags = "";
        // The AID is stored without any format check; it is only hex-decoded later, in
        // toTlvByteArray.
        this.mAID_9F06 = mAID_9F06;
    }

    /**
     * Sets the field that matches the given tag; unknown tags are ignored.
     * @param tag   hex tag name, case-insensitive
     * @param value value to store
     */
    public void initCMastercardBean(String tag, String value) {
        // Tags are compared with equalsIgnoreCase, so "df8117" and "DF8117" reach the same branch.
        // tag must not be null because the first comparison is called on it. At most one branch
        // runs, and the value is passed on unchanged.
        if (tag.equalsIgnoreCase("9F06")) {
            setmAID_9F06(value);
        } else if (tag.equalsIgnoreCase("1F60")) {
            // Because this goes through the setter, a 1F60 entry also overwrites mKernelID_DF810C.
            // If a configuration lists both 1F60 and DF810C, whichever comes later decides both
            // fields.
            setmKernelID_1F60(value);
        } else if (tag.equalsIgnoreCase("9C")) {
            setmTransType_9C(value);
        } else if (tag.equalsIgnoreCase("1F62")) {
            setmTransTypeBitmap_1F62(value);
        } else if (tag.equalsIgnoreCase("1F14")) {
            setmASI_1F14(value);
        } else if (tag.equalsIgnoreCase("5F2A")) {
            setmTransCurrencyCode_5F2A(value);
        } else if (tag.equalsIgnoreCase("5F36")) {
            setmTransCurrencyExponent_5F36(value);
        } else if (tag.equalsIgnoreCase("9F01")) {
            setmAcquirerID_9F01(value);
        } else if (tag.equalsIgnoreCase("9F40")) {
            setmAdditionalTerminalCapabilities_9F40(value);
        } else if (tag.equalsIgnoreCase("9F09")) {
            setmAppVersionNumber_9F09(value);
        } else if (tag.equalsIgnoreCase("DF8117")) {
            setmCardDataInputCapability_DF8117(value);
        } else if (tag.equalsIgnoreCase("DF8118")) {
            setmCVMCapability_Required_DF8118(value);
        } else if (tag.equalsIgnoreCase("DF8119")) {
            setmCVMCapability_NotRequired_DF8119(value);
        } else if (tag.equalsIgnoreCase("DF811A")) {
            setmDefaultUDOL_DF811A(value);
        } else if (tag.equalsIgnoreCase("9F1E")) {
            // The 9F1E, 9F16, 9F4E and 9F1C values are stored exactly as given and later encoded
            // as text, so a loader must pass the printable value here, not its hex form.
            setmIFDSerial_9F1E(value);
        } else if (tag.equalsIgnoreCase("DF811B")) {
            setmKernelConfiguration_DF811B(value);
        } else if (tag.equalsIgnoreCase("9F6D")) {
            setmMagStripeApplicationVersionNumber_9F6D(value);
        } else if (tag.equalsIgnoreCase("DF811E")) {
            setmMagStripeCVMCapabilityCVMRequired_DF811E(value);
        } else if (tag.equalsIgnoreCase("DF812C")) {
            setmMagStripeCVMCapabilityNoCVMRequired_DF812C(value);
        } else if (tag.equalsIgnoreCase("DF811C")) {
            setmMaxLifetimeofTornTransactionLogRecord_DF811C(value);
        } else if (tag.equalsIgnoreCase("DF811D")) {
            setmMaxNumberofTornTransactionLogRecords_DF811D(value);
        } else if (tag.equalsIgnoreCase("9F15")) {
            setmMerchantCategoryCode_9F15(value);
        } else if (tag.equalsIgnoreCase("9F16")) {
            setmMerchantID_9F16(value);
        } else if (tag.equalsIgnoreCase("9F4E")) {
            setmMerchantNameLocation_9F4E(value);
        } else if (tag.equalsIgnoreCase("9F1B")) {
            // value is a String, so the String overloads run here and limits arrive unpadded. They
            // are hex-decoded as given: "5000" becomes the two bytes 50 00, whereas the long
            // overload with 5000 gives six bytes.
            setmTerminalFloorLimit_9F1B(value);
        } else if (tag.equalsIgnoreCase("DF8123")) {
            setmReaderContactlessFloorLimit_DF8123(value);
        } else if (tag.equalsIgnoreCase("DF8124")) {
            setmNoOndeviceCVMTransactionLimit_DF8124(value);
        } else if (tag.equalsIgnoreCase("DF8125")) {
            setmOndeviceCVMTransactionLimit_DF8125(value);
        } else if (tag.equalsIgnoreCase("DF8126")) {
            setmCVMRequiredLimit_DF8126(value);
        } else if (tag.equalsIgnoreCase("DF811F")) {
            setmSecurityCapability_DF811F(value);
        } else if (tag.equalsIgnoreCase("9F33")) {
            setmTerminalCapabilities_9F33(value);
        } else if (tag.equalsIgnoreCase("9F1A")) {
            setmTerminalCountryCode_9F1A(value);
        } else if (tag.equalsIgnoreCase("9F1C")) {
            setmTerminalID_9F1C(value);
        } else if (tag.equalsIgnoreCase("9F35")) {
            setmTerminalType_9F35(value);
        } else if (tag.equalsIgnoreCase("DF8120")) {
            setmTerminalActionCodeDefault_DF8120(value);
        } else if (tag.equalsIgnoreCase("DF8121")) {
            setmTerminalActionCodeDenial_DF8121(value);
        } else if (tag.equalsIgnoreCase("DF8122")) {
            setmTerminalActionCodeOnline_DF8122(value);
        } else if (tag.equalsIgnoreCase("DF810C")) {
            // Writes back into mKernelID_1F60 as well, the mirror of the 1F60 branch above.
            setmKernelID_DF810C(value);
        }
    }

    /**
     * Two beans are equal only if they have exactly the same runtime class and each of the 39
     * fields, mExtraTags included, matches under Objects.equals, which treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // CMastercardBean even when all field values match.
        if (o == null || getClass() != o.getClass()) return false;

        CMastercardBean that = (CMastercardBean) o;

        // Comparison is by exact string content. "a0" and "A0" are therefore unequal here,
        // although hexToBytes would decode both to the same byte.
        if (!Objects.equals(mAID_9F06, that.mAID_9F06))
            return false;
        if (!Objects.equals(mKernelID_1F60, that.mKernelID_1F60))
            return false;
        if (!Objects.equals(mTransType_9C, that.mTransType_9C))
            return false;
        if (!Objects.equals(mTransTypeBitmap_1F62, that.mTransTypeBitmap_1F62))
            return false;
        if (!Objects.equals(mASI_1F14, that.mASI_1F14))
            return false;
        if (!Objects.equals(mTransCurrencyCode_5F2A, that.mTransCurrencyCode_5F2A))
            return false;
        if (!Objects.equals(mTransCurrencyExponent_5F36, that.mTransCurrencyExponent_5F36))
            return false;
        if (!Objects.equals(mAcquirerID_9F01, that.mAcquirerID_9F01))
            return false;
        if (!Objects.equals(mAdditionalTerminalCapabilities_9F40, that.mAdditionalTerminalCapabilities_9F40))
            return false;
        if (!Objects.equals(mAppVersionNumber_9F09, that.mAppVersionNumber_9F09))
            return false;
        if (!Objects.equals(mCardDataInputCapability_DF8117, that.mCardDataInputCapability_DF8117))
            return false;
        if (!Objects.equals(mCVMCapability_Required_DF8118, that.mCVMCapability_Required_DF8118))
            return false;
        if (!Objects.equals(mCVMCapability_NotRequired_DF8119, that.mCVMCapability_NotRequired_DF8119))
            return false;
        if (!Objects.equals(mDefaultUDOL_DF811A, that.mDefaultUDOL_DF811A))
            return false;
        if (!Objects.equals(mIFDSerial_9F1E, that.mIFDSerial_9F1E))
            return false;
        if (!Objects.equals(mKernelConfiguration_DF811B, that.mKernelConfiguration_DF811B))
            return false;
        if (!Objects.equals(mMagStripeApplicationVersionNumber_9F6D, that.mMagStripeApplicationVersionNumber_9F6D))
            return false;
        if (!Objects.equals(mMagStripeCVMCapabilityCVMRequired_DF811E, that.mMagStripeCVMCapabilityCVMRequired_DF811E))
            return false;
        if (!Objects.equals(mMagStripeCVMCapabilityNoCVMRequired_DF812C, that.mMagStripeCVMCapabilityNoCVMRequired_DF812C))
            return false;
        if (!Objects.equals(mMaxLifetimeofTornTransactionLogRecord_DF811C, that.mMaxLifetimeofTornTransactionLogRecord_DF811C))
            return false;
        if (!Objects.equals(mMaxNumberofTornTransactionLogRecords_DF811D, that.mMaxNumberofTornTransactionLogRecords_DF811D))
            return false;
        if (!Objects.equals(mMerchantCategoryCode_9F15, that.mMerchantCategoryCode_9F15))
            return false;
        if (!Objects.equals(mMerchantID_9F16, that.mMerchantID_9F16))
            return false;
        if (!Objects.equals(mMerchantNameLocation_9F4E, that.mMerchantNameLocation_9F4E))
            return false;
        if (!Objects.equals(mTerminalFloorLimit_9F1B, that.mTerminalFloorLimit_9F1B))
            return false;
        if (!Objects.equals(mReaderContactlessFloorLimit_DF8123, that.mReaderContactlessFloorLimit_DF8123))
            return false;
        if (!Objects.equals(mNoOndeviceCVMTransactionLimit_DF8124, that.mNoOndeviceCVMTransactionLimit_DF8124))
            return false;
        if (!Objects.equals(mOndeviceCVMTransactionLimit_DF8125, that.mOndeviceCVMTransactionLimit_DF8125))
            return false;
        if (!Objects.equals(mCVMRequiredLimit_DF8126, that.mCVMRequiredLimit_DF8126))
            return false;
        if (!Objects.equals(mSecurityCapability_DF811F, that.mSecurityCapability_DF811F))
            return false;
        if (!Objects.equals(mTerminalCapabilities_9F33, that.mTerminalCapabilities_9F33))
            return false;
        if (!Objects.equals(mTerminalCountryCode_9F1A, that.mTerminalCountryCode_9F1A))
            return false;
        if (!Objects.equals(mTerminalID_9F1C, that.mTerminalID_9F1C))
            return false;
        if (!Objects.equals(mTerminalType_9F35, that.mTerminalType_9F35))
            return false;
        if (!Objects.equals(mTerminalActionCodeDefault_DF8120, that.mTerminalActionCodeDefault_DF8120))
            return false;
        if (!Objects.equals(mTerminalActionCodeDenial_DF8121, that.mTerminalActionCodeDenial_DF8121))
            return false;
        if (!Objects.equals(mTerminalActionCodeOnline_DF8122, that.mTerminalActionCodeOnline_DF8122))
            return false;
        if (!Objects.equals(mKernelID_DF810C, that.mKernelID_DF810C))
            return false;
        // mExtraTags is the last field compared, so beans with the same tag fields but different
        // appended raw TLVs are unequal.
        return Objects.equals(mExtraTags, that.mExtraTags);
    }

    /**
     * Hashes the same 39 fields that equals compares, so equal beans get equal hashes; a field
     * added to equals must be added here too.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mAID_9F06, mKernelID_1F60, mTransType_9C, mTransTypeBitmap_1F62,
                mASI_1F14, mTransCurrencyCode_5F2A, mTransCurrencyExponent_5F36, mAcquirerID_9F01,
                mAdditionalTerminalCapabilities_9F40, mAppVersionNumber_9F09,
                mCardDataInputCapability_DF8117, mCVMCapability_Required_DF8118,
                mCVMCapability_NotRequired_DF8119, mDefaultUDOL_DF811A, mIFDSerial_9F1E,
                mKernelConfiguration_DF811B, mMagStripeApplicationVersionNumber_9F6D,
                mMagStripeCVMCapabilityCVMRequired_DF811E, mMagStripeCVMCapabilityNoCVMRequired_DF812C,
                mMaxLifetimeofTornTransactionLogRecord_DF811C, mMaxNumberofTornTransactionLogRecords_DF811D,
                mMerchantCategoryCode_9F15, mMerchantID_9F16, mMerchantNameLocation_9F4E,
                mTerminalFloorLimit_9F1B, mReaderContactlessFloorLimit_DF8123,
                mNoOndeviceCVMTransactionLimit_DF8124, mOndeviceCVMTransactionLimit_DF8125,
                mCVMRequiredLimit_DF8126, mSecurityCapability_DF811F, mTerminalCapabilities_9F33,
                mTerminalCountryCode_9F1A, mTerminalID_9F1C, mTerminalType_9F35,
                mTerminalActionCodeDefault_DF8120, mTerminalActionCodeDenial_DF8121,
                mTerminalActionCodeOnline_DF8122, mKernelID_DF810C, mExtraTags);
    }

    /**
     * Prints one line per field with each value in single quotes, and a null field prints as null.
     * This output is for display only; the TLV bytes are built separately in toTlvByteArray.
     */
    @Override
    public String toString() {
        return "CMastercardBean{" +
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
                "\n, mCardDataInputCapability_DF8117 ='" + mCardDataInputCapability_DF8117 + '\'' +
                "\n, mCVMCapability_Required_DF8118 ='" + mCVMCapability_Required_DF8118 + '\'' +
                "\n, mCVMCapability_NotRequired_DF8119 ='" + mCVMCapability_NotRequired_DF8119 + '\'' +
                "\n, mDefaultUDOL_DF811A ='" + mDefaultUDOL_DF811A + '\'' +
                "\n, mIFDSerial_9F1E ='" + mIFDSerial_9F1E + '\'' +
                "\n, mKernelConfiguration_DF811B ='" + mKernelConfiguration_DF811B + '\'' +
                "\n, mMagStripeApplicationVersionNumber_9F6D ='" + mMagStripeApplicationVersionNumber_9F6D + '\'' +
                "\n, mMagStripeCVMCapabilityCVMRequired_DF811E ='" + mMagStripeCVMCapabilityCVMRequired_DF811E + '\'' +
                "\n, mMagStripeCVMCapabilityNoCVMRequired_DF812C ='" + mMagStripeCVMCapabilityNoCVMRequired_DF812C + '\'' +
                "\n, mMaxLifetimeofTornTransactionLogRecord_DF811C ='" + mMaxLifetimeofTornTransactionLogRecord_DF811C + '\'' +
                "\n, mMaxNumberofTornTransactionLogRecords_DF811D ='" + mMaxNumberofTornTransactionLogRecords_DF811D + '\'' +
                "\n, mMerchantCategoryCode_9F15 ='" + mMerchantCategoryCode_9F15 + '\'' +
                "\n, mMerchantID_9F16 ='" + mMerchantID_9F16 + '\'' +
                "\n, mMerchantNameLocation_9F4E ='" + mMerchantNameLocation_9F4E + '\'' +
                "\n, mTerminalFloorLimit_9F1B ='" + mTerminalFloorLimit_9F1B + '\'' +
                "\n, mReaderContactlessFloorLimit_DF8123 ='" + mReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n, mNoOndeviceCVMTransactionLimit_DF8124 ='" + mNoOndeviceCVMTransactionLimit_DF8124 + '\'' +
                "\n, mOndeviceCVMTransactionLimit_DF8125 ='" + mOndeviceCVMTransactionLimit_DF8125 + '\'' +
                "\n, mCVMRequiredLimit_DF8126 ='" + mCVMRequiredLimit_DF8126 + '\'' +
                "\n, mSecurityCapability_DF811F ='" + mSecurityCapability_DF811F + '\'' +
                "\n, mTerminalCapabilities_9F33 ='" + mTerminalCapabilities_9F33 + '\'' +
                "\n, mTerminalCountryCode_9F1A ='" + mTerminalCountryCode_9F1A + '\'' +
                "\n, mTerminalID_9F1C ='" + mTerminalID_9F1C + '\'' +
                "\n, mTerminalType_9F35 ='" + mTerminalType_9F35 + '\'' +
                "\n, mTerminalActionCodeDefault_DF8120 ='" + mTerminalActionCodeDefault_DF8120 + '\'' +
                "\n, mTerminalActionCodeDenial_DF8121 ='" + mTerminalActionCodeDenial_DF8121 + '\'' +
                "\n, mTerminalActionCodeOnline_DF8122 ='" + mTerminalActionCodeOnline_DF8122 + '\'' +
                "\n, mKernelID_DF810C ='" + mKernelID_DF810C + '\'' +
                "\n, mExtraTags ='" + mExtraTags + '\'' +
                "\n}";
    }

    /**
     * Turns every field that is not "" into a TLV, most via hexToBytes and four text fields via
     * getBytes. It then hands the map to TlvUtil.getTlvString and decodes that string followed by
     * mExtraTags into the returned bytes.
     */
    public byte[] toTlvByteArray() {
        // Keyed by the PaymentTags constant, so each tag appears at most once. A HashMap imposes
        // no order, so the sequence of TLVs in the output is whatever TlvUtil.getTlvString
        // produces from this map.
        Map<ITag, TLV> map = new HashMap<>();

        // The test is only against ""; a null field is not skipped here and reaches hexToBytes,
        // which turns it into a single zero byte.
        if (!"".equals(mAID_9F06)) {
            TLV tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(mAID_9F06));
            map.put(PaymentTags.AID_TERMINAL, tlv);
        }
        // Emitted as its own TLV even when it equals mKernelID_DF810C, so after either kernel ID
        // setter has run, both tags carry the same value.
        if (!"".equals(mKernelID_1F60)) {
            TLV tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(mKernelID_1F60));
            map.put(PaymentTags.FT_KERNAL_ID, tlv);
        }
        if (!"".equals(mTransType_9C)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(mTransType_9C));
            map.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }
        if (!"".equals(mTransTypeBitmap_1F62)) {
            TLV tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(mTransTypeBitmap_1F62));
            map.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }
        if (!"".equals(mASI_1F14)) {
            TLV tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(mASI_1F14));
            map.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }

        // Hex-decoded like most fields: a code written as "0978" becomes the two bytes 09 78, so
        // numeric values must already be written as digit pairs.
        if (!"".equals(mTransCurrencyCode_5F2A)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(mTransCurrencyCode_5F2A));
            map.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }
        if (!"".equals(mTransCurrencyExponent_5F36)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(mTransCurrencyExponent_5F36));
            map.put(PaymentTags.TRANSACTION_CURRENCY_EXP, tlv);
        }
        if (!"".equals(mAcquirerID_9F01)) {
            TLV tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(mAcquirerID_9F01));
            map.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }

        if (!"".equals(mAdditionalTerminalCapabilities_9F40)) {
            TLV tlv = new TLV(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, hexToBytes(mAdditionalTerminalCapabilities_9F40));
            map.put(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, tlv);
        }

        if (!"".equals(mAppVersionNumber_9F09)) {
            TLV tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(mAppVersionNumber_9F09));
            map.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);
        }
        if (!"".equals(mCardDataInputCapability_DF8117)) {
            TLV tlv = new TLV(PaymentTags.CARD_DATA_INPUT_CAPABILITY, hexToBytes(mCardDataInputCapability_DF8117));
            map.put(PaymentTags.CARD_DATA_INPUT_CAPABILITY, tlv);
        }

        if (!"".equals(mCVMCapability_Required_DF8118)) {
            TLV tlv = new TLV(PaymentTags.CMV_CAPABILITY_CMV_REQUIRED, hexToBytes(mCVMCapability_Required_DF8118));
            map.put(PaymentTags.CMV_CAPABILITY_CMV_REQUIRED, tlv);
        }
        if (!"".equals(mCVMCapability_NotRequired_DF8119)) {
            TLV tlv = new TLV(PaymentTags.CMV_CAPABILITY_NO_CMV_REQUIRED, hexToBytes(mCVMCapability_NotRequired_DF8119));
            map.put(PaymentTags.CMV_CAPABILITY_NO_CMV_REQUIRED, tlv);
        }
        // The default UDOL is decoded from hex like the other binary fields; its content is not
        // interpreted here.
        if (!"".equals(mDefaultUDOL_DF811A)) {
            TLV tlv = new TLV(PaymentTags.DEFAULT_UDOL, hexToBytes(mDefaultUDOL_DF811A));
            map.put(PaymentTags.DEFAULT_UDOL, tlv);
        }

        if (!"".equals(mIFDSerial_9F1E)) {
            // getBytes without a charset argument uses the platform default charset; for ASCII
            // text such as "TERM0001" each character becomes one byte.
            TLV tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, mIFDSerial_9F1E.getBytes());
            map.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }

        if (!"".equals(mKernelConfiguration_DF811B)) {
            TLV tlv = new TLV(PaymentTags.KERNEL_CONFIGURATION, hexToBytes(mKernelConfiguration_DF811B));
            map.put(PaymentTags.KERNEL_CONFIGURATION, tlv);
        }

        if (!"".equals(mMagStripeApplicationVersionNumber_9F6D)) {
            TLV tlv = new TLV(PaymentTags.MAG_STRIPE_APP_VERSION_NUMBER_READER, hexToBytes(mMagStripeApplicationVersionNumber_9F6D));
            map.put(PaymentTags.MAG_STRIPE_APP_VERSION_NUMBER_READER, tlv);
        }
        if (!"".equals(mMagStripeCVMCapabilityCVMRequired_DF811E)) {
            TLV tlv = new TLV(PaymentTags.MAG_STRIPE_CMV_CAPABILITY_CMV_REQUIRED, hexToBytes(mMagStripeCVMCapabilityCVMRequired_DF811E));
            map.put(PaymentTags.MAG_STRIPE_CMV_CAPABILITY_CMV_REQUIRED, tlv);
        }
        if (!"".equals(mMagStripeCVMCapabilityNoCVMRequired_DF812C)) {
            TLV tlv = new TLV(PaymentTags.MAG_STRIPE_CMV_CAPABILITY_NO_CMV_REQ, hexToBytes(mMagStripeCVMCapabilityNoCVMRequired_DF812C));
            map.put(PaymentTags.MAG_STRIPE_CMV_CAPABILITY_NO_CMV_REQ, tlv);
        }

        if (!"".equals(mMaxLifetimeofTornTransactionLogRecord_DF811C)) {
            TLV tlv = new TLV(PaymentTags.MAX_LIFETIME_TORN_TRANSACTION_LOG_REC, hexToBytes(mMaxLifetimeofTornTransactionLogRecord_DF811C));
            map.put(PaymentTags.MAX_LIFETIME_TORN_TRANSACTION_LOG_REC, tlv);
        }
        if (!"".equals(mMaxNumberofTornTransactionLogRecords_DF811D)) {
            TLV tlv = new TLV(PaymentTags.MAX_NUMBER_TORN_TRANSACTION_LOG_REC, hexToBytes(mMaxNumberofTornTransactionLogRecords_DF811D));
            map.put(PaymentTags.MAX_NUMBER_TORN_TRANSACTION_LOG_REC, tlv);
        }
        // The merchant category code is hex-decoded, so four digits such as "1234" give the two
        // bytes 12 34.
        if (!"".equals(mMerchantCategoryCode_9F15)) {
            TLV tlv = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE, hexToBytes(mMerchantCategoryCode_9F15));
            map.put(PaymentTags.MERCHANT_CATEGORY_CODE, tlv);
        }

        if (!"".equals(mMerchantID_9F16)) {
            // Uses the same text encoding as 9F1E: the merchant identifier's characters are sent
            // as their byte codes, not decoded as hex.
            TLV tlv = new TLV(PaymentTags.MERCHANT_IDENTIFIER, mMerchantID_9F16.getBytes());
            map.put(PaymentTags.MERCHANT_IDENTIFIER, tlv);
        }

        if (!"".equals(mMerchantNameLocation_9F4E)) {
            // Name and location are also text, so a 20-character ASCII value becomes 20 bytes.
            TLV tlv = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION, mMerchantNameLocation_9F4E.getBytes());
            map.put(PaymentTags.MERCHANT_NAME_AND_LOCATION, tlv);
        }

        if (!"".equals(mTerminalFloorLimit_9F1B)) {
            // A value set through the long overload, for example 5000 stored as "000000005000",
            // decodes here to the six bytes 00 00 00 00 50 00.
            TLV tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(mTerminalFloorLimit_9F1B));
            map.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(mReaderContactlessFloorLimit_DF8123)) {
            TLV tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(mReaderContactlessFloorLimit_DF8123));
            map.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(mNoOndeviceCVMTransactionLimit_DF8124)) {
            TLV tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(mNoOndeviceCVMTransactionLimit_DF8124));
            map.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }
        if (!"".equals(mOndeviceCVMTransactionLimit_DF8125)) {
            TLV tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_CVM, hexToBytes(mOndeviceCVMTransactionLimit_DF8125));
            map.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_CVM, tlv);
        }
        if (!"".equals(mCVMRequiredLimit_DF8126)) {
            TLV tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(mCVMRequiredLimit_DF8126));
            map.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }

        if (!"".equals(mSecurityCapability_DF811F)) {
            TLV tlv = new TLV(PaymentTags.SECURITY_CAPABILITY, hexToBytes(mSecurityCapability_DF811F));
            map.put(PaymentTags.SECURITY_CAPABILITY, tlv);
        }

        if (!"".equals(mTerminalCapabilities_9F33)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_CAPABILITIES, hexToBytes(mTerminalCapabilities_9F33));
            map.put(PaymentTags.TERMINAL_CAPABILITIES, tlv);
        }

        if (!"".equals(mTerminalCountryCode_9F1A)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(mTerminalCountryCode_9F1A));
            map.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);
        }

        if (!"".equals(mTerminalID_9F1C)) {
            // Terminal identification is text and is encoded with getBytes like 9F1E.
            TLV tlv = new TLV(PaymentTags.TERMINAL_IDENTIFICATION, mTerminalID_9F1C.getBytes());
            map.put(PaymentTags.TERMINAL_IDENTIFICATION, tlv);
        }

        if (!"".equals(mTerminalType_9F35)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(mTerminalType_9F35));
            map.put(PaymentTags.TERMINAL_TYPE, tlv);
        }

        // The three action codes are hex-decoded; ten hex digits would yield five bytes each.
        if (!"".equals(mTerminalActionCodeDefault_DF8120)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(mTerminalActionCodeDefault_DF8120));
            map.put(PaymentTags.TERMINAL_ACTION_CODE_DEFAULT, tlv);
        }
        if (!"".equals(mTerminalActionCodeDenial_DF8121)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_ACTION_CODE_DENIAL, hexToBytes(mTerminalActionCodeDenial_DF8121));
            map.put(PaymentTags.TERMINAL_ACTION_CODE_DENIAL, tlv);
        }
        if (!"".equals(mTerminalActionCodeOnline_DF8122)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_ACTION_CODE_ONLINE, hexToBytes(mTerminalActionCodeOnline_DF8122));
            map.put(PaymentTags.TERMINAL_ACTION_CODE_ONLINE, tlv);
        }

        // Second kernel ID tag, carrying the same value as 1F60 whenever the setters were used;
        // see that branch above.
        if (!"".equals(mKernelID_DF810C)) {
            TLV tlv = new TLV(PaymentTags.KERNEL_ID, hexToBytes(mKernelID_DF810C));
            map.put(PaymentTags.KERNEL_ID, tlv);
        }

        // TlvUtil renders the whole map as one string, which the return statement then treats as
        // hex.
        String tlvStr = TlvUtil.getTlvString(map);
        // Logs the generated TLV string at error level under the tag "FTSDK" through Sentry's
        // logcat adapter; mExtraTags is not part of this log line.
        SentryLogcatAdapter.e("FTSDK", "Mastercard azTrans " + tlvStr);
        // The strings are joined before decoding, so mExtraTags enters the hex stream as-is. If
        // the combined length is odd, hexToBytes prepends a "0", which shifts every nibble of the
        // result.
        return hexToBytes(tlvStr + mExtraTags);
    }

    /**
     * Decodes hex two characters per byte, accepting upper or lower case. The input is expected to
     * contain only 0-9, A-F or a-f, since each character is mapped by arithmetic alone.
     */
    private byte[] hexToBytes(String inHex) {
        // A null input yields one zero byte rather than an exception.
        if (inHex == null)
            return new byte[]{0};

        // Odd lengths are padded on the left, so "ABC" becomes "0ABC" and decodes to 0A BC. An
        // empty string stays empty and yields a zero-length array.
        if (inHex.length() % 2 == 1) {
            inHex = "0" + inHex;
        }

        // Upper-casing lets the letter branch below handle a-f with a single subtraction.
        inHex = inHex.toUpperCase();

        // After padding the length is even, so 2n characters give exactly n bytes.
        byte[] result = new byte[inHex.length() / 2];
        for (int i = 0, j = 0; i < result.length; i++) {
            // Characters up to '9' map by subtracting '0', and all others by subtracting 'A' - 10,
            // so 'F' (70) gives 70 - 55 = 15.
            int high = inHex.charAt(j++);
            if (high <= '9')
                high -= '0';
            else
                high -= ('A' - 10);

            int low = inHex.charAt(j++);
            if (low <= '9')
                low -= '0';
            else
                low -= ('A' - 10);

            // The high nibble is shifted left four bits and OR-ed with the low one: "9F" gives (9
            // << 4) | 15 = 0x9F.
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }

    public String getmAID_9F06() {
        return mAID_9F06;
    }

    public void setmAID_9F06(String mAID_9F06) {
        this.mAID_9F06 = mAID_9F06;
    }

    /**
     * Returns the value that both kernel ID setters write, so it matches getmKernelID_DF810C after
     * either setter has run.
     */
    public String getmKernelID_1F60() {
        return mKernelID_1F60;
    }

    /**
     * Writes both kernel ID fields, so calling this after setmKernelID_DF810C replaces the earlier
     * DF810C value as well.
     */
    public void setmKernelID_1F60(String mKernelID_1F60) {
        this.mKernelID_1F60 = mKernelID_1F60;
        this.mKernelID_DF810C = mKernelID_1F60;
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
     * Another way to fill mTransTypeBitmap_1F62. The comma-separated list is converted by
     * BytesUtils.parseTypes and stored directly, replacing any bitmap set earlier.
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

    public String getmCardDataInputCapability_DF8117() {
        return mCardDataInputCapability_DF8117;
    }

    public void setmCardDataInputCapability_DF8117(String mCardDataInputCapability_DF8117) {
        this.mCardDataInputCapability_DF8117 = mCardDataInputCapability_DF8117;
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

    public String getmDefaultUDOL_DF811A() {
        return mDefaultUDOL_DF811A;
    }

    public void setmDefaultUDOL_DF811A(String mDefaultUDOL_DF811A) {
        this.mDefaultUDOL_DF811A = mDefaultUDOL_DF811A;
    }

    public String getmIFDSerial_9F1E() {
        return mIFDSerial_9F1E;
    }

    /**
     * Store printable text here, not hex, because toTlvByteArray encodes it with getBytes.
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

    public String getmMagStripeApplicationVersionNumber_9F6D() {
        return mMagStripeApplicationVersionNumber_9F6D;
    }

    public void setmMagStripeApplicationVersionNumber_9F6D(String mMagStripeApplicationVersionNumber_9F6D) {
        this.mMagStripeApplicationVersionNumber_9F6D = mMagStripeApplicationVersionNumber_9F6D;
    }

    public String getmMagStripeCVMCapabilityCVMRequired_DF811E() {
        return mMagStripeCVMCapabilityCVMRequired_DF811E;
    }

    public void setmMagStripeCVMCapabilityCVMRequired_DF811E(String mMagStripeCVMCapabilityCVMRequired_DF811E) {
        this.mMagStripeCVMCapabilityCVMRequired_DF811E = mMagStripeCVMCapabilityCVMRequired_DF811E;
    }

    public String getmMagStripeCVMCapabilityNoCVMRequired_DF812C() {
        return mMagStripeCVMCapabilityNoCVMRequired_DF812C;
    }

    public void setmMagStripeCVMCapabilityNoCVMRequired_DF812C(String mMagStripeCVMCapabilityNoCVMRequired_DF812C) {
        this.mMagStripeCVMCapabilityNoCVMRequired_DF812C = mMagStripeCVMCapabilityNoCVMRequired_DF812C;
    }

    public String getmMaxLifetimeofTornTransactionLogRecord_DF811C() {
        return mMaxLifetimeofTornTransactionLogRecord_DF811C;
    }

    public void setmMaxLifetimeofTornTransactionLogRecord_DF811C(String mMaxLifetimeofTornTransactionLogRecord_DF811C) {
        this.mMaxLifetimeofTornTransactionLogRecord_DF811C = mMaxLifetimeofTornTransactionLogRecord_DF811C;
    }

    public String getmMaxNumberofTornTransactionLogRecords_DF811D() {
        return mMaxNumberofTornTransactionLogRecords_DF811D;
    }

    public void setmMaxNumberofTornTransactionLogRecords_DF811D(String mMaxNumberofTornTransactionLogRecords_DF811D) {
        this.mMaxNumberofTornTransactionLogRecords_DF811D = mMaxNumberofTornTransactionLogRecords_DF811D;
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
     * Expects text, like the serial number, because toTlvByteArray encodes it with getBytes.
     */
    public void setmMerchantID_9F16(String mMerchantID_9F16) {
        this.mMerchantID_9F16 = mMerchantID_9F16;
    }

    public String getmMerchantNameLocation_9F4E() {
        return mMerchantNameLocation_9F4E;
    }

    /**
     * Also text, encoded with getBytes.
     */
    public void setmMerchantNameLocation_9F4E(String mMerchantNameLocation_9F4E) {
        this.mMerchantNameLocation_9F4E = mMerchantNameLocation_9F4E;
    }

    public String getmTerminalFloorLimit_9F1B() {
        return mTerminalFloorLimit_9F1B;
    }

    /**
     * This String overload stores the value unpadded; the long overload below produces the
     * 12-digit form.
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

    public String getmSecurityCapability_DF811F() {
        return mSecurityCapability_DF811F;
    }

    public void setmSecurityCapability_DF811F(String mSecurityCapability_DF811F) {
        this.mSecurityCapability_DF811F = mSecurityCapability_DF811F;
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
     * Text, encoded with getBytes in toTlvByteArray.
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

    /**
     * Matches getmKernelID_1F60 whenever the last write went through either kernel ID setter.
     */
    public String getmKernelID_DF810C() {
        return mKernelID_DF810C;
    }

    /**
     * Counterpart of setmKernelID_1F60: it writes both fields, so the most recent call to either
     * setter decides both kernel ID tags.
     */
    public void setmKernelID_DF810C(String mKernelID_DF810C) {
        this.mKernelID_DF810C = mKernelID_DF810C;
        this.mKernelID_1F60 = mKernelID_DF810C;
    }

    public String getmExtraTags() {
        return mExtraTags;
    }

    /**
     * The value must be hex of complete TLV encodings and is appended unchanged after the
     * generated TLVs; an empty string adds nothing.
     */
    public void setmExtraTags(String mExtraTags) {
        this.mExtraTags = mExtraTags;
    }

    /**
     * Stores the amount as a 12-character decimal string padded with leading zeros: 1500 becomes
     * "000000001500". toTlvByteArray then packs that string into the six bytes 00 00 00 00 15 00.
     */
    public void setmCVMRequiredLimit_DF8126(long mCVMRequiredLimit_DF8126) {
        String length_ = String.valueOf(mCVMRequiredLimit_DF8126);
        int invalid_max_length = 12;
        int length = length_.length();
        // Values whose decimal form is longer than 12 characters, 1000000000000 and up, return
        // here, and the previous value of the field is kept.
        if (length > invalid_max_length) {
            return;
        }
        String n = "";
        // Prepends 12 minus length zeros, so a 12-digit value gets none and 7 gets eleven.
        for (int i = 0; i < invalid_max_length - length; i++) {
            n += "0";
        }
        this.mCVMRequiredLimit_DF8126 = n + length_;
    }

    /**
     * Uses the same padding rule as setmCVMRequiredLimit_DF8126(long): 0 becomes "000000000000".
     */
    public void setmReaderContactlessFloorLimit_DF8123(long mReaderContactlessFloorLimit_DF8123) {
        String length_ = String.valueOf(mReaderContactlessFloorLimit_DF8123);
        int invalid_max_length = 12;
        int length = length_.length();
        // As in the other long setters, a value over 12 characters leaves the field unchanged.
        if (length > invalid_max_length) {
            return;
        }
        String n = "";
        for (int i = 0; i < invalid_max_length - length; i++) {
            n += "0";
        }
        this.mReaderContactlessFloorLimit_DF8123 = n + length_;
    }

    /**
     * Uses the same 12-digit zero padding: 25000 becomes "000000025000", six bytes once
     * hex-decoded.
     */
    public void setmNoOndeviceCVMTransactionLimit_DF8124(long mNoOndeviceCVMTransactionLimit_DF8124) {
        String length_ = String.valueOf(mNoOndeviceCVMTransactionLimit_DF8124);
        int invalid_max_length = 12;
        int length = length_.length();
        if (length > invalid_max_length) {
            return;
        }
        String n = "";
        for (int i = 0; i < invalid_max_length - length; i++) {
            n += "0";
        }
        this.mNoOndeviceCVMTransactionLimit_DF8124 = n + length_;
    }

    /**
     * Uses the same 12-digit zero padding and the same rule of leaving the field unchanged when
     * the value is too long.
     */
    public void setmOndeviceCVMTransactionLimit_DF8125(long mOndeviceCVMTransactionLimit_DF8125) {
        String length_ = String.valueOf(mOndeviceCVMTransactionLimit_DF8125);
        int invalid_max_length = 12;
        int length = length_.length();
        if (length > invalid_max_length) {
            return;
        }
        String n = "";
        for (int i = 0; i < invalid_max_length - length; i++) {
            n += "0";
        }
        this.mOndeviceCVMTransactionLimit_DF8125 = n + length_;
    }

    /**
     * Uses the same 12-digit zero padding: 99999 becomes "000000099999". initCMastercardBean still
     * reaches the String overload, which does no padding.
     */
    public void setmTerminalFloorLimit_9F1B(long mTerminalFloorLimit_9F1B) {
        String length_ = String.valueOf(mTerminalFloorLimit_9F1B);
        int invalid_max_length = 12;
        int length = length_.length();
        if (length > invalid_max_length) {
            return;
        }
        String n = "";
        for (int i = 0; i < invalid_max_length - length; i++) {
            n += "0";
        }
        this.mTerminalFloorLimit_9F1B = n + length_;
    }
}
