/*
 * Parses and builds frames that start with a 0x01 header, then a frame id, a command byte, an
 * optional length-prefixed payload, an end byte and an additive checksum. parse walks the input
 * once as a state machine and returns whatever fields it filled when it reaches the end byte or
 * runs out of input. form writes the header four times, then writes the id-dependent length width
 * and end byte, and appends getSum.
 */
package com.dorvovan.external.protocol;

import java.util.Arrays;

public class ZeroOneProtocol {
    public FrameData parse(byte[] data) {
        FrameData frameData = new FrameData();
        int state = 0;
        int dataLen = 0;
        int offset = 0;

        // States run 0 header, 1 frame id, 2 cmd1, 3 length, 4 payload, 5 end byte; several states
        // move index themselves, so the loop's increment is not always one byte.
        for (int index = offset; index < data.length; index++) {
            byte tmp = data[index];
            switch (state) {
                case 0:
                    if (tmp != 0x01) {
                        continue;
                    } else {
                        frameData.header = tmp;
                        ++state;
                    }
                    break;

                // Bytes other than 0x12, 0x13 or 0x15 are skipped while waiting, so the repeated
                // 0x01 header bytes that form writes are passed over here.
                case 1:
                    switch (tmp) {
                        case 0x12:
                        case 0x13:
                        case 0x15:
                            frameData.frameId = tmp;
                            ++state;
                            break;
                        default:
                            continue;
                    }
                    break;

                case 2:
                    frameData.cmd1 = tmp;
                    // Frame id 0x13 carries no length or payload; state 6 falls to the default
                    // branch, so the rest of the input is ignored and the frame returns with only
                    // header, id and cmd1 set.
                    if (frameData.frameId == 19) {
                        state = 6;
                    } else {
                        ++state;
                        dataLen = 0;
                    }
                    break;

                case 3:
                    // Id 0x15 uses a two-byte big-endian length and consumes the extra byte; the
                    // others use one unsigned byte, so up to 255.
                    if (frameData.frameId == 21) {
                        if (index + 1 >= data.length) {
                            return frameData;
                        }
                        dataLen = ((data[index] & 0xFF) << 8) + (data[++index] & 0xFF);
                    } else {
                        dataLen = tmp & 0xFF;
                    }
                    // For 0xDD the length includes cmd2, which is consumed here, so one is taken
                    // off the payload length.
                    if (frameData.cmd1 == (byte) 0xDD) {
                        if (index + 1 >= data.length) {
                            return frameData;
                        }
                        frameData.cmd2 = data[++index];
                        dataLen--;
                    }
                    // For 0xDB cmd2 is only peeked, so the same byte also stays the first payload
                    // byte.
                    if (frameData.cmd1 == (byte) 0xDB && index + 1 < data.length) {
                        frameData.cmd2 = data[index + 1];
                    }
                    ++state;
                    break;

                case 4:
                    if(dataLen > 0) {
                        int newIndex = index+dataLen;
                        // The copy stops no later than two bytes before the input's end and never
                        // goes below zero length. Example: 01 12 A0 02 11 22 03 xx gives payload
                        // {11,22}, then index lands on 03.
                        frameData.data = Arrays.copyOfRange(data, index, Math.max(index, Math.min(newIndex,data.length-2)));
                        index=newIndex-1;
                    } else {
                        // With no payload the byte is stepped back so the loop re-reads it as the
                        // end byte.
                        index--;
                    }
                    ++state;
                    break;

                case 5:
                    // A wrong end byte restarts the header search, while fields already set on
                    // frameData are kept.
                    if(tmp != 0x03) {
                        state = 0;
                        continue;
                    }
                    else {
                        frameData.end = tmp;
                        return frameData;
                    }

                default:
                    break;
            }
        }
        return frameData;
    }

    public byte[] form(FrameData frameData) {
        if(frameData == null) {
            return null;
        }
        byte[] sendData;
        int dataLen;
        if(frameData.data != null) {
            dataLen = frameData.data.length;
            //超过边界补齐0（含帧头、长度、结束符与校验的10字节开销）
            sendData = new byte[((dataLen + 10 + 256) / 256) << 8];
        }else {
            sendData = new byte[128];
            dataLen = 0;
        }

        java.util.Arrays.fill(sendData, 0, 4, frameData.header);

        int k = 4;
        sendData[k++] = frameData.frameId;
        sendData[k++] = frameData.cmd1;
        if (dataLen > 0) {
            if (frameData.frameId == 0x15) {
                sendData[6] = (byte) (dataLen >> 8);
                sendData[7] = (byte) dataLen;
                k = 8;
            }
            else {
                sendData[6] = (byte) dataLen;
                k = 7;
            }
            System.arraycopy(frameData.data, 0, sendData, k, frameData.data.length);
            k += frameData.data.length;
        }
        // Only ids 0x10, 0x12 and 0x15 carry an end byte on the wire.
        if (frameData.frameId == 0x10 || frameData.frameId == 0x15 || frameData.frameId == 0x12) {
            sendData[k++] = frameData.end;
        }
        sendData[k++] = getSum(frameData);

        return Arrays.copyOf(sendData, k);
    }

    /**
     * Byte sum that wraps modulo 256; the header counts once even though it is written four times,
     * and the end byte counts for every id except 0x13.
     */
    private byte getSum(FrameData frameData) {
        byte sum = frameData.header;
        sum += frameData.frameId;
        sum += frameData.cmd1;
        if (frameData.data != null) {
            if(frameData.frameId == 0x15) {
                sum += ((frameData.data.length >> 8) & 0xff);
            }
            sum += (frameData.data.length & 0xff);

            for (byte datum : frameData.data) {
                sum += datum;
            }
        }
        if(frameData.frameId != 0x13)
            sum += frameData.end;

        return sum;
    }
}
