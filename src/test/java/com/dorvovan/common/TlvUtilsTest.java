package com.dorvovan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** BER-TLV as the EMV handlers build and read it. */
public class TlvUtilsTest {

    @Test
    public void longValuesGetTheLongLengthFormsAndReadBack() {
        byte[] value = new byte[200];
        Arrays.fill(value, (byte) 0x5A);
        byte[] item = TlvUtils.getTLVData("9F06", value);
        assertEquals("9F0681C8", ByteUtils.byteArray2HexString(Arrays.copyOf(item, 4)));
        byte[] longer = TlvUtils.getTLVData("DF02", new byte[300]);
        assertEquals("DF0282012C", ByteUtils.byteArray2HexString(Arrays.copyOf(longer, 5)));
        String text = ByteUtils.byteArray2HexString(item) + ByteUtils.byteArray2HexString(longer);
        List<String> found = TlvUtils.decodingTLV(text, "9f06");
        assertEquals(1, found.size());
        assertEquals(ByteUtils.byteArray2HexString(value), found.get(0));
        Map<String, String> all = com.dorvovan.libpboc.TlvUtils.decodingTLV(text);
        assertEquals(600, all.get("DF02").length());
    }

    @Test
    public void everyOccurrenceOfATopLevelTagIsFoundButNotInsideATemplate() {
        String text = "5003414243" + "500144" + "6F05" + "5003585959";
        assertEquals(Arrays.asList("414243", "44"), TlvUtils.decodingTLV(text, "50"));
        assertTrue(TlvUtils.decodingTLV(text, "9F12").isEmpty());
    }

    @Test
    public void aTwoByteTagWhoseSecondByteEndsInFiveOnesIsStillTwoBytes() {
        // 9F1F (track 1 discretionary data), then 5A (PAN)
        Map<String, String> all = com.dorvovan.libpboc.TlvUtils.decodingTLV("9F1F03313233" + "5A021234");
        assertEquals("313233", all.get("9F1F"));
        assertEquals("1234", all.get("5A"));
    }

    @Test(expected = RuntimeException.class)
    public void aTruncatedValueIsAnError() {
        TlvUtils.decodingTLV("9F0607A00000", "9F06");
    }
}
