package com.common.standin;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal's contact card readers: reader 1 is the built-in one, reader 2 the
 * second (USB) one. Each has slot 0 for the customer card and slots 1 to 8 for PSAM cards. A slot
 * is opened, may hold a card, and powers it up to get its ATR.
 */
public final class ContactSlots {
	public static final int ACTIVE = 0;
	public static final int INACTIVE = 1;
	public static final int ABSENT = 2;

	private static final Map<String, Slot> slots = new HashMap<>();

	/** One slot. */
	public static final class Slot {
		private ContactCard card;
		private boolean open;
		private boolean powered;
		private int protocol;

		public synchronized void insert(ContactCard card) {
			this.card = card;
			powered = false;
		}

		public synchronized void remove() {
			card = null;
			powered = false;
		}

		public synchronized ContactCard card() {
			return card;
		}

		public synchronized boolean open() {
			open = true;
			return true;
		}

		public synchronized boolean close() {
			open = false;
			powered = false;
			return true;
		}

		public synchronized boolean isOpen() {
			return open;
		}

		public synchronized boolean present() {
			return card != null;
		}

		/** Powers the card up; its ATR, or null when the slot is closed or empty. */
		public synchronized byte[] powerOn() {
			if (!open || card == null) {
				return null;
			}
			powered = true;
			card.powerUp();
			byte[] atr = card.atr();
			protocol = protocolOf(atr);
			return atr;
		}

		/** T=1 when an interface byte TDi of the ATR names protocol 1, else T=0. */
		private static int protocolOf(byte[] atr) {
			if (atr.length < 2) {
				return 0;
			}
			int y = (atr[1] & 0xFF) >> 4;
			int i = 2;
			int found = 0;
			while (y != 0) {
				i += Integer.bitCount(y & 0x07);
				if ((y & 0x08) == 0 || i >= atr.length) {
					break;
				}
				int td = atr[i++] & 0xFF;
				if ((td & 0x0F) == 1) {
					found = 1;
				}
				y = td >> 4;
			}
			return found;
		}

		public synchronized boolean powerOff() {
			if (!powered) {
				return false;
			}
			powered = false;
			return true;
		}

		public synchronized boolean powered() {
			return powered && card != null;
		}

		public synchronized int status() {
			return card == null ? ABSENT : powered ? ACTIVE : INACTIVE;
		}

		public synchronized int protocol() {
			return protocol;
		}

		/** An APDU to the powered processor card; null when there is none. */
		public synchronized byte[] transmit(byte[] apdu) {
			if (!powered() || card.kind != ContactCard.Kind.CPU) {
				return null;
			}
			return card.transmit(apdu);
		}
	}

	private ContactSlots() {
	}

	public static synchronized void reset() {
		slots.clear();
	}

	public static synchronized Slot slot(int reader, int slot) {
		return slots.computeIfAbsent(reader + ":" + slot, k -> new Slot());
	}
}
