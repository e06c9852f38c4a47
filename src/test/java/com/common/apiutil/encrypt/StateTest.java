package com.common.apiutil.encrypt;

import android.app.Application;

import com.common.CommonTerminal;
import com.common.standin.RfCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StateTest {
	@Test
	public void chipEncryptsDecryptsAndSignsWithSm2() {
		Application app = CommonTerminal.boot(true);
		State chip = new State(app);
		chip.open();
		assertFalse(chip.SM2_Init());
		assertTrue(chip.setAppMode());
		byte[] pub = new byte[64];
		byte[] priv = new byte[32];
		assertTrue(chip.SM2_GenerateKeyPair(pub, priv));
		byte[] message = "amount=100".getBytes();
		byte[] cipher = new byte[256];
		int length = chip.SM2_Encrypt(pub, message.length, message, cipher, null);
		assertEquals(97 + message.length, length);
		byte[] plain = new byte[256];
		assertEquals(message.length, chip.SM2_Decrypt(priv, length, cipher, plain, null));
		assertEquals("amount=100", new String(plain, 0, message.length));
		byte[] r = new byte[32];
		byte[] s = new byte[32];
		assertEquals(0, chip.SM2_Signature(priv, message.length, message, r, s));
		assertEquals(0, chip.SM2_Verification(pub, message.length, message, r, s));
		message[0] ^= 1;
		assertEquals(-1, chip.SM2_Verification(pub, message.length, message, r, s));
	}

	@Test
	public void chipEncryptsWithSm4UnderTheAccessKeyAndHasNoSm1() {
		Application app = CommonTerminal.boot(true);
		State chip = new State(app);
		chip.open();
		chip.setAppMode();
		byte[] key = RfCard.unhex("0123456789ABCDEFFEDCBA9876543210");
		assertEquals(-1, chip.setAcessKey(new byte[8]));
		assertEquals(0, chip.setAcessKey(key));
		byte[] cipher = chip.SM4ECBEncrypt(key);
		assertArrayEquals(RfCard.unhex("681EDF34D206965E86B3E94F536E4246"), cipher);
		assertArrayEquals(key, chip.SM4ECBDecrypt(cipher));
		assertNull(chip.SM4ECBEncrypt(new byte[15]));
		assertNull(chip.SM1ECBEncrypt(key));
	}
}
