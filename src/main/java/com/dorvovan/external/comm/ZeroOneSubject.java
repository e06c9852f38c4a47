/*
 * Walks the buffer from index 0 with a step counter. Step 0 expects 0x01 and step 1 a type of
 * 0x12, 0x13 or 0x15; step 2 consumes one byte. For 0x12 and 0x15, step 3 reads a length (two
 * big-endian bytes for 0x15, one otherwise), step 4 the body and step 5 a 0x03 trailer. Type 0x13
 * jumps from step 2 to step 6. Step 6 acts only when one more byte is read, so true leaves
 * position one past that byte, and BaseSubject takes everything before it as the frame.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.LogUtils;

import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * 适配不同协议
 */
public class ZeroOneSubject extends BaseSubject {


    private ZeroOneSubject(){

    }

    public ZeroOneSubject(CommInterface comm){
        super(comm);
    }
    /**
     * 外置协议解析
     */
    @Override
    protected boolean parseFrame(ByteBuffer readBuf) {

        // A poll that brings no new bytes hands over the buffer with position at limit, so
        // scanning restarts at the front.
        readBuf.position(0);

        byte step = 0;
        int rxLen = 0;
        byte nextType = 0x00;

        byte[] rxBuf = null;

        byte data;

        while (readBuf.hasRemaining()) {
            data = readBuf.get();
            switch (step) {
                case 0:
                    // 帧头 0x01
                    if (data == 0x01) {
                        step++;
                    } else {
                        // compact drops the unmatched byte and flip returns position to 0, so the
                        // loop rescans the remaining bytes with step unchanged.
                        LogUtils.debug(String.format(Locale.US, "丢弃数据 data = 0x%02x, step = %d", data, step));
                        readBuf.compact();  // 改变position
                        readBuf.flip();     // 变更limit,保留数据
                    }
                    break;
                case 1:
                    // 帧类型 0x12 / 0x13 / 0x15
                    if (data != 0x01) {
                        if (data == 0x12 || data == 0x13 || data == 0x15) {
                            step++;
                            nextType = data;
                        } else {
                            LogUtils.debug(String.format(Locale.US, "丢弃数据 data = 0x%02x, step = %d", data, step));
                            readBuf.compact();
                            readBuf.flip();
                        }
                    }
                    break;
                case 2:

                    if(nextType == 0x13){
                        step = 6;
                    }else {
                        step++;
                        rxLen = 0;
                    }
                    break;
                case 3:
                    // 0x15 类型为两字节长度，其余为一字节长度
                    if (nextType == 0x15) {
                        // The second length byte has not arrived yet, so the method returns false
                        // and keeps the bytes for the next poll.
                        if (readBuf.limit() == readBuf.position()) {
                            LogUtils.debug("Len byte not receive over {}, {}", readBuf.limit(), readBuf.position());
                            return false;
                        }

                        // Example: length bytes 0x01 0x02 give rxLen = 258.
                        rxLen = ((data & 0xFF) << 8) + (readBuf.get() & 0xFF);

                    } else {
                        rxLen = data & 0xFF;
                    }
                    LogUtils.debug("rxLen = {}", rxLen);

                    // A zero length discards the bytes read so far and restarts at step 0.
                    if (rxLen < 1) {
                        LogUtils.debug("丢弃数据 rxLen = {}", rxLen);
                        readBuf.compact();
                        readBuf.flip();
                        step = 0;
                        break;
                    }

                    rxBuf = new byte[rxLen];
                    step++;
                    break;
                case 4:
                    LogUtils.debug("position {}, {}", readBuf.limit(), readBuf.position());
                    // The byte fetched on entering step 4 counts as the first of the rxLen body
                    // bytes, so only rxLen−1 more must be available.
                    if (readBuf.limit() < readBuf.position() + rxLen - 1) {
                        LogUtils.debug("Not receive over {}, {}", readBuf.limit(), rxLen);
                        return false;
                    }

                    // The body is copied from rxBuf[1] onward; rxBuf[0] is never filled.
                    readBuf.get(rxBuf, 1, rxLen - 1);
                    step++;
                    break;
                case 5:
                    // 帧尾 0x03
                    if (data != 0x03) {
                        LogUtils.debug(String.format(Locale.US, "丢弃数据 data = 0x%02x, step = %d", data, step));
                        readBuf.compact();
                        readBuf.flip();
                        // A wrong trailer discards the scanned bytes and restarts the search for
                        // 0x01 at step 0.
                        step = 0;
                        break;
                    }
                    step++;
                    break;
                case 6:
                    LogUtils.debug("position = {}, limit = {}", readBuf.position(), readBuf.limit());
                    return true;
                default:
                    break;
            }
        }
        // The buffer ran out before step 6, so no frame is reported and the bytes stay for the
        // next poll.
        return false;
    }

}
