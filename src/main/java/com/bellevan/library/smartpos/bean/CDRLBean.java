/*
 * Holds one set of contactless reader limits and flags as hex or digit strings, each field named
 * with its tag, and turns the non-empty ones into a TLV byte array. Values arrive through
 * initCDRLBean, which routes a tag and value pair to the matching String setter, or through the
 * typed setters, whose long overloads left-pad amounts to 12 digits. toTlvByteArray wraps each
 * non-empty field in a TLV keyed by its PaymentTags entry and has TlvUtil join them into one hex
 * string. It then logs that string and converts it back to bytes with hexToBytes. equals and
 * hashCode cover the same nine fields.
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

public class CDRLBean implements Serializable {

    /**
     * Every field starts as the empty string, which toTlvByteArray reads as absent and leaves out
     * of its output.
     */
    protected String ProgramID_1F61 = "";
    protected String KernelID_1F60 = "";
    protected String StatusCheck_1F32 = "";

    protected String ZeroAmountAllowed_1F33 = "";
    protected String OnlineOptionOnZeroAmount_1F34 = "";

    /**
     * When set through the long setters, these four hold exactly 12 decimal digits, so hexToBytes
     * packs each into 6 bytes: 5000 becomes "000000005000" and then 00 00 00 00 50 00.
     */
    protected String TerminalFloorLimit_9F1B = ""; //12 digits
    protected String ReaderContactlessFloorLimit_DF8123 = ""; //12 digits
    protected String CVMRequiredLimit_DF8126 = "";//12 digits
    protected String ReaderContactlessTransactionLimit_DF8124 = ""; //12 digits

    public CDRLBean() {}

    /**
     * Sets only the program ID; every other field stays empty until set.
     */
    public CDRLBean(String ProgramID) {
        this.ProgramID_1F61 = ProgramID;
    }


    /**
     * Each field that is not exactly "" becomes one map entry keyed by its tag, so a tag appears
     * at most once in the result. A null field passes the check and is encoded as the single byte
     * 0, because hexToBytes returns {0} for null.
     */
    public byte[] toTlvByteArray(){
        Map<ITag,TLV> azTrans = new HashMap<>();
        // The one variable is reused for every TLV, but each TLV is put in the map right after it
        // is built, so earlier entries are kept.
        TLV programID;

        if (!"".equals(ProgramID_1F61)) {
            programID = new TLV(PaymentTags.FT_PROGRAM_ID, hexToBytes(ProgramID_1F61));
            azTrans.put(PaymentTags.FT_PROGRAM_ID, programID);
        }
        if(!"".equals(KernelID_1F60)){
            programID = new TLV(PaymentTags.FT_KERNAL_ID, hexToBytes(KernelID_1F60));
            azTrans.put(PaymentTags.FT_KERNAL_ID, programID);
        }
        if(!"".equals(StatusCheck_1F32)){
            programID = new TLV(PaymentTags.FT_STATUS_CHECK_SUPPORT, hexToBytes(StatusCheck_1F32));
            azTrans.put(PaymentTags.FT_STATUS_CHECK_SUPPORT, programID);
        }
        if(!"".equals(ZeroAmountAllowed_1F33)) {
            programID = new TLV(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, hexToBytes(ZeroAmountAllowed_1F33));
            azTrans.put(PaymentTags.FT_ZERO_AMOUNT_ALLOWED, programID);
        }
        if(!"".equals(OnlineOptionOnZeroAmount_1F34)) {
            programID = new TLV(PaymentTags.FT_ONLINE_OPTION_ON_ZERO_AMOUNT, hexToBytes(OnlineOptionOnZeroAmount_1F34));
            azTrans.put(PaymentTags.FT_ONLINE_OPTION_ON_ZERO_AMOUNT, programID);
        }

        if(!"".equals(ReaderContactlessFloorLimit_DF8123)) {
            programID = new TLV(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, hexToBytes(ReaderContactlessFloorLimit_DF8123));
            azTrans.put(PaymentTags.READER_CONTACTLESS_FLOOR_LIMIT, programID);
        }
        if(!"".equals(ReaderContactlessTransactionLimit_DF8124)) {
            programID = new TLV(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, hexToBytes(ReaderContactlessTransactionLimit_DF8124));
            azTrans.put(PaymentTags.READER_CL_TRANSACTION_LIMIT_NO_CMV, programID);
        }
        if(!"".equals(CVMRequiredLimit_DF8126)) {
            programID = new TLV(PaymentTags.READER_CMV_REQUIRED_LIMIT, hexToBytes(CVMRequiredLimit_DF8126));
            azTrans.put(PaymentTags.READER_CMV_REQUIRED_LIMIT, programID);
        }
        if(!"".equals(TerminalFloorLimit_9F1B)) {
            programID = new TLV(PaymentTags.TERMINAL_FLOOR_LIMIT, hexToBytes(TerminalFloorLimit_9F1B));
            azTrans.put(PaymentTags.TERMINAL_FLOOR_LIMIT, programID);
        }

        // TlvUtil produces the combined hex string, which is logged through SentryLogcatAdapter.e
        // under tag FTSDK before being turned back into raw bytes.
        String tlvStr = TlvUtil.getTlvString(azTrans);
        SentryLogcatAdapter.e("FTSDK", "DRL azTrans " + tlvStr);
        return hexToBytes(tlvStr);
    }
    /**
     * Matches the tag case-insensitively, so "df8123" and "DF8123" both reach the reader
     * contactless floor limit. The value is stored as given, with no padding or checks, and an
     * unknown tag is ignored without error. A null tag throws NullPointerException at the first
     * equalsIgnoreCase call.
     */
    public void initCDRLBean(String tag,String value) {
        if(tag.equalsIgnoreCase("1F61")) {
            setProgramID_1F61(value);
        } else if (tag.equalsIgnoreCase("1F60")) {
            setKernelID_1F60(value);
        } else if (tag.equalsIgnoreCase("1F32")) {
            setStatusCheck_1F32(value);
        } else if (tag.equalsIgnoreCase("1F33")) {
            setZeroAmountAllowed_1F33(value);
        } else if (tag.equalsIgnoreCase("1F34")) {
            setOnlineOptionOnZeroAmount_1F34(value);
        } else if (tag.equalsIgnoreCase("DF8123")) {
            setReaderContactlessFloorLimit_DF8123(value);
        } else if (tag.equalsIgnoreCase("DF8124")) {
            setReaderContactlessTransactionLimit_DF8124(value);
        } else if (tag.equalsIgnoreCase("DF8126")) {
            setCVMRequiredLimit_DF8126(value);
        } else if (tag.equalsIgnoreCase("9F1B")) {
            setTerminalFloorLimit_9F1B(value);
        }
    }
    /**
     * Two beans are equal only when all nine fields match, nulls included through Objects.equals;
     * the getClass check means a subclass instance never equals a plain CDRLBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CDRLBean other = (CDRLBean) o;
        return Objects.equals(ProgramID_1F61, other.ProgramID_1F61) &&
                Objects.equals(KernelID_1F60, other.KernelID_1F60) &&
                Objects.equals(StatusCheck_1F32, other.StatusCheck_1F32) &&
                Objects.equals(ZeroAmountAllowed_1F33, other.ZeroAmountAllowed_1F33) &&
                Objects.equals(OnlineOptionOnZeroAmount_1F34, other.OnlineOptionOnZeroAmount_1F34) &&
                Objects.equals(ReaderContactlessFloorLimit_DF8123, other.ReaderContactlessFloorLimit_DF8123) &&
                Objects.equals(CVMRequiredLimit_DF8126, other.CVMRequiredLimit_DF8126) &&
                Objects.equals(ReaderContactlessTransactionLimit_DF8124, other.ReaderContactlessTransactionLimit_DF8124) &&
                Objects.equals(TerminalFloorLimit_9F1B, other.TerminalFloorLimit_9F1B);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal beans give equal hashes, as HashMap
     * keys and sets need.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ProgramID_1F61, KernelID_1F60, StatusCheck_1F32, ZeroAmountAllowed_1F33,
                OnlineOptionOnZeroAmount_1F34, ReaderContactlessFloorLimit_DF8123, CVMRequiredLimit_DF8126,
                ReaderContactlessTransactionLimit_DF8124, TerminalFloorLimit_9F1B);
    }

    /**
     * Puts each field on its own line for logging; an empty field shows as ''.
     */
    @Override
    public String toString() {
        return "CDRLBean{" + "\n" +
                "ProgramID_1F61='" + ProgramID_1F61 +'\'' +"\n"+
                ", KernelID_1F60 ='" + KernelID_1F60 +'\'' +"\n"+
                ", StatusCheck_1F32 ='" + StatusCheck_1F32 + '\'' +"\n"+
                ", ZeroAmountAllowed_1F33 ='" + ZeroAmountAllowed_1F33 + '\'' +"\n"+
                ", OnlineOptionOnZeroAmount_1F34 ='" + OnlineOptionOnZeroAmount_1F34 + '\'' +"\n"+
                ", ReaderContactlessFloorLimit_DF8123 ='" + ReaderContactlessFloorLimit_DF8123 + '\'' +"\n"+
                ", CVMRequiredLimit_DF8126 ='" + CVMRequiredLimit_DF8126 + '\'' +"\n"+
                ", ReaderContactlessTransactionLimit_DF8124 ='" + ReaderContactlessTransactionLimit_DF8124 + '\'' +"\n"+
                ", TerminalFloorLimit_9F1B ='" + TerminalFloorLimit_9F1B + '\'' +"\n"+
                '}';
    }

    /**
     * Packs a hex string two characters per byte, high nibble first. An odd length gets a leading
     * 0 and lowercase is uppercased first, so "1a2" becomes "01A2" and yields {0x01, 0xA2}: '0'
     * gives 0, '1' gives 1, 'A' gives 10 shifted to 0xA0, and '2' gives 2. Null returns the one
     * byte 0, and "" returns an empty array.
     */
    private byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return new byte[]{0};
        } else {
            if (hexString.length() % 2 == 1)
                hexString = "0" + hexString;
            hexString = hexString.toUpperCase();
            byte[] bytes = new byte[hexString.length() / 2];
            int j = 0;
            for (int i = 0; i < bytes.length; i++) {
                char c = hexString.charAt(j++);
                // Digits map through c - '0' and letters through c - 'A' + 10; the first character
                // of each pair is shifted left by 4 to form the high nibble, and the second is
                // ORed into the low nibble.
                byte b = (byte) ((c <= '9' ? c - '0' : c - 'A' + 10) << 4);
                c = hexString.charAt(j++);
                b |= (byte) (c <= '9' ? c - '0' : c - 'A' + 10);
                bytes[i] = b;
            }

            return bytes;
        }
    }

    public String getProgramID_1F61() {
        return ProgramID_1F61;
    }

    /**
     * The String setters store the value exactly as passed, and toTlvByteArray later hex-packs
     * whatever is stored.
     */
    public void setProgramID_1F61(String ProgramID_1F61) {
        this.ProgramID_1F61 = ProgramID_1F61;
    }

    public String getKernelID_1F60() {
        return KernelID_1F60;
    }

    public void setKernelID_1F60(String kernelID_1F60) {
        KernelID_1F60 = kernelID_1F60;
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

    public String getOnlineOptionOnZeroAmount_1F34() {
        return OnlineOptionOnZeroAmount_1F34;
    }

    public void setOnlineOptionOnZeroAmount_1F34(String onlineOptionOnZeroAmount_1F34) {
        OnlineOptionOnZeroAmount_1F34 = onlineOptionOnZeroAmount_1F34;
    }

    public String getTerminalFloorLimit_9F1B() {
        return TerminalFloorLimit_9F1B;
    }

    public void setTerminalFloorLimit_9F1B(String terminalFloorLimit_9F1B) {
        TerminalFloorLimit_9F1B = terminalFloorLimit_9F1B;
    }

    public String getReaderContactlessFloorLimit_DF8123() {
        return ReaderContactlessFloorLimit_DF8123;
    }

    public void setReaderContactlessFloorLimit_DF8123(String readerContactlessFloorLimit_DF8123) {
        ReaderContactlessFloorLimit_DF8123 = readerContactlessFloorLimit_DF8123;
    }

    public String getCVMRequiredLimit_DF8126() {
        return CVMRequiredLimit_DF8126;
    }

    public void setCVMRequiredLimit_DF8126(String cVMRequiredLimit_DF8126) {
        CVMRequiredLimit_DF8126 = cVMRequiredLimit_DF8126;
    }

    public String getReaderContactlessTransactionLimit_DF8124() {
        return ReaderContactlessTransactionLimit_DF8124;
    }

    public void setReaderContactlessTransactionLimit_DF8124(String readerContactlessTransactionLimit_DF8124) {
        ReaderContactlessTransactionLimit_DF8124 = readerContactlessTransactionLimit_DF8124;
    }


    /**
     * Writes the amount as a 12-digit zero-padded decimal string, so 1500 becomes "000000001500".
     * A value whose decimal form is longer than 12 characters, such as 1000000000000 with 13
     * digits, returns early and leaves the previous value in place.
     */
    public void setCVMRequiredLimit_DF8126(long cVMRequiredLimit_DF8126) {
        String str = String.valueOf(cVMRequiredLimit_DF8126);
        if(str.length() > 12)
            return;
        int len = str.length();
        String s = "";
        for (int i = 0; i < 12 -len; i++)
            s += "0";
        s += str;
        CVMRequiredLimit_DF8126 = s;
    }

    /**
     * Uses the same 12-digit padding as the CVM limit overload; a value longer than 12 characters
     * is dropped and the field keeps its old value.
     */
    public void setReaderContactlessFloorLimit_DF8123(long readerContactlessFloorLimit_DF8123) {
        String str = String.valueOf(readerContactlessFloorLimit_DF8123);
        if(str.length() > 12)
            return;
        int len = str.length();
        String s = "";
        for (int i = 0; i < 12 -len; i++)
            s += "0";
        s += str;
        ReaderContactlessFloorLimit_DF8123 = s;
    }

    /**
     * Pads to 12 digits like the other long setters, so 20000 is stored as "000000020000";
     * anything longer than 12 characters is ignored.
     */
    public void setReaderContactlessTransactionLimit_DF8124(long readerContactlessTransactionLimit_DF8124) {
        String str = String.valueOf(readerContactlessTransactionLimit_DF8124);
        if(str.length() > 12)
            return;
        int len = str.length();
        String s = "";
        for (int i = 0; i < 12 -len; i++)
            s += "0";
        s += str;
        ReaderContactlessTransactionLimit_DF8124 = s;
    }

    /**
     * Pads to 12 digits like the other long setters, so 0 is stored as "000000000000", which is
     * non-empty and therefore still encoded by toTlvByteArray.
     */
    public void setTerminalFloorLimit_9F1B(long terminalFloorLimit_9F1B) {
        String str = String.valueOf(terminalFloorLimit_9F1B);
        if(str.length() > 12)
            return;
        int len = str.length();
        String s = "";
        for (int i = 0; i < 12 -len; i++)
            s += "0";
        s += str;
        TerminalFloorLimit_9F1B = s;
    }


}
