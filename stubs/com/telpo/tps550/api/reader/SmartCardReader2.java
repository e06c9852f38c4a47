package com.telpo.tps550.api.reader;

import android.content.Context;

/**
 * Stand-in for the service app's processor-card reader class for the second contact reader.
 */
public class SmartCardReader2 extends SmartCardReader {
	public SmartCardReader2(Context context) {
		super(context);
		reader = 2;
	}

	public SmartCardReader2(Context context, int slot) {
		super(context, slot);
		reader = 2;
	}
}
