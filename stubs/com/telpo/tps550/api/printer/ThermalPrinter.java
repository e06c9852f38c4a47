package com.telpo.tps550.api.printer;

import com.common.standin.PrinterFacade;

/**
 * Stand-in for the service app's serial thermal printer class, on the PrintHead model.
 */
public class ThermalPrinter extends PrinterFacade {
}
