package com.common.callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Behind a proxy of the service's T2OReaderCallBack: hands updateComplete on to the caller's
 * callback, matched by name.
 */
public class IMultiReaderUpdateCallBackHandler implements InvocationHandler {
	private final IMultiReaderUpdateCallBack mCallBack;

	public IMultiReaderUpdateCallBackHandler(IMultiReaderUpdateCallBack callBack) {
		mCallBack = callBack;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			return method.invoke(this, args);
		}
		if (mCallBack != null && "updateComplete".equals(method.getName())) {
			mCallBack.updateComplete((Boolean) args[0]);
		}
		return null;
	}
}
