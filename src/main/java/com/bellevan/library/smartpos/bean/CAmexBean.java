/*
 * Holds contactless terminal parameters as hex text, one String field per tag, and packs the
 * non-empty ones into a single TLV byte array. Values come in through the plain setters, through
 * initCAmexBean (which routes a tag key to the matching setter), or through long overloads that
 * zero-pad amounts to twelve digits. toTlvByteArray puts each non-empty field into a map keyed by
 * tag and turns that map into text with TlvUtil. It then appends the ExtraTags text and decodes
 * the whole string with the private hexToBytes. equals and hashCode both cover all 27 fields, so
 * beans with identical settings compare equal and hash alike.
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
 * Serializable with only String fields, so a configured bean can be written out and read back with
 * the same values through standard Java serialization.
 */
public class CAmexBean implements Serializable {
    /**
     * Every field holds hex text except IFDSerial_9F1E, which is sent as character bytes. The
     * empty string means the tag is left out of toTlvByteArray, so clearing a setting means
     * setting it back to empty rather than to null.
     */
    protected String AID_9F06 = "";                             //终端AID
    protected String KernelID_1F60 = "";                        //内核ID
    protected String ASI_1F14 = "";                             //ASI匹配规则
    protected String TransType_9C = "";                          //非接交易类型
    protected String TransTypeBitmap_1F62 = "";                 //设置的支持的交易类型
    protected String AcquirerID_9F01 = "";                      //Acquirer ID
    protected String IFDSerial_9F1E = "";                       //IFD Serial
    protected String AppVersionNumber_9F09="";                    //应用版本号
    protected String AdditionalTerminalCapabilities_9F40 = "";    //附加终端能力
    protected String ContactlessReaderCapabilities_9F6D = "";     //非接终端能力
    protected String CanConnectIssuer_1F40 = "";
    protected String EnhancedContactlessReaderCapabilities_9F6E = "";//增强型非接终端能力
    protected String CVMRequiredLimit_DF8126 = "";                //12位数字格式
    protected String ReaderContactlessFloorLimit_DF8123 = "";     //FloorLimit
    protected String ReaderContactlessTransactionLimit_DF8124 = ""; //Transaction Limit
    protected String RemovalTimeout_1F27 = "";
    protected String TerminalActionCodeDefault_1F04 = "";
    protected String TerminalActionCodeDenial_1F05 = "";
    protected String TerminalActionCodeOnline_1F06 = "";
    protected String TerminalCountryCode_9F1A = "";               //终端国家码
    protected String TerminalCapabilities_9F33= "";               //终端能力
    protected String TerminalType_9F35 = "";                      //终端类型
    protected String TerminalFloorLimit_9F1B = "";                //终端FloorLimit
    protected String TransCurrencyCode_5F2A = "";                 //交易货币代码
    protected String TransCurrencyExponent_5F36 = "";             //交易货币指数
    protected String ExtendedSelectionSupportFlag_1F38 = "";
    /**
     * Raw hex text appended after the generated TLV string and never parsed, so it must hold
     * whole, already encoded TLV items in hex. A tag placed here that also has a field of its own
     * appears twice in the output.
     */
    protected String ExtraTags = "";                               //附加的TAG

    /**
     * Leaves every field empty, so toTlvByteArray adds no field tags until setters run.
     */
    public CAmexBean() {
    }

    /**
     * Sets only the AID; every other field stays empty and is omitted from toTlvByteArray until
     * set.
     */
    public CAmexBean(String AID) {
        AID_9F06 = AID;
    }

    /**
     * 输出成一个字节数组
     *
     */
    public byte [] toTlvByteArray() {
        // The map is keyed by tag, so each tag holds at most one entry. A HashMap keeps no
        // insertion order, so the order of TLVs in the output depends on how TlvUtil.getTlvString
        // walks the map, not on the order of the checks below.
        Map<ITag, TLV> paymentTrans = new HashMap<>();

        // Each block below follows the same rule: an empty string skips the tag, and any other
        // value is decoded by hexToBytes. An odd-length value such as "840" becomes 0x08 0x40, and
        // a null value is not skipped but becomes a single zero byte.
        if (!"".equals(AID_9F06))
        {
            TLV newTlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(AID_9F06));
            paymentTrans.put(PaymentTags.AID_TERMINAL, newTlv);
        }

        if (!"".equals(KernelID_1F60))
        {
            TLV newTlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            paymentTrans.put(PaymentTags.FT_KERNAL_ID, newTlv);
        }

        if (!"".equals(ASI_1F14))
        {
            TLV newTlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(ASI_1F14));
            paymentTrans.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, newTlv);
        }

        if (!"".equals(TransType_9C))
        {
            TLV newTlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(TransType_9C));
            paymentTrans.put(PaymentTags.TRANSACTION_TYPE, newTlv);
        }

        if (!"".equals(TransTypeBitmap_1F62))
        {
            TLV newTlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(TransTypeBitmap_1F62));
            paymentTrans.put(PaymentTags.FT_TRANS_TYPE_BITMAP, newTlv);
        }

        if (!"".equals(TransCurrencyCode_5F2A))
        {
            TLV newTlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(TransCurrencyCode_5F2A));
            paymentTrans.put(PaymentTags.TRANSACTION_CURRENCY_CODE, newTlv);
        }

        if (!"".equals(TransCurrencyExponent_5F36))
        {
            TLV newTlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(TransCurrencyExponent_5F36));
            paymentTrans.put(PaymentTags.TRANSACTION_CURRENCY_EXP, newTlv);
        }

        if (!"".equals(AcquirerID_9F01))
        {
            TLV newTlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(AcquirerID_9F01));
            paymentTrans.put(PaymentTags.ACQUIRER_IDENTIFIER, newTlv);
        }

        if (!"".equals(IFDSerial_9F1E))
        {
            // Unlike the other fields, the serial is not hex-decoded. getBytes() uses the platform
            // default charset, so "12345678" yields eight bytes of character codes rather than
            // four packed bytes.
            TLV newTlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, IFDSerial_9F1E.getBytes());
            paymentTrans.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, newTlv);
        }

        if (!"".equals(TerminalType_9F35))
        {
            TLV newTlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(TerminalType_9F35));
            paymentTrans.put(PaymentTags.TERMINAL_TYPE, newTlv);
        }

        if (!"".equals(ReaderContactlessFloorLimit_DF8123))
        {
            TLV newTlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            paymentTrans.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, newTlv);
        }

        if (!"".equals(ReaderContactlessTransactionLimit_DF8124))
        {
            // The DF8124 field is stored under READER_CL_TRANSACTION_LIMIT_NO_CMV, whose name
            // differs from the field name, so check this line when renaming tags or adding a
            // similar limit.
            TLV newTlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            paymentTrans.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, newTlv);
        }

        if (!"".equals(CVMRequiredLimit_DF8126))
        {
            TLV newTlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            paymentTrans.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, newTlv);
        }

        if (!"".equals(ExtendedSelectionSupportFlag_1F38))
        {
            TLV newTlv = new TLV(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, hexToBytes(ExtendedSelectionSupportFlag_1F38));
            paymentTrans.put(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, newTlv);
        }

        if (!"".equals(TerminalCountryCode_9F1A))
        {
            TLV newTlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(TerminalCountryCode_9F1A));
            paymentTrans.put(PaymentTags.TERMINAL_COUNTRY_CODE, newTlv);
        }

        if (!"".equals(AppVersionNumber_9F09))
        {
            TLV newTlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(AppVersionNumber_9F09));
            paymentTrans.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, newTlv);
        }

        if (!"".equals(AdditionalTerminalCapabilities_9F40))
        {
            TLV newTlv = new TLV(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, hexToBytes(AdditionalTerminalCapabilities_9F40));
            paymentTrans.put(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, newTlv);
        }

        if (!"".equals(ContactlessReaderCapabilities_9F6D))
        {
            // Both reader capability fields go under kernel-specific constants,
            // READER_CAPABILITY_AMEX and ENHANCED_CL_READER_CAPABILITY_AMEX, not under generic
            // capability tags.
            TLV newTlv = new TLV(PaymentTags.READER_CAPABILITY_AMEX, hexToBytes(ContactlessReaderCapabilities_9F6D));
            paymentTrans.put(PaymentTags.READER_CAPABILITY_AMEX, newTlv);
        }

        if (!"".equals(EnhancedContactlessReaderCapabilities_9F6E))
        {
            TLV newTlv = new TLV(PaymentTags.ENHANCED_CL_READER_CAPABILITY_AMEX, hexToBytes(EnhancedContactlessReaderCapabilities_9F6E));
            paymentTrans.put(PaymentTags.ENHANCED_CL_READER_CAPABILITY_AMEX, newTlv);
        }

        if (!"".equals(CanConnectIssuer_1F40))
        {
            TLV newTlv = new TLV(PaymentTags.FT_CAN_CONNECT_ISSUER, hexToBytes(CanConnectIssuer_1F40));
            paymentTrans.put(PaymentTags.FT_CAN_CONNECT_ISSUER, newTlv);
        }

        if (!"".equals(RemovalTimeout_1F27))
        {
            TLV newTlv = new TLV(PaymentTags.FT_REMOVAL_TIMEOUT, hexToBytes(RemovalTimeout_1F27));
            paymentTrans.put(PaymentTags.FT_REMOVAL_TIMEOUT, newTlv);
        }

        // The three action codes 1F04, 1F05 and 1F06 are separate entries; any one can be sent
        // without the others.
        if (!"".equals(TerminalActionCodeDefault_1F04))
        {
            TLV newTlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(TerminalActionCodeDefault_1F04));
            paymentTrans.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, newTlv);
        }

        if (!"".equals(TerminalActionCodeDenial_1F05))
        {
            TLV newTlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, hexToBytes(TerminalActionCodeDenial_1F05));
            paymentTrans.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, newTlv);
        }
        if (!"".equals(TerminalActionCodeOnline_1F06))
        {
            TLV newTlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, hexToBytes(TerminalActionCodeOnline_1F06));
            paymentTrans.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, newTlv);
        }

        if (!"".equals(TerminalFloorLimit_9F1B))
        {
            TLV newTlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            paymentTrans.put(PaymentTags.TERMINAL_FLOOR_LIMIT, newTlv);
        }

        if (!"".equals(TerminalCapabilities_9F33))
        {
            TLV newTlv = new TLV(PaymentTags.TERMINAL_CAPABILITIES, hexToBytes(TerminalCapabilities_9F33));
            paymentTrans.put(PaymentTags.TERMINAL_CAPABILITIES, newTlv);
        }

        // The text from getTlvString is treated as hex by the final decode. If the combined string
        // had an odd length, hexToBytes would prepend a '0' and shift every following byte by
        // half, so both this text and ExtraTags need an even number of hex digits.
        String azTrans = TlvUtil.getTlvString(paymentTrans);
        // Logs only the generated part, before ExtraTags is added, at error level through
        // SentryLogcatAdapter under the FTSDK tag. Every call therefore writes the full field
        // configuration, limits included, to the log.
        SentryLogcatAdapter.e("FTSDK", "Amex azTrans " + azTrans);
        // ExtraTags is concatenated without parsing, so its items land after all generated TLVs
        // and can repeat a tag already emitted from a field.
        azTrans += ExtraTags;
        // A single decode turns the combined hex text into the returned bytes; with no fields set
        // and empty ExtraTags, the result is whatever getTlvString gives for an empty map.
        return hexToBytes(azTrans);
    }

    /**
     * Routes a tag key to its setter, ignoring case, so "df8124" and "DF8124" both set
     * ReaderContactlessTransactionLimit_DF8124. Keys with no branch, ExtraTags among them, are
     * silently ignored, and values are stored as given with no hex check. A null key throws
     * NullPointerException at the first comparison.
     */
    public void initCAmexBean(String key, String value) {

        if (key.equalsIgnoreCase("9F06")) //终端AID
        {
            setAID_9F06(value);
        } else if (key.equalsIgnoreCase("1F60")) //内核ID
        {
            setKernelID_1F60(value);
        } else if (key.equalsIgnoreCase("1F14")) //ASI匹配规则
        {
            setASI_1F14(value);
        } else if (key.equalsIgnoreCase("9C")) //非接交易类型
        {
            setTransType_9C(value);
        } else if (key.equalsIgnoreCase("1F62")) //设置的支持的交易类型
        {
            setTransTypeBitmap_1F62(value);
        } else if (key.equalsIgnoreCase("5F2A")) //交易货币代码
        {
            setTransCurrencyCode_5F2A(value);
        } else if (key.equalsIgnoreCase("5F36")) //交易货币指数
        {
            setTransCurrencyExponent_5F36(value);
        } else if (key.equalsIgnoreCase("9F01")) //Acquirer ID
        {
            setAcquirerID_9F01(value);
        } else if (key.equalsIgnoreCase("9F1E")) //IFD Serial
        {
            // The serial is stored as plain text; toTlvByteArray later sends its characters, not a
            // hex decoding of them.
            setIFDSerial_9F1E(value);
        } else if (key.equalsIgnoreCase("9F35")) //终端类型
        {
            setTerminalType_9F35(value);
        } else if (key.equalsIgnoreCase("DF8123")) //FloorLimit
        {
            // The String overloads are chosen throughout this dispatch, so limits must arrive
            // already formatted. The twelve-digit padding done by the long overloads does not
            // apply here.
            setReaderContactlessFloorLimit_DF8123(value);
        } else if (key.equalsIgnoreCase("DF8124")) //Transaction Limit
        {
            setReaderContactlessTransactionLimit_DF8124(value);
        } else if (key.equalsIgnoreCase("DF8126")) //ReaderCVMRequiredLimit
        {
            setCVMRequiredLimit_DF8126(value);
        } else if (key.equalsIgnoreCase("1F38"))
        {
            setExtendedSelectionSupportFlag_1F38(value);
        } else if (key.equalsIgnoreCase("9F1A")) //设置国家码
        {
            setTerminalCountryCode_9F1A(value);
        } else if (key.equalsIgnoreCase("9F09")) //应用版本号
        {
            setAppVersionNumber_9F09(value);
        } else if (key.equalsIgnoreCase("9F40")) //附加终端能力
        {
            setAdditionalTerminalCapabilities_9F40(value);
        } else if (key.equalsIgnoreCase("9F6D")) //非接终端能力
        {
            setContactlessReaderCapabilities_9F6D(value);
        } else if (key.equalsIgnoreCase("9F6E")) //增强型非接终端能力
        {
            setEnhancedContactlessReaderCapabilities_9F6E(value);
        } else if (key.equalsIgnoreCase("1F40"))
        {
            setCanConnectIssuer_1F40(value);
        } else if (key.equalsIgnoreCase("1F27"))
        {
            setRemovalTimeout_1F27(value);
        } else if (key.equalsIgnoreCase("1F04"))
        {
            setTerminalActionCodeDefault_1F04(value);
        } else if (key.equalsIgnoreCase("1F05"))
        {
            setTerminalActionCodeDenial_1F05(value);
        } else if (key.equalsIgnoreCase("1F06"))
        {
            setTerminalActionCodeOnline_1F06(value);
        } else if (key.equalsIgnoreCase("9F1B")) //终端FloorLimit
        {
            setTerminalFloorLimit_9F1B(value);
        } else if (key.equalsIgnoreCase("9F33")) //终端能力
        {
            setTerminalCapabilities_9F33(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares all 27 fields with Objects.equals, so null and the empty string count as
        // different values. The getClass() test means a subclass instance never equals a plain
        // CAmexBean.
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;
        CAmexBean that = (CAmexBean) o;
        if (Objects.equals(AID_9F06, that.AID_9F06)
                && Objects.equals(KernelID_1F60, that.KernelID_1F60)
                && Objects.equals(ASI_1F14, that.ASI_1F14)
                && Objects.equals(TransType_9C, that.TransType_9C)
                && Objects.equals(TransTypeBitmap_1F62, that.TransTypeBitmap_1F62)
                && Objects.equals(TransCurrencyCode_5F2A, that.TransCurrencyCode_5F2A)
                && Objects.equals(TransCurrencyExponent_5F36, that.TransCurrencyExponent_5F36)
                && Objects.equals(AcquirerID_9F01, that.AcquirerID_9F01)
                && Objects.equals(IFDSerial_9F1E, that.IFDSerial_9F1E)
                && Objects.equals(TerminalType_9F35, that.TerminalType_9F35)
                && Objects.equals(ReaderContactlessFloorLimit_DF8123, that.ReaderContactlessFloorLimit_DF8123)
                && Objects.equals(CVMRequiredLimit_DF8126, that.CVMRequiredLimit_DF8126)
                && Objects.equals(ReaderContactlessTransactionLimit_DF8124, that.ReaderContactlessTransactionLimit_DF8124)
                && Objects.equals(ExtendedSelectionSupportFlag_1F38, that.ExtendedSelectionSupportFlag_1F38)
                && Objects.equals(TerminalCountryCode_9F1A, that.TerminalCountryCode_9F1A)
                && Objects.equals(AppVersionNumber_9F09, that.AppVersionNumber_9F09)
                && Objects.equals(AdditionalTerminalCapabilities_9F40, that.AdditionalTerminalCapabilities_9F40)
                && Objects.equals(ContactlessReaderCapabilities_9F6D, that.ContactlessReaderCapabilities_9F6D)
                && Objects.equals(EnhancedContactlessReaderCapabilities_9F6E, that.EnhancedContactlessReaderCapabilities_9F6E)
                && Objects.equals(CanConnectIssuer_1F40, that.CanConnectIssuer_1F40)
                && Objects.equals(RemovalTimeout_1F27, that.RemovalTimeout_1F27)
                && Objects.equals(TerminalActionCodeDefault_1F04, that.TerminalActionCodeDefault_1F04)
                && Objects.equals(TerminalActionCodeDenial_1F05, that.TerminalActionCodeDenial_1F05)
                && Objects.equals(TerminalActionCodeOnline_1F06, that.TerminalActionCodeOnline_1F06)
                && Objects.equals(TerminalFloorLimit_9F1B, that.TerminalFloorLimit_9F1B)
                && Objects.equals(TerminalCapabilities_9F33, that.TerminalCapabilities_9F33)
                && Objects.equals(ExtraTags, that.ExtraTags)
                ) return true;
        else return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same 27 fields that equals compares, which keeps equal beans at equal hash
        // codes. A field added to the class must go into both methods or into neither.
        return Objects.hash(AID_9F06, KernelID_1F60, ASI_1F14, TransType_9C, TransTypeBitmap_1F62,
                TransCurrencyCode_5F2A, TransCurrencyExponent_5F36, AcquirerID_9F01, IFDSerial_9F1E,
                TerminalType_9F35, ReaderContactlessFloorLimit_DF8123, CVMRequiredLimit_DF8126,
                ReaderContactlessTransactionLimit_DF8124, ExtendedSelectionSupportFlag_1F38,
                TerminalCountryCode_9F1A, AppVersionNumber_9F09, AdditionalTerminalCapabilities_9F40,
                ContactlessReaderCapabilities_9F6D, EnhancedContactlessReaderCapabilities_9F6E,
                CanConnectIssuer_1F40, RemovalTimeout_1F27, TerminalActionCodeDefault_1F04,
                TerminalActionCodeDenial_1F05, TerminalActionCodeOnline_1F06, TerminalFloorLimit_9F1B,
                TerminalCapabilities_9F33, ExtraTags);
    }


    @Override
    public String toString() {
        // Prints every field on its own line, with labels that mostly carry an m prefix the fields
        // themselves lack. The output is meant for logs and is not read back by this class.
        return "CAmexBean{" +
                "\nmAID_9F06='" + AID_9F06 + '\'' +
                "\n, mKernelID_1F60 ='" + KernelID_1F60 + '\'' +
                "\n, mASI_1F14 ==\'" + ASI_1F14 + '\'' +
                "\n, mTransType_9C ='" + TransType_9C + '\'' +
                "\n, mTransTypeBitmap_1F62 ='" + TransTypeBitmap_1F62 + '\'' +
                "\n, mTransCurrencyCode_5F2A ='" + TransCurrencyCode_5F2A + '\'' +
                "\n, mTransCurrencyExponent_5F36 ='" + TransCurrencyExponent_5F36 + '\'' +
                "\n, mAcquirerID_9F01 ='" + AcquirerID_9F01 + '\'' +
                "\n, mIFDSerial_9F1E ='" + IFDSerial_9F1E + '\'' +
                "\n, mTerminalType_9F35 ='" + TerminalType_9F35 + '\'' +
                "\n, mReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n, mCVMRequiredLimit_DF8126 ='" + CVMRequiredLimit_DF8126 + '\'' +
                "\n, mReaderContactlessTransactionLimit_DF8124 ='" + ReaderContactlessTransactionLimit_DF8124 + '\'' +
                "\n, mExtendedSelectionSupportFlag_1F38 ='" + ExtendedSelectionSupportFlag_1F38 + '\'' +
                "\n, mTerminalCountryCode_9F1A ='" + TerminalCountryCode_9F1A + '\'' +
                "\n, AppVersionNumber_9F09 ='" + AppVersionNumber_9F09 + '\'' +
                "\n, AdditionalTerminalCapabilities_9F40 ='" + AdditionalTerminalCapabilities_9F40 + '\'' +
                "\n, ContactlessReaderCapabilities_9F6D ='" + ContactlessReaderCapabilities_9F6D + '\'' +
                "\n, EnhancedContactlessReaderCapabilities_9F6E ='" + EnhancedContactlessReaderCapabilities_9F6E + '\'' +
                "\n, CanConnectIssuer_1F40 ='" + CanConnectIssuer_1F40 + '\'' +
                "\n, RemovalTimeout_1F27 ='" + RemovalTimeout_1F27 + '\'' +
                "\n, TerminalActionCodeDefault_1F04 ='" + TerminalActionCodeDefault_1F04 + '\'' +
                "\n, TerminalActionCodeDenial_1F05 ='" + TerminalActionCodeDenial_1F05 + '\'' +
                "\n, TerminalActionCodeOnline_1F06 ='" + TerminalActionCodeOnline_1F06 + '\'' +
                "\n, TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' +
                "\n, TerminalCapabilities_9F33 ='" + TerminalCapabilities_9F33 + '\'' +
                "\n, mExtraTags ='" + ExtraTags + '\'' +
                "\n}";
    }


    /**
     * Hex to Bytes
     */
    private byte[] hexToBytes(String strHex) {
        // A null string gives a one-element array holding zero rather than an empty array, so a
        // null field still emits its tag with a one-byte zero value.
        if (strHex == null) {
            return new byte[1];
        }

        int nLen = 0;
        byte[] bin;
        int cl = 0, ch = 0;
        int nMod = strHex.length() % 2;

        // An odd length is padded with a leading zero so the last digit stays a low nibble: "5F2"
        // becomes "05F2" and decodes to 0x05 0xF2.
        if (nMod == 1) {
            String strTemp = "0" + strHex;
            strHex = strTemp;
        }
        // Upper-casing lets the letter branch subtract 'A' only, so "9f" and "9F" decode alike. An
        // empty string gives nLen 0 and an empty array.
        String strHexUpper = strHex.toUpperCase();
        nLen = strHexUpper.length() / 2;


        bin = new byte[nLen];
        for (int i = 0; i < nLen; i++) {
            ch = strHexUpper.charAt(i * 2);
            // Digits map by subtracting '0', and letters by subtracting 'A' and adding 10. The
            // caller must pass hex digits only, since this arithmetic is applied to whatever
            // character is there.
            ch = ch <= '9' ? ch - '0' : ch - 'A' + 10;
            cl = strHexUpper.charAt(i * 2 + 1);
            cl = cl <= '9' ? cl - '0' : cl - 'A' + 10;
            // For "9F", '9' gives 9 and 'F' gives 15, so (9 << 4) | 15 is 0x9F. The cast keeps the
            // low eight bits, so values from 0x80 up are stored as negative Java bytes.
            bin[i] = (byte) ((ch << 4) | cl);
        }

        return bin;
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

    public void setKernelID_1F60(String mKernelID_1F60) {
        this.KernelID_1F60 = mKernelID_1F60;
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

    public void setTransType_9C(String mTransType_9C) {
        this.TransType_9C = mTransType_9C;
    }

    public String getTransTypeBitmap_1F62() {
        return TransTypeBitmap_1F62;
    }

    //设置交易类型
    public void setTransTypeBitmap_1F62(String mTransTypeBitmap_1F62) {
        this.TransTypeBitmap_1F62 = mTransTypeBitmap_1F62;
    }

    //设置交易类型
    public void setTransTypeGroup_1F62(String strTypeGroup) {
        // Builds the bitmap from a comma-separated group through BytesUtils.parseTypes and
        // overwrites any earlier bitmap. Whichever of this method and setTransTypeBitmap_1F62 runs
        // last decides the 1F62 value.
        String strBitmap = BytesUtils.parseTypes(strTypeGroup, ",");
        this.TransTypeBitmap_1F62 = strBitmap;
    }

    public String getAcquirerID_9F01() {
        return AcquirerID_9F01;
    }

    public void setAcquirerID_9F01(String AcquirerID_9F01) {
        this.AcquirerID_9F01 = AcquirerID_9F01;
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

    public void setAppVersionNumber_9F09(String mAppVersionNumber_9F09) {
        this.AppVersionNumber_9F09 = mAppVersionNumber_9F09;
    }

    public String getAdditionalTerminalCapabilities_9F40() {
        return AdditionalTerminalCapabilities_9F40;
    }

    public void setAdditionalTerminalCapabilities_9F40(String mAdditionalTerminalCapabilities_9F40) {
        this.AdditionalTerminalCapabilities_9F40 = mAdditionalTerminalCapabilities_9F40;
    }

    public String getContactlessReaderCapabilities_9F6D() {
        return ContactlessReaderCapabilities_9F6D;
    }

    public void setContactlessReaderCapabilities_9F6D(String mContactlessReaderCapabilities_9F6D) {
        this.ContactlessReaderCapabilities_9F6D = mContactlessReaderCapabilities_9F6D;
    }

    public String getEnhancedContactlessReaderCapabilities_9F6E() {
        return EnhancedContactlessReaderCapabilities_9F6E;
    }

    public String getCanConnectIssuer_1F40() {
        return CanConnectIssuer_1F40;
    }

    public void setCanConnectIssuer_1F40(String CanConnectIssuer_1F40) {
        this.CanConnectIssuer_1F40 = CanConnectIssuer_1F40;
    }

    public void setEnhancedContactlessReaderCapabilities_9F6E(String EnhancedContactlessReaderCapabilities_9F6E) {
        this.EnhancedContactlessReaderCapabilities_9F6E = EnhancedContactlessReaderCapabilities_9F6E;
    }

    public String getCVMRequiredLimit_DF8126() {
        return CVMRequiredLimit_DF8126;
    }

    public void setCVMRequiredLimit_DF8126(String mCVMRequiredLimit_DF8126) {
        this.CVMRequiredLimit_DF8126 = mCVMRequiredLimit_DF8126;
    }

    public String getReaderContactlessFloorLimit_DF8123() {
        return ReaderContactlessFloorLimit_DF8123;
    }

    public void setReaderContactlessFloorLimit_DF8123(String mReaderContactlessFloorLimit_DF8123) {
        this.ReaderContactlessFloorLimit_DF8123 = mReaderContactlessFloorLimit_DF8123;
    }

    public String getReaderContactlessTransactionLimit_DF8124() {
        return ReaderContactlessTransactionLimit_DF8124;
    }

    public void setReaderContactlessTransactionLimit_DF8124(String mReaderContactlessTransactionLimit_DF8124) {
        this.ReaderContactlessTransactionLimit_DF8124 = mReaderContactlessTransactionLimit_DF8124;
    }

    public String getRemovalTimeout_1F27() {
        return RemovalTimeout_1F27;
    }

    public void setRemovalTimeout_1F27(String RemovalTimeout_1F27) {
        this.RemovalTimeout_1F27 = RemovalTimeout_1F27;
    }

    public String getTerminalActionCodeDefault_1F04() {
        return TerminalActionCodeDefault_1F04;
    }

    public void setTerminalActionCodeDefault_1F04(String mTerminalActionCodeDefault_1F04) {
        this.TerminalActionCodeDefault_1F04 = mTerminalActionCodeDefault_1F04;
    }

    public String getTerminalActionCodeDenial_1F05() {
        return TerminalActionCodeDenial_1F05;
    }

    public void setTerminalActionCodeDenial_1F05(String mTerminalActionCodeDenial_1F05) {
        this.TerminalActionCodeDenial_1F05 = mTerminalActionCodeDenial_1F05;
    }

    public String getTerminalActionCodeOnline_1F06() {
        return TerminalActionCodeOnline_1F06;
    }

    public void setTerminalActionCodeOnline_1F06(String mTerminalActionCodeOnline_1F06) {
        this.TerminalActionCodeOnline_1F06 = mTerminalActionCodeOnline_1F06;
    }

    public String getTerminalCountryCode_9F1A() {
        return TerminalCountryCode_9F1A;
    }

    public void setTerminalCountryCode_9F1A(String mTerminalCountryCode_9F1A) {
        this.TerminalCountryCode_9F1A = mTerminalCountryCode_9F1A;
    }

    public String getTerminalCapabilities_9F33() {
        return TerminalCapabilities_9F33;
    }

    public void setTerminalCapabilities_9F33(String TerminalCapabilities_9F33) {
        this.TerminalCapabilities_9F33 = TerminalCapabilities_9F33;
    }

    public String getTerminalType_9F35() {
        return TerminalType_9F35;
    }

    public void setTerminalType_9F35(String mTerminalType_9F35) {
        this.TerminalType_9F35 = mTerminalType_9F35;
    }

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    public void setTerminalFloorLimit_9F1B(String TerminalFloorLimit_9F1B) {
        this.TerminalFloorLimit_9F1B = TerminalFloorLimit_9F1B;
    }

    public String getTransCurrencyCode_5F2A() {
        return TransCurrencyCode_5F2A;
    }

    public void setTransCurrencyCode_5F2A(String mTransCurrencyCode_5F2A) {
        this.TransCurrencyCode_5F2A = mTransCurrencyCode_5F2A;
    }

    public String getTransCurrencyExponent_5F36() {
        return TransCurrencyExponent_5F36;
    }

    public void setTransCurrencyExponent_5F36(String mTransCurrencyExponent_5F36) {
        this.TransCurrencyExponent_5F36 = mTransCurrencyExponent_5F36;
    }

    public String getExtendedSelectionSupportFlag_1F38() {
        return ExtendedSelectionSupportFlag_1F38;
    }

    public void setExtendedSelectionSupportFlag_1F38(String mExtendedSelectionSupportFlag_1F38) {
        this.ExtendedSelectionSupportFlag_1F38 = mExtendedSelectionSupportFlag_1F38;
    }

    //附加标签数据
    public String getExtraTags() {
        return ExtraTags;
    }

    //附加标签数据
    public void setExtraTags(String mExtraTags) {
        this.ExtraTags = mExtraTags;
    }

    /**
     * Renders the amount as a decimal string left-padded with zeros to twelve characters, so 5000
     * becomes "000000005000". hexToBytes later packs that two digits per byte into 00 00 00 00 50
     * 00. A value longer than twelve characters, such as anything above 999999999999, returns
     * early and leaves the previous setting unchanged.
     */
    public void setCVMRequiredLimit_DF8126(long mCVMRequiredLimit_DF8126) {
        String mCVMRequiredLimit = String.valueOf(mCVMRequiredLimit_DF8126);
        if (mCVMRequiredLimit.length() > 12)
            return;
        String temp = "";
        int mCVMLen = 12 - mCVMRequiredLimit.length();
        for (int i = 0; i < mCVMLen; i++)
            temp = temp + "0";

        temp = temp + mCVMRequiredLimit;
        this.CVMRequiredLimit_DF8126 = temp;
    }

    /**
     * Same twelve-digit padding as the DF8126 overload: 1500 becomes "000000001500", and an
     * over-long value is dropped without error, keeping the old floor limit.
     */
    public void setReaderContactlessFloorLimit_DF8123(long mReaderContactlessFloorLimit_DF8123) {
        String mFloorLimit = String.valueOf(mReaderContactlessFloorLimit_DF8123);
        if (mFloorLimit.length() > 12)
            return;
        String temp = "";
        int mFloorLen = 12 - mFloorLimit.length();
        for (int i = 0; i < mFloorLen; i++)
            temp = temp + "0";

        temp = temp + mFloorLimit;
        this.ReaderContactlessFloorLimit_DF8123 = temp;
    }

    /**
     * Pads the transaction limit the same way: 100000 becomes "000000100000", which hexToBytes
     * packs into six bytes. An over-long value leaves the field as it was.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long mReaderContactlessTransactionLimit_DF8124) {
        String mTransLimit = String.valueOf(mReaderContactlessTransactionLimit_DF8124);
        if (mTransLimit.length() > 12)
            return;
        String temp = "";
        int mTransLen = 12 - mTransLimit.length();
        for (int i = 0; i < mTransLen; i++)
            temp = temp + "0";

        temp = temp + mTransLimit;
        this.ReaderContactlessTransactionLimit_DF8124 = temp;
    }

    /**
     * Pads the terminal floor limit to twelve digits like the other long overloads. The String
     * overload and initCAmexBean store whatever text they are given, so only this path ensures
     * twelve digits.
     */
    public void setTerminalFloorLimit_9F1B(long mTerminalFloorLimit_9F1B) {
        String mFloorLimit = String.valueOf(mTerminalFloorLimit_9F1B);
        if (mFloorLimit.length() > 12)
            return;
        String temp = "";
        int mFloorLen = 12 - mFloorLimit.length();
        for (int i = 0; i < mFloorLen; i++)
            temp = temp + "0";

        temp = temp + mFloorLimit;
        this.TerminalFloorLimit_9F1B = temp;
    }
}
