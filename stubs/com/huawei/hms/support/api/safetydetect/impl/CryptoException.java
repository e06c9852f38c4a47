package com.huawei.hms.support.api.safetydetect.impl;

/**
 * Stand-in for the safety-detect SDK's checked crypto failure.
 */
public class CryptoException extends Exception {

	public CryptoException(String message) {
		super(message);
	}
}
