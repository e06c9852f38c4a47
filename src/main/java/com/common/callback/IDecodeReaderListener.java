package com.common.callback;

/**
 * Receives what a barcode module decoded, as the module sent it.
 */
public interface IDecodeReaderListener {
	void onRecvData(byte[] data);
}
