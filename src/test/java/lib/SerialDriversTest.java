package lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import Lib.COS.FM1208;
import Lib.LCReader.T6.function_T6;
import Lib.LCReader.comPro.Function_comPro;
import Lib.Reader.MT.Function;
import Lib.Reader.MT.protocol_rf_ab;
import Lib.Transfer.Bluetooth;
import cardsim.Bench;
import cardsim.CpuCard;
import cardsim.Desfire;
import cardsim.MifareClassic;
import cardsim.SimReader;
import lc.ShadowComproCall;

/** The serial ports of the T6, MT and comPro readers, which the library hands to their native drivers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowComproCall.class, instrumentedPackages = "lc")
public class SerialDriversTest {

	static final byte[] FF6 = {-1, -1, -1, -1, -1, -1};

	@After
	public void unplug() {
		Bench.unplugAll();
	}

	private SimReader plug(String port) {
		SimReader r = new SimReader(port);
		Bench.plug(port, r);
		return r;
	}

	private Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void t6SerialMifareGoesThroughTheDriver() {
		SimReader sim = plug("/dev/ttyS1");
		sim.present(new MifareClassic(new byte[]{1, 2, 3, 4}));
		function_T6 t6 = new function_T6(RuntimeEnvironment.getApplication());
		int h = t6.fw_init_ex(function_T6.PT_SERIAL, "/dev/ttyS1".toCharArray(), 115200);
		int[] snr = new int[1];
		assertEquals(0, t6.fw_card(h, (short) 1, snr));
		assertEquals(0x04030201, snr[0]);
		assertEquals(0, t6.fw_load_key(h, (short) 4, (short) 2, new char[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF}));
		assertEquals(0, t6.fw_authentication(h, (short) 4, (short) 2));
		assertEquals(0, t6.fw_write(h, (short) 9, "serial line data".toCharArray()));
		char[] back = new char[16];
		assertEquals(0, t6.fw_read(h, (short) 9, back));
		assertEquals("serial line data", String.valueOf(back));
	}

	@Test
	public void t6SerialDesfireEnciphersThroughTheDriver() {
		SimReader sim = plug("/dev/ttyS1");
		sim.present(new Desfire(new byte[]{4, 1, 2, 3, 4, 5, 6}));
		function_T6 t6 = new function_T6(RuntimeEnvironment.getApplication());
		int h = t6.fw_init_ex(function_T6.PT_SERIAL, "/dev/ttyS1".toCharArray(), 115200);
		byte[] s = new byte[16], key = new byte[16];
		assertEquals(0, t6.fw_reset_desfire(h, new byte[2], new byte[32]));
		assertEquals(0, t6.fw_authen_desfire(h, (byte) 0, key, s));
		assertEquals(0, t6.fw_createApp_desfire(h, new byte[]{1, 1, 1}, (byte) 0x0F, (byte) 1));
		assertEquals(0, t6.fw_selectApp_desfire(h, new byte[]{1, 1, 1}));
		assertEquals(0, t6.fw_authen_desfire(h, (byte) 0, key, s));
		assertEquals(0, t6.fw_createDataFile_desfire(h, (byte) 1, (byte) 3, new byte[2], new byte[]{5, 0, 0}));
		assertEquals(0, t6.fw_write_desfire(h, (byte) 1, 0, 5, "hello".getBytes(), s));
		byte[] out = new byte[5];
		assertEquals(0, t6.fw_read_desfire(h, (byte) 1, 0, 5, out, s));
		assertEquals("hello", new String(out));
	}

	@Test
	public void mtSerialValueBlockCountsUpAndDown() {
		SimReader sim = plug("/dev/ttyS3");
		sim.present(new MifareClassic(new byte[]{1, 2, 3, 4}));
		Function mt = new Function(activity(), new Handler(Looper.getMainLooper()));
		int h = mt.lc_init_ex(Function.PT_SERIAL, "/dev/ttyS3".toCharArray(), 115200);
		long[] snr = new long[1];
		assertEquals(0, mt.lc_request(h, (byte) 1, new int[1]));
		assertEquals(0, mt.lc_anticoll(h, (byte) 0, snr));
		assertEquals(0, mt.lc_select(h, snr[0], new byte[1]));
		assertEquals(0, mt.lc_authenticate(h, (byte) 0, (byte) 1, FF6));
		int[] v = new int[1];
		assertEquals(0, mt.lc_initval(h, (byte) 4, 10));
		assertEquals(0, mt.lc_increment(h, (byte) 4, 5));
		assertEquals(0, mt.lc_decrement(h, (byte) 4, 12));
		assertEquals(0, mt.lc_readval(h, (byte) 4, v));
		assertEquals(3, v[0]);
	}

	@Test
	public void mtLinkUpdateKeySendsTheWriteWithKeyOfTheSectorTrailer() {
		Activity activity = activity();
		Handler handler = new Handler(Looper.getMainLooper());
		List<byte[]> sent = new ArrayList<>();
		Function mt = new Function(activity, handler);
		mt.mProtocol = new protocol_rf_ab(activity, handler) {
			@Override
			public int protocol_open(int portType, char[] portName, int baudRate) {
				return 1;
			}
		};
		mt.mProtocol.m_bluetooth = new Bluetooth(activity, handler) {
			@Override
			public int write(byte[] buf, int offset, int len) {
				sent.add(Arrays.copyOfRange(buf, offset, offset + len));
				return ERR_WRITE;
			}
		};
		assertEquals(1, mt.lc_init_ex(Function.PT_BLUETOOTH, "00:11:22:33:44:66".toCharArray(), 0));
		byte[] trailer = MifareClassic.trailer(new byte[]{1, 2, 3, 4, 5, 6}, FF6);
		mt.lc_updateKey(1, (byte) 0, (byte) 2, FF6, trailer);
		mt.lc_write_convenient(1, (byte) 0, (byte) 11, FF6, trailer);
		assertArrayEquals(sent.get(1), sent.get(0));
	}

	@Test
	public void comProSerialCarriesCosCommands() {
		SimReader sim = plug("/dev/ttyS2");
		CpuCard cpu = new CpuCard(new byte[]{5, 6, 7, 8});
		sim.present(cpu);
		Function_comPro pro = new Function_comPro(activity(), new Handler(Looper.getMainLooper()));
		int h = pro.lc_init_ex(Function_comPro.PT_SERIAL, "/dev/ttyS2".toCharArray(), 115200);
		char[] ats = new char[32];
		assertEquals(0, pro.lc_pro_reset(h, ats, new char[1]));
		assertEquals(cpu.ats().length, ats[0]);
		FM1208 cos = new FM1208(0, null, pro);
		assertEquals(0, cos.FWCosCreateBinaryFile(h, (short) 0, (short) 3, (short) 4, (char) 0, FM1208.FWCOS_SEC_ALW,
				FM1208.FWCOS_SEC_ALW, 0));
		assertEquals(0, cos.FWCosSelectFile(h, (short) 3));
		assertEquals(0, cos.FWCosUpdateBinaryFile(h, (short) 3, (short) 0, "pro!".toCharArray(), (short) 4, (char) 0, null, 0));
		char[] back = new char[4];
		assertEquals(0, cos.FWCosReadBinaryFile(h, (short) 3, back, (short) 0, (short) 4, (char) 0, null, 0));
		assertEquals("pro!", String.valueOf(back));
		assertEquals(0x80616A82L, cos.FWCosSelectFile(h, (short) 0x0999) & 0xFFFFFFFFL);
	}

	@Test
	public void unpluggedPortGivesNoHandle() {
		function_T6 t6 = new function_T6(RuntimeEnvironment.getApplication());
		assertEquals(-1, t6.fw_init_ex(function_T6.PT_SERIAL, "/dev/ttyS9".toCharArray(), 115200));
		assertEquals(-1, t6.fw_getver(-1, new char[8]));
	}
}
