package com.common.service.common;

import com.common.standin.Ports;
import com.common.standin.RsPortBase;

/**
 * Stand-in for the service app's RS485 reader-port class: the RS485 line of the Ports model.
 */
public class RS485Reader extends RsPortBase {
	public RS485Reader() {
		super(Ports.RS485);
	}
}
