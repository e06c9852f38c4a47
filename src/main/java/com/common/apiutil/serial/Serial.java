package com.common.apiutil.serial;

import com.common.apiutil.DeviceAlreadyOpenException;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Both streams wrap the one descriptor returned by the native open, so reads and writes share a
 * single port handle.
 */
public class Serial {
	private FileInputStream mFileInputStream;
	private FileOutputStream mFileOutputStream;
	
	/**
	 * To operate serial port
	 * 
	 * @param  device the device path
	 * @param flags 0 = O_RDONLY, 1 = O_WRONLY, 2 = O_RDWR
	 * @param 	mode mode 6db: rw
	 * @throws SecurityException 
	 *         SecurityException
	 * @throws IOException 
	 *         IOException
	 * @throws DeviceAlreadyOpenException 
	 *         DeviceAlreadyOpenException
	 * @throws FileNotFoundException 
	 *         FileNotFoundException
	 */
	public Serial(String device, int flags, int mode) throws FileNotFoundException, SecurityException, IOException, DeviceAlreadyOpenException {
		// Checks the path first, so a missing device gives FileNotFoundException rather than a
		// null descriptor.
		if (!(new File(device)).exists())
			throw new FileNotFoundException();
		mFd = open(device, flags, mode);
		// open returns null when the native result is negative. That case becomes a plain
		// IOException with no detail.
		if (mFd == null) {
			throw new IOException();
		}
		// The Sentry factory wraps each stream for instrumentation. Both wrappers stay bound to
		// the same mFd.
		mFileInputStream = SentryFileInputStream.Factory.create(new FileInputStream(mFd), mFd);
		mFileOutputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(mFd), mFd);
	}

	static {
		// Runs once, on first use of the class, before open or close can be called.
		System.loadLibrary("eafcbb");
	}

	
	/**
	 * open serial port
	 * 
	 * @param  path the device path
	 * @param flags 0 = O_RDONLY, 1 = O_WRONLY, 2 = O_RDWR
	 * @param 	mode mode 6db: rw
	 * @return return null if return value is negative
	 */
	public static native FileDescriptor open(String path, int flags, int mode);

	
	/**
	 * close serial port
	 */
	public native void close();

	private FileDescriptor mFd;
	
	/**
	 * get the input stream of the serial
	 * 
	 * @return InputStream InputStream
	 */
	public InputStream getInputStream() {
		return mFileInputStream;
	}

	/**
	 * get the output stream of the serial
	 * 
	 * @return OutputStream OutputStream
	 */
	public OutputStream getOutputStream() {
		return mFileOutputStream;
	}
	
	/**
	 * close the stream of the serial after use you can not get any data
	 * from the serial until create a new stream
	 */
	public void closeStream() {
		// A failed close is ignored and leaves the field non-null, so a later call tries again.
		// The native close() is a separate call.
		if (mFileOutputStream != null) {
			try {
				mFileOutputStream.close();
				mFileOutputStream = null;
			} catch (IOException e) {
			}

		}

		if (mFileInputStream != null) {
			try {
				mFileInputStream.close();
				mFileInputStream = null;
			} catch (IOException e) {
			}

		}
	}
}
