package com.common.apiutil;

public class TimeoutException extends CommonException {
	public TimeoutException() {
		super();
	}

	public TimeoutException(String message) {
		super(message);
	}
}
