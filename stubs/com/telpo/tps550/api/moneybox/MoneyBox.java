package com.telpo.tps550.api.moneybox;

import com.common.standin.Board;

/**
 * Stand-in for the service app's cash-drawer class: the drawer's solenoid is an output on the
 * board model.
 */
public class MoneyBox {
	public int open() {
		return Board.set("moneyBox", 1);
	}

	public int close() {
		return Board.set("moneyBox", 0);
	}
}
