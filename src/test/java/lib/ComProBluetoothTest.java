package lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Lib.LCReader.comPro.Function_comPro;
import cardsim.Links;
import cardsim.MifareClassic;
import cardsim.SimReader;

/** The comPro reader on Bluetooth: the library's AA BB frames over an RFCOMM link. */
@RunWith(RobolectricTestRunner.class)
public class ComProBluetoothTest {

	SimReader sim;
	Function_comPro pro;

	@Before
	public void open() throws Exception {
		sim = new SimReader("comPro");
		SimBluetooth.plug(RuntimeEnvironment.getApplication(), "00:11:22:33:44:55", new Links.AbStream(sim));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		pro = new Function_comPro(activity, new Handler(Looper.getMainLooper()));
		assertEquals(1, pro.lc_init_ex(Function_comPro.PT_BLUETOOTH, "00:11:22:33:44:55".toCharArray(), 0));
	}

	@Test
	public void authenticatesWithTheKeyItIsGiven() {
		MifareClassic card = new MifareClassic(new byte[]{1, 2, 3, 4});
		sim.present(card);
		byte[] key = {0x10, 0x20, 0x30, 0x40, 0x50, 0x60};
		assertEquals(0, pro.lc_card(1, (byte) 1, new byte[10], new byte[1], new int[1], new byte[1]));
		assertEquals(0, pro.lc_authenticate(1, (byte) 0, (byte) 2, new byte[]{-1, -1, -1, -1, -1, -1}));
		assertEquals(0, pro.lc_mfWrite(1, (byte) 11, MifareClassic.trailer(key, key)));
		assertEquals(SimReader.ERR_AUTH, pro.lc_authenticate(1, (byte) 0, (byte) 2, new byte[]{-1, -1, -1, -1, -1, -1}));
		assertEquals(0, pro.lc_authenticate(1, (byte) 0, (byte) 2, key));
		byte[] block = new byte[16];
		assertEquals(0, pro.lc_mfRead(1, (byte) 8, block));
	}

	@Test
	public void frameDataWithMaskBytesArrivesIntact() {
		byte[] data = {(byte) 0xAA, 0x01, (byte) 0xAA, (byte) 0xAA, 0x02};
		assertEquals(0, pro.lc_swr_flash(1, 40, data.length, data));
		byte[] back = new byte[data.length];
		assertEquals(0, pro.lc_srd_flash(1, 40, data.length, back));
		assertArrayEquals(data, back);
	}

	@Test
	public void noCardIsTheReaderStatus() {
		assertEquals(SimReader.NO_CARD, pro.lc_card(1, (byte) 1, new byte[10], new byte[1], new int[1], new byte[1]));
	}
}
