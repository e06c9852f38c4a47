package com.telpo.tps550.api.idcard;

/**
 * Stand-in for the service app's firmware-update callback.
 */
public interface T2OReaderCallBack {
	void updateComplete(boolean result);
}
