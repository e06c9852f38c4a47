package com.telpo.tps550.api.decode;

import com.common.apiutil.TimeoutException;
import com.common.standin.Scanner;

/**
 * Stand-in for the service app's polled decoder class, on the Scanner model.
 */
public class Decode {
	public void open() throws java.io.IOException {
		if (Scanner.open(9600) != 0) {
			throw new java.io.IOException("scan module not powered");
		}
	}

	public void close() {
		Scanner.close();
	}

	/** The next code's text, waiting up to timeout ms. */
	public String read(int timeout) throws TimeoutException {
		return Scanner.text(readWithFormat(timeout));
	}

	/** The next code as the module sent it (text and CR). */
	public byte[] readWithFormat(int timeout) throws TimeoutException {
		byte[] data = Scanner.read(timeout);
		if (data == null) {
			throw new TimeoutException();
		}
		return data;
	}
}
