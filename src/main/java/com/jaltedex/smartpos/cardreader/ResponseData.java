/*
 * Base holder for a command's output: a length and a byte array, set and read independently, so
 * nothing here keeps outLen equal to outData.length.
 */
package com.jaltedex.smartpos.cardreader;

//响应命令返回数据内容
public class ResponseData {
    public int outLen;
    public byte[] outData;

    public void setOutLen(int aOutLen) {
        this.outLen = aOutLen;
    }

    public void setOutData(byte[] aOutData) {
        this.outData = aOutData;
    }

    public int getOutLen() {
        return outLen;
    }

    public byte[] getOutData() {
        return outData;
    }
}
