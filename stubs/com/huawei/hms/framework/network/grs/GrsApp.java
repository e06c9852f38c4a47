package com.huawei.hms.framework.network.grs;

/**
 * Stand-in for the mobile-services route framework's app info: no brand prefix is configured, so
 * asset names are used as given.
 */
public class GrsApp {

	private static final GrsApp INSTANCE = new GrsApp();

	public static GrsApp getInstance() {
		return INSTANCE;
	}

	/** The brand prefix of route-config assets, followed by separator; empty when no brand is set. */
	public String getBrand(String separator) {
		return "";
	}
}
