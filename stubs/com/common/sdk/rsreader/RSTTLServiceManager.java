package com.common.sdk.rsreader;

import com.common.standin.Ports;
import com.common.standin.RsPortBase;

/**
 * Stand-in for the "RSTTLReader" system service's manager: the TTL line of the Ports model.
 */
public class RSTTLServiceManager extends RsPortBase {
	public RSTTLServiceManager() {
		super(Ports.TTL);
	}
}
