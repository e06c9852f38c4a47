package com.common.sdk.thermalprinter.escpos;

import android.content.Context;

import com.common.standin.PrintHead;

/**
 * Stand-in for the ROM's ESC/POS channel to the built-in printer: the commands go to the
 * PrintHead model.
 */
public class EscPos {
	public EscPos(Context context) {
	}

	public void EscPosCommandExe(byte[] command) throws Exception {
		PrintHead.escpos(command);
	}
}
