/*
 * Holds one contactless application's terminal settings as hex strings, one field per tag, and
 * turns them into a single TLV byte array. Values come in one tag at a time through
 * initCRupayBean, which sends a tag name to the matching setter, or straight through the setters,
 * including long overloads that zero-pad amounts to twelve digits. toTlvByteArray wraps each
 * non-empty field in a TLV under its PaymentTags key and lets TlvUtil render the collection as
 * hex. It then appends the raw ExtraTags hex and decodes the whole string with the private
 * hexToBytes. The empty string marks a field as absent, so a field left at its constructor default
 * is left out of the output.
 */
package com.bellevan.library.smartpos.bean;

import com.bellevan.library.smartpos.util.BytesUtils;
import com.bellevan.library.smartpos.util.ITag;
import com.bellevan.library.smartpos.util.PaymentTags;
import com.bellevan.library.smartpos.util.TLV;
import com.bellevan.library.smartpos.util.TlvUtil;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Each field holds hex text except IFDSerial_9F1E, which is written from its characters. equals,
 * hashCode and toString cover the same thirty-two fields, so a new field has to be added to each
 * of them, to both constructors, and to toTlvByteArray and initCRupayBean before it is emitted or
 * settable by tag.
 */
public class CRupayBean {
    protected String   AID_9F06;     //Application Identifier (AID) – terminal
    /**
     * The tag suffix in each field name is the same tag string that initCRupayBean matches when it
     * routes a value to that field.
     */
    protected String   KernelID_1F60;
    protected String   ASI_1F14;
    protected String   TransType_9C;
    protected String   TransTypeBitmap_1F62;
    protected String   AcquirerID_9F01;
    protected String   IFDSerial_9F1E;
    protected String   AppVersionNumber_9F09;
    protected String   AdditionalTerminalCapabilities_9F40;
    /**
     * Together with DF8123, DF8124 and 9F1B, this field also has a long setter that stores the
     * amount as a twelve-digit decimal string, which hexToBytes later packs two digits per byte
     * into six bytes.
     */
    protected String   CVMRequiredLimit_DF8126;
    protected String   ReaderContactlessFloorLimit_DF8123;
    protected String   ReaderContactlessTransactionLimit_DF8124;
    protected String   RemovalTimeout_1F27;
    protected String   TerminalActionCodeDefault_1F04; // TACDefault
    protected String   TerminalActionCodeDenial_1F05; // TACDenial
    protected String   TerminalActionCodeOnline_1F06; // TACOnline
    protected String   TerminalCountryCode_9F1A;
    protected String   TerminalCapabilities_9F33;
    protected String   TerminalType_9F35;
    protected String   TerminalFloorLimit_9F1B;
    protected String   TransCurrencyCode_5F2A;
    protected String   TransCurrencyExponent_5F36;
    protected String   ThresholdValueBiasedRandSelection_1F09;
    protected String   MaxTargetPercentBiasedRandSelection_1F07;
    protected String   TargetPercentBiasedRandSelection_1F08;
    protected String   DefaultTDOL_1F03;
    protected String   ServiceID_DF16;
    protected String   PRMiss_DF47;
    protected String   ServiceData_DF45;
    protected String   ServiceQualifier_1F4F;
    protected String   TornTimeLimit_1F52;
    /**
     * Holds extra TLV data that is already encoded as hex. It is never wrapped in a TLV but
     * appended as is after the generated ones, and initCRupayBean has no branch that sets it.
     */
    protected String   ExtraTags;

    /**
     * Every field starts as the empty string, which toTlvByteArray treats as not configured, so no
     * tag is emitted until a setter gives it a value.
     */
    public CRupayBean() {
        AID_9F06 = "";
        KernelID_1F60 = "";
        ASI_1F14 = "";
        TransType_9C = "";
        TransTypeBitmap_1F62 = "";
        AcquirerID_9F01 = "";
        IFDSerial_9F1E = "";
        AppVersionNumber_9F09 = "";
        AdditionalTerminalCapabilities_9F40 = "";
        CVMRequiredLimit_DF8126 = "";
        ReaderContactlessFloorLimit_DF8123 = "";
        ReaderContactlessTransactionLimit_DF8124 = "";
        RemovalTimeout_1F27 = "";
        TerminalActionCodeDefault_1F04 = "";
        TerminalActionCodeDenial_1F05 = "";
        TerminalActionCodeOnline_1F06 = "";
        TerminalCountryCode_9F1A = "";
        TerminalCapabilities_9F33 = "";
        TerminalType_9F35 = "";
        TerminalFloorLimit_9F1B = "";
        TransCurrencyCode_5F2A = "";
        TransCurrencyExponent_5F36 = "";
        ThresholdValueBiasedRandSelection_1F09 = "";
        MaxTargetPercentBiasedRandSelection_1F07 = "";
        TargetPercentBiasedRandSelection_1F08 = "";
        DefaultTDOL_1F03 = "";
        ServiceID_DF16 = "";
        PRMiss_DF47 = "";
        ServiceData_DF45 = "";
        ServiceQualifier_1F4F = "";
        TornTimeLimit_1F52 = "";
        ExtraTags = "";
    }

    /**
     * Uses the same defaults as the no-argument constructor except that the AID comes from the
     * argument. The aid is stored as given, so an empty one leaves 9F06 out of the output.
     */
    public CRupayBean(String aid) {
        KernelID_1F60 = "";
        ASI_1F14 = "";
        TransType_9C = "";
        TransTypeBitmap_1F62 = "";
        AcquirerID_9F01 = "";
        IFDSerial_9F1E = "";
        AppVersionNumber_9F09 = "";
        AdditionalTerminalCapabilities_9F40 = "";
        CVMRequiredLimit_DF8126 = "";
        ReaderContactlessFloorLimit_DF8123 = "";
        ReaderContactlessTransactionLimit_DF8124 = "";
        RemovalTimeout_1F27 = "";
        TerminalActionCodeDefault_1F04 = "";
        TerminalActionCodeDenial_1F05 = "";
        TerminalActionCodeOnline_1F06 = "";
        TerminalCountryCode_9F1A = "";
        TerminalCapabilities_9F33 = "";
        TerminalType_9F35 = "";
        TerminalFloorLimit_9F1B = "";
        TransCurrencyCode_5F2A = "";
        TransCurrencyExponent_5F36 = "";
        ThresholdValueBiasedRandSelection_1F09 = "";
        MaxTargetPercentBiasedRandSelection_1F07 = "";
        TargetPercentBiasedRandSelection_1F08 = "";
        DefaultTDOL_1F03 = "";
        ServiceID_DF16 = "";
        PRMiss_DF47 = "";
        ServiceData_DF45 = "";
        ServiceQualifier_1F4F = "";
        TornTimeLimit_1F52 = "";
        ExtraTags = "";
        this.AID_9F06 = aid;
    }

    /**
     * Checks each field in turn: a non-empty value is decoded from hex and wrapped in a TLV under
     * its PaymentTags key. Example: TransType_9C set to "00" gives a TLV under TRANSACTION_TYPE
     * whose value is the single byte 0x00.
     */
    public byte[] toTlvByteArray() {
        // A HashMap keeps no insertion order, so the order of the blocks below does not by itself
        // set the order of tags in the output. Keying by tag also means each tag appears at most
        // once.
        Map<ITag, TLV> map = new HashMap<>();
        String azTrans;
        TLV tlv;
        // Only the empty string counts as absent. A field set to null passes this test, and
        // hexToBytes then turns it into a value of one 0x00 byte.
        if (!"".equals(AID_9F06)) {
            tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(AID_9F06));
            map.put(PaymentTags.AID_TERMINAL, tlv);
        }
        if (!"".equals(KernelID_1F60)) {
            tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            map.put(PaymentTags.FT_KERNAL_ID, tlv);
        }
        if (!"".equals(ASI_1F14)) {
            tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(ASI_1F14));
            map.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }
        // The transaction type and transaction type bitmap are written from the stored text.
        // setTransTypeGroup_1F62 is the only path that builds the bitmap from a list rather than
        // from hex.
        if (!"".equals(TransType_9C)) {
            tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(TransType_9C));
            map.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }
        if (!"".equals(TransTypeBitmap_1F62)) {
            tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(TransTypeBitmap_1F62));
            map.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }
        if (!"".equals(TransCurrencyCode_5F2A)) {
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(TransCurrencyCode_5F2A));
            map.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }
        if (!"".equals(TransCurrencyExponent_5F36)) {
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(TransCurrencyExponent_5F36));
            map.put(PaymentTags.TRANSACTION_CURRENCY_EXP, tlv);
        }
        if (!"".equals(AcquirerID_9F01)) {
            tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(AcquirerID_9F01));
            map.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }
        if (!"".equals(IFDSerial_9F1E)) {
            // The interface device serial number is the one value taken as text rather than hex.
            // getBytes encodes its characters with the platform default charset, so "1234" becomes
            // the four bytes 0x31 0x32 0x33 0x34, not two bytes.
            tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, IFDSerial_9F1E.getBytes());
            map.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }
        if (!"".equals(TerminalType_9F35)) {
            tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(TerminalType_9F35));
            map.put(PaymentTags.TERMINAL_TYPE, tlv);
        }
        if (!"".equals(ReaderContactlessFloorLimit_DF8123)) {
            tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            map.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(ReaderContactlessTransactionLimit_DF8124)) {
            // The DF8124 field goes into the map under READER_CL_TRANSACTION_LIMIT_NO_CMV, and
            // DF8126 below goes under READER_CMV_REQUIRED_LIMIT. Those constants, not the field
            // names, decide the tag bytes written.
            tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            map.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }
        if (!"".equals(CVMRequiredLimit_DF8126)) {
            tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            map.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }
        if (!"".equals(TerminalCountryCode_9F1A)) {
            tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(TerminalCountryCode_9F1A));
            map.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);
        }
        if (!"".equals(AppVersionNumber_9F09)) {
            tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(AppVersionNumber_9F09));
            map.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);
        }
        if (!"".equals(AdditionalTerminalCapabilities_9F40)) {
            tlv = new TLV(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, hexToBytes(AdditionalTerminalCapabilities_9F40));
            map.put(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, tlv);
        }
        // The removal timeout, action codes and floor limit are decoded the same way as the other
        // hex fields. A padded floor limit such as "000000005000" becomes six value bytes.
        if (!"".equals(RemovalTimeout_1F27)) {
            tlv = new TLV(PaymentTags.FT_REMOVAL_TIMEOUT, hexToBytes(RemovalTimeout_1F27));
            map.put(PaymentTags.FT_REMOVAL_TIMEOUT, tlv);
        }
        if (!"".equals(TerminalActionCodeDefault_1F04)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(TerminalActionCodeDefault_1F04));
            map.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, tlv);
        }
        if (!"".equals(TerminalActionCodeDenial_1F05)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, hexToBytes(TerminalActionCodeDenial_1F05));
            map.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, tlv);
        }
        if (!"".equals(TerminalActionCodeOnline_1F06)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, hexToBytes(TerminalActionCodeOnline_1F06));
            map.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, tlv);
        }
        if (!"".equals(TerminalFloorLimit_9F1B)) {
            tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            map.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(TerminalCapabilities_9F33)) {
            tlv = new TLV(PaymentTags.TERMINAL_CAPABILITIES, hexToBytes(TerminalCapabilities_9F33));
            map.put(PaymentTags.TERMINAL_CAPABILITIES, tlv);
        }
        if (!"".equals(ThresholdValueBiasedRandSelection_1F09)) {
            tlv = new TLV(PaymentTags.FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION, hexToBytes(ThresholdValueBiasedRandSelection_1F09));
            map.put(PaymentTags.FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION, tlv);
        }
        if (!"".equals(MaxTargetPercentBiasedRandSelection_1F07)) {
            tlv = new TLV(PaymentTags.FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, hexToBytes(MaxTargetPercentBiasedRandSelection_1F07));
            map.put(PaymentTags.FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, tlv);
        }
        if (!"".equals(TargetPercentBiasedRandSelection_1F08)) {
            tlv = new TLV(PaymentTags.FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, hexToBytes(TargetPercentBiasedRandSelection_1F08));
            map.put(PaymentTags.FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, tlv);
        }
        if (!"".equals(DefaultTDOL_1F03)) {
            tlv = new TLV(PaymentTags.FT_DEFAULT_TRANSACTION_CERTIFICATE_DATA_OBJECT_LIST, hexToBytes(DefaultTDOL_1F03));
            map.put(PaymentTags.FT_DEFAULT_TRANSACTION_CERTIFICATE_DATA_OBJECT_LIST, tlv);
        }
        // The last five blocks add DF16, DF47, DF45, 1F4F and 1F52. Each has a matching branch in
        // initCRupayBean and is compared in equals, so all three places stay aligned.
        if (!"".equals(ServiceID_DF16)) {
            tlv = new TLV(PaymentTags.TAG_RUPAY_SERVICE_ID, hexToBytes(ServiceID_DF16));
            map.put(PaymentTags.TAG_RUPAY_SERVICE_ID, tlv);
        }
        if (!"".equals(PRMiss_DF47)) {
            tlv = new TLV(PaymentTags.TAG_RUPAY_PRMISS, hexToBytes(PRMiss_DF47));
            map.put(PaymentTags.TAG_RUPAY_PRMISS, tlv);
        }
        if (!"".equals(ServiceData_DF45)) {
            tlv = new TLV(PaymentTags.TAG_RUPAY_SERVICE_DATA, hexToBytes(ServiceData_DF45));
            map.put(PaymentTags.TAG_RUPAY_SERVICE_DATA, tlv);
        }
        if (!"".equals(ServiceQualifier_1F4F)) {
            tlv = new TLV(PaymentTags.FT_RUPAY_SERVICE_QUALIFIER, hexToBytes(ServiceQualifier_1F4F));
            map.put(PaymentTags.FT_RUPAY_SERVICE_QUALIFIER, tlv);
        }
        if (!"".equals(TornTimeLimit_1F52)) {
            tlv = new TLV(PaymentTags.FT_RUPAY_TORN_TIME_LIMIT, hexToBytes(TornTimeLimit_1F52));
            map.put(PaymentTags.FT_RUPAY_TORN_TIME_LIMIT, tlv);
        }
        // TlvUtil renders the collected TLVs as one hex string. ExtraTags is concatenated to it
        // before decoding, so the combined text needs an even length: an odd total gets a leading
        // zero from hexToBytes and shifts every following nibble.
        azTrans = TlvUtil.getTlvString(map);
        // Logs the generated hex, before ExtraTags is added, under the tag FTSDK at error level
        // through Sentry's logcat adapter.
        SentryLogcatAdapter.e("FTSDK", "Amex azTrans " + azTrans);
        // Because the concatenation is decoded in one pass, ExtraTags has to be complete TLV hex
        // already. It is placed after the generated tags with no check of its structure.
        return hexToBytes(azTrans + ExtraTags);
    }

    /**
     * Sends one tag/value pair, such as ("9f1a", "0356"), to the String setter for that tag. The
     * match ignores case, so "9f1a" and "9F1A" both reach setTerminalCountryCode_9F1A. Values are
     * stored unchanged, so amounts passed here must already be padded hex text. Tags with no
     * branch, ExtraTags included, are ignored without notice, and a null tag throws
     * NullPointerException at the first comparison.
     */
    public void initCRupayBean(String tag, String value) {
        if (tag.equalsIgnoreCase("9F06")) {
            setAID_9F06(value);
        } else if (tag.equalsIgnoreCase("1F60")) {
            setKernelID_1F60(value);
        } else if (tag.equalsIgnoreCase("1F14")) {
            setASI_1F14(value);
        } else if (tag.equalsIgnoreCase("9C")) {
            setTransType_9C(value);
        } else if (tag.equalsIgnoreCase("1F62")) {
            setTransTypeBitmap_1F62(value);
        } else if (tag.equalsIgnoreCase("5F2A")) {
            setTransCurrencyCode_5F2A(value);
        } else if (tag.equalsIgnoreCase("5F36")) {
            setTransCurrencyExponent_5F36(value);
        } else if (tag.equalsIgnoreCase("9F01")) {
            setAcquirerID_9F01(value);
        } else if (tag.equalsIgnoreCase("9F1E")) {
            setIFDSerial_9F1E(value);
        } else if (tag.equalsIgnoreCase("9F35")) {
            setTerminalType_9F35(value);
        } else if (tag.equalsIgnoreCase("DF8123")) {
            setReaderContactlessFloorLimit_DF8123(value);
        } else if (tag.equalsIgnoreCase("DF8124")) {
            setReaderContactlessTransactionLimit_DF8124(value);
        } else if (tag.equalsIgnoreCase("DF8126")) {
            setCVMRequiredLimit_DF8126(value);
        } else if (tag.equalsIgnoreCase("9F1A")) {
            setTerminalCountryCode_9F1A(value);
        } else if (tag.equalsIgnoreCase("9F09")) {
            setAppVersionNumber_9F09(value);
        } else if (tag.equalsIgnoreCase("9F40")) {
            setAdditionalTerminalCapabilities_9F40(value);
        } else if (tag.equalsIgnoreCase("1F27")) {
            setRemovalTimeout_1F27(value);
        } else if (tag.equalsIgnoreCase("1F04")) {
            setTerminalActionCodeDefault_1F04(value);
        } else if (tag.equalsIgnoreCase("1F05")) {
            setTerminalActionCodeDenial_1F05(value);
        } else if (tag.equalsIgnoreCase("1F06")) {
            setTerminalActionCodeOnline_1F06(value);
        } else if (tag.equalsIgnoreCase("9F1B")) {
            setTerminalFloorLimit_9F1B(value);
        } else if (tag.equalsIgnoreCase("9F33")) {
            setTerminalCapabilities_9F33(value);
        } else if (tag.equalsIgnoreCase("1F09")) {
            setThresholdValueBiasedRandSelection_1F09(value);
        } else if (tag.equalsIgnoreCase("1F07")) {
            setMaxTargetPercentBiasedRandSelection_1F07(value);
        } else if (tag.equalsIgnoreCase("1F08")) {
            setTargetPercentBiasedRandSelection_1F08(value);
        } else if (tag.equalsIgnoreCase("1F03")) {
            setDefaultTDOL_1F03(value);
        }else if (tag.equalsIgnoreCase("DF16")) {
            setServiceID_DF16(value);
        }else if (tag.equalsIgnoreCase("DF47")) {
            setPRMiss_DF47(value);
        }else if (tag.equalsIgnoreCase("DF45")) {
            setServiceData_DF45(value);
        }else if (tag.equalsIgnoreCase("1F4F")) {
            setServiceQualifier_1F4F(value);
        }else if (tag.equalsIgnoreCase("1F52")) {
            setTornTimeLimit_1F52(value);
        }

    }

    /**
     * Two beans are equal only when they have the same runtime class and all thirty-two fields
     * match by Objects.equals, where two null fields count as equal. The comparison is on the
     * stored text, so "9c" and "9C" differ even though toTlvByteArray encodes both to the same
     * byte.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CRupayBean that = (CRupayBean) o;
        return Objects.equals(AID_9F06, that.AID_9F06) && Objects.equals(KernelID_1F60, that.KernelID_1F60) &&
                Objects.equals(ASI_1F14, that.ASI_1F14) &&
                Objects.equals(TransType_9C, that.TransType_9C) &&
                Objects.equals(TransTypeBitmap_1F62, that.TransTypeBitmap_1F62) && Objects.equals(TransCurrencyCode_5F2A, that.TransCurrencyCode_5F2A) &&
                Objects.equals(TransCurrencyExponent_5F36, that.TransCurrencyExponent_5F36) && Objects.equals(AcquirerID_9F01, that.AcquirerID_9F01) &&
                Objects.equals(IFDSerial_9F1E, that.IFDSerial_9F1E) && Objects.equals(TerminalType_9F35, that.TerminalType_9F35) &&
                Objects.equals(ReaderContactlessFloorLimit_DF8123, that.ReaderContactlessFloorLimit_DF8123) &&
                Objects.equals(CVMRequiredLimit_DF8126, that.CVMRequiredLimit_DF8126) &&
                Objects.equals(ReaderContactlessTransactionLimit_DF8124, that.ReaderContactlessTransactionLimit_DF8124) &&
                Objects.equals(TerminalCountryCode_9F1A, that.TerminalCountryCode_9F1A) && Objects.equals(AppVersionNumber_9F09, that.AppVersionNumber_9F09) &&
                Objects.equals(AdditionalTerminalCapabilities_9F40, that.AdditionalTerminalCapabilities_9F40) && Objects.equals(RemovalTimeout_1F27, that.RemovalTimeout_1F27) &&
                Objects.equals(TerminalActionCodeDefault_1F04, that.TerminalActionCodeDefault_1F04) &&
                Objects.equals(TerminalActionCodeDenial_1F05, that.TerminalActionCodeDenial_1F05) && Objects.equals(TerminalActionCodeOnline_1F06, that.TerminalActionCodeOnline_1F06) &&
                Objects.equals(TerminalFloorLimit_9F1B, that.TerminalFloorLimit_9F1B) &&
                Objects.equals(TerminalCapabilities_9F33, that.TerminalCapabilities_9F33) &&
                Objects.equals(ThresholdValueBiasedRandSelection_1F09, that.ThresholdValueBiasedRandSelection_1F09) && Objects.equals(MaxTargetPercentBiasedRandSelection_1F07, that.MaxTargetPercentBiasedRandSelection_1F07) &&
                Objects.equals(TargetPercentBiasedRandSelection_1F08, that.TargetPercentBiasedRandSelection_1F08) &&
                Objects.equals(ServiceID_DF16, that.ServiceID_DF16) && Objects.equals(DefaultTDOL_1F03, that.DefaultTDOL_1F03) &&
                Objects.equals(PRMiss_DF47, that.PRMiss_DF47) && Objects.equals(ServiceData_DF45, that.ServiceData_DF45) &&
                Objects.equals(ServiceQualifier_1F4F, that.ServiceQualifier_1F4F) && Objects.equals(TornTimeLimit_1F52, that.TornTimeLimit_1F52) &&
                Objects.equals(ExtraTags, that.ExtraTags);
    }

    /**
     * Hashes the same thirty-two fields that equals compares, so equal beans have equal hash
     * codes. A field added to one method needs adding to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(AID_9F06, KernelID_1F60, ASI_1F14, TransType_9C, TransTypeBitmap_1F62,
                TransCurrencyCode_5F2A, TransCurrencyExponent_5F36, AcquirerID_9F01, IFDSerial_9F1E,
                TerminalType_9F35, ReaderContactlessFloorLimit_DF8123, CVMRequiredLimit_DF8126,
                ReaderContactlessTransactionLimit_DF8124, TerminalCountryCode_9F1A, AppVersionNumber_9F09,
                AdditionalTerminalCapabilities_9F40, RemovalTimeout_1F27, TerminalActionCodeDefault_1F04,
                TerminalActionCodeDenial_1F05, TerminalActionCodeOnline_1F06, TerminalFloorLimit_9F1B,
                TerminalCapabilities_9F33, ThresholdValueBiasedRandSelection_1F09,
                MaxTargetPercentBiasedRandSelection_1F07, TargetPercentBiasedRandSelection_1F08,
                ServiceID_DF16, DefaultTDOL_1F03, PRMiss_DF47, ServiceData_DF45, ServiceQualifier_1F4F,
                TornTimeLimit_1F52, ExtraTags);
    }

    /**
     * Produces a multi-line dump with one field per line, in the same order as equals, with each
     * value in single quotes. Null fields print as null.
     */
    @Override
    public String toString() {
        return "CRupayBean{" +
                "\nmAID_9F06='" + AID_9F06 + '\'' +
                "\n, mKernelID_1F60 ='" + KernelID_1F60 + '\'' +
                "\n, mASI_1F14 =='" + ASI_1F14 + '\'' +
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
                "\n, mTerminalCountryCode_9F1A ='" + TerminalCountryCode_9F1A + '\'' +
                "\n, AppVersionNumber_9F09 ='" + AppVersionNumber_9F09 + '\'' +
                "\n, AdditionalTerminalCapabilities_9F40 ='" + AdditionalTerminalCapabilities_9F40 + '\'' +
                "\n, RemovalTimeout_1F27 ='" + RemovalTimeout_1F27 + '\'' +
                "\n, TerminalActionCodeDefault_1F04 ='" + TerminalActionCodeDefault_1F04 + '\'' +
                "\n, TerminalActionCodeDenial_1F05 ='" + TerminalActionCodeDenial_1F05 + '\'' +
                "\n, TerminalActionCodeOnline_1F06 ='" + TerminalActionCodeOnline_1F06 + '\'' +
                "\n, TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' +
                "\n, TerminalCapabilities_9F33 ='" + TerminalCapabilities_9F33 + '\'' +
                "\n, ThresholdValueBiasedRandSelection_1F09 ='" + ThresholdValueBiasedRandSelection_1F09 + '\'' +
                "\n, MaxTargetPercentBiasedRandSelection_1F07 ='" + MaxTargetPercentBiasedRandSelection_1F07 + '\'' +
                "\n, TargetPercentBiasedRandSelection_1F08 ='" + TargetPercentBiasedRandSelection_1F08 + '\'' +
                "\n, DefaultTDOL_1F03 ='" + DefaultTDOL_1F03 + '\'' +
                "\n, ServiceID_DF16 ='" + ServiceID_DF16 + '\'' +
                "\n, PRMiss_DF47 ='" + PRMiss_DF47 + '\'' +
                "\n, ServiceData_DF45 ='" + ServiceData_DF45 + '\'' +
                "\n, ServiceQualifier_1F4F ='" + ServiceQualifier_1F4F + '\'' +
                "\n, TornTimeLimit_1F52 ='" + TornTimeLimit_1F52 + '\'' +
                "\n, mExtraTags ='" + ExtraTags + '\'' +
                "\n}";
    }

    /**
     * Decodes a hex string two characters per byte, high nibble first. Null yields a one-byte
     * array holding 0x00, and the empty string yields an empty array. An odd length gets a leading
     * '0', so "ABC" becomes "0ABC" and then the bytes 0x0A, 0xBC.
     */
    private byte[] hexToBytes(String hexString) {
        // The null check has to come before length() is called, which would throw on null.
        if (hexString == null) {
            return new byte[]{(byte) 0x00};
        }

        // Padding on the left keeps the value's numeric meaning: "5" becomes "05" and decodes to
        // 0x05 rather than 0x50.
        if (hexString.length() % 2 == 1) {
            hexString = "0" + hexString;
        }

        // Upper-casing lets lowercase input decode the same way, since the arithmetic below only
        // handles '0' to '9' and 'A' to 'F'.
        hexString = hexString.toUpperCase();

        int len = hexString.length() / 2;
        byte[] bytes = new byte[len];
        char[] chars = hexString.toCharArray();

        // pos advances two characters for each output byte, so after the loop it equals the string
        // length and no character is read twice.
        int pos = 0;
        for (int i = 0; i < len; i++) {
            // Digits map by subtracting '0'. Letters subtract '7', whose code is 55, so 'A' (65)
            // gives 10 and 'F' (70) gives 15.
            int high = chars[pos] <= '9' ? chars[pos] - '0' : chars[pos] - '7';
            pos++;
            int low = chars[pos] <= '9' ? chars[pos] - '0' : chars[pos] - '7';
            pos++;

            // Example: the pair "BC" gives high 11 and low 12, and (11 << 4) | 12 is 188, stored
            // as the byte 0xBC (signed value -68).
            bytes[i] = (byte) ((high << 4) | low);
        }

        return bytes;
    }

    public String getAID_9F06() {
        return AID_9F06;
    }

    /**
     * The String setters store the value as given, with no check on length or hex format; the text
     * is only decoded when toTlvByteArray runs. Setting "" removes the tag from the output, and
     * setting null makes its value a single zero byte.
     */
    public void setAID_9F06(String AID) {
        this.AID_9F06 = AID;
    }

    public String getKernelID_1F60() {
        return KernelID_1F60;
    }

    public void setKernelID_1F60(String kernelID) {
        this.KernelID_1F60 = kernelID;
    }

    public String getASI_1F14() {
        return ASI_1F14;
    }

    public void setASI_1F14(String ASI) {
        this.ASI_1F14 = ASI;
    }

    public String getTransType_9C() {
        return TransType_9C;
    }

    public void setTransType_9C(String transType) {
        this.TransType_9C = transType;
    }

    public String getTransTypeBitmap_1F62() {
        return TransTypeBitmap_1F62;
    }

    public void setTransTypeBitmap_1F62(String transTypeBitmap) {
        this.TransTypeBitmap_1F62 = transTypeBitmap;
    }

    /**
     * Takes a list of transaction types separated by commas and stores whatever
     * BytesUtils.parseTypes builds from it as the 1F62 value. initCRupayBean never calls this
     * method, only the plain setter above.
     */
    public void setTransTypeGroup_1F62(String typesStr) {
        this.TransTypeBitmap_1F62 = BytesUtils.parseTypes(typesStr, ",");
    }

    public String getAcquirerID_9F01() {
        return AcquirerID_9F01;
    }

    public void setAcquirerID_9F01(String acquirerID) {
        this.AcquirerID_9F01 = acquirerID;
    }

    public String getIFDSerial_9F1E() {
        return IFDSerial_9F1E;
    }

    /**
     * This value is written as character bytes rather than decoded from hex, unlike every other
     * field.
     */
    public void setIFDSerial_9F1E(String IFDSerial) {
        this.IFDSerial_9F1E = IFDSerial;
    }

    public String getAppVersionNumber_9F09() {
        return AppVersionNumber_9F09;
    }

    public void setAppVersionNumber_9F09(String appVersionNumber) {
        this.AppVersionNumber_9F09 = appVersionNumber;
    }

    public String getAdditionalTerminalCapabilities_9F40() {
        return AdditionalTerminalCapabilities_9F40;
    }

    public void setAdditionalTerminalCapabilities_9F40(String additionalTerminalCapabilities) {
        this.AdditionalTerminalCapabilities_9F40 = additionalTerminalCapabilities;
    }

    public String getCVMRequiredLimit_DF8126() {
        return CVMRequiredLimit_DF8126;
    }

    /**
     * A long overload further down pads a numeric amount. A String argument picks this version and
     * stores the text unpadded.
     */
    public void setCVMRequiredLimit_DF8126(String CMV) {
        this.CVMRequiredLimit_DF8126 = CMV;
    }

    public String getReaderContactlessFloorLimit_DF8123() {
        return ReaderContactlessFloorLimit_DF8123;
    }

    public void setReaderContactlessFloorLimit_DF8123(String readerContactlessFloorLimit) {
        this.ReaderContactlessFloorLimit_DF8123 = readerContactlessFloorLimit;
    }

    public String getReaderContactlessTransactionLimit_DF8124() {
        return ReaderContactlessTransactionLimit_DF8124;
    }

    public void setReaderContactlessTransactionLimit_DF8124(String readerContactlessTransactionLimit) {
        this.ReaderContactlessTransactionLimit_DF8124 = readerContactlessTransactionLimit;
    }

    public String getRemovalTimeout_1F27() {
        return RemovalTimeout_1F27;
    }

    public void setRemovalTimeout_1F27(String removalTimeout) {
        this.RemovalTimeout_1F27 = removalTimeout;
    }

    public String getTerminalActionCodeDefault_1F04() {
        return TerminalActionCodeDefault_1F04;
    }

    public void setTerminalActionCodeDefault_1F04(String terminalActionCodeDefault) {
        this.TerminalActionCodeDefault_1F04 = terminalActionCodeDefault;
    }

    public String getTerminalActionCodeDenial_1F05() {
        return TerminalActionCodeDenial_1F05;
    }

    public void setTerminalActionCodeDenial_1F05(String terminalActionCodeDenial) {
        this.TerminalActionCodeDenial_1F05 = terminalActionCodeDenial;
    }

    public String getTerminalActionCodeOnline_1F06() {
        return TerminalActionCodeOnline_1F06;
    }

    public void setTerminalActionCodeOnline_1F06(String terminalActionCodeOnline) {
        this.TerminalActionCodeOnline_1F06 = terminalActionCodeOnline;
    }

    public String getTerminalCountryCode_9F1A() {
        return TerminalCountryCode_9F1A;
    }

    public void setTerminalCountryCode_9F1A(String countryCode) {
        this.TerminalCountryCode_9F1A = countryCode;
    }

    public String getTerminalCapabilities_9F33() {
        return TerminalCapabilities_9F33;
    }

    public void setTerminalCapabilities_9F33(String terminalCapabilities) {
        this.TerminalCapabilities_9F33 = terminalCapabilities;
    }

    public String getTerminalType_9F35() {
        return TerminalType_9F35;
    }

    public void setTerminalType_9F35(String terminalType) {
        this.TerminalType_9F35 = terminalType;
    }

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    public void setTerminalFloorLimit_9F1B(String terminalFloorLimit) {
        this.TerminalFloorLimit_9F1B = terminalFloorLimit;
    }

    public String getTransCurrencyCode_5F2A() {
        return TransCurrencyCode_5F2A;
    }

    public void setTransCurrencyCode_5F2A(String transCurrencyCode) {
        this.TransCurrencyCode_5F2A = transCurrencyCode;
    }

    public String getTransCurrencyExponent_5F36() {
        return TransCurrencyExponent_5F36;
    }

    public void setTransCurrencyExponent_5F36(String transCurrencyExponent) {
        this.TransCurrencyExponent_5F36 = transCurrencyExponent;
    }

    public String getDefaultTDOL_1F03() {
        return DefaultTDOL_1F03;
    }

    public void setDefaultTDOL_1F03(String defaultTDOL) {
        this.DefaultTDOL_1F03 = defaultTDOL;
    }

    public String getThresholdValueBiasedRandSelection_1F09() {
        return ThresholdValueBiasedRandSelection_1F09;
    }

    public void setThresholdValueBiasedRandSelection_1F09(String thresholdValueBiasedRandSelection) {
        this.ThresholdValueBiasedRandSelection_1F09 = thresholdValueBiasedRandSelection;
    }

    public String getMaxTargetPercentBiasedRandSelection_1F07() {
        return MaxTargetPercentBiasedRandSelection_1F07;
    }

    public void setMaxTargetPercentBiasedRandSelection_1F07(String maxTargetPercentBiasedRandSelection) {
        this.MaxTargetPercentBiasedRandSelection_1F07 = maxTargetPercentBiasedRandSelection;
    }

    public String getTargetPercentBiasedRandSelection_1F08() {
        return TargetPercentBiasedRandSelection_1F08;
    }

    public void setTargetPercentBiasedRandSelection_1F08(String targetPercentBiasedRandSelection) {
        this.TargetPercentBiasedRandSelection_1F08 = targetPercentBiasedRandSelection;
    }

    public String getServiceID_DF16() {
        return ServiceID_DF16;
    }

    public void setServiceID_DF16(String serviceID) {
        this.ServiceID_DF16 = serviceID;
    }

    public String getPRMiss_DF47() {
        return PRMiss_DF47;
    }

    public void setPRMiss_DF47(String PRMiss) {
        this.PRMiss_DF47 = PRMiss;
    }

    public String getServiceData_DF45() {
        return ServiceData_DF45;
    }

    public void setServiceData_DF45(String serviceData) {
        this.ServiceData_DF45 = serviceData;
    }

    public String getServiceQualifier_1F4F() {
        return ServiceQualifier_1F4F;
    }

    public void setServiceQualifier_1F4F(String serviceQualifier) {
        this.ServiceQualifier_1F4F = serviceQualifier;
    }

    public String getTornTimeLimit_1F52() {
        return TornTimeLimit_1F52;
    }

    public void setTornTimeLimit_1F52(String tornTimeLimit) {
        this.TornTimeLimit_1F52 = tornTimeLimit;
    }

    /**
     * setExtraTags is the only way to set this field, since initCRupayBean has no branch for it.
     */
    public String getExtraTags() {
        return ExtraTags;
    }

    public void setExtraTags(String extraTags) {
        this.ExtraTags = extraTags;
    }

    // Left-pads the amount with zeros to 12 digits; longer values are ignored
    public void setCVMRequiredLimit_DF8126(long price) {
        // String.valueOf gives the decimal digits, so 5000 becomes "5000" with length 4.
        String strPrice = String.valueOf(price);
        int strLength = strPrice.length();
        String zero = "";

        // A value longer than twelve characters returns early and leaves the previous limit in
        // place rather than truncating it.
        if (strLength > 12)
            return;
        // For "5000" this loop runs 8 times and produces "000000005000", which hexToBytes later
        // packs into the six bytes 00 00 00 00 50 00.
        for (int i = 0; i < 12 - strLength; i++) {
            zero += "0";
        }
        strPrice = zero + strPrice;
        this.CVMRequiredLimit_DF8126 = strPrice;
    }

    /**
     * Uses the same twelve-digit zero padding as the DF8126 long setter: 100 becomes
     * "000000000100", and values longer than twelve characters leave the field unchanged.
     */
    public void setReaderContactlessFloorLimit_DF8123(long price) {
        String strPrice = String.valueOf(price);
        int strLength = strPrice.length();
        String zero = "";

        if (strLength > 12)
            return;
        for (int i = 0; i < 12 - strLength; i++) {
            zero += "0";
        }
        strPrice = zero + strPrice;
        this.ReaderContactlessFloorLimit_DF8123 = strPrice;
    }

    /**
     * Uses the same padding rule for the contactless transaction limit. For example, 150000
     * becomes "000000150000" and is encoded as 00 00 00 15 00 00.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long price) {
        String strPrice = String.valueOf(price);
        int strLength = strPrice.length();
        String zero = "";

        if (strLength > 12)
            return;
        for (int i = 0; i < 12 - strLength; i++) {
            zero += "0";
        }
        strPrice = zero + strPrice;
        this.ReaderContactlessTransactionLimit_DF8124 = strPrice;
    }

    /**
     * Uses the same padding rule for the terminal floor limit. The largest value that fits is
     * 999999999999, twelve nines; a value with a thirteenth digit is ignored.
     */
    public void setTerminalFloorLimit_9F1B(long price) {
        String strPrice = String.valueOf(price);
        int strLength = strPrice.length();
        String zero = "";

        if (strLength > 12)
            return;
        for (int i = 0; i < 12 - strLength; i++) {
            zero += "0";
        }
        strPrice = zero + strPrice;
        this.TerminalFloorLimit_9F1B = strPrice;
    }

}
