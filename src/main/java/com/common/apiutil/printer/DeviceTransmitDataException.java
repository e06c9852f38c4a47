package com.common.apiutil.printer;

public class DeviceTransmitDataException extends com.common.apiutil.CommonException {
	public DeviceTransmitDataException() {
		super();
	}

	public DeviceTransmitDataException(String message) {
		super(message);
	}
}
