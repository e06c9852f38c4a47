package com.telpo.tps550.api.reader;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.common.standin.Board;
import com.common.standin.ContactCard;
import com.common.standin.ContactSlots;
import com.common.standin.RfCard;

/**
 * Stand-in for the service app's contact card reader class, on the built-in reader of the
 * ContactSlots model (the ...2 classes use the second reader).
 */
public class CardReader {
	protected int reader = 1;
	protected int slot;

	public CardReader(Context context) {
	}

	protected ContactSlots.Slot current() {
		return ContactSlots.slot(reader, slot);
	}

	public boolean open() {
		return current().open();
	}

	public boolean open(int slot) {
		this.slot = slot;
		return open();
	}

	public boolean open(int cardType, int slot) {
		return open(slot);
	}

	public boolean close() {
		return current().close();
	}

	public boolean close(int slot) {
		this.slot = slot;
		return close();
	}

	public boolean iccPowerOn() {
		return current().powerOn() != null;
	}

	public boolean iccPowerOn(int slot) {
		this.slot = slot;
		return iccPowerOn();
	}

	public boolean iccPowerOff() {
		return current().powerOff();
	}

	public boolean iccPowerOff(int slot) {
		this.slot = slot;
		return iccPowerOff();
	}

	public int getICCStatus() {
		return current().status();
	}

	public boolean isICCPresent() {
		return current().isOpen() && current().present();
	}

	public boolean isICCPresent(int slot) {
		this.slot = slot;
		return isICCPresent();
	}

	public String getATRString() {
		ContactSlots.Slot s = current();
		return s.powered() ? RfCard.hex(s.card().atr()) : null;
	}

	public String getATRString(int slot) {
		this.slot = slot;
		return getATRString();
	}

	/** 1 processor card, 2 SLE4442, 3 SLE4428, 0 for other memory cards, -1 for none. */
	public int getCardType() {
		ContactCard card = current().card();
		if (card == null) {
			return -1;
		}
		switch (card.kind) {
			case CPU:
				return 1;
			case SLE4442:
				return 2;
			case SLE4428:
				return 3;
			default:
				return 0;
		}
	}

	public boolean switchMode(int mode) {
		return Board.set("reader" + reader + "Mode", mode) == 0;
	}

	public void escape4057() {
		Board.set("reader" + reader + "HighSpeed", 1);
	}

	/** No AT88SC153 reader is fitted to this board. */
	public UsbDevice getAT88SC153Device() {
		return null;
	}
}
