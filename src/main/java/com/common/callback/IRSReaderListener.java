package com.common.callback;

/**
 * Receives the bytes that arrive on an RS232, RS485 or TTL reader port.
 */
public interface IRSReaderListener {
	void onRecvData(byte[] data);
}
