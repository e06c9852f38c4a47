package com.common.callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Behind a proxy of the service's InputListener: hands wiegandInput, physical and input on to the
 * caller's listener, matched by name.
 */
public class IInputListenerHandler implements InvocationHandler {
	private final IInputListener mListener;

	public IInputListenerHandler(IInputListener listener) {
		mListener = listener;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			return method.invoke(this, args);
		}
		if (mListener == null) {
			return null;
		}
		switch (method.getName()) {
			case "wiegandInput":
				mListener.wiegandInput((byte[]) args[0]);
				break;
			case "physical":
				mListener.physical((Integer) args[0], (Integer) args[1]);
				break;
			case "input":
				mListener.input((Integer) args[0], (Integer) args[1]);
				break;
			default:
				break;
		}
		return null;
	}
}
