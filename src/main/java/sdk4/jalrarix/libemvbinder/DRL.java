/*
 * Holds one fixed-layout record of fourteen byte fields and converts it between a flat byte buffer
 * and strings of hex digits. The constructor sizes each field from mLengths; toByteArray copies
 * the fields, in that order, into a buffer sized by init; and parseByteArray slices a buffer back
 * into fields at the same running offsets. Getters turn a field into hex digits through
 * bcd2String, and setters pack hex digits through string2BCD. Both directions therefore depend on
 * the single slot order that mLengths defines.
 */
package sdk4.jalrarix.libemvbinder;

public class DRL {
    /**
     * Serialization buffer. init replaces it on every toByteArray call, so it only ever holds the
     * output of the latest call.
     */
    private byte[] mDataArray = null;
    /**
     * Slot sizes in record order. init, toByteArray and parseByteArray all walk this array, so its
     * order must match the field order those methods use.
     */
    int[] mLengths;

    byte[] mPID;
    byte[] mPIDLen;//PID长度
    byte[] mEnableFlag;
    byte[] mStatusCheckFlag;
    byte[] mAmtZeroCheckFlag;
    byte[] mAmtZeroCheckOption;
    byte[] mRCTLCheckFlag;
    byte[] mCVMlimitCheckFlag;//是否检查CVM限额
    byte[] mFloorLimitCheckFlag;
    byte[] mPaywaveTransLimit;//交易限额
    byte[] mPaywaveCVMLimit;//CVM限额
    byte[] mPaywaveFloorLimit;//FloorLimit
    byte[] mTermQuali_byte2;
    byte[] mCLNotAllowFlag;


    public DRL() {

        //set the lenght of every field: the PID record layout, 51 bytes
        int lengths[] = {17, 1, 1, 1, 1, 1, 1, 1, 1, 8, 8, 8, 1, 1};
        mLengths = lengths;

        mPID = new byte[mLengths[0]];
        mPIDLen = new byte[mLengths[1]];
        mEnableFlag = new byte[mLengths[2]];
        mStatusCheckFlag = new byte[mLengths[3]];
        mAmtZeroCheckFlag = new byte[mLengths[4]];
        mAmtZeroCheckOption = new byte[mLengths[5]];
        mRCTLCheckFlag = new byte[mLengths[6]];
        mCVMlimitCheckFlag = new byte[mLengths[7]];
        mFloorLimitCheckFlag = new byte[mLengths[8]];
        mPaywaveTransLimit = new byte[mLengths[9]];
        mPaywaveCVMLimit = new byte[mLengths[10]];
        mPaywaveFloorLimit = new byte[mLengths[11]];
        mTermQuali_byte2 = new byte[mLengths[12]];
        mCLNotAllowFlag = new byte[mLengths[13]];

        // Allocates the buffer here so mDataArray is already non-null before toByteArray is first
        // called.
        init();
    }

    /**
     * Each field is written at the running sum of the earlier slot sizes. Offsets advance by slot
     * size, not by field length, so a field shorter than its slot leaves trailing zero bytes. For
     * example, setmPaywaveTransLimit("1000") stores {0x10, 0x00}, which lands at offsets 25 and
     * 26, and bytes 27 to 32 stay zero. A field longer than its slot is not caught here, so
     * callers must pass no more than twice the slot size in hex digits.
     */
    public byte[] toByteArray() {
        // Starts from a fresh zeroed buffer on each call, so slot bytes left unset are zero and
        // arrays returned by earlier calls are not rewritten by later ones.
        init();

        int offset = 0;

        this.addByteArrayElement(mPID, offset);
        offset += mLengths[0];
        this.addByteArrayElement(mPIDLen, offset);
        offset += mLengths[1];
        this.addByteArrayElement(mEnableFlag, offset);
        offset += mLengths[2];
        this.addByteArrayElement(mStatusCheckFlag, offset);
        offset += mLengths[3];
        this.addByteArrayElement(mAmtZeroCheckFlag, offset);
        offset += mLengths[4];
        this.addByteArrayElement(mAmtZeroCheckOption, offset);
        offset += mLengths[5];
        this.addByteArrayElement(mRCTLCheckFlag, offset);
        offset += mLengths[6];
        this.addByteArrayElement(mCVMlimitCheckFlag, offset);
        offset += mLengths[7];
        this.addByteArrayElement(mFloorLimitCheckFlag, offset);
        offset += mLengths[8];
        this.addByteArrayElement(mPaywaveTransLimit, offset);
        offset += mLengths[9];
        this.addByteArrayElement(mPaywaveCVMLimit, offset);
        offset += mLengths[10];
        this.addByteArrayElement(mPaywaveFloorLimit, offset);
        offset += mLengths[11];
        this.addByteArrayElement(mTermQuali_byte2, offset);
        offset += mLengths[12];
        this.addByteArrayElement(mCLNotAllowFlag, offset);

        // Returns the internal buffer itself rather than a copy, so changes a caller makes to it
        // show up in mDataArray until the next toByteArray call.
        return mDataArray;
    }

    /**
     * 功能：初始化容器数组的大小
     */
    public void init() {
        // Sum of every slot size, which is 51 for the layout set in the constructor.
        int lenght = 0;

        for (int i = 0; i < mLengths.length; i++) {
            lenght += mLengths[i];
        }

        mDataArray = new byte[lenght];
    }

    /**
     * Precondition: dataString must hold at least 51 bytes. If it is shorter,
     * parseByteArrayElement throws ArrayIndexOutOfBoundsException part-way through, and the fields
     * parsed before that point have already been replaced. Bytes past 51 are ignored, and the
     * return value is always 0.
     */
    public int parseByteArray(byte[] dataString) {
        int offset = 0;

        // i picks the size of the current slot, and after each increment offset grows by the size
        // of the slot just read. For example, offset becomes 17 after the PID slot and 18 after
        // the next one.
        int i = 0;
        mPID = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mPIDLen = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];

        mEnableFlag = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mStatusCheckFlag = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mAmtZeroCheckFlag = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mAmtZeroCheckOption = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mRCTLCheckFlag = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mCVMlimitCheckFlag = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mFloorLimitCheckFlag = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mPaywaveTransLimit = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mPaywaveCVMLimit = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mPaywaveFloorLimit = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mTermQuali_byte2 = this.parseByteArrayElement(dataString, offset, mLengths[i]);
        i++;
        offset += mLengths[i - 1];
        mCLNotAllowFlag = this.parseByteArrayElement(dataString, offset, mLengths[i]);

        return 0;
    }

    /**
     * Reads the same mPID field as getmPID, so both getters always return identical strings.
     */
    public String getmDRL() {
        return bcd2String(mPID, 0, mPID.length);
    }

    /**
     * Writes mPID, the same field setmPID writes, so a call to either one replaces the value set
     * by the other.
     */
    public void setmDRL(String mDRL) {
        this.mPID = string2BCD(mDRL);
    }

    public String getmPID() {
        return bcd2String(mPID, 0, mPID.length);
    }

    public void setmPID(String mPID) {
        this.mPID = string2BCD(mPID);
    }

    public String getmPIDLen() {
        return bcd2String(mPIDLen, 0, mPIDLen.length);
    }

    public void setmPIDLen(String mPIDLen) {
        this.mPIDLen = string2BCD(mPIDLen);
    }

    public String getmEnableFlag() {
        return bcd2String(mEnableFlag, 0, mEnableFlag.length);
    }

    public void setmEnableFlag(String mEnableFlag) {
        this.mEnableFlag = string2BCD(mEnableFlag);
    }

    public String getmStatusCheckFlag() {
        return bcd2String(mStatusCheckFlag, 0, mStatusCheckFlag.length);
    }

    public void setmStatusCheckFlag(String mStatusCheckFlag) {
        this.mStatusCheckFlag = string2BCD(mStatusCheckFlag);
    }

    public String getmAmtZeroCheckFlag() {
        return bcd2String(mAmtZeroCheckFlag, 0, mAmtZeroCheckFlag.length);
    }

    public void setmAmtZeroCheckFlag(String mAmtZeroCheckFlag) {
        this.mAmtZeroCheckFlag = string2BCD(mAmtZeroCheckFlag);
    }

    public String getmAmtZeroCheckOption() {
        return bcd2String(mAmtZeroCheckOption, 0, mAmtZeroCheckOption.length);
    }

    public void setmAmtZeroCheckOption(String mAmtZeroCheckOption) {
        this.mAmtZeroCheckOption = string2BCD(mAmtZeroCheckOption);
    }

    public String getmRCTLCheckFlag() {
        return bcd2String(mRCTLCheckFlag, 0, mRCTLCheckFlag.length);
    }

    public void setmRCTLCheckFlag(String mRCTLCheckFlag) {
        this.mRCTLCheckFlag = string2BCD(mRCTLCheckFlag);
    }

    public String getmCVMlimitCheckFlag() {
        return bcd2String(mCVMlimitCheckFlag, 0, mCVMlimitCheckFlag.length);
    }

    public void setmCVMlimitCheckFlag(String mCVMlimitCheckFlag) {
        this.mCVMlimitCheckFlag = string2BCD(mCVMlimitCheckFlag);
    }

    public String getmFloorLimitCheckFlag() {
        return bcd2String(mFloorLimitCheckFlag, 0, mFloorLimitCheckFlag.length);
    }

    public void setmFloorLimitCheckFlag(String mFloorLimitCheckFlag) {
        this.mFloorLimitCheckFlag = string2BCD(mFloorLimitCheckFlag);
    }

    public String getmPaywaveTransLimit() {
        return bcd2String(mPaywaveTransLimit, 0, mPaywaveTransLimit.length);
    }

    public void setmPaywaveTransLimit(String mPaywaveTransLimit) {
        this.mPaywaveTransLimit = string2BCD(mPaywaveTransLimit);
    }

    public String getmPaywaveCVMLimit() {
        return bcd2String(mPaywaveCVMLimit, 0, mPaywaveCVMLimit.length);
    }

    public void setmPaywaveCVMLimit(String mPaywaveCVMLimit) {
        this.mPaywaveCVMLimit = string2BCD(mPaywaveCVMLimit);
    }

    public String getmPaywaveFloorLimit() {
        return bcd2String(mPaywaveFloorLimit, 0, mPaywaveFloorLimit.length);
    }

    public void setmPaywaveFloorLimit(String mPaywaveFloorLimit) {
        this.mPaywaveFloorLimit = string2BCD(mPaywaveFloorLimit);
    }

    public String getmTermQuali_byte2() {
        return bcd2String(mTermQuali_byte2, 0, mTermQuali_byte2.length);
    }

    public void setmTermQuali_byte2(String mTermQuali_byte2) {
        this.mTermQuali_byte2 = string2BCD(mTermQuali_byte2);
    }

    public String getmCLNotAllowFlag() {
        return bcd2String(mCLNotAllowFlag, 0, mCLNotAllowFlag.length);
    }

    public void setmCLNotAllowFlag(String mCLNotAllowFlag) {
        this.mCLNotAllowFlag = string2BCD(mCLNotAllowFlag);
    }

    /**
     * Copies every byte of src starting at offset, with no check against the slot size. The return
     * value is always 0.
     */
    private int addByteArrayElement(byte[] src, int offset) {
        for (int i = 0; i < src.length; i++) {
            mDataArray[offset + i] = src[i];
        }

        return 0;
    }

    /**
     * Returns a new array, so a parsed field does not share storage with the caller's buffer.
     * Reads exactly size bytes starting at offset.
     */
    private byte[] parseByteArrayElement(byte[] src, int offset, int size) {
        byte[] data = new byte[size];

        for (int i = 0; i < data.length; i++) {
            data[i] = src[offset + i];
        }

        return data;
    }

    /**
     * Emits two lowercase hex digits per byte. Masking before the shift keeps negative bytes from
     * sign-extending, so (byte)0x9A becomes "9a" instead of a long run of f digits.
     */
    private String bcd2String(byte[] bytes, int offset, int size) {
        StringBuffer temp = new StringBuffer();

        for (int i = 0; i < size; i++) {

            temp.append(Integer.toHexString((bytes[i + offset] & 0xf0) >> 4));
            temp.append(Integer.toHexString(bytes[i + offset] & 0x0f));
        }
        return temp.toString();
    }

    /**
     * Packs the whole string, so the resulting field holds ceil(length / 2) bytes no matter how
     * large its slot is.
     */
    private byte[] string2BCD(String asc) {
        int length = asc.length();

        return string2BCD(asc, length);
    }

    /**************************
     * 将字符串按照bcd方式进行打包
     *************************/
    private byte[] string2BCD(String asc, int length) {
        // An odd digit count gets a leading '0' so the digits pair up. For example, "123" becomes
        // "0123", which packs to {0x01, 0x23}.
        int mid = length % 2;
        byte[] bcd;
        char[] ascChar;

        if (mid != 0) {
            length++;// 加为偶数
        }

        while (asc.length() < length) {
            asc = "0" + asc;
        }

        bcd = new byte[asc.length() / 2];
        ascChar = asc.toCharArray();
        int x = 0;
        for (int i = 0; i < ascChar.length; i += 2) {
            // High nibble from the first digit of the pair. A lowercase a to f is first shifted to
            // uppercase by subtracting 32 and then mapped to 10 to 15, so 'c' becomes 'C', which
            // gives 12 and the value 0xC0.
            if (ascChar[i] >= '0' && ascChar[i] <= '9') {
                bcd[x] = (byte) ((ascChar[i] - '0') << 4);
            } else if (ascChar[i] >= 'a' && ascChar[i] <= 'f') {
                ascChar[i] = (char) (ascChar[i] - (char) 32);
                bcd[x] = (byte) ((ascChar[i] - 'A' + 10) << 4);
            } else {
                bcd[x] = (byte) ((ascChar[i] - 'A' + 10) << 4);
            }

            // The low nibble is added onto the high nibble. For "c5" this gives 0xC0 + 5 = 0xC5,
            // which is stored as a negative byte value.
            if (ascChar[i + 1] >= '0' && ascChar[i + 1] <= '9') {
                bcd[x] += (byte) (ascChar[i + 1] - '0');
            } else if (ascChar[i + 1] >= 'a' && ascChar[i + 1] <= 'f') {
                ascChar[i + 1] = (char) (ascChar[i + 1] - (char) 32);
                bcd[x] += (byte) (ascChar[i + 1] - 'A' + 10);
            } else {
                bcd[x] += (byte) (ascChar[i + 1] - 'A' + 10);
            }

            // x counts output bytes, advancing once for each pair of input digits.
            x++;

        }
        return bcd;
    }
}
