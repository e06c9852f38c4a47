package com.common.apiutil.idcard;

import com.common.entity.IdentityMsg;

/**
 * Result of a combined identity-card / IC-card check: one of the four calls per check.
 */
public interface ReadCallBack {
	void checkIDSuccess(IdentityMsg msg);

	void checkIDfailed();

	void checkICSuccess(String data);

	void checkICfailed();
}
