package com.common.apiutil;

public class DeviceNotFoundException extends CommonException {
	public DeviceNotFoundException() {
		super();
	}

	public DeviceNotFoundException(String message) {
		super(message);
	}
}
