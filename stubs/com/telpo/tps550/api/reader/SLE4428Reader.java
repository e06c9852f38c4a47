package com.telpo.tps550.api.reader;

import android.content.Context;

import com.common.standin.ContactCard;

import java.security.InvalidParameterException;

/**
 * Stand-in for the service app's SLE4428 memory-card class, on the card in slot 0 of the
 * ContactSlots model (the SLE4442 class extends it).
 */
public class SLE4428Reader extends CardReader {
	public SLE4428Reader(Context context) {
		super(context);
	}

	protected ContactCard.Kind kind() {
		return ContactCard.Kind.SLE4428;
	}

	protected ContactCard card() {
		ContactCard card = current().card();
		if (!current().isOpen() || card == null || card.kind != kind()) {
			throw new NullPointerException("no " + kind() + " card in an open slot");
		}
		return card;
	}

	public byte[] readMainMemory(int address, int length) {
		try {
			return card().read(address, length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public boolean updateMainMemory(int address, byte[] data) {
		try {
			return card().write(address, data);
		} catch (IllegalArgumentException e) {
			throw new InvalidParameterException(e.getMessage());
		}
	}

	public boolean pscVerify(byte[] code) {
		if (code == null || code.length != (kind() == ContactCard.Kind.SLE4442 ? 3 : 2)) {
			throw new InvalidParameterException("security code length");
		}
		return card().verify(code);
	}

	public boolean pscModify(byte[] code) {
		if (code == null || code.length != (kind() == ContactCard.Kind.SLE4442 ? 3 : 2)) {
			throw new InvalidParameterException("security code length");
		}
		return card().changeCode(code);
	}

	/** The card's identification bytes at the start of its memory. */
	public byte[] getUserCode() {
		return card().read(0, 4);
	}
}
