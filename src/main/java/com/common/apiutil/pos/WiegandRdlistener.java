package com.common.apiutil.pos;

/**
 * Receives each Wiegand code read by the "wiegandrd" service, as text.
 */
public interface WiegandRdlistener {
	void onRecv(String data);
}
