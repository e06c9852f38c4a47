package com.telpo.tps550.api.reader;

import android.content.Context;

/**
 * Stand-in for the service app's SLE4428 class for the second contact reader.
 */
public class SLE4428Reader2 extends SLE4428Reader {
	public SLE4428Reader2(Context context) {
		super(context);
		reader = 2;
	}
}
