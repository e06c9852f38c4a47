package com.pos.sdk.utils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The BER-TLV rules that the card reader and accessory calls build and read their parameters by. */
public class PosTlvTest {

    @Test
    public void buildsTagsOfOneToThreeBytesAndLengthsInShortAndLongForm() {
        assertEquals("010101", PosUtils.bytesToHexString(PosTlv.constructTlvObject(0x01, (byte) 1)));
        assertEquals("9F02020064", PosUtils.bytesToHexString(PosTlv.constructTlvObject(0x9F02, (short) 100)));
        assertEquals("DF810104000003E8", PosUtils.bytesToHexString(PosTlv.constructTlvObject(0xDF8101, 1000)));
        byte[] medium = PosTlv.constructTlvObject(0x70, new byte[0x80]);
        assertEquals("708180", PosUtils.bytesToHexString(java.util.Arrays.copyOf(medium, 3)));
        byte[] big = PosTlv.constructTlvObject(0x70, new byte[0x123]);
        assertEquals("70820123", PosUtils.bytesToHexString(java.util.Arrays.copyOf(big, 4)));
        assertEquals(4 + 0x123, big.length);
    }

    @Test
    public void walksTheObjectsOfABufferInOrder() {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] a = PosTlv.constructTlvObject(0x9F02, new byte[]{0, 0, 0, 1, 0, 0});
        byte[] b = PosTlv.constructTlvObject(0xDF8101, new byte[200]);
        byte[] c = PosTlv.constructTlvObject(0x5A, new byte[0]);
        buf.write(a, 0, a.length);
        buf.write(b, 0, b.length);
        buf.write(c, 0, c.length);
        PosTlv tlv = new PosTlv(buf.toByteArray());
        assertTrue(tlv.isValidObject());
        assertEquals(0x9F02, tlv.getTag());
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0, 0}, tlv.getData());
        tlv.nextObject();
        assertEquals(0xDF8101, tlv.getTag());
        assertEquals(200, tlv.getData().length);
        tlv.nextObject();
        assertEquals(0x5A, tlv.getTag());
        assertEquals(0, tlv.getData().length);
        tlv.nextObject();
        assertFalse(tlv.isValidObject());
    }

    @Test
    public void refusesTruncatedObjects() {
        assertFalse(new PosTlv(new byte[]{(byte) 0x9F}).isValidObject());
        assertFalse(new PosTlv(new byte[]{0x5A, 0x05, 1, 2}).isValidObject());
        assertFalse(new PosTlv(new byte[]{0x70, (byte) 0x82, 0x01}).isValidObject());
        assertFalse(new PosTlv(new byte[]{0x70, (byte) 0x80}).isValidObject());
    }
}
