package com.dorvovan.external.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.comm.ElecSignObserver;
import com.dorvovan.external.comm.ElecSignSubject;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The frames of the USB peripherals: the 01-framed pads and readers, the signature pad, the mPOS. */
public class FrameProtocolTest {

    @Test
    public void zeroOneFramesRoundTripWithOneAndTwoByteLengths() {
        ZeroOneProtocol protocol = new ZeroOneProtocol();
        FrameData frame = new FrameData();
        frame.header = 0x01;
        frame.frameId = 0x15;
        frame.cmd1 = (byte) 0xDC;
        frame.data = new byte[300];
        frame.data[299] = 0x7E;
        frame.end = 0x03;
        byte[] wire = protocol.form(frame);
        assertEquals("0101010115DC012C", ByteUtils.byteArray2HexString(java.util.Arrays.copyOf(wire, 8)));
        FrameData back = protocol.parse(wire);
        assertEquals(0x15, back.frameId);
        assertEquals((byte) 0xDC, back.cmd1);
        assertArrayEquals(frame.data, back.data);

        FrameData ack = protocol.parse(ByteUtils.hexString2ByteArray("FF0101010113200034"));
        assertEquals(0x13, ack.frameId);
        assertEquals(0x20, ack.cmd1);
    }

    @Test
    public void signaturePadFramesCarryLengthPlusTwo() {
        ElecSignProtocol protocol = new ElecSignProtocol();
        ElecSignFrameData frame = new ElecSignFrameData();
        frame.stx = 0x02;
        frame.commandId = 0x31;
        frame.data = new byte[]{1, 2, 3};
        frame.etx = 0x03;
        byte[] wire = protocol.form(frame);
        assertEquals("020005310102030337", ByteUtils.byteArray2HexString(wire));
        ElecSignFrameData back = protocol.parse(wire);
        assertArrayEquals(frame.data, back.data);
        assertEquals(0x37, back.lrc);
        assertNull(protocol.parse(ByteUtils.hexString2ByteArray("0200053101")));
    }

    @Test
    public void aSignaturePadFrameSplitAcrossReadsIsStillDelivered() throws InterruptedException {
        // the first half, an empty read, then the rest
        final byte[][] reads = {ByteUtils.hexString2ByteArray("0200053101"), new byte[0],
                ByteUtils.hexString2ByteArray("02030337")};
        final AtomicInteger next = new AtomicInteger();
        CommInterface pad = new CommInterface() {
            @Override
            public int commOpen() {
                return 0;
            }

            @Override
            public void commClose() {
            }

            @Override
            public int commRead(byte[] buffer, int timeout) {
                int i = next.getAndIncrement();
                if (i >= reads.length) {
                    return 0;
                }
                System.arraycopy(reads[i], 0, buffer, 0, reads[i].length);
                return reads[i].length;
            }

            @Override
            public int commWrite(byte[] data, int len) {
                return len;
            }

            @Override
            public void commClearBuffer() {
            }
        };
        final CountDownLatch delivered = new CountDownLatch(1);
        ElecSignSubject subject = new ElecSignSubject(pad);
        subject.registerObserver(new ElecSignObserver(pad) {
            @Override
            public void notifyMessage(ElecSignFrameData data) {
                delivered.countDown();
            }
        });
        try {
            assertTrue(delivered.await(3, TimeUnit.SECONDS));
        } finally {
            subject.removeAllObserver();
        }
    }

    @Test
    public void mposFramesAreCheckedByTheirCrc() {
        MPosProtocol protocol = new MPosProtocol();
        MPosFrameData frame = new MPosFrameData();
        frame.packageMode = 0x2F;
        frame.orderNo = 7;
        frame.cmdClass = (byte) 0xA1;
        frame.cmd = 0x02;
        frame.data = ByteUtils.hexString2ByteArray("1122");
        byte[] wire = protocol.form(frame);
        assertEquals(15, wire.length);
        MPosFrameData back = protocol.parse(wire);
        assertEquals(7, back.orderNo);
        assertArrayEquals(frame.data, back.data);
        wire[10] ^= 1;
        assertNull(protocol.parse(wire));
    }
}
