/*
 * Holds a set of terminal parameters, each tied to one tag code, and turns them into one
 * contiguous byte block. Values come in as strings in one of two ways. initCMastercardBean sends a
 * tag code to its setter, or callers use the setters directly, where the long overloads zero-pad
 * amounts to twelve decimal digits. toTlvByteArray wraps every non-empty field in a TLV keyed by a
 * PaymentTags constant, has TlvUtil render the map as a hex string, appends ExtraTags and decodes
 * the result with the private hexToBytes. All state lives in mutable instance fields that equals,
 * hashCode and toString read in full, so any setter call changes the object's equality and hash.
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
 * Mir 非接参数
 */
public class CMirBean implements Serializable {
    /**
     * Every field starts as the empty string, which toTlvByteArray reads as "leave this tag out".
     * Apart from IFDSerial_9F1E, each value is expected as hex digits because it is decoded by
     * hexToBytes.
     */
    protected String AID_9F06 = "";
    protected String KernelID_1F60 = "";
    protected String TransType_9C = "";
    /**
     * Can be filled from a raw hex string or through setTransTypeGroup_1F62, which builds it from
     * a comma-separated list.
     */
    protected String TransTypeBitmap_1F62 = "";

    protected String ASI_1F14 = "";

    protected String TransCurrencyCode_5F2A = "";
    protected String TransCurrencyExponent_5F36 = "";

    protected String AcquirerID_9F01 = "";
    protected String AppVersionNumber_9F09 = "";
    /**
     * Unlike the other fields, this one is encoded with String.getBytes, so it holds plain
     * characters rather than hex digits. Under an ASCII-compatible default charset, "12345678"
     * becomes eight bytes 0x31 to 0x38.
     */
    protected String IFDSerial_9F1E = "";
    /**
     * This field and the three limits down to DF8126 have long setters that store twelve decimal
     * digits, which hexToBytes later packs two digits per byte into six bytes.
     */
    protected String ReaderContactlessFloorLimit_DF8123 = "";

    protected String NoOndeviceCVMTransactionLimit_DF8124 = "";

    protected String OndeviceCVMTransactionLimit_DF8125 = "";

    protected String CVMRequiredLimit_DF8126 = "";

    protected String TerminalCountryCode_9F1A = "";
    protected String TerminalType_9F35 = "";
    protected String TerminalActionCodeDefault_1F04 = "";
    protected String TerminalActionCodeDenial_1F05= "";
    protected String TerminalActionCodeOnline_1F06= "";
    protected String TerminalTPMCapabilities_DF55= "";
    protected String TransactionRecoveryLimit_DF56= "";
    protected String TransactionProcessingMode_DF71= "";
    protected String DataExchangeTagList_FF04= "";
    /**
     * Not a single tag value but a ready-made hex string of further TLV data, appended verbatim
     * after the map's output. initCMastercardBean never sets it, only setExtraTags does, yet
     * equals and hashCode still include it.
     */
    protected String ExtraTags= "";


    /**
     * Leaves every field empty, so toTlvByteArray on a fresh instance puts nothing into the map
     * and appends an empty ExtraTags.
     */
    public CMirBean() {
    }

    /**
     * Sets only the AID; every other field stays empty until a setter or initCMastercardBean fills
     * it.
     */
    public CMirBean(String AID_9F06) {
        this.AID_9F06 = AID_9F06;
    }

    /**
     * Maps a tag code to its setter, comparing case-insensitively, so "9f06" and "9F06" both reach
     * setAID_9F06. Tag must be non-null because equalsIgnoreCase is called on it. value is stored
     * unchanged, null included. A tag not in the chain is ignored without error. Because value is
     * a String, the String overloads of the limit setters are chosen, so no zero-padding happens
     * here.
     */
    public void initCMastercardBean(String Tag, String value) {
        // Branches are tested top to bottom and at most one setter runs per call; a later call
        // with the same tag overwrites the earlier value.
        if (Tag.equalsIgnoreCase("9F06")) {
            setAID_9F06(value);
        } else if (Tag.equalsIgnoreCase("1F60")) {
            setKernelID_1F60(value);
        } else if (Tag.equalsIgnoreCase("9C")) {
            setTransType_9C(value);
        } else if (Tag.equalsIgnoreCase("1F62")) {
            setTransTypeBitmap_1F62(value);
        } else if (Tag.equalsIgnoreCase("1F14")) {
            setASI_1F14(value);
        } else if (Tag.equalsIgnoreCase("5F2A")) {
            setTransCurrencyCode_5F2A(value);
        } else if (Tag.equalsIgnoreCase("5F36")) {
            setTransCurrencyExponent_5F36(value);
        } else if (Tag.equalsIgnoreCase("9F01")) {
            setAcquirerID_9F01(value);
        } else if (Tag.equalsIgnoreCase("9F09")) {
            setAppVersionNumber_9F09(value);
        } else if (Tag.equalsIgnoreCase("9F1E")) {
            setIFDSerial_9F1E(value);
        } else if (Tag.equalsIgnoreCase("DF8123")) {
            // Goes to the String overload, so "5000" is kept as "5000" and later decodes to the
            // two bytes 0x50 0x00, whereas the long overload with 5000 would give six bytes.
            setReaderContactlessFloorLimit_DF8123(value);
        } else if (Tag.equalsIgnoreCase("DF8124")) {
            setNoOndeviceCVMTransactionLimit_DF8124(value);
        } else if (Tag.equalsIgnoreCase("DF8125")) {
            setOndeviceCVMTransactionLimit_DF8125(value);
        } else if (Tag.equalsIgnoreCase("DF8126")) {
            setCVMRequiredLimit_DF8126(value);
        } else if (Tag.equalsIgnoreCase("9F1A")) {
            setTerminalCountryCode_9F1A(value);
        } else if (Tag.equalsIgnoreCase("9F35")) {
            setTerminalType_9F35(value);
        } else if (Tag.equalsIgnoreCase("1F04")) {
            setTerminalActionCodeDefault_1F04(value);
        } else if (Tag.equalsIgnoreCase("1F05")) {
            setTerminalActionCodeDenial_1F05(value);
        } else if (Tag.equalsIgnoreCase("1F06")) {
            setTerminalActionCodeOnline_1F06(value);
        } else if (Tag.equalsIgnoreCase("DF55")) {
            setTerminalTPMCapabilities_DF55(value);
        } else if (Tag.equalsIgnoreCase("DF56")) {
            setTransactionRecoveryLimit_DF56(value);
        } else if (Tag.equalsIgnoreCase("DF71")) {
            setTransactionProcessingMode_DF71(value);
        } else if (Tag.equalsIgnoreCase("FF04")) {
            setDataExchangeTagList_FF04(value);
        }

    }

    /**
     * Compares all 24 fields with Objects.equals, so two null fields count as equal. The getClass
     * check means a subclass instance never equals a plain CMirBean, even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CMirBean that = (CMirBean) o;
        return Objects.equals(AID_9F06, that.AID_9F06) && Objects.equals(KernelID_1F60,
                that.KernelID_1F60) && Objects.equals(TransType_9C, that.TransType_9C)
                && Objects.equals(TransTypeBitmap_1F62, that.TransTypeBitmap_1F62)
                && Objects.equals(ASI_1F14, that.ASI_1F14) && Objects.equals(TransCurrencyCode_5F2A, that.TransCurrencyCode_5F2A) && Objects.equals(TransCurrencyExponent_5F36, that.TransCurrencyExponent_5F36) && Objects.equals(AcquirerID_9F01, that.AcquirerID_9F01) && Objects.equals(AppVersionNumber_9F09, that.AppVersionNumber_9F09) && Objects.equals(IFDSerial_9F1E, that.IFDSerial_9F1E) && Objects.equals(ReaderContactlessFloorLimit_DF8123, that.ReaderContactlessFloorLimit_DF8123) && Objects.equals(NoOndeviceCVMTransactionLimit_DF8124, that.NoOndeviceCVMTransactionLimit_DF8124) && Objects.equals(OndeviceCVMTransactionLimit_DF8125, that.OndeviceCVMTransactionLimit_DF8125) && Objects.equals(CVMRequiredLimit_DF8126, that.CVMRequiredLimit_DF8126) && Objects.equals(TerminalCountryCode_9F1A, that.TerminalCountryCode_9F1A) && Objects.equals(TerminalType_9F35, that.TerminalType_9F35) && Objects.equals(TerminalActionCodeDefault_1F04, that.TerminalActionCodeDefault_1F04) && Objects.equals(TerminalActionCodeDenial_1F05, that.TerminalActionCodeDenial_1F05)
                && Objects.equals(TerminalActionCodeOnline_1F06, that.TerminalActionCodeOnline_1F06)
                && Objects.equals(TerminalTPMCapabilities_DF55, that.TerminalTPMCapabilities_DF55)
                && Objects.equals(TransactionRecoveryLimit_DF56, that.TransactionRecoveryLimit_DF56)
                && Objects.equals(TransactionProcessingMode_DF71, that.TransactionProcessingMode_DF71)
                && Objects.equals(DataExchangeTagList_FF04, that.DataExchangeTagList_FF04)
                && Objects.equals(ExtraTags, that.ExtraTags);
    }

    /**
     * Built from the same 24 fields as equals, so equal objects hash alike. Since every field is
     * mutable, changing one after the object is stored in a hash-based collection leaves it filed
     * under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(AID_9F06, KernelID_1F60, TransType_9C, TransTypeBitmap_1F62, ASI_1F14,
                TransCurrencyCode_5F2A, TransCurrencyExponent_5F36, AcquirerID_9F01, AppVersionNumber_9F09,
                IFDSerial_9F1E, ReaderContactlessFloorLimit_DF8123, NoOndeviceCVMTransactionLimit_DF8124,
                OndeviceCVMTransactionLimit_DF8125, CVMRequiredLimit_DF8126, TerminalCountryCode_9F1A,
                TerminalType_9F35, TerminalActionCodeDefault_1F04, TerminalActionCodeDenial_1F05,
                TerminalActionCodeOnline_1F06, TerminalTPMCapabilities_DF55, TransactionRecoveryLimit_DF56,
                TransactionProcessingMode_DF71, DataExchangeTagList_FF04, ExtraTags);
    }


    /**
     * Puts each field on its own line inside single quotes, so an empty field shows as ''. Some
     * labels carry an m prefix that the field names lack, so parsing this output must not assume
     * labels match field names.
     */
    @Override
    public String toString() {
        return "CMirBean{" +
                "\n" + "mAID_9F06='" + AID_9F06 + '\'' +
                "\n" + ", mKernelID_1F60 " + "='" + KernelID_1F60 + '\'' +
                "\n" + ", mTransType_9C" + " ='" + TransType_9C + '\'' +
                "\n" + ", mTransTypeBitmap_1F62 ='" + TransTypeBitmap_1F62 + '\'' +
                "\n" + ", mASI_1F14 ='" + ASI_1F14 + '\'' +
                "\n" + ", mTransCurrencyCode_5F2A ='" + TransCurrencyCode_5F2A + '\'' +
                "\n" + ", mTransCurrencyExponent_5F36 ='" + TransCurrencyExponent_5F36 + '\'' +
                "\n" + ", mAcquirerID_9F01 ='" + AcquirerID_9F01 + '\'' +
                "\n" + ", mAppVersionNumber_9F09 ='" + AppVersionNumber_9F09 + '\'' +
                "\n" + ", mIFDSerial_9F1E ='" + IFDSerial_9F1E + '\'' +
                "\n" + ", mReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n" + ", mNoOndeviceCVMTransactionLimit_DF8124 ='" + NoOndeviceCVMTransactionLimit_DF8124 + '\'' +
                "\n" + ", mOndeviceCVMTransactionLimit_DF8125 ='" + OndeviceCVMTransactionLimit_DF8125 + '\'' +
                "\n" + ", mCVMRequiredLimit_DF8126 ='" + CVMRequiredLimit_DF8126 + '\'' +
                "\n" + ", mTerminalCountryCode_9F1A ='" + TerminalCountryCode_9F1A + '\'' +
                "\n" + ", mTerminalType_9F35 ='" + TerminalType_9F35 + '\'' +
                "\n" + ", TerminalActionCodeDefault_1F04 ='" + TerminalActionCodeDefault_1F04 + '\'' +
                "\n" + ", TerminalActionCodeDenial_1F05 ='" + TerminalActionCodeDenial_1F05 + '\'' +
                "\n" + ", TerminalActionCodeOnline_1F06 ='" + TerminalActionCodeOnline_1F06 + '\'' +
                "\n" + ", TerminalTPMCapabilities_DF55 ='" + TerminalTPMCapabilities_DF55 + '\'' +
                "\n" + ", TransactionRecoveryLimit_DF56 ='" + TransactionRecoveryLimit_DF56 + '\'' +
                "\n" + ", TransactionProcessingMode_DF71 ='" + TransactionProcessingMode_DF71 + '\'' +
                "\n" + ", DataExchangeTagList_FF04 ='" + DataExchangeTagList_FF04 + '\'' +
                "\n" + ", mExtraTags ='" + ExtraTags + '\'' +
                "\n" + '}';
    }

    //compact tlv byte array format
    public byte[] toTlvByteArray() {
        // HashMap keeps no insertion order, so the sequence of checks below does not fix the order
        // of entries in the map. Keys are distinct PaymentTags constants, so each tag appears at
        // most once.
        Map<ITag, TLV> paramMap = new HashMap<>();
        // The test is against the empty string only: a null field passes it, and hexToBytes turns
        // it into the single byte 0x00. Every block below follows this same pattern.
        if (!"".equals(AID_9F06)) {
            TLV _9f06 = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(AID_9F06));
            paramMap.put(PaymentTags.AID_TERMINAL, _9f06);
        }

        if (!"".equals(KernelID_1F60)) {
            TLV tag1F60 = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            paramMap.put(PaymentTags.FT_KERNAL_ID, tag1F60);
        }
        if (!"".equals(TransType_9C)) {
            TLV tag9C = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(TransType_9C));
            paramMap.put(PaymentTags.TRANSACTION_TYPE, tag9C);
        }
        if (!"".equals(TransTypeBitmap_1F62)) {
            TLV tag1F62 = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(TransTypeBitmap_1F62));
            paramMap.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tag1F62);
        }

        if (!"".equals(ASI_1F14)) {
            TLV tag1F14 = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(ASI_1F14));
            paramMap.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tag1F14);
        }
        if (!"".equals(TransCurrencyCode_5F2A)) {
            TLV tag5F2A = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(TransCurrencyCode_5F2A));
            paramMap.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tag5F2A);
        }
        if (!"".equals(TransCurrencyExponent_5F36)) {
            TLV tag5F36 = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(TransCurrencyExponent_5F36));
            paramMap.put(PaymentTags.TRANSACTION_CURRENCY_EXP, tag5F36);
        }
        if (!"".equals(AcquirerID_9F01)) {
            TLV tag9F01 = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(AcquirerID_9F01));
            paramMap.put(PaymentTags.ACQUIRER_IDENTIFIER, tag9F01);
        }
        if (!"".equals(AppVersionNumber_9F09)) {
            TLV tag9F09 = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(AppVersionNumber_9F09));
            paramMap.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tag9F09);
        }

        // Uses getBytes instead of hexToBytes: the serial's characters themselves become the value
        // bytes.
        if (!"".equals(IFDSerial_9F1E)) {
            TLV tag9F1E = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, IFDSerial_9F1E.getBytes());
            paramMap.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tag9F1E);
        }

        // If the limit was set through the long overload, 5000 arrives here as "000000005000" and
        // becomes the bytes 00 00 00 00 50 00.
        if (!"".equals(ReaderContactlessFloorLimit_DF8123)) {
            TLV tagDF8123 = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            paramMap.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tagDF8123);
        }
        if (!"".equals(NoOndeviceCVMTransactionLimit_DF8124)) {
            TLV tagDF8124 = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(NoOndeviceCVMTransactionLimit_DF8124));
            paramMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tagDF8124);
        }
        if (!"".equals(OndeviceCVMTransactionLimit_DF8125)) {
            TLV tagDF8125 = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_CVM, hexToBytes(OndeviceCVMTransactionLimit_DF8125));
            paramMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_CVM, tagDF8125);
        }
        if (!"".equals(CVMRequiredLimit_DF8126)) {
            TLV tagDF8126 = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            paramMap.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tagDF8126);
        }

        if (!"".equals(TerminalCountryCode_9F1A)) {
            TLV tag9F1A = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(TerminalCountryCode_9F1A));
            paramMap.put(PaymentTags.TERMINAL_COUNTRY_CODE, tag9F1A);
        }

        if (!"".equals(TerminalType_9F35)) {
            TLV tag9F35 = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(TerminalType_9F35));
            paramMap.put(PaymentTags.TERMINAL_TYPE, tag9F35);
        }

        if (!"".equals(TerminalActionCodeDefault_1F04)) {
            TLV tag1F04 = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(TerminalActionCodeDefault_1F04));
            paramMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, tag1F04);
        }

        if (!"".equals(TerminalActionCodeDenial_1F05)) {
            TLV tag1F05 = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, hexToBytes(TerminalActionCodeDenial_1F05));
            paramMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, tag1F05);
        }

        if (!"".equals(TerminalActionCodeOnline_1F06)) {
            TLV tag1F06 = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, hexToBytes(TerminalActionCodeOnline_1F06));
            paramMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, tag1F06);
        }

        if (!"".equals(TerminalTPMCapabilities_DF55)) {
            TLV tagDF55 = new TLV(PaymentTags.TAG_MIR_TPM_CAPABILITY, hexToBytes(TerminalTPMCapabilities_DF55));
            paramMap.put(PaymentTags.TAG_MIR_TPM_CAPABILITY, tagDF55);
        }

        if (!"".equals(TransactionRecoveryLimit_DF56)) {
            TLV tagDF56 = new TLV(PaymentTags.TAG_MIR_TRANS_RECOVER_LIMIT, hexToBytes(TransactionRecoveryLimit_DF56));
            paramMap.put(PaymentTags.TAG_MIR_TRANS_RECOVER_LIMIT, tagDF56);
        }

        if (!"".equals(TransactionProcessingMode_DF71)) {
            TLV tagDF71 = new TLV(PaymentTags.TAG_MIR_TRANS_PROCESS_MODE, hexToBytes(TransactionProcessingMode_DF71));
            paramMap.put(PaymentTags.TAG_MIR_TRANS_PROCESS_MODE, tagDF71);
        }

        if (!"".equals(DataExchangeTagList_FF04)) {
            TLV tagFF04 = new TLV(PaymentTags.TAG_MIR_DATA_EXCHANGE_TAG_LIST, hexToBytes(DataExchangeTagList_FF04));
            paramMap.put(PaymentTags.TAG_MIR_DATA_EXCHANGE_TAG_LIST, tagFF04);
        }

        // 将paramMap的所有参数转为TLV结构
        String strTlv = TlvUtil.getTlvString(paramMap);
        // Logs the map-built hex, before ExtraTags is added, through Sentry's logcat adapter at
        // error level under the tag FTSDK. The return then joins that string with ExtraTags and
        // decodes both as one hex string. An odd-length ExtraTags makes the joined string odd,
        // hexToBytes prefixes the whole thing with 0, and every nibble shifts by one, so ExtraTags
        // must have even length.
        SentryLogcatAdapter.e("FTSDK", "Mastercard azTrans " + strTlv);
        // 追加ExtraTags 并转为byte[]
        return hexToBytes(strTlv + ExtraTags);
    }

    /**
     * Decodes hex digits two per byte, high nibble first. A null string returns the single byte
     * 0x00, and an empty string returns an empty array because bytes.length is zero.
     */
    private byte[] hexToBytes(String string) {
        if (string == null)
            return new byte[]{0x00};
        int val;
        int offset = 0;
        // 如果字符串长度为奇数，我们将在字符串开头添加一个零；
        // 以避免任何数组越界错误
        if (string.length() % 2 == 1) {
            // Odd-length input gets a leading zero so pairs align from the right: "ABC" becomes
            // "0ABC" and decodes to 0x0A 0xBC.
            string = "0" + string;
        }
        // Upper-casing lets a-f decode the same as A-F, since the letter branch below subtracts
        // from 'A' and would give wrong values for lower-case letters.
        string = string.toUpperCase();
        byte[] bytes = new byte[string.length() / 2];
        // offset advances two characters per byte, so at the start of iteration i it equals 2*i
        // and the last read lands on the final character.
        for (int i = 0; i < bytes.length; ++i) {
            val = string.charAt(offset++);
            // Characters are not checked: anything above '9' is taken as a letter and has 'A' - 10
            // subtracted, so 'A' gives 10 and 'F' gives 15.
            if (val <= '9') {
                val -= '0';
            } else {
                val -= ('A' - 10);
            }
            // Moves the nibble into the top four bits; for 'B' that is 11 << 4 = 0xB0.
            bytes[i] = (byte) ((byte) val << 4);
            val = string.charAt(offset++);
            if (val <= '9') {
                val -= '0';
            } else {
                val -= ('A' - 10);
            }
            // OR-ing in the low nibble completes the byte, so "BC" ends as 0xB0 | 12 = 0xBC.
            bytes[i] = (byte) (bytes[i] | val);
        }

        return bytes;
    }

    public String getAID_9F06() {
        return AID_9F06;
    }

    /**
     * Like the other String setters, stores the value as given with no check on hex content or
     * length; null is accepted.
     */
    public void setAID_9F06(String AID_9F06) {
        this.AID_9F06 = AID_9F06;
    }

    public String getKernelID_1F60() {
        return KernelID_1F60;
    }

    public void setKernelID_1F60(String kernelID_1F60) {
        KernelID_1F60 = kernelID_1F60;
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
     * Replaces the whole bitmap with whatever BytesUtils.parseTypes returns for types split on
     * commas; the previous value is discarded.
     */
    public void setTransTypeGroup_1F62(String types) {
        TransTypeBitmap_1F62 = BytesUtils.parseTypes(types, ",");
    }

    public String getASI_1F14() {
        return ASI_1F14;
    }

    public void setASI_1F14(String ASI_1F14) {
        this.ASI_1F14 = ASI_1F14;
    }

    public String getTransCurrencyCode_5F2A() {
        return TransCurrencyCode_5F2A;
    }

    public void setTransCurrencyCode_5F2A(String transCurrencyCode_5F2A) {
        TransCurrencyCode_5F2A = transCurrencyCode_5F2A;
    }

    public String getTransCurrencyExponent_5F36() {
        return TransCurrencyExponent_5F36;
    }

    public void setTransCurrencyExponent_5F36(String transCurrencyExponent_5F36) {
        TransCurrencyExponent_5F36 = transCurrencyExponent_5F36;
    }

    public String getAcquirerID_9F01() {
        return AcquirerID_9F01;
    }

    public void setAcquirerID_9F01(String acquirerID_9F01) {
        AcquirerID_9F01 = acquirerID_9F01;
    }

    public String getAppVersionNumber_9F09() {
        return AppVersionNumber_9F09;
    }

    public void setAppVersionNumber_9F09(String appVersionNumber_9F09) {
        AppVersionNumber_9F09 = appVersionNumber_9F09;
    }

    public String getIFDSerial_9F1E() {
        return IFDSerial_9F1E;
    }

    public void setIFDSerial_9F1E(String IFDSerial_9F1E) {
        this.IFDSerial_9F1E = IFDSerial_9F1E;
    }

    public String getReaderContactlessFloorLimit_DF8123() {
        return ReaderContactlessFloorLimit_DF8123;
    }

    public void setReaderContactlessFloorLimit_DF8123(String readerContactlessFloorLimit_DF8123) {
        ReaderContactlessFloorLimit_DF8123 = readerContactlessFloorLimit_DF8123;
    }

    public String getNoOndeviceCVMTransactionLimit_DF8124() {
        return NoOndeviceCVMTransactionLimit_DF8124;
    }

    public void setNoOndeviceCVMTransactionLimit_DF8124(String noOndeviceCVMTransactionLimit_DF8124) {
        NoOndeviceCVMTransactionLimit_DF8124 = noOndeviceCVMTransactionLimit_DF8124;
    }

    public String getOndeviceCVMTransactionLimit_DF8125() {
        return OndeviceCVMTransactionLimit_DF8125;
    }

    public void setOndeviceCVMTransactionLimit_DF8125(String ondeviceCVMTransactionLimit_DF8125) {
        OndeviceCVMTransactionLimit_DF8125 = ondeviceCVMTransactionLimit_DF8125;
    }

    public String getCVMRequiredLimit_DF8126() {
        return CVMRequiredLimit_DF8126;
    }

    public void setCVMRequiredLimit_DF8126(String CVMRequiredLimit_DF8126) {
        this.CVMRequiredLimit_DF8126 = CVMRequiredLimit_DF8126;
    }

    public String getTerminalCountryCode_9F1A() {
        return TerminalCountryCode_9F1A;
    }

    public void setTerminalCountryCode_9F1A(String terminalCountryCode_9F1A) {
        TerminalCountryCode_9F1A = terminalCountryCode_9F1A;
    }

    public String getTerminalType_9F35() {
        return TerminalType_9F35;
    }

    public void setTerminalType_9F35(String terminalType_9F35) {
        TerminalType_9F35 = terminalType_9F35;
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

    public String getTerminalTPMCapabilities_DF55() {
        return TerminalTPMCapabilities_DF55;
    }

    public void setTerminalTPMCapabilities_DF55(String terminalTPMCapabilities_DF55) {
        TerminalTPMCapabilities_DF55 = terminalTPMCapabilities_DF55;
    }

    public String getTransactionRecoveryLimit_DF56() {
        return TransactionRecoveryLimit_DF56;
    }

    public void setTransactionRecoveryLimit_DF56(String transactionRecoveryLimit_DF56) {
        TransactionRecoveryLimit_DF56 = transactionRecoveryLimit_DF56;
    }

    public String getTransactionProcessingMode_DF71() {
        return TransactionProcessingMode_DF71;
    }

    public void setTransactionProcessingMode_DF71(String transactionProcessingMode_DF71) {
        TransactionProcessingMode_DF71 = transactionProcessingMode_DF71;
    }

    public String getDataExchangeTagList_FF04() {
        return DataExchangeTagList_FF04;
    }

    public void setDataExchangeTagList_FF04(String dataExchangeTagList_FF04) {
        DataExchangeTagList_FF04 = dataExchangeTagList_FF04;
    }

    public String getExtraTags() {
        return ExtraTags;
    }

    /**
     * Stored as given; it must be a string of hex digit pairs, because toTlvByteArray decodes it
     * together with the map output.
     */
    public void setExtraTags(String extraTags) {
        ExtraTags = extraTags;
    }

    /**
     * Stores the amount as twelve decimal digits with leading zeros: 5000 becomes "000000005000",
     * which toTlvByteArray packs into the six bytes 00 00 00 00 50 00. A value whose decimal form
     * is longer than twelve characters, such as 1000000000000, returns early and leaves the old
     * field value in place.
     */
    public void setCVMRequiredLimit_DF8126(long CVMRequiredLimit) {
        String contactlessFloorLimitSting123 = String.valueOf(CVMRequiredLimit);
        if (contactlessFloorLimitSting123.length() > 12) {
            return;
        }
        int length = contactlessFloorLimitSting123.length();
        String totalLimit = "";
        // Adds 12 - length zeros; for a four-digit amount the loop runs eight times.
        for (int i = 0; i < 12 - length; i++) {
            totalLimit += "0";
        }
        CVMRequiredLimit_DF8126 = totalLimit + contactlessFloorLimitSting123;
    }

    /**
     * Same padding as the DF8126 long overload: 100 becomes "000000000100", and a
     * thirteen-character value returns early without touching the field.
     */
    public void setReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123) {
        String contactlessFloorLimitSting123 = String.valueOf(readerContactlessFloorLimit_DF8123);
        if (contactlessFloorLimitSting123.length() > 12) {
            return;
        }
        int length = contactlessFloorLimitSting123.length();
        String totalLimit = "";
        for (int i = 0; i < 12 - length; i++) {
            totalLimit += "0";
        }
        ReaderContactlessFloorLimit_DF8123 = totalLimit + contactlessFloorLimitSting123;
    }
    /**
     * Same twelve-digit padding and early return; 250000 is stored as "000000250000".
     */
    public void setNoOndeviceCVMTransactionLimit_DF8124(long noOndeviceCVMTransactionLimit) {
        String string = String.valueOf(noOndeviceCVMTransactionLimit);
        if (string.length() > 12) {
            return;
        }
        int length = string.length();
        String totalLimit = "";
        for (int i = 0; i < 12 - length; i++) {
            totalLimit += "0";
        }
        NoOndeviceCVMTransactionLimit_DF8124 = totalLimit + string;
    }

    /**
     * Same twelve-digit padding and early return; 0 is stored as twelve zeros, which decodes to
     * six zero bytes.
     */
    public void setOndeviceCVMTransactionLimit_DF8125(long ondeviceCVMTransactionLimit) {
        String string = String.valueOf(ondeviceCVMTransactionLimit);
        if (string.length() > 12) {
            return;
        }
        int length = string.length();
        String totalLimit = "";
        for (int i = 0; i < 12 - length; i++) {
            totalLimit += "0";
        }
        OndeviceCVMTransactionLimit_DF8125 = totalLimit + string;
    }
}
