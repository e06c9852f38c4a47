/*
 * Pairs a data buffer with a ksn buffer. The pair can cross a Parcel through the BaseParcelable
 * helpers, or be flattened by toBytes into [4-byte data length][data][4-byte ksn length][ksn] and
 * parsed back by form. Both length headers are big-endian ints, written by intTo4Bytes and read by
 * byte4ToInt.
 */
package com.melvelia.basesdk.device.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvelia.basesdk.utils.BaseParcelable;
import com.melvelia.basesdk.utils.ByteUtils;
import com.melvelia.basesdk.utils.FieldNumber;

import java.util.Arrays;

public class DukptCalcInfo extends BaseParcelable implements Parcelable {

    @FieldNumber(1)
    private byte[] data;

    @FieldNumber(2)
    private byte[] ksn;

    public DukptCalcInfo(byte[] data, byte[] ksn) {
        this.data = data;
        this.ksn = ksn;
    }

    protected DukptCalcInfo(Parcel in) {
        readFromParcelable(in);
    }

    public byte[] getData() {
        return this.data;
    }

    public byte[] getKsn() {
        return ksn;
    }

    /**
     * Reads the first four bytes as a big-endian int, so {0x00,0x00,0x01,0x02} gives 258. Masking
     * each byte with 255 stops sign extension, so a 0x80 byte adds 128 rather than a negative
     * value.
     */
    private static int byte4ToInt(byte[] bytes){
        int addr = (bytes[0] & 255) << 24 |
                (bytes[1] & 255) << 16 |
                (bytes[2] & 255) << 8 |
                (bytes[3] & 255);
        return addr;
    }

    /**
     * Inverse of byte4ToInt, high byte first, so 258 becomes {0,0,1,2}.
     */
    private static byte[] intTo4Bytes(int val){
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (val >>> 24);
        bytes[1] = (byte) (val >> 16);
        bytes[2] = (byte) (val >> 8);
        bytes[3] = (byte) (val);
        return bytes;
    }

    /** Parses a buffer laid out as [4-byte data length][data][4-byte ksn length][ksn]. */
    public static DukptCalcInfo form(byte[] inBuffer){
        // Two 4-byte length headers need at least 8 bytes, so a shorter buffer is rejected with
        // null rather than an exception.
        if(inBuffer == null || inBuffer.length < 8){
            return null;
        }
        int offset = 0;
        int len = byte4ToInt(Arrays.copyOfRange(inBuffer, offset, offset + 4));
        // The data length must leave room for both headers. A 12-byte buffer allows at most 4 data
        // bytes, and a header with the top bit set reads as negative and is rejected.
        if(len < 0 || len > inBuffer.length - offset - 8){
            return null;
        }
        byte[] data = Arrays.copyOfRange(inBuffer, offset + 4, offset + 4 +len);
        offset = offset + 4 +len;
        len = byte4ToInt(Arrays.copyOfRange(inBuffer, offset, offset + 4));
        // The ksn must fit after its own header. Any bytes past the ksn are ignored.
        if(len < 0 || len > inBuffer.length - offset - 4){
            return null;
        }
        byte[] ksn = Arrays.copyOfRange(inBuffer, offset + 4, offset + 4 + len);

        return new DukptCalcInfo(data, ksn);
    }

    public byte[] toBytes(){
        // Both fields must be non-null. With 2 data bytes and 3 ksn bytes the buffer is 13 bytes
        // long: data at 4, the ksn header at 6 and the ksn at 10.
        byte[] buffer = new byte[data.length + ksn.length + 8];
        byte[] len = intTo4Bytes(data.length);
        byte[] ksnLen = intTo4Bytes(ksn.length);

        System.arraycopy(len, 0, buffer,0, 4);
        System.arraycopy(data, 0, buffer, 4, data.length);

        System.arraycopy(ksnLen, 0, buffer, 4 + data.length      , 4);
        System.arraycopy(ksn, 0, buffer, 8 + data.length , ksn.length);

        return buffer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFromParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DukptCalcInfo> CREATOR = new Creator<DukptCalcInfo>() {
        @Override
        public DukptCalcInfo createFromParcel(Parcel in) {
            return new DukptCalcInfo(in);
        }

        @Override
        public DukptCalcInfo[] newArray(int size) {
            return new DukptCalcInfo[size];
        }
    };

    @Override
    public String toString() {
        return "DukptCalcInfo{" +
                "data=" + ByteUtils.byteArray2HexString(data) +
                ", ksn=" + ByteUtils.byteArray2HexString(ksn) +
                '}';
    }
}
