package com.common.apiutil.printer;

public class NoPaperException extends com.common.apiutil.CommonException {
	public NoPaperException() {
		super();
	}

	public NoPaperException(String message) {
		super(message);
	}
}
