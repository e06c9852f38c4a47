package com.common.sdk.iccard;

import com.common.standin.Board;
import com.common.standin.ContactCard;
import com.common.standin.ContactSlots;
import com.common.standin.RfCard;

/**
 * Stand-in for the "ICCard" system service's manager: the built-in contact reader (reader 1 of
 * the ContactSlots model), its PSAM slots and the memory-card calls; the AT24Cxx calls work on
 * the slot opened last. Answers 0 for success and a negative code otherwise.
 */
public class ICCardServiceManager {
	private static int opened;

	private static ContactSlots.Slot slot(int slot) {
		return ContactSlots.slot(1, slot);
	}

	public int open(int slot) {
		opened = slot;
		return slot(slot).open() ? 0 : -1;
	}

	public int open(int cardType, int slot) {
		return open(slot);
	}

	public int close(int slot) {
		return slot(slot).close() ? 0 : -1;
	}

	public int detect(int slot, int timeout) {
		return slot(slot).isOpen() && slot(slot).present() ? 0 : -1;
	}

	public int power_on(int slot) {
		return slot(slot).powerOn() != null ? 0 : -1;
	}

	public int power_off(int slot) {
		return slot(slot).powerOff() ? 0 : -1;
	}

	public String getAtr(int slot) {
		ContactSlots.Slot s = slot(slot);
		return s.powered() ? RfCard.hex(s.card().atr()) : null;
	}

	/** The handle of an open slot. */
	public int get_FD(int slot) {
		return slot(slot).isOpen() ? 100 + slot : -1;
	}

	public int getProtocol(int slot) {
		return slot(slot).powered() ? slot(slot).protocol() : -1;
	}

	public byte[] transmit(int slot, byte[] in, int len) {
		if (in == null || len < 4 || len > in.length) {
			return null;
		}
		byte[] apdu = new byte[len];
		System.arraycopy(in, 0, apdu, 0, len);
		return slot(slot).transmit(apdu);
	}

	public int set_mode(int mode, int time) {
		Board.set("iccModeTime", time);
		return Board.set("iccMode", mode);
	}

	public int set_pps(int pps1, int pps2) {
		Board.set("iccPps2", pps2);
		return Board.set("iccPps1", pps1);
	}

	public int icc_switch_type(int type) {
		return Board.set("iccType", type);
	}

	private static ContactCard memoryCard(int slot, ContactCard.Kind kind) {
		ContactSlots.Slot s = slot(slot);
		ContactCard card = s.card();
		return s.isOpen() && card != null && card.kind == kind ? card : null;
	}

	public int AT24CXX_read(int chipType, int offset, int length, byte[] data, int[] outLength) {
		ContactCard card = memoryCard(opened, ContactCard.Kind.AT24C);
		if (card == null || data == null || data.length < length) {
			return -1;
		}
		try {
			System.arraycopy(card.read(offset, length), 0, data, 0, length);
		} catch (IllegalArgumentException e) {
			return -2;
		}
		outLength[0] = length;
		return 0;
	}

	public int AT24CXX_write(int chipType, int offset, byte[] data, int length) {
		ContactCard card = memoryCard(opened, ContactCard.Kind.AT24C);
		if (card == null || data == null || length > data.length) {
			return -1;
		}
		byte[] part = new byte[length];
		System.arraycopy(data, 0, part, 0, length);
		try {
			return card.write(offset, part) ? 0 : -3;
		} catch (IllegalArgumentException e) {
			return -2;
		}
	}

	private static ContactCard sle(int slot) {
		ContactCard card = memoryCard(slot, ContactCard.Kind.SLE4442);
		return card != null ? card : memoryCard(slot, ContactCard.Kind.SLE4428);
	}

	public int readmMinMemory(int slot, int address, int length, byte[] data, int[] addresses) {
		ContactCard card = sle(slot);
		if (card == null || data == null || data.length < length) {
			return -1;
		}
		try {
			System.arraycopy(card.read(address, length), 0, data, 0, length);
		} catch (IllegalArgumentException e) {
			return -2;
		}
		for (int i = 0; addresses != null && i < Math.min(length, addresses.length); i++) {
			addresses[i] = address + i;
		}
		return 0;
	}

	public int writeMainMemory(int slot, int address, byte[] data, int length) {
		ContactCard card = sle(slot);
		if (card == null || data == null || length > data.length) {
			return -1;
		}
		byte[] part = new byte[length];
		System.arraycopy(data, 0, part, 0, length);
		try {
			return card.write(address, part) ? 0 : -3;
		} catch (IllegalArgumentException e) {
			return -2;
		}
	}

	public int verifyPsc(int slot, byte[] psc) {
		ContactCard card = sle(slot);
		return card != null && card.verify(psc) ? 0 : -1;
	}

	public int updatePsc(int slot, byte[] psc) {
		ContactCard card = sle(slot);
		return card != null && card.changeCode(psc) ? 0 : -1;
	}

	/** Powers PSAM slot 1 (mod 1) or down (mod 0). */
	public int psam1CardPower(int mod) {
		return psamPower(1, mod);
	}

	public int psam2CardPower(int mod) {
		return psamPower(2, mod);
	}

	private static int psamPower(int slot, int mod) {
		ContactSlots.Slot s = slot(slot);
		if (mod == 0) {
			s.powerOff();
			return 0;
		}
		s.open();
		return s.powerOn() != null ? 0 : -1;
	}

	/** Routes the PSAM interface to socket mod. */
	public int psam1CardSlot(int mod) {
		return Board.set("psam1Socket", mod);
	}

	public int psam2CardSlot(int mod) {
		return Board.set("psam2Socket", mod);
	}
}
