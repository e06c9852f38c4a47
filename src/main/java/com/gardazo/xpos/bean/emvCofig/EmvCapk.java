/*
 * Holds one key record as a hex-text string with a separately stored RID string, and implements
 * EmvData the same way EmvApp does. The data is fixed at construction, setExtra stores the RID,
 * and getPaddedData returns the decoded data in a 384-byte array. The nested CapkBuffers declares
 * fixed-length fields, including keyModulus sized by MAX_SIZE, and no EmvCapk method touches them.
 */
package com.gardazo.xpos.bean.emvCofig;

import com.gardazo.xpos.ByteConverter;
import com.gardazo.xpos.bean.emvCofig.inter.EmvData;

public class EmvCapk implements EmvData{
    private String data;
    private String RID;

    /**
     * The generic EmvData extra value is kept as the RID and returned by getRID.
     */
    @Override
    public void setExtra(String RID) {
        this.RID = RID;
    }

    public String getData() {
        return data;
    }

    public String getRID() {
        return RID;
    }

    public EmvCapk(String datas) {
        this.data = datas;
    }

    @Override
    public byte[] getPaddedData() {
        // Decoded data placed at the start of a zero-filled 384-byte block
        byte[] paddedData = new byte[384];
        byte[] dataBytes = ByteConverter.hexStringToBytes(data);
        // More than 384 decoded bytes make this copy throw IndexOutOfBoundsException.
        System.arraycopy(dataBytes, 0, paddedData, 0, dataBytes.length);
        return paddedData;
    }

    @Override
    public byte[] getEmptyBytes() {
        return new byte[]{};
    }

    @Override
    public String toString() {
        return "EmvCapk{" +
                "datas='" + data + '\'' +
                '}';
    }

    static class CapkBuffers {

        private static final int MAX_SIZE = 248;

        byte flag;
        byte mode;
        byte kind;
        byte level;
        byte status;
        byte[] exponent = new byte[3];
        byte[] keyModulus = new byte[MAX_SIZE];
        byte[] keySerial = new byte[20];
        byte[] keyChecksum = new byte[4];
        byte[] expiryDate = new byte[5];
        byte[] remainder = new byte[3];
    }
}
