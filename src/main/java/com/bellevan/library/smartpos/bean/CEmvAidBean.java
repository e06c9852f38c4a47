/*
 * Holds one set of EMV application parameters and turns them into a single TLV byte array. Each
 * parameter is kept as text under the tag named in its field. Values come in through the setters,
 * or through initCEmvAidBean, which routes a tag string to the matching setter. toTlvByteArray
 * builds one TLV for every field that is not the empty string, has TlvUtil render the map as hex,
 * logs that hex and decodes it back to bytes with hexToBytes. Most values are hex text decoded two
 * digits per byte; the merchant, terminal and interface-device fields are sent as the raw bytes of
 * their characters.
 */
package com.bellevan.library.smartpos.bean;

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
 * Every field is a String, and the suffix of its name is the tag it carries. The empty string
 * means unset and is the only value toTlvByteArray skips. Because the class is Serializable, all
 * fields travel with the object, and equals compares every one of them.
 */
public class CEmvAidBean implements Serializable {
    //AID
    protected String mAID_9F06;

    //应用选择指示符
    protected String mASI_1F14;

    //DDOL
    protected String mDefaultDDOL_1F02;

    //应用版本号
    protected String mAppVersionNumber_9F09;

    //终端最低限额
    protected String mTerminalFloorLimit_9F1B;

    //阈值
    protected String mThresholdValueBiasedRandSelection_1F09;

    //随机选取的最大目标百分数
    protected String mMaxTargetPercentBiasedRandSelection_1F07;

    //随机选取的目标百分数
    protected String mTargetPercentBiasedRandSelection_1F08;

    //终端行为代码——拒绝
    protected String mTerminalActionCodeDenial_1F05;

    //终端行为代码——联机
    protected String mTerminalActionCodeOnline_1F06;

    //终端行为代码——缺省
    protected String mTerminalActionCodeDefault_1F04;

    //终端性能
    protected String mTerminalCapabilities_9F33;

    //附加终端性能
    protected String mAdditionalTerminalCapabilities_9F40;

    //收单行标识符
    protected String mAcquirerID_9F01;

    //商户分类编码
    protected String mMerchantCategoryCode_9F15;

    //商户号
    protected String mMerchantID_9F16;

    //商户名称和地址
    protected String mMerchantNameLocation_9F4E;

    //终端号
    protected String mTerminalID_9F1C;

    //交易货币的指数
    protected String mTransCurrencyExponent_5F36;

    //应用参考货币代码
    protected String mTransRefCurrencyCode_9F3C;

    //应用参考货币的指数
    protected String mTransRefCurrencyExponent_9F3D;

    //终端风险管理
    protected String mTerminalRiskManageData_9F1D;

    //缺省TDOL
    protected String mDefaultTDOL_1F03;

    //终端国家代码
    protected String mTerminalCountryCode_9F1A;

    //接口设备（IFD）序列号
    protected String mIFDSerial_9F1E;

    //交易货币代码
    protected String mTransCurrencyCode_5F2A;

    //交易过程：终端类型
    protected String mTerminalType_9F35;

    /**
     * These five flags follow the same empty-means-unset rule as the fields above and are
     * hex-decoded like them. Their names lack the m prefix, so their setters assign without this.
     */
    protected String TransSupportFloorlimitCheck_1F12; // 金融—执行基于金额的风险管理
    protected String TransSupportTransLog_1F13; // 电子现金—支持交易日志
    protected String TransSupportRandomTransSelection_1F15; // 金融—执行随机选择
    protected String TransSupportVelocityCheck_1F16; // 金融—执行速度检查
    protected String TransForceOnline_1F0A; // 金融—终端强制联机交易限额检查


    /**
     * The aid argument is stored unchanged, and the empty string leaves the AID out of
     * toTlvByteArray like any other unset field. Every other field starts as the empty string
     * rather than null. That is what lets toTlvByteArray skip fields never assigned, and lets
     * equals match two freshly built beans with the same AID.
     */
    public CEmvAidBean(String aid) {
        mAID_9F06 = aid;

        mASI_1F14 = "";
        mDefaultDDOL_1F02 = "";
        mAppVersionNumber_9F09 = "";
        mTerminalFloorLimit_9F1B = "";
        mThresholdValueBiasedRandSelection_1F09 = "";
        mMaxTargetPercentBiasedRandSelection_1F07 = "";
        mTargetPercentBiasedRandSelection_1F08 = "";
        mTerminalActionCodeDenial_1F05 = "";
        mTerminalActionCodeOnline_1F06 = "";
        mTerminalActionCodeDefault_1F04 = "";
        mTerminalCapabilities_9F33 = "";
        mAdditionalTerminalCapabilities_9F40 = "";
        mAcquirerID_9F01 = "";
        mMerchantCategoryCode_9F15 = "";
        mMerchantID_9F16 = "";
        mMerchantNameLocation_9F4E = "";
        mTerminalID_9F1C = "";
        mTransCurrencyExponent_5F36 = "";
        mTransRefCurrencyCode_9F3C = "";
        mTransRefCurrencyExponent_9F3D = "";
        mTerminalRiskManageData_9F1D = "";
        mDefaultTDOL_1F03 = "";
        mTerminalCountryCode_9F1A = "";
        mIFDSerial_9F1E = "";
        mTransCurrencyCode_5F2A = "";
        mTerminalType_9F35 = "";

        TransSupportFloorlimitCheck_1F12 = "";
        TransSupportTransLog_1F13 = "";
        TransSupportRandomTransSelection_1F15 = "";
        TransSupportVelocityCheck_1F16 = "";
        TransForceOnline_1F0A = "";
    }

    /**
     * Converts hex text to bytes, two characters per byte, upper-casing first so a through f count
     * the same as A through F. For example "9f06" becomes {0x9F, 0x06}, and the empty string gives
     * an empty array.
     */
    private byte[] hexToBytes(String hex) {
        // A null input yields one zero byte rather than an exception, so a hex field set to null
        // still produces a TLV whose value is 0x00.
        if (hex == null) {
            return new byte[]{0};
        }
        // An odd length is left-padded with one zero so the last digit is kept: "123" becomes
        // "0123" and decodes to {0x01, 0x23}.
        if (hex.length() % 2 == 1) {
            hex = '0' + hex;
        }
        char[] chars = hex.toUpperCase().toCharArray();
        // The output is half the padded input length, so a 12-digit floor limit string yields 6
        // bytes.
        byte[] bytes = new byte[chars.length / 2];

        int pos = 0;
        // pos advances two characters per iteration, the first giving the high digit and the
        // second the low digit.
        for (int i = 0; i < bytes.length; i++) {
            int low;
            int height = chars[pos++];
            // Characters at or below '9' are treated as digits. Anything else is taken as a
            // letter, and subtracting 'A' - 10 maps 'A' to 10 through 'F' to 15.
            if (height <= '9') {
                height -= '0';
            } else {
                height -= ('A' - 10);
            }
            // The high nibble is shifted into the upper four bits before the low nibble is ORed
            // in, so "9F" gives 0x90 | 0x0F = 0x9F.
            height <<= 4;

            low = chars[pos++];
            if (low <= '9') {
                low -= '0';
            } else {
                low -= ('A' - 10);
            }
            bytes[i] = (byte) (height | low);
        }
        return bytes;
    }

    /**
     * Prints one field per line. The four TransSupport flags for 1F12, 1F13, 1F15 and 1F16 are not
     * printed, so two beans with matching text can still differ under equals.
     */
    @Override
    public String toString() {
        return "CEmvClAidBean{" +
                "\nmAID_9F06='" + mAID_9F06 + '\'' +
                "\n, mASI_1F14 =='" + mASI_1F14 + '\'' +
                "\n, mDefaultDDOL_1F02 ='" + mDefaultDDOL_1F02 + '\'' +
                "\n, mAppVersionNumber_9F09 ='" + mAppVersionNumber_9F09 + '\'' +
                "\n, mTerminalFloorLimit_9F1B ='" + mTerminalFloorLimit_9F1B + '\'' +
                "\n, mThresholdValueBiasedRandSelection_1F09 ='" + mThresholdValueBiasedRandSelection_1F09 + '\'' +
                "\n, mMaxTargetPercentBiasedRandSelection_1F07 ='" + mMaxTargetPercentBiasedRandSelection_1F07 + '\'' +
                "\n, mTargetPercentBiasedRandSelection_1F08 ='" + mTargetPercentBiasedRandSelection_1F08 + '\'' +
                "\n, mTerminalActionCodeDenial_1F05 ='" + mTerminalActionCodeDenial_1F05 + '\'' +
                "\n, mTerminalActionCodeOnline_1F06 ='" + mTerminalActionCodeOnline_1F06 + '\'' +
                "\n, mTerminalActionCodeDefault_1F04 ='" + mTerminalActionCodeDefault_1F04 + '\'' +
                "\n, mTerminalCapabilities_9F33 ='" + mTerminalCapabilities_9F33 + '\'' +
                "\n, mAdditionalTerminalCapabilities_9F40 ='" + mAdditionalTerminalCapabilities_9F40 + '\'' +
                "\n, mAcquirerID_9F01 ='" + mAcquirerID_9F01 + '\'' +
                "\n, mMerchantCategoryCode_9F15 ='" + mMerchantCategoryCode_9F15 + '\'' +
                "\n, mMerchantID_9F16 ='" + mMerchantID_9F16 + '\'' +
                "\n, mMerchantNameLocation_9F4E ='" + mMerchantNameLocation_9F4E + '\'' +
                "\n, mTerminalID_9F1C ='" + mTerminalID_9F1C + '\'' +
                "\n, mTransCurrencyExponent_5F36 ='" + mTransCurrencyExponent_5F36 + '\'' +
                "\n, mTransRefCurrencyCode_9F3C ='" + mTransRefCurrencyCode_9F3C + '\'' +
                "\n, mTransRefCurrencyExponent_9F3D ='" + mTransRefCurrencyExponent_9F3D + '\'' +
                "\n, mTerminalRiskManageData_9F1D ='" + mTerminalRiskManageData_9F1D + '\'' +
                "\n, mDefaultTDOL_1F03 ='" + mDefaultTDOL_1F03 + '\'' +
                "\n, mTerminalCountryCode_9F1A ='" + mTerminalCountryCode_9F1A + '\'' +
                "\n, mIFDSerial_9F1E ='" + mIFDSerial_9F1E + '\'' +
                "\n, mTransCurrencyCode_5F2A ='" + mTransCurrencyCode_5F2A + '\'' +

                "\n, TransForceOnline_1F0A ='" + TransForceOnline_1F0A + '\'' +

                "\n, mTerminalType_9F35 ='" + mTerminalType_9F35 + '\'' +
                "\n}";
    }

    /**
     * Two beans are equal only when they have the same runtime class and every field matches.
     * Objects.equals treats two nulls as equal, and a null against an empty string as different.
     * Because of the getClass test, a subclass instance never equals a plain CEmvAidBean, even
     * with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CEmvAidBean that = (CEmvAidBean) o;
        return Objects.equals(mAID_9F06, that.mAID_9F06)
                && Objects.equals(mASI_1F14, that.mASI_1F14)
                && Objects.equals(mDefaultDDOL_1F02, that.mDefaultDDOL_1F02)
                && Objects.equals(mAppVersionNumber_9F09, that.mAppVersionNumber_9F09)
                && Objects.equals(mTerminalFloorLimit_9F1B, that.mTerminalFloorLimit_9F1B)
                && Objects.equals(mThresholdValueBiasedRandSelection_1F09, that.mThresholdValueBiasedRandSelection_1F09)
                && Objects.equals(mMaxTargetPercentBiasedRandSelection_1F07, that.mMaxTargetPercentBiasedRandSelection_1F07)
                && Objects.equals(mTargetPercentBiasedRandSelection_1F08, that.mTargetPercentBiasedRandSelection_1F08)
                && Objects.equals(mTerminalActionCodeDenial_1F05, that.mTerminalActionCodeDenial_1F05)
                && Objects.equals(mTerminalActionCodeOnline_1F06, that.mTerminalActionCodeOnline_1F06)
                && Objects.equals(mTerminalActionCodeDefault_1F04, that.mTerminalActionCodeDefault_1F04)
                && Objects.equals(mTerminalCapabilities_9F33, that.mTerminalCapabilities_9F33)
                && Objects.equals(mAdditionalTerminalCapabilities_9F40, that.mAdditionalTerminalCapabilities_9F40)
                && Objects.equals(mAcquirerID_9F01, that.mAcquirerID_9F01)
                && Objects.equals(mMerchantCategoryCode_9F15, that.mMerchantCategoryCode_9F15)
                && Objects.equals(mMerchantID_9F16, that.mMerchantID_9F16)
                && Objects.equals(mMerchantNameLocation_9F4E, that.mMerchantNameLocation_9F4E)
                && Objects.equals(mTerminalID_9F1C, that.mTerminalID_9F1C)
                && Objects.equals(mTransCurrencyExponent_5F36, that.mTransCurrencyExponent_5F36)
                && Objects.equals(mTransRefCurrencyCode_9F3C, that.mTransRefCurrencyCode_9F3C)
                && Objects.equals(mTransRefCurrencyExponent_9F3D, that.mTransRefCurrencyExponent_9F3D)
                && Objects.equals(mTerminalRiskManageData_9F1D, that.mTerminalRiskManageData_9F1D)
                && Objects.equals(mDefaultTDOL_1F03, that.mDefaultTDOL_1F03)
                && Objects.equals(mTerminalCountryCode_9F1A, that.mTerminalCountryCode_9F1A)
                && Objects.equals(mIFDSerial_9F1E, that.mIFDSerial_9F1E)
                && Objects.equals(mTransCurrencyCode_5F2A, that.mTransCurrencyCode_5F2A)
                && Objects.equals(TransSupportFloorlimitCheck_1F12, that.TransSupportFloorlimitCheck_1F12)
                && Objects.equals(TransSupportTransLog_1F13, that.TransSupportTransLog_1F13)
                && Objects.equals(TransSupportRandomTransSelection_1F15, that.TransSupportRandomTransSelection_1F15)
                && Objects.equals(TransForceOnline_1F0A, that.TransForceOnline_1F0A)

                && Objects.equals(mTerminalType_9F35, that.mTerminalType_9F35)
                && Objects.equals(TransSupportVelocityCheck_1F16, that.TransSupportVelocityCheck_1F16)
                ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAID_9F06, mASI_1F14, mDefaultDDOL_1F02, mAppVersionNumber_9F09,
                mTerminalFloorLimit_9F1B, mThresholdValueBiasedRandSelection_1F09,
                mMaxTargetPercentBiasedRandSelection_1F07, mTargetPercentBiasedRandSelection_1F08,
                mTerminalActionCodeDenial_1F05, mTerminalActionCodeOnline_1F06,
                mTerminalActionCodeDefault_1F04, mTerminalCapabilities_9F33,
                mAdditionalTerminalCapabilities_9F40, mAcquirerID_9F01, mMerchantCategoryCode_9F15,
                mMerchantID_9F16, mMerchantNameLocation_9F4E, mTerminalID_9F1C,
                mTransCurrencyExponent_5F36, mTransRefCurrencyCode_9F3C, mTransRefCurrencyExponent_9F3D,
                mTerminalRiskManageData_9F1D, mDefaultTDOL_1F03, mTerminalCountryCode_9F1A,
                mIFDSerial_9F1E, mTransCurrencyCode_5F2A, mTerminalType_9F35,
                TransSupportFloorlimitCheck_1F12, TransSupportTransLog_1F13,
                TransSupportRandomTransSelection_1F15, TransSupportVelocityCheck_1F16,
                TransForceOnline_1F0A);
    }

    /**
     * Routes one tag/value pair to the setter for that tag, matching the tag text
     * case-insensitively, so "9f06" and "9F06" both set the AID. The value is stored as given,
     * with no padding or decoding; for 9F1B this means the text is not zero-padded as the Long
     * setter does. A tag with no branch is ignored without error, and a null tag throws
     * NullPointerException from equalsIgnoreCase. Repeating a tag keeps only the last value.
     */
    public void initCEmvAidBean(String tag, String string) {
        if (tag.equalsIgnoreCase("9F06")) {
            setmAID_9F06(string);
        } else if (tag.equalsIgnoreCase("1F14")) {
            setmASI_1F14(string);
        } else if (tag.equalsIgnoreCase("1F02")) {
            setmDefaultDDOL_1F02(string);
        } else if (tag.equalsIgnoreCase("9F09")) {
            setmAppVersionNumber_9F09(string);
        } else if (tag.equalsIgnoreCase("9F1B")) {
            setmTerminalFloorLimit_9F1B(string);
        } else if (tag.equalsIgnoreCase("1F09")) {
            setmThresholdValueBiasedRandSelection_1F09(string);
        } else if (tag.equalsIgnoreCase("1F07")) {
            setmMaxTargetPercentBiasedRandSelection_1F07(string);
        } else if (tag.equalsIgnoreCase("1F08")) {
            setmTargetPercentBiasedRandSelection_1F08(string);
        } else if (tag.equalsIgnoreCase("1F05")) {
            setmTerminalActionCodeDenial_1F05(string);
        } else if (tag.equalsIgnoreCase("1F06")) {
            setmTerminalActionCodeOnline_1F06(string);
        } else if (tag.equalsIgnoreCase("1F04")) {
            setmTerminalActionCodeDefault_1F04(string);
        } else if (tag.equalsIgnoreCase("9F33")) {
            setmTerminalCapabilities_9F33(string);
        } else if (tag.equalsIgnoreCase("9F40")) {
            setmAdditionalTerminalCapabilities_9F40(string);
        } else if (tag.equalsIgnoreCase("9F01")) {
            setmAcquirerID_9F01(string);
        } else if (tag.equalsIgnoreCase("9F15")) {
            setmMerchantCategoryCode_9F15(string);
        } else if (tag.equalsIgnoreCase("9F16")) {
            setmMerchantID_9F16(string);
        } else if (tag.equalsIgnoreCase("9F4E")) {
            setmMerchantNameLocation_9F4E(string);
        } else if (tag.equalsIgnoreCase("9F1C")) {
            setmTerminalID_9F1C(string);
        } else if (tag.equalsIgnoreCase("5F36")) {
            setmTransCurrencyExponent_5F36(string);
        } else if (tag.equalsIgnoreCase("9F3C")) {
            setmTransRefCurrencyCode_9F3C(string);
        } else if (tag.equalsIgnoreCase("9F3D")) {
            setmTransRefCurrencyExponent_9F3D(string);
        } else if (tag.equalsIgnoreCase("9F1D")) {
            setmTerminalRiskManageData_9F1D(string);
        } else if (tag.equalsIgnoreCase("1F03")) {
            setmDefaultTDOL_1F03(string);
        } else if (tag.equalsIgnoreCase("9F1A")) {
            setmTerminalCountryCode_9F1A(string);
        } else if (tag.equalsIgnoreCase("9F1E")) {
            setmIFDSerial_9F1E(string);
        } else if (tag.equalsIgnoreCase("5F2A")) {
            setmTransCurrencyCode_5F2A(string);
        } else if (tag.equalsIgnoreCase("1F12")) {
            setTransSupportFloorlimitCheck_1F12(string);
        } else if (tag.equalsIgnoreCase("1F13")) {
            setTransSupportTransLog_1F13(string);
        } else if (tag.equalsIgnoreCase("1F15")) {
            setTransSupportRandomTransSelection_1F15(string);
        } else if (tag.equalsIgnoreCase("1F16")) {
            setTransSupportVelocityCheck_1F16(string);
        } else if (tag.equalsIgnoreCase("1F0A")) {
            setTransForceOnline_1F0A(string);
        } else if (tag.equalsIgnoreCase("9F35")) {
            setmTerminalType_9F35(string);
        }
    }

    /**
     * Collects one TLV per non-empty field into a map keyed by its PaymentTags constant, so each
     * tag appears at most once. The order of tags in the output comes from TlvUtil.getTlvString
     * iterating a HashMap, not from the order of the checks below. The fields are only read, never
     * changed, so repeated calls build the same map.
     */
    public byte[] toTlvByteArray() {
        Map<ITag, TLV> tlvs = new HashMap<>();
        TLV tlv;
        // The test is against the empty string only. A null field passes it and, for the
        // hex-decoded fields, becomes a one-byte zero value through hexToBytes.
        if (!"".equals(mAID_9F06)) {
            tlv = new TLV(PaymentTags.AID_TERMINAL, hexToBytes(mAID_9F06));
            tlvs.put(PaymentTags.AID_TERMINAL, tlv);
        }
        if (!"".equals(mASI_1F14)) {

            tlv = new TLV(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, hexToBytes(mASI_1F14));
            tlvs.put(PaymentTags.FT_APPLICATION_SELECTION_INDICATOR, tlv);


        }
        if (!"".equals(mDefaultDDOL_1F02)) {
            tlv = new TLV(PaymentTags.FT_DEFAULT_DYNAMIC_DATA_DDOL, hexToBytes(mDefaultDDOL_1F02));
            tlvs.put(PaymentTags.FT_DEFAULT_DYNAMIC_DATA_DDOL, tlv);


        }
        if (!"".equals(mAppVersionNumber_9F09)) {
            tlv = new TLV(PaymentTags.APP_VERSION_NUMBER_TERMINAL, hexToBytes(mAppVersionNumber_9F09));
            tlvs.put(PaymentTags.APP_VERSION_NUMBER_TERMINAL, tlv);


        }
        // The floor limit is decoded as hex text. A value set through the Long setter, such as
        // "000000001500", becomes the six bytes 00 00 00 00 15 00, with each pair of decimal
        // digits in one byte.
        if (!"".equals(mTerminalFloorLimit_9F1B)) {
            tlv = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(mTerminalFloorLimit_9F1B));

            tlvs.put(PaymentTags.TERMINAL_FLOOR_LIMIT, tlv);

        }
        if (!"".equals(mThresholdValueBiasedRandSelection_1F09)) {
            tlv = new TLV(PaymentTags.FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION, hexToBytes(mThresholdValueBiasedRandSelection_1F09));
            tlvs.put(PaymentTags.FT_THRESHOLD_VALUE_FOR_BIASED_RANDOM_SELECTION, tlv);


        }
        if (!"".equals(mMaxTargetPercentBiasedRandSelection_1F07)) {
            tlv = new TLV(PaymentTags.FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, hexToBytes(mMaxTargetPercentBiasedRandSelection_1F07));
            tlvs.put(PaymentTags.FT_MAXIMUM_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, tlv);

        }
        if (!"".equals(mTargetPercentBiasedRandSelection_1F08)) {
            tlv = new TLV(PaymentTags.FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, hexToBytes(mTargetPercentBiasedRandSelection_1F08));
            tlvs.put(PaymentTags.FT_TARGET_PERCENTAGE_TO_BE_USED_FOR_BIASED_RANDOM_SELECTION, tlv);


        }
        if (!"".equals(mTerminalActionCodeDenial_1F05)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, hexToBytes(mTerminalActionCodeDenial_1F05));
            tlvs.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL, tlv);

        }
        if (!"".equals(mTerminalActionCodeOnline_1F06)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, hexToBytes(mTerminalActionCodeOnline_1F06));
            tlvs.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE, tlv);

        }
        if (!"".equals(mTerminalActionCodeDefault_1F04)) {
            tlv = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, hexToBytes(mTerminalActionCodeDefault_1F04));
            tlvs.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT, tlv);

        }
        if (!"".equals(mTerminalCapabilities_9F33)) {
            tlv = new TLV(PaymentTags.TERMINAL_CAPABILITIES, hexToBytes(mTerminalCapabilities_9F33));
            tlvs.put(PaymentTags.TERMINAL_CAPABILITIES, tlv);

        }
        if (!"".equals(mAdditionalTerminalCapabilities_9F40)) {
            tlv = new TLV(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, hexToBytes(mAdditionalTerminalCapabilities_9F40));
            tlvs.put(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES, tlv);

        }
        if (!"".equals(mAcquirerID_9F01)) {
            tlv = new TLV(PaymentTags.ACQUIRER_ID, hexToBytes(mAcquirerID_9F01));
            tlvs.put(PaymentTags.ACQUIRER_ID, tlv);

        }
        if (!"".equals(mMerchantCategoryCode_9F15)) {
            tlv = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE, hexToBytes(mMerchantCategoryCode_9F15));
            tlvs.put(PaymentTags.MERCHANT_CATEGORY_CODE, tlv);

        }
        // The merchant identifier is sent as the bytes of its characters from String.getBytes in
        // the platform default charset, not hex-decoded. So "ABC" becomes 0x41 0x42 0x43 rather
        // than being read as hex.
        if (!"".equals(mMerchantID_9F16)) {
            tlv = new TLV(PaymentTags.MERCHANT_IDENTIFIER, mMerchantID_9F16.getBytes());
            tlvs.put(PaymentTags.MERCHANT_IDENTIFIER, tlv);

        }
        // The terminal identifier uses the same text encoding as the merchant identifier, so
        // "12345678" becomes eight bytes, not four.
        if (!"".equals(mTerminalID_9F1C)) {
            tlv = new TLV(PaymentTags.TERMINAL_IDENTIFICATION, mTerminalID_9F1C.getBytes());
            tlvs.put(PaymentTags.TERMINAL_IDENTIFICATION, tlv);

        }
        if (!"".equals(mTransCurrencyExponent_5F36)) {
            // The currency exponent is hex-decoded, so "02" yields the single byte 0x02.
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_EXP, hexToBytes(mTransCurrencyExponent_5F36));
            tlvs.put(PaymentTags.TRANSACTION_CURRENCY_EXP, tlv);

        }
        if (!"".equals(mTransRefCurrencyCode_9F3C)) {
            tlv = new TLV(PaymentTags.TRANSACTION_REFERENCE_CURRENCY_CODE, hexToBytes(mTransRefCurrencyCode_9F3C));
            tlvs.put(PaymentTags.TRANSACTION_REFERENCE_CURRENCY_CODE, tlv);

        }
        if (!"".equals(mTransRefCurrencyExponent_9F3D)) {
            tlv = new TLV(PaymentTags.TRANSACTION_REFERENCE_CURRENCY_EXP, hexToBytes(mTransRefCurrencyExponent_9F3D));
            tlvs.put(PaymentTags.TRANSACTION_REFERENCE_CURRENCY_EXP, tlv);

        }
        if (!"".equals(mTerminalRiskManageData_9F1D)) {
            tlv = new TLV(PaymentTags.TERMINAL_RISK_MANAGEMENT_DATA, hexToBytes(mTerminalRiskManageData_9F1D));
            tlvs.put(PaymentTags.TERMINAL_RISK_MANAGEMENT_DATA, tlv);

        }
        if (!"".equals(mDefaultTDOL_1F03)) {
            tlv = new TLV(PaymentTags.FT_DEFAULT_TRANSACTION_CERTIFICATE_DATA_OBJECT_LIST, hexToBytes(mDefaultTDOL_1F03));
            tlvs.put(PaymentTags.FT_DEFAULT_TRANSACTION_CERTIFICATE_DATA_OBJECT_LIST, tlv);

        }
        if (!"".equals(mTerminalCountryCode_9F1A)) {
            tlv = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE, hexToBytes(mTerminalCountryCode_9F1A));
            tlvs.put(PaymentTags.TERMINAL_COUNTRY_CODE, tlv);

        }
        // The interface device serial number is also sent as raw character bytes rather than
        // decoded hex.
        if (!"".equals(mIFDSerial_9F1E)) {
            tlv = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, mIFDSerial_9F1E.getBytes());
            tlvs.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER, tlv);

        }
        if (!"".equals(mTransCurrencyCode_5F2A)) {
            // The currency code is hex-decoded, so a four-digit text such as "0123" becomes the
            // two bytes 0x01 0x23.
            tlv = new TLV(PaymentTags.TRANSACTION_CURRENCY_CODE, hexToBytes(mTransCurrencyCode_5F2A));
            tlvs.put(PaymentTags.TRANSACTION_CURRENCY_CODE, tlv);

        }

        // The five kernel flag fields are hex-decoded like the other numeric settings, so "01"
        // becomes the single byte 0x01.
        if (!"".equals(TransSupportFloorlimitCheck_1F12)) {
            tlv = new TLV(PaymentTags.FT_EMV_KERNEL_SUPPORT_FLOORLIMIT_CHECK, hexToBytes(TransSupportFloorlimitCheck_1F12));
            tlvs.put(PaymentTags.FT_EMV_KERNEL_SUPPORT_FLOORLIMIT_CHECK, tlv);

        }

        if (!"".equals(TransSupportTransLog_1F13)) {
            tlv = new TLV(PaymentTags.FT_EMV_KERNEL_SUPPORT_TRANS_LOG, hexToBytes(TransSupportTransLog_1F13));
            tlvs.put(PaymentTags.FT_EMV_KERNEL_SUPPORT_TRANS_LOG, tlv);
        }

        if (!"".equals(TransSupportRandomTransSelection_1F15)) {
            tlv = new TLV(PaymentTags.FT_EMV_KERNEL_SUPPORT_RANDOM_TRANS_SELECTION, hexToBytes(TransSupportRandomTransSelection_1F15));
            tlvs.put(PaymentTags.FT_EMV_KERNEL_SUPPORT_RANDOM_TRANS_SELECTION, tlv);
        }

        if (!"".equals(TransSupportVelocityCheck_1F16)) {
            tlv = new TLV(PaymentTags.FT_EMV_KERNEL_SUPPORT_VELOCITY_CHECK, hexToBytes(TransSupportVelocityCheck_1F16));
            tlvs.put(PaymentTags.FT_EMV_KERNEL_SUPPORT_VELOCITY_CHECK, tlv);
        }
        if (!"".equals(TransForceOnline_1F0A)) {
            tlv = new TLV(PaymentTags.FT_KERNEL_FORCE_ONLINE, hexToBytes(TransForceOnline_1F0A));
            tlvs.put(PaymentTags.FT_KERNEL_FORCE_ONLINE, tlv);
        }

        // Merchant name and location is sent as raw character bytes. Putting it into the HashMap
        // late does not place it late in the output.
        if (!"".equals(mMerchantNameLocation_9F4E)) {
            tlv = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION, mMerchantNameLocation_9F4E.getBytes());
            tlvs.put(PaymentTags.MERCHANT_NAME_AND_LOCATION, tlv);

        }
        // Terminal type is hex-decoded, so a two-digit value such as "22" becomes one byte.
        if (!"".equals(mTerminalType_9F35)) {
            tlv = new TLV(PaymentTags.TERMINAL_TYPE, hexToBytes(mTerminalType_9F35));
            tlvs.put(PaymentTags.TERMINAL_TYPE, tlv);
        }

        // TlvUtil.getTlvString renders the whole map as one hex string. That string is logged at
        // error level under "FTSDK" and then decoded by hexToBytes into the returned array, so the
        // caller gets bytes, not text.
        String azTrans = TlvUtil.getTlvString(tlvs);
        SentryLogcatAdapter.e("FTSDK", "EMV azTrans " + azTrans);
        return hexToBytes(azTrans);

    }


    public String getmAID_9F06() {
        return mAID_9F06;
    }

    /**
     * Expects hex text, since toTlvByteArray decodes it two digits per byte; setting the empty
     * string drops the AID from the output.
     */
    public void setmAID_9F06(String mAID_9F06) {
        this.mAID_9F06 = mAID_9F06;
    }

    /**
     * Hex text like most fields; an odd number of digits gets a leading zero when it is decoded.
     */
    public String getmASI_1F14() {
        return mASI_1F14;
    }

    public void setmASI_1F14(String mASI_1F14) {
        this.mASI_1F14 = mASI_1F14;
    }

    public String getmDefaultDDOL_1F02() {
        return mDefaultDDOL_1F02;
    }

    public void setmDefaultDDOL_1F02(String mDefaultDDOL_1F02) {
        this.mDefaultDDOL_1F02 = mDefaultDDOL_1F02;
    }

    public String getmAppVersionNumber_9F09() {
        return mAppVersionNumber_9F09;
    }

    public void setmAppVersionNumber_9F09(String mAppVersionNumber_9F09) {
        this.mAppVersionNumber_9F09 = mAppVersionNumber_9F09;
    }

    public String getmTerminalFloorLimit_9F1B() {
        return mTerminalFloorLimit_9F1B;
    }

    /**
     * Stores the text unchanged. Use the Long overload below when the value should be zero-padded
     * to 12 digits.
     */
    public void setmTerminalFloorLimit_9F1B(String mTerminalFloorLimit_9F1B) {
        this.mTerminalFloorLimit_9F1B = mTerminalFloorLimit_9F1B;
    }

    public String getmThresholdValueBiasedRandSelection_1F09() {
        return mThresholdValueBiasedRandSelection_1F09;
    }

    public void setmThresholdValueBiasedRandSelection_1F09(String mThresholdValueBiasedRandSelection_1F09) {
        this.mThresholdValueBiasedRandSelection_1F09 = mThresholdValueBiasedRandSelection_1F09;
    }

    public String getmMaxTargetPercentBiasedRandSelection_1F07() {
        return mMaxTargetPercentBiasedRandSelection_1F07;
    }

    public void setmMaxTargetPercentBiasedRandSelection_1F07(String mMaxTargetPercentBiasedRandSelection_1F07) {
        this.mMaxTargetPercentBiasedRandSelection_1F07 = mMaxTargetPercentBiasedRandSelection_1F07;
    }

    public String getmTargetPercentBiasedRandSelection_1F08() {
        return mTargetPercentBiasedRandSelection_1F08;
    }

    public void setmTargetPercentBiasedRandSelection_1F08(String mTargetPercentBiasedRandSelection_1F08) {
        this.mTargetPercentBiasedRandSelection_1F08 = mTargetPercentBiasedRandSelection_1F08;
    }

    public String getmTerminalActionCodeDenial_1F05() {
        return mTerminalActionCodeDenial_1F05;
    }

    public void setmTerminalActionCodeDenial_1F05(String mTerminalActionCodeDenial_1F05) {
        this.mTerminalActionCodeDenial_1F05 = mTerminalActionCodeDenial_1F05;
    }

    public String getmTerminalActionCodeOnline_1F06() {
        return mTerminalActionCodeOnline_1F06;
    }

    public void setmTerminalActionCodeOnline_1F06(String mTerminalActionCodeOnline_1F06) {
        this.mTerminalActionCodeOnline_1F06 = mTerminalActionCodeOnline_1F06;
    }

    public String getmTerminalActionCodeDefault_1F04() {
        return mTerminalActionCodeDefault_1F04;
    }

    public void setmTerminalActionCodeDefault_1F04(String mTerminalActionCodeDefault_1F04) {
        this.mTerminalActionCodeDefault_1F04 = mTerminalActionCodeDefault_1F04;
    }

    public String getmTerminalCapabilities_9F33() {
        return mTerminalCapabilities_9F33;
    }

    /**
     * Hex text, so six digits such as "E0F8C8" decode to three bytes.
     */
    public void setmTerminalCapabilities_9F33(String mTerminalCapabilities_9F33) {
        this.mTerminalCapabilities_9F33 = mTerminalCapabilities_9F33;
    }

    public String getmAdditionalTerminalCapabilities_9F40() {
        return mAdditionalTerminalCapabilities_9F40;
    }

    public void setmAdditionalTerminalCapabilities_9F40(String mAdditionalTerminalCapabilities_9F40) {
        this.mAdditionalTerminalCapabilities_9F40 = mAdditionalTerminalCapabilities_9F40;
    }

    public String getmAcquirerID_9F01() {
        return mAcquirerID_9F01;
    }

    public void setmAcquirerID_9F01(String mAcquirerID_9F01) {
        this.mAcquirerID_9F01 = mAcquirerID_9F01;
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
     * Takes plain text rather than hex, because toTlvByteArray sends this field's characters as
     * bytes.
     */
    public void setmMerchantID_9F16(String mMerchantID_9F16) {
        this.mMerchantID_9F16 = mMerchantID_9F16;
    }

    public String getmMerchantNameLocation_9F4E() {
        return mMerchantNameLocation_9F4E;
    }

    /**
     * Plain text, sent as its character bytes.
     */
    public void setmMerchantNameLocation_9F4E(String mMerchantNameLocation_9F4E) {
        this.mMerchantNameLocation_9F4E = mMerchantNameLocation_9F4E;
    }

    public String getmTerminalID_9F1C() {
        return mTerminalID_9F1C;
    }

    /**
     * Plain text, encoded the same way as the merchant identifier.
     */
    public void setmTerminalID_9F1C(String mTerminalID_9F1C) {
        this.mTerminalID_9F1C = mTerminalID_9F1C;
    }

    public String getmTransCurrencyExponent_5F36() {
        return mTransCurrencyExponent_5F36;
    }

    public void setmTransCurrencyExponent_5F36(String mTransCurrencyExponent_5F36) {
        this.mTransCurrencyExponent_5F36 = mTransCurrencyExponent_5F36;
    }

    public String getmTransRefCurrencyCode_9F3C() {
        return mTransRefCurrencyCode_9F3C;
    }

    public void setmTransRefCurrencyCode_9F3C(String mTransRefCurrencyCode_9F3C) {
        this.mTransRefCurrencyCode_9F3C = mTransRefCurrencyCode_9F3C;
    }

    public String getmTransRefCurrencyExponent_9F3D() {
        return mTransRefCurrencyExponent_9F3D;
    }

    public void setmTransRefCurrencyExponent_9F3D(String mTransRefCurrencyExponent_9F3D) {
        this.mTransRefCurrencyExponent_9F3D = mTransRefCurrencyExponent_9F3D;
    }

    public String getmTerminalRiskManageData_9F1D() {
        return mTerminalRiskManageData_9F1D;
    }

    public void setmTerminalRiskManageData_9F1D(String mTerminalRiskManageData_9F1D) {
        this.mTerminalRiskManageData_9F1D = mTerminalRiskManageData_9F1D;
    }

    public String getmDefaultTDOL_1F03() {
        return mDefaultTDOL_1F03;
    }

    public void setmDefaultTDOL_1F03(String mDefaultTDOL_1F03) {
        this.mDefaultTDOL_1F03 = mDefaultTDOL_1F03;
    }

    public String getTransForceOnline_1F0A() {
        return TransForceOnline_1F0A;
    }

    /**
     * The field name differs from the parameter only in case, so the bare assignment targets the
     * field without this.
     */
    public void setTransForceOnline_1F0A(String transForceOnline_1F0A) {
        TransForceOnline_1F0A = transForceOnline_1F0A;
    }

    public String getTransSupportFloorlimitCheck_1F12() {
        return TransSupportFloorlimitCheck_1F12;
    }

    /**
     * The flag setters take hex text, which toTlvByteArray decodes into bytes.
     */
    public void setTransSupportFloorlimitCheck_1F12(String transSupportFloorlimitCheck_1F12) {
        TransSupportFloorlimitCheck_1F12 = transSupportFloorlimitCheck_1F12;
    }

    public String getTransSupportTransLog_1F13() {
        return TransSupportTransLog_1F13;
    }

    public void setTransSupportTransLog_1F13(String transSupportTransLog_1F13) {
        TransSupportTransLog_1F13 = transSupportTransLog_1F13;
    }

    public String getTransSupportRandomTransSelection_1F15() {
        return TransSupportRandomTransSelection_1F15;
    }

    public void setTransSupportRandomTransSelection_1F15(String transSupportRandomTransSelection_1F15) {
        TransSupportRandomTransSelection_1F15 = transSupportRandomTransSelection_1F15;
    }

    public String getTransSupportVelocityCheck_1F16() {
        return TransSupportVelocityCheck_1F16;
    }

    public void setTransSupportVelocityCheck_1F16(String transSupportVelocityCheck_1F16) {
        TransSupportVelocityCheck_1F16 = transSupportVelocityCheck_1F16;
    }

    public String getmTerminalCountryCode_9F1A() {
        return mTerminalCountryCode_9F1A;
    }

    /**
     * Hex text, decoded two digits per byte, so four digits give two bytes.
     */
    public void setmTerminalCountryCode_9F1A(String mTerminalCountryCode_9F1A) {
        this.mTerminalCountryCode_9F1A = mTerminalCountryCode_9F1A;
    }

    public String getmIFDSerial_9F1E() {
        return mIFDSerial_9F1E;
    }

    /**
     * Plain text, sent as its character bytes by toTlvByteArray.
     */
    public void setmIFDSerial_9F1E(String mIFDSerial_9F1E) {
        this.mIFDSerial_9F1E = mIFDSerial_9F1E;
    }

    public String getmTransCurrencyCode_5F2A() {
        return mTransCurrencyCode_5F2A;
    }

    public void setmTransCurrencyCode_5F2A(String mTransCurrencyCode_5F2A) {
        this.mTransCurrencyCode_5F2A = mTransCurrencyCode_5F2A;
    }

    public String getmTerminalType_9F35() {
        return mTerminalType_9F35;
    }

    /**
     * Hex text; toTlvByteArray decodes it, so "22" is sent as the single byte 0x22.
     */
    public void setmTerminalType_9F35(String mTerminalType_9F35) {
        this.mTerminalType_9F35 = mTerminalType_9F35;
    }

    // Left-pads the limit with zeros to 12 digits; longer values are ignored
    public void setmTerminalFloorLimit_9F1B(Long limit) {


        // String.valueOf gives the decimal digits, so 1500 becomes the four-character "1500".
        String strLimit=String.valueOf(limit);
        // A value longer than 12 characters returns early. The previous floor limit stays in
        // place, and no error reaches the caller.
        if(strLimit.length()>12){
            return;
        } else {

            String str="";
            // Prepends 12 minus the length zeros. For "1500" that is eight, giving "000000001500",
            // which toTlvByteArray later decodes into six bytes.
            for (int i=0;i<12-strLimit.length();i++){
                str+="0";
            }
            this.mTerminalFloorLimit_9F1B =str+strLimit;

        }

    }





}
