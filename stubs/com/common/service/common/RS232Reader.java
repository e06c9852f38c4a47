package com.common.service.common;

import com.common.standin.Ports;
import com.common.standin.RsPortBase;

/**
 * Stand-in for the service app's RS232 reader-port class: the RS232 line of the Ports model.
 */
public class RS232Reader extends RsPortBase {
	public RS232Reader() {
		super(Ports.RS232);
	}
}
