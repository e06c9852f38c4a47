package com.common.apiutil.nfc.exception;

public class ReadWalletMoneyWrongException extends com.common.apiutil.CommonException {
	public ReadWalletMoneyWrongException() {
		super();
	}

	public ReadWalletMoneyWrongException(String message) {
		super(message);
	}
}
