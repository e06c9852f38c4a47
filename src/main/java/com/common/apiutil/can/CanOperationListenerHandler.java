/*
 * Bridges CAN receive callbacks from the service's own listener interface to this package's
 * CanOperationListener. CanUtil installs it as the handler of a dynamic proxy implementing the
 * service-side interface. When the proxied canInput is called, the received object's fields are
 * read by reflection into a local CanRecvInfo, which is passed to the wrapped listener.
 */
package com.common.apiutil.can;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 代理类，将 com.common.sdk.can.CanOperationListener 的回调数据转换为 CanRecvInfo
 */
public class CanOperationListenerHandler implements InvocationHandler
{
	/**
	 * Local listener that receives the converted data; when it is null every proxied call does
	 * nothing.
	 */
	private CanOperationListener mCanOperationListener;
	private Context mContext = null;
	
	public CanOperationListenerHandler(Context context, CanOperationListener canOperationListener)
	{
		mCanOperationListener = canOperationListener;
		mContext = context;
	}
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		// Method.toString gives the full declaration, so the match below depends on the exact
		// package, method and parameter type names.
		String signature = String.valueOf(method);
		if(mCanOperationListener != null)
		{
			// canInput() 表示com.common.sdk.can.CanOperationListener中的数据更新函数
			if(signature.contains("com.common.sdk.can.CanOperationListener.canInput(com.common.sdk.can.CanRecvInfo)"))
			{
				/**
				 * 数据解析接口
				 */
				method.setAccessible(true);
				
				// The received object belongs to the service's class loader, so its class is
				// loaded through that context rather than by name from this loader.
				Class<?> recvInfoClass = mContext.getClassLoader().loadClass("com.common.sdk.can.CanRecvInfo");
				
				// com.common.sdk.can.CanRecvInfo 中定义的函数
				Method getRecvId = recvInfoClass.getMethod("getRecvId");
				Method getRecvData = recvInfoClass.getMethod("getRecvData");
				Method getRecvDataLen = recvInfoClass.getMethod("getRecvDataLen");
				Method getFrameFormat = recvInfoClass.getMethod("getFrameFormat");
				Method getFrameType = recvInfoClass.getMethod("getFrameType");
				
				CanRecvInfo recvData = new CanRecvInfo();
				recvData.setRecvId((String)getRecvId.invoke(args[0]));
				recvData.setRecvData((byte[])getRecvData.invoke(args[0]));
				// The reflective result is boxed, so each int getter is cast and unboxed; the
				// order of setters does not matter.
				recvData.setRecvDataLen((int)getRecvDataLen.invoke(args[0]));
				recvData.setFrameFormat((int)getFrameFormat.invoke(args[0]));
				recvData.setFrameType((int)getFrameType.invoke(args[0]));
				
				mCanOperationListener.canInput(recvData);
			}
		}
		// Returns null for every call, whether or not it was canInput.
		return null;
	}
}
