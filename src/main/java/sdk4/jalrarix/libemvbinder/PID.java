/*
 * Holds a set of parameters as fixed-size byte fields and converts them to and from a single
 * 51-byte record. Setters take hex-digit strings and pack them two digits per byte, and getters
 * unpack them back to lowercase hex. toByteArray writes the fields in declaration order at offsets
 * summed from mLengths, and parseByteArray reads them back from the same offsets. Both methods and
 * mLengths must change together.
 */
package sdk4.jalrarix.libemvbinder;

public class PID {

    /**
     * Serialization buffer, replaced by init and handed out directly by toByteArray.
     */
    private byte[] mDataArray = null;
    /**
     * Slot sizes in bytes, in the order fields are written and read; they sum to 51, the size init
     * gives mDataArray. The field arrays below are sized from these entries, so this line must
     * stay above them.
     */
    int[] mLengths = new int[]{17, 1, 1, 1, 1, 1, 1, 1, 1, 8, 8, 8, 1, 1};


    byte[] mProID = new byte[mLengths[0]];             // 17  program ID
    byte[] mProIDLen = new byte[mLengths[1]];          //  1  length of program ID
    byte[] mEnableFlag = new byte[mLengths[2]];        //  1  enable flag
    byte[] mStatusCheckFlag = new byte[mLengths[3]];   //  1  status check flag
    byte[] mAmtZeroCheckFlag = new byte[mLengths[4]];  //  1  amount zero check flag
    byte[] mAmtZeroCheckOption = new byte[mLengths[5]];//  1  amount zero check option
    byte[] mRCTLCheckFlag = new byte[mLengths[6]];     //  1  RCTL check flag
    byte[] mCVMlimitCheckFlag = new byte[mLengths[7]]; //  1  CVM limit check flag
    byte[] mFloorLimitCheckFlag = new byte[mLengths[8]];// 1  floor limit check flag
    byte[] mPaywaveTransLimit = new byte[mLengths[9]];  // 8  paywave transaction limit
    byte[] mPaywaveCVMLimit = new byte[mLengths[10]];   // 8  paywave CVM limit
    byte[] mPaywaveFloorLimit = new byte[mLengths[11]]; // 8  paywave floor limit
    byte[] mTermQuali_byte2 = new byte[mLengths[12]];   // 1  terminal qualifiers byte 2
    byte[] mCLNotAllowFlag = new byte[mLengths[13]];    // 1  contactless not allowed flag

    /**
     * Allocates the zero-filled buffer; every field starts as zero bytes of its slot length.
     */
    public PID() {
        init();
    }

    /**
     * Each call returns a newly allocated array, so results from earlier calls are not changed by
     * later calls or setters.
     */
    public byte[] toByteArray() {
        int t = 0;
        // Reallocates a zeroed buffer, so a field shorter than its slot leaves its trailing bytes
        // zero.
        init();
        // Offset t runs 0, 17, 18 … 25, 33, 41, 49, 50. A field longer than its slot spills into
        // the next slot, where that slot's own copy then overwrites it; past byte 50 it throws
        // ArrayIndexOutOfBoundsException.
        addByteArrayElement(mProID, t);
        t += mLengths[0];
        addByteArrayElement(mProIDLen, t);
        t += mLengths[1];
        addByteArrayElement(mEnableFlag, t);
        t += mLengths[2];
        addByteArrayElement(mStatusCheckFlag, t);
        t += mLengths[3];
        addByteArrayElement(mAmtZeroCheckFlag, t);
        t += mLengths[4];
        addByteArrayElement(mAmtZeroCheckOption, t);
        t += mLengths[5];
        addByteArrayElement(mRCTLCheckFlag, t);
        t += mLengths[6];
        addByteArrayElement(mCVMlimitCheckFlag, t);
        t += mLengths[7];
        addByteArrayElement(mFloorLimitCheckFlag, t);
        t += mLengths[8];
        addByteArrayElement(mPaywaveTransLimit, t);
        t += mLengths[9];
        addByteArrayElement(mPaywaveCVMLimit, t);
        t += mLengths[10];
        addByteArrayElement(mPaywaveFloorLimit, t);
        t += mLengths[11];
        addByteArrayElement(mTermQuali_byte2, t);
        t += mLengths[12];
        addByteArrayElement(mCLNotAllowFlag, t);
        return mDataArray;
    }

    /**
     * Sums mLengths (51) to size a new zero-filled buffer; called by the constructor and again at
     * the start of every toByteArray.
     */
    public void init() {
        int allLength = 0;
        for (int i = 0; i < mLengths.length; i++) {
            allLength += mLengths[i];
        }
        mDataArray = new byte[allLength];
    }


    /**
     * Copies each slot of srcData into a new array that replaces the field, so later edits to
     * srcData don't reach this object. srcData needs at least 51 bytes or the copy throws
     * ArrayIndexOutOfBoundsException; bytes past index 50 are ignored, and the result is always 0.
     */
    public int parseByteArray(byte[] srcData) {
        int t = 0;
        mProID = parseByteArrayElement(srcData, t, mLengths[0]);
        t += mLengths[0];
        mProIDLen = parseByteArrayElement(srcData, t, mLengths[1]);
        t += mLengths[1];
        mEnableFlag = parseByteArrayElement(srcData, t, mLengths[2]);
        t += mLengths[2];
        mStatusCheckFlag = parseByteArrayElement(srcData, t, mLengths[3]);
        t += mLengths[3];
        mAmtZeroCheckFlag = parseByteArrayElement(srcData, t, mLengths[4]);
        t += mLengths[4];
        mAmtZeroCheckOption = parseByteArrayElement(srcData, t, mLengths[5]);
        t += mLengths[5];
        mRCTLCheckFlag = parseByteArrayElement(srcData, t, mLengths[6]);
        t += mLengths[6];
        mCVMlimitCheckFlag = parseByteArrayElement(srcData, t, mLengths[7]);
        t += mLengths[7];
        mFloorLimitCheckFlag = parseByteArrayElement(srcData, t, mLengths[8]);
        t += mLengths[8];
        mPaywaveTransLimit = parseByteArrayElement(srcData, t, mLengths[9]);
        t += mLengths[9];
        mPaywaveCVMLimit = parseByteArrayElement(srcData, t, mLengths[10]);
        t += mLengths[10];
        mPaywaveFloorLimit = parseByteArrayElement(srcData, t, mLengths[11]);
        t += mLengths[11];
        mTermQuali_byte2 = parseByteArrayElement(srcData, t, mLengths[12]);
        t += mLengths[12];
        mCLNotAllowFlag = parseByteArrayElement(srcData, t, mLengths[13]);

        return 0;
    }

    /**
     * Returns two lowercase hex digits per stored byte, so the default 17 zero bytes read back as
     * 34 '0' characters.
     */
    public String getmProID() {
        return bcd2String(mProID, 0, mProID.length);
    }

    /**
     * There is no length check, so the field takes whatever length the string yields; 34 hex
     * digits fill the 17-byte slot exactly.
     */
    public void setmProID(String value) {
        this.mProID = string2BCD(value);
    }

    public String getmProIDLen() {
        return bcd2String(mProIDLen, 0, mProIDLen.length);
    }

    public void setmProIDLen(String value) {
        this.mProIDLen = string2BCD(value);
    }

    public String getmEnableFlag() {
        return bcd2String(mEnableFlag, 0, mEnableFlag.length);
    }

    public void setmEnableFlag(String value) {
        this.mEnableFlag = string2BCD(value);
    }


    public String getmStatusCheckFlag() {
        return bcd2String(mStatusCheckFlag, 0, mStatusCheckFlag.length);
    }

    public void setmStatusCheckFlag(String value) {
        this.mStatusCheckFlag = string2BCD(value);
    }


    public String getmAmtZeroCheckFlag() {
        return bcd2String(mAmtZeroCheckFlag, 0, mAmtZeroCheckFlag.length);
    }

    public void setmAmtZeroCheckFlag(String value) {
        this.mAmtZeroCheckFlag = string2BCD(value);
    }


    public String getmAmtZeroCheckOption() {
        return bcd2String(mAmtZeroCheckOption, 0, mAmtZeroCheckOption.length);
    }

    public void setmAmtZeroCheckOption(String value) {
        this.mAmtZeroCheckOption = string2BCD(value);
    }


    public String getmRCTLCheckFlag() {
        return bcd2String(mRCTLCheckFlag, 0, mRCTLCheckFlag.length);
    }

    public void setmRCTLCheckFlag(String value) {
        this.mRCTLCheckFlag = string2BCD(value);
    }


    public String getmCVMlimitCheckFlag() {
        return bcd2String(mCVMlimitCheckFlag, 0, mCVMlimitCheckFlag.length);
    }

    public void setmCVMlimitCheckFlag(String value) {
        this.mCVMlimitCheckFlag = string2BCD(value);
    }


    public String getmFloorLimitCheckFlag() {
        return bcd2String(mFloorLimitCheckFlag, 0, mFloorLimitCheckFlag.length);
    }

    public void setmFloorLimitCheckFlag(String value) {
        this.mFloorLimitCheckFlag = string2BCD(value);
    }


    public String getmPaywaveTransLimit() {
        return bcd2String(mPaywaveTransLimit, 0, mPaywaveTransLimit.length);
    }

    /**
     * 16 digits fill the 8-byte slot; "1000" yields only two bytes, 0x10 0x00, which toByteArray
     * places at the slot's start with six zero bytes after them.
     */
    public void setmPaywaveTransLimit(String value) {
        this.mPaywaveTransLimit = string2BCD(value);
    }


    public String getmPaywaveCVMLimit() {
        return bcd2String(mPaywaveCVMLimit, 0, mPaywaveCVMLimit.length);
    }

    public void setmPaywaveCVMLimit(String value) {
        this.mPaywaveCVMLimit = string2BCD(value);
    }


    public String getmPaywaveFloorLimit() {
        return bcd2String(mPaywaveFloorLimit, 0, mPaywaveFloorLimit.length);
    }

    public void setmPaywaveFloorLimit(String value) {
        this.mPaywaveFloorLimit = string2BCD(value);
    }


    public String getmTermQuali_byte2() {
        return bcd2String(mTermQuali_byte2, 0, mTermQuali_byte2.length);
    }

    public void setmTermQuali_byte2(String value) {
        this.mTermQuali_byte2 = string2BCD(value);
    }


    public String getmCLNotAllowFlag() {
        return bcd2String(mCLNotAllowFlag, 0, mCLNotAllowFlag.length);
    }

    public void setmCLNotAllowFlag(String value) {
        this.mCLNotAllowFlag = string2BCD(value);
    }


    /**
     * Copies values into mDataArray starting at offset t; always returns 0.
     */
    private int addByteArrayElement(byte[] values, int t) {
        for (int i = 0; i < values.length; i++) {
            mDataArray[t + i] = values[i];
        }
        return 0;
    }

    /**
     * Returns a new len-byte copy of srcData from start; start + len beyond srcData throws
     * ArrayIndexOutOfBoundsException.
     */
    private byte[] parseByteArrayElement(byte[] srcData, int start, int len) {
        byte[] value = new byte[len];
        for (int i = 0; i < value.length; i++) {
            value[i] = srcData[start + i];
        }
        return value;
    }

    /**
     * Writes each byte as its high and then its low nibble in hex. Masking with 0xf0 before the
     * shift keeps a negative byte's sign bits out, so 0xF3 gives "f3".
     */
    private String bcd2String(byte[] bytes, int offset, int byteslen) {
        StringBuffer temp = new StringBuffer();
        for (int i = 0; i < byteslen; i++) {
            temp.append(Integer.toHexString((bytes[i + offset] & 0xf0) >> 4));
            temp.append(Integer.toHexString(bytes[i + offset] & 0x0f));
        }
        return temp.toString();
    }

    /**
     * Pads to the string's own length rounded up to even; a null value throws NullPointerException
     * from value.length().
     */
    private byte[] string2BCD(String value) {
        return string2BCD(value, value.length());
    }

    private byte[] string2BCD(String value, int len) {
        // Odd lengths get one leading '0' so digits pair up: "123" becomes "0123" and packs to
        // 0x01 0x23.
        if ((len % 2) != 0)
            len++;
        while (value.length() < len) {
            value = "0" + value;
        }
        byte[] bBuffer = new byte[value.length() / 2];
        char[] aChar = value.toCharArray();
        int offset = 0;
        for (int i = 0; i < aChar.length; i += 2) {
            // Digits map by subtracting '0'. Letters are uppercased by subtracting 32 and then
            // mapped by subtracting '7' (55), so 'A' or 'a' gives 10 and 'F' gives 15.
            if (aChar[i] >= '0' && aChar[i] <= '9')
                bBuffer[offset] = (byte) (((aChar[i] - '0') << 4));
            else {
                if (aChar[i] >= 'a' && aChar[i] <= 'f')
                    aChar[i] -= 32;
                bBuffer[offset] = (byte) (((aChar[i] - '7') << 4));
            }
            // The pair's second character becomes the low nibble, added to the high nibble already
            // stored: "1f" gives 0x10 + 0x0F = 0x1F.
            if (aChar[i + 1] >= '0' && aChar[i + 1] <= '9')
                bBuffer[offset] += (byte) ((aChar[i + 1] - '0'));
            else {
                if (aChar[i + 1] >= 'a' && aChar[i + 1] <= 'f')
                    aChar[i + 1] -= 32;
                bBuffer[offset] += (byte) (aChar[i + 1] - '7');
            }
            offset++;
        }
        return bBuffer;
    }
}
