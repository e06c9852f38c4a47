/*
 * Collects the data returned when polling a contactless card: a type and sub-type code and the
 * byte arrays from each step, such as UID, ATQA, SAK, ATQB, ATS, ATTRIB response and PUPI. It is
 * filled through setters or the public fields, and toString prints each non-null array as
 * uppercase hex on its own labelled line.
 */
package com.jaltedex.smartpos.cardreader;

public class RfCardResponse {
    public int type;//卡类型
    /**
     * Unlike the other fields this one is private, so it is reachable only through setSubType and
     * getSubType; toString does not print it, nor type.
     */
    private int subType;//卡子类型
    public byte[] UID;// 用户标识卡序列号
    public byte[] ATQA;// 卡片返回的应答信号
    public byte[] SAK;// 卡片序列长度以及应答信号
    public byte[] ATQB;
    public byte[] ATS;
    public byte[] ATTRIBResp;
    public byte[] PUPI;

    public void setUID(byte[] bb) {
        UID = bb;
    }

    public void setType(int s) {
        // Masking with 0xFF keeps only the low byte, so setType(-1) and setType(0x1FF) both store
        // 255; setSubType masks the same way.
        type = s & 0xFF;
    }

    public void setSubType(int s) {
        subType = s & 0xFF;
    }

    public void setSAK(byte[] bb) {
        SAK = bb;
    }

    public void setPUPI(byte[] bb) {
        PUPI = bb;
    }

    public void setATTRIBResp(byte[] bb) {
        ATTRIBResp = bb;
    }

    public void setATS(byte[] bb) {
        ATS = bb;
    }

    public void setATQB(byte[] bb) {
        ATQB = bb;
    }

    public void setATQA(byte[] bb) {
        ATQA = bb;
    }

    public byte[] getUID() {
        return UID;
    }

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }

    public byte[] getSAK() {
        return SAK;
    }

    public byte[] getPUPI() {
        return PUPI;
    }

    public byte[] getATTRIBResp() {
        return ATTRIBResp;
    }

    public byte[] getATS() {
        return ATS;
    }

    public byte[] getATQB() {
        return ATQB;
    }

    public byte[] getATQA() {
        return ATQA;
    }

    /**
     * Turns each byte into two uppercase hex digits, using & 0xFF so negative bytes read as 0 to
     * 255; for example {0x0A, (byte)0xF3} gives "0AF3". A null array would throw here, and
     * toString calls it only for non-null arrays.
     */
    private static String Bytes2HexString(byte[] b)
    {
        String ret = "";
        for (int i = 0; i < b.length; i++)
        {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1)
            {
                // Integer.toHexString drops leading zeros, so a byte of 10 yields "a", which is
                // padded here to "0a" before being upper-cased to "0A".
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }
    @Override
    public String toString() {
        // Fields are printed in a fixed order, ATQA first and SAK last, with null ones skipped, so
        // an object with nothing set yields only this header line.
        StringBuilder result = new StringBuilder("ISO14443_PollingInfo:\n");
        if (ATQA != null) {
            result.append("ATQA:").append(Bytes2HexString(ATQA)).append("\n");
        }
        if (ATQB != null) {
            result.append("ATQB:").append(Bytes2HexString(ATQB)).append("\n");
        }
        if (ATS != null) {
            result.append("ATS:").append(Bytes2HexString(ATS)).append("\n");
        }
        if (ATTRIBResp != null) {
            result.append("ATTRIBResp:").append(Bytes2HexString(ATTRIBResp)).append("\n");
        }
        if (PUPI != null) {
            result.append("PUPI:").append(Bytes2HexString(PUPI)).append("\n");
        }
        if (UID != null) {
            result.append("UID:").append(Bytes2HexString(UID)).append("\n");
        }
        if (SAK != null) {
            result.append("SAK:").append(Bytes2HexString(SAK)).append("\n");
        }
        return result.toString();
    }
}
