package com.common.apiutil.printer;

public class FontErrorException extends com.common.apiutil.CommonException {
	public FontErrorException() {
		super();
	}

	public FontErrorException(String message) {
		super(message);
	}
}
