package lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import Lib.HNCOS.HNCOS;
import Lib.LCReader.C1.function_C1;
import Lib.LCReader.T6.function_T6;
import cardsim.CpuCard;
import cardsim.Links;
import cardsim.MifareClassic;
import cardsim.SimReader;

/** The T6 and C1 readers on a serial line (port 0): Lib.Transfer.SerialPort over a pseudo-terminal. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class SerialLineTest {

	@Test
	public void t6ReadsAndWritesOverTheSerialLine() throws Exception {
		SimReader sim = new SimReader("T6 uart");
		sim.present(new MifareClassic(new byte[]{1, 2, 3, 4}));
		try (SimSerial line = new SimSerial(new Links.Uart(sim, false))) {
			function_T6 t6 = new function_T6(RuntimeEnvironment.getApplication());
			int h = t6.fw_init_ex(0, line.device.toCharArray(), 115200);
			char[] ver = new char[16];
			assertEquals(0, t6.fw_getver(h, ver));
			assertEquals("T6 uart", String.valueOf(ver).trim());
			assertEquals(0, t6.fw_card(h, (short) 1, new int[1]));
			assertEquals(0, t6.fw_load_key(h, (short) 0, (short) 1, new char[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF}));
			assertEquals(0, t6.fw_authentication(h, (short) 0, (short) 1));
			char[] data = "line\u0010with D\u00ccLE!!".toCharArray();
			assertEquals(0, t6.fw_write(h, (short) 4, data));
			char[] back = new char[16];
			assertEquals(0, t6.fw_read(h, (short) 4, back));
			assertEquals(String.valueOf(data), String.valueOf(back));
			t6.fw_exit(h);
		}
	}

	@Test
	public void c1CarriesApdusOverTheSerialLine() throws Exception {
		SimReader sim = new SimReader("C1 uart");
		sim.insert(new CpuCard(new byte[]{1, 1, 1, 1}));
		try (SimSerial line = new SimSerial(new Links.Uart(sim, true))) {
			function_C1 c1 = new function_C1(RuntimeEnvironment.getApplication());
			int h = c1.IC_InitComm(0, line.device.toCharArray(), 9600);
			assertEquals(0, c1.IC_CpuReset(h, new int[1], new char[32]));
			char[] ch = new char[8];
			int[] len = new int[1];
			assertEquals(0, new HNCOS(HNCOS.DEVTYPE_S3, c1).FWCosGetChallenge(h, (char) 4, ch, len));
			assertEquals(4, len[0]);
			c1.IC_ExitComm(h);
		}
	}
}
