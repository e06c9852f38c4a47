package com.telpo.tps550.api.reader;

import android.content.Context;

/**
 * Stand-in for the service app's reader class for the second contact reader.
 */
public class CardReader2 extends CardReader {
	public CardReader2(Context context) {
		super(context);
		reader = 2;
	}
}
