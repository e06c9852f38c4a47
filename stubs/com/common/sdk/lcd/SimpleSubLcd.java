package com.common.sdk.lcd;

import android.content.Context;

import com.common.standin.SubLcdBase;

/**
 * Stand-in for the service app's sub-LCD class: the sub-LCD of the Screens model.
 */
public class SimpleSubLcd extends SubLcdBase {
	public SimpleSubLcd(Context context) {
	}
}
