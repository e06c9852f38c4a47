/*
 * Wraps a decoder class loaded from the service package's code and calls it by reflection through
 * static open, close and two timed reads. The constructor fills the static class and instance
 * fields, so a Decode must be constructed, with the service installed, before any static call.
 * Until then the calls hit a null class: open and the reads throw NoClassObjectsException, and
 * close does nothing. Every call holds the Decode.class lock, so calls from different threads run
 * one at a time.
 */
package com.common.apiutil.decode;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.CommonException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;

public class Decode {
	private static Object owner;
	private static Class clazz;
	
	public Decode(Context context){
		SystemUtil.releaseReflectionLimit();
		// Without the service package installed nothing is loaded, and both static fields keep
		// whatever values they held before.
		if (SystemUtil.isInstallServiceApk()) {
			try {
				Context serviceContext = SystemUtil.createPackageContext(context,
						"com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
				clazz = serviceContext.getClassLoader().loadClass("com.telpo.tps550.api.decode.Decode");
				owner = clazz.newInstance();
			} catch (PackageManager.NameNotFoundException e) {
			} catch (ClassNotFoundException e) {
			} catch (IllegalAccessException e) {
			} catch (InstantiationException e) {
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
	}

	/**
	 * 打开解码模块
	 */
	public static void open() throws Exception {
		synchronized (Decode.class) {

			try {
				clazz.getMethod("open").invoke(owner);
			} catch (IllegalAccessException e) {
				throw new NoClassObjectsException();
			} catch (InvocationTargetException e) {
				throwException(e);
			} catch (NoSuchMethodException e) {
				throw new NoClassObjectsException();
			} catch (NullPointerException e) {
				throw new NoClassObjectsException();
			}

		}
	}

	/**
	 * 关闭解码模块
	 */
	public static void close() {
		synchronized (Decode.class) {

			try {
				clazz.getMethod("close").invoke(owner);
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch (NullPointerException e) {
			}

		}
	}

	/**
	 * 读解码数据
	 * @return 解码数据
	 * @throws Exception 
	 */
	public static byte[] readWithFormat(int timeout) throws Exception {
		
		synchronized (Decode.class) {
			

			try {
				return (byte[]) clazz.getMethod("readWithFormat", int.class).invoke(owner, timeout);
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				throwException(e);
			} catch (NoSuchMethodException e) {
			} catch (NullPointerException e) {
				throw new NoClassObjectsException();
			}

			// Reached only after IllegalAccessException or NoSuchMethodException, so callers get
			// null instead of an exception in those cases.
			return null;

		}
	}

	/**
	 * 读解码数据
	 * @return 解码数据
	 * @throws Exception 
	 */
	public static String read(int timeout) throws Exception {
		
		synchronized (Decode.class) {
			

			try {
				return (String) clazz.getMethod("read", int.class).invoke(owner, timeout);
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				throwException(e);
			} catch (NoSuchMethodException e) {
			} catch (NullPointerException e) {
				throw new NoClassObjectsException();
			}

			// As in readWithFormat, lookup and access failures give null while a missing service
			// object throws.
			return null;

		}
	}
	
	private static void throwException(InvocationTargetException e)
			throws Exception {
		// Chooses the thrown type from the text of the service's exception. A java.io.IOException
		// prints as "java.io.IOException: ..." and yields a plain Exception. An error such as
		// java.lang.UnsatisfiedLinkError has no "Exception" in its text and yields
		// CommonException. The cause is dropped either way.
		if (e.getTargetException().toString().contains("Exception")) {
			throw new Exception();
		} else {
			throw new CommonException();
		}
	}
}
