package com.common.apiutil.pos;

import android.app.Application;

import com.common.CommonTerminal;
import com.common.standin.Ports;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReaderPortsTest {
	@Test
	public void eachPortSendsAndHearsOnBothPaths() {
		for (boolean service : new boolean[]{true, false}) {
			Application app = CommonTerminal.boot(service);
			List<String> heard = new ArrayList<>();
			RS232Reader rs232 = new RS232Reader(app);
			rs232.setRSReaderListener(data -> heard.add("232 " + new String(data)));
			RS485Reader rs485 = new RS485Reader(app);
			rs485.setRSReaderListener(data -> heard.add("485 " + new String(data)));
			RSTTLReader ttl = new RSTTLReader(app);
			ttl.setRSReaderListener(data -> heard.add("ttl " + new String(data)));
			assertEquals(0, rs232.rsOpen(0, 9600));
			assertEquals(0, rs485.rsOpen(0, 19200));
			assertEquals(0, ttl.rsOpen(0, 115200));
			assertEquals(3, rs232.rsSend("abc".getBytes()));
			assertEquals(0, rs485.setMode(1));
			assertEquals("abc", new String(Ports.get(Ports.RS232).takeSent()));
			assertEquals(19200, Ports.get(Ports.RS485).baud());
			Ports.get(Ports.RS485).receive("x".getBytes());
			Ports.get(Ports.TTL).receive("y".getBytes());
			assertEquals(0, ttl.rsDestroy());
			Ports.get(Ports.TTL).receive("z".getBytes());
			assertEquals(-1, ttl.rsSend("late".getBytes()));
			assertEquals(List.of("485 x", "ttl y"), heard);
		}
	}
}
