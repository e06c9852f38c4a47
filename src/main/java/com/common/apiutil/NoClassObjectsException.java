package com.common.apiutil;

public class NoClassObjectsException extends CommonException {
	public NoClassObjectsException() {
		super();
	}

	public NoClassObjectsException(String message) {
		super(message);
	}
}
