package com.common.service.decode;

import android.content.Context;

import com.common.callback.IDecodeReaderListener;
import com.common.standin.Scanner;

import java.util.function.Consumer;

/**
 * Stand-in for the service app's decoder-module class, on the Scanner model.
 */
public class DecodeReader {
	private IDecodeReaderListener listener;
	private final Consumer<byte[]> consumer = data -> {
		IDecodeReaderListener l = listener;
		if (l != null) {
			l.onRecvData(data);
		}
	};

	public DecodeReader(Context context) {
	}

	public synchronized void setDecodeReaderListener(IDecodeReaderListener newListener) {
		Scanner.unlisten(consumer);
		listener = newListener;
		if (listener != null) {
			Scanner.listen(consumer);
		}
	}

	public int open(int baudrate) {
		return Scanner.open(baudrate);
	}

	public int close() {
		return Scanner.close();
	}
}
