package com.telpo.tps550.api.hardreader;

/**
 * Stand-in for the service app's scan-module listener.
 */
public interface HardReaderListener {
	void onRecvData(byte[] data);
}
