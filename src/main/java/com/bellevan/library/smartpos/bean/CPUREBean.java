/*
 * Holds one set of contactless kernel parameters as hex text, one field per payment tag, and packs
 * them into a single TLV byte array. Values come in through the constructors, the String setters,
 * the tag-name dispatch in initCPUREBean, or the long overloads that zero-pad amounts to twelve
 * digits. toTlvByteArray reads every tag field, skips those equal to "", hex-decodes the rest into
 * TLV objects, and has TlvUtil render them as one hex string. It then appends ExtraTags and
 * decodes the whole string once. equals, hashCode and toString each cover all thirty fields, so
 * two beans holding the same strings match however they were filled.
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
 * Every field is a String. Apart from the interface device serial, each holds hex text that is
 * decoded only when toTlvByteArray runs. The empty string means "leave this tag out", and both
 * constructors start every field at "". Fields are protected and the class has no locking, so a
 * bean shared between threads must be guarded by its callers.
 */
public class CPUREBean implements Serializable {
    /**
     * Decoded with hexToBytes under PaymentTags.AID_TERMINAL. It is the only field the
     * one-argument constructor fills.
     */
    protected String AID_9F06;
    protected String KernelID_1F60;
    protected String ASI_1F14;//应用选择标志1F14
    protected String TransType_9C;
    protected String TransTypeBitmap_1F62;
    protected String StatusCheck_1F32;
    protected String ZeroAmountAllowed_1F33;
    protected String TerminalFloorLimit_9F1B;
    protected String AcquirerID_9F01;
    /**
     * Kept as plain characters rather than hex. toTlvByteArray encodes it with getBytes instead of
     * hexToBytes.
     */
    protected String IFDSerial_9F1E;
    protected String MerchantCategoryCode_9F15;
    protected String AppVersionNumber_9F09;
    protected String TerminalType_9F35;
    protected String TransCurrencyCode_5F2A;
    protected String DefaultDDOL_1F02;
    protected String TerminalActionCodeDefault_1F04;
    protected String TerminalActionCodeDenial_1F05;
    protected String TerminalActionCodeOnline_1F06;
    protected String TerminalCountryCode_9F1A;
    /**
     * Can be filled either from a String, stored as given, or from a long, padded to twelve
     * digits. The two forms encode to different byte lengths for the same amount.
     */
    protected String CVMRequiredLimit_DF8126;
    protected String ReaderContactlessFloorLimit_DF8123;
    protected String ReaderContactlessTransactionLimit_DF8124;
    protected String ContactlessAppKernelCapabilities_1F48;
    protected String MandatoryTagObjectList_1F49;
    protected String ContactlessPOSImplementationOptions_1F4A;
    protected String TransactionTypevalueforAAT_1F4B;
    protected String AdditionalTagObjectList_1F4C;
    protected String AuthenticationTransactionDataTagObjectList_1F4D;
    protected String ExtendedSelectionSupportFlag_1F38;
    /**
     * Hex text of ready-made TLV items, appended verbatim after the generated ones and never
     * parsed. A tag both set in a field and present here is therefore emitted twice.
     */
    protected String ExtraTags;

    /**
     * Starting every field at "" means a fresh bean makes toTlvByteArray emit only ExtraTags,
     * itself "". It also makes two fresh beans equal.
     */
    public CPUREBean() {
        AID_9F06="";
        KernelID_1F60="";
        ASI_1F14="";
        TransType_9C="";
        TransTypeBitmap_1F62="";
        StatusCheck_1F32="";
        ZeroAmountAllowed_1F33="";
        TerminalFloorLimit_9F1B="";
        AcquirerID_9F01="";
        IFDSerial_9F1E="";
        MerchantCategoryCode_9F15="";
        AppVersionNumber_9F09="";
        TerminalType_9F35="";
        TransCurrencyCode_5F2A="";
        DefaultDDOL_1F02="";
        TerminalActionCodeDefault_1F04="";
        TerminalActionCodeDenial_1F05="";
        TerminalActionCodeOnline_1F06="";
        TerminalCountryCode_9F1A="";
        CVMRequiredLimit_DF8126="";
        ReaderContactlessFloorLimit_DF8123="";
        ReaderContactlessTransactionLimit_DF8124="";
        ContactlessAppKernelCapabilities_1F48="";
        MandatoryTagObjectList_1F49="";
        ContactlessPOSImplementationOptions_1F4A="";
        TransactionTypevalueforAAT_1F4B="";
        AdditionalTagObjectList_1F4C="";
        AuthenticationTransactionDataTagObjectList_1F4D="";
        ExtendedSelectionSupportFlag_1F38="";
        ExtraTags="";
    }


    /**
     * Same starting state as the no-argument constructor, except that the AID is stored exactly as
     * passed. A null AID is kept and later encoded by hexToBytes as a single zero byte.
     */
    public CPUREBean(String AID) {
        KernelID_1F60="";
        ASI_1F14="";
        TransType_9C="";
        TransTypeBitmap_1F62="";
        StatusCheck_1F32="";
        ZeroAmountAllowed_1F33="";
        TerminalFloorLimit_9F1B="";
        AcquirerID_9F01="";
        IFDSerial_9F1E="";
        MerchantCategoryCode_9F15="";
        AppVersionNumber_9F09="";
        TerminalType_9F35="";
        TransCurrencyCode_5F2A="";
        DefaultDDOL_1F02="";
        TerminalActionCodeDefault_1F04="";
        TerminalActionCodeDenial_1F05="";
        TerminalActionCodeOnline_1F06="";
        TerminalCountryCode_9F1A="";
        CVMRequiredLimit_DF8126="";
        ReaderContactlessFloorLimit_DF8123="";
        ReaderContactlessTransactionLimit_DF8124="";
        ContactlessAppKernelCapabilities_1F48="";
        MandatoryTagObjectList_1F49="";
        ContactlessPOSImplementationOptions_1F4A="";
        TransactionTypevalueforAAT_1F4B="";
        AdditionalTagObjectList_1F4C="";
        AuthenticationTransactionDataTagObjectList_1F4D="";
        ExtendedSelectionSupportFlag_1F38="";
        ExtraTags="";
        AID_9F06=AID;
    }

    /**
     * Turns hex text into bytes, two characters per byte, without a separator. Null yields a
     * one-element array holding 0x00, not an empty array. Example: "1A2" has odd length, becomes
     * "01A2", and decodes to {0x01, (byte) 0xA2}.
     */
    private byte[] hexToBytes(String value) {
        byte[] bytes;
        int index = 0;
        if (value == null) {
            bytes = new byte[]{0};
        } else {
            // A leading '0' makes the length even, so the loop's two reads per byte stay inside
            // the string. It also keeps the value's low nibble last: "F" becomes "0F", giving
            // 0x0F.
            if (value.length() % 2 == 1) {
                value = "0".concat(value);
            }
            int[] imageByte = new int[2];
            // The letter branch subtracts 55, which maps only 'A'..'F' (ASCII 65..70) to 10..15.
            // Upper-casing first lets lowercase input decode the same way.
            value = value.toUpperCase();
            // One output byte per character pair. The string is already even-length here, so
            // nothing is dropped.
            bytes = new byte[(value.length() / 2)];
            for (int i = 0; i < bytes.length; i++) {
                imageByte[0] = value.charAt(index);
                index++;
                imageByte[1] = value.charAt(index);
                index++;
                for (int x = 0; x < imageByte.length; x++) {
                    // ASCII '9' is 57. Any character above it is treated as a hex letter ('C' =
                    // 67, minus 55, gives 12); anything else is treated as a digit ('7' = 55,
                    // minus 48, gives 7).
                    if (imageByte[x] > 57) {
                        imageByte[x] = imageByte[x] - 55;
                    } else {
                        imageByte[x] = imageByte[x] - 48;
                    }
                }
                // The first character becomes the high nibble. For 'A','2': 10 << 4 is 0xA0, OR 2
                // gives 0xA2, which the cast keeps as byte value -94.
                bytes[i] = (byte) ((imageByte[0] << 4) | imageByte[1]);
            }
        }
        return bytes;
    }

    /**
     * Builds the kernel parameter block. Each non-empty field becomes one TLV, TlvUtil turns the
     * map into hex, ExtraTags is appended, and the combined hex is decoded once. The sequence of
     * the blocks below does not fix the output order, because a HashMap keeps no insertion order.
     */
    public byte[] toTlvByteArray() {
        // Keyed by tag, so each tag can appear at most once among the generated items.
        Map<ITag, TLV> tlvs = new HashMap<>();
        TLV tlv;
        // The check only skips the empty string. A null field passes it, and hexToBytes turns null
        // into a single zero byte.
        if (!"".equals(ASI_1F14)){
            tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(ASI_1F14));
            tlvs.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);
        }

        if (!"".equals(TransType_9C)){
            tlv = new TLV(PaymentTags.TRANSACTION_TYPE, hexToBytes(TransType_9C));
            tlvs.put(PaymentTags.TRANSACTION_TYPE, tlv);
        }

        if (!"".equals(TransTypeBitmap_1F62)){
            tlv = new TLV(PaymentTags.FT_TRANS_TYPE_BITMAP, hexToBytes(TransTypeBitmap_1F62));
            tlvs.put(PaymentTags.FT_TRANS_TYPE_BITMAP, tlv);
        }

        if (!"".equals(KernelID_1F60)){
            tlv = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            tlvs.put(PaymentTags.FT_KERNAL_ID, tlv);
        }

        // Reads the AID through the field, so a value set by the constructor or by setAID_9F06 is
        // treated the same way.
        if (!"".equals(AID_9F06)){
            tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(AID_9F06));
            tlvs.put(PaymentTags.AID_TERMINAL, tlv);
        }

        if (!"".equals(TransCurrencyCode_5F2A)){
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(TransCurrencyCode_5F2A));
            tlvs.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);
        }

        if (!"".equals(AcquirerID_9F01)){
            tlv = new TLV(PaymentTags.ACQUIRER_IDENTIFIER, hexToBytes(AcquirerID_9F01));
            tlvs.put(PaymentTags.ACQUIRER_IDENTIFIER, tlv);
        }
        if (!"".equals(IFDSerial_9F1E)){
            // The serial's characters are encoded with the platform default charset, not
            // hex-decoded. For example, "12345678" becomes eight bytes 0x31..0x38 rather than
            // four.
            tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, IFDSerial_9F1E.getBytes());
            tlvs.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);
        }
        if (!"".equals(TerminalType_9F35)){
            tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(TerminalType_9F35));
            tlvs.put(PaymentTags.TERMINAL_TYPE, tlv);
        }
        if (!"".equals(TerminalCountryCode_9F1A)){
            tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(TerminalCountryCode_9F1A));
            tlvs.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);
        }
        if (!"".equals(AppVersionNumber_9F09)){
            tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(AppVersionNumber_9F09));
            tlvs.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);
        }
        if (!"".equals(DefaultDDOL_1F02)){
            tlv = new TLV(PaymentTags.FT_DEFAULT_DYNAMIC_DATA_DDOL, hexToBytes(DefaultDDOL_1F02));
            tlvs.put(PaymentTags.FT_DEFAULT_DYNAMIC_DATA_DDOL, tlv);
        }
        if (!"".equals(TerminalActionCodeDefault_1F04)){
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(TerminalActionCodeDefault_1F04));
            tlvs.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, tlv);
        }
        if (!"".equals(TerminalActionCodeDenial_1F05)){
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, hexToBytes(TerminalActionCodeDenial_1F05));
            tlvs.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, tlv);
        }
        if (!"".equals(TerminalActionCodeOnline_1F06)){
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, hexToBytes(TerminalActionCodeOnline_1F06));
            tlvs.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, tlv);
        }
        if (!"".equals(MerchantCategoryCode_9F15)){
            tlv = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE, hexToBytes(MerchantCategoryCode_9F15));
            tlvs.put(PaymentTags.MERCHANT_CATEGORY_CODE, tlv);
        }
        if (!"".equals(ExtendedSelectionSupportFlag_1F38)){
            tlv = new TLV(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, hexToBytes(ExtendedSelectionSupportFlag_1F38));
            tlvs.put(PaymentTags.FT_EXTENDED_SELECTION_SUPPORT_FLAG, tlv);
        }
        // Limits stored as twelve decimal digits decode digit-for-nibble into six bytes. For
        // example, "000000150000" gives 00 00 00 15 00 00.
        if (!"".equals(ReaderContactlessFloorLimit_DF8123)){
            tlv = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            tlvs.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(CVMRequiredLimit_DF8126)){
            tlv = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            tlvs.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, tlv);
        }
        if (!"".equals(StatusCheck_1F32)){
            tlv = new TLV(PaymentTags.FT_STATUS_CHECK_SUPPORT, hexToBytes(StatusCheck_1F32));
            tlvs.put(PaymentTags.FT_STATUS_CHECK_SUPPORT, tlv);
        }
        if (!"".equals(ZeroAmountAllowed_1F33)){
            tlv = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, hexToBytes(ZeroAmountAllowed_1F33));
            tlvs.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, tlv);
        }
        if (!"".equals(TerminalFloorLimit_9F1B)){
            tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            tlvs.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);
        }
        if (!"".equals(ReaderContactlessTransactionLimit_DF8124)){
            tlv = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            tlvs.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, tlv);
        }

        if (!"".equals(ContactlessAppKernelCapabilities_1F48)){
            tlv = new TLV(PaymentTags.FT_PURE_KERNEL_CAPABILITY, hexToBytes(ContactlessAppKernelCapabilities_1F48));
            tlvs.put(PaymentTags.FT_PURE_KERNEL_CAPABILITY, tlv);
        }
        if (!"".equals(MandatoryTagObjectList_1F49)){
            tlv = new TLV(PaymentTags.FT_PURE_MTOL, hexToBytes(MandatoryTagObjectList_1F49));
            tlvs.put(PaymentTags.FT_PURE_MTOL, tlv);
        }
        if (!"".equals(ContactlessPOSImplementationOptions_1F4A)){
            tlv = new TLV(PaymentTags.FT_PURE_POS_IMPL_OPTIONS, hexToBytes(ContactlessPOSImplementationOptions_1F4A));
            tlvs.put(PaymentTags.FT_PURE_POS_IMPL_OPTIONS, tlv);
        }
        if (!"".equals(TransactionTypevalueforAAT_1F4B)){
            tlv = new TLV(PaymentTags.FT_PURE_TRANS_TYPE_AAT, hexToBytes(TransactionTypevalueforAAT_1F4B));
            tlvs.put(PaymentTags.FT_PURE_TRANS_TYPE_AAT, tlv);
        }
        if (!"".equals(AdditionalTagObjectList_1F4C)){
            tlv = new TLV(PaymentTags.FT_PURE_ATOL, hexToBytes(AdditionalTagObjectList_1F4C));
            tlvs.put(PaymentTags.FT_PURE_ATOL, tlv);
        }
        if (!"".equals(AuthenticationTransactionDataTagObjectList_1F4D)){
            tlv = new TLV(PaymentTags.FT_PURE_ATDTOL, hexToBytes(AuthenticationTransactionDataTagObjectList_1F4D));
            tlvs.put(PaymentTags.FT_PURE_ATDTOL, tlv);
        }


        // The result is hex text, since it is passed back through hexToBytes below. It covers only
        // the map, not ExtraTags.
        String azTrans = TlvUtil.getTlvString(tlvs);
        // Logs at error level the hex of the generated items alone. ExtraTags is appended after
        // this line, so the log does not show it.
        SentryLogcatAdapter.e("FTSDK ", "PURE azTrans " + azTrans);
        // ExtraTags is concatenated as text before decoding, so it must itself be hex. An empty
        // ExtraTags adds no bytes.
        return (hexToBytes(azTrans + ExtraTags));
    }

    /**
     * Each recognised tag goes to exactly one of the 29 tag fields. Calling again with the same
     * tag overwrites the earlier value, so the last one wins when a parsed list repeats a tag.
     * Tags are not trimmed, so " 9C" matches nothing.
     */
    public void initCPUREBean(String Tag, String Value){
        // Sets one field from a tag name and its value. Tags match regardless of case, and an
        // unlisted tag is ignored without error. A null Tag throws NullPointerException.
        // Values go to the String setters unchanged, without the 12-digit padding of the
        // long overloads. ExtraTags cannot be set this way.
        if(Tag.equalsIgnoreCase("1F14")){
            //应用选择标志
            setASI_1F14(Value);
        }
        else if(Tag.equalsIgnoreCase("9C")){
            //交易类型
            setTransType_9C(Value);
        }
        else if(Tag.equalsIgnoreCase("1F62")){
            //支持的交易类型
            setTransTypeBitmap_1F62(Value);
        }
        else if(Tag.equalsIgnoreCase("1F60")){
            //内核ID
            setKernelID_1F60(Value);
        }
        else if(Tag.equalsIgnoreCase("9F01")){
            //收单机构标识码
            setAcquirerID_9F01(Value);
        }
        else if(Tag.equalsIgnoreCase("9F06")){
            //应用标识ID
            setAID_9F06(Value);
        }
        else if(Tag.equalsIgnoreCase("9F1E")){
            //接口设备序列号
            setIFDSerial_9F1E(Value);
        }
        else if(Tag.equalsIgnoreCase("9F09")){
            //应用版本号
            setAppVersionNumber_9F09(Value);
        }
        else if(Tag.equalsIgnoreCase("9F35")){
            //POS终端类型
            setTerminalType_9F35(Value);
        }
        else if(Tag.equalsIgnoreCase("5F2A")){
            //交易货币代码
            setTransCurrencyCode_5F2A(Value);
        }
        else if(Tag.equalsIgnoreCase("1F02")){
            //缺省DDOL
            setDefaultDDOL_1F02(Value);
        }
        else if(Tag.equalsIgnoreCase("1F04")){
            //终端行为代码
            setTerminalActionCodeDefault_1F04(Value);
        }
        else if(Tag.equalsIgnoreCase("1F05")){
            //终端行为代码
            setTerminalActionCodeDenial_1F05(Value);
        }
        else if(Tag.equalsIgnoreCase("1F06")){
            //终端行为代码
            setTerminalActionCodeOnline_1F06(Value);
        }
        else if(Tag.equalsIgnoreCase("9F15")){
            //商户类型
            setMerchantCategoryCode_9F15(Value);
        }
        else if(Tag.equalsIgnoreCase("9F1A")){
            //终端国家代码
            setTerminalCountryCode_9F1A(Value);
        }
        else if(Tag.equalsIgnoreCase("DF8123")){
            //读写器非接触最低限额
            setReaderContactlessFloorLimit_DF8123(Value);
        }
        else if(Tag.equalsIgnoreCase("DF8126")){
            //CVM限额
            setCVMRequiredLimit_DF8126(Value);
        }
        else if(Tag.equalsIgnoreCase("1F38")){
            //扩展选择支持标志
            setExtendedSelectionSupportFlag_1F38(Value);
        }
        else if(Tag.equalsIgnoreCase("1F32")){
            //应用状态检查支持标志
            setStatusCheck_1F32(Value);
        }
        else if(Tag.equalsIgnoreCase("1F33")){
            //0金额处理标志
            setZeroAmountAllowed_1F33(Value);
        }
        else if(Tag.equalsIgnoreCase("9F1B")){
            //应用终端最低限额
            setTerminalFloorLimit_9F1B(Value);
        }
        else if(Tag.equalsIgnoreCase("DF8124")){
            //读写器非接触单笔交易限额
            setReaderContactlessTransactionLimit_DF8124(Value);
        }
        else if(Tag.equalsIgnoreCase("1F48")){
            //内核能力标签
            setContactlessAppKernelCapabilities_1F48(Value);
        }
        else if(Tag.equalsIgnoreCase("1F49")){
            //强制标签对象列表
            setMandatoryTagObjectList_1F49(Value);
        }
        else if(Tag.equalsIgnoreCase("1F4A")){
            //内核POS 标志
            setContactlessPOSImplementationOptions_1F4A(Value);
        }
        else if(Tag.equalsIgnoreCase("1F4B")){
            //非接触AAT交易值
            setTransactionTypevalueforAAT_1F4B(Value);
        }
        else if(Tag.equalsIgnoreCase("1F4C")){
            //附加数据对象列表
            setAdditionalTagObjectList_1F4C(Value);
        }
        else if(Tag.equalsIgnoreCase("1F4D")){
            //AAT交易数据对象列表
            setAuthenticationTransactionDataTagObjectList_1F4D(Value);
        }

    }

    /**
     * Compares all thirty fields with Objects.equals, so null fields compare without throwing. The
     * comparison is exact text: "9f06" and "9F06" differ here even though hexToBytes decodes them
     * to the same bytes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain CPUREBean,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        CPUREBean CPUREBean = (CPUREBean) o;
        // The negated chain of ORs amounts to an AND of the thirty field equalities. It stops at
        // the first field that differs.
        return !(!Objects.equals(this.AID_9F06, CPUREBean.AID_9F06) ||
        !Objects.equals(this.ASI_1F14, CPUREBean.ASI_1F14) ||
        !Objects.equals(this.TransType_9C, CPUREBean.TransType_9C) ||
        !Objects.equals(this.TransTypeBitmap_1F62, CPUREBean.TransTypeBitmap_1F62) ||
        !Objects.equals(this.KernelID_1F60, CPUREBean.KernelID_1F60) ||
        !Objects.equals(this.AcquirerID_9F01, CPUREBean.AcquirerID_9F01) ||
        !Objects.equals(this.IFDSerial_9F1E, CPUREBean.IFDSerial_9F1E) ||
        !Objects.equals(this.AppVersionNumber_9F09, CPUREBean.AppVersionNumber_9F09) ||
        !Objects.equals(this.TerminalType_9F35, CPUREBean.TerminalType_9F35) ||
        !Objects.equals(this.TransCurrencyCode_5F2A, CPUREBean.TransCurrencyCode_5F2A) ||
        !Objects.equals(this.DefaultDDOL_1F02, CPUREBean.DefaultDDOL_1F02) ||
        !Objects.equals(this.TerminalActionCodeDefault_1F04, CPUREBean.TerminalActionCodeDefault_1F04) ||
        !Objects.equals(this.TerminalActionCodeDenial_1F05, CPUREBean.TerminalActionCodeDenial_1F05) ||
        !Objects.equals(this.TerminalActionCodeOnline_1F06, CPUREBean.TerminalActionCodeOnline_1F06) ||
        !Objects.equals(this.MerchantCategoryCode_9F15, CPUREBean.MerchantCategoryCode_9F15) ||
        !Objects.equals(this.TerminalCountryCode_9F1A, CPUREBean.TerminalCountryCode_9F1A) ||
        !Objects.equals(this.ReaderContactlessFloorLimit_DF8123, CPUREBean.ReaderContactlessFloorLimit_DF8123) ||
        !Objects.equals(this.CVMRequiredLimit_DF8126, CPUREBean.CVMRequiredLimit_DF8126) ||
        !Objects.equals(this.StatusCheck_1F32, CPUREBean.StatusCheck_1F32) ||
        !Objects.equals(this.ExtendedSelectionSupportFlag_1F38, CPUREBean.ExtendedSelectionSupportFlag_1F38) ||
        !Objects.equals(this.ZeroAmountAllowed_1F33, CPUREBean.ZeroAmountAllowed_1F33) ||
        !Objects.equals(this.TerminalFloorLimit_9F1B, CPUREBean.TerminalFloorLimit_9F1B) ||
        !Objects.equals(this.ReaderContactlessTransactionLimit_DF8124, CPUREBean.ReaderContactlessTransactionLimit_DF8124) ||
        !Objects.equals(this.ContactlessAppKernelCapabilities_1F48, CPUREBean.ContactlessAppKernelCapabilities_1F48) ||
        !Objects.equals(this.MandatoryTagObjectList_1F49, CPUREBean.MandatoryTagObjectList_1F49) ||
        !Objects.equals(this.ContactlessPOSImplementationOptions_1F4A, CPUREBean.ContactlessPOSImplementationOptions_1F4A) ||
        !Objects.equals(this.TransactionTypevalueforAAT_1F4B, CPUREBean.TransactionTypevalueforAAT_1F4B) ||
        !Objects.equals(this.AdditionalTagObjectList_1F4C, CPUREBean.AdditionalTagObjectList_1F4C) ||
        !Objects.equals(this.AuthenticationTransactionDataTagObjectList_1F4D, CPUREBean.AuthenticationTransactionDataTagObjectList_1F4D) ||
        !Objects.equals(this.ExtraTags, CPUREBean.ExtraTags));
    }

    /**
     * Hashes the same thirty fields that equals compares, keeping equal beans at equal hashes. A
     * new field must be added to both methods.
     */
    @Override
    public int hashCode() {
        return Objects.hash(AID_9F06, ASI_1F14, TransType_9C, TransTypeBitmap_1F62, KernelID_1F60,
                AcquirerID_9F01, IFDSerial_9F1E, AppVersionNumber_9F09, TerminalType_9F35,
                TransCurrencyCode_5F2A, DefaultDDOL_1F02, TerminalActionCodeDefault_1F04,
                TerminalActionCodeDenial_1F05, TerminalActionCodeOnline_1F06, MerchantCategoryCode_9F15,
                TerminalCountryCode_9F1A, ReaderContactlessFloorLimit_DF8123, CVMRequiredLimit_DF8126,
                StatusCheck_1F32, ExtendedSelectionSupportFlag_1F38, ZeroAmountAllowed_1F33,
                TerminalFloorLimit_9F1B, ReaderContactlessTransactionLimit_DF8124,
                ContactlessAppKernelCapabilities_1F48, MandatoryTagObjectList_1F49,
                ContactlessPOSImplementationOptions_1F4A, TransactionTypevalueforAAT_1F4B,
                AdditionalTagObjectList_1F4C, AuthenticationTransactionDataTagObjectList_1F4D, ExtraTags);
    }

    /**
     * Prints the stored strings as they are, one field per line, including ExtraTags. Amounts
     * appear padded or unpadded depending on which setter filled them.
     */
    @Override
    public String toString() {
        return "CPUREBean{\n" +
                "ASI_1F14 ='" + ASI_1F14 + '\'' +
                "\n, TransType_9C ='" + TransType_9C + '\'' +
                "\n, TransTypeBitmap_1F62 ='" + TransTypeBitmap_1F62 + '\'' +
                "\n, KernelID_1F60 ='" + KernelID_1F60 + '\'' +
                "\n, AcquirerID_9F01 ='" + AcquirerID_9F01 + '\'' +
                "\n, AID_9F06 ='" + AID_9F06 + '\'' +
                "\n, IFDSerial_9F1E ='" + IFDSerial_9F1E + '\'' +
                "\n, AppVersionNumber_9F09 ='" + AppVersionNumber_9F09 + '\'' +
                "\n, TerminalType_9F35 ='" + TerminalType_9F35 + '\'' +
                "\n, TransCurrencyCode_5F2A ='" + TransCurrencyCode_5F2A + '\'' +
                "\n, DefaultDDOL_1F02 ='" + DefaultDDOL_1F02 + '\'' +
                "\n, TerminalActionCodeDefault_1F04 ='" + TerminalActionCodeDefault_1F04 + '\'' +
                "\n, TerminalActionCodeDenial_1F05 ='" + TerminalActionCodeDenial_1F05 + '\'' +
                "\n, TerminalActionCodeOnline_1F06 ='" + TerminalActionCodeOnline_1F06 + '\'' +
                "\n, MerchantCategoryCode_9F15 ='" + MerchantCategoryCode_9F15 + '\'' +
                "\n, TerminalCountryCode_9F1A ='" + TerminalCountryCode_9F1A + '\'' +
                "\n, ReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + '\'' +
                "\n, CVMRequiredLimit_DF8126 ='" + CVMRequiredLimit_DF8126 + '\'' +
                "\n, ExtendedSelectionSupportFlag_1F38 ='" + ExtendedSelectionSupportFlag_1F38 + '\'' +
                "\n, StatusCheck_1F32 ='" + StatusCheck_1F32 + '\'' +
                "\n, ZeroAmountAllowed_1F33 ='" + ZeroAmountAllowed_1F33 + '\'' +
                "\n, TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' +
                "\n, ReaderContactlessTransactionLimit_DF8124 ='" + ReaderContactlessTransactionLimit_DF8124 + '\'' +
                "\n, ContactlessAppKernelCapabilities_1F48 ='" + ContactlessAppKernelCapabilities_1F48 + '\'' +
                "\n, MandatoryTagObjectList_1F49 ='" + MandatoryTagObjectList_1F49 + '\'' +
                "\n, ContactlessPOSImplementationOptions_1F4A ='" + ContactlessPOSImplementationOptions_1F4A + '\'' +
                "\n, TransactionTypevalueforAAT_1F4B ='" + TransactionTypevalueforAAT_1F4B + '\'' +
                "\n, AdditionalTagObjectList_1F4C ='" + AdditionalTagObjectList_1F4C + '\'' +
                "\n, AuthenticationTransactionDataTagObjectList_1F4D ='" + AuthenticationTransactionDataTagObjectList_1F4D + '\'' +
                "\n, ExtraTags ='" + ExtraTags + '\'' +
                "\n}";
    }

    //getter setter

    //应用标识符9F06
    public String getAID_9F06() {
        return AID_9F06;
    }

    //应用标识符9F06
    public void setAID_9F06(String AID_9F06) {
        // Stored without checks. Any characters other than hex digits are decoded by the
        // arithmetic in hexToBytes without raising an error.
        this.AID_9F06 = AID_9F06;
    }
    //内核ID 1F60
    public String getKernelID_1F60() {
        return KernelID_1F60;
    }
    //内核ID 1F60
    public void setKernelID_1F60(String kernelID_1F60) {
        KernelID_1F60 = kernelID_1F60;
    }
    //应用选择标志 1F14
    public String getASI_1F14() {
        return ASI_1F14;
    }
    //应用选择标志 1F14
    public void setASI_1F14(String ASI_1F14) {
        this.ASI_1F14 = ASI_1F14;
    }
    //交易类型 9C
    public String getTransType_9C() {
        return TransType_9C;
    }
    //交易类型 9C
    public void setTransType_9C(String transType_9C) {
        TransType_9C = transType_9C;
    }
    //支持的交易类型 1F62
    public String getTransTypeBitmap_1F62() {
        return TransTypeBitmap_1F62;
    }
    //支持的交易类型 1F62
    public void setTransTypeBitmap_1F62(String transTypeBitmap_1F62) {
        TransTypeBitmap_1F62 = transTypeBitmap_1F62;
    }

    public void setTransTypeGroup_1F62(String transTypeGroup_1F62) {
        // Replaces the 1F62 value with whatever BytesUtils.parseTypes returns for a
        // comma-separated list. This overwrites a bitmap set through setTransTypeBitmap_1F62, and
        // the reverse also holds.
        TransTypeBitmap_1F62 = BytesUtils.parseTypes(transTypeGroup_1F62, ",");
    }

    //应用状态检查支持标志 1F32
    public String getStatusCheck_1F32() {
        return StatusCheck_1F32;
    }
    //应用状态检查支持标志 1F32
    public void setStatusCheck_1F32(String statusCheck_1F32) {
        StatusCheck_1F32 = statusCheck_1F32;
    }
    //零金额处理标志 1F33
    public String getZeroAmountAllowed_1F33() {
        return ZeroAmountAllowed_1F33;
    }
    //零金额处理标志 1F33
    public void setZeroAmountAllowed_1F33(String zeroAmountAllowed_1F33) {
        ZeroAmountAllowed_1F33 = zeroAmountAllowed_1F33;
    }
    //应用终端最低限额
    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }
    //应用终端最低限额
    public void setTerminalFloorLimit_9F1B(String floorLimit) {
        // The String form stores the floor limit as given, with no padding to twelve digits.
        TerminalFloorLimit_9F1B = floorLimit;
    }
    //收单机构标识码 9F01
    public String getAcquirerID_9F01() {
        return AcquirerID_9F01;
    }
    //收单机构标识码 9F01
    public void setAcquirerID_9F01(String acquirerID_9F01) {
        AcquirerID_9F01 = acquirerID_9F01;
    }
    //ifd_9F1E
    public String getIFDSerial_9F1E() {
        return IFDSerial_9F1E;
    }
    //ifd_9F1E
    public void setIFDSerial_9F1E(String IFDSerial_9F1E) {
        // Whatever text is set here is encoded character by character in toTlvByteArray, so it
        // must not be given as hex.
        this.IFDSerial_9F1E = IFDSerial_9F1E;
    }
    //Merchant Category Code 9F15
    public String getMerchantCategoryCode_9F15() {
        return MerchantCategoryCode_9F15;
    }
    //Merchant Category Code 9F15
    public void setMerchantCategoryCode_9F15(String merchantCategoryCode) {
        MerchantCategoryCode_9F15 = merchantCategoryCode;
    }
    //应用版本号 9F09
    public String getAppVersionNumber_9F09() {
        return AppVersionNumber_9F09;
    }
    //应用版本号 9F09
    public void setAppVersionNumber_9F09(String appVersionNumber) {
        AppVersionNumber_9F09 = appVersionNumber;
    }
    //CVM限制 DF8126
    public String getCVMRequiredLimit_DF8126() {
        return CVMRequiredLimit_DF8126;
    }
    //CVM限制 DF8126
    public void setCVMRequiredLimit_DF8126(String CVMRequiredLimit_DF8126) {
        // The String form is stored unpadded. "150000" therefore encodes to three bytes 15 00 00,
        // while the long overload's "000000150000" encodes to six.
        this.CVMRequiredLimit_DF8126 = CVMRequiredLimit_DF8126;
    }
    //读写器非接触最低限额 DF8123
    public String getReaderContactlessFloorLimit_DF8123() {
        return ReaderContactlessFloorLimit_DF8123;
    }
    //读写器非接触最低限额 DF8123
    public void setReaderContactlessFloorLimit_DF8123(String readerContactlessFloorLimit) {
        // Unpadded like the other String setters. Callers wanting the fixed twelve-digit form must
        // use the long overload.
        ReaderContactlessFloorLimit_DF8123 = readerContactlessFloorLimit;
    }
    //非接触单笔交易限额 DF8124
    public String getReaderContactlessTransactionLimit_DF8124() {
        return ReaderContactlessTransactionLimit_DF8124;
    }
    //非接触单笔交易限额 DF8124
    public void setReaderContactlessTransactionLimit_DF8124(String readerContactlessTransactionLimit) {
        ReaderContactlessTransactionLimit_DF8124 = readerContactlessTransactionLimit;
    }
    //交易货币代码 5F2A
    public String getTransCurrencyCode_5F2A() {
        return TransCurrencyCode_5F2A;
    }
    //交易货币代码 5F2A
    public void setTransCurrencyCode_5F2A(String transCurrencyCode) {
        // Decoded by hexToBytes, so "0840" gives 08 40. "840", being odd, is padded to the same 08
        // 40.
        TransCurrencyCode_5F2A = transCurrencyCode;
    }
    //Terminal Country Code 9F1A
    public String getTerminalCountryCode_9F1A() {
        return TerminalCountryCode_9F1A;
    }
    //Terminal Country Code 9F1A
    public void setTerminalCountryCode_9F1A(String terminalCountryCode) {
        TerminalCountryCode_9F1A = terminalCountryCode;
    }
    //Terminal Type 9F35
    public String getTerminalType_9F35() {
        return TerminalType_9F35;
    }
    //Terminal Type 9F35
    public void setTerminalType_9F35(String terminalType) {
        TerminalType_9F35 = terminalType;
    }
    //ContactlessAppKernelCapabilities_1F48
    public String getContactlessAppKernelCapabilities_1F48() {
        return ContactlessAppKernelCapabilities_1F48;
    }
    //ContactlessAppKernelCapabilities_1F48
    public void setContactlessAppKernelCapabilities_1F48(String contactlessAppKernelCapabilities) {
        ContactlessAppKernelCapabilities_1F48 = contactlessAppKernelCapabilities;
    }
    //MandatoryTagObjectList_1F49
    public String getMandatoryTagObjectList_1F49() {
        return MandatoryTagObjectList_1F49;
    }
    //MandatoryTagObjectList_1F49
    public void setMandatoryTagObjectList_1F49(String mandatoryTagObjectList) {
        // A tag list given as one hex string. It is decoded as a single value under FT_PURE_MTOL
        // and not split into separate tags here.
        MandatoryTagObjectList_1F49 = mandatoryTagObjectList;
    }
    //ContactlessPOSImplementationOptions_1F4A
    public String getContactlessPOSImplementationOptions_1F4A() {
        return ContactlessPOSImplementationOptions_1F4A;
    }
    //ContactlessPOSImplementationOptions_1F4A
    public void setContactlessPOSImplementationOptions_1F4A(String implementationOptions) {
        ContactlessPOSImplementationOptions_1F4A = implementationOptions;
    }
    //TransactionTypevalueforAAT_1F4B
    public String getTransactionTypevalueforAAT_1F4B() {
        return TransactionTypevalueforAAT_1F4B;
    }
    //TransactionTypevalueforAAT_1F4B
    public void setTransactionTypevalueforAAT_1F4B(String transactionTypevalueforAAT) {
        TransactionTypevalueforAAT_1F4B = transactionTypevalueforAAT;
    }
    //AdditionalTagObjectList_1F4C
    public String getAdditionalTagObjectList_1F4C() {
        return AdditionalTagObjectList_1F4C;
    }
    //AdditionalTagObjectList_1F4C
    public void setAdditionalTagObjectList_1F4C(String additionalTagObjectList) {
        AdditionalTagObjectList_1F4C = additionalTagObjectList;
    }
    public String getAuthenticationTransactionDataTagObjectList_1F4D() {
        return AuthenticationTransactionDataTagObjectList_1F4D;
    }
    /**
     * Set by initCPUREBean for tag "1F4D". It is encoded under PaymentTags.FT_PURE_ATDTOL when not
     * empty.
     */
    public void setAuthenticationTransactionDataTagObjectList_1F4D(String authenticationTransactionDataTagObjectList) {
        AuthenticationTransactionDataTagObjectList_1F4D = authenticationTransactionDataTagObjectList;
    }
    //DefaultDDOL_1F02
    public String getDefaultDDOL_1F02() {
        return DefaultDDOL_1F02;
    }
    //DefaultDDOL_1F02
    public void setDefaultDDOL_1F02(String defaultDDOL_1F02) {
        DefaultDDOL_1F02 = defaultDDOL_1F02;
    }
    //TerminalActionCodeDefault_1F04
    public String getTerminalActionCodeDefault_1F04() {
        return TerminalActionCodeDefault_1F04;
    }
    //TerminalActionCodeDefault_1F04
    public void setTerminalActionCodeDefault_1F04(String terminalActionCodeDefault_1F04) {
        TerminalActionCodeDefault_1F04 = terminalActionCodeDefault_1F04;
    }
    //TerminalActionCodeDenial_1F05
    public String getTerminalActionCodeDenial_1F05() {
        return TerminalActionCodeDenial_1F05;
    }
    //TerminalActionCodeDenial_1F05
    public void setTerminalActionCodeDenial_1F05(String terminalActionCodeDenial_1F05) {
        TerminalActionCodeDenial_1F05 = terminalActionCodeDenial_1F05;
    }
    //TerminalActionCodeOnline_1F06
    public String getTerminalActionCodeOnline_1F06() {
        return TerminalActionCodeOnline_1F06;
    }
    //TerminalActionCodeOnline_1F06
    public void setTerminalActionCodeOnline_1F06(String terminalActionCodeOnline_1F06) {
        TerminalActionCodeOnline_1F06 = terminalActionCodeOnline_1F06;
    }
    //ExtendedSelectionSupportIndication_1F38
    public String getExtendedSelectionSupportFlag_1F38() {
        return ExtendedSelectionSupportFlag_1F38;
    }
    //ExtendedSelectionSupportIndication_1F38
    public void setExtendedSelectionSupportFlag_1F38(String extendedSelectionSupportFlag_1F38) {
        ExtendedSelectionSupportFlag_1F38 = extendedSelectionSupportFlag_1F38;
    }
    //ExtraTags
    public String getExtraTags() {
        return ExtraTags;
    }
    //ExtraTags
    public void setExtraTags(String extraTags) {
        // Replaces any previous value rather than adding to it. Several items must be concatenated
        // into one hex string by the caller.
        ExtraTags = extraTags;
    }

    //CVM限制 DF8126
    public void setCVMRequiredLimit_DF8126(long CVMRequiredLimit_DF8126) {
        // Formats a decimal amount as exactly twelve digits. For example, 2500 becomes
        // "000000002500", which decodes to 00 00 00 00 25 00. A value of thirteen or more digits
        // returns early and leaves the field unchanged.
        String value = String.valueOf(CVMRequiredLimit_DF8126);
        //限制12位
        if(value.length() > 12) {return;}

        // Always between 0 and 12 here, because longer strings have already returned.
        int lengthdiff = 12- value.length();
        String zero = "";
        for(int i = 0; i < lengthdiff; i++)
        {
            // Builds the prefix one zero at a time. With "2500" the loop runs 8 times.
            zero = zero + "0";
        }
        value = zero + value;
        // The padded form goes into the same field the String setter writes, so the last call of
        // either kind wins.
        this.CVMRequiredLimit_DF8126 = value;
    }

    //读写器非接触最低限额 DF8123
    public void setReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit) {
        // Same twelve-digit rule for the reader contactless floor limit. For example, 10000
        // becomes "000000010000", which decodes to 00 00 00 01 00 00.
        String value = String.valueOf(readerContactlessFloorLimit);
        //限制12位
        if(value.length() > 12) {return;}

        int lengthdiff = 12- value.length();
        String zero = "";
        for(int i = 0; i < lengthdiff; i++)
        {
            zero = zero + "0";
        }
        value = zero + value;
        this.ReaderContactlessFloorLimit_DF8123 = value;
    }

    //非接触单笔交易限额 DF8124
    public void setReaderContactlessTransactionLimit_DF8124(long readerContactlessTransactionLimit) {
        // Same rule for the single-transaction limit. For example, 999999999999 fills all twelve
        // digits with no padding, while 1000000000000 has thirteen digits and is ignored.
        String value = String.valueOf(readerContactlessTransactionLimit);
        //限制12位
        if(value.length() > 12) {return;}

        int lengthdiff = 12- value.length();
        String zero = "";
        for(int i = 0; i < lengthdiff; i++)
        {
            zero = zero + "0";
        }
        value = zero + value;
        this.ReaderContactlessTransactionLimit_DF8124 = value;
    }

    //应用终端最低限额 9F1B
    public void setTerminalFloorLimit_9F1B(long terminalFloorLimit) {
        // Same rule for the terminal floor limit. 0 becomes "000000000000", which is not empty, so
        // the tag is still emitted as six zero bytes.
        String value = String.valueOf(terminalFloorLimit);
        //限制12位
        if(value.length() > 12) {return;}

        int lengthdiff = 12- value.length();
        String zero = "";
        for(int i = 0; i < lengthdiff; i++)
        {
            zero = zero + "0";
        }
        value = zero + value;
        // Stored only after padding. A rejected over-long value leaves any earlier floor limit in
        // place.
        this.TerminalFloorLimit_9F1B = value;
    }
}
