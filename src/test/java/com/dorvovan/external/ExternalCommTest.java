package com.dorvovan.external;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.external.comm.CommInterface;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/** The 01-framed exchange with a USB pad or reader: command frame, ACK frame, answer text frame. */
public class ExternalCommTest {

    /** A peripheral that answers each command with the queued frames, one frame a read. */
    private static final class Pad implements CommInterface {
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        final Deque<byte[]> answers = new ArrayDeque<>();

        @Override
        public int commOpen() {
            return 0;
        }

        @Override
        public int commWrite(byte[] data, int len) {
            written.write(data, 0, len);
            return len;
        }

        @Override
        public int commRead(byte[] buf, int timeout) {
            byte[] next = answers.poll();
            if (next == null) {
                return 0;
            }
            System.arraycopy(next, 0, buf, 0, next.length);
            return next.length;
        }

        @Override
        public void commClearBuffer() {
        }

        @Override
        public void commClose() {
        }
    }

    private static byte[] textFrame(byte cmd, byte[] data, boolean goodSum) {
        ExternalFrameData f = new ExternalFrameData();
        f.setSoh((byte) 1);
        f.setFrameId((byte) 0x12);
        f.setCmd(cmd);
        f.setData(data);
        f.setEtx((byte) 3);
        byte sum = (byte) (f.getSum2() + (goodSum ? 0 : 1));
        return ByteUtils.hexString2ByteArray("0101010112" + String.format("%02X%02X", cmd, data.length)
                + ByteUtils.byteArray2HexString(data) + "03" + String.format("%02X", sum));
    }

    private static final byte[] ACK = ByteUtils.hexString2ByteArray("0101010101132034");

    @Test
    public void aCommandIsFramedAndTheAnswerTextIsReturned() {
        Pad pad = new Pad();
        pad.answers.add(ACK);
        pad.answers.add(textFrame((byte) 0xDB, new byte[]{0x41, 0x00, 0x55}, true));
        byte[] answer = new byte[8];
        int ret = new ExternalComm(pad).sectionFrameData((byte) 0x12, (byte) 0xDB, new byte[]{0x41}, answer, 1000);
        assertEquals(0, ret);
        assertArrayEquals(new byte[]{0x41, 0x00, 0x55, 0, 0, 0, 0, 0}, answer);
        assertEquals("0101010112DB014103", ByteUtils.byteArray2HexString(pad.written.toByteArray()).substring(0, 18));
    }

    @Test
    public void aTextFrameWithABadChecksumFails() {
        Pad pad = new Pad();
        pad.answers.add(ACK);
        pad.answers.add(textFrame((byte) 0xDB, new byte[]{0x41, 0x00}, false));
        assertEquals(-1, new ExternalComm(pad).sectionFrameData((byte) 0x12, (byte) 0xDB, new byte[]{0x41}, new byte[8], 1000));
    }

    @Test
    public void noAnswerTimesOut() {
        assertEquals(-1, new ExternalComm(new Pad()).sectionFrameData((byte) 0x12, (byte) 0xDB, new byte[]{0x41}, new byte[8], 300));
    }
}
