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

/**
 * Card reader api manager
 * <p>Current api support driver detail:
 * <ul>
 *  <li>ICCard reader
 *  <li>Memory card reader
 * </ul>
 * 
 */
public class CardReader2 {
	protected Object owner;

	protected ICCardReader icCardReader ;
	protected static int mSlot;

	/** Card reader for ICCard typed reader */
	public static final int CARDREADER_HUB = 1;
	
	/**Card type:MSC card*/
	public static final int CARD_TYPE_MSC = 0;
	/**Card type:ISO7816 contact CPU card*/
	public static final int CARD_TYPE_ISO7816 = 1;
	/**Card type:SLE4442 card*/
	public static final int CARD_TYPE_SLE4442 = 2;
	/**Card type:SLE4428 card*/
	public static final int CARD_TYPE_SLE4428 = 3;
	/**Card type:AT88SC153 card*/
	public static final int CARD_TYPE_AT88SC153 = 4;
	/**Card type:unknown card*/
	public static final int CARD_TYPE_UNKNOWN = -1;
	
	protected Class clazz;
	
	/**Card slot status:active*/
	public static final int SLOT_STATUS_ICC_ACTIVE = 0;
	/**Card slot status:inactive*/
	public static final int SLOT_STATUS_ICC_INACTIVE = 1;
	/**Card slot status:absent*/
	public static final int SLOT_STATUS_ICC_ABSENT = 2;

	protected CardReader2() {
	}

	/**
	 * Default constructor
	 * @param context Context
	 */
	public CardReader2(Context context) {
		SystemUtil.releaseReflectionLimit();
		if(!SystemUtil.isInstallServiceApk()) {
			icCardReader = new ICCardReader(context);
			mSlot = CARDREADER_HUB;
		} else {
			try {
				Context con = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
				clazz = con.getClassLoader().loadClass("com.telpo.tps550.api.reader.CardReader2");
				Constructor[] cons = clazz.getDeclaredConstructors();
				Constructor constructor = null;
				for(int i = 0; i < cons.length; i++) {
					constructor = cons[i];
					if(constructor.getGenericParameterTypes().length == 1)
						break;
				}
				owner = constructor.newInstance(context);
			} catch (PackageManager.NameNotFoundException e) {
			} catch (ClassNotFoundException e) {
			} catch (IllegalAccessException e) {
			} catch (InstantiationException e) {
			} catch (InvocationTargetException e) {
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
			if(owner == null)
				throw new IllegalStateException("Service reader unavailable");
		}
	}
	
	/**
	 * Open ICCard reader<br>
	 * The method must be called before other methods to call<br>
	 * @return true if success, false if failed.
	 */
	public boolean open() {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					return (Boolean) clazz.getMethod("open").invoke(owner);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			} else {
				try {
					return icCardReader.open(mSlot) == 0;
				} catch (CommonException e) {
					return false;
				}
			}
		}
	}

	/**
	 * Close ICCard reader
	 * @return true if success, false if failed.
	 */
	public boolean close() {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					return (Boolean) clazz.getMethod("close").invoke(owner);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			} else {
				try {
					return icCardReader.close(mSlot) == 0;
				} catch (CommonException e) {
					return false;
				}
			}
		}
	}

	/**
	 * Power on ICcard
	 * @return true if success, false failed.
	 */
	public boolean powerOn() {
		synchronized (this) {
			if(icCardReader != null) {
				try {
					if(icCardReader.detect(mSlot, 500) != 0)
						return false;
					int ret = icCardReader.power_on(mSlot);
					return ret == 0;
				} catch (CommonException e) {
				}
				return false;
			} else {
				try {
					Method method = clazz.getMethod("iccPowerOn");
					return (Boolean) method.invoke(owner);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			}
		}
	}

	/**
	 * Switch high speed mode for IC card reading
	 */
	public void switchHighSpeedMode() {
		synchronized (this) {
			try {
				clazz.getMethod("escape4057").invoke(owner);
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch(NullPointerException e) {
				new NoClassObjectsException();
			}
		}
	}

	/**
	 * Power off ICcard
	 * @return true if success, false failed.
	 */
	public boolean powerOff() {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					return (Boolean) clazz.getMethod("iccPowerOff").invoke(owner);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			} else {
				try {
					return icCardReader.power_off(mSlot) == 0;
				} catch (CommonException e) {
					return false;
				}
			}
		}
	}
	
	/**
	 * Get card slot status
	 * @return One of SLOT_STATUS_ICC_ACTIVE, SLOT_STATUS_ICC_INACTIVE, SLOT_STATUS_ICC_ABSENT.
	 */
	public int getCardStatus() {
		synchronized (this) {
			try {
				return (Integer) clazz.getMethod("getICCStatus").invoke(owner);
			} catch (IllegalAccessException e) {
				return -1;
			} catch (InvocationTargetException e) {
				return -1;
			} catch (NoSuchMethodException e) {
				return -1;
			} catch(NullPointerException e) {
				new NoClassObjectsException();
				return -1;
			}
		}
	}

	/**
	 * Whether ICcard presents.
	 * @return true if success, false if failed.
	 */
	public boolean isCardPresent() {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					return (Boolean) clazz.getMethod("isICCPresent").invoke(owner);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			} else {
				try {
					return icCardReader.detect(mSlot, 500) == 0;
				} catch (CommonException e) {
					return false;
				}
			}
		}
	}

	/**
	 * Get ICCard's ATR(answer to reset) in string format
	 * @return ATRString
	 */
	public String getATRString() {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					return (String) clazz.getMethod("getATRString").invoke(owner);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return null;
			} else {
				try {
					return icCardReader.getAtr(mSlot);
				} catch (CommonException e) {
					return null;
				}
			}
		}
	}
	
	
	/**
	 * Get card timing parameter
	 * @return Card timing parameter
	 */
	public int getFD() {
		synchronized (this) {
			if(icCardReader != null) {
				try {
					return icCardReader.get_FD(mSlot);
				} catch (CommonException e) {
				}
			}
		}
		return -1;
	}
	
	/**
	 * Get card type
	 * @return One of the CARD_TYPE_??? constants
	 */
	public int getCardType() {
		synchronized (this) {
			try {
				Method method = clazz.getMethod("getCardType");
				return (Integer) method.invoke(owner);
			} catch (IllegalAccessException e) {
				return -1;
			} catch (InvocationTargetException e) {
				return -1;
			} catch (NoSuchMethodException e) {
				return -1;
			} catch(NullPointerException e) {
				new NoClassObjectsException();
				return -1;
			}
		}
	}
	
	/**
	 * Transaction: AT24CXX read card
	 * @param type AT24CXX's type
	 * @param address AT24CXX's index address.
	 * @param count Count of wanted read bytes
	 * @param outData Returned data array
	 * @param outLen Returned count
	 * @return 0 success, other failed.
	 */
	public int AT24CXX_read(int type, int address, int count, byte[] outData,
			int[] outLen) {
		synchronized (this) {
			if(icCardReader == null) {
				return -1;
			} else {
				try {
					return icCardReader.AT24CXX_read(type, address, count,
							outData, outLen);
				} catch (CommonException e) {
					return -1;
				}
			}
		}
	}

	/**
	 * Transaction: AT24CXX write card
	 * @param type AT24CXX's type
	 * @param address AT24CXX's index address.
	 * @param inData Data to be written.
	 * @param len Count of wanted write bytes
	 * @return 0 success, other failed.
	 */
	public int AT24CXX_write(int type, int address, byte[] inData, int len) {
		synchronized (this) {
			if(icCardReader == null) {
				return -1;
			} else {
				try {
					return icCardReader
							.AT24CXX_write(type, address, inData, len);
				} catch (CommonException e) {
					return -1;
				}
			}
		}
	}

	/**
	 * Open memory card reader <br>
	 * The method must be called before other methods to call<br>
	 * @param cardReaderType Memory card type
	 * @param slot Slot number
	 * @return true if success, false if failed.
	 */
	@Deprecated
	public boolean open(int cardReaderType, int slot) {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					Method method = clazz.getMethod("open", int.class, int.class);
					return (Boolean) method.invoke(owner, cardReaderType, slot);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			} else {
				try {
					return icCardReader.open(slot) == 0;
				} catch (CommonException e) {
					return false;
				}
			}
		}
	}
	
	
	/**
	 * Open ICCard reader<br>
	 * The method must be called before other methods to call<br>
	 * @param slot Slot number
	 * @return true if success, false if failed.
	 */
	@Deprecated
	public boolean open(int slot) {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					Method method = clazz.getMethod("open", int.class);
					return (Boolean) method.invoke(owner, slot);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			} else {
				try {
					return icCardReader.open(slot) == 0;
				} catch (CommonException e) {
					return false;
				}
			}
		}
	}
	
	/**
	 * Get the AT88SC153 usb device
	 * @return The device, or null if unavailable
	 */
	@Deprecated
	public UsbDevice getAT88SC153Device() {
		synchronized (this) {
			try {
				return (UsbDevice) clazz.getMethod("getAT88SC153Device").invoke(owner);
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch(NullPointerException e) {
				new NoClassObjectsException();
			}
			return null;
		}
	}

	/**
	 * Close memory card reader
	 * @param slot Slot number
	 * @return true if success, false if failed.
	 */
	@Deprecated
	public boolean close(int slot) {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					Method method = clazz.getMethod("close", int.class);
					return (Boolean) method.invoke(owner, slot);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			} else {
				try {
					return icCardReader.close(slot) == 0;
				} catch (CommonException e) {
					return false;
				}
			}
		}
	}

	/**
	 * Power on ICCard
	 * @return true if success, false if failed.
	 */
	@Deprecated
	public boolean iccPowerOn() {
		synchronized (this) {
			if(icCardReader != null) {
				try {
					if(icCardReader.detect(mSlot, 500) != 0)
						return false;
					int ret = icCardReader.power_on(mSlot);
					return ret == 0;
				} catch (CommonException e) {
				}
				return false;
			} else {
				try {
					Method method = clazz.getMethod("iccPowerOn");
					return (Boolean) method.invoke(owner);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			}
		}
	}

	/**
	 * Switch high speed mode for IC card reading
	 */
	@Deprecated
	public void escape4057() {
		synchronized (this) {
			try {
				clazz.getMethod("escape4057").invoke(owner);
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch(NullPointerException e) {
				new NoClassObjectsException();
			}
		}
	}

	/**
	 * Power on ICCard
	 * @param cardVcc ICCard voltage
	 * @return true if success, false if failed.
	 */
	@Deprecated
	public boolean iccPowerOn(int cardVcc) {
		synchronized (this) {
			if(icCardReader != null) {
				try {
					if(icCardReader.detect(mSlot, 500) != 0)
						return false;
					int ret = icCardReader.power_on(mSlot);
					return ret == 0;
				} catch (CommonException e) {
				}
				return false;
			} else {
				try {
					Method method = clazz.getMethod("iccPowerOn", int.class);
					return (Boolean) method.invoke(owner, cardVcc);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			}
		}
	}

	/**
	 * Power off ICCard
	 * @return true if success, false if failed.
	 */
	@Deprecated
	public boolean iccPowerOff() {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					return (Boolean) clazz.getMethod("iccPowerOff").invoke(owner);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			} else {
				try {
					return icCardReader.power_off(mSlot) == 0;
				} catch (CommonException e) {
					return false;
				}
			}
		}
	}

	/**
	 * Power off ICCard
	 * @param cardVcc ICCard voltage
	 * @return true if success, false if failed.
	 */
	@Deprecated
	public boolean iccPowerOff(int cardVcc) {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					return (Boolean) clazz.getMethod("iccPowerOff", int.class).invoke(owner, cardVcc);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			} else {
				try {
					return icCardReader.power_off(mSlot) == 0;
				} catch (CommonException e) {
					return false;
				}
			}
		}
	}

	/**
	 * Get ICCard's status
	 * @return One of the SLOT_STATUS_ICC_??? constants
	 */
	@Deprecated
	public int getICCStatus() {
		synchronized (this) {
			try {
				return (Integer) clazz.getMethod("getICCStatus").invoke(owner);
			} catch (IllegalAccessException e) {
				return -1;
			} catch (InvocationTargetException e) {
				return -1;
			} catch (NoSuchMethodException e) {
				return -1;
			} catch(NullPointerException e) {
				new NoClassObjectsException();
				return -1;
			}
		}
	}

	/**
	 * Whether ICCard presents.
	 * @return true if success, false if failed.
	 */
	@Deprecated
	public boolean isICCPresent() {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					return (Boolean) clazz.getMethod("isICCPresent").invoke(owner);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			} else {
				try {
					return icCardReader.detect(mSlot, 500) == 0;
				} catch (CommonException e) {
					return false;
				}
			}
		}
	}

	/**
	 * Whether ICCard presents
	 * @param cardVcc ICCard voltage
	 * @return true if success, false if failed.
	 */
	@Deprecated
	public boolean isICCPresent(int cardVcc) {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					return (Boolean) clazz.getMethod("isICCPresent", int.class).invoke(owner, cardVcc);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return false;
			} else {
				try {
					return icCardReader.detect(mSlot, 500) == 0;
				} catch (CommonException e) {
					return false;
				}
			}
		}
	}

	/**
	 * Get ICCard's ATR(answer to reset) in string format
	 * @param cardVcc ICCard voltage
	 * @return ATRString, or null if failed.
	 */
	@Deprecated
	public String getATRString(int cardVcc) {
		synchronized (this) {
			if(icCardReader == null) {
				try {
					return (String) clazz.getMethod("getATRString", int.class).invoke(owner, cardVcc);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch(NullPointerException e) {
					new NoClassObjectsException();
				}
				return null;
			} else {
				try {
					return icCardReader.getAtr(mSlot);
				} catch (CommonException e) {
					return null;
				}
			}
		}
	}

	/**
	 * Switch mode
	 * @param mode Mode to switch to
	 * @return true if success, false if failed.
	 */
	@Deprecated
	public boolean switchMode(int mode) {
		synchronized (this) {
			try {
				return (Boolean) clazz.getMethod("switchMode", int.class).invoke(owner, mode);
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			} catch (NoSuchMethodException e) {
			} catch(NullPointerException e) {
				new NoClassObjectsException();
			}
			return false;
		}
	}

}
