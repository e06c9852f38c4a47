package com.common.sdk.can;

/**
 * Stand-in for the service app's CAN frame listener.
 */
public interface CanOperationListener {
	void canInput(CanRecvInfo info);
}
