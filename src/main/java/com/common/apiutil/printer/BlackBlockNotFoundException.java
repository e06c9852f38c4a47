package com.common.apiutil.printer;

public class BlackBlockNotFoundException extends com.common.apiutil.CommonException {
	public BlackBlockNotFoundException() {
		super();
	}

	public BlackBlockNotFoundException(String message) {
		super(message);
	}
}
