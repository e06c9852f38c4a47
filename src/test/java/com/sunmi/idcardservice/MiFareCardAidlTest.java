package com.sunmi.idcardservice;

import com.pos.service.SimCards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The remote card service through MiFareCardAidl's proxy and stub, as another process reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MiFareCardAidlTest {
    private final MiFareCardAidl cards = MiFareCardAidl.Stub.asInterface(new IdCardService().asRemote());

    private static String hex(byte[] b, int len) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < len; i++) {
            s.append(String.format("%02X", b[i] & 0xFF));
        }
        return s.toString();
    }

    @Test
    public void mifareCardIsFoundAuthenticatedReadAndWritten() throws Exception {
        byte[] type = new byte[2], snr = new byte[4];
        assertEquals(0, cards.rfCard(type, snr));
        assertEquals("04A1B2C3", hex(snr, 4));
        assertEquals(0, cards.rfAuthEntication(0, 1, SimCards.hex("FFFFFFFFFFFF")));
        assertEquals(0, cards.rfWrite(4, "sixteen bytes !!".getBytes()));
        byte[] block = new byte[16];
        assertEquals(0, cards.rfRead(4, block));
        assertEquals("sixteen bytes !!", new String(block));
        int[] value = new int[1];
        assertEquals(0, cards.rfInitVal(5, 100));
        assertEquals(0, cards.rfDecrement(5, 30));
        assertEquals(0, cards.rfReadVal(5, value));
        assertEquals(70, value[0]);
        assertNotEquals(0, cards.rfAuthEntication(1, 2, new byte[6]));
    }

    @Test
    public void chipCardAnswersApdusOnceOpened() throws Exception {
        byte[] select = SimCards.concat(SimCards.hex("00A404000E"), "2PAY.SYS.DDF01".getBytes());
        byte[] recv = new byte[64];
        int[] len = new int[1];
        assertNotEquals(0, cards.exchangePro(select, select.length, recv, len));
        byte[] atr = new byte[12];
        assertEquals(0, cards.openCupCard(new byte[4], atr, new byte[16], new byte[16], new byte[16]));
        assertEquals("3B6800000073C84013009000", hex(atr, 12));
        assertEquals(0, cards.exchangePro(select, select.length, recv, len));
        assertTrue(hex(recv, len[0]).startsWith("6F") && hex(recv, len[0]).endsWith("9000"));
    }

    @Test
    public void identityCardTextComesBackInUcs2() throws Exception {
        byte[] id = new byte[8], text = new byte[256], photo = new byte[1024];
        assertEquals(0, cards.readNAN(115200, id, text, photo));
        String fields = new String(text, Charset.forName("UTF-16LE"));
        assertTrue(fields.startsWith("张三"));
        assertEquals("11010119800101001X", fields.substring(61, 79));
    }
}
