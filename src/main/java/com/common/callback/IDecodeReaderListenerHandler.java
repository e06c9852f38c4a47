package com.common.callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Behind a proxy of the service's decoder listener (IDecodeReaderListener or HardReaderListener):
 * hands each onRecvData on to the caller's listener, matched by name.
 */
public class IDecodeReaderListenerHandler implements InvocationHandler {
	private final IDecodeReaderListener mListener;

	public IDecodeReaderListenerHandler(IDecodeReaderListener listener) {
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
