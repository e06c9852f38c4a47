/*
 * Holds the two card fields of one exception-list entry as hex strings and turns them into a
 * TLV-encoded byte array. Fields are filled through the constructors, the setters or
 * initExceptionListBean, which is keyed by tag name. toTlvByteArray then encodes each non-empty
 * field using the private hexToBytes parser. equals and hashCode compare both fields, so two
 * entries with the same values count as one in hash-based collections.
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

public class CExceptionListBean implements Serializable {
    protected String PAN_5A;        //PAN       Tag：5A
    protected String PANsn_5F34;    //PAN序列号   Tag：5F34


    /**
     * Empty strings mark both fields as absent, so toTlvByteArray on a fresh instance puts no tags
     * in the map.
     */
    public CExceptionListBean() {
        PAN_5A = "";
        PANsn_5F34 = "";
    }

    public CExceptionListBean(String PAN, String PANsn) {
        this.PAN_5A = PAN;
        this.PANsn_5F34 = PANsn;
    }

    /**
     * A field equal to "" is skipped; a null field is not, and hexToBytes turns it into the single
     * byte 0.
     */
    public byte[] toTlvByteArray() {
        Map<ITag, TLV> tags = new HashMap<>();
        TLV tlv = null;

        if (!"".equals(this.PAN_5A)) {
            tlv = new TLV(PaymentTags.PAN, this.hexToBytes(this.PAN_5A));
            tags.put(PaymentTags.PAN, tlv);
        }

        if (!"".equals(this.PANsn_5F34)) {
            tlv = new TLV(PaymentTags.PAN_SEQUENCE_NUMBER, this.hexToBytes(this.PANsn_5F34));
            tags.put(PaymentTags.PAN_SEQUENCE_NUMBER, tlv);
        }

        // The TLV string from TlvUtil is read as hex and converted back into raw bytes by the same
        // parser.
        String str = TlvUtil.getTlvString(tags);
        SentryLogcatAdapter.e("FTSDK", "exceptionList azTrans");
        return hexToBytes(str);
    }


    /**
     * Tag names match case-insensitively; any other key is silently ignored, and a null key throws
     * NullPointerException.
     */
    public void initExceptionListBean(String key, String value) {
        if (key.equalsIgnoreCase("5A")) {
            this.setPAN_5A(value);
        } else if (key.equalsIgnoreCase("5F34")) {
            this.setPANsn_5F34(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        //判断是否为同一个地址
        if (this == o) return true;
        //判断是否相同的类型
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CExceptionListBean that = (CExceptionListBean) o;
        return Objects.equals(PAN_5A, that.PAN_5A) && Objects.equals(PANsn_5F34, that.PANsn_5F34);
    }

    @Override
    public int hashCode() {
        return Objects.hash(PAN_5A, PANsn_5F34);
    }


    @Override
    public String toString() {
        return "ExceptionListBean{" +
                "\nPAN_5A='" + PAN_5A + '\'' +
                "\n, PANsn_5F34 ='" + PANsn_5F34 + '\'' +
                "\n}";
    }

    /**
     * Pads odd-length input with a leading 0, then maps each character pair to one byte by
     * subtracting 48 for digits and 55 for letters; for example "ABC" becomes "0ABC" and yields
     * {0x0A, 0xBC}, while "" yields an empty array.
     */
    private byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return new byte[]{0};
        }
        if ((hexString.length() % 2) == 1) {
            hexString = "0" + hexString;
        }
        hexString = hexString.toUpperCase();
        int len = hexString.length() / 2;
        byte[] b = new byte[len];
        int j = 0;
        int k = 0;
        for (int i = 0; i < len; k += 2, i++) {
            int x = hexString.charAt(k);
            x = x <= '9' ? x - 48 : x - 55;
            char cc = hexString.charAt(k + 1);
            cc = (char) (cc <= '9' ? cc - 48 : cc - 55);
            x = (byte) (x << 4 | cc);
            b[j] = (byte) x;
            j++;
        }
        return b;
    }

    public String getPAN_5A() {
        return PAN_5A;
    }

    public void setPAN_5A(String PAN_5A) {
        this.PAN_5A = PAN_5A;
    }


    public String getPANsn_5F34() {
        return PANsn_5F34;
    }

    public void setPANsn_5F34(String PANsn_5F34) {
        this.PANsn_5F34 = PANsn_5F34;
    }
}
