package com.common.apiutil.printer;

public class OverHeatException extends com.common.apiutil.CommonException {
	public OverHeatException() {
		super();
	}

	public OverHeatException(String message) {
		super(message);
	}
}
