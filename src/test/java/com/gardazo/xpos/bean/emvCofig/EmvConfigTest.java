package com.gardazo.xpos.bean.emvCofig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class EmvConfigTest {

    @Test
    public void entriesSitAtTheStartOfAZeroFilled384ByteBlock() {
        byte[] app = new EmvApp("9f0607a0000000031010").getPaddedData();
        assertEquals(384, app.length);
        assertArrayEquals(new byte[]{(byte) 0x9F, 0x06, 0x07, (byte) 0xA0, 0, 0, 0, 0x03, 0x10, 0x10}, Arrays.copyOf(app, 10));
        assertArrayEquals(new byte[374], Arrays.copyOfRange(app, 10, 384));

        StringBuilder full = new StringBuilder();
        for (int i = 0; i < 384; i++) {
            full.append(String.format("%02X", i & 0xFF));
        }
        byte[] capk = new EmvCapk(full.toString()).getPaddedData();
        assertEquals(384, capk.length);
        assertEquals((byte) 0x7F, capk[383]);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void entryLongerThanTheBlockIsRefused() {
        char[] hex = new char[385 * 2];
        Arrays.fill(hex, 'A');
        new EmvCapk(new String(hex)).getPaddedData();
    }

    @Test(expected = IllegalArgumentException.class)
    public void oddHexIsRefused() {
        new EmvApp("9F0").getPaddedData();
    }
}
