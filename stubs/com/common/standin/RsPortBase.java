package com.common.standin;

import com.common.callback.IRSReaderListener;

/**
 * The calls the reader-port services answer, over one line of the Ports model: the ROM managers
 * (open, write, addListener) and the service app's readers (rsOpen, rsSend, setRSReaderListener)
 * extend it.
 */
public class RsPortBase {
	private final String name;
	private IRSReaderListener listener;
	private boolean listening;

	protected RsPortBase(String name) {
		this.name = name;
	}

	protected Ports.Port port() {
		return Ports.get(name);
	}

	public int open(int baud) {
		return port().open(baud);
	}

	public int close() {
		return port().close();
	}

	public int write(byte[] data, int length) {
		return port().send(data, length);
	}

	public void addListener(IRSReaderListener newListener) {
		setRSReaderListener(newListener);
	}

	public synchronized void setRSReaderListener(IRSReaderListener newListener) {
		listener = newListener;
		if (!listening) {
			listening = true;
			port().listen(data -> {
				IRSReaderListener l = listener;
				if (l != null) {
					l.onRecvData(data);
				}
			});
		}
	}

	public String getSerialPath(int index) {
		return port().path;
	}

	/** The RS485 transceiver direction: send or receive. */
	public int setMode(int mode) {
		return port().setMode(mode);
	}

	public int rsOpen(int path, int speed) {
		return port().open(speed);
	}

	public int rsDestroy() {
		return port().close();
	}

	public int rsSend(byte[] data) {
		return data == null ? -1 : port().send(data, data.length);
	}
}
