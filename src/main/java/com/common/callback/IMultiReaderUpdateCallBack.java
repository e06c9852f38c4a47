package com.common.callback;

/**
 * Told once when a multi-reader firmware update ends.
 */
public interface IMultiReaderUpdateCallBack {
	void updateComplete(boolean result);
}
