/*
 * Maps the numeric feature codes a device reports to enum constants, each holding an int code and
 * the display string that toString returns.
 */
package com.zebra.sdk.printer.discovery.internal;

import java.util.EnumSet;
import java.util.Set;

/**
 * The supported features on the device
 **/
public enum SupportedFeatures {
	NONE(0, "None"),
	ZBI(1, "ZBI");

	private final int value;
	private final String featureString;
	
	public final int value() {
		return this.value;
	}
	
	@Override
	public final String toString() {
		return this.featureString;
	}
	
	/**
	 * Returns the first constant whose code equals value, or NONE when nothing matches. For
	 * example, 5 gives NONE.
	 */
	public static SupportedFeatures intToEnum(int value) {
    	SupportedFeatures supportedFeature = NONE;
		for(SupportedFeatures supportedFeatureValue : SupportedFeatures.values()) {
    		if (supportedFeatureValue.value() == value) {
    			supportedFeature = supportedFeatureValue;
    			break;
    		}
    	}
    	
    	return supportedFeature;
    }
	
	/**
	 * NONE has code 0, so the AND test never adds it. Bitmask 0 yields an empty set, and bitmask 3
	 * yields only ZBI.
	 */
	public static Set<SupportedFeatures> getEnumSetFromBitmask(int bitmask) {
		SupportedFeatures[] enumValues = SupportedFeatures.values();
		Set<SupportedFeatures> enumSet = EnumSet.noneOf(SupportedFeatures.class);
		
		for (SupportedFeatures enumValue : enumValues) {
			if ((enumValue.value() & bitmask) != 0) {
				enumSet.add(enumValue);
			}
		}
		
		return enumSet;
	}
	
	private SupportedFeatures(int value, String featureString) {
		this.value = value;
		this.featureString = featureString;
	}
}
