package com.telpo.tps550.api.reader;

import android.content.Context;

import com.common.standin.ContactCard;

/**
 * Stand-in for the service app's SLE4442 memory-card class, on the card in slot 0 of the
 * ContactSlots model.
 */
public class SLE4442Reader extends SLE4428Reader {
	public SLE4442Reader(Context context) {
		super(context);
	}

	@Override
	protected ContactCard.Kind kind() {
		return ContactCard.Kind.SLE4442;
	}

	public byte[] readProtectionMemory() {
		return card().protectionBits();
	}
}
