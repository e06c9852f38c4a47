package com.telpo.tps550.api.reader;

import android.content.Context;

/**
 * Stand-in for the service app's SLE4442 class for the second contact reader.
 */
public class SLE4442Reader2 extends SLE4442Reader {
	public SLE4442Reader2(Context context) {
		super(context);
		reader = 2;
	}
}
