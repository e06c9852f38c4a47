package com.common.apiutil.idcard;

public class IdCardNotReadSnException extends com.common.apiutil.CommonException {
	public IdCardNotReadSnException() {
		super();
	}

	public IdCardNotReadSnException(String message) {
		super(message);
	}
}
