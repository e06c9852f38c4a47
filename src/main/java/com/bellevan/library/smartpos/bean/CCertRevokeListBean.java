/*
 * Models one certificate revocation list entry as four hex strings, each tied to the TLV tag named
 * in its field. initCCRLBean fills the fields one tag at a time. toTlvByteArray turns the
 * non-empty fields into TLV objects and has TlvUtil render them as a hex string. It then logs that
 * string and converts it back to bytes with the private hexToBytes. equals and hashCode use all
 * four fields, so beans with equal strings match as map keys or set members.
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
 * 主要用于 CRL使用
 */
public class CCertRevokeListBean implements Serializable {

    //RID 1F42
    protected String RID_1F42;
    //CAPK Index 9f22
    protected String CAPKIndex_9F22;
    //证书序列号 1F43
    protected String CERTSN_1F43;
    // 预留字段 1F58
    protected String AdditionData_1F58;

    /**
     * Every field starts as an empty string, which toTlvByteArray treats as absent.
     */
    public CCertRevokeListBean() {
        RID_1F42 = "";
        CAPKIndex_9F22 = "";
        CERTSN_1F43 = "";
        AdditionData_1F58 = "";
    }

    /**
     * Only the RID is set; the other three fields stay empty, so they are left out of the TLV
     * output.
     */
    public CCertRevokeListBean(String rid) {
        CAPKIndex_9F22 = "";
        CERTSN_1F43 = "";
        AdditionData_1F58 = "";
        RID_1F42 = rid;
    }


    public String getRID_1F42() {
        return RID_1F42;
    }

    public void setRID_1F42(String RID_1F42) {
        this.RID_1F42 = RID_1F42;
    }

    public String getCAPKIndex_9F22() {
        return CAPKIndex_9F22;
    }

    public void setCAPKIndex_9F22(String CAPKIndex) {
        this.CAPKIndex_9F22 = CAPKIndex;
    }

    public String getCERTSN_1F43() {
        return CERTSN_1F43;
    }

    public void setCERTSN_1F43(String CERTSN) {
        this.CERTSN_1F43 = CERTSN;
    }

    public String getAdditionData_1F58() {
        return AdditionData_1F58;
    }

    public void setAdditionData_1F58(String Additiondata) {
        this.AdditionData_1F58 = Additiondata;
    }

    public byte[] toTlvByteArray() {

        // Keyed by tag, so each tag appears at most once; output order is whatever
        // TlvUtil.getTlvString produces from this map.
        Map<ITag, TLV> tlvMap = new HashMap<>();

        // Only the empty string is skipped; a null field still reaches hexToBytes and is encoded
        // as a single zero byte.
        if (!"".equals(RID_1F42)) {

            TLV tlv = new TLV(PaymentTags.FT_RID, hexToBytes(RID_1F42));
            tlvMap.put(PaymentTags.FT_RID, tlv);
        }
        if (!"".equals(CAPKIndex_9F22)) {

            TLV tlv = new TLV(PaymentTags.CA_PUBLIC_KEY_INDEX_TERMINAL, hexToBytes(CAPKIndex_9F22));
            tlvMap.put(PaymentTags.CA_PUBLIC_KEY_INDEX_TERMINAL, tlv);
        }
        if (!"".equals(CERTSN_1F43)) {

            TLV tlv = new TLV(PaymentTags.FT_CA_CERT_SN, hexToBytes(CERTSN_1F43));
            tlvMap.put(PaymentTags.FT_CA_CERT_SN, tlv);
        }
        if (!"".equals(AdditionData_1F58)) {

            TLV tlv = new TLV(PaymentTags.FT_CRL_ADDITION_DATA, hexToBytes(AdditionData_1F58));
            tlvMap.put(PaymentTags.FT_CRL_ADDITION_DATA, tlv);
        }

        String tlvStr = TlvUtil.getTlvString(tlvMap);

        // Writes the rendered TLV hex to the log at error level, under the tag FTSDK, on every
        // call.
        SentryLogcatAdapter.e("FTSDK", "CRL azTrans " + tlvStr);

        // The string from TlvUtil is treated as hex and decoded back to raw bytes for the caller.
        return hexToBytes(tlvStr);
    }

    /**
     * Tag matching ignores case, a value with any other tag is dropped, and a null tag throws
     * NullPointerException.
     */
    public void initCCRLBean(String tag, String value) {


        if (tag.equalsIgnoreCase("1F42")) {
            setRID_1F42(value);
        } else if (tag.equalsIgnoreCase("9F22")) {
            setCAPKIndex_9F22(value);
        } else if (tag.equalsIgnoreCase("1F43")) {
            setCERTSN_1F43(value);
        } else if (tag.equalsIgnoreCase("1F58")) {
            setAdditionData_1F58(value);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so an instance of a subclass never equals a plain bean.
        if (o == null || getClass() != o.getClass()) return false;
        CCertRevokeListBean bean = (CCertRevokeListBean) o;
        return Objects.equals(RID_1F42, bean.RID_1F42) && Objects.equals(CAPKIndex_9F22, bean.CAPKIndex_9F22) && Objects.equals(CERTSN_1F43, bean.CERTSN_1F43) && Objects.equals(AdditionData_1F58, bean.AdditionData_1F58);
    }

    @Override
    public int hashCode() {
        return Objects.hash(RID_1F42, CAPKIndex_9F22, CERTSN_1F43, AdditionData_1F58);
    }

    @Override
    public String toString() {
        return "CCertRevokeListBean{" +
                "\nRID_1F42='" + RID_1F42 + '\'' +
                "\n, CAPKIndex_9F22 ='" + CAPKIndex_9F22 + '\'' +
                "\n, CERTSN_1F43 =='" + CERTSN_1F43 + '\'' +
                "\n, AdditionData_1F58 ='" + AdditionData_1F58 + '\'' +
                "\n}";
    }

    /**
     * Decodes two characters per byte. Digits subtract '0' and other characters subtract '7' (55),
     * so after uppercasing, 'A' to 'F' become 10 to 15. Example: "1F" gives 1 and 70-55=15, which
     * makes the byte 0x1F; odd-length "ABC" is padded to "0ABC" and gives 0x0A, 0xBC.
     */
    private byte[] hexToBytes(String hexStr) {

        // Null yields one zero byte rather than an empty array.
        if (hexStr == null)
            return new byte[]{0};
        if ((hexStr.length() % 2) == 1)
            hexStr = '0' + hexStr;
        hexStr = hexStr.toUpperCase();
        int num = hexStr.length() / 2;
        byte[] bytes = new byte[num];
        for (int start = 0, i = 0; i < num; i++) {
            int hNibble, lNibble;
            hNibble = hexStr.charAt(start++);
            if (hNibble <= '9')
                hNibble -= '0';
            else
                hNibble -= '7';
            lNibble = hexStr.charAt(start++);
            if (lNibble <= '9')
                lNibble -= '0';
            else
                lNibble -= '7';
            // The high nibble is shifted into the top four bits and OR-ed with the low nibble
            // before the narrowing cast.
            bytes[i] = (byte) (lNibble | hNibble << 4);
        }
        return bytes;
    }

}
