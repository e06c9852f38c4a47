package com.common.apiutil.util;

public class StringUtil {
	/**
	 * Device models; getDeviceType reports a model by its ordinal.
	 */
	public enum DeviceModelEnum {
		TPS900
	}
}
