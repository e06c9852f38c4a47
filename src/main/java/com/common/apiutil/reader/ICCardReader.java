package com.common.apiutil.reader;

import android.content.Context;

import com.common.apiutil.CommonException;
import com.common.apiutil.InternalErrorException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Drives the contact card slots through the ICCard system service, reached by reflection on
 * ICCardServiceManager, when the service package is absent. Results are the service's own:
 * 0 for success, a negative code otherwise.
 */
public class ICCardReader {
	private final Context mContext;

	public ICCardReader(Context context) {
		SystemUtil.releaseReflectionLimit();
		mContext = context;
	}

	public int open(int slot) throws CommonException {
		return (Integer) call("open", new Class[]{int.class}, slot);
	}

	public int open(int cardType, int slot) throws CommonException {
		return (Integer) call("open", new Class[]{int.class, int.class}, cardType, slot);
	}

	public int close(int slot) throws CommonException {
		return (Integer) call("close", new Class[]{int.class}, slot);
	}

	public int detect(int slot, int timeout) throws CommonException {
		return (Integer) call("detect", new Class[]{int.class, int.class}, slot, timeout);
	}

	public int power_on(int slot) throws CommonException {
		return (Integer) call("power_on", new Class[]{int.class}, slot);
	}

	public int power_off(int slot) throws CommonException {
		return (Integer) call("power_off", new Class[]{int.class}, slot);
	}

	public String getAtr(int slot) throws CommonException {
		return (String) call("getAtr", new Class[]{int.class}, slot);
	}

	public int get_FD(int slot) throws CommonException {
		return (Integer) call("get_FD", new Class[]{int.class}, slot);
	}

	public int getProtocol(int slot) throws CommonException {
		return (Integer) call("getProtocol", new Class[]{int.class}, slot);
	}

	public byte[] transmit(int slot, byte[] in, int len) throws CommonException {
		return (byte[]) call("transmit", new Class[]{int.class, byte[].class, int.class}, slot, in, len);
	}

	public int set_mode(int mode, int time) throws CommonException {
		return (Integer) call("set_mode", new Class[]{int.class, int.class}, mode, time);
	}

	public int icc_switch_type(int type) throws CommonException {
		return (Integer) call("icc_switch_type", new Class[]{int.class}, type);
	}

	/**
	 * Reads addr_len bytes of an AT24Cxx memory card from addr_offset into data; the service puts
	 * the count read in atrlen[0].
	 */
	public int AT24CXX_read(int chip_type, int addr_offset, int addr_len, byte[] data, int[] atrlen)
			throws CommonException {
		return (Integer) call("AT24CXX_read", new Class[]{int.class, int.class, int.class, byte[].class, int[].class},
				chip_type, addr_offset, addr_len, data, atrlen);
	}

	public int AT24CXX_write(int chip_type, int addr_offset, byte[] data, int data_len) throws CommonException {
		return (Integer) call("AT24CXX_write", new Class[]{int.class, int.class, byte[].class, int.class},
				chip_type, addr_offset, data, data_len);
	}

	public int set_pps(int pps1, int pps2) {
		return callOrFail("set_pps", new Class[]{int.class, int.class}, pps1, pps2);
	}

	/**
	 * Reads len bytes of an SLE44x2 card's main memory from addr into data; addrs gets the address
	 * of each byte.
	 */
	public int readmMinMemory(int slot, int addr, int len, byte[] data, int[] addrs) {
		return callOrFail("readmMinMemory", new Class[]{int.class, int.class, int.class, byte[].class, int[].class},
				slot, addr, len, data, addrs);
	}

	public int writeMainMemory(int slot, int addr, byte[] data, int len) {
		return callOrFail("writeMainMemory", new Class[]{int.class, int.class, byte[].class, int.class},
				slot, addr, data, len);
	}

	public int verifyPsc(int slot, byte[] psc) {
		return callOrFail("verifyPsc", new Class[]{int.class, byte[].class}, slot, psc);
	}

	public int updatePsc(int slot, byte[] psc) {
		return callOrFail("updatePsc", new Class[]{int.class, byte[].class}, slot, psc);
	}

	private int callOrFail(String name, Class<?>[] types, Object... args) {
		try {
			return (Integer) call(name, types, args);
		} catch (CommonException e) {
			return -1;
		}
	}

	/**
	 * Lookup or reflection failures, a missing service included, become InternalErrorException;
	 * an exception thrown inside the service becomes CommonException.
	 */
	private Object call(String name, Class<?>[] types, Object... args) throws CommonException {
		synchronized (this) {
			final Class<?> clazz;
			try {
				clazz = Class.forName("com.common.sdk.iccard.ICCardServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			Object service = mContext.getSystemService("ICCard");
			try {
				Method method = clazz.getMethod(name, types);
				return method.invoke(service, args);
			} catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | NullPointerException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
		}
	}
}
