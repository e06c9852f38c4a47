package com.common.apiutil.can;

import android.content.Context;

import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CanUtil2 {
	private static final String SERVICE_NAME = "CanService";
	private static final String PACKAGE_NAME = "com.common.sdk.can.CanServiceManager";

	/** 标准帧 */
	public static final int CAN_ID_STANDARD = 0x00;
	/** 扩展帧 */
	public static final int CAN_ID_EXTENDED = 0x04;
	/** 数据帧 */
	public static final int CAN_RTR_DATA = 0x00;
	/** 远程帧 */
	public static final int CAN_RTR_REMOTE = 0x02;

	private final Context mContext;
	
	public CanUtil2(Context context){
		mContext = context;
		SystemUtil.releaseReflectionLimit();
	}
	
	/**
	 * config parameter
	 * 
	 * @param bitrate Data baudrate.
	 * @param id Message id.
	 * @param rtr The frame type.
	 * @param dlc Data length.
	 * @param ide The frame format
	 * @return result of the service; 0xf007 if the service method is missing, 0xf008 if the call fails
	 */
	public int configMode(int bitrate, int id, int rtr, int dlc , int ide ) {
		// Stays 0xf007 when the manager class or method cannot be found. Any failure after the
		// lookup sets 0xf008.
		int status = 0xf007;
		synchronized (this) {
			try {
				// The class and service are looked up again on every call, so nothing is cached
				// between calls.
				Class<?> cl = Class.forName(PACKAGE_NAME);
				Object service = mContext.getSystemService(SERVICE_NAME);
				Method method = cl.getMethod("configMode", int.class, int.class, int.class, int.class, int.class);
				Object result = method.invoke(service, bitrate,id,rtr,dlc,ide);
				// A null result from the service is treated as a failure rather than unboxed.
				if(result != null) {
					status = (Integer) result;
				} else {
					status = 0xf008;
				}
			} catch (ClassNotFoundException e) {
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException | IllegalArgumentException | NullPointerException e){
				status = 0xf008;
			} catch (InvocationTargetException e) {
				status = 0xf008;
			}
		}
		return  status;
	}

	/**
	 * config filter by id
	 *
	 * @param idStart Filtering the receive of specific id.
	 * @param idEnd Filtering the receive of specific id.
	 * @param maskStart accept messages from id
	 * @param maskEnd accept messages to id
	 * @param ide 标准/扩展
	 * @return result of the service; 0xf007 if the service method is missing, 0xf008 if the call fails
	 **/
	public int configFilter(int num,int filter_id, int ide, int rtr_id, int idStart, int idEnd,int maskStart,int maskEnd) {
		// Same result codes as configMode: 0xf007 when the class or method is missing, 0xf008 on
		// failure.
		int status = 0xf007;
		synchronized (this) {
			try {
				Class<?> cl = Class.forName(PACKAGE_NAME);
				Object service = mContext.getSystemService(SERVICE_NAME);
				Method method = cl.getMethod("configFilter", int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class);
				Object result = method.invoke(service, num,filter_id,ide,rtr_id,idStart,idEnd,maskStart,maskEnd);
				if(result != null) {
					status = (Integer) result;
				} else {
					status = 0xf008;
				}
			} catch (ClassNotFoundException e) {
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException | IllegalArgumentException | NullPointerException e){
				status = 0xf008;
			} catch (InvocationTargetException e) {
				status = 0xf008;
			}
		}
		return status;
	}

	/**
	 * send data
	 * 
	 * @return result of the service; 0xf007 if the service method is missing, 0xf008 if the call fails
	 **/
	public int write(int id, int dlc, int rtr, byte[] buf, int timeout ) {
		// Same result codes as configMode: 0xf007 when the class or method is missing, 0xf008 on
		// failure.
		int status = 0xf007;
		synchronized (this) {
			try {
				Class<?> cl = Class.forName(PACKAGE_NAME);
				Object service = mContext.getSystemService(SERVICE_NAME);
				Method method = cl.getMethod("write", int.class, int.class, int.class, byte[].class, int.class);
				Object result = method.invoke(service, id,dlc,rtr, buf, timeout);
				if(result != null) {
					status = (Integer) result;
				} else {
					status = 0xf008;
				}
			} catch (ClassNotFoundException e) {
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException | IllegalArgumentException | NullPointerException e){
				status = 0xf008;
			} catch (InvocationTargetException e) {
				status = 0xf008;
			}
		}
		return status;
	}

	/**
	 * read data
	 * 
	 * @return data read, or null on failure
	 **/
	public byte[] read(int size, int timeout) {
		synchronized (this) {
			// Stays null on every failure path, so callers cannot tell a missing service from a
			// failed read.
			byte[] buf = null;
			try {
				Class<?> cl = Class.forName(PACKAGE_NAME);
				Object service = mContext.getSystemService(SERVICE_NAME);
				Method method = cl.getMethod("read", int.class, int.class);
				buf = (byte[])(method.invoke(service, size, timeout));
			} catch (ClassNotFoundException e) {
			} catch (NoSuchMethodException e) {
			}catch (IllegalAccessException | IllegalArgumentException | NullPointerException e){
			} catch (InvocationTargetException e) {
			}
			return buf;
		}
	}
	
}
