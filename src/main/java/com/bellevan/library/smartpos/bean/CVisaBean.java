/*
 * Holds one set of contactless Visa terminal parameters as strings keyed by EMV tag numbers, and
 * turns them into one byte array of TLV data. Values come in through the per-tag setters, through
 * the long amount setters that zero-pad to twelve digits, or through initCVisaBean, which maps a
 * tag name to its setter. toTlvByteArray skips each field still equal to the empty string and
 * wraps each remaining one in a TLV under its PaymentTags constant. It then asks TlvUtil for the
 * hex text of the whole map, appends mExtraTags and converts the result back to bytes with
 * hexToBytes. The empty string is the only "unset" marker the serializer recognises, which is why
 * both constructors start every field at "".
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
 * Every field is a String. All but mIFDSerial_9F1E and mMerchantNameLocation_9F4E are read as hex
 * digits when serialized; those two are encoded from their characters. Fields are protected and
 * mutable, so setters and subclasses can change them after the bean has been stored in a
 * hash-based collection, and that changes its hashCode.
 */
public class CVisaBean implements Serializable {
    /**
     * AID
     */
    protected String mAID_9F06;

    /**
     * Kernel ID
     */
    protected String mKernelID_1F60;

    /**
     * Application Selection Indicator
     */
    protected String mASI_1F14;

    /**
     * Transaction type
     */
    protected String mTransType_9C;

    // 1F62
    protected String mTransTypeBitmap_1F62;

    /**
     * Status Check support
     */
    protected String mStatusCheck_1F32;

    /**
     * Zero amount allowed
     */
    protected String mZeroAmountAllowed_1F33;

    /**
     * Online option on zero amount
     */
    protected String mOnlineOptionOnZeroAmount_1F34;

    /**
     * Terminal Transaction Qualifiers
     */
    protected String mTerminalTransactionQualifier_9F66;

    /**
     * Transaction currency code
     */
    protected String mTransCurrencyCode_5F2A;

    /**
     * Transaction currency exponent
     */
    protected String mTransCurrencyExponent_5F36;

    /**
     * Common data
     */
    protected String mAcquirerID_9F01;
    // Interface Device Serial Number
    protected String mIFDSerial_9F1E;
    /**
     * Terminal type as hex text; serialized and compared the same way as the documented hex fields
     * around it.
     */
    protected String mTerminalType_9F35;

    /**
     * Floor limit
     */
    protected String TerminalFloorLimit_9F1B;

    /**
     * Contactless Floor limit
     */
    protected String mReaderContactlessFloorLimit_DF8123;

    /**
     * CVM Required Limit
     */
    protected String mCVMRequiredLimit_DF8126;

    /**
     * Contactless Transaction Limit(No On-Device )
     */
    protected String mReaderContactlessTransactionLimit_DF8124;

    /**
     * Extended Selection Support Flag
     */
    protected String mExtendedSelectionSupportFlag_1F38;

    /* 9F1A terminal country code */
    protected String mTerminalCountryCode_9F1A;

    /**
     * Merchant Name and Location
     */
    protected String mMerchantNameLocation_9F4E;

    /**
     * 其它未列出或者客户可以自定义的tag
     */
    protected String mExtraTags;

    /**
     * Starts every field at the empty string, the value toTlvByteArray treats as absent. A fresh
     * bean therefore serializes to nothing but what TlvUtil produces for an empty map.
     */
    public CVisaBean() {
        mAID_9F06 = "";
        mKernelID_1F60 = "";
        mASI_1F14 = "";
        mTransType_9C = "";
        mTransTypeBitmap_1F62 = "";
        mStatusCheck_1F32 = "";
        mZeroAmountAllowed_1F33 = "";
        mOnlineOptionOnZeroAmount_1F34 = "";
        mTerminalTransactionQualifier_9F66 = "";
        mTransCurrencyCode_5F2A = "";
        mTransCurrencyExponent_5F36 = "";
        mAcquirerID_9F01 = "";
        mIFDSerial_9F1E = "";
        mTerminalType_9F35 = "";
        TerminalFloorLimit_9F1B = "";
        mReaderContactlessFloorLimit_DF8123 = "";
        mCVMRequiredLimit_DF8126 = "";
        mReaderContactlessTransactionLimit_DF8124 = "";
        mExtendedSelectionSupportFlag_1F38 = "";
        mTerminalCountryCode_9F1A = "";
        mMerchantNameLocation_9F4E = "";
        mExtraTags = "";
    }

    /**
     * Uses the same empty-string defaults, then stores the given AID text unchanged. A null aid
     * stays null, and because the serializer skips only an exact "", toTlvByteArray would then
     * emit 9F06 with the single zero byte that hexToBytes returns for null.
     */
    public CVisaBean(String aid) {
        mAID_9F06 = "";
        mKernelID_1F60 = "";
        mASI_1F14 = "";
        mTransType_9C = "";
        mTransTypeBitmap_1F62 = "";
        mStatusCheck_1F32 = "";
        mZeroAmountAllowed_1F33 = "";
        mOnlineOptionOnZeroAmount_1F34 = "";
        mTerminalTransactionQualifier_9F66 = "";
        mTransCurrencyCode_5F2A = "";
        mTransCurrencyExponent_5F36 = "";
        mAcquirerID_9F01 = "";
        mIFDSerial_9F1E = "";
        mTerminalType_9F35 = "";
        TerminalFloorLimit_9F1B = "";
        mReaderContactlessFloorLimit_DF8123 = "";
        mCVMRequiredLimit_DF8126 = "";
        mReaderContactlessTransactionLimit_DF8124 = "";
        mExtendedSelectionSupportFlag_1F38 = "";
        mTerminalCountryCode_9F1A = "";
        mMerchantNameLocation_9F4E = "";
        mExtraTags = "";
        mAID_9F06 = aid;
    }

    /**
     * Builds a TLV for each non-empty field and returns the combined bytes. Each test uses
     * "".equals, so a null field is not skipped: hex fields then get one zero byte from
     * hexToBytes(null), while the two character fields throw NullPointerException from getBytes.
     * Keys are distinct tag constants, so no entry replaces another. A HashMap does not preserve
     * insertion order, so the order of these blocks is not the order of entries in the map.
     */
    public byte[] toTlvByteArray() {
        Map<ITag, TLV> tlvMap = new HashMap<>();
        if (!"".equals(mAID_9F06)) {
            // Example: "0102a0" is upper-cased inside hexToBytes and becomes the three value bytes
            // 01 02 A0.
            TLV tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(mAID_9F06));
            tlvMap.put(PaymentTags.AID_TERMINAL, tlv);
        }
        if (!"".equals(mKernelID_1F60)) {
            TLV tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(mKernelID_1F60));
            tlvMap.put(PaymentTags.FT_KERNAL_ID, tlv);
        }
        if (!"".equals(mASI_1F14)) {
            TLV tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(mASI_1F14));
            tlvMap.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }
        if (!"".equals(mTransType_9C)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(mTransType_9C));
            tlvMap.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }
        if (!"".equals(mTransTypeBitmap_1F62)) {
            TLV tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(mTransTypeBitmap_1F62));
            tlvMap.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }
        if (!"".equals(mStatusCheck_1F32)) {
            TLV tlv = new TLV(PaymentTags.FT_STATUS_CHECK_SUPPORT, hexToBytes(mStatusCheck_1F32));
            tlvMap.put(PaymentTags.FT_STATUS_CHECK_SUPPORT, tlv);
        }
        if (!"".equals(mZeroAmountAllowed_1F33)) {
            TLV tlv = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, hexToBytes(mZeroAmountAllowed_1F33));
            tlvMap.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, tlv);
        }
        if (!"".equals(mOnlineOptionOnZeroAmount_1F34)) {
            TLV tlv = new TLV(PaymentTags.FT_ONLINE_OPTION_ON_ZERO_AMOUNT, hexToBytes(mOnlineOptionOnZeroAmount_1F34));
            tlvMap.put(PaymentTags.FT_ONLINE_OPTION_ON_ZERO_AMOUNT, tlv);
        }
        if (!"".equals(mTerminalTransactionQualifier_9F66)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS, hexToBytes(mTerminalTransactionQualifier_9F66));
            tlvMap.put(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS, tlv);
        }
        if (!"".equals(mTransCurrencyCode_5F2A)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(mTransCurrencyCode_5F2A));
            tlvMap.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }
        if (!"".equals(mTransCurrencyExponent_5F36)) {
            TLV tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(mTransCurrencyExponent_5F36));
            tlvMap.put(PaymentTags.TRANSACTION_CURRENCY_EXP, tlv);
        }
        if (!"".equals(mAcquirerID_9F01)) {
            TLV tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(mAcquirerID_9F01));
            tlvMap.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }
        if (!"".equals(mIFDSerial_9F1E)) {
            // The serial number is taken as text, so its characters are encoded with the platform
            // default charset instead of being parsed as hex: "12345678" becomes eight bytes, not
            // four.
            TLV tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, mIFDSerial_9F1E.getBytes());
            tlvMap.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }
        if (!"".equals(mTerminalType_9F35)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(mTerminalType_9F35));
            tlvMap.put(PaymentTags.TERMINAL_TYPE, tlv);
        }
        // The floor limit always goes through hexToBytes here, whichever setter stored it. Twelve
        // padded digits from the long setter, such as "000000001500", become six bytes 00 00 00 00
        // 15 00; a shorter string from the String setter becomes fewer bytes.
        if (!"".equals(TerminalFloorLimit_9F1B)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            tlvMap.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(mReaderContactlessFloorLimit_DF8123)) {
            TLV tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(mReaderContactlessFloorLimit_DF8123));
            tlvMap.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(mReaderContactlessTransactionLimit_DF8124)) {
            TLV tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(mReaderContactlessTransactionLimit_DF8124));
            tlvMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }
        if (!"".equals(mCVMRequiredLimit_DF8126)) {
            TLV tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(mCVMRequiredLimit_DF8126));
            tlvMap.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }
        if (!"".equals(mExtendedSelectionSupportFlag_1F38)) {
            TLV tlv = new TLV(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, hexToBytes(mExtendedSelectionSupportFlag_1F38));
            tlvMap.put(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, tlv);
        }
        if (!"".equals(mTerminalCountryCode_9F1A)) {
            TLV tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(mTerminalCountryCode_9F1A));
            tlvMap.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);
        }
        if (!"".equals(mMerchantNameLocation_9F4E)) {
            // Like 9F1E, the merchant name and location is encoded from its characters, so
            // non-ASCII text can take several bytes per character under a multi-byte default
            // charset.
            TLV tlv = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION, mMerchantNameLocation_9F4E.getBytes());
            tlvMap.put(PaymentTags.MERCHANT_NAME_AND_LOCATION, tlv);
        }
        // TlvUtil renders the map as text. That text must be hex digits, because it is joined with
        // mExtraTags and parsed back by hexToBytes below.
        String tlvStr = TlvUtil.getTlvString(tlvMap);
        // Logged before mExtraTags is appended, so custom tags do not appear in this line. It does
        // carry every configured value, including the merchant name and the limits.
        SentryLogcatAdapter.e("FTSDK", "Visa azTrans " + tlvStr);
        // mExtraTags is joined as raw hex with no parsing or tag checks, so it must already be
        // complete TLV hex, and a tag it repeats is not merged with the built one. If the joined
        // length is odd, hexToBytes puts a '0' at the very start, which shifts every nibble of the
        // output by one place.
        String tlvExtra = tlvStr + mExtraTags;
        return hexToBytes(tlvExtra);
    }

    /**
     * Routes one tag/value pair to the matching String setter and compares the tag name without
     * regard to case, so "df8123" and "DF8123" both match. The value is stored unchanged, with no
     * padding or hex check. Unknown names are ignored, mExtraTags cannot be set this way, and a
     * null name throws NullPointerException from equalsIgnoreCase.
     */
    public void initCVisaBean(String name, String value) {
        if (name.equalsIgnoreCase("9F06")) {
            setmAID_9F06(value);
        } else if (name.equalsIgnoreCase("1F60")) {
            setmKernelID_1F60(value);
        } else if (name.equalsIgnoreCase("1F14")) {
            setmASI_1F14(value);
        } else if (name.equalsIgnoreCase("9C")) {
            setmTransType_9C(value);
        } else if (name.equalsIgnoreCase("1F62")) {
            setmTransTypeBitmap_1F62(value);
        } else if (name.equalsIgnoreCase("1F32")) {
            setmStatusCheck_1F32(value);
        } else if (name.equalsIgnoreCase("1F33")) {
            setmZeroAmountAllowed_1F33(value);
        } else if (name.equalsIgnoreCase("1F34")) {
            setmOnlineOptionOnZeroAmount_1F34(value);
        } else if (name.equalsIgnoreCase("9F66")) {
            setmTerminalTransactionQualifier_9F66(value);
        } else if (name.equalsIgnoreCase("5F2A")) {
            setmTransCurrencyCode_5F2A(value);
        } else if (name.equalsIgnoreCase("5F36")) {
            setmTransCurrencyExponent_5F36(value);
        } else if (name.equalsIgnoreCase("9F01")) {
            setmAcquirerID_9F01(value);
        } else if (name.equalsIgnoreCase("9F1E")) {
            setmIFDSerial_9F1E(value);
        } else if (name.equalsIgnoreCase("9F35")) {
            setmTerminalType_9F35(value);
        } else if (name.equalsIgnoreCase("9F1B")) {
            // Calls the String overload of the floor limit setter, not the padding long overload,
            // so "1500" is stored as it is and later serializes to the two bytes 15 00.
            setTerminalFloorLimit_9F1B(value);
        } else if (name.equalsIgnoreCase("DF8123")) {
            setmReaderContactlessFloorLimit_DF8123(value);
        } else if (name.equalsIgnoreCase("DF8124")) {
            setmReaderContactlessTransactionLimit_DF8124(value);
        } else if (name.equalsIgnoreCase("DF8126")) {
            setmCVMRequiredLimit_DF8126(value);
        } else if (name.equalsIgnoreCase("1F38")) {
            setmExtendedSelectionSupportFlag_1F38(value);
        } else if (name.equalsIgnoreCase("9F1A")) {
            setmTerminalCountryCode_9F1A(value);
        } else if (name.equalsIgnoreCase("9F4E")) {
            setmMerchantNameLocation_9F4E(value);
        }
    }

    /**
     * Compares all twenty-two fields with Objects.equals, so a null field matches only null.
     * getClass is used instead of instanceof, so an instance of a subclass never equals a plain
     * CVisaBean, even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CVisaBean cVisaBean = (CVisaBean) o;
        return Objects.equals(mAID_9F06, cVisaBean.mAID_9F06) &&
                Objects.equals(mKernelID_1F60, cVisaBean.mKernelID_1F60) &&
                Objects.equals(mASI_1F14, cVisaBean.mASI_1F14) &&
                Objects.equals(mTransType_9C, cVisaBean.mTransType_9C) &&
                Objects.equals(mTransTypeBitmap_1F62, cVisaBean.mTransTypeBitmap_1F62) &&
                Objects.equals(mStatusCheck_1F32, cVisaBean.mStatusCheck_1F32) &&
                Objects.equals(mZeroAmountAllowed_1F33, cVisaBean.mZeroAmountAllowed_1F33) &&
                Objects.equals(mOnlineOptionOnZeroAmount_1F34, cVisaBean.mOnlineOptionOnZeroAmount_1F34) &&
                Objects.equals(mTerminalTransactionQualifier_9F66, cVisaBean.mTerminalTransactionQualifier_9F66) &&
                Objects.equals(mTransCurrencyCode_5F2A, cVisaBean.mTransCurrencyCode_5F2A) &&
                Objects.equals(mTransCurrencyExponent_5F36, cVisaBean.mTransCurrencyExponent_5F36) &&
                Objects.equals(mAcquirerID_9F01, cVisaBean.mAcquirerID_9F01) &&
                Objects.equals(mIFDSerial_9F1E, cVisaBean.mIFDSerial_9F1E) &&
                Objects.equals(mTerminalType_9F35, cVisaBean.mTerminalType_9F35) &&
                Objects.equals(TerminalFloorLimit_9F1B, cVisaBean.TerminalFloorLimit_9F1B) &&
                Objects.equals(mReaderContactlessFloorLimit_DF8123, cVisaBean.mReaderContactlessFloorLimit_DF8123) &&
                Objects.equals(mCVMRequiredLimit_DF8126, cVisaBean.mCVMRequiredLimit_DF8126) &&
                Objects.equals(mReaderContactlessTransactionLimit_DF8124, cVisaBean.mReaderContactlessTransactionLimit_DF8124) &&
                Objects.equals(mExtendedSelectionSupportFlag_1F38, cVisaBean.mExtendedSelectionSupportFlag_1F38) &&
                Objects.equals(mTerminalCountryCode_9F1A, cVisaBean.mTerminalCountryCode_9F1A) &&
                Objects.equals(mMerchantNameLocation_9F4E, cVisaBean.mMerchantNameLocation_9F4E) &&
                Objects.equals(mExtraTags, cVisaBean.mExtraTags);
    }

    /**
     * Hashes the same twenty-two fields that equals compares, which keeps the two consistent.
     * Because the fields are mutable, a bean changed while it sits in a HashMap or HashSet is no
     * longer found there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mAID_9F06, mKernelID_1F60, mASI_1F14, mTransType_9C, mTransTypeBitmap_1F62,
                mStatusCheck_1F32, mZeroAmountAllowed_1F33, mOnlineOptionOnZeroAmount_1F34,
                mTerminalTransactionQualifier_9F66, mTransCurrencyCode_5F2A, mTransCurrencyExponent_5F36,
                mAcquirerID_9F01, mIFDSerial_9F1E, mTerminalType_9F35, TerminalFloorLimit_9F1B,
                mReaderContactlessFloorLimit_DF8123, mCVMRequiredLimit_DF8126,
                mReaderContactlessTransactionLimit_DF8124, mExtendedSelectionSupportFlag_1F38,
                mTerminalCountryCode_9F1A, mMerchantNameLocation_9F4E, mExtraTags);
    }

    /**
     * Lists every field on its own line. Unlike toTlvByteArray, it includes empty and null fields,
     * and it shows mExtraTags.
     */
    @Override
    public String toString() {
        return "CVisaBean{" +
                "\nmAID_9F06='" + mAID_9F06 + '\'' +
                "\n, mKernelID_1F60 ='" + mKernelID_1F60 + '\'' +
                "\n, mASI_1F14 =='" + mASI_1F14 + '\'' +
                "\n, mTransType_9C ='" + mTransType_9C + '\'' +
                "\n, mTransTypeBitmap_1F62 ='" + mTransTypeBitmap_1F62 + '\'' +
                "\n, mStatusCheck_1F32 ='" + mStatusCheck_1F32 + '\'' +
                "\n, mZeroAmountAllowed_1F33 ='" + mZeroAmountAllowed_1F33 + '\'' +
                "\n, mOnlineOptionOnZeroAmount_1F34 ='" + mOnlineOptionOnZeroAmount_1F34 + '\'' +
                "\n, mTerminalTransactionQualifier_9F66 ='" + mTerminalTransactionQualifier_9F66 + '\'' +
                "\n, mTransCurrencyCode_5F2A ='" + mTransCurrencyCode_5F2A + '\'' +
                "\n, mTransCurrencyExponent_5F36 ='" + mTransCurrencyExponent_5F36 + '\'' +
                "\n, mAcquirerID_9F01 ='" + mAcquirerID_9F01 + '\'' +
                "\n, mIFDSerial_9F1E ='" + mIFDSerial_9F1E + '\'' +
                "\n, mTerminalType_9F35 ='" + mTerminalType_9F35 + '\'' +
                "\n, TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' +
                "\n, mReaderContactlessFloorLimit_DF8123 ='" + mReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n, mCVMRequiredLimit_DF8126 ='" + mCVMRequiredLimit_DF8126 + '\'' +
                "\n, mReaderContactlessTransactionLimit_DF8124 ='" + mReaderContactlessTransactionLimit_DF8124 + '\'' +
                "\n, mExtendedSelectionSupportFlag_1F38 ='" + mExtendedSelectionSupportFlag_1F38 + '\'' +
                "\n, mTerminalCountryCode_9F1A ='" + mTerminalCountryCode_9F1A + '\'' +
                "\n, mMerchantNameLocation_9F4E ='" + mMerchantNameLocation_9F4E + '\'' +
                "\n, mExtraTags ='" + mExtraTags + '\'' +
                "\n}";
    }

    // Converts a hex string to bytes; odd lengths get a leading '0', null gives a single zero byte.
    private byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return new byte[]{0};
        }
        // The pad goes on the left, so "ABC" becomes "0ABC" and yields 0x0A, 0xBC. An empty string
        // stays empty and gives a zero-length array.
        if (hexString.length() % 2 == 1) {
            hexString = "0" + hexString;
        }
        // Upper-casing lets lowercase input use the 'A'..'F' branch below. No character is
        // validated, so anything other than 0-9 and A-F yields a value outside 0..15; for example,
        // 'G' becomes 16.
        hexString = hexString.toUpperCase();
        int pos = 0;
        byte[] buffer = new byte[hexString.length() / 2];
        for (int i = 0; i < buffer.length; i++) {
            char ch = hexString.charAt(pos);
            int highByte = 0;
            int lowByte = 0;
            // Any character up to '9' is taken as a decimal digit and anything above it as a
            // letter; for valid hex, each branch gives a value from 0 to 15.
            if (ch <= '9') {
                highByte = ch - '0';
            } else {
                highByte = ch - 'A' + 10;
            }
            ++pos;
            ch = hexString.charAt(pos);
            if (ch <= '9') {
                lowByte = ch - '0';
            } else {
                lowByte = ch - 'A' + 10;
            }

            ++pos;

            // The high nibble is shifted left four bits and OR-ed with the low one: "1F" gives 1
            // << 4 | 15 = 0x1F. The cast keeps the low eight bits, so values from 0x80 upward come
            // out as negative bytes.
            buffer[i] = (byte) (highByte << 4 | lowByte);
        }
        return buffer;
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

    public String getmASI_1F14() {
        return mASI_1F14;
    }

    public void setmASI_1F14(String mASI_1F14) {
        this.mASI_1F14 = mASI_1F14;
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
     * Alternative to setmTransTypeBitmap_1F62 that takes a comma-separated list and stores
     * whatever BytesUtils.parseTypes returns for it. Serialization then treats that result as hex,
     * like any other field.
     */
    public void setTransTypeGroup_1F62(String transTypeGroup_1F62) {
        this.mTransTypeBitmap_1F62 = BytesUtils.parseTypes(transTypeGroup_1F62, ",");
    }

    public String getmStatusCheck_1F32() {
        return mStatusCheck_1F32;
    }

    public void setmStatusCheck_1F32(String mStatusCheck_1F32) {
        this.mStatusCheck_1F32 = mStatusCheck_1F32;
    }

    public String getmZeroAmountAllowed_1F33() {
        return mZeroAmountAllowed_1F33;
    }

    public void setmZeroAmountAllowed_1F33(String mZeroAmountAllowed_1F33) {
        this.mZeroAmountAllowed_1F33 = mZeroAmountAllowed_1F33;
    }

    public String getmOnlineOptionOnZeroAmount_1F34() {
        return mOnlineOptionOnZeroAmount_1F34;
    }

    public void setmOnlineOptionOnZeroAmount_1F34(String mOnlineOptionOnZeroAmount_1F34) {
        this.mOnlineOptionOnZeroAmount_1F34 = mOnlineOptionOnZeroAmount_1F34;
    }

    public String getmTerminalTransactionQualifier_9F66() {
        return mTerminalTransactionQualifier_9F66;
    }

    public void setmTerminalTransactionQualifier_9F66(String mTerminalTransactionQualifier_9F66) {
        this.mTerminalTransactionQualifier_9F66 = mTerminalTransactionQualifier_9F66;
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

    public String getmIFDSerial_9F1E() {
        return mIFDSerial_9F1E;
    }

    /**
     * Expects plain text, not hex, because toTlvByteArray encodes this field from its characters.
     */
    public void setmIFDSerial_9F1E(String mIFDSerial_9F1E) {
        this.mIFDSerial_9F1E = mIFDSerial_9F1E;
    }

    public String getmTerminalType_9F35() {
        return mTerminalType_9F35;
    }

    public void setmTerminalType_9F35(String mTerminalType_9F35) {
        this.mTerminalType_9F35 = mTerminalType_9F35;
    }

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    /**
     * String overload: stores the text without padding, while the long overload further down pads
     * it to twelve digits.
     */
    public void setTerminalFloorLimit_9F1B(String _mTerminalFloorLimit_9F1B) {
        this.TerminalFloorLimit_9F1B = _mTerminalFloorLimit_9F1B;
    }

    public String getmReaderContactlessFloorLimit_DF8123() {
        return mReaderContactlessFloorLimit_DF8123;
    }

    public void setmReaderContactlessFloorLimit_DF8123(String mReaderContactlessFloorLimit_DF8123) {
        this.mReaderContactlessFloorLimit_DF8123 = mReaderContactlessFloorLimit_DF8123;
    }

    public String getmCVMRequiredLimit_DF8126() {
        return mCVMRequiredLimit_DF8126;
    }

    public void setmCVMRequiredLimit_DF8126(String mCVMRequiredLimit_DF8126) {
        this.mCVMRequiredLimit_DF8126 = mCVMRequiredLimit_DF8126;
    }

    public String getmReaderContactlessTransactionLimit_DF8124() {
        return mReaderContactlessTransactionLimit_DF8124;
    }

    public void setmReaderContactlessTransactionLimit_DF8124(String mReaderContactlessTransactionLimit_DF8124) {
        this.mReaderContactlessTransactionLimit_DF8124 = mReaderContactlessTransactionLimit_DF8124;
    }

    public String getmExtendedSelectionSupportFlag_1F38() {
        return mExtendedSelectionSupportFlag_1F38;
    }

    public void setmExtendedSelectionSupportFlag_1F38(String mExtendedSelectionSupportFlag_1F38) {
        this.mExtendedSelectionSupportFlag_1F38 = mExtendedSelectionSupportFlag_1F38;
    }

    public String getmTerminalCountryCode_9F1A() {
        return mTerminalCountryCode_9F1A;
    }

    public void setmTerminalCountryCode_9F1A(String mTerminalCountryCode_9F1A) {
        this.mTerminalCountryCode_9F1A = mTerminalCountryCode_9F1A;
    }

    public String getmMerchantNameLocation_9F4E() {
        return mMerchantNameLocation_9F4E;
    }

    /**
     * Plain text like 9F1E; the value is encoded by character rather than parsed as hex.
     */
    public void setmMerchantNameLocation_9F4E(String mMerchantNameLocation_9F4E) {
        this.mMerchantNameLocation_9F4E = mMerchantNameLocation_9F4E;
    }

    public String getmExtraTags() {
        return mExtraTags;
    }

    /**
     * Must be hex text of complete TLV entries, because toTlvByteArray appends it verbatim before
     * converting; "" adds nothing.
     */
    public void setmExtraTags(String mExtraTags) {
        this.mExtraTags = mExtraTags;
    }

    // Amount setters left-pad to 12 digits; values longer than 12 digits are ignored.
    public void setmCVMRequiredLimit_DF8126(long mCVMRequiredLimit_DF8126) {
        // Example: 1500 gives "1500", length 4, so eight zeros are prepended to make
        // "000000001500", which hexToBytes later turns into 00 00 00 00 15 00. An amount that is
        // too long returns early and leaves the field's previous value in place.
        String amtStr = String.valueOf(mCVMRequiredLimit_DF8126);
        int len = amtStr.length();
        if (len > 12) {
            return;
        } else {
            String zeroStr = "";
            for (int i = 0; i < 12 - len; i++) {
                // String.valueOf always yields at least one character, so this loop adds at most
                // eleven zeros; an amount of 0 becomes "000000000000".
                zeroStr += "0";
            }
            this.mCVMRequiredLimit_DF8126 = zeroStr + amtStr;
        }
    }

    /**
     * Same padding as the CVM limit setter above, applied to the contactless floor limit.
     * 999999999999 fits exactly with no padding, while 1000000000000 is dropped.
     */
    public void setmReaderContactlessFloorLimit_DF8123(long amount) {
        String amtStr = String.valueOf(amount);
        int len = amtStr.length();
        if (len > 12) {
            return;
        } else {
            String zeroStr = "";
            for (int i = 0; i < 12 - len; i++) {
                zeroStr += "0";
            }
            this.mReaderContactlessFloorLimit_DF8123 = zeroStr + amtStr;
        }
    }

    /**
     * Same scheme for the contactless transaction limit: 25 becomes "000000000025" and serializes
     * to six bytes ending in 00 25.
     */
    public void setmReaderContactlessTransactionLimit_DF8124(long amount) {
        String amtStr = String.valueOf(amount);
        int len = amtStr.length();
        if (len > 12) {
            return;
        } else {
            String zeroStr = "";
            for (int i = 0; i < 12 - len; i++) {
                zeroStr += "0";
            }
            this.mReaderContactlessTransactionLimit_DF8124 = zeroStr + amtStr;
        }
    }

    /**
     * Long overload for the terminal floor limit; initCVisaBean never reaches it, because it
     * passes strings. An amount of 0 stores twelve zeros, which is not empty and so is still
     * serialized.
     */
    public void setTerminalFloorLimit_9F1B(long amount) {
        String amtStr = String.valueOf(amount);
        int len = amtStr.length();
        if (len > 12) {
            return;
        } else {
            String zeroStr = "";
            for (int i = 0; i < 12 - len; i++) {
                zeroStr += "0";
            }
            this.TerminalFloorLimit_9F1B = zeroStr + amtStr;
        }
    }
}
