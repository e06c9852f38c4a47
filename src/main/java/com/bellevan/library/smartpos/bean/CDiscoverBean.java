/*
 * Holds one set of terminal and reader parameters as hex text keyed by tag, and turns them into a
 * single TLV byte array. Values come in through the String setters, through the long setters that
 * zero-pad amounts to 12 decimal digits, or through initCDiscoveBean, which maps a tag name to the
 * matching setter. toTlvByteArray wraps each non-empty field in a TLV under its PaymentTags key
 * and has TlvUtil render the map as hex. It then appends ExtraTags and converts the whole string
 * to bytes with hexToBytes. An empty string marks a tag as absent, so both constructors start the
 * fields empty.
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
 * Instances are mutable and have no synchronization, and each toTlvByteArray call reads the field
 * values as they stand at that moment.
 */
public class CDiscoverBean implements Serializable {
    /**
     * Each tag field holds its value as hex text. IFDSerial_9F1E is the exception: toTlvByteArray
     * encodes it as characters. An empty string means the tag is left out of the output.
     */
    protected String AID_9F06;
    protected String KernelID_1F60;
    protected String ASI_1F14;
    protected String TransType_9C;
    protected String TransTypeBitmap_1F62;
    protected String StatusCheck_1F32;
    protected String ZeroAmountAllowed_1F33;
    protected String ZeroAmountAllowedOffline_1F3D;
    protected String AcquirerID_9F01;
    protected String IFDSerial_9F1E;
    protected String MerchantCategoryCode_9F15;
    protected String AppVersionNumber_9F09;
    protected String TerminalTransactionQualifier_9F66;
    protected String CVMRequiredLimit_DF8126;
    protected String ReaderContactlessFloorLimit_DF8123;
    protected String ReaderContactlessTransactionLimit_DF8124;
    protected String TerminalCountryCode_9F1A;
    protected String TerminalType_9F35;
    protected String TerminalFloorLimit_9F1B;
    protected String TransCurrencyCode_5F2A;
    protected String ExtendedSelectionSupportFlag_1F38;
    /**
     * Hex text appended unchanged after the rendered TLVs, so it should already be complete TLV
     * data. It is never parsed or checked here, and initCDiscoveBean cannot set it.
     */
    protected String ExtraTags;


    /**
     * Sets every field to the empty string, so no tag produces a TLV until its setter is called.
     */
    public CDiscoverBean()
    {

        AID_9F06="";
        KernelID_1F60="";
        ASI_1F14="";
        TransType_9C="";
        TransTypeBitmap_1F62="";
        StatusCheck_1F32="";
        ZeroAmountAllowed_1F33="";
        ZeroAmountAllowedOffline_1F3D="";
        AcquirerID_9F01="";
        IFDSerial_9F1E="";
        MerchantCategoryCode_9F15="";
        AppVersionNumber_9F09="";
        TerminalTransactionQualifier_9F66="";
        CVMRequiredLimit_DF8126="";
        ReaderContactlessFloorLimit_DF8123="";
        ReaderContactlessTransactionLimit_DF8124="";
        TerminalCountryCode_9F1A="";
        TerminalType_9F35="";
        TerminalFloorLimit_9F1B="";
        TransCurrencyCode_5F2A="";
        ExtendedSelectionSupportFlag_1F38="";
        ExtraTags="";
    }


    /**
     * Sets only the AID and leaves every other field empty. The aid is stored as given, so a null
     * aid passes toTlvByteArray's empty check and reaches hexToBytes, which returns a single zero
     * byte for null.
     */
    public CDiscoverBean(String aid)
    {
        KernelID_1F60="";
        ASI_1F14="";
        TransType_9C="";
        TransTypeBitmap_1F62="";
        StatusCheck_1F32="";
        ZeroAmountAllowed_1F33="";
        ZeroAmountAllowedOffline_1F3D="";
        AcquirerID_9F01="";
        IFDSerial_9F1E="";
        MerchantCategoryCode_9F15="";
        AppVersionNumber_9F09="";
        TerminalTransactionQualifier_9F66="";
        CVMRequiredLimit_DF8126="";
        ReaderContactlessFloorLimit_DF8123="";
        ReaderContactlessTransactionLimit_DF8124="";
        TerminalCountryCode_9F1A="";
        TerminalType_9F35="";
        TerminalFloorLimit_9F1B="";
        TransCurrencyCode_5F2A="";
        ExtendedSelectionSupportFlag_1F38="";
        ExtraTags="";
        AID_9F06 =aid;
    }

    /**
     * Builds one TLV per non-empty field, renders them together as hex, appends ExtraTags and
     * returns the decoded bytes. Fields are read, not changed, so repeated calls on an unchanged
     * bean give the same input to TlvUtil.
     */
    public byte[] toTlvByteArray() {
        // Keyed by tag, so each tag appears at most once. A HashMap keeps no insertion order, so
        // the order of the if-blocks below does not set the order of tags in the output.
        Map<ITag, TLV> tlvMap = new HashMap<>();
        TLV tlv;
        // The test is "".equals(field), which is false for null, so only an empty string skips a
        // tag. A null field is encoded through hexToBytes's null branch.
        if (!"".equals(AID_9F06)) {
            tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(AID_9F06));
            tlvMap.put(PaymentTags.AID_TERMINAL, tlv);
        }
        if (!"".equals(KernelID_1F60)) {
            tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            tlvMap.put(PaymentTags.FT_KERNAL_ID, tlv);
        }
        if (!"".equals(ASI_1F14)) {
            tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(ASI_1F14));
            tlvMap.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }
        if (!"".equals(TransType_9C)) {
            tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(TransType_9C));
            tlvMap.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }
        if (!"".equals(TransTypeBitmap_1F62)) {
            tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(TransTypeBitmap_1F62));
            tlvMap.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }
        if (!"".equals(StatusCheck_1F32)) {
            tlv = new TLV(PaymentTags.FT_STATUS_CHECK_SUPPORT, hexToBytes(StatusCheck_1F32));
            tlvMap.put(PaymentTags.FT_STATUS_CHECK_SUPPORT, tlv);
        }
        if (!"".equals(ZeroAmountAllowed_1F33)) {
            tlv = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, hexToBytes(ZeroAmountAllowed_1F33));
            tlvMap.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, tlv);
        }
        if (!"".equals(ZeroAmountAllowedOffline_1F3D)) {
            tlv = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED_OFFLINE, hexToBytes(ZeroAmountAllowedOffline_1F3D));
            tlvMap.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED_OFFLINE, tlv);
        }
        if (!"".equals(TransCurrencyCode_5F2A)) {
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(TransCurrencyCode_5F2A));
            tlvMap.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }
        if (!"".equals(AcquirerID_9F01)) {
            tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(AcquirerID_9F01));
            tlvMap.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }
        if (!"".equals(IFDSerial_9F1E)) {
            // Unlike the other fields, this value is not read as hex. Its characters become bytes
            // through String.getBytes with the platform default charset, so "1234" yields four
            // bytes, not two.
            tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, IFDSerial_9F1E.getBytes());
            tlvMap.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }
        if (!"".equals(TerminalType_9F35)) {
            tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(TerminalType_9F35));
            tlvMap.put(PaymentTags.TERMINAL_TYPE, tlv);
        }
        if (!"".equals(ReaderContactlessFloorLimit_DF8123)) {
            tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            tlvMap.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(ReaderContactlessTransactionLimit_DF8124)) {
            tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            tlvMap.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }
        if (!"".equals(CVMRequiredLimit_DF8126)) {
            tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            tlvMap.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }
        if (!"".equals(ExtendedSelectionSupportFlag_1F38)) {
            tlv = new TLV(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, hexToBytes(ExtendedSelectionSupportFlag_1F38));
            tlvMap.put(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, tlv);
        }
        if (!"".equals(TerminalCountryCode_9F1A)) {
            tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(TerminalCountryCode_9F1A));
            tlvMap.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);
        }
        if (!"".equals(AppVersionNumber_9F09)) {
            tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(AppVersionNumber_9F09));
            tlvMap.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);
        }
        if (!"".equals(TerminalFloorLimit_9F1B)) {
            tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            tlvMap.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(TerminalTransactionQualifier_9F66)) {
            tlv = new TLV(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS, hexToBytes(TerminalTransactionQualifier_9F66));
            tlvMap.put(PaymentTags.TERMINAL_TRANSACTION_QUALIFIERS, tlv);
        }
        if (!"".equals(MerchantCategoryCode_9F15)) {
            tlv = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE, hexToBytes(MerchantCategoryCode_9F15));
            tlvMap.put(PaymentTags.MERCHANT_CATEGORY_CODE, tlv);
        }

        // TlvUtil turns the collected TLVs into hex text. With no fields set, the map is empty and
        // the result rests entirely on what getTlvString returns for an empty map.
        String azTrans = TlvUtil.getTlvString(tlvMap);

        // Writes the full hex string to the log at error level under the tag "FTSDK" on every
        // call, before ExtraTags is added.
        SentryLogcatAdapter.e("FTSDK", "Discover azTrans " + azTrans);
        // Concatenates as text and then decodes, so ExtraTags must be hex. If the combined length
        // is odd, hexToBytes puts a single "0" in front of the whole string. For example, "9C0100"
        // + "ABC" becomes "09C0100ABC", which shifts every nibble of the rendered TLVs.
        return hexToBytes(azTrans+ExtraTags);
    }


    /**
     * Routes a tag name to its String setter. The match ignores case, so "9f06" and "9F06" both
     * set the AID, but any other spelling such as " 9F06" or "0x9F06" matches nothing. An unknown
     * tag is ignored without error. ExtraTags and setTransTypeGroup_1F62 are not reachable from
     * here, and aValue is stored as given, with no check that it is hex.
     */
    public void initCDiscoveBean(String aTag, String aValue) {

        if (aTag.equalsIgnoreCase("9F06")) {
            setAID_9F06(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("1F60")) {
            setKernelID_1F60(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("1F14")) {
            setASI_1F14(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("9C")) {
            setTransType_9C(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("1F62")) {
            setTransTypeBitmap_1F62(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("1F32")) {
            setStatusCheck_1F32(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("1F33")) {
            setZeroAmountAllowed_1F33(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("1F3D")) {
            setZeroAmountAllowedOffline_1F3D(aValue);
            return;
        }
        // Same dispatch as above. Each branch returns at once, so the first matching tag wins, and
        // the tag strings are all distinct.
        if (aTag.equalsIgnoreCase("5F2A")) {
            setTransCurrencyCode_5F2A(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("9F01")) {
            setAcquirerID_9F01(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("9F1E")) {
            setIFDSerial_9F1E(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("9F35")) {
            setTerminalType_9F35(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("DF8123")) {
            setReaderContactlessFloorLimit_DF8123(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("DF8124")) {
            setReaderContactlessTransactionLimit_DF8124(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("DF8126")) {
            setCVMRequiredLimit_DF8126(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("1F38")) {
            setExtendedSelectionSupportFlag_1F38(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("9F1A")) {
            setTerminalCountryCode_9F1A(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("9F09")) {
            setAppVersionNumber_9F09(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("9F66")) {
            setTerminalTransactionQualifier_9F66(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("9F1B")) {
            setTerminalFloorLimit_9F1B(aValue);
            return;
        }
        if (aTag.equalsIgnoreCase("9F15")) {
            setMerchantCategoryCode_9F15(aValue);
            return;
        }
    }



    /**
     * Two beans are equal only when they have exactly the same runtime class and all 22 String
     * fields match, ExtraTags included. So a subclass instance never equals a plain CDiscoverBean,
     * even with identical values.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }
        CDiscoverBean that = (CDiscoverBean) other;
        return
                Objects.equals(AID_9F06, that.AID_9F06) &&
                        Objects.equals(KernelID_1F60, that.KernelID_1F60) &&
                        Objects.equals(ASI_1F14, that.ASI_1F14) &&
                        Objects.equals(TransType_9C, that.TransType_9C) &&
                        Objects.equals(TransTypeBitmap_1F62, that.TransTypeBitmap_1F62) &&
                        Objects.equals(StatusCheck_1F32, that.StatusCheck_1F32) &&
                        Objects.equals(ZeroAmountAllowed_1F33, that.ZeroAmountAllowed_1F33) &&
                        Objects.equals(ZeroAmountAllowedOffline_1F3D, that.ZeroAmountAllowedOffline_1F3D) &&
                        Objects.equals(TransCurrencyCode_5F2A, that.TransCurrencyCode_5F2A) &&
                        Objects.equals(AcquirerID_9F01, that.AcquirerID_9F01) &&
                        Objects.equals(IFDSerial_9F1E, that.IFDSerial_9F1E) &&
                        Objects.equals(TerminalType_9F35, that.TerminalType_9F35) &&
                        Objects.equals(ReaderContactlessFloorLimit_DF8123, that.ReaderContactlessFloorLimit_DF8123) &&
                        Objects.equals(CVMRequiredLimit_DF8126, that.CVMRequiredLimit_DF8126) &&
                        Objects.equals(ReaderContactlessTransactionLimit_DF8124, that.ReaderContactlessTransactionLimit_DF8124) &&
                        Objects.equals(ExtendedSelectionSupportFlag_1F38, that.ExtendedSelectionSupportFlag_1F38) &&
                        Objects.equals(TerminalCountryCode_9F1A, that.TerminalCountryCode_9F1A) &&
                        Objects.equals(AppVersionNumber_9F09, that.AppVersionNumber_9F09) &&
                        Objects.equals(TerminalFloorLimit_9F1B, that.TerminalFloorLimit_9F1B) &&
                        Objects.equals(TerminalTransactionQualifier_9F66, that.TerminalTransactionQualifier_9F66) &&
                        Objects.equals(MerchantCategoryCode_9F15, that.MerchantCategoryCode_9F15) &&
                        Objects.equals(ExtraTags, that.ExtraTags);

    }

    /**
     * Hashes the same 22 fields that equals compares, which keeps equal beans on equal hash codes
     * when they are used as map keys or set members.
     */
    @Override
    public int hashCode() {
        return Objects.hash(AID_9F06, KernelID_1F60, ASI_1F14, TransType_9C, TransTypeBitmap_1F62,
                StatusCheck_1F32, ZeroAmountAllowed_1F33, ZeroAmountAllowedOffline_1F3D,
                TransCurrencyCode_5F2A, AcquirerID_9F01, IFDSerial_9F1E, TerminalType_9F35,
                ReaderContactlessFloorLimit_DF8123, CVMRequiredLimit_DF8126,
                ReaderContactlessTransactionLimit_DF8124, ExtendedSelectionSupportFlag_1F38,
                TerminalCountryCode_9F1A, AppVersionNumber_9F09, TerminalFloorLimit_9F1B,
                TerminalTransactionQualifier_9F66, MerchantCategoryCode_9F15, ExtraTags);
    }

    /**
     * Lists every field on its own line in quotes. A null field prints as null and an unset one as
     * an empty pair of quotes, which tells the two cases apart.
     */
    @Override
    public String toString()
    {
        StringBuffer res=new StringBuffer();

        res.append("CDiscoverBean{\n");
        res.append("mAID_9F06='").append(AID_9F06).append("'\n");
        res.append(", mKernelID_1F60 ='").append(KernelID_1F60).append("'\n");
        res.append(", mASI_1F14 =='").append(ASI_1F14).append("'\n");
        res.append(", mTransType_9C ='").append(TransType_9C).append("'\n");
        res.append(", mTransTypeBitmap_1F62 ='").append(TransTypeBitmap_1F62).append("'\n");
        res.append(", mStatusCheck_1F32 ='").append(StatusCheck_1F32).append("'\n");
        res.append(", mZeroAmountAllowed_1F33 ='").append(ZeroAmountAllowed_1F33).append("'\n");
        res.append(", mZeroAmountAllowedOffline_1F3D ='").append(ZeroAmountAllowedOffline_1F3D).append("'\n");
        res.append(", mTransCurrencyCode_5F2A ='").append(TransCurrencyCode_5F2A).append("'\n");
        res.append(", mAcquirerID_9F01 ='").append(AcquirerID_9F01).append("'\n");
        res.append(", mIFDSerial_9F1E ='").append(IFDSerial_9F1E).append("'\n");
        res.append(", mTerminalType_9F35 ='").append(TerminalType_9F35).append("'\n");
        res.append(", mReaderContactlessFloorLimit_DF8123 ='").append(ReaderContactlessFloorLimit_DF8123).append("'\n");
        res.append(", mCVMRequiredLimit_DF8126 ='").append(CVMRequiredLimit_DF8126).append("'\n");
        res.append(", mReaderContactlessTransactionLimit_DF8124 ='").append(ReaderContactlessTransactionLimit_DF8124).append("'\n");
        res.append(", mExtendedSelectionSupportFlag_1F38 ='").append(ExtendedSelectionSupportFlag_1F38).append("'\n");
        res.append(", mTerminalCountryCode_9F1A ='").append(TerminalCountryCode_9F1A).append("'\n");
        res.append(", AppVersionNumber_9F09 ='").append(AppVersionNumber_9F09).append("'\n");
        res.append(", TerminalFloorLimit_9F1B ='").append(TerminalFloorLimit_9F1B).append("'\n");
        res.append(", TerminalTransactionQualifier_9F66 ='").append(TerminalTransactionQualifier_9F66).append("'\n");
        res.append(", MerchantCategoryCode_9F15 ='").append(MerchantCategoryCode_9F15).append("'\n");
        res.append(", mExtraTags ='").append(ExtraTags).append("'\n");
        res.append("}");
       return res.toString();
    }



    /**
     * Converts hex text to bytes, two characters per byte, reading the first character of each
     * pair as the high nibble. Lowercase is accepted because the text is upper-cased first. For
     * example, "abc" is padded to "0ABC" and yields {0x0A, (byte) 0xBC}.
     */
    private byte[] hexToBytes(String aValue) {

        // Null gives one zero byte rather than an empty array, so a null field still produces a
        // TLV with a one-byte value.
        if (aValue == null) {
                 return new byte[]{0x0};
        }
        String asHex = aValue;
        // An odd length gets a leading zero so that it splits into whole bytes: "5" becomes "05",
        // which gives one byte 0x05.
        if ((asHex.length() % 2) == 1) {
            asHex = "0"+asHex;
        }
        asHex = asHex.toUpperCase();
        // After padding the length is even, so half of it is exactly the byte count. An empty
        // string gives an empty array.
        byte[] asText = new byte[asHex.length() / 2];

        for (int i = 0, j = 0; i < asText.length; i++) {
            int h = asHex.charAt(j++);
            // Digits map through h - '0', and letters map through h - 'A' + 0xA, so 'B' gives 11.
            // The result is shifted into the high nibble: 'B' gives 0xB0.
            h = ((h <= '9') ? (h - '0') : (h - 'A' + 0xA)) << 4;
            // The compound assignment saves the old h (the high nibble) before the right side
            // reassigns h to the next character. So the OR joins the saved high nibble with the
            // new low nibble: "BC" gives 0xB0 | 0x0C = 0xBC.
            h |= ((h=asHex.charAt(j++)) <= '9') ? (h - '0') : (h - 'A' + 0xA);
            // The cast keeps the low 8 bits, so values of 0x80 and above become negative Java
            // bytes with the same bit pattern.
            asText[i] = (byte)h;
        }

        return asText;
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
        KernelID_1F60 = kernelID_1F60;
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
     * Builds the 1F62 value from a comma-separated list by storing whatever BytesUtils.parseTypes
     * returns for it. This replaces any value set earlier through setTransTypeBitmap_1F62.
     */
    public void setTransTypeGroup_1F62(String TransTypes) {
        this.TransTypeBitmap_1F62= BytesUtils.parseTypes(TransTypes,",");
    }

    public String getStatusCheck_1F32() {
        return StatusCheck_1F32;
    }

    public void setStatusCheck_1F32(String statusCheck_1F32) {
        StatusCheck_1F32 = statusCheck_1F32;
    }

    public String getZeroAmountAllowed_1F33() {
        return ZeroAmountAllowed_1F33;
    }

    public void setZeroAmountAllowed_1F33(String zeroAmountAllowed_1F33) {
        ZeroAmountAllowed_1F33 = zeroAmountAllowed_1F33;
    }

    public String getZeroAmountAllowedOffline_1F3D() {
        return ZeroAmountAllowedOffline_1F3D;
    }

    public void setZeroAmountAllowedOffline_1F3D(String zeroAmountAllowedOffline_1F3D) {
        ZeroAmountAllowedOffline_1F3D = zeroAmountAllowedOffline_1F3D;
    }

    public String getAcquirerID_9F01() {
        return AcquirerID_9F01;
    }

    public void setAcquirerID_9F01(String acquirerID_9F01) {
        AcquirerID_9F01 = acquirerID_9F01;
    }

    public String getIFDSerial_9F1E() {
        return IFDSerial_9F1E;
    }

    public void setIFDSerial_9F1E(String IFDSerial_9F1E) {
        this.IFDSerial_9F1E = IFDSerial_9F1E;
    }

    public String getMerchantCategoryCode_9F15() {
        return MerchantCategoryCode_9F15;
    }

    public void setMerchantCategoryCode_9F15(String merchantCategoryCode_9F15) {
        MerchantCategoryCode_9F15 = merchantCategoryCode_9F15;
    }

    public String getAppVersionNumber_9F09() {
        return AppVersionNumber_9F09;
    }

    public void setAppVersionNumber_9F09(String appVersionNumber_9F09) {
        AppVersionNumber_9F09 = appVersionNumber_9F09;
    }

    public String getTerminalTransactionQualifier_9F66() {
        return TerminalTransactionQualifier_9F66;
    }

    public void setTerminalTransactionQualifier_9F66(String terminalTransactionQualifier_9F66) {
        TerminalTransactionQualifier_9F66 = terminalTransactionQualifier_9F66;
    }

    public String getCVMRequiredLimit_DF8126() {
        return CVMRequiredLimit_DF8126;
    }

    /**
     * Stores the text as given. The long overload below instead pads a decimal number to 12
     * digits.
     */
    public void setCVMRequiredLimit_DF8126(String CVMRequiredLimit_DF8126) {
        this.CVMRequiredLimit_DF8126 = CVMRequiredLimit_DF8126;
    }

    public String getReaderContactlessFloorLimit_DF8123() {
        return ReaderContactlessFloorLimit_DF8123;
    }

    public void setReaderContactlessFloorLimit_DF8123(String readerContactlessFloorLimit_DF8123) {
        ReaderContactlessFloorLimit_DF8123 = readerContactlessFloorLimit_DF8123;
    }

    public String getReaderContactlessTransactionLimit_DF8124() {
        return ReaderContactlessTransactionLimit_DF8124;
    }

    public void setReaderContactlessTransactionLimit_DF8124(String readerContactlessTransactionLimit_DF8124) {
        ReaderContactlessTransactionLimit_DF8124 = readerContactlessTransactionLimit_DF8124;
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

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    public void setTerminalFloorLimit_9F1B(String terminalFloorLimit_9F1B) {
        TerminalFloorLimit_9F1B = terminalFloorLimit_9F1B;
    }

    public String getTransCurrencyCode_5F2A() {
        return TransCurrencyCode_5F2A;
    }

    public void setTransCurrencyCode_5F2A(String transCurrencyCode_5F2A) {
        TransCurrencyCode_5F2A = transCurrencyCode_5F2A;
    }

    public String getExtendedSelectionSupportFlag_1F38() {
        return ExtendedSelectionSupportFlag_1F38;
    }

    public void setExtendedSelectionSupportFlag_1F38(String extendedSelectionSupportFlag_1F38) {
        ExtendedSelectionSupportFlag_1F38 = extendedSelectionSupportFlag_1F38;
    }

    public String getExtraTags() {
        return ExtraTags;
    }

    public void setExtraTags(String extraTags) {
        ExtraTags = extraTags;
    }


    /**
     * Writes the amount as 12 decimal digits padded with leading zeros. Because hexToBytes later
     * reads those digits in pairs, the bytes show the decimal digits directly: 5000 gives
     * "000000005000", which becomes 00 00 00 00 50 00.
     */
    public void setCVMRequiredLimit_DF8126(long CVMRequiredLimit_DF8126) {
        String temp=String.valueOf(CVMRequiredLimit_DF8126);
        // A number longer than 12 characters would not fit the fixed width, so the method returns
        // and keeps the previous value unchanged; for example, 1000000000000 (13 digits) is
        // ignored.
        if(temp.length()>12)
        {
            return;
        }
        String szOutput="";
        int len=temp.length();
        // Adds 12 - len zeros in front. A one-digit value such as 7 gets eleven zeros:
        // "000000000007".
        for(int i=0;i<12-len;i++)
        {
            szOutput+="0";
        }
        szOutput+=temp;
        this.CVMRequiredLimit_DF8126 = szOutput;
    }

    /**
     * Same 12-digit zero padding and same over-length rule as the DF8126 long setter, applied to
     * the DF8123 field.
     */
    public void setReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123) {
        String temp=String.valueOf(readerContactlessFloorLimit_DF8123);
        if(temp.length()>12)
        {
            return;
        }
        String szOutput="";
        int len=temp.length();
        for(int i=0;i<12-len;i++)
        {
            szOutput+="0";
        }
        szOutput+=temp;

        this.ReaderContactlessFloorLimit_DF8123 = szOutput;
    }

    /**
     * Same 12-digit zero padding and same over-length rule as the DF8126 long setter, applied to
     * the DF8124 field.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long readerContactlessTransactionLimit_DF8124) {
        String temp=String.valueOf(readerContactlessTransactionLimit_DF8124);
        if(temp.length()>12)
        {
            return;
        }
        String szOutput="";
        int len=temp.length();
        for(int i=0;i<12-len;i++)
        {
            szOutput+="0";
        }
        szOutput+=temp;
        this.ReaderContactlessTransactionLimit_DF8124 = szOutput;
    }

    /**
     * Same 12-digit zero padding and same over-length rule, applied to the 9F1B field. After
     * hexToBytes the value is 6 bytes long, the same as the other padded amounts.
     */
    public void setTerminalFloorLimit_9F1B(long terminalFloorLimit_9F1B) {
        String temp=String.valueOf(terminalFloorLimit_9F1B);
        if(temp.length()>12)
        {
            return;
        }
        String szOutput="";
        int len=temp.length();
        for(int i=0;i<12-len;i++)
        {
            szOutput+="0";
        }
        szOutput+=temp;
        this.TerminalFloorLimit_9F1B = szOutput;
    }
}
