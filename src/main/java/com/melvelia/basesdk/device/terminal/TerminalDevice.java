package com.melvelia.basesdk.device.terminal;

/**
 * The device set's handle on the terminal's own information, handed out by POSDeviceManager.
 */
public interface TerminalDevice {
}
