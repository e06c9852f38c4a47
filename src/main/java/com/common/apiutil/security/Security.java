/*
 * Reads attack time and attack status bytes and sets beep flags by calling same-named methods
 * reflectively on the Android system service registered as "security", using the SDK class
 * SecurityServiceManager to find them. Each of the four public methods takes the same steps while
 * holding a lock on this object: load the manager class by name, fetch the service from the stored
 * Context, look up the method, invoke it and return its result. Class or method lookup failures
 * and reflective access failures become InternalErrorException. An exception raised inside the
 * service method becomes CommonException. Neither one keeps the original cause.
 */
package com.common.apiutil.security;

import android.content.Context;

import com.common.apiutil.CommonException;
import com.common.apiutil.InternalErrorException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Security {

	/**
	 * Used only to fetch the security system service, which is looked up again on every call
	 * rather than cached.
	 */
	private Context mContext;

	public Security(Context context) {
		mContext = context;
	}

	public byte[] getAttackRTCTime() throws CommonException {
		// Locking on this means threads sharing one Security instance never run a lookup and
		// invoke at the same time through it.
		synchronized (this) {
			Class securityManager_class;
			try {
				// The class is resolved by name on every call and must be visible to this class's
				// own loader, since Class.forName uses the caller's loader.
				securityManager_class = Class.forName("com.common.sdk.security.SecurityServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}

			Object service = mContext.getSystemService("security");

			Method getAttackRTCTime;
			try {
				getAttackRTCTime = securityManager_class.getMethod("getAttackRTCTime");
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			byte[] ret = null;

			try {
				// invoke hands back the service's array as is, so a null from the service reaches
				// the caller unchanged.
				ret = (byte[]) getAttackRTCTime.invoke(service);
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				// Only exceptions thrown by the service method itself arrive here, which separates
				// them from the lookup problems mapped to InternalErrorException.
				throw new CommonException();
			}

			return ret;
		}
	}

	public byte[] getAttackStatus() throws CommonException {
		synchronized (this) {
			Class securityManager_class;
			try {
				securityManager_class = Class.forName("com.common.sdk.security.SecurityServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}

			Object service = mContext.getSystemService("security");

			Method getAttackStatus;
			try {
				getAttackStatus = securityManager_class.getMethod("getAttackStatus");
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			byte[] ret = null;

			try {
				ret = (byte[]) getAttackStatus.invoke(service);
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}

			return ret;
		}
	}

	public int setBpkBeepEnable(int enable) throws CommonException {
		synchronized (this) {
			Class securityManager_class;
			try {
				securityManager_class = Class.forName("com.common.sdk.security.SecurityServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}

			Object service = mContext.getSystemService("security");

			Method setBpkBeepEnable;
			try {
				// The parameter type must match exactly, because getMethod with int.class does not
				// find an overload that takes Integer.
				setBpkBeepEnable = securityManager_class.getMethod("setBpkBeepEnable", int.class);
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			int ret = -1;

			try {
				// invoke autoboxes enable to an Integer and returns an Integer, which the cast
				// unboxes into ret.
				ret = (Integer) setBpkBeepEnable.invoke(service, enable);
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}

			return ret;
		}
	}

	/**
	 * Mirrors setBpkBeepEnable but targets the service's setBeepEnable, and passes its return code
	 * back without interpreting it.
	 */
	public int setBeepEnable(int enable) throws CommonException {
		synchronized (this) {
			Class securityManager_class;
			try {
				securityManager_class = Class.forName("com.common.sdk.security.SecurityServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}

			Object service = mContext.getSystemService("security");

			Method setBeepEnable;
			try {
				setBeepEnable = securityManager_class.getMethod("setBeepEnable", int.class);
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			int ret = -1;

			try {
				ret = (Integer) setBeepEnable.invoke(service, enable);
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}

			return ret;
		}
	}
}
