package lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import Lib.COS.FM1208;
import Lib.LCReader.T6.function_T6;
import cardsim.CpuCard;
import cardsim.Desfire;
import cardsim.Links;
import cardsim.MifareClassic;
import cardsim.SimReader;

/** The T6 reader's jobs through the library's own USB framing, against the simulated reader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SimUsb.Connection.class, SimUsb.Request.class})
public class T6UsbTest {

	static final byte[] KEY16 = new byte[16];
	static final byte[] FREE = {(byte) 0xEE, (byte) 0xEE}, KEY0 = {0, 0};

	SimReader sim;
	function_T6 t6;
	int h;

	@Before
	public void open() {
		Application app = RuntimeEnvironment.getApplication();
		sim = new SimReader("T6");
		SimUsb.plug(app, new Links.T6Usb(sim, 32), 0x1A86, 0xE010);
		t6 = new function_T6(app);
		t6.SetTransPara(32, 0x1A86, 0xE010);
		h = t6.fw_init_ex(function_T6.PT_USB, "usb".toCharArray(), 0);
	}

	private void mifare() {
		sim.present(new MifareClassic(new byte[]{1, 2, 3, 4}));
		assertEquals(0, t6.fw_card(h, (short) 1, new int[1]));
	}

	@Test
	public void mifareWritesAndReadsAfterALoadedKey() {
		mifare();
		assertEquals(0, t6.fw_load_key(h, (short) 0, (short) 1, new char[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF}));
		assertEquals(0, t6.fw_authentication(h, (short) 0, (short) 1));
		assertEquals(0, t6.fw_write(h, (short) 5, "0123456789abcdef".toCharArray()));
		char[] back = new char[16];
		assertEquals(0, t6.fw_read(h, (short) 5, back));
		assertEquals("0123456789abcdef", String.valueOf(back));
	}

	@Test
	public void mifareWrongKeyIsRefusedAndLeavesTheSectorClosed() {
		mifare();
		assertEquals(SimReader.ERR_AUTH, t6.fw_authentication_pass(h, (short) 0, (short) 2, new char[6]));
		assertEquals(SimReader.ERR_ACCESS, t6.fw_read(h, (short) 8, new char[16]));
	}

	@Test
	public void mifareValueChangesOnlyOnTransfer() {
		mifare();
		t6.fw_authentication_pass(h, (short) 0, (short) 1, new char[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF});
		int[] v = new int[1];
		assertEquals(0, t6.fw_initval(h, (short) 6, 1000));
		assertEquals(0, t6.fw_decrement(h, (short) 6, 1));
		t6.fw_readval(h, (short) 6, v);
		assertEquals(1000, v[0]);
		assertEquals(0, t6.fw_transfer(h, (short) 6));
		t6.fw_readval(h, (short) 6, v);
		assertEquals(999, v[0]);
	}

	/** Resets a fresh DESFire card, creates application 010203 and authenticates its key 0. */
	private byte[] desfireApp() {
		sim.present(new Desfire(new byte[]{4, 1, 2, 3, 4, 5, 6}));
		byte[] session = new byte[16];
		assertEquals(0, t6.fw_reset_desfire(h, new byte[2], new byte[32]));
		assertEquals(0, t6.fw_authen_desfire(h, (byte) 0, KEY16, session));
		assertEquals(0, t6.fw_createApp_desfire(h, new byte[]{1, 2, 3}, (byte) 0x0F, (byte) 2));
		assertEquals(0, t6.fw_selectApp_desfire(h, new byte[]{1, 2, 3}));
		assertEquals(0, t6.fw_authen_desfire(h, (byte) 0, KEY16, session));
		return session;
	}

	@Test
	public void desfireApplicationHoldsItsFiles() {
		byte[] s = desfireApp();
		assertEquals(0, t6.fw_createDataFile_desfire(h, (byte) 1, (byte) 0, FREE, new byte[]{8, 0, 0}));
		assertEquals(0, t6.fw_write_desfire(h, (byte) 1, 2, 3, "abc".getBytes(), s));
		byte[] out = new byte[8], ids = new byte[8], n = new byte[2];
		assertEquals(0, t6.fw_read_desfire(h, (byte) 1, 0, 8, out, s));
		assertArrayEquals(new byte[]{0, 0, 'a', 'b', 'c', 0, 0, 0}, out);
		assertEquals(0, t6.fw_getFileIDs_desfire(h, n, ids));
		assertEquals(1, n[0]);
		byte[] aids = new byte[8];
		t6.fw_selectApp_desfire(h, new byte[3]);
		assertEquals(0, t6.fw_getAIDs_desfire(h, n, aids));
		assertArrayEquals(new byte[]{1, 2, 3}, Arrays.copyOf(aids, n[0]));
	}

	@Test
	public void desfireEncipheredFileRoundTripsUnderTheSessionKey() {
		byte[] s = desfireApp();
		assertEquals(0, t6.fw_createDataFile_desfire(h, (byte) 2, (byte) 3, KEY0, new byte[]{16, 0, 0}));
		byte[] secret = Arrays.copyOf("sixteen bytes ok".getBytes(), 32);
		assertEquals(0, t6.fw_write_desfire(h, (byte) 2, 0, 16, secret, s));
		byte[] out = new byte[16];
		assertEquals(0, t6.fw_read_desfire(h, (byte) 2, 0, 16, out, s));
		assertEquals("sixteen bytes ok", new String(out));
	}

	@Test
	public void desfireFreeAccessFileIsReadPlainWhateverItsSetting() {
		byte[] s = desfireApp();
		assertEquals(0, t6.fw_createDataFile_desfire(h, (byte) 3, (byte) 3, FREE, new byte[]{4, 0, 0}));
		assertEquals(0, t6.fw_write_desfire(h, (byte) 3, 0, 4, "open".getBytes(), s));
		byte[] out = new byte[4];
		assertEquals(0, t6.fw_read_desfire(h, (byte) 3, 0, 4, out, s));
		assertEquals("open", new String(out));
	}

	@Test
	public void desfireMacedValueFileCreditsAndDebits() {
		byte[] s = desfireApp();
		assertEquals(0, t6.fw_createValueFile_desfire(h, (byte) 4, (byte) 1, KEY0, new byte[4], new byte[]{100, 0, 0, 0},
				new byte[]{10, 0, 0, 0}, (byte) 0));
		assertEquals(0, t6.fw_credit_desfire(h, (byte) 4, 50, s));
		assertEquals(0, t6.fw_debit_desfire(h, (byte) 4, 20, s));
		int[] v = new int[1];
		assertEquals(0, t6.fw_getvalue_desfire(h, (byte) 4, v, s));
		assertEquals(40, v[0]);
		assertEquals((byte) 0xBE, (byte) t6.fw_credit_desfire(h, (byte) 4, 61, s));
	}

	@Test
	public void desfireLongRecordGoesOutInContinuationFrames() {
		byte[] s = desfireApp();
		assertEquals(0, t6.fw_createCsyRecord_desfire(h, (byte) 5, (byte) 0, FREE, new byte[]{70, 0, 0}, new byte[]{2, 0, 0}));
		byte[] rec = new byte[70];
		for (int i = 0; i < rec.length; i++)
			rec[i] = (byte) i;
		assertEquals(0, t6.fw_writeRecord_desfire(h, (byte) 5, 0, 70, rec, s));
		byte[] out = new byte[128];
		int[] size = new int[1], got = new int[1];
		assertEquals(0, t6.fw_readRecord_desfire(h, (byte) 5, 0, 1, out, size, got, s));
		assertEquals(70, got[0]);
		assertArrayEquals(rec, Arrays.copyOf(out, 70));
	}

	@Test
	public void desfireMacedRecordIsWrittenFromAnArrayOfItsLength() {
		byte[] s = desfireApp();
		assertEquals(0, t6.fw_createCsyRecord_desfire(h, (byte) 6, (byte) 1, KEY0, new byte[]{8, 0, 0}, new byte[]{2, 0, 0}));
		byte[] rec = "RECORD-1".getBytes();
		assertEquals(0, t6.fw_writeRecord_desfire(h, (byte) 6, 0, 8, rec, s));
		byte[] out = new byte[16];
		int[] size = new int[1], got = new int[1];
		assertEquals(0, t6.fw_readRecord_desfire(h, (byte) 6, 0, 1, out, size, got, s));
		assertEquals("RECORD-1", new String(out, 0, got[0]));
	}

	@Test
	public void desfireCommandWithNoCardGivesTheReaderStatus() {
		assertEquals(SimReader.NO_CARD, t6.fw_selectApp_desfire(h, new byte[3]));
	}

	@Test
	public void desfireFormatRefusedByTheCardGivesItsStatus() {
		sim.present(new Desfire(new byte[]{4, 1, 2, 3, 4, 5, 6}));
		assertEquals(0, t6.fw_reset_desfire(h, new byte[2], new byte[32]));
		assertEquals((byte) 0x9D, (byte) t6.fw_formatPICC_desfire(h));
	}

	@Test
	public void sevenByteUidIsSelectedInTwoCascadeLevels() {
		sim.present(new Desfire(new byte[]{4, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66}));
		int[] uid1 = new int[1];
		short[] sak = new short[1];
		long[] uid2 = new long[1];
		assertEquals(0, t6.fw_request(h, (short) 1, new int[2]));
		assertEquals(0, t6.fw_anticoll(h, (short) 0, uid1));
		assertEquals(0x22110488, uid1[0]);
		assertEquals(0, t6.fw_select(h, uid1[0], sak));
		assertEquals(0x04, sak[0]);
		assertEquals(0, t6.fw_anticoll2(h, (byte) 0, uid2));
		assertEquals(0x66554433L, uid2[0]);
		assertEquals(0, t6.fw_select2(h, uid2[0]));
	}

	@Test
	public void desfireMissingFileGivesTheCardStatus() {
		byte[] s = desfireApp();
		assertEquals((byte) 0xF0, (byte) t6.fw_read_desfire(h, (byte) 9, 0, 4, new byte[4], s));
	}

	@Test
	public void desfireAesApplicationAuthenticates() {
		desfireApp();
		byte[] s = new byte[16], n = new byte[2], ids = new byte[8];
		t6.fw_selectApp_desfire(h, new byte[3]);
		t6.fw_authen_desfire(h, (byte) 0, KEY16, s);
		assertEquals(0, t6.fw_createApp_desfire(h, new byte[]{7, 7, 7}, (byte) 0x0F, (byte) 0x81));
		assertEquals(0, t6.fw_selectApp_desfire(h, new byte[]{7, 7, 7}));
		assertEquals(0, t6.fw_authen_desfire_aes(h, (byte) 0, KEY16, s));
		assertEquals(0, t6.fw_createDataFile_desfire(h, (byte) 1, (byte) 0, FREE, new byte[]{4, 0, 0}));
		assertEquals(0, t6.fw_getFileIDs_desfire(h, n, ids));
		assertEquals(1, n[0]);
	}

	@Test
	public void desfireMasterKeyChangesAnotherKey() {
		byte[] s = desfireApp();
		byte[] key1 = new byte[16];
		Arrays.fill(key1, (byte) 0x21);
		assertEquals(0, t6.fw_changeKey_desfire(h, s, key1, (byte) 1, key1));
		assertEquals(0, t6.fw_authen_desfire(h, (byte) 1, key1, s));
	}

	@Test
	public void desfireKeyChangeTakesTheNewKey() {
		byte[] s = desfireApp();
		assertEquals(0, t6.fw_changeKeySetting_desfire(h, (byte) 0xEF, s));
		assertEquals(0, t6.fw_authen_desfire(h, (byte) 0, KEY16, s));
		byte[] key = new byte[16];
		Arrays.fill(key, (byte) 0x3C);
		assertEquals(0, t6.fw_changeKey_desfire(h, s, KEY16, (byte) 0, key));
		assertEquals((byte) 0xFA, (byte) t6.fw_authen_desfire(h, (byte) 0, KEY16, s));
		assertEquals(0, t6.fw_authen_desfire(h, (byte) 0, key, s));
	}

	@Test
	public void cosPinGuardsTheBinaryFile() {
		sim.present(new CpuCard(new byte[]{9, 9, 9, 9}));
		assertEquals(0, t6.fw_pro_reset(h, new char[1], new char[32]));
		FM1208 cos = new FM1208(0, t6, null);
		char[] pin = {0x12, 0x34};
		assertEquals(0, cos.FWCosCreateKeyFile(h, (short) 0, (short) 0, (short) 64, FM1208.FWCOS_SEC_ALW));
		assertEquals(0, cos.FWCosAddKey(h, (char) FM1208.FW_KEYTYPE_PIN, pin, 2));
		assertEquals(0, cos.FWCosCreateBinaryFile(h, (short) 0, (short) 5, (short) 8, (char) 0, FM1208.FWCOS_SEC_ALW,
				FM1208.FWCOS_SEC_USER, 0));
		assertEquals(0, cos.FWCosSelectFile(h, (short) 5));
		char[] data = "COSDATA!".toCharArray();
		assertEquals(0x80616982L, cos.FWCosUpdateBinaryFile(h, (short) 5, (short) 0, data, (short) 8, (char) 0, null, 0) & 0xFFFFFFFFL);
		assertEquals(0x806163CEL, cos.FWCosVerifyKey(h, new char[]{0x99, 0x99}, 2, FM1208.FW_KEYTYPE_PIN) & 0xFFFFFFFFL);
		assertEquals(0, cos.FWCosVerifyKey(h, pin, 2, FM1208.FW_KEYTYPE_PIN));
		assertEquals(0, cos.FWCosUpdateBinaryFile(h, (short) 5, (short) 0, data, (short) 8, (char) 0, null, 0));
		char[] back = new char[8];
		assertEquals(0, cos.FWCosReadBinaryFile(h, (short) 5, back, (short) 0, (short) 8, (char) 0, null, 0));
		assertEquals("COSDATA!", String.valueOf(back));
	}

	@Test
	public void cosExternalAuthenticationNeedsTheKey() {
		sim.present(new CpuCard(new byte[]{9, 9, 9, 9}));
		t6.fw_pro_reset(h, new char[1], new char[32]);
		FM1208 cos = new FM1208(0, t6, null);
		char[] key = "0123456789ABCDEF".toCharArray();
		cos.FWCosCreateKeyFile(h, (short) 0, (short) 0, (short) 64, FM1208.FWCOS_SEC_ALW);
		assertEquals(0, cos.FWCosAddKey(h, (char) FM1208.FW_KEYTYPE_EXVERIFY, key, 16));
		assertEquals(0x806163CEL, cos.FWCosVerifyKey(h, new char[16], 16, FM1208.FW_KEYTYPE_EXVERIFY) & 0xFFFFFFFFL);
		assertEquals(0, cos.FWCosVerifyKey(h, key, 16, FM1208.FW_KEYTYPE_EXVERIFY));
	}
}
