package com.telpo.tps550.api.reader;

import android.content.Context;

import com.common.standin.Board;

import java.security.InvalidParameterException;

/**
 * Stand-in for the service app's processor-card reader class: APDUs to the card in the chosen
 * slot of the ContactSlots model.
 */
public class SmartCardReader extends CardReader {
	public SmartCardReader(Context context) {
		super(context);
	}

	public SmartCardReader(Context context, int slot) {
		super(context);
		this.slot = slot;
	}

	public SmartCardReader(Context context, int slot, int protocol) {
		super(context);
		this.slot = slot;
	}

	public int getProtocol() {
		return current().powered() ? current().protocol() : -1;
	}

	public int getProtocol(int slot) {
		this.slot = slot;
		return getProtocol();
	}

	public byte[] transmit(byte[] apdu) {
		if (apdu == null || apdu.length < 4) {
			throw new InvalidParameterException("APDU shorter than a header");
		}
		return current().transmit(apdu);
	}

	public byte[] transmit(byte[] apdu, int protocol) {
		return transmit(apdu);
	}

	public int set_mode(int mode, int time) {
		Board.set("reader" + reader + "ModeTime", time);
		return Board.set("reader" + reader + "Mode", mode);
	}

	public int set_pps(int pps1, int pps2) {
		Board.set("reader" + reader + "Pps2", pps2);
		return Board.set("reader" + reader + "Pps1", pps1);
	}
}
