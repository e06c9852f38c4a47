package lib;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import FWPubLib.pl_javacall;
import Lib.HNCOS.HNCOS;
import Lib.LCReader.C1.function_C1;
import cardsim.CpuCard;
import cardsim.Links;
import cardsim.SimReader;

/** The C1 reader's contact slot on USB, driven by the HNCOS commands. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SimUsb.Connection.class, SimUsb.Request.class})
public class C1HncosTest {

	SimReader sim;
	function_C1 c1;
	int h;

	@Before
	public void open() {
		Application app = RuntimeEnvironment.getApplication();
		sim = new SimReader("C1");
		SimUsb.plug(app, new Links.C1Usb(sim, 32), 0x0471, 0xA112);
		c1 = new function_C1(app);
		c1.mProtocol._setTransPara(32, 0x0471, 0xA112);
		h = c1.IC_InitComm(1, "usb".toCharArray(), 0);
	}

	@Test
	public void emptySlotAnswersNoCard() {
		assertEquals(-0x98, c1.IC_CpuReset(h, new int[1], new char[32]));
	}

	@Test
	public void hncosChallengeAndBinaryRoundTrip() {
		CpuCard cpu = new CpuCard(new byte[]{1, 1, 1, 1});
		sim.insert(cpu);
		int[] len = new int[1];
		assertEquals(0, c1.IC_CpuReset(h, len, new char[32]));
		assertEquals(cpu.atr().length, len[0]);
		HNCOS cos = new HNCOS(HNCOS.DEVTYPE_S3, c1);
		char[] ch = new char[8];
		assertEquals(0, cos.FWCosGetChallenge(h, (char) 8, ch, len));
		assertEquals(8, len[0]);
		char[] create = {0x80, 0xE0, 0x00, 0x02, 0x07, 0x28, 0x00, 0x40, 0xF0, 0xF0, 0xFF, 0xFF};
		int[] rlen = new int[1];
		char[] resp = new char[64];
		assertEquals(0, c1.IC_CpuApdu(h, create.length, create, rlen, resp));
		assertEquals(0x90, resp[rlen[0] - 2]);
		assertEquals(0, cos.FWCosSelectFile(h, "02".toCharArray(), "0002".toCharArray()));
		String text = "00112233445566778899AABBCCDDEEFF0011223344556677";
		assertEquals(0, cos.FWCosUpdateBinaryEx(h, "0000".toCharArray(), text.toCharArray(), text.length(), 0, null));
		char[] hex = new char[96];
		assertEquals(0, cos.FWCosReadBinaryEx(h, "0000".toCharArray(), "18".toCharArray(), hex));
		assertEquals(text, String.valueOf(hex, 0, text.length()));
	}

	@Test
	public void hncosVerifyWithoutPinKeyReportsTheStatusWord() {
		sim.insert(new CpuCard(new byte[]{1, 1, 1, 1}));
		c1.IC_CpuReset(h, new int[1], new char[32]);
		assertEquals(0x6A88, new HNCOS(HNCOS.DEVTYPE_S3, c1).FWCosVerify(h, "1234".toCharArray(), 4));
	}

	/** Resets a fresh CPU card and sends the given commands, each answered 90 00. */
	private HNCOS card(char[]... commands) {
		sim.insert(new CpuCard(new byte[]{1, 1, 1, 1}));
		assertEquals(0, c1.IC_CpuReset(h, new int[1], new char[32]));
		int[] rlen = new int[1];
		char[] resp = new char[64];
		for (char[] c : commands) {
			assertEquals(0, c1.IC_CpuApdu(h, c.length, c, rlen, resp));
			assertEquals(0x90, resp[rlen[0] - 2]);
		}
		return new HNCOS(HNCOS.DEVTYPE_S3, c1);
	}

	static final char[] CREATE_0002 = {0x80, 0xE0, 0x00, 0x02, 0x07, 0x28, 0x00, 0x40, 0xF0, 0xF0, 0xFF, 0xFF};

	@Test
	public void hncosUpdateOfFiftyTwoBytesSpansTwoUsbPackets() {
		HNCOS cos = card(CREATE_0002);
		assertEquals(0, cos.FWCosSelectFile(h, "02".toCharArray(), "0002".toCharArray()));
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 52; i++)
			text.append(String.format("%02X", i));
		assertEquals(0, cos.FWCosUpdateBinaryEx(h, "0000".toCharArray(), text.toString().toCharArray(), 104, 0, null));
		char[] hex = new char[104];
		assertEquals(0, cos.FWCosReadBinaryEx(h, "0000".toCharArray(), "34".toCharArray(), hex));
		assertEquals(text.toString(), String.valueOf(hex));
	}

	@Test
	public void hncosMacModeUpdateSendsTheWholeCiphertext() {
		String key = "00112233445566778899AABBCCDDEEFF";
		char[] addKey = Arrays.copyOf(new char[]{0x80, 0xD4, 0x01, 0x00, 0x15, 0x36, 0xF0, 0xF0, 0x00, 0x0F}, 26);
		for (int i = 0; i < 16; i++)
			addKey[10 + i] = (char) (i * 0x11);
		HNCOS cos = card(new char[]{0x80, 0xE0, 0x00, 0x00, 0x07, 0x3F, 0x00, 0x40, 0xF0, 0xF0, 0xFF, 0xFF}, addKey, CREATE_0002);
		assertEquals(0, cos.FWCosSelectFile(h, "02".toCharArray(), "0002".toCharArray()));
		String text = "C0FFEE00112233445566778899AABBCC";
		assertEquals(0, cos.FWCosUpdateBinaryEx(h, "0000".toCharArray(), text.toCharArray(), 32, 1, key.toCharArray()));
		// The simulated card checks the line MAC and keeps the data field as it came: Lc and the
		// 16 bytes, 3DES enciphered into 24.
		char[] plain = new char[17], sent = new char[24], k = new char[16], expect = new char[48], hex = new char[48];
		pl_javacall._a_hex(plain, ("10" + text).toCharArray(), 17);
		pl_javacall._a_hex(k, key.toCharArray(), 16);
		pl_javacall.ic_encrypt_3DES_ECB(k, plain, (short) 17, sent);
		pl_javacall._hex_a(expect, sent, 48);
		assertEquals(0, cos.FWCosReadBinaryEx(h, "0000".toCharArray(), "18".toCharArray(), hex));
		assertEquals(String.valueOf(expect), String.valueOf(hex));
	}
}
