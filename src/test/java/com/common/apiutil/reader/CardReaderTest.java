package com.common.apiutil.reader;

import android.app.Application;

import com.common.CommonTerminal;
import com.common.apiutil.usbreader.PsamCard;
import com.common.standin.CardOs;
import com.common.standin.ContactCard;
import com.common.standin.ContactSlots;
import com.common.standin.RfCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.InvalidParameterException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CardReaderTest {
	private static final byte[] AID = {(byte) 0xA0, 0, 0, 0, 3};
	private static final byte[] SELECT = {0, (byte) 0xA4, 4, 0, 5, (byte) 0xA0, 0, 0, 0, 3};
	private static final byte[] READ = {0, (byte) 0xB0, 0, 1, 3};

	private static void cpuCard(int reader, int slot) {
		ContactSlots.slot(reader, slot).insert(ContactCard.cpu(RfCard.unhex("3B8F8001"), new CardOs(AID, "ABCD".getBytes())));
	}

	@Test
	public void smartCardReaderExchangesApdusOnBothPaths() {
		for (boolean service : new boolean[]{true, false}) {
			Application app = CommonTerminal.boot(service);
			cpuCard(1, SmartCardReader.SLOT_ICC);
			SmartCardReader reader = new SmartCardReader(app, SmartCardReader.SLOT_ICC);
			assertTrue(reader.open());
			assertTrue(reader.isCardPresent());
			assertTrue(reader.powerOn());
			assertEquals("3B8F8001", reader.getATRString());
			assertEquals(SmartCardReader.PROTOCOL_T1, reader.getProtocol());
			assertEquals("9000", RfCard.hex(reader.transmit(SELECT)).substring(18));
			assertEquals("4243449000", RfCard.hex(reader.transmit(READ)));
			assertTrue(reader.powerOff());
			assertTrue(reader.close());
		}
	}

	@Test
	public void serviceRejectsAShortApdu() {
		Application app = CommonTerminal.boot(true);
		cpuCard(1, 0);
		SmartCardReader reader = new SmartCardReader(app, 0);
		reader.open();
		reader.powerOn();
		assertThrows(InvalidParameterException.class, () -> reader.transmit(new byte[]{0, 1}));
	}

	@Test
	public void secondReaderIsItsOwnSlot() {
		Application app = CommonTerminal.boot(true);
		cpuCard(2, 0);
		SmartCardReader2 second = new SmartCardReader2(app, 0);
		second.open();
		assertTrue(second.powerOn());
		SmartCardReader first = new SmartCardReader(app, 0);
		first.open();
		assertFalse(first.powerOn());
	}

	@Test
	public void sle4442WritesOnlyAfterTheCodeAndLocksAfterThreeWrongOnes() {
		for (boolean service : new boolean[]{true, false}) {
			Application app = CommonTerminal.boot(service);
			ContactSlots.slot(1, 0).insert(ContactCard.sle4442());
			SLE4442Reader card = new SLE4442Reader(app);
			assertTrue(card.open());
			assertFalse(card.updateMainMemory(64, new byte[]{1, 2}));
			assertTrue(card.pscVerify(new byte[]{-1, -1, -1}));
			assertTrue(card.updateMainMemory(64, new byte[]{1, 2}));
			assertArrayEquals(new byte[]{1, 2}, card.readMainMemory(64, 2));
			assertTrue(card.pscModify(new byte[]{1, 2, 3}));
			for (int i = 0; i < 3; i++) {
				assertFalse(card.pscVerify(new byte[]{9, 9, 9}));
			}
			assertFalse(card.pscVerify(new byte[]{1, 2, 3}));
		}
	}

	@Test
	public void sle4428OnTheServiceAppChecksItsCodeLength() {
		Application app = CommonTerminal.boot(true);
		ContactSlots.slot(1, 0).insert(ContactCard.sle4428());
		SLE4428Reader card = new SLE4428Reader(app);
		card.open();
		assertThrows(InvalidParameterException.class, () -> card.pscVerify(new byte[]{-1, -1, -1}));
		assertTrue(card.pscVerify(new byte[]{-1, -1}));
	}

	@Test
	public void at24cMemoryCardIsReadAndWrittenOnTheLocalReader() {
		Application app = CommonTerminal.boot(false);
		ContactSlots.slot(1, 1).insert(ContactCard.at24c(128));
		CardReader reader = new CardReader(app);
		assertTrue(reader.open());
		assertEquals(0, reader.AT24CXX_write(1, 100, new byte[]{7, 8, 9}, 3));
		byte[] data = new byte[3];
		int[] length = new int[1];
		assertEquals(0, reader.AT24CXX_read(1, 100, 3, data, length));
		assertArrayEquals(new byte[]{7, 8, 9}, data);
		assertEquals(3, length[0]);
		assertTrue(reader.AT24CXX_read(1, 127, 3, data, length) < 0);
	}

	@Test
	public void psamSlotIsPoweredThroughTheIcCardService() throws Exception {
		Application app = CommonTerminal.boot(false);
		cpuCard(1, 1);
		PsamCard psam = new PsamCard(app);
		psam.psam1power(1);
		assertTrue(ContactSlots.slot(1, 1).powered());
		psam.psam1power(0);
		assertFalse(ContactSlots.slot(1, 1).powered());
	}

	@Test
	public void psamPowerAnswersTheServiceStatus() throws Exception {
		Application app = CommonTerminal.boot(false);
		assertEquals(-1, new PsamCard(app).psam1power(1));
	}

	@Test
	public void withoutTheIcCardServiceTheLocalReaderFailsQuietly() {
		Application app = CommonTerminal.boot(false);
		cpuCard(1, 0);
		CommonTerminal.unplug("ICCard");
		SmartCardReader reader = new SmartCardReader(app, 0);
		assertFalse(reader.open());
		assertNull(reader.transmit(SELECT));
		assertEquals(-1, reader.getProtocol());
	}
}
