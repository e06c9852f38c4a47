package lib;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Lib.LCReader.C1.protocol_C1;
import Lib.LCReader.T6.protocol_T6;

/** The frames the reader protocols put on the wire: start bytes, lengths and XOR checks. */
@RunWith(RobolectricTestRunner.class)
public class FramingTest {

	private static char[] frame(char[] buf, int len) {
		return java.util.Arrays.copyOf(buf, len);
	}

	@Test
	public void t6FramesCarryLengthAndXor() {
		protocol_T6 p = new protocol_T6(RuntimeEnvironment.getApplication());
		char[] buf = new char[32];
		int[] len = new int[1];
		p.s8_usb_genSendBuf('A', new char[]{0x01}, 1, buf, len);
		assertArrayEquals(new char[]{0x02, 0x05, 'A', 0x01, 0x01, 0x05 ^ 'A' ^ 0x01 ^ 0x01}, frame(buf, len[0]));
		p.s8_uart_genSendBuf('7', new char[]{0x00, 0x10, 0x04}, 3, buf, len);
		assertArrayEquals(new char[]{0x05, '7', 0x03, 0x00, 0x10, 0x04, 0x05 ^ '7' ^ 0x03 ^ 0x10 ^ 0x04, 0x10, 0x03}, frame(buf, len[0]));
	}

	@Test
	public void c1FramesCarryATwoByteLength() {
		protocol_C1 p = new protocol_C1(RuntimeEnvironment.getApplication());
		char[] buf = new char[32];
		int[] len = new int[1];
		p.s3ht_usb_genSendBuf((char) 0x7D, new char[]{0x00, 0x84}, 2, buf, len);
		char[] f = frame(buf, len[0]);
		for (int i = 0; i < f.length; i++)
			f[i] &= 0xFF;
		assertArrayEquals(new char[]{0x02, 0x02, 0x7D, 0x00, 0x02, 0x00, 0x84, 0x7D ^ 0x02 ^ 0x84}, f);
	}
}
