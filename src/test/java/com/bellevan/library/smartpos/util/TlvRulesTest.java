package com.bellevan.library.smartpos.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The TLV toolkit the EMV parameters and kernel data rest on: tag and length encoding, parsing,
 * nested search and building.
 */
@RunWith(RobolectricTestRunner.class)
public class TlvRulesTest {
    private static byte[] b(String hex) {
        return BytesUtils.hexStringToBytes(hex);
    }

    @Test
    public void tagIdsEndByContinuationBitsOrByTheTerminalPrefixTable() {
        assertEquals("9F02", BytesUtils.byte2HexStr(TlvUtil.readTagIdBytes(new ByteArrayInputStream(b("9F0206")))));
        assertEquals("5A", BytesUtils.byte2HexStr(TlvUtil.readTagIdBytes(new ByteArrayInputStream(b("5A08")))));
        assertEquals("DF8124", BytesUtils.byte2HexStr(TlvUtil.readTagIdBytes(new ByteArrayInputStream(b("DF812406")))));
        assertEquals("DF12", BytesUtils.byte2HexStr(TlvUtil.readTagIdBytes(new ByteArrayInputStream(b("DF1201")))));
        assertEquals("DFFF0102", BytesUtils.byte2HexStr(TlvUtil.readTagIdBytes(new ByteArrayInputStream(b("DFFF010201")))));
        assertEquals("9F8102", BytesUtils.byte2HexStr(TlvUtil.readTagIdBytes(new ByteArrayInputStream(b("9F810201")))));
    }

    @Test
    public void lengthsUseTheShortestBerForm() {
        assertEquals("7F", BytesUtils.byte2HexStr(TlvUtil.encodeLength(127)));
        assertEquals("8180", BytesUtils.byte2HexStr(TlvUtil.encodeLength(128)));
        assertEquals("81FF", BytesUtils.byte2HexStr(TlvUtil.encodeLength(255)));
        assertEquals("820100", BytesUtils.byte2HexStr(TlvUtil.encodeLength(256)));
        assertEquals("83010000", BytesUtils.byte2HexStr(TlvUtil.encodeLength(65536)));
        assertEquals("8401000000", BytesUtils.byte2HexStr(TlvUtil.encodeLength(16777216)));
        assertEquals(300, TlvUtil.readTagLength(new ByteArrayInputStream(b("82012C"))));
        TLV tlv = new TLV(PaymentTags.MERCHANT_NAME_AND_LOCATION, new byte[200]);
        assertEquals("9F4E81C8", BytesUtils.byte2HexStr(java.util.Arrays.copyOf(toBytes(tlv), 4)));
    }

    private static byte[] toBytes(TLV tlv) {
        try {
            return tlv.toBytes();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void parsingSkipsPaddingAndKeepsKnownTagObjects() {
        List<TLV> list = TlvUtil.getTLVs(b("00FF9F02060000000012345A0847617390010100109C0100FF"));
        assertEquals(3, list.size());
        assertSame(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, list.get(0).getTag());
        assertSame(PaymentTags.PAN, list.get(1).getTag());
        assertEquals("00", BytesUtils.byte2HexStr(list.get(2).getValueBytes()));
        Map<ITag, TLV> map = TlvUtil.getTLVMap(b("9C01009C0120"));
        assertEquals(1, map.size());
        assertEquals("20", BytesUtils.byte2HexStr(map.get(PaymentTags.TRANSACTION_TYPE).getValueBytes()));
        assertNull(TlvUtil.getTLVs(b("9C")));
    }

    @Test
    public void aDeclaredLengthBeyondTheDataIsAnError() {
        try {
            TlvUtil.getTLVs(b("9F020600000000"));
            fail();
        } catch (TlvException expected) {
            assertTrue(expected.getMessage().contains("Length"));
        }
    }

    @Test
    public void indefiniteLengthRunsToTheEndMark() {
        TLV tlv = TlvUtil.getNextTLV(new ByteArrayInputStream(b("70805A02123400009C0100")));
        assertEquals("5A021234", BytesUtils.byte2HexStr(tlv.getValueBytes()));
    }

    @Test
    public void valuesAreFoundInsideTemplates() {
        byte[] record = b("70105A0847617390010100105F24033012319C0100");
        assertEquals("4761739001010010", BytesUtils.byte2HexStr(TlvUtil.getValue(record, PaymentTags.PAN)));
        assertNull(TlvUtil.getValue(record, PaymentTags.TERMINAL_TYPE));
        assertEquals("000000001234", TlvUtil.getTagValue("9F02060000000012345A0847617390010100", "9F02"));
    }

    @Test
    public void dataObjectListsGiveTagsAndLengths() {
        List<TagAndLength> dol = TlvUtil.parseTagAndLength(b("9F02065F2A029A039C019F3704"));
        assertEquals(5, dol.size());
        assertSame(PaymentTags.TRANSACTION_CURRENCY_CODE, dol.get(1).getTag());
        assertEquals(16, TlvUtil.getLength(dol));
    }

    @Test
    public void builtMapsEncodeBackToTheBytes() {
        Map<ITag, TLV> map = new LinkedHashMap<>();
        map.put(PaymentTags.TRANSACTION_TYPE, new TLV(PaymentTags.TRANSACTION_TYPE, b("09")));
        map.put(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, new TLV(PaymentTags.AMOUNT_AUTHORIZED_NUMERIC, b("000000001000")));
        assertEquals("9C01099F0206000000001000", TlvUtil.getTlvString(map));
        TLV parsed = TlvUtil.getTLVs(b("9F0281060000000010009C0109")).get(0);
        assertArrayEquals(b("9F028106000000001000"), toBytes(parsed));
    }

    @Test
    public void unknownTagsGetAFreshTagAndKnownOnesTheirConstant() {
        assertSame(PaymentTags.FT_TRANS_TYPE_BITMAP, PaymentTags.getNotNull(b("1F62")));
        ITag unknown = PaymentTags.getNotNull(b("DF7F"));
        assertNotSame(unknown, PaymentTags.getNotNull(b("DF7F")));
        assertEquals(unknown, PaymentTags.getNotNull(b("DF7F")));
        assertTrue(PaymentTags.getNotNull(b("70")).isConstructed());
    }
}
