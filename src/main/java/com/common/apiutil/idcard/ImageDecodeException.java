package com.common.apiutil.idcard;

public class ImageDecodeException extends com.common.apiutil.CommonException {
	public ImageDecodeException() {
		super();
	}

	public ImageDecodeException(String message) {
		super(message);
	}
}
