package com.common.apiutil.can;

import android.app.Application;

import com.common.CommonTerminal;
import com.common.standin.CanBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CanTest {
	@Test
	public void canUtilSendsAndHearsFramesOnBothPaths() {
		for (boolean service : new boolean[]{true, false}) {
			Application app = CommonTerminal.boot(service);
			List<String> heard = new ArrayList<>();
			CanUtil can = new CanUtil(app);
			assertEquals(-1, can.open(12345));
			assertEquals(0, can.open(250000));
			can.canRecv(info -> heard.add(info.getRecvId() + " " + info.getRecvDataLen() + " " + info.getFrameFormat()
					+ " " + info.getFrameType()));
			assertEquals(0, can.canSend(CanUtil.EXTEND_FRAME_FORMAT, CanUtil.REMOTE_FRAME_TYPE, "1FFFFFFF", new byte[0]));
			assertEquals(-1, can.canSend(CanUtil.STANDARD_FRAME_FORMAT, CanUtil.DATA_FRAME_TYPE, "800", new byte[1]));
			CanBus.receive(new CanBus.Frame(0x7E8, false, false, new byte[]{2, 1, 0}));
			assertEquals("[1FFFFFFF RTR [0] ]", CanBus.sent().toString());
			assertEquals(List.of("7E8 3 0 0"), heard);
		}
	}

	@Test
	public void canUtil2FiltersAndReadsFrames() {
		Application app = CommonTerminal.boot(false);
		CanUtil2 can = new CanUtil2(app);
		assertEquals(0, can.configMode(500000, 0x10, 0, 8, 0));
		assertEquals(0, can.configFilter(0, 0, 0, 0, 0x100, 0x1FF, 0, 0));
		CanBus.receive(new CanBus.Frame(0x050, false, false, new byte[]{1}));
		CanBus.receive(new CanBus.Frame(0x150, false, false, new byte[]{2, 3}));
		assertArrayEquals(new byte[]{0, 0, 1, 0x50, 2, 2, 3}, can.read(8, 100));
		assertNull(can.read(8, 20));
		assertEquals(0, can.write(0x123, 1, CanUtil2.CAN_RTR_DATA, new byte[]{9, 9}, 100));
		assertEquals("[123 [1] 09]", CanBus.sent().toString());
		CommonTerminal.unplug("CanService");
		assertEquals(0xf008, can.configMode(500000, 0, 0, 8, 0));
	}
}
