package com.telpo.tps550.api.serial;

import com.common.apiutil.DeviceAlreadyOpenException;
import com.common.standin.Board;
import com.common.standin.LibEafcbb;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the service app's serial-port class: a device node opened through the serial
 * library (LibEafcbb), one owner at a time, with the port's routing mode (printer, IC card or
 * PIN pad) kept on the board model.
 */
public class Serial {
	private static final Set<String> inUse = new HashSet<>();
	private final String device;
	private FileDescriptor fd;
	private FileInputStream in;
	private FileOutputStream out;

	public Serial(String device, int flags, int mode) throws IOException, DeviceAlreadyOpenException {
		if (!new File(device).exists()) {
			throw new FileNotFoundException(device);
		}
		synchronized (inUse) {
			if (!inUse.add(device)) {
				throw new DeviceAlreadyOpenException();
			}
		}
		this.device = device;
		fd = LibEafcbb.open(device, flags, mode);
		if (fd == null) {
			synchronized (inUse) {
				inUse.remove(device);
			}
			throw new IOException("cannot open " + device);
		}
		in = new FileInputStream(fd);
		out = new FileOutputStream(fd);
	}

	public InputStream getInputStream() {
		return in;
	}

	public OutputStream getOutputStream() {
		return out;
	}

	/** Drops what waits to be read. */
	public void clearbuffer(int devFlag) throws IOException {
		while (in.available() > 0) {
			in.skip(in.available());
		}
	}

	/** 0 printer, 1 IC card, 2 PIN pad. */
	public int switchMode(int devFlag) {
		return devFlag < 0 || devFlag > 2 ? -1 : Board.set("serialMode", devFlag);
	}

	public void close() {
		LibEafcbb.close(fd);
		synchronized (inUse) {
			inUse.remove(device);
		}
	}
}
