package com.dorvovan.external.protocol;

import java.util.Arrays;

/**
 * The mPOS frame: three stx bytes 0x04, packageMode, orderNo, a reserved 0x00, two length bytes
 * (high first) counting cmdClass, cmd and data, then cmdClass, cmd, data, etx 0x03 and a CRC-16
 * (CCITT, high byte first) over everything from packageMode to etx. A frame is 11 bytes longer
 * than its length field, as MPosSubject expects.
 */
public class MPosProtocol {

    private static final byte STX = 0x04;
    private static final byte ETX = 0x03;

    public byte[] form(MPosFrameData frame) {
        int dataLen = frame.data == null ? 0 : frame.data.length;
        int len = dataLen + 2;
        byte[] out = new byte[len + 11];
        out[0] = STX;
        out[1] = STX;
        out[2] = STX;
        out[3] = frame.packageMode;
        out[4] = frame.orderNo;
        out[5] = 0;
        out[6] = (byte) (len >> 8);
        out[7] = (byte) len;
        out[8] = frame.cmdClass;
        out[9] = frame.cmd;
        if (dataLen > 0) {
            System.arraycopy(frame.data, 0, out, 10, dataLen);
        }
        out[10 + dataLen] = ETX;
        int crc = crc16(out, 3, 8 + dataLen);
        out[11 + dataLen] = (byte) (crc >> 8);
        out[12 + dataLen] = (byte) crc;
        return out;
    }

    /**
     * The frame, or null when the bytes are not one whole frame with a good CRC.
     */
    public MPosFrameData parse(byte[] bytes) {
        if (bytes == null || bytes.length < 13 || bytes[0] != STX || bytes[1] != STX || bytes[2] != STX) {
            return null;
        }
        int len = ((bytes[6] & 0xFF) << 8) | (bytes[7] & 0xFF);
        if (len < 2 || bytes.length < len + 11 || bytes[len + 8] != ETX) {
            return null;
        }
        int crc = crc16(bytes, 3, len + 6);
        if (bytes[len + 9] != (byte) (crc >> 8) || bytes[len + 10] != (byte) crc) {
            return null;
        }
        MPosFrameData frame = new MPosFrameData();
        frame.stx = STX;
        frame.packageMode = bytes[3];
        frame.orderNo = bytes[4];
        frame.cmdClass = bytes[8];
        frame.cmd = bytes[9];
        frame.data = Arrays.copyOfRange(bytes, 10, len + 8);
        frame.etx = ETX;
        return frame;
    }

    private static int crc16(byte[] data, int offset, int len) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
