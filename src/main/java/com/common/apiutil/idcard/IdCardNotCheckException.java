package com.common.apiutil.idcard;

public class IdCardNotCheckException extends com.common.apiutil.CommonException {
	public IdCardNotCheckException() {
		super();
	}

	public IdCardNotCheckException(String message) {
		super(message);
	}
}
