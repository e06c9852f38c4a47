package Lib.Transfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * A serial line to a reader: the device file (for example /dev/ttyS1) is set to raw mode at the
 * given baud rate through stty, then opened for reading and writing. flags are the open flags of
 * the device; only 0 (blocking) is used by the readers.
 */
public class SerialPort {

	private RandomAccessFile mFile;
	private FileInputStream mFileInputStream;
	private FileOutputStream mFileOutputStream;

	public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
		if (!device.canRead() || !device.canWrite())
			throw new SecurityException("no read/write access to " + device);
		Process stty = new ProcessBuilder("stty", "-F", device.getPath(), String.valueOf(baudrate), "raw", "-echo")
				.redirectErrorStream(true).start();
		try {
			if (stty.waitFor() != 0)
				throw new IOException("cannot set " + device + " to " + baudrate + " baud");
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
		mFile = new RandomAccessFile(device, "rw");
		mFileInputStream = new FileInputStream(mFile.getFD());
		mFileOutputStream = new FileOutputStream(mFile.getFD());
	}

	public InputStream getInputStream() {
		return mFileInputStream;
	}

	public OutputStream getOutputStream() {
		return mFileOutputStream;
	}

	/** Closes the line; a second call does nothing. */
	public void ReleaseSerial() {
		try {
			if (mFile != null)
				mFile.close();
		} catch (IOException e) {
			// already closed
		}
		mFile = null;
	}
}
