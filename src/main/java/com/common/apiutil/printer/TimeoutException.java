package com.common.apiutil.printer;

public class TimeoutException extends com.common.apiutil.CommonException {
	public TimeoutException() {
		super();
	}

	public TimeoutException(String message) {
		super(message);
	}
}
