/*
 * Drives a decode reader on one of two back ends, chosen again on every call by whether the
 * service package is installed. With the service, calls go by reflection to a reader object
 * created from the service's class loader. Without it, they go to a HardReader2Dept built in the
 * constructor. Listener registration, open and close each take this instance's lock, so they run
 * one at a time per reader. Failures on either path are swallowed: open and close report them as
 * -1, and listener registration only logs them.
 */
package com.common.apiutil.decode;

import android.content.Context;
import android.content.pm.PackageManager;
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

public class DecodeReader {
	private Class clazz;
	private Object owner;
	private Context mContext;
	private HardReader2Dept mReader2Dept;

	public DecodeReader(Context cx) {
		SystemUtil.releaseReflectionLimit();
		try {
			mContext = SystemUtil.createPackageContext(cx, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
			clazz = mContext.getClassLoader().loadClass("com.common.service.decode.DecodeReader");
			// Picks the first declared constructor with exactly one parameter and passes it the
			// caller's context. If none has one, the loop leaves the last constructor selected.
			// With no constructors at all, the null constructor raises NullPointerException, which
			// is caught below.
			Constructor[] constructors = clazz.getDeclaredConstructors();
			Constructor constructor=null;  
			for (int i = 0; i < constructors.length; i++) {  
				constructor = constructors[i];  
				if(constructor.getGenericParameterTypes().length==1){  
					break;  
				} 
			}
			owner = constructor.newInstance(cx);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		} catch (InvocationTargetException e) {
		}

		// The fallback reader exists only when the service is absent, so the service branches
		// below never touch it.
		if (!SystemUtil.isInstallServiceApk()) {
			mReader2Dept = new HardReader2Dept(cx);
		}
	}

	/**
	 * 注册接收器
	 */
	public void setDecodeReaderListener(IDecodeReaderListener listener) {

		synchronized (this) {

			if (SystemUtil.isInstallServiceApk()) {

				try {
					Class[] cArg = new Class[1];
					// The interface is loaded by the service's class loader so the proxy's type is
					// the one named in the service method's signature. The app's own class of the
					// same name is a different class at runtime and would not match.
					cArg[0] = mContext.getClassLoader().loadClass("com.common.callback.IDecodeReaderListener");
					Method cMethod = clazz.getMethod("setDecodeReaderListener", cArg);
					IDecodeReaderListenerHandler listenerHandler = new IDecodeReaderListenerHandler(listener);
					// the proxy implements the service's own listener interface, so it is passed on as Object
					Object listenerProxy = Proxy.newProxyInstance(
							mContext.getClassLoader(), cArg, listenerHandler);
					cMethod.invoke(owner, listenerProxy);
				} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
					Log.e("DecodeReader", "setDecodeReaderListener: listener registration failed", e);
				} catch (NullPointerException e) {
					Log.e("DecodeReader", "setDecodeReaderListener: service object unavailable", e);
					new NoClassObjectsException();
				} catch (ClassNotFoundException e) {
					Log.e("DecodeReader", "setDecodeReaderListener: listener class not found", e);
				}
			} else {

				try {
					// Listener failures on the fallback path are dropped without logging, unlike
					// the service path.
					mReader2Dept.addHardReaderListener(listener);
				} catch (CommonException e) {
				}

			}

		}
	}

	/**
	 * 打开解码模块
	 * 
	 * @return 模块返回值；出错时返回 -1
	 */
	public int open(int baudrate) {

		int value = -1;

		synchronized (this) {

			if (SystemUtil.isInstallServiceApk()) {
				try {
					// The service returns a boxed Integer that is unboxed here; any caught failure
					// leaves value at -1.
					value = ((Integer) clazz.getMethod("open", int.class).invoke(owner, baudrate)).intValue();
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
					new NoClassObjectsException();
				}

			} else {

				try {
					value = mReader2Dept.open(baudrate);
				} catch (CommonException e) {
				}

			}

		}

		return value;

	}

	/**
	 * 关闭解码模块
	 * 
	 * @return 模块返回值；出错时返回 -1
	 */
	public int close() {
		
		int value = -1;

		synchronized (this) {

			if (SystemUtil.isInstallServiceApk()) {
				try {
					value = ((Integer) clazz.getMethod("close").invoke(owner)).intValue();
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} catch (NoSuchMethodException e) {
				} catch (NullPointerException e) {
					new NoClassObjectsException();
				}

			} else {

				try {
					value = mReader2Dept.close();
				} catch (CommonException e) {
				}

			}

		}

		return value;
	}

	
	/**
	 * 配置指令（不支持）
	 * 
	 * @return 固定返回 61447
	 */
	public int cmdConfig(byte[] cmdBuff) {

		// The empty block still waits for any open, close or listener call running on this
		// instance to release the lock before returning.
		synchronized (this) {

		}

		return 61447;
	}
	
}
