/*
 * Forwards config, write, read, Wiegand send and listener registration to the "wiegand" system
 * service, calling the matching methods of the named manager class by reflection. Each call loads
 * the class, fetches the service from the Context and looks up the method again, all while holding
 * this instance's lock, so calls on one instance run one at a time. Reflection failures, including
 * a null service, become InternalErrorException. An exception thrown inside the service method
 * becomes CommonException. The constructor calls SystemUtil.releaseReflectionLimit before any of
 * these reflective calls can run.
 */
package com.common.apiutil.pos;

import android.content.Context;

import com.common.apiutil.CommonException;
import com.common.apiutil.InternalErrorException;
import com.common.apiutil.util.SystemUtil;
import com.common.callback.IInputListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WiegandRd2Dept {
	/**
	 * Used on every call to fetch the service, which is never cached, so each call uses whatever
	 * getSystemService returns at that moment.
	 */
	private final Context mContext;
	/**
	 * Holds a fully qualified class name; Class.forName loads it on every call.
	 */
	private static final String PACKAGE_NAME = "com.common.sdk.wiegand.WiegandServiceManager";
	private static final String SERVICE_NAME = "wiegand";
	public WiegandRd2Dept(Context context) {
		this.mContext = context;
		// Runs once per instance, before any reflective lookup below.
		SystemUtil.releaseReflectionLimit();
	}
	/**
	 * Returns the byte array produced by the service's config(int); a null result is passed back
	 * unchanged.
	 */
	public byte[] config(int baudRate) throws CommonException {
		synchronized (this) {
			try {
				Class<?> reflClass = Class.forName(PACKAGE_NAME);
				Object c = mContext.getSystemService(SERVICE_NAME);
				Method m = reflClass.getMethod("config", int.class);
				// If getSystemService returned null, invoking this instance method throws
				// NullPointerException, which the catch below maps to InternalErrorException.
				Object result = m.invoke(c, baudRate);
				return (byte[]) result;
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (NullPointerException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				// The service method itself threw; its cause is not kept in the new exception.
				throw new CommonException();
			}
		}
	}

	/**
	 * Passes the caller's buffer and length straight to the service without checking them against
	 * each other.
	 */
	public void write(byte[] buf, int len) throws CommonException {
		synchronized (this) {
			try {
				Class<?> reflClass = Class.forName(PACKAGE_NAME);
				Object c = mContext.getSystemService(SERVICE_NAME);
				Method m = reflClass.getMethod("write", byte[].class, int.class);
				m.invoke(c, buf, len);
				return;
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (NullPointerException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
		}
	}

	/**
	 * Returns the service's byte array for the given offset and length, or null if the service
	 * returns null.
	 */
	public byte[] read(int offset, int len) throws CommonException {
		synchronized (this) {
			try {
				Class<?> reflClass = Class.forName(PACKAGE_NAME);
				Object c = mContext.getSystemService(SERVICE_NAME);
				Method m = reflClass.getMethod("read", int.class, int.class);
				Object result = m.invoke(c, offset, len);
				return (byte[]) result;
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (NullPointerException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
		}
	}

	public int wiegandSend(int sendFormat, byte[] recBuffer, int len) throws CommonException {
		synchronized (this) {
			try {
				Class<?> reflClass = Class.forName(PACKAGE_NAME);
				Object c = mContext.getSystemService(SERVICE_NAME);
				Method m = reflClass.getMethod("wiegandSend", int.class, byte[].class, int.class);
				Object result = m.invoke(c, sendFormat, recBuffer, len);
				// Unboxing a null Integer throws NullPointerException, so a null result also ends
				// as InternalErrorException.
				return (Integer) result;
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (NullPointerException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
		}
	}

	/**
	 * Maps to the service method named addListener and returns its int result unchanged.
	 */
	public int addInputListener(IInputListener listener) throws CommonException {
		synchronized (this) {
			try {
				Class<?> reflClass = Class.forName(PACKAGE_NAME);
				Object c = mContext.getSystemService(SERVICE_NAME);
				Method m = reflClass.getMethod("addListener", IInputListener.class);
				Object result = m.invoke(c, listener);
				return (Integer) result;
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (NullPointerException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
		}
	}

	/**
	 * Maps to the service method named removeListener, so the caller should pass the same listener
	 * object it registered.
	 */
	public int removeInputListener(IInputListener listener) throws CommonException {
		synchronized (this) {
			try {
				Class<?> reflClass = Class.forName(PACKAGE_NAME);
				Object c = mContext.getSystemService(SERVICE_NAME);
				Method m = reflClass.getMethod("removeListener", IInputListener.class);
				Object result = m.invoke(c, listener);
				return (Integer) result;
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (NullPointerException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
		}
	}
}
