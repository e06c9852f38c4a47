/*
 * Accepts frames made of 0x02, a two-byte big-endian length L, L−1 body bytes and a two-byte
 * trailer whose first byte is 0x03, which is L+4 bytes in all. A wrong start byte, a zero length
 * or a wrong trailer discards the bytes read so far and returns false. A frame still too short
 * returns false and keeps the bytes for a later poll.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.LogUtils;

import java.nio.ByteBuffer;

public class ElecSignSubject extends BaseSubject{

    private ElecSignSubject(){

    }

    public ElecSignSubject(CommInterface comm){
        super(comm);
    }
    /**
     * 电签动态库的协议
     */
    @Override
    protected boolean parseFrame(ByteBuffer readBuf) {
        byte[] dataType = new byte[3];
        byte[] endType = new byte[2];

        if (readBuf.limit() < 3) return false; // 不足3字节不处理
        readBuf.get(dataType);
        // compact drops the three header bytes just read, so scanning resumes at the following
        // byte.
        if (dataType[0] != 0x02) {
            //丢弃数据
            readBuf.compact();
            readBuf.flip();
            return false;
        }
        // Example: length bytes 0x00 0x05 give L = 5, so a full frame needs 9 bytes from index 0.
        int dataLen = ((dataType[1] << 8) & 0xFF00) | (dataType[2] & 0xFF);
        if (dataLen < 1) {
            //长度非法，丢弃数据
            readBuf.compact();
            readBuf.flip();
            return false;
        }

        if (readBuf.limit() >= dataLen + 4 && dataLen <= readBuf.capacity()) {//dataLen + 4为一帧
            byte[] middleData = new byte[dataLen -1];
            readBuf.get(middleData);
            // Only the first trailer byte is checked; the second is consumed so position ends
            // after the frame.
            readBuf.get(endType);
            if (endType[0] == 0x03) {
                return true;
            } else {
                //结束符非法，丢弃数据
                readBuf.compact();
                readBuf.flip();
                return false;
            }
        } else {
            LogUtils.error("buffer.limit() = {}, dataLen = {}", readBuf.limit(), dataLen);
            return false;
        }
    }

}
