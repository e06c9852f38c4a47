package com.common.apiutil;

public class DeviceNotOpenException extends CommonException {
	public DeviceNotOpenException() {
		super();
	}

	public DeviceNotOpenException(String message) {
		super(message);
	}
}
