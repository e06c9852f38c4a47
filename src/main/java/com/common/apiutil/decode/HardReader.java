/*
 * Forwards open, close, buffered reads, power control and listener registration to a hardware
 * reader class loaded from the service package, calling it by reflection. The class, instance and
 * service context are static, so each constructor replaces what every HardReader object and the
 * static power calls use. The power calls return false until a constructor has run. The two
 * constructors differ only in how the service object is made: one passes a Handler to a
 * one-parameter constructor, the other uses the no-argument constructor. open reports every
 * failure as an exception, while close, get and the power calls swallow some or all failures.
 */
package com.common.apiutil.decode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.common.apiutil.CommonException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;
import com.common.callback.IDecodeReaderListener;
import com.common.callback.IDecodeReaderListenerHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HardReader {
	private static Class clazz;
	private static Object owner;
	private static Context mContext;
	
	
	public HardReader(Context cx,Handler hand){
		SystemUtil.releaseReflectionLimit();
		try {
			mContext = SystemUtil.createPackageContext(cx, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
			clazz = mContext.getClassLoader().loadClass("com.telpo.tps550.api.hardreader.HardReader");
			// Takes the first declared constructor with one parameter and gives it the Handler.
			// When none has one, the loop leaves the last declared constructor selected.
			Constructor[] constructors = clazz.getDeclaredConstructors();
			Constructor constructor=null;  
			for (int i = 0; i < constructors.length; i++) {  
				constructor = constructors[i];  
				if(constructor.getGenericParameterTypes().length==1){  
					break;  
				} 
			}
			owner = constructor.newInstance(hand);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		} catch (InvocationTargetException e) {
		}
	}

	public HardReader(Context context){
		SystemUtil.releaseReflectionLimit();
		try {
			mContext = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
			clazz = mContext.getClassLoader().loadClass("com.telpo.tps550.api.hardreader.HardReader");
			// Needs a public no-argument constructor on the service class; otherwise the exception
			// is caught and the static fields keep their earlier values.
			owner = clazz.newInstance();
		} catch (PackageManager.NameNotFoundException e) {
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}

	/**
	 * 打开解码模块
	 */
	public void open(int baudrate) throws CommonException {
		
		try {
			clazz.getMethod("open", int.class).invoke(owner, baudrate);
		} catch (IllegalAccessException e) {
			// Lookup, access and missing-object problems all map to NoClassObjectsException. This
			// keeps setup problems apart from failures the reader itself reports.
			throw new NoClassObjectsException();
		} catch (InvocationTargetException e) {
			// Failures inside the service become CommonException without their cause.
			throw new CommonException();
		} catch (NoSuchMethodException e) {
			throw new NoClassObjectsException();
		} catch (NullPointerException e) {
			throw new NoClassObjectsException();
		}

	}

	/**
	 * 关闭解码模块
	 */
	public void close() throws CommonException {
		
		try {
			// Only exceptions thrown by the service's close reach the caller, as CommonException.
			// Lookup, access and null-object failures return normally.
			clazz.getMethod("close").invoke(owner);
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			throw new CommonException();
		} catch (NoSuchMethodException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}

	}

	/**
	 * 读解码数据到 buffer
	 * @return 模块返回值；出错时返回 -1
	 */
	public int get(byte[] buffer) {

		int value = -1;

		try {
			// The caller's array is passed to the service, which may write into it. The result
			// comes back boxed and is unboxed, and -1 stays whenever a failure is caught.
			value = ((Integer) clazz.getMethod("get", byte[].class).invoke(owner, buffer)).intValue();
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		} catch (NoSuchMethodException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}

		return value;
		
	}
	
	public static boolean powerOn() {
		try {
			// Uses whatever service object the last constructor created. With none, the null class
			// throws NullPointerException and false is returned, the same value as a false answer
			// from the service.
			return ((Boolean) clazz.getMethod("powerOn", new Class[0]).invoke(owner)).booleanValue();
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		} catch (NoSuchMethodException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}

		return false;
	}

	/*
	 * hardreader 模块电源下电
	 */
	public static boolean powerOff() {
		try {
			// Shares powerOn's dependence on a prior constructor and its false-on-failure result.
			return ((Boolean) clazz.getMethod("powerOff", new Class[0]).invoke(owner)).booleanValue();
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		} catch (NoSuchMethodException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}

		return false;
	}
	
	/**
	 * 注册接收器
	 */
	public void setHardReaderListener(IDecodeReaderListener listener) {
		
		try {
			Class[] cArg = new Class[1];
			
			// The interface must come from the service's class loader for the proxy to match the
			// parameter type of setHardReaderListener. The wrapped IDecodeReaderListener receives
			// the proxied calls through IDecodeReaderListenerHandler.
			cArg[0] = mContext.getClassLoader().loadClass("com.telpo.tps550.api.hardreader.HardReaderListener");
			Method cMethod = clazz.getMethod("setHardReaderListener", cArg);
			IDecodeReaderListenerHandler listenerHandler =  new IDecodeReaderListenerHandler(listener);
			// the proxy implements the service's own listener interface, so it is passed on as Object
			Object listenerProxy = Proxy.newProxyInstance(mContext.getClassLoader(), cArg, listenerHandler);
			cMethod.invoke(owner, listenerProxy);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			Log.e("HardReader", "setHardReaderListener: listener registration failed", e);
		} catch (NullPointerException e) {
			Log.e("HardReader", "setHardReaderListener: service object unavailable", e);
			new NoClassObjectsException();
		} catch (ClassNotFoundException e) {
			Log.e("HardReader", "setHardReaderListener: listener class not found", e);
		}
		
	}
	
}
