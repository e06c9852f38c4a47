package com.huawei.hms.support.api.entity.safetydetect.base;

/**
 * Stand-in for the safety-detect SDK's request base: each request writes itself as JSON.
 */
public abstract class SafetyDetectBaseRequest {

	public abstract String toJsonString();
}
