package com.common.apiutil;

public class DeviceAlreadyOpenException extends CommonException {
	public DeviceAlreadyOpenException() {
		super();
	}

	public DeviceAlreadyOpenException(String message) {
		super(message);
	}
}
