package com.common.apiutil;

public class InternalErrorException extends CommonException {
	public InternalErrorException() {
		super();
	}

	public InternalErrorException(String message) {
		super(message);
	}
}
