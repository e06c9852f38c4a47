package com.common.apiutil;

public class NotSupportYetException extends CommonException {
	public NotSupportYetException() {
		super();
	}

	public NotSupportYetException(String message) {
		super(message);
	}
}
