package com.common.apiutil;

/**
 * Base of the exceptions this library throws for a device call that failed.
 */
public class CommonException extends Exception {
	public CommonException() {
		super();
	}

	public CommonException(String message) {
		super(message);
	}
}
