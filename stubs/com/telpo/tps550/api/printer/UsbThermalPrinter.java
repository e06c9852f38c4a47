package com.telpo.tps550.api.printer;

import android.content.Context;

import com.common.standin.PrinterFacade;

/**
 * Stand-in for the service app's USB thermal printer class, on the PrintHead model.
 */
public class UsbThermalPrinter extends PrinterFacade {
	public UsbThermalPrinter(Context context) {
	}
}
