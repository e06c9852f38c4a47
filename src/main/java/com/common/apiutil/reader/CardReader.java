/*
 * Gives callers one IC card reader API backed by one of two implementations chosen in the
 * constructor: an object of a reader class loaded by reflection from the separate service package,
 * or a local ICCardReader. Most public methods lock on the instance, call the service object when
 * icCardReader is null and the local reader otherwise, and turn every caught failure into false,
 * null or -1 rather than an exception. Local calls address the static mSlot, which the local
 * fallback sets to 1 and which all instances share. Several methods exist on only one path, so on
 * the other path they return their failure value.
 */
package com.common.apiutil.reader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;

import com.common.apiutil.CommonException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class CardReader {
	/**
	 * Set only when the local backend is chosen; whether it is null is the switch every two-path
	 * method tests.
	 */
	protected ICCardReader icCardReader;
	/**
	 * Reflected service class; stays null on the local path, so a reflective call there throws
	 * NullPointerException inside its try and the method returns its failure value.
	 */
	protected Class clazz ;
	/**
	 * Service-side instance that every reflected method is invoked on; null if loading or
	 * construction failed.
	 */
	protected Object owner;
	/**
	 * Static, so every instance reads and writes the same slot; the local fallback sets it to 1,
	 * and otherwise it keeps its previous value, 0 by default.
	 */
	protected static int mSlot;
	public static final int CARDREADER_HUB=1;
	/**
	 * Card type codes as documented for getCardType; the error value -1 is the same number as
	 * CARD_TYPE_UNKNOWN.
	 */
	public static final int CARD_TYPE_MSC = 0;
	public static final int CARD_TYPE_ISO7816 = 1;
	public static final int CARD_TYPE_SLE4442 = 2;
	public static final int CARD_TYPE_SLE4428 = 3;
	public static final int CARD_TYPE_AT88SC153 = 4;
	public static final int CARD_TYPE_UNKNOWN = -1;

	public static final int SLOT_STATUS_ICC_ACTIVE = 0;
	public static final int SLOT_STATUS_ICC_INACTIVE = 1;
	public static final int SLOT_STATUS_ICC_ABSENT = 2;
	
	/**
	 * Leaves every field null, so on such an instance the methods return their failure value
	 * unless a subclass assigns a backend.
	 */
	protected CardReader(){
	}

	public CardReader(Context context) {
		// Runs before any reflective lookup of the service class below.
		SystemUtil.releaseReflectionLimit();
		// Without the service package installed, use the local reader with slot 1 and skip
		// reflection entirely.
		if(!SystemUtil.isInstallServiceApk()){
			icCardReader = new ICCardReader(context);
			CardReader.mSlot = 1;
			return;
		}
		try {
			// CONTEXT_INCLUDE_CODE yields a class loader able to load the package's code and
			// CONTEXT_IGNORE_SECURITY allows that loading without the usual security check; the
			// reader class is then loaded through that loader.
			clazz = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getClassLoader().loadClass("com.telpo.tps550.api.reader.CardReader");
			Constructor[] constructors = clazz.getDeclaredConstructors();
			Constructor constructor = null;
			// Use the first constructor taking a single argument (the Context)
			for (int i = 0; i < constructors.length; i++) {
				// If no constructor has exactly one parameter, the loop ends with the last
				// constructor still assigned and that one is used; an empty array leaves it null,
				// which the NullPointerException handler catches.
				constructor = constructors[i];
				Type[] parameterTypes = constructor.getGenericParameterTypes();
				if (parameterTypes.length == 1) {
					break;
				}
			}
			// The Context is the single argument passed to the service constructor.
			owner = constructor.newInstance(context);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (InvocationTargetException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
		// Any caught failure above leaves owner null, so the instance still ends up on the local
		// reader with slot 1.
		if(owner==null){
			icCardReader = new ICCardReader(context);
			CardReader.mSlot = 1;
		}
	}
	
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public boolean open(int icCardType, int slot){
		synchronized (this) {
			if(icCardReader==null){
				try {
					// Service path forwards both arguments unchanged; a null result fails the
					// Boolean unboxing, which the NullPointerException handler catches, giving
					// false.
					Method method = clazz.getMethod("open", int.class,int.class);
					return (Boolean)(method.invoke(owner, icCardType,slot));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				// Local path ignores icCardType and opens only the given slot; a status of 0 maps
				// to true, anything else or a CommonException to false.
				return icCardReader.open(slot)==0?true:false;	
			} catch (CommonException e) {
			}	
			return false;		
		}

				
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public boolean open(int slot) {
		synchronized (this) {
			if(icCardReader==null){
				try {
					// Forwards slot to the service's one-argument open; the local branch below
					// opens that same slot rather than mSlot.
					Method method = clazz.getMethod("open", int.class);
					return (Boolean)(method.invoke(owner, slot));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				return icCardReader.open(slot)==0?true:false;	
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public UsbDevice getAT88SC153Device() {
		synchronized (this) {
			try {
				// Service-only: on the local path clazz is null, getMethod throws
				// NullPointerException and null is returned.
				Method method = clazz.getMethod("getAT88SC153Device");
				return (UsbDevice)method.invoke(owner);
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return null;
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public boolean close(int slot) {
		synchronized (this) {
			if(icCardReader==null){
				try {
					// Forwards slot to the service's close; the local branch closes the given slot
					// and maps status 0 to true.
					Method method = clazz.getMethod("close", int.class);
					return (Boolean)(method.invoke(owner, slot));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				return icCardReader.close(slot)==0?true:false;
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	/**
	 * 
	 * @return boolean,true：成功，false：失败
	 */
	public boolean open() {
		synchronized (this) {
			if(icCardReader==null){
				try {
					// Calls the service's no-argument open, which chooses its own slot.
					Method method = clazz.getMethod("open");
					return (Boolean)(method.invoke(owner));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				// Local open targets the shared mSlot, which is 1 after the fallback.
				return icCardReader.open(mSlot)==0?true:false;	
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	/**
	 * 
	 * @return boolean,true：成功，false：失败
	 */
	public boolean close(){
		synchronized (this) {
			if(icCardReader==null){
				try {
					Method method = clazz.getMethod("close");
					// Calls the service's no-argument close; a null or failed result gives false.
					return (Boolean)(method.invoke(owner));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				return icCardReader.close(mSlot)==0?true:false;	
			} catch (CommonException e) {
			}	
			return false;	
		}
		
	}
	/**
	 * 
	 * @return boolean,true：成功，false：失败
	 */
	public boolean powerOn() {
		synchronized (this) {
			if(icCardReader==null){
				try {
					// The service's power-on method is named iccPowerOn, not powerOn.
					Method method = clazz.getMethod("iccPowerOn");
					return (Boolean)(method.invoke(owner));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				// Power is applied only when detect on mSlot returns 0; any other detect result
				// returns false without calling power_on. The 500 is passed through as detect's
				// second argument.
				if(icCardReader.detect(mSlot, 500)==0){
					return icCardReader.power_on(mSlot)==0?true:false;	
				}
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	public void switchHighSpeedMode() {
		synchronized (this) {
			try {
				// Service-only and invokes the same escape4057 method as the deprecated
				// escape4057(); on the local path nothing happens and no error is reported.
				Method method = clazz.getMethod("escape4057");
				method.invoke(owner);
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
	}
	/**
	 * @return boolean,true：成功，false：失败
	 */
	public boolean powerOff() {
		synchronized (this) {
			if(icCardReader==null){
				try {
					// The service's power-off method is named iccPowerOff, not powerOff.
					Method method = clazz.getMethod("iccPowerOff");
					return (Boolean)(method.invoke(owner));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				// Unlike powerOn, no presence check is made before power_off.
				return icCardReader.power_off(mSlot)==0?true:false;	
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	/**
	 * @return int
	 */
	public int getCardStatus() {
		synchronized (this) {
			try {
				// Service-only; on the local path or on any failure it returns -1, a value outside
				// the SLOT_STATUS_* range of 0 to 2.
				Method method = clazz.getMethod("getICCStatus");
				return (Integer)(method.invoke(owner));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return -1;	
		}
	}
	/**
	 * 
	 * @return boolean,true：有卡，false：无卡
	 */
	public boolean isCardPresent(){
		synchronized (this) {
			if(icCardReader==null){
				try {
					// The service method queried here is isICCPresent.
					Method method = clazz.getMethod("isICCPresent");
					return (Boolean)(method.invoke(owner));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
				
			try {
				// A card counts as present when detect on mSlot returns 0; a CommonException also
				// reads as no card.
				return icCardReader.detect(mSlot, 500)==0?true:false;	
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	/**
	 * 
	 * @return String
	 */
	public String getATRString(){
		synchronized (this) {
			if(icCardReader==null){
				try {
					Method method = clazz.getMethod("getATRString");
					return (String)method.invoke(owner);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return null;
		}
				
			try {
				// Returns the ATR string from the local reader for mSlot, or null if it throws.
				return icCardReader.getAtr(mSlot);	
			} catch (CommonException e) {
			}	
			return null;	
		}
		
	}
	/**
	 * 
	 * @return int
	 */
	public int getFD(){
		synchronized (this) {
			if(icCardReader==null){
				// Local-only: with the service backend this returns -1.
				return -1;
			}
			try {
				return icCardReader.get_FD(mSlot);
			} catch (CommonException e) {
			}			
			return -1;
		}
	}
	/**
	 * 
	 * @return 卡类型，见 CARD_TYPE_* 常量；出错时返回 -1
	 */
	public int getCardType(){
		synchronized (this) {
			try {
				// Service-only; an unboxed null, any failure or the local path all give -1, the
				// same value as CARD_TYPE_UNKNOWN.
				Method method = clazz.getMethod("getCardType");
				return (Integer)(method.invoke(owner));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return -1;	
		}
	}
	public int AT24CXX_read(int chip_type, int addr_offset, int addr_len, byte []data, int []atrlen){
		synchronized (this) {
			// Local-only: the service backend gets -1. All arguments pass through unchanged and
			// the result is ICCardReader's own return value, or -1 if it throws.
			if(icCardReader==null){
				return -1;
			}
			try {
				return icCardReader.AT24CXX_read(chip_type, addr_offset, addr_len, data, atrlen);
			} catch (CommonException e) {
			}			
			return -1;
		}				
	}
	public int AT24CXX_write(int chip_type, int addr_offset, byte []data, int data_len){
		synchronized (this) {
			// Local-only, like AT24CXX_read; the result is ICCardReader's return value, or -1 when
			// there is no local reader or it throws.
			if(icCardReader==null){
				return -1;
			}
			try {
				return icCardReader.AT24CXX_write(chip_type, addr_offset, data, data_len);
			} catch (CommonException e) {
			}			
			return -1;
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public boolean iccPowerOn() {
		synchronized (this) {
			// Same logic as powerOn(): service iccPowerOn, or local detect followed by power_on on
			// mSlot.
			if(icCardReader==null){
				try {
					Method method = clazz.getMethod("iccPowerOn");
					return (Boolean)(method.invoke(owner));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				if(icCardReader.detect(mSlot, 500)==0){
					return icCardReader.power_on(mSlot)==0?true:false;	
				}
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public void escape4057() {
		synchronized (this) {
			try {
				Method method = clazz.getMethod("escape4057");
				// Return value of the service call is discarded, and all failures are swallowed.
				method.invoke(owner);
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public boolean iccPowerOn(int slot) {
		synchronized (this) {
			if(icCardReader==null){
				try {
					// Forwards slot to the service; the local branch below detects and powers
					// mSlot instead of the slot argument.
					Method method = clazz.getMethod("iccPowerOn", int.class);
					return (Boolean)(method.invoke(owner, slot));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				if(icCardReader.detect(mSlot, 500)==0){
					return icCardReader.power_on(mSlot)==0?true:false;	
				}
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public boolean iccPowerOff() {
		synchronized (this) {
			if(icCardReader==null){
				try {
					// Same logic as powerOff().
					Method method = clazz.getMethod("iccPowerOff");
					return (Boolean)(method.invoke(owner));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				return icCardReader.power_off(mSlot)==0?true:false;	
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public boolean iccPowerOff(int slot) {
		synchronized (this) {
			if(icCardReader==null){
				try {
					// Forwards slot to the service; the local branch powers off mSlot instead of
					// the slot argument.
					Method method = clazz.getMethod("iccPowerOff", int.class);
					return (Boolean)(method.invoke(owner, slot));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				return icCardReader.power_off(mSlot)==0?true:false;	
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public int getICCStatus() {
		synchronized (this) {
			try {
				// Same reflective lookup and -1 fallback as getCardStatus.
				Method method = clazz.getMethod("getICCStatus");
				return (Integer)(method.invoke(owner));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return -1;	
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public boolean isICCPresent(){
		synchronized (this) {
			if(icCardReader==null){
				try {
					// Same logic as isCardPresent().
					Method method = clazz.getMethod("isICCPresent");
					return (Boolean)(method.invoke(owner));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				return icCardReader.detect(mSlot, 500)==0?true:false;	
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public boolean isICCPresent(int slot){
		synchronized (this) {
			if(icCardReader==null){
				try {
					// Forwards slot to the service; the local branch checks mSlot instead of the
					// slot argument.
					Method method = clazz.getMethod("isICCPresent", int.class);
					return (Boolean)(method.invoke(owner, slot));
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
			try {
				return icCardReader.detect(mSlot, 500)==0?true:false;	
			} catch (CommonException e) {
			}	
			return false;	
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public String getATRString(int slot){
		synchronized (this) {
			if(icCardReader==null){
				try {
					// Forwards slot to the service; the local branch reads the ATR of mSlot
					// instead of the slot argument.
					Method method = clazz.getMethod("getATRString", int.class);
					return (String)method.invoke(owner, slot);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return null;
		}
			try {
				return icCardReader.getAtr(mSlot);	
			} catch (CommonException e) {
			}	
			return null;	
		}
	}
	/**
	 * @deprecated  useless , Not available
	 */
	@Deprecated
	public boolean switchMode(int mode){
		synchronized (this) {
			try {
				// Service-only; on the local path, or if the service result is null or its call
				// fails, this returns false.
				Method method = clazz.getMethod("switchMode", int.class);
				return (Boolean)(method.invoke(owner, mode));
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
	}
	public int switchIcType(int type){
		synchronized (this) {
			// Local-only: the type code passes to icc_switch_type and its result is returned, with
			// -1 for the service backend or a CommonException.
			if(icCardReader!=null){	
				try {
					return icCardReader.icc_switch_type(type);
				} catch (CommonException e) {
				}	
			}
			return -1;
		}
	}
	
}
