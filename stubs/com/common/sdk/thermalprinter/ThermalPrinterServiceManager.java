package com.common.sdk.thermalprinter;

import com.common.standin.PrintHead;
import com.common.standin.PrinterFacade;

/**
 * Stand-in for the "ThermalPrinter" system service's manager: the built-in printer, on the
 * PrintHead model.
 */
public class ThermalPrinterServiceManager extends PrinterFacade {
	/** A frame around the next lines: the box is drawn as a ruled line of the given thickness. */
	public void addBox(int thickness) {
		PrintHead.addText("-".repeat(32) + " (box " + thickness + ")");
	}

	public void addColumnsString(String[] texts, int[] weights, int[] aligns, int size) {
		PrintHead.addColumns(texts, weights, aligns);
	}
}
