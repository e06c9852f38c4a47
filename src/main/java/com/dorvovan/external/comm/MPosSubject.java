/*
 * Accepts frames made of three 0x04 bytes, six header bytes whose last three hold a big-endian
 * length L and a marker, then L−1 bytes and a three-byte trailer starting with 0x03, which is L+11
 * bytes in all. A header with 0x01 at index 3 and 0x00 at index 8 is a ping: its remaining bytes
 * are skipped and discarded. Bad start bytes, a zero length or a bad trailer discard what was read
 * and return false. Only a complete frame returns true.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.LogUtils;

import java.nio.ByteBuffer;

public class MPosSubject extends BaseSubject{

    private MPosSubject(){

    }

    public MPosSubject(CommInterface comm){
        super(comm);
    }


    /**
     * mPos动态库的协议
     */
    @Override
    public boolean parseFrame(ByteBuffer readBuf) {
        byte[] headData = new byte[12];
        byte[] endData = new byte[3];

        // 不足 15 字节不处理
        if (readBuf.limit() < 15)
            return false;

        readBuf.get(headData, 0, 3);
        if (!(headData[0] == 0x04 && headData[1] == 0x04 && headData[2] == 0x04)) {
            //丢弃部分数据
            readBuf.compact();
            readBuf.flip();
            return false;
        }

        readBuf.get(headData, 3, 6);
        // ping命令
        if (headData[3] == 0x01 && headData[8] == 0x00) {
            // 剔除ping头
            int pingLen = ((headData[6]&0xff) << 8) + (headData[7] & 0xFF);
            // Math.min stops get from throwing BufferUnderflowException when the ping is only
            // partly received; the partial ping is then discarded anyway.
            byte[] ch = new byte[Math.min(readBuf.remaining(), pingLen + 2)];
            // Consumes only the rest of the ping frame, so the compact keeps any
            // frame queued behind the ping.
            readBuf.get(ch);

            //丢弃数据
            readBuf.compact();
            readBuf.flip();
            return false;
        }

        // Example: header bytes 0x00 0x0A at indexes 6 and 7 give L = 10, so the frame needs 21
        // bytes.
        int dataLen = ((headData[6]&0xff) << 8) + (headData[7] & 0xFF);
        if (dataLen < 1) {
            //长度非法，丢弃数据
            readBuf.compact();
            readBuf.flip();
            return false;
        }

        // 数据未收全
        if (readBuf.limit() < dataLen + 11) {
            LogUtils.error("dataLen = {}; buffer.limit() = {}", dataLen, readBuf.limit());
            return false;
        }

        byte[] tmp = new byte[dataLen - 1];
        readBuf.get(tmp);
        readBuf.get(endData);
        if (endData[0] == 0x03) {
            // 收全包
            return true;
        }

        //结束符非法，丢弃数据
        readBuf.compact();
        readBuf.flip();
        return false;
    }

}
