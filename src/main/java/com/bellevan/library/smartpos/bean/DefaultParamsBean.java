/*
 * Holds terminal and merchant parameters as strings, each field named after its tag, and packs the
 * non-empty ones into a single TLV-encoded byte array. Values arrive through the individual
 * setters or through initDefaultParams, which picks the setter from a tag string. toTlvByteArray
 * then reads all fields and wraps each non-empty one in a TLV keyed by a PaymentTags constant. It
 * serializes the map with TlvUtil and decodes the resulting hex text into bytes with the private
 * hexToBytes helper. equals and hashCode cover the same fourteen fields, and DefaultParamsMap
 * relies on the class being Serializable when it serializes maps of these beans.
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

public class DefaultParamsBean implements Serializable {

    /**
     * Every field starts as an empty string, which toTlvByteArray treats as unset and leaves out
     * of the TLV map.
     */
    protected String mTerminalType_9F35 = "";

    protected String mTerminalFloorLimit_9F1B = "";

    protected String mTerminalActionCodeDenial_1F05 = "";

    protected String mTerminalActionCodeOnline_1F06 = "";
    protected String mTerminalActionCodeDefault_1F04 = "";

    protected String mTerminalCapabilities_9F33 = "";

    protected String mAdditionalTerminalCapabilities_9F40 = "";

    protected String mAcquirerID_9F01 = "";

    protected String mMerchantCategoryCode_9F15 = "";

    /**
     * Merchant ID, merchant name/location, terminal ID and IFD serial are packed as raw text
     * bytes, while every other field is expected to hold hex digits.
     */
    protected String mMerchantID_9F16 = "";
    protected String mMerchantNameLocation_9F4E = "";

    protected String mTerminalID_9F1C = "";

    protected String mTerminalCountryCode_9F1A = "";

    protected String mIFDSerial_9F1E = "";

    /**
     * Converts hex digits to bytes, two digits per byte, with the first digit in the high nibble.
     * A null input gives a single zero byte. An odd length is padded with a leading zero, so "123"
     * becomes the bytes 0x01 0x23.
     */
    private byte[] hexToBytes(String inStr) {
        if(inStr == null){
            return new byte[]{0};
        }
        String outStr;

        if (inStr.length() % 2 == 1) {
            outStr = "0" + inStr;
        }else{
            outStr = inStr;
        }
        // Uppercasing lets "9f" decode the same as "9F", since the arithmetic below is written for
        // '0'-'9' and 'A'-'F'.
        outStr = outStr.toUpperCase();
        byte[] outByte = new byte[outStr.length() / 2];

        for (int i = 0, j = 0; i < outByte.length; ++i) {
            int x = outStr.charAt(j++);
            // Digits map by subtracting '0' and letters by subtracting 55, which is 'A' minus 10,
            // so 'F' (70) gives 15. The first digit is then shifted into the top four bits.
            outByte[i] = (byte)((x <= '9' ? (byte)(x - '0') : (byte)(x - 55)) << 4);

            x = outStr.charAt(j++);
            // OR-ing the second digit into the low nibble completes the byte; for example "9F"
            // gives 0x90 | 0x0F = 0x9F.
            outByte[i] |= x <= '9' ? (x - '0') : (x - 55);
        }
        return outByte;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields, one per line, with the terminal type last.
        return "DefaultParamsBean{" +
                "\n" +
                ", mTerminalFloorLimit_9F1B ='" + mTerminalFloorLimit_9F1B + '\'' +
                "\n" +
                ", mTerminalActionCodeDenial_1F05 ='" + mTerminalActionCodeDenial_1F05 + '\'' +
                "\n" +
                ", mTerminalActionCodeOnline_1F06 ='" + mTerminalActionCodeOnline_1F06 + '\'' +
                "\n" +
                ", mTerminalActionCodeDefault_1F04 ='" + mTerminalActionCodeDefault_1F04 + '\'' +
                "\n" +
                ", mTerminalCapabilities_9F33 ='" + mTerminalCapabilities_9F33 + '\'' +
                "\n" +
                ", mAdditionalTerminalCapabilities_9F40 ='" + mAdditionalTerminalCapabilities_9F40 + '\'' +
                "\n" +
                ", mAcquirerID_9F01 ='" + mAcquirerID_9F01 + '\'' +
                "\n" +
                ", mMerchantCategoryCode_9F15 ='" + mMerchantCategoryCode_9F15 + '\'' +
                "\n" +
                ", mMerchantID_9F16 ='" + mMerchantID_9F16 + '\'' +
                "\n" +
                ", mMerchantNameLocation_9F4E ='" + mMerchantNameLocation_9F4E + '\'' +
                "\n" +
                ", mTerminalID_9F1C ='" + mTerminalID_9F1C + '\'' +
                "\n" +
                ", mTerminalCountryCode_9F1A ='" + mTerminalCountryCode_9F1A + '\'' +
                "\n" +
                ", mIFDSerial_9F1E ='" + mIFDSerial_9F1E + '\'' +
                "\n" +
                ", mTerminalType_9F35 ='" + mTerminalType_9F35 + '\'' +
                "\n" +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass never equals a plain
        // DefaultParamsBean, even when all fields match.
        if (o == null || getClass() != o.getClass()) return false;

        DefaultParamsBean that = (DefaultParamsBean) o;

        // Each of the fourteen fields is compared with Objects.equals, so two null values count as
        // equal.
        if (!Objects.equals(mTerminalFloorLimit_9F1B, that.mTerminalFloorLimit_9F1B))
            return false;
        if (!Objects.equals(mTerminalActionCodeDenial_1F05, that.mTerminalActionCodeDenial_1F05))
            return false;
        if (!Objects.equals(mTerminalActionCodeOnline_1F06, that.mTerminalActionCodeOnline_1F06))
            return false;
        if (!Objects.equals(mTerminalActionCodeDefault_1F04, that.mTerminalActionCodeDefault_1F04))
            return false;
        if (!Objects.equals(mTerminalCapabilities_9F33, that.mTerminalCapabilities_9F33))
            return false;
        if (!Objects.equals(mAdditionalTerminalCapabilities_9F40, that.mAdditionalTerminalCapabilities_9F40))
            return false;
        if (!Objects.equals(mAcquirerID_9F01, that.mAcquirerID_9F01)) return false;
        if (!Objects.equals(mMerchantCategoryCode_9F15, that.mMerchantCategoryCode_9F15))
            return false;
        if (!Objects.equals(mMerchantID_9F16, that.mMerchantID_9F16)) return false;
        if (!Objects.equals(mMerchantNameLocation_9F4E, that.mMerchantNameLocation_9F4E))
            return false;
        if (!Objects.equals(mTerminalID_9F1C, that.mTerminalID_9F1C)) return false;
        if (!Objects.equals(mTerminalCountryCode_9F1A, that.mTerminalCountryCode_9F1A))
            return false;
        if (!Objects.equals(mIFDSerial_9F1E, that.mIFDSerial_9F1E)) return false;
        return Objects.equals(mTerminalType_9F35, that.mTerminalType_9F35);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so beans that are equal also produce
        // equal hash codes.
        return Objects.hash(mTerminalFloorLimit_9F1B, mTerminalActionCodeDenial_1F05,
                mTerminalActionCodeOnline_1F06, mTerminalActionCodeDefault_1F04,
                mTerminalCapabilities_9F33, mAdditionalTerminalCapabilities_9F40,
                mAcquirerID_9F01, mMerchantCategoryCode_9F15, mMerchantID_9F16,
                mMerchantNameLocation_9F4E, mTerminalID_9F1C, mTerminalCountryCode_9F1A,
                mIFDSerial_9F1E, mTerminalType_9F35);
    }

    /**
     * Routes a tag name and its value to the matching setter, ignoring the case of the key. A key
     * that matches no tag changes nothing, and a null key throws NullPointerException. The value
     * is stored unchanged, so hex fields must already contain hex text. Any padding of the floor
     * limit must also be done before the call.
     */
    public void initDefaultParams(String key,String value) {
        if(key.equalsIgnoreCase("9F1B")){
            this.setmTerminalFloorLimit_9F1B(value);
        }else if(key.equalsIgnoreCase("1F05")){
            this.setmTerminalActionCodeDenial_1F05(value);
        }else if(key.equalsIgnoreCase("1F06")){
            this.setmTerminalActionCodeOnline_1F06(value);
        }else if(key.equalsIgnoreCase("1F04") || key.equalsIgnoreCase("IF04")){
            this.setmTerminalActionCodeDefault_1F04(value);
        }else if(key.equalsIgnoreCase("9F33")){
            this.setmTerminalCapabilities_9F33(value);
        }else if(key.equalsIgnoreCase("9F40")){
            this.setmAdditionalTerminalCapabilities_9F40(value);
        }else if(key.equalsIgnoreCase("9F01")){
            this.setmAcquirerID_9F01(value);
        }else if(key.equalsIgnoreCase("9F15")){
            this.setmMerchantCategoryCode_9F15(value);
        }else if(key.equalsIgnoreCase("9F16")){
            this.setmMerchantID_9F16(value);
        }else if(key.equalsIgnoreCase("9F4E")){
            this.setmMerchantNameLocation_9F4E(value);
        }else if(key.equalsIgnoreCase("9F1C")){
            this.setmTerminalID_9F1C(value);
        }else if(key.equalsIgnoreCase("9F1A")){
            this.setmTerminalCountryCode_9F1A(value);
        }else if(key.equalsIgnoreCase("9F1E")){
            this.setmIFDSerial_9F1E(value);
        }else if(key.equalsIgnoreCase("9F35")){
            this.setmTerminalType_9F35(value);
        }
    }

    /**
     * Builds a map from payment tag to TLV for each non-empty field, turns that map into a string
     * with TlvUtil.getTlvString, and decodes the string into bytes. Hex-valued fields go through
     * hexToBytes. Merchant ID, terminal ID, IFD serial and merchant name/location are stored as
     * the string's bytes in the platform default charset.
     */
    public byte[] toTlvByteArray() {
        // HashMap keeps no insertion order, so the order of the blocks below does not fix the
        // order of entries in the map.
        Map<ITag,TLV> defaultParamMap = new HashMap<>();
        // Only the empty string is skipped here. A null hex field passes this check, and
        // hexToBytes then encodes it as one zero byte.
        if(!"".equals(this.mTerminalFloorLimit_9F1B)){
            // For example, a floor limit of "000000005000" becomes the six bytes 00 00 00 00 50
            // 00.
            TLV terminalFloorLimit_9F1B = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT,this.hexToBytes(this.mTerminalFloorLimit_9F1B));
            defaultParamMap.put(PaymentTags.TERMINAL_FLOOR_LIMIT,terminalFloorLimit_9F1B);
        }
        if(!"".equals(this.mTerminalActionCodeDenial_1F05)){
            TLV tlv_1F05 = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL,this.hexToBytes(this.mTerminalActionCodeDenial_1F05));
            defaultParamMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DENIAL,tlv_1F05);
        }
        if(!"".equals(this.mTerminalActionCodeOnline_1F06)){
            TLV tlv_1F06 = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE,this.hexToBytes(this.mTerminalActionCodeOnline_1F06));
            defaultParamMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_ONLINE,tlv_1F06);
        }
        if(!"".equals(this.mTerminalActionCodeDefault_1F04)){
            TLV tlv_1F04 = new TLV(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT,this.hexToBytes(this.mTerminalActionCodeDefault_1F04));
            defaultParamMap.put(PaymentTags.FT_TERMINAL_ACTION_CODE_DEFAULT,tlv_1F04);
        }
        if(!"".equals(this.mTerminalCapabilities_9F33)){
            TLV tlv_9F33 = new TLV(PaymentTags.TERMINAL_CAPABILITIES,this.hexToBytes(this.mTerminalCapabilities_9F33));
            defaultParamMap.put(PaymentTags.TERMINAL_CAPABILITIES,tlv_9F33);
        }
        if(!"".equals(this.mAdditionalTerminalCapabilities_9F40)){
            TLV tlv_9F40 = new TLV(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES,this.hexToBytes(this.mAdditionalTerminalCapabilities_9F40));
            defaultParamMap.put(PaymentTags.ADDITIONAL_TERMINAL_CAPABILITIES,tlv_9F40);
        }
        if(!"".equals(this.mAcquirerID_9F01)){
            TLV tlv_9F01 = new TLV(PaymentTags.ACQUIRER_ID,this.hexToBytes(this.mAcquirerID_9F01));
            defaultParamMap.put(PaymentTags.ACQUIRER_ID,tlv_9F01);
        }
        if(!"".equals(this.mMerchantCategoryCode_9F15)){
            TLV tlv_9F15 = new TLV(PaymentTags.MERCHANT_CATEGORY_CODE,this.hexToBytes(this.mMerchantCategoryCode_9F15));
            defaultParamMap.put(PaymentTags.MERCHANT_CATEGORY_CODE,tlv_9F15);
        }
        if(!"".equals(this.mMerchantID_9F16)) {
            // This value is text rather than hex, so it is not decoded. A null value here throws
            // NullPointerException from getBytes.
            TLV tlv_9F16 = new TLV(PaymentTags.MERCHANT_IDENTIFIER, this.mMerchantID_9F16.getBytes());
            defaultParamMap.put(PaymentTags.MERCHANT_IDENTIFIER, tlv_9F16);
        }
        if(!"".equals(this.mTerminalID_9F1C)){
            TLV tlv_9F1C = new TLV(PaymentTags.TERMINAL_IDENTIFICATION,this.mTerminalID_9F1C.getBytes());
            defaultParamMap.put(PaymentTags.TERMINAL_IDENTIFICATION,tlv_9F1C);
        }
        if(!"".equals(this.mTerminalCountryCode_9F1A)){
            TLV tlv_9F1A = new TLV(PaymentTags.TERMINAL_COUNTRY_CODE,this.hexToBytes(this.mTerminalCountryCode_9F1A));
            defaultParamMap.put(PaymentTags.TERMINAL_COUNTRY_CODE,tlv_9F1A);
        }
        if(!"".equals(this.mIFDSerial_9F1E)){
            TLV tlv_9F1E = new TLV(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER,this.mIFDSerial_9F1E.getBytes());
            defaultParamMap.put(PaymentTags.INTERFACE_DEVICE_SERIAL_NUMBER,tlv_9F1E);
        }
        if(!"".equals(this.mTerminalType_9F35)){
            TLV tlv_9F35 = new TLV(PaymentTags.TERMINAL_TYPE,this.hexToBytes(this.mTerminalType_9F35));
            defaultParamMap.put(PaymentTags.TERMINAL_TYPE,tlv_9F35);
        }
        if(!"".equals(this.mMerchantNameLocation_9F4E)){
            TLV tlv_9F4E = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION,this.mMerchantNameLocation_9F4E.getBytes());
            defaultParamMap.put(PaymentTags.MERCHANT_NAME_AND_LOCATION,tlv_9F4E);
        }
        // The string is passed to hexToBytes below, so it is consumed as hex digits. It is also
        // written to the error log under the tag FTSDK first.
        String azTrans = TlvUtil.getTlvString(defaultParamMap);
        SentryLogcatAdapter.e("FTSDK", "DefaultParams azTrans " + azTrans);
        return this.hexToBytes(azTrans);
    }

    /**
     * Leaves every field at its empty default. Fill the fields through the setters or
     * initDefaultParams before calling toTlvByteArray.
     */
    public DefaultParamsBean(){

    }

    public String getmTerminalType_9F35(){
        return mTerminalType_9F35;
    }

    public void setmTerminalType_9F35(String terminalType_9F35){
        this.mTerminalType_9F35 = terminalType_9F35;
    }

    public String getmTerminalFloorLimit_9F1B(){
        return mTerminalFloorLimit_9F1B;
    }

    /**
     * Stores the text as given, with no padding or checking. The Long overload at the end of the
     * class produces the 12-digit form instead.
     */
    public void setmTerminalFloorLimit_9F1B(String terminalFloorLimit_9F1B){
        this.mTerminalFloorLimit_9F1B = terminalFloorLimit_9F1B;
    }

    public String getmTerminalActionCodeDenial_1F05(){
        return mTerminalActionCodeDenial_1F05;
    }

    public void setmTerminalActionCodeDenial_1F05(String terminalActionCodeDenial_1F05){
        this.mTerminalActionCodeDenial_1F05 = terminalActionCodeDenial_1F05;
    }

    public String getmTerminalActionCodeOnline_1F06(){
        return mTerminalActionCodeOnline_1F06;
    }

    public void setmTerminalActionCodeOnline_1F06(String terminalActionCodeOnline_1F06){
        this.mTerminalActionCodeOnline_1F06 = terminalActionCodeOnline_1F06;
    }

    public String getmTerminalActionCodeDefault_1F04(){
        return mTerminalActionCodeDefault_1F04;
    }

    public void setmTerminalActionCodeDefault_1F04(String terminalActionCodeDefault_1F04){
        this.mTerminalActionCodeDefault_1F04 = terminalActionCodeDefault_1F04;
    }

    public String getmTerminalCapabilities_9F33(){
        return mTerminalCapabilities_9F33;
    }

    public void setmTerminalCapabilities_9F33(String terminalCapabilities_9F33){
        this.mTerminalCapabilities_9F33 = terminalCapabilities_9F33;
    }

    public String getmAdditionalTerminalCapabilities_9F40(){
        return mAdditionalTerminalCapabilities_9F40;
    }

    public void setmAdditionalTerminalCapabilities_9F40(String additionalTerminalCapabilities_9F40){
        this.mAdditionalTerminalCapabilities_9F40 = additionalTerminalCapabilities_9F40;
    }

    public String getmAcquirerID_9F01(){
        return mAcquirerID_9F01;
    }

    public void setmAcquirerID_9F01(String acquirerID_9F01){
        this.mAcquirerID_9F01 = acquirerID_9F01;
    }

    public String getmMerchantCategoryCode_9F15(){
        return mMerchantCategoryCode_9F15;
    }

    public void setmMerchantCategoryCode_9F15(String merchantCategoryCode_9F15){
        this.mMerchantCategoryCode_9F15 = merchantCategoryCode_9F15;
    }

    public String getmMerchantID_9F16(){
        return mMerchantID_9F16;
    }

    public void setmMerchantID_9F16(String merchantID_9F16){
        this.mMerchantID_9F16 = merchantID_9F16;
    }

    public String getmMerchantNameLocation_9F4E(){
        return mMerchantNameLocation_9F4E;
    }

    public void setmMerchantNameLocation_9F4E(String merchantNameLocation_9F4E){
        this.mMerchantNameLocation_9F4E = merchantNameLocation_9F4E;
    }

    public String getmTerminalID_9F1C(){
        return mTerminalID_9F1C;
    }

    public void setmTerminalID_9F1C(String terminalID_9F1C){
        this.mTerminalID_9F1C = terminalID_9F1C;
    }

    public String getmTerminalCountryCode_9F1A(){
        return mTerminalCountryCode_9F1A;
    }

    public void setmTerminalCountryCode_9F1A(String terminalCountryCode_9F1A){
        this.mTerminalCountryCode_9F1A = terminalCountryCode_9F1A;
    }

    public String getmIFDSerial_9F1E(){
        return mIFDSerial_9F1E;
    }

    public void setmIFDSerial_9F1E(String ifdSerial_9F1E){
        this.mIFDSerial_9F1E = ifdSerial_9F1E;
    }

    /**
     * Formats a number as a 12-digit, zero-padded decimal string. For example, 5000 becomes
     * "000000005000", which toTlvByteArray later packs two digits per byte into six bytes.
     */
    public void setmTerminalFloorLimit_9F1B(Long terminalFloorLimit_9F1B){
        String longFloorLimitStr = String.valueOf(terminalFloorLimit_9F1B);
        // A value longer than 12 characters, such as 1000000000000, is ignored, and the previous
        // floor limit is kept.
        if(longFloorLimitStr.length() > 12){
            return;
        }
        int len = longFloorLimitStr.length();
        String zeroStr = "";
        // Builds 12 - len zeros; for "5000" len is 4, so eight zeros are prepended.
        for(int i=0;i<12-len;i++){
            zeroStr +="0";
        }
        this.mTerminalFloorLimit_9F1B = zeroStr+longFloorLimitStr;

    }
}
