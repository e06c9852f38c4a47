package com.bellevan.library.smartpos.bean;

import com.bellevan.library.smartpos.util.ITag;
import com.bellevan.library.smartpos.util.PaymentTags;
import com.bellevan.library.smartpos.util.TLV;
import com.bellevan.library.smartpos.util.TlvUtil;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Class description:功能操作类
 */
public class CPRmacqBean {

    protected String ServiceID_DF16;    //Tag：DF16
    protected String Index_DF4E = "";   //Tag：DF4E
    protected String Key_DF48 = "";     //Tag：DF48
    protected String KCV_DF54 = "";     //Tag：DF54

    /**
     * Construction method
     */
    public CPRmacqBean() {
        ServiceID_DF16 = "";
    }

    /**
     * Construction method
     *
     * @param ServiceID_DF16 serviceid
     */
    public CPRmacqBean(String ServiceID_DF16) {
        this.ServiceID_DF16 = ServiceID_DF16;
    }

    /**
     * Method description:Converts the non-empty fields into a TLV byte array
     */
    public byte[] toTlvByteArray() {
        Map<ITag, TLV> tags = new HashMap<ITag, TLV>();
        TLV tlv = null;

        if (!"".equals(this.ServiceID_DF16)) {
            tlv = new TLV(PaymentTags.TAG_RUPAY_SERVICE_ID, hexToBytes(this.ServiceID_DF16));
            tags.put(PaymentTags.TAG_RUPAY_SERVICE_ID, tlv);
        }
        if (!"".equals(this.Index_DF4E)) {
            tlv = new TLV(PaymentTags.TAG_RUPAY_Index, hexToBytes(this.Index_DF4E));
            tags.put(PaymentTags.TAG_RUPAY_Index, tlv);
        }
        if (!"".equals(this.Key_DF48)) {
            tlv = new TLV(PaymentTags.TAG_RUPAY_Key, hexToBytes(this.Key_DF48));
            tags.put(PaymentTags.TAG_RUPAY_Key, tlv);
        }
        if (!"".equals(this.KCV_DF54)) {
            tlv = new TLV(PaymentTags.TAG_RUPAY_KCV, hexToBytes(this.KCV_DF54));
            tags.put(PaymentTags.TAG_RUPAY_KCV, tlv);
        }

        String str = TlvUtil.getTlvString(tags);
        SentryLogcatAdapter.e("FTSDK ", "PRmacq azTrans");
        return hexToBytes(str);
    }

    /**
     * Method description:Transdata analysis,and initial class
     *
     * @param key   传递的key
     * @param value 传递的value
     */
    public void initPRmacqBean(String key, String value) {
        if (key.equalsIgnoreCase("DF16")) {
            this.setServiceID_DF16(value);
        } else if (key.equalsIgnoreCase("DF4E")) {
            this.setIndex_DF4E(value);
        } else if (key.equalsIgnoreCase("DF48")) {
            this.setKey_DF48(value);
        } else if (key.equalsIgnoreCase("DF54")) {
            this.setKCV_DF54(value);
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
        CPRmacqBean that = (CPRmacqBean) o;
        return Objects.equals(ServiceID_DF16, that.ServiceID_DF16) && Objects.equals(Index_DF4E, that.Index_DF4E) && Objects.equals(Key_DF48, that.Key_DF48) && Objects.equals(KCV_DF54, that.KCV_DF54);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ServiceID_DF16, Index_DF4E, Key_DF48, KCV_DF54);
    }

    @Override
    public String toString() {
        return "CPRmacqBean{" +
                "\nServiceID_DF16 ='" + ServiceID_DF16 + '\'' +
                "\n, Index_DF4E ='" + Index_DF4E + '\'' +
                "\n, Key_DF48 ='" + Key_DF48 + '\'' +
                "\n, KCV_DF54 ='" + KCV_DF54 + '\'' +
                "\n}";
    }

    /**
     * Method description:get the method of ServiceID_DF16
     */
    public String getServiceID_DF16() {
        return ServiceID_DF16;
    }

    /**
     * Method description:set the method of ServiceID_DF16
     *
     * @param ServiceID_DF16 serviceid
     */
    public void setServiceID_DF16(String ServiceID_DF16) {
        this.ServiceID_DF16 = ServiceID_DF16;
    }

    /**
     * Method description:get the method of Index_DF4E
     */
    public String getIndex_DF4E() {
        return Index_DF4E;
    }

    /**
     * Method description:set the method of Index_DF4E
     *
     * @param Index_DF4E index
     */
    public void setIndex_DF4E(String Index_DF4E) {
        this.Index_DF4E = Index_DF4E;
    }

    /**
     * Method description:get the method of Key_DF48
     */
    public String getKey_DF48() {
        return Key_DF48;
    }

    /**
     * Method description:set the method of Key_DF48
     *
     * @param Key_DF48 key
     */
    public void setKey_DF48(String Key_DF48) {
        this.Key_DF48 = Key_DF48;
    }

    /**
     * Method description:get the method of KCV_DF54
     */
    public String getKCV_DF54() {
        return KCV_DF54;
    }

    /**
     * Method description:set the method of KCV_DF54
     *
     * @param KCV_DF54 kcv
     */
    public void setKCV_DF54(String KCV_DF54) {
        this.KCV_DF54 = KCV_DF54;
    }


    /**
     * Method description :Conversion of Hex string to Byte array
     */
    private byte[] hexToBytes(String hexString) {

        if (hexString == null) {
            return new byte[]{0};
        }

        if (hexString.length() % 2 == 1) {
            hexString = "0" + hexString;
        }
        hexString = hexString.toUpperCase();

        int len = hexString.length() / 2;
        byte[] b = new byte[len];
        for (int i = 0, j = 0, k = 0; i < len; i++, k += 2) {
            int x = (int) hexString.charAt(k);
            x = x <= 57 ? x - 48 : x - 55;
            char cc = hexString.charAt(k + 1);
            cc = (char) (cc <= 57 ? cc - 48 : cc - 55);
            x = (byte) ((x << 4) | cc);
            b[j++] = (byte) x;
        }
        return b;
    }
}
