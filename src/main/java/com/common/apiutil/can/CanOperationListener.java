package com.common.apiutil.can;

/**
 * Receives each CAN frame the bus delivers.
 */
public interface CanOperationListener {
	void canInput(CanRecvInfo info);
}
