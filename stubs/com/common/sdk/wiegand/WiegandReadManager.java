package com.common.sdk.wiegand;

import com.common.standin.Board;

import java.util.Observable;
import java.util.Observer;

/**
 * Stand-in for the "wiegandrd" system service: the Wiegand reader input of the board model. While
 * open, each frame read is told to the observers as "HEXCODE;bits".
 */
public class WiegandReadManager extends Observable {
	private boolean open;
	private final Board.Inputs inputs = new Board.Inputs() {
		@Override
		public void wiegandInput(byte[] data) {
			StringBuilder hex = new StringBuilder();
			for (byte b : data) {
				hex.append(String.format("%02X", b & 0xFF));
			}
			setChanged();
			notifyObservers(hex + ";" + data.length * 8);
		}

		@Override
		public void physical(int status, int result) {
		}

		@Override
		public void input(int type, int value) {
		}
	};

	public synchronized Integer Open() {
		if (!open) {
			open = true;
			Board.listen(inputs);
		}
		return 0;
	}

	public synchronized Integer Close() {
		open = false;
		Board.unlisten(inputs);
		return 0;
	}

	public synchronized Boolean isOpen() {
		return open;
	}

	public void addListener(Observer observer) {
		addObserver(observer);
	}

	public void removeListener(Observer observer) {
		deleteObserver(observer);
	}
}
