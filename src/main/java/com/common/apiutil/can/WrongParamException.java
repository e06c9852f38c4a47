package com.common.apiutil.can;

public class WrongParamException extends com.common.apiutil.CommonException {
	public WrongParamException() {
		super();
	}

	public WrongParamException(String message) {
		super(message);
	}
}
