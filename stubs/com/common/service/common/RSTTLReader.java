package com.common.service.common;

import com.common.standin.Ports;
import com.common.standin.RsPortBase;

/**
 * Stand-in for the service app's TTL reader-port class: the TTL line of the Ports model.
 */
public class RSTTLReader extends RsPortBase {
	public RSTTLReader() {
		super(Ports.TTL);
	}
}
