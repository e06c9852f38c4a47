package com.common.sdk.rsreader;

import com.common.standin.Ports;
import com.common.standin.RsPortBase;

/**
 * Stand-in for the "RS232Reader" system service's manager: the RS232 line of the Ports model.
 */
public class RS232ServiceManager extends RsPortBase {
	public RS232ServiceManager() {
		super(Ports.RS232);
	}
}
