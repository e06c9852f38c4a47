package com.common.apiutil.idcard;

/**
 * Told once when a reader firmware update ends.
 */
public interface T2OReaderCallBack {
	void updateComplete(boolean result);
}
