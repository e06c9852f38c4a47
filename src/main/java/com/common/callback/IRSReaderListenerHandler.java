package com.common.callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Behind a proxy of the service's IRSReaderListener: hands each onRecvData on to the caller's
 * listener. The service's interface comes from its own class loader, so the call is matched by
 * name.
 */
public class IRSReaderListenerHandler implements InvocationHandler {
	private final IRSReaderListener mListener;

	public IRSReaderListenerHandler(IRSReaderListener listener) {
		mListener = listener;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			return method.invoke(this, args);
		}
		if (mListener != null && "onRecvData".equals(method.getName())) {
			mListener.onRecvData((byte[]) args[0]);
		}
		return null;
	}
}
