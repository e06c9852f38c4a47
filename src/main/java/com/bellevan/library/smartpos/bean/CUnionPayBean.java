/*
 * Holds one set of terminal-side contactless payment parameters as hex strings, one field per
 * payment tag number, and turns them into a single TLV byte block. Values come in through the
 * typed setters, through initCUnionPayBean, which routes a tag name to its setter, or through the
 * long setters, which zero-pad a decimal amount to twelve digits. toTlvByteArray wraps each
 * non-empty field in a TLV keyed by its PaymentTags constant and has TlvUtil render the set as a
 * hex string. It then appends ExtraTags and converts the result to bytes. Every field starts as
 * the empty string, and empty means the tag is left out of the output.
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
 * Serializable so that CUnionPayMap can write and read a whole map of these beans with Java object
 * serialization; equals and hashCode below are value-based over every field.
 */
public class CUnionPayBean implements Serializable
{
    //Tag 9F06
    protected String AID_9F06 = "";                                         //Card brand and model identification

    //Tag 1F14
    protected String ASI_1F14 = "";                                         // Application selection instruction

    //Tag 9C
    protected String TransType_9C = "";                                     //Transaction type

    //Tag 1F62
    protected String TransTypeBitmap_1F62 = "";                             //Transaction type bitmap

    //Tag 1F60
    protected String KernelID_1F60 = "";                                    //tag-1F60, kernel ID

    //Tag 9F01
    protected String AcquirerID_9F01 = "";                                  //tag-9F01, Acquirer ID

    //Tag 9F1E
    protected String IFDSerial_9F1E = "";                                   //tag-9F1E, Interface Peripheral Serial Number (IFD Serial Number)

    //Tag 9F09
    protected String AppVersionNumber_9F09 = "";                            //Terminal Application Version Number

    //Tag 9F35
    protected String TerminalType_9F35 = "";                                //Terminal Type

    //Tag 1F32
    protected String StatusCheck_1F32 = "";                                 //Is directly sent with status check

    //Tag 1F33
    protected String ZeroAmountAllowed_1F33 = "";                           //Zero amount: Terminal supports No.

    //Tag 5F2A
    protected String TransCurrencyCode_5F2A = "";                           //Tag-5F2A, transaction currency code

    /*
    * Tag-9F66
    * The bit level definition of the terminal transaction qualification (TTQ) is mainly
    * documented in Appendix C; the function of the tag is to provide support from the
    * terminal to the card
    * [Format]: Byte, Variable-length, 4 bytes
    * [Source]: Terminal
    * [Value] : For example, 0x26 80 C0 00
    */
    protected String TerminalTransactionQualifier_9F66 = "";                //9F66

    /*
    * 9F1B
    * Terminal Floor Limit
    * [Format]: Byte, 4 bytes
    * [Source]: Terminal
    * [Value] : For example, 0x00 00 27 10 (upper bit in front)
    */
    protected String TerminalFloorLimit_9F1B = "";                          //9F1B

    /*
    * DF8123
    * Reduce the contact- Free transaction threshold
    * [Format]: Byte, 6 bytes
    * [Source]: Terminal
    * [Value] : For example, NNNNNc; 0x00 00 05 00 00 (0x0005 0000 = 50 &
    *           1 minor unit (the example is 10 minor units))
    */
    protected String ReaderContactlessFloorLimit_DF8123 = "";               //DF8123

    /*
    * DF8126
    * Non-electronic case transaction cumulative value
    * [Format]: BCD, 6-byte
    * [Source]: Terminal
    * [Value] : For example, 0x00 00 00 00 90 00 (9000)
    */
    protected String CVMRequiredLimit_DF8126 = "";                          //DF8126

    /*
    * DF8124
    *The cardholder confirms and allows the electronic transaction cumulative value
    * [Format]: BCD, 6-byte
    * [Source]: Terminal
    * [Value] : For example, 0x00 00 00 00 90 00 (9000)
    */
    protected String ReaderContactlessTransactionLimit_DF8124 = "";         //DF8124

    /*
       * Tag-1F38
       * Extended selection support identification
       * [Format]: Binary, 1 Byte, Variable
       * [Source]: Terminal
       * [Usage]: Byte 1, b8: 0: unused
       *                  1: Supported
       *            Other bits: Reserved
       */
    protected String ExtendedSelectionSupportFlag_1F38 = "";               //1F38

    /**
     * Hex text that toTlvByteArray appends as is after the generated TLVs, with no parsing or
     * de-duplication, so it is expected to hold hex digits only; initCUnionPayBean never fills it,
     * only setExtraTags does.
     */
    protected String ExtraTags = "";                //Optional TAG


    /**
     * Leaves every field as the empty string, so toTlvByteArray on a fresh bean emits only what is
     * in ExtraTags, which is empty too.
     */
    public CUnionPayBean()
    {
    }


    /**
     * Presets only the AID; every other tag stays empty until a setter or initCUnionPayBean fills
     * it.
     */
    public CUnionPayBean(String aid)
    {
        AID_9F06 = aid;
    }

    public String getASI_1F14()
    {
        return ASI_1F14;
    }

    public void setASI_1F14(String ASI_1F14)
    {
        this.ASI_1F14 = ASI_1F14;
    }
    public String getTransType_9C()
    {
        return TransType_9C;
    }

    public void setTransType_9C(String transType_9C)
    {
        TransType_9C = transType_9C;
    }

    public String getTransTypeBitmap_1F62()
    {
        return TransTypeBitmap_1F62;
    }

    public void setTransTypeBitmap_1F62(String TransTypeBitmap_1F62)
    {
        this.TransTypeBitmap_1F62 = TransTypeBitmap_1F62;
    }

    /**
     * Writes the same field as setTransTypeBitmap_1F62, so whichever of the two runs last wins;
     * the comma is passed to BytesUtils.parseTypes as the separator of the incoming group text.
     */
    public void setTransTypeGroup_1F62(String TransGroup)
    {
        TransTypeBitmap_1F62 = BytesUtils.parseTypes(TransGroup,",");
    }

    public String getKernelID_1F60()
    {
        return KernelID_1F60;
    }

    public void setKernelID_1F60(String KernelID_1F60)
    {
        this.KernelID_1F60 = KernelID_1F60;
    }

    public String getAcquirerID_9F01()
    {
        return AcquirerID_9F01;
    }

    public void setAcquirerID_9F01(String AcquirerID_9F01)
    {
        this.AcquirerID_9F01 = AcquirerID_9F01;
    }

    public String getAID_9F06()
    {
        return AID_9F06;
    }

    public void setAID_9F06(String AID_9F06)
    {
        this.AID_9F06 = AID_9F06;
    }
    public String getIFDSerial_9F1E()
    {
        return IFDSerial_9F1E;
    }

    public void setIFDSerial_9F1E(String IFDSerial_9F1E)
    {
        this.IFDSerial_9F1E = IFDSerial_9F1E;
    }

    public String getAppVersionNumber_9F09()
    {
        return AppVersionNumber_9F09;
    }

    public void setAppVersionNumber_9F09(String AppVersionNumber_9F09)
    {
        this.AppVersionNumber_9F09 = AppVersionNumber_9F09;
    }

    public String getTerminalType_9F35()
    {
        return TerminalType_9F35;
    }

    /**
     * Stores the string unchanged; toTlvByteArray later reads it as hex.
     */
    public void setTerminalType_9F35(String LinkType_9F35)
    {
        TerminalType_9F35 = LinkType_9F35;
    }

    public String getStatusCheck_1F32()
    {
        return StatusCheck_1F32;
    }

    public void setStatusCheck_1F32(String StatusCheck_1F32)
    {
        this.StatusCheck_1F32 = StatusCheck_1F32;
    }

    public String getZeroAmountAllowed_1F33()
    {
        return ZeroAmountAllowed_1F33;
    }

    public void setZeroAmountAllowed_1F33(String ZeroAmountAllowed_1F33)
    {
        this.ZeroAmountAllowed_1F33 = ZeroAmountAllowed_1F33;
    }

    public String getTransCurrencyCode_5F2A()
    {
        return TransCurrencyCode_5F2A;
    }

    public void setTransCurrencyCode_5F2A(String TransCurrencyCode_5F2A)
    {
        this.TransCurrencyCode_5F2A = TransCurrencyCode_5F2A;
    }

    public String getTerminalTransactionQualifier_9F66()
    {
        return TerminalTransactionQualifier_9F66;
    }

    public void setTerminalTransactionQualifier_9F66(String TerminalTransactionQualifier_9F66)
    {
        this.TerminalTransactionQualifier_9F66 = TerminalTransactionQualifier_9F66;
    }

    public String getReaderContactlessFloorLimit_DF8123()
    {
        return ReaderContactlessFloorLimit_DF8123;
    }
    public String getTerminalFloorLimit_9F1B()
    {
        return TerminalFloorLimit_9F1B;
    }
    public void setTerminalFloorLimit_9F1B(String  TerminalFloorLimit_9F1B)
    {
        this.TerminalFloorLimit_9F1B =  TerminalFloorLimit_9F1B;
    }


    public void setReaderContactlessFloorLimit_DF8123(String ReaderContactlessFloorLimit_DF8123)
    {
        this.ReaderContactlessFloorLimit_DF8123 = ReaderContactlessFloorLimit_DF8123;
    }

    public String getCVMRequiredLimit_DF8126()
    {
        return CVMRequiredLimit_DF8126;
    }

    public void setCVMRequiredLimit_DF8126(String CVMRequiredLimit_DF8126)
    {
        this.CVMRequiredLimit_DF8126 = CVMRequiredLimit_DF8126;
    }

    public String getReaderContactlessTransactionLimit_DF8124()
    {
        return ReaderContactlessTransactionLimit_DF8124;
    }

    public void setReaderContactlessTransactionLimit_DF8124(String ReaderContactlessTransactionLimit_DF8124)
    {
        this.ReaderContactlessTransactionLimit_DF8124 = ReaderContactlessTransactionLimit_DF8124;
    }
    public String getExtendedSelectionSupportFlag_1F38()
    {
        return ExtendedSelectionSupportFlag_1F38;
    }

    public void setExtendedSelectionSupportFlag_1F38(String ExtendedSelectionSupportFlag_1F38)
    {
        this.ExtendedSelectionSupportFlag_1F38 = ExtendedSelectionSupportFlag_1F38;
    }

    public String getExtraTags()
    {
        return ExtraTags;
    }

    public void setExtraTags(String ExtraTags)
    {
        this.ExtraTags = ExtraTags;
    }

    /**
     * Matching is case-insensitive, so "df8123" and "DF8123" both reach the same setter. TagName
     * must not be null, because equalsIgnoreCase is called on it. Values are stored as given,
     * without the twelve-digit padding of the long setters, so callers pass amounts already as hex
     * text.
     */
    public void initCUnionPayBean(String TagName, String TagValue)
    {
        // Names not listed below are dropped silently. The kernel ID field is filled from tag name
        // "1F60" or "1F55".
        if(TagName.equalsIgnoreCase(("1F14")))
            setASI_1F14(TagValue);

        else if(TagName.equalsIgnoreCase("9C"))
            setTransType_9C(TagValue);

        else if(TagName.equalsIgnoreCase("1F62"))//TransTypeBitmap_1F62
            setTransTypeBitmap_1F62(TagValue);

        else  if(TagName.equalsIgnoreCase("1F60") || TagName.equalsIgnoreCase("1F55"))//KernelID_1F60
            setKernelID_1F60(TagValue);

        else  if(TagName.equalsIgnoreCase("9F01"))//AcquirerID_9F01
            setAcquirerID_9F01(TagValue);

        else  if(TagName.equalsIgnoreCase("9F06"))//AID_9F06
            setAID_9F06(TagValue);

        else  if(TagName.equalsIgnoreCase("9F1E"))//IFDSerial_9F1E
            setIFDSerial_9F1E(TagValue);

        else  if(TagName.equalsIgnoreCase("9F09"))//AppVersion_9F09
            setAppVersionNumber_9F09(TagValue);

        else  if(TagName.equalsIgnoreCase("9F35"))//TerminalType_9F35
            setTerminalType_9F35(TagValue);

        else  if(TagName.equalsIgnoreCase("1F32"))
            setStatusCheck_1F32(TagValue);

        else  if(TagName.equalsIgnoreCase("1F33"))
            setZeroAmountAllowed_1F33(TagValue);

        else  if(TagName.equalsIgnoreCase("5F2A"))
            setTransCurrencyCode_5F2A(TagValue);

        else  if(TagName.equalsIgnoreCase("9F66"))
            setTerminalTransactionQualifier_9F66(TagValue);

        else  if(TagName.equalsIgnoreCase("9F1B"))
            setTerminalFloorLimit_9F1B(TagValue);
        else  if(TagName.equalsIgnoreCase("DF8123"))
            setReaderContactlessFloorLimit_DF8123(TagValue);

        else  if(TagName.equalsIgnoreCase("DF8126"))
            setCVMRequiredLimit_DF8126(TagValue);

        else  if(TagName.equalsIgnoreCase("DF8124"))
            setReaderContactlessTransactionLimit_DF8124(TagValue);
        else  if(TagName.equalsIgnoreCase("1F38"))
            setExtendedSelectionSupportFlag_1F38(TagValue);
    }

    /**
     * getClass is used rather than instanceof, so an instance of a subclass never equals a plain
     * CUnionPayBean even when every field matches.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (other == null || getClass() != other.getClass())
        {
            return false;
        }

        CUnionPayBean elem = (CUnionPayBean) other;

        // Objects.equals treats two null fields as equal, so beans whose fields were set to null
        // still compare correctly; all nineteen fields, ExtraTags included, must match.
        return Objects.equals(AID_9F06, elem.AID_9F06) &&
                Objects.equals(ASI_1F14, elem.ASI_1F14) &&
                Objects.equals(TransType_9C, elem.TransType_9C) &&
                Objects.equals(TransTypeBitmap_1F62, elem.TransTypeBitmap_1F62) &&
                Objects.equals(KernelID_1F60, elem.KernelID_1F60) &&
                Objects.equals(AcquirerID_9F01, elem.AcquirerID_9F01) &&
                Objects.equals(IFDSerial_9F1E, elem.IFDSerial_9F1E) &&
                Objects.equals(AppVersionNumber_9F09, elem.AppVersionNumber_9F09) &&
                Objects.equals(TerminalType_9F35, elem.TerminalType_9F35) &&
                Objects.equals(StatusCheck_1F32, elem.StatusCheck_1F32) &&
                Objects.equals(ZeroAmountAllowed_1F33, elem.ZeroAmountAllowed_1F33) &&
                Objects.equals(TransCurrencyCode_5F2A, elem.TransCurrencyCode_5F2A) &&
                Objects.equals(TerminalTransactionQualifier_9F66, elem.TerminalTransactionQualifier_9F66) &&
                Objects.equals(TerminalFloorLimit_9F1B, elem.TerminalFloorLimit_9F1B) &&
                Objects.equals(ReaderContactlessFloorLimit_DF8123, elem.ReaderContactlessFloorLimit_DF8123) &&
                Objects.equals(CVMRequiredLimit_DF8126, elem.CVMRequiredLimit_DF8126) &&
                Objects.equals(ReaderContactlessTransactionLimit_DF8124, elem.ReaderContactlessTransactionLimit_DF8124) &&
                Objects.equals(ExtendedSelectionSupportFlag_1F38, elem.ExtendedSelectionSupportFlag_1F38) &&
                Objects.equals(ExtraTags, elem.ExtraTags);
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the nineteen fields that equals compares, which keeps equal beans at
        // equal hash codes when they are used as map keys or in sets.
        return Objects.hash(AID_9F06, ASI_1F14, TransType_9C, TransTypeBitmap_1F62, KernelID_1F60,
                AcquirerID_9F01, IFDSerial_9F1E, AppVersionNumber_9F09, TerminalType_9F35,
                StatusCheck_1F32, ZeroAmountAllowed_1F33, TransCurrencyCode_5F2A,
                TerminalTransactionQualifier_9F66, TerminalFloorLimit_9F1B,
                ReaderContactlessFloorLimit_DF8123, CVMRequiredLimit_DF8126,
                ReaderContactlessTransactionLimit_DF8124, ExtendedSelectionSupportFlag_1F38, ExtraTags);
    }


    /**
     * Prints each field on its own line; nothing is masked, so every stored value, including the
     * IFD serial, appears in the text.
     */
    @Override
    public String toString()
    {
        return "CUnionPayBean{" +"\n"+
                "ASI_1F14 ='" + ASI_1F14 + '\'' +"\n"+
                ", TransType_9C ='" + TransType_9C + '\'' +"\n"+
                ", TransTypeBitmap_1F62 ='" + TransTypeBitmap_1F62 + '\'' +"\n"+
                ", KernelID_1F60  ='" + KernelID_1F60 + '\'' +"\n"+
                ", AcquirerID_9F01  ='" + AcquirerID_9F01 + '\'' +"\n"+
                ", AID_9F06  ='" + AID_9F06 + '\'' +"\n"+
                ", IFDSerial_9F1E  ='" + IFDSerial_9F1E + '\'' +"\n"+
                ", AppVersionNumber_9F09  ='" + AppVersionNumber_9F09 + '\'' +"\n"+
                ", TerminalType_9F35  ='" + TerminalType_9F35 + '\'' +"\n"+
                ", StatusCheck_1F32  ='" + StatusCheck_1F32 + '\'' +"\n"+
                ", ZeroAmountAllowed_1F33  ='" + ZeroAmountAllowed_1F33 + '\'' +"\n"+
                ", TransCurrencyCode_5F2A  ='" + TransCurrencyCode_5F2A + '\'' +"\n"+
                ", TerminalTransactionQualifier_9F66 ='" + TerminalTransactionQualifier_9F66 + '\'' +"\n"+
                ", TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' +"\n"+
                ", ReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + '\'' +"\n"+
                ", CVMRequiredLimit_DF8126 ='" + CVMRequiredLimit_DF8126 + '\'' +"\n"+
                ", ReaderContactlessTransactionLimit_DF8124 ='" + ReaderContactlessTransactionLimit_DF8124 + '\'' +"\n"+
                ", ExtendedSelectionSupportFlag_1F38 ='" + ExtendedSelectionSupportFlag_1F38 + '\'' +"\n"+
                ", ExtraTags ='" + ExtraTags + '\'' +"\n"+
                '}';
    }

    /**
     * Parses a hex string into bytes, two characters per byte. Characters up to '9' take their
     * value minus 48 and all others minus 55, so after upper-casing 'A' to 'F' map to 10 to 15.
     * The input is expected to contain hex digits only. Example: "1F" gives (1 << 4) | 15 = 0x1F,
     * one byte.
     */
    private byte[] hexToBytes(String str)
    {
        // A null field becomes the single byte 0x00, not an empty array; toTlvByteArray reaches
        // this when a setter was given null, because "".equals(null) is false.
        if (str == null)
        {
            return new byte[] { 0x00 };
        }
        else {
            int nTmp = 0;
            // Odd length is padded on the left, so "ABC" becomes "0ABC" and yields 0x0A 0xBC; the
            // value keeps its low-order digits in place, which suits big-endian numbers.
            if (str.length() % 2 == 1)
            {
                str = "0"+str;
            }
            // Upper-casing lets lower-case 'a' to 'f' use the same minus-55 offset as 'A' to 'F';
            // without it 'a' would come out as 42.
            str = str.toUpperCase();
            byte[] byteBuf = new byte[str.length() / 2];
            for (int i = 0; i < byteBuf.length; i++)
            {
                // High nibble from the even-indexed character.
                nTmp = ((int) str.charAt(2 * i) <= 57) ? ((int) str.charAt(2 * i) - 48)
                        : ((int) str.charAt(2 * i) - 55);
                // Low nibble from the next character, OR-ed under the high nibble shifted left by
                // four; the cast to byte keeps values above 127 as negative bytes with the same
                // bit pattern.
                nTmp = (nTmp << 4) | (((int) str.charAt(2 * i + 1) <= 57) ? ((int) str.charAt(2 * i + 1) - 48)
                        : ((int) str.charAt(2 * i + 1) - 55));
                byteBuf[i] = (byte) nTmp;
            }
            return byteBuf;
        }
    }

    /**
     * Each non-empty field becomes one TLV whose value is the field parsed as hex, except the IFD
     * serial, which is taken as character bytes. The map holds at most one entry per tag, because
     * put replaces an earlier value for the same key. The order of tags in the output is whatever
     * TlvUtil.getTlvString produces from the HashMap.
     */
    public byte[] toTlvByteArray()
    {
        Map<ITag, TLV> TlvSets = new HashMap<>();
        TLV tlv;
        // An empty string means the tag is not configured and is skipped; this same test guards
        // every field below.
        if (!"".equals(ASI_1F14))
        {
            tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(ASI_1F14));
            TlvSets.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }
        if (!"".equals(KernelID_1F60))
        {
            tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            TlvSets.put(PaymentTags.FT_KERNAL_ID, tlv);
        }
        if (!"".equals(TransType_9C))
        {
            tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(TransType_9C));
            TlvSets.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }
        if (!"".equals(TransTypeBitmap_1F62))
        {
            tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(TransTypeBitmap_1F62));
            TlvSets.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }
        if (!"".equals(AID_9F06))
        {
            tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(AID_9F06));
            TlvSets.put(PaymentTags.AID_TERMINAL, tlv);
        }
        if (!"".equals(StatusCheck_1F32))
        {
            tlv = new TLV(PaymentTags.FT_STATUS_CHECK_SUPPORT, hexToBytes(StatusCheck_1F32));
            TlvSets.put(PaymentTags.FT_STATUS_CHECK_SUPPORT, tlv);
        }
        if (!"".equals(ZeroAmountAllowed_1F33))
        {
            tlv = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, hexToBytes(ZeroAmountAllowed_1F33));
            TlvSets.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, tlv);
        }
        if (!"".equals(TransCurrencyCode_5F2A))
        {
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(TransCurrencyCode_5F2A));
            TlvSets.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }

        if (!"".equals(AcquirerID_9F01))
        {
            tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(AcquirerID_9F01));
            TlvSets.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }
        if (!"".equals(IFDSerial_9F1E))
        {
            // The serial number is sent as the bytes of its characters in the platform default
            // charset, not parsed as hex, so "12345678" becomes eight bytes.
            tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, IFDSerial_9F1E.getBytes());
            TlvSets.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }
        if (!"".equals(TerminalType_9F35))
        {
            tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(TerminalType_9F35));
            TlvSets.put(PaymentTags.TERMINAL_TYPE, tlv);
        }
        if (!"".equals(AppVersionNumber_9F09))
        {
            tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(AppVersionNumber_9F09));
            TlvSets.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);
        }
        if (!"".equals(TerminalTransactionQualifier_9F66))
        {
            tlv = new TLV(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS, hexToBytes(TerminalTransactionQualifier_9F66));
            TlvSets.put(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS, tlv);
        }
        if (!"".equals(TerminalFloorLimit_9F1B))
        {
            tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            TlvSets.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }
        //Optional TAG.


        if (!"".equals(ExtendedSelectionSupportFlag_1F38))
        {
            // The tags from here down are emitted under the same non-empty rule as those above.
            tlv = new TLV(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, hexToBytes(ExtendedSelectionSupportFlag_1F38));
            TlvSets.put(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, tlv);
        }
        if (!"".equals(ReaderContactlessFloorLimit_DF8123))
        {
            tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            TlvSets.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(CVMRequiredLimit_DF8126))
        {
            tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            TlvSets.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }

        if (!"".equals(ReaderContactlessTransactionLimit_DF8124))
        {
            tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            TlvSets.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }

        // TlvUtil renders the collected TLVs as hex text; that text has to be hex so that it can
        // be joined with ExtraTags and parsed in one pass below.
        String azTrans = TlvUtil.getTlvString(TlvSets);
        // Writes the generated hex, without ExtraTags, to the log at error level under the tag
        // "FTSDK".
        SentryLogcatAdapter.e("FTSDK","PURE azTrans "+azTrans);
        // ExtraTags is joined after the generated tags before parsing; if the joined string has
        // odd length, hexToBytes prefixes one '0' to the whole string, which shifts every byte
        // that follows by one nibble.
        return hexToBytes(azTrans +ExtraTags);
    }

    /**
     * Zero-pads the decimal amount on the left to twelve digits; hexToBytes later turns those into
     * six bytes that read as the same decimal digits. Example: 9000 becomes "000000009000", sent
     * as 00 00 00 00 90 00.
     */
    public void setCVMRequiredLimit_DF8126(long Amount)
    {
        String amt = String.valueOf(Amount);
        // An amount with more than twelve characters is ignored and the field keeps its previous
        // value; nothing signals this to the caller.
        if(amt.length()>12)
            return;

        int iLen = amt.length();
        String azZero = "";
        // Adds one '0' per missing digit: 12 - iLen times, so a length of exactly twelve adds
        // none.
        for (int i = 0; i < 12-iLen; i++)
        {
            azZero = azZero + "0";
        }
        this.CVMRequiredLimit_DF8126 = azZero+amt;
    }

    /**
     * Same twelve-digit padding as the CVM limit setter; for example 50000 is stored as
     * "000000050000".
     */
    public void setReaderContactlessFloorLimit_DF8123(long amt)
    {
        String Amount = String.valueOf(amt);
        if(Amount.length()>12)
            return;

        int iLen = Amount.length();
        String azZero = "";
        for (int i = 0; i < 12-iLen; i++)
        {
            azZero = azZero + "0";
        }
        this.ReaderContactlessFloorLimit_DF8123 = azZero+Amount;
    }

    /**
     * Same padding and length limit as the other amount setters, applied to the contactless
     * transaction limit.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long Amount)
    {
        String amt = String.valueOf(Amount);
        if(amt.length()>12)
            return;

        int iLen = amt.length();
        String azZero = "";
        for (int i = 0; i < 12-iLen; i++)
        {
            azZero = azZero + "0";
        }
        this.ReaderContactlessTransactionLimit_DF8124 = azZero+amt;

    }
    /**
     * Pads to twelve digits like the other amount setters, so the 9F1B value sent from here is six
     * bytes long; values stored through the String setter keep whatever length they were given.
     */
    public void setTerminalFloorLimit_9F1B(long Amount)
    {
        String amt = String.valueOf(Amount);
        if(amt.length()>12)
            return;
        int iLen = amt.length();
        String azZero = "";
        for (int i = 0; i < 12-iLen; i++)
        {
            azZero = azZero + "0";
        }
        this.TerminalFloorLimit_9F1B = azZero+amt;
    }

}
