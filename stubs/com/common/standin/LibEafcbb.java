package com.common.standin;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for the serial-port native library (libeafcbb): opens a device node (a tty, a
 * pseudo-terminal or a named pipe on the machine running it) and hands back its descriptor;
 * closes it again.
 */
public final class LibEafcbb {
	private static final Map<FileDescriptor, RandomAccessFile> open = new IdentityHashMap<>();

	private LibEafcbb() {
	}

	/** flags: 0 read only, 1 write only, 2 read and write; null when the node cannot be opened. */
	public static synchronized FileDescriptor open(String path, int flags, int mode) {
		try {
			RandomAccessFile file = new RandomAccessFile(path, (flags & 3) == 0 ? "r" : "rw");
			FileDescriptor fd = file.getFD();
			open.put(fd, file);
			return fd;
		} catch (IOException | SecurityException e) {
			return null;
		}
	}

	public static synchronized void close(FileDescriptor fd) {
		RandomAccessFile file = open.remove(fd);
		if (file != null) {
			try {
				file.close();
			} catch (IOException e) {
				// already gone
			}
		}
	}

	public static synchronized boolean isOpen(FileDescriptor fd) {
		return open.containsKey(fd);
	}
}
