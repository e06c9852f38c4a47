/*
 * Forwards PSAM card power and slot requests to the "ICCard" system service through reflection, so
 * the service manager class is resolved by name only at run time. Each of the four public methods
 * looks up the class and method, fetches the service from the stored Context, invokes it with the
 * caller's int and returns the int it gets back. All four lock on the instance, so calls through
 * one PsamCard run one at a time.
 */
package com.common.apiutil.usbreader;

import android.content.Context;

import com.common.apiutil.CommonException;
import com.common.apiutil.InternalErrorException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PsamCard {
	/**
	 * Set once by the constructor; every call asks it for the "ICCard" service.
	 */
	private Context mContext = null;


	public PsamCard(Context context) {
		// Runs before the Context is stored, so it happens once per instance and ahead of any
		// reflective lookup in the methods below.
		SystemUtil.releaseReflectionLimit();
		mContext = context;
	}

	/**
	 * Passes mod to psam1CardPower; the parameter is then reused to hold the service's result,
	 * which is returned after the lock is released.
	 */
	public int psam1power(int mod) throws CommonException {
		synchronized (this) {
			Class shell = null;

			try{
				shell = Class.forName("com.common.sdk.iccard.ICCardServiceManager");
			}catch(ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			// Fetched again on every call rather than cached, so each request uses whatever the
			// Context returns at that moment.
			Object service = mContext.getSystemService("ICCard");
			Method method = null;
			try {
				method = shell.getMethod("psam1CardPower", int.class);
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}
			Integer ret;
			try {
				// The Integer result is unboxed into mod, which is what the method returns.
				mod = ret = (Integer) method.invoke(service, mod);
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				// An exception thrown inside the service method surfaces as CommonException, while
				// the lookup and access failures above become InternalErrorException.
				throw new CommonException();
			}
		}

		return mod;
	}

	/**
	 * Same steps as psam1power, but invokes psam2CardPower.
	 */
	public int psam2power(int mod) throws CommonException {
		synchronized (this) {
			Class shell = null;

			try{
				shell = Class.forName("com.common.sdk.iccard.ICCardServiceManager");
			}catch(ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			Object service = mContext.getSystemService("ICCard");
			Method method = null;
			try {
				method = shell.getMethod("psam2CardPower", int.class);
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}
			Integer ret;
			try {
				mod = ret = (Integer) method.invoke(service, mod);
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}

		}
		return mod;
	}

	/**
	 * Same steps as psam1power, but invokes psam1CardSlot with mod and returns its int result.
	 */
	public int psam1slot(int mod) throws CommonException {
		synchronized (this) {
			Class shell = null;

			try{
				shell = Class.forName("com.common.sdk.iccard.ICCardServiceManager");
			}catch(ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			Object service = mContext.getSystemService("ICCard");
			Method method = null;
			try {
				method = shell.getMethod("psam1CardSlot", int.class);
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}
			Integer ret;
			try {
				mod = ret = (Integer) method.invoke(service, mod);
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
		}

		return mod;
	}

	/**
	 * Same steps as psam1slot, but invokes psam2CardSlot.
	 */
	public int psam2slot(int mod) throws CommonException {
		synchronized (this) {
			Class shell = null;

			try{
				shell = Class.forName("com.common.sdk.iccard.ICCardServiceManager");
			}catch(ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			Object service = mContext.getSystemService("ICCard");
			Method method = null;
			try {
				method = shell.getMethod("psam2CardSlot", int.class);
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}
			Integer ret;
			try {
				mod = ret = (Integer) method.invoke(service, mod);
			} catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
		}
		return mod;
	}

}
