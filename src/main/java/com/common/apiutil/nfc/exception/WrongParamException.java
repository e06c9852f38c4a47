package com.common.apiutil.nfc.exception;

public class WrongParamException extends com.common.apiutil.CommonException {
	public WrongParamException() {
		super();
	}

	public WrongParamException(String message) {
		super(message);
	}
}
