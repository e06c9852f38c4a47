package com.common.apiutil.printer;

public class LowPowerException extends com.common.apiutil.CommonException {
	public LowPowerException() {
		super();
	}

	public LowPowerException(String message) {
		super(message);
	}
}
