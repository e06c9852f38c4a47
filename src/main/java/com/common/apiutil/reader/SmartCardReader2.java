/*
 * Wraps a smart card reader with four PSAM slots behind one API, served either by a local
 * ICCardReader or by reflective calls to the service package's SmartCardReader2 class.
 * Construction lifts the reflection limit and makes the local reader only if no service APK is
 * installed. It then always tries to instantiate the service class into owner and fails only when
 * neither reader exists. Each method synchronizes on this and prefers the local reader whenever
 * one exists. Results fall back to -1 or null, and only exceptions raised inside the service's
 * transmit are rethrown through throwException.
 */
package com.common.apiutil.reader;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.CommonException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidParameterException;

public class SmartCardReader2 extends CardReader
{
	/**
	 * Slot numbers, 0 to 4: the local path stores one in mSlot, and the service gets it as a
	 * constructor argument.
	 */
	public static final int SLOT_ICC		= 0x00;
	public static final int SLOT_PSAM1		= 0x01;
	public static final int SLOT_PSAM2		= 0x02;
	public static final int SLOT_PSAM3		= 0x03;
	public static final int SLOT_PSAM4		= 0x04;

	/**
	 * Protocol codes; only the three-argument constructor sends one to the service.
	 */
	public static final int PROTOCOL_T0 	= 0x000;
	public static final int PROTOCOL_T1		= 0x001;
	public static final int PROTOCOL_NA		= 0x002;

	/**
	 * Defaults the local slot to SLOT_ICC and looks for a one-parameter service constructor.
	 */
	@Deprecated
	public SmartCardReader2(Context context) {
		SystemUtil.releaseReflectionLimit();
		// A non-null icCardReader decides the path in every method, even if owner is also created
		// below.
		if(!SystemUtil.isInstallServiceApk())
		{
			icCardReader = new ICCardReader(context);
			mSlot = SLOT_ICC;
		}
		try {
			// The class loader of a package context opened with CONTEXT_INCLUDE_CODE loads the
			// service class, and clazz keeps it for every later getMethod call.
			clazz =  SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getClassLoader().loadClass("com.telpo.tps550.api.reader.SmartCardReader2");
			Constructor<?>[] cons = clazz.getDeclaredConstructors();
			Constructor<?> con_temp = null;
			// pick the service constructor by its parameter count
			for (int i = 0; i < cons.length; i++)
			{
				con_temp = cons[i];
				int count = con_temp.getGenericParameterTypes().length;
				// Without a one-parameter constructor the last one in the array is called with a
				// single argument; an empty array leaves con_temp null, causing the
				// NullPointerException caught below.
				if (count == 1)
				{
					break;
				}
			}
			owner = con_temp.newInstance(context);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (InvocationTargetException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		// Caught exceptions leave owner unset, so this throws only when neither reader could be
		// made.
		if(owner == null && icCardReader == null)
			throw new IllegalStateException("Service reader unavailable");
	}

	/**
	 * mSlot is set only for the local reader; the service receives slot through its two-parameter
	 * constructor.
	 */
	public SmartCardReader2(Context context, int slot) {
		SystemUtil.releaseReflectionLimit();
		if(!SystemUtil.isInstallServiceApk())
		{
			icCardReader = new ICCardReader(context);
			mSlot = slot;
		}
		try {
			clazz =  SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getClassLoader().loadClass("com.telpo.tps550.api.reader.SmartCardReader2");
			Constructor<?>[] cons = clazz.getDeclaredConstructors();
			Constructor<?> con_temp = null;
			for (int i = 0; i < cons.length; i++)
			{
				con_temp = cons[i];
				int count = con_temp.getGenericParameterTypes().length;
				if (count == 2)
				{
					break;
				}
			}
			owner = con_temp.newInstance(context, slot);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (InvocationTargetException e) {
		}
		if(owner == null && icCardReader == null)
			throw new IllegalStateException("Service reader unavailable");
	}

	/**
	 * The protocol goes only to the service's three-parameter constructor; the local reader never
	 * receives it.
	 */
	@Deprecated
	public SmartCardReader2(Context context, int slot, int protocol) {
		SystemUtil.releaseReflectionLimit();
		if(!SystemUtil.isInstallServiceApk())
		{
			icCardReader = new ICCardReader(context);
			mSlot = slot;
		}
		try {
			clazz =  SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getClassLoader().loadClass("com.telpo.tps550.api.reader.SmartCardReader2");
			Constructor<?>[] cons = clazz.getDeclaredConstructors();
			Constructor<?> con_temp = null;
			for (int i = 0; i < cons.length; i++)
			{
				con_temp = cons[i];
				int count = con_temp.getGenericParameterTypes().length;
				if (count == 3)
				{
					break;
				}
			}
			owner = con_temp.newInstance(context, slot, protocol);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (InvocationTargetException e) {
		}
		if(owner == null && icCardReader == null)
			throw new IllegalStateException("Service reader unavailable");
	}

	/**
	 * Returns the protocol for the construction-time slot: mSlot on the local reader, the
	 * no-argument getProtocol on the service, and -1 on any failure.
	 */
	public int getProtocol(){
		int protocol = -1;
		synchronized(this) {
			if(null == icCardReader)
			{
				try {
					// Unboxing a null reflective result throws NullPointerException, caught below
					// while protocol is still -1.
					protocol = (Integer)clazz.getMethod("getProtocol").invoke(owner);
				} catch (IllegalAccessException e) {
					protocol = -1;
				} catch (InvocationTargetException e) {
					protocol = -1;
				} catch (NoSuchMethodException e) {
					protocol = -1;
				} catch (NullPointerException e) {
					new NoClassObjectsException();
				}
			}
			else
			{
				try{
					protocol = icCardReader.getProtocol(mSlot);
				}catch(CommonException e){
					protocol = -1;
				}
			}
		}
		return protocol;
	}

	/**
	 * The local path uses the given slot rather than mSlot and returns from inside the lock, which
	 * releases it.
	 */
	@Deprecated
	public int getProtocol(int slot){
		int protocol = -1;
		synchronized(this){
			if(null != icCardReader)
			{
				try{
					protocol = icCardReader.getProtocol(slot);
				}catch(CommonException e){
					protocol = -1;
				}
				return protocol;
			}
			try {
				protocol = (Integer)clazz.getMethod("getProtocol", int.class).invoke(owner, slot);
			} catch (IllegalAccessException e) {
				protocol = -1;
			} catch (InvocationTargetException e) {
				protocol = -1;
			} catch (NoSuchMethodException e) {
				protocol = -1;
			} catch (NullPointerException e) {
				new NoClassObjectsException();
				protocol = -1;
			}
		}
		return protocol;
	}

	/**
	 * Returns the response bytes for the command, or null when the reader call fails without
	 * throwing.
	 */
	public byte[] transmit(byte[] in) throws NullPointerException{
		byte[] out = null;
		synchronized(this){
			if(null == icCardReader)
			{
				try {
					out = (byte[]) clazz.getMethod("transmit", byte[].class).invoke(owner,in);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
					// Errors thrown inside the service's transmit are rethrown after remapping;
					// lookup and access failures only give null.
					throwException(e);
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
					new NoClassObjectsException();
				}
			}
			else
			{
				try{
					// A null in throws NullPointerException at in.length, reaching the caller; a
					// CommonException gives null.
					out = icCardReader.transmit(mSlot,in,in.length);
				}catch(CommonException e){
				}
			}
		}
		return out;
	}

	/**
	 * The protocol is sent only to the service; the local path behaves like transmit(byte[]).
	 */
	@Deprecated
	public byte[] transmit(byte[] in,int protocol) throws NullPointerException{
		byte[] out = null;
		synchronized(this){
			if(null == icCardReader)
			{
				try {
					out = (byte[]) clazz.getMethod("transmit", byte[].class, int.class).invoke(owner,in, protocol);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
					throwException(e);
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
					new NoClassObjectsException();
				}
			}
			else
			{
				try{
					out = icCardReader.transmit(mSlot,in,in.length);
				}catch(CommonException e){
				}
			}
		}
		return out;
	}

	/**
	 * Chooses the exception to throw from the service exception's toString text. For example
	 * "java.lang.NullPointerException: no card" becomes a new NullPointerException without the
	 * message. InvalidParameterException is tested first, and anything unmatched is wrapped in
	 * RuntimeException with the original as cause.
	 */
	private void throwException(InvocationTargetException e) throws InvalidParameterException,NullPointerException {
		if (e.getTargetException().toString().contains("InvalidParameterException"))
			throw new InvalidParameterException();
		else if (e.getTargetException().toString().contains("NullPointerException"))
			throw new NullPointerException();
		else
			throw new RuntimeException(e.getTargetException());
	}

	/**
	 * Forwards mode and time to the active reader unchanged; reflective failures and
	 * CommonException give -1.
	 */
	public int set_mode(int mode,int time){
		int rtn = -1;
		synchronized(this){
			if(null == icCardReader)
			{
				try {
					rtn = (Integer) clazz.getMethod("set_mode", int.class, int.class).invoke(owner,mode, time);
				} catch (IllegalAccessException e) {
					rtn = -1;
				} catch (InvocationTargetException e) {
					rtn = -1;
				} catch (NoSuchMethodException e) {
					rtn = -1;
				} catch (NullPointerException e) {
					new NoClassObjectsException();
				}
			}
			else
			{
				try{
					rtn = icCardReader.set_mode(mode,time);
				}catch(CommonException e){
					rtn = -1;
				}
			}
		}
		return rtn;
	}

	public int set_pps(int pps1,int pps2){
		int rtn = -1;
		synchronized(this){
			if(null == icCardReader)
			{
				try {
					rtn = (Integer) clazz.getMethod("set_pps", int.class,int.class).invoke(owner,pps1, pps2);
				} catch (IllegalAccessException e) {
					rtn = -1;
				} catch (InvocationTargetException e) {
					rtn = -1;
				} catch (NoSuchMethodException e) {
					rtn = -1;
				} catch (NullPointerException e) {
					new NoClassObjectsException();
				}
			}
			else
			{
				// No catch surrounds the local call, so unlike set_mode an exception from
				// ICCardReader.set_pps leaves this method.
				rtn = icCardReader.set_pps(pps1,pps2);
			}
		}
		return rtn;
	}
}
