package com.common.apiutil.nfc;

import android.app.Application;

import com.common.CommonTerminal;
import com.common.apiutil.nfc.exception.NotInitWalletException;
import com.common.apiutil.nfc.exception.WrongParamException;
import com.common.standin.RfCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NfcTest {
	@Test
	public void mifareBlocksAndWalletThroughTheNfcModule() throws Exception {
		Application app = CommonTerminal.boot(true);
		RfCard.presentMifare(new byte[]{0x0A, 0x0B, 0x0C, 0x0D});
		NfcUtil nfc = NfcUtil.getInstance(app);
		nfc.initSerial();
		SelectCardReturn card = nfc.selectCard();
		assertEquals(CardTypeEnum.M1, card.getCardType());
		assertArrayEquals(new byte[]{0x0A, 0x0B, 0x0C, 0x0D}, card.getCardNum());
		assertNull(nfc.M1_READ_BLOCK(9));
		assertTrue(nfc.M1_AUTHENTICATE(0, 8, RfCard.DEFAULT_KEY));
		byte[] data = Arrays.copyOf("hello".getBytes(), 16);
		assertTrue(nfc.M1_WRITE_BLOCK(9, data));
		assertArrayEquals(data, nfc.M1_READ_BLOCK(9));
		assertTrue(nfc.M1_INIT_WALLET(2, 100));
		assertTrue(nfc.M1_WRITE_WALLET(2, 0, 25));
		assertTrue(nfc.M1_TRANSFER(8));
		assertEquals(Long.valueOf(125), nfc.M1_READ_WALLET(2));
		assertFalse(nfc.M1_WRITE_WALLET(2, 0, -200));
		assertTrue(nfc.M1_AUTHENTICATE(0, 12, RfCard.DEFAULT_KEY));
		assertThrows(NotInitWalletException.class, () -> nfc.M1_READ_WALLET(3));
	}

	@Test
	public void wrongParametersAreRefusedBeforeTheCard() throws Exception {
		Application app = CommonTerminal.boot(true);
		RfCard.presentMifare(new byte[]{1, 2, 3, 4});
		NfcUtil nfc = NfcUtil.getInstance(app);
		nfc.initSerial();
		assertThrows(WrongParamException.class, () -> nfc.M1_AUTHENTICATE(0, 64, RfCard.DEFAULT_KEY));
		assertThrows(WrongParamException.class, () -> nfc.M1_AUTHENTICATE(0, 1, new byte[5]));
		assertThrows(WrongParamException.class, () -> nfc.M1_WRITE_BLOCK(1, new byte[15]));
		assertThrows(WrongParamException.class, () -> nfc.M1_READ_WALLET(16));
		assertFalse(nfc.M1_AUTHENTICATE(1, 1, new byte[6]));
	}

	@Test
	public void pn512ReadsTheUidInTheField() {
		Application app = CommonTerminal.boot(true);
		new PN512(app);
		RfCard.presentMifare(new byte[]{0x12, 0x34, 0x56, 0x78});
		assertEquals("12345678", PN512.readnfc());
		RfCard.remove();
		assertNull(PN512.readnfc());
	}
}
