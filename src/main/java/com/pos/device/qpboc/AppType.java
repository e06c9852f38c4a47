/*
 * Gives each EMV application type a fixed integer code from 0 to 2, read through a protected
 * getter.
 */
package com.pos.device.qpboc;

public enum AppType {
	EMV_MSD(0), EMV_QPBOC(1), EMV_PBOC(2);

	private int appType;

	private AppType(int appType) {
		this.appType = appType;
	}

	protected final int getAppType() {
		return appType;
	}
}
