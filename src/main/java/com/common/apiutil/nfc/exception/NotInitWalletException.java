package com.common.apiutil.nfc.exception;

public class NotInitWalletException extends com.common.apiutil.CommonException {
	public NotInitWalletException() {
		super();
	}

	public NotInitWalletException(String message) {
		super(message);
	}
}
