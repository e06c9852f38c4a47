package com.common.apiutil.idcard;

public class IdCardInitFailException extends com.common.apiutil.CommonException {
	public IdCardInitFailException() {
		super();
	}

	public IdCardInitFailException(String message) {
		super(message);
	}
}
