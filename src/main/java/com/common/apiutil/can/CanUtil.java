/*
 * Gives callers a CAN bus API whose work is done by an external CAN service reached through
 * reflection. The constructor picks the backend once: a system service object when the service APK
 * is not installed, or an instance of a class loaded from the com.common.service package context
 * when it is. Each operation looks up the named method on clazz and invokes it on owner inside
 * synchronized(this), returning the service's status. Failures become status codes: -1 for access
 * or invocation errors and 61447 when the method is not found. canRecv bridges listeners, through
 * a proxy built with CanOperationListenerHandler in the APK case.
 */
package com.common.apiutil.can;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.common.apiutil.CommonException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * can设备接口
 */
public class CanUtil
{
	private static String TAG = "CanUtil";
	/**
	 * Frame format and frame type codes, passed straight to canSend.
	 */
	public static final int STANDARD_FRAME_FORMAT = 0; //标准帧
	public static final int EXTEND_FRAME_FORMAT = 1;//扩展帧
	public static final int DATA_FRAME_TYPE = 0;//数据帧
	public static final int REMOTE_FRAME_TYPE = 1;//远程帧
	/**
	 * Backend class and receiver for every reflective call; they stay null if the constructor's
	 * lookup fails.
	 */
	private Class clazz;
	private Object owner;
	/**
	 * Set only in the service-APK branch; canRecv's APK path needs it to load classes and build
	 * the proxy.
	 */
	private Context mContext;
	public CanUtil(Context context)
	{
		// Called before any reflective lookup, so the service's methods can be reached.
		SystemUtil.releaseReflectionLimit();
		try
		{
			boolean installServiceApk = SystemUtil.isInstallServiceApk();
			if(!installServiceApk) {
				clazz = Class.forName("com.common.sdk.can.CanServiceManager");
				owner = context.getSystemService("CanService");
			} else {
				// CONTEXT_INCLUDE_CODE lets this context's class loader load the service package's
				// classes.
				mContext = SystemUtil.createPackageContext(context, "com.common.service", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
				clazz = mContext.getClassLoader().loadClass("com.common.sdk.can.CanUtil");
				// A fresh instance of the loaded class acts as the receiver for all later calls.
				owner = clazz.newInstance();
			}
		}
		catch (PackageManager.NameNotFoundException | ClassNotFoundException | IllegalAccessException | InstantiationException e)
		{
		} catch (NullPointerException e) {
			new NoClassObjectsException();
		}
	}
	
	/**
	 * 关闭CAN总线
	 *
	 * @return 0 success/-1 failure
	 */
	public int close()
	{
		// If the constructor left clazz null, the NullPointerException catch below does not touch
		// status, so close returns -1.
		int status = -1;
		synchronized(this)
		{
			try
			{
				// The service method must return an int-compatible value; the cast unboxes the
				// reflective Integer result.
				status = (Integer) clazz.getMethod("close").invoke(owner);
			}
			catch (IllegalAccessException | InvocationTargetException e)
			{
				status = -1;
			}
			catch (NoSuchMethodException e)
			{
				// 61447 separates a method missing from the backend from a failed call, which
				// gives -1.
				status = 61447;
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
		return status;
	}
	
	/**
	 * 开启CAN总线
	 *
	 * @param baudrate 波特率
	 * @return 0 success/-1 failure
	 */
	public int open(int baudrate)
	{
		int status = -1;
		synchronized(this)
		{
			try
			{
				// The parameter type must be int.class, not Integer.class, for getMethod to find
				// the service method.
				status = (Integer) clazz.getMethod("open", int.class).invoke(owner, baudrate);
			}
			catch (IllegalAccessException | InvocationTargetException e)
			{
				status = -1;
			}
			catch (NoSuchMethodException e)
			{
				status = 61447;
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
		return status;
	}
	
	/**
	 * 获取CAN总线状态
	 *
	 * @return CAN总线状态/-1 failure
	 */
	public int getStatus()
	{
		// Returns whatever state code the service reports, or -1 when the call fails.
		int status = -1;
		synchronized(this)
		{
			try
			{
				status = (Integer) clazz.getMethod("getStatus").invoke(owner);
			}
			catch (IllegalAccessException | InvocationTargetException e)
			{
				status = -1;
			}
			catch (NoSuchMethodException e)
			{
				status = 61447;
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
		return status;
	}
	
	/**
	 * 设置CAN波特率
	 * @param baudrate 波特率
	 *
	 * @return 0 success/-1 failure
	 */
	public int setBitRate(int baudrate)
	{
		int status = -1;
		synchronized(this)
		{
			try
			{
				// Uses the same lookup and error mapping as open, with the service's setBitRate
				// method.
				status = (Integer) clazz.getMethod("setBitRate", int.class).invoke(owner, baudrate);
			}
			catch (IllegalAccessException | InvocationTargetException e)
			{
				status = -1;
			}
			catch (NoSuchMethodException e)
			{
				status = 61447;
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
		return status;
	}
	
	/**
	 * 发送数据 即时发送
	 * @param frameFormat 帧格式 int {@link #STANDARD_FRAME_FORMAT}/{@link #EXTEND_FRAME_FORMAT}
	 * @param frameType  帧类型 int {@link #DATA_FRAME_TYPE}/{@link #REMOTE_FRAME_TYPE}
	 * @param id ID号 String
	 * @param data 数据 byte[]
	 *
	 * @return 0 success/-1 failure
	 */
	public int canSend(int frameFormat, int frameType, String id, byte[] data)
	{
		int status = -1;
		synchronized(this)
		{
			try
			{
				// The lookup signature must exactly match the service's (int, int, String, byte[])
				// method.
				status = (Integer) clazz.getMethod("canSend", int.class, int.class, String.class, byte[].class).invoke(owner, frameFormat,frameType,id,data);
			}
			catch (IllegalAccessException | InvocationTargetException e)
			{
				status = -1;
			}
			catch (NoSuchMethodException e)
			{
				status = 61447;
			} catch (NullPointerException e) {
				new NoClassObjectsException();
			}
		}
		return status;
	}
	
	/**
	 * 注册 监听
	 *
	 * @param can {@link CanOperationListener}
	 */
	public void canRecv(CanOperationListener can)
	{
		synchronized(this)
		{
			try
			{
				// The backend is checked again here rather than remembered from construction, and
				// that check picks the registration path.
				boolean installServiceApk = SystemUtil.isInstallServiceApk();
				if(installServiceApk) {
					Method canRecv;
					Object canOperationListener;
					// The service's own listener interface is loaded so a proxy can implement it;
					// this package's interface would not match its canRecv signature.
					Class canRecvData  = mContext.getClassLoader().loadClass("com.common.sdk.can.CanOperationListener");
					canRecv = clazz.getMethod("canRecv", canRecvData);
					CanOperationListenerHandler handler = new CanOperationListenerHandler(mContext,can);
					// The proxy is created in the service's class loader, and its calls go to the
					// handler, which converts data for the caller's listener.
					canOperationListener = Proxy.newProxyInstance(mContext.getClassLoader(), new Class[] {canRecvData}, handler);
					canRecv.invoke(owner, canOperationListener);
				} else {
					// In system-service mode the caller's listener is passed directly to
					// addListener, with no conversion.
					Method canRecv = clazz.getMethod("addListener", CanOperationListener.class);
					canRecv.invoke(owner, can);
				}
			}
			catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e)
			{
				Log.e(TAG, "canRecv: listener registration failed", e);
			} catch (NullPointerException e){
				Log.e(TAG, "canRecv: service object unavailable", e);
				new NoClassObjectsException();
			}  catch (ClassNotFoundException e) {
				Log.e(TAG, "canRecv: listener class not found", e);
			}
		}
	}
	
	/**
	 * Rethrows as WrongParamException, keeping the message, only when the target exception's text
	 * contains "WrongParamException"; otherwise it returns without throwing.
	 */
	private static void throwException(InvocationTargetException e) throws CommonException
	{
		if(e.getTargetException().toString().contains("WrongParamException")){
			throw new WrongParamException(e.getTargetException().getMessage());
		}
	}
}
