package com.common.sdk.rsreader;

import com.common.standin.Ports;
import com.common.standin.RsPortBase;

/**
 * Stand-in for the "RS485Reader" system service's manager: the RS485 line of the Ports model.
 */
public class RS485ServiceManager extends RsPortBase {
	public RS485ServiceManager() {
		super(Ports.RS485);
	}
}
