package com.common.apiutil.serial;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.CommonException;
import com.common.apiutil.DeviceAlreadyOpenException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Proxies a Serial class loaded from the com.common.service package. Every operation is a
 * reflective call on this object's own instance.
 */
public class Serial2 {

	/**
	 * Each Serial2 holds its own loaded class and remote instance.
	 */
	private Class clazz;
	private Object owner;
	
	/**
	 * printer mode
	 */
	public static final int MODE_PRINTER = 0;
	/**
	 * ICC mode
	 */
	public static final int MODE_ICC = 1;
	/**
	 * PINPAD mode
	 */
	public static final int MODE_PINPAD = 2;
	
	/**
	 * To operate serial port
	 * @param context Context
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
	public Serial2(Context context, String device, int flags, int mode) throws FileNotFoundException, SecurityException, IOException,
	DeviceAlreadyOpenException {
		SystemUtil.releaseReflectionLimit();
		Constructor[] constructors;
		Constructor constructor;

		try {
			// CONTEXT_INCLUDE_CODE makes that package's classes loadable through this context's
			// class loader.
			Context myContext = SystemUtil.createPackageContext(context, "com.common.service",
					Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);

			clazz = myContext.getClassLoader().loadClass("com.telpo.tps550.api.serial.Serial");
			// get the all of constructors
			constructors = clazz.getDeclaredConstructors();
			constructor = null;
			// Stops at the first declared constructor with three parameters, matching (device,
			// flags, mode).
			for(int i = 0; i < constructors.length; i++) {
				constructor = constructors[i];
				if (constructor.getGenericParameterTypes().length == 3)
					break;
			}
			
			owner = constructor.newInstance(device, flags, mode);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IOException(e);
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		} catch (IllegalAccessException e) {
			throw new IOException(e);
		} catch (InvocationTargetException e) {
			// Failures thrown by the remote constructor are rethrown. A missing package or
			// class is reported as an IOException.
			throwException(e);
		} catch (InstantiationException e) {

		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	/**
	 * close serial port
	 */
	public void close() {
		// The lock is per Serial2 object, as are clazz and owner. Reflection failures are
		// swallowed.
		synchronized (this) {
			try {
				Method close = clazz.getMethod("close");
				close.invoke(owner);
			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			} catch (NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
	}
	
	/**
	 * Clear the buffer based on the dev flag parameter. Will clear those buffers
	 * that have not been sent and received data depending on the parameter passed
	 * @param devFlag sets mode
	 * @see #MODE_PRINTER
	 * @see #MODE_ICC
	 * @see #MODE_PINPAD
	 */
	public void clearbuffer(int devFlag) {
		synchronized (this) {
			try {
				Method clearbuffer = clazz.getMethod("clearbuffer", int.class);
				clearbuffer.invoke(owner, devFlag);
			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			} catch (NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
	}
	
	/**
	 * get the input stream of the serial
	 * 
	 * @return InputStream InputStream
	 */
	public InputStream getInputStream() {
		// Stays null if the class was never loaded or the lookup or call fails.
		InputStream ret = null;
		synchronized (this) {
			try {
				Method getInputStream = clazz.getMethod("getInputStream");
				ret = (InputStream) getInputStream.invoke(owner);
			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			} catch (NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
		return ret;
	}
	
	/**
	 * get the output stream of the serial
	 * 
	 * @return OutputStream OutputStream
	 */
	public OutputStream getOutputStream() {
		OutputStream ret = null;
		synchronized (this) {
			try {
				Method getOutputStream = clazz.getMethod("getOutputStream");
				ret = (OutputStream) getOutputStream.invoke(owner);
			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			} catch (NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
		return ret;
	}
	
	/**
	 * Specifies which mode and initializes the serial port for that mode
	 * @param devFlag sets mode
	 * @see #MODE_PRINTER
	 * @see #MODE_ICC
	 * @see #MODE_PINPAD
	 */
	public int switchMode(int devFlag) {
		synchronized (this) {
			// Stays -1 when the call cannot be made or throws.
			int ret = -1;
			try {
				Method switchMode = clazz.getMethod("switchMode", int.class);
				ret = ((Integer) switchMode.invoke(owner, devFlag)).intValue();
			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			} catch (NoSuchMethodException e) {

			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return ret;
		}
	}

	/**
	 * Matches on the target's toString, which includes its message. The order matters:
	 * "java.io.FileNotFoundException: x" hits the first branch. A message that merely contains
	 * "IOException" hits the third. The new exceptions carry no message or cause. An unmatched
	 * exception is rethrown as an IOException with the target as its cause.
	 */
	private void throwException(InvocationTargetException e)
			throws DeviceAlreadyOpenException, SecurityException, IOException {
		if (e.getTargetException().toString().contains("FileNotFoundException")) {
			throw new FileNotFoundException();
		}
		if (e.getTargetException().toString().contains("SecurityException")) {
			throw new SecurityException();
		}
		if (e.getTargetException().toString().contains("IOException")) {
			throw new IOException();
		}
		if (e.getTargetException().toString().contains("DeviceAlreadyOpenException")) {
			throw new DeviceAlreadyOpenException();
		}
		throw new IOException(e.getTargetException());
	}

}
