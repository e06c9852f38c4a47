/*
 * Switches power for single peripherals through a backend chosen in the constructor. If
 * SystemUtil.isInstallServiceApk returns false, the backend is the "PowerControl" system service
 * described by a class loaded by name. Otherwise it is an instance of
 * com.common.service.power.PowerControl, loaded from the com.common.service package context and
 * built with the caller's context. Each power method looks up the method of the same name on clazz
 * and invokes it on owner under the instance lock. It returns the service's Integer result, 61448
 * if that method throws, or 61447 if the lookup or access fails or clazz or owner is null.
 */
package com.common.apiutil.powercontrol;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PowerControl {
	private Object owner = null;
	private Class clazz = null;
	public PowerControl(Context context) {
		SystemUtil.releaseReflectionLimit();
		if(!SystemUtil.isInstallServiceApk()) {
			try {
				clazz = Class.forName("com.common.sdk.power.PowerControlServiceManager");
				// If the class is missing, both fields stay null; getSystemService may also return
				// null, leaving owner null.
				owner = context.getSystemService("PowerControl");
				return;
			} catch (ClassNotFoundException e) {
			}
		}else {
			try {
				// clazz is assigned before the constructor is chosen, so a later failure leaves
				// clazz set while owner stays null.
				Constructor[] constructors = (clazz = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getClassLoader().loadClass("com.common.service.power.PowerControl")).getDeclaredConstructors();
				// pick the constructor that takes a single argument (the context)
				Constructor constructor = null;
				// Scans in declaration order and stops at the first constructor with one
				// parameter; an empty array leaves constructor null, so newInstance throws
				// NullPointerException, which is caught below.
				for (int i = 0; i < constructors.length; i++) {
					constructor = constructors[i];
					if (constructor.getGenericParameterTypes().length == 1) {
						break;
					}
				}
				owner = constructor.newInstance(context);
				return;
			} catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException e) {
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			} catch (InvocationTargetException e) {
				// The constructor threw, so owner stays null and the power methods will get
				// NullPointerException from invoke, returning 61447.
				return;
			}
		}
	}

	/**
	 * For example, a service result of 0 is returned as 0; an exception thrown by the service
	 * gives 61448; a null clazz, a null owner or a null result gives 61447.
	 */
	public int fingerPrintPower(int electrified){
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("fingerPrintPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				// InvocationTargetException wraps an exception thrown by the service method
				// itself.
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		// Reached after IllegalAccessException, NoSuchMethodException or NullPointerException,
		// because those catches fall through.
		return 61447;
	}

	/**
	 * Looks up "idcardPower" by name each call; renaming the backend method makes every call
	 * return 61447.
	 */
	public int idcardPower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("idcardPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}

	/**
	 * Same pattern and return codes as fingerPrintPower, for the backend's ethernetPower.
	 */
	public int ethernetPower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("ethernetPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}

	public int iccardPower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("iccardPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}

	public int psamcardPower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("psamcardPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}

	/**
	 * The electrified value is passed through unchecked; the backend decides what each value
	 * means.
	 */
	public int uhfPower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("uhfPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}

	public int decodePower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("decodePower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}

	public int irisPower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("irisPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}

	public int pspPower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("pspPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}

	public int usbCameraPower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("usbCameraPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}
	
	public int zinkPower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("zinkPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}
	
	/**
	 * Same pattern and return codes as fingerPrintPower, for the backend's usbPower.
	 */
	public int usbPower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("usbPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}
	
	/**
	 * Same pattern and return codes as fingerPrintPower, for the backend's usbNfcPower.
	 */
	public int usbNfcPower(int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("usbNfcPower", int.class).invoke(this.owner, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}

	/**
	 * Takes a device string before the power value and looks up miscPower(String, int); a null
	 * device is passed through to the backend.
	 */
	public int miscPower(String device, int electrified) {
		synchronized(this){
			try {
				return (Integer) (this.clazz.getMethod("miscPower", String.class, int.class).invoke(this.owner, device, electrified));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return 61448;
			} catch (NoSuchMethodException | NullPointerException e) {
			}
		}
		return 61447;
	}
}
