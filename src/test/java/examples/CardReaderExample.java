package examples;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import Lib.COS.FM1208;
import Lib.HNCOS.HNCOS;
import Lib.LCReader.C1.function_C1;
import Lib.LCReader.T6.function_T6;
import Lib.LCReader.comPro.Function_comPro;
import Lib.Reader.MT.Function;
import cardsim.Bench;
import cardsim.CpuCard;
import cardsim.Desfire;
import cardsim.Links;
import cardsim.MifareClassic;
import cardsim.SimReader;
import lc.ShadowComproCall;
import lib.SimBluetooth;
import lib.SimUsb;

/**
 * Runs the card-reader library against simulated readers: the T6 reader on USB (the library's
 * own framing) and on a serial port (the jcumf driver), the comPro reader on Bluetooth and serial,
 * the MT reader on serial, the C1 reader on USB; a Mifare Classic card, a DESFire card and an
 * FM1208 CPU card. Prints what each job returned (0 is success).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowComproCall.class, SimUsb.Connection.class, SimUsb.Request.class}, instrumentedPackages = {"lc"})
public class CardReaderExample {

	static final byte[] FF6 = {-1, -1, -1, -1, -1, -1};
	static final byte[] KEY16 = new byte[16];

	static void show(String job, Object result) {
		System.out.println(job + " -> " + result);
	}

	static String hex(byte[] b, int n) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < n; i++)
			s.append(String.format("%02X", b[i]));
		return s.toString();
	}

	static String hex(char[] c, int n) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[i] = (byte) c[i];
		return hex(b, n);
	}

	static char[] chars(String s) {
		return s.toCharArray();
	}

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Handler handler = new Handler(Looper.getMainLooper());
		MifareClassic mifare = new MifareClassic(new byte[]{0x11, 0x22, 0x33, 0x44});
		Desfire desfire = new Desfire(new byte[]{0x04, 0x51, 0x62, 0x73, (byte) 0x84, (byte) 0x95, (byte) 0xA6});
		CpuCard cpu = new CpuCard(new byte[]{0x55, 0x66, 0x77, (byte) 0x88});

		// ---------------------------------------------------------------- T6 on USB
		SimReader t6 = new SimReader("T6-SIM 1.0");
		SimUsb.plug(app, new Links.T6Usb(t6, 32), 0x1A86, 0xE010);
		function_T6 reader = new function_T6(app);
		reader.SetTransPara(32, 0x1A86, 0xE010);
		int h = reader.fw_init_ex(function_T6.PT_USB, chars("usb"), 0);
		show("T6/USB open", h);
		char[] ver = new char[32];
		show("T6/USB version", reader.fw_getver(h, ver) + " " + String.valueOf(ver).trim());
		show("T6/USB beep", reader.fw_beep(h, 20));
		mifareJobs("T6/USB", reader, h, t6, mifare);
		desfireJobs("T6/USB", reader, h, t6, desfire);
		t6.present(cpu);
		char[] atsLen = new char[1], ats = new char[32];
		show("T6/USB CPU card reset (ATS)", reader.fw_pro_reset(h, atsLen, ats) + " " + hex(ats, atsLen[0]));
		cosJobs("T6/USB", new FM1208(0, reader, null), h);
		reader.fw_exit(h);

		// ---------------------------------------------------------------- T6 on a serial port (jcumf)
		SimReader t6s = new SimReader("T6-SIM 1.0 serial");
		Bench.plug("/dev/ttyS1", t6s);
		function_T6 serial = new function_T6(app);
		int hs = serial.fw_init_ex(function_T6.PT_SERIAL, chars("/dev/ttyS1"), 115200);
		show("T6/serial open", hs);
		mifareJobs("T6/serial", serial, hs, t6s, new MifareClassic(new byte[]{0x21, 0x32, 0x43, 0x54}));
		desfireJobs("T6/serial", serial, hs, t6s, new Desfire(new byte[]{0x04, 1, 2, 3, 4, 5, 6}));
		serial.fw_exit(hs);

		// ---------------------------------------------------------------- comPro on Bluetooth
		SimReader pro = new SimReader("COMPRO-SIM 2.1");
		SimBluetooth.plug(app, "00:11:22:33:44:55", new Links.AbStream(pro));
		Function_comPro bt = new Function_comPro(activity, handler);
		show("comPro/Bluetooth open", bt.lc_init_ex(Function_comPro.PT_BLUETOOTH, chars("00:11:22:33:44:55"), 0));
		comProJobs("comPro/Bluetooth", bt, 1, pro, new MifareClassic(new byte[]{0x31, 0x42, 0x53, 0x64}));
		bt.lc_exit(1);

		// ---------------------------------------------------------------- comPro on a serial port (libcomPro)
		SimReader pros = new SimReader("COMPRO-SIM 2.1 serial");
		Bench.plug("/dev/ttyS2", pros);
		Function_comPro cs = new Function_comPro(activity, handler);
		int hc = cs.lc_init_ex(Function_comPro.PT_SERIAL, chars("/dev/ttyS2"), 115200);
		show("comPro/serial open", hc);
		comProJobs("comPro/serial", cs, hc, pros, new MifareClassic(new byte[]{0x41, 0x52, 0x63, 0x74}));
		pros.present(cpu);
		char[] ats2 = new char[32], baud = new char[1];
		show("comPro/serial CPU card reset (ATS)", cs.lc_pro_reset(hc, ats2, baud) + " " + hex(ats2, ats2[0]));
		FM1208 cos = new FM1208(0, null, cs);
		char[] rnd = new char[8];
		show("comPro/serial COS get challenge", cos.FWTokenGetRnd(hc, 4, rnd) + " " + hex(rnd, 4));
		show("comPro/serial COS select 0001", cos.FWCosSelectFile(hc, (short) 0x0001));
		char[] data = new char[16];
		show("comPro/serial COS read binary", cos.FWCosReadBinaryFile(hc, (short) 1, data, (short) 0, (short) 16, (char) 0, null, 0)
				+ " " + hex(data, 16));
		cs.lc_exit(hc);

		// ---------------------------------------------------------------- MT on a serial port (jAB)
		SimReader mt = new SimReader("MT-SIM 3.0");
		Bench.plug("/dev/ttyS3", mt);
		Function f = new Function(activity, handler);
		int hm = f.lc_init_ex(Function.PT_SERIAL, chars("/dev/ttyS3"), 115200);
		show("MT/serial open", hm);
		show("MT/serial reader mode auto", f.lc_setReaderMode(hm, (byte) 1));
		mt.present(new MifareClassic(new byte[]{0x51, 0x62, 0x73, (byte) 0x84}));
		byte[] auto = new byte[16];
		int[] autoLen = new int[1];
		show("MT/serial auto-returned UID", f.lc_getAutoReturnedData(hm, auto, autoLen) + " " + hex(auto, autoLen[0]));
		int[] tag = new int[1];
		long[] snr = new long[1];
		byte[] sak = new byte[1];
		show("MT/serial request", f.lc_request(hm, (byte) 1, tag) + " ATQA " + Integer.toHexString(tag[0]));
		show("MT/serial anticollision", f.lc_anticoll(hm, (byte) 0, snr) + " UID " + Long.toHexString(snr[0]));
		show("MT/serial select", f.lc_select(hm, snr[0], sak) + " SAK " + sak[0]);
		show("MT/serial authenticate sector 2", f.lc_authenticate(hm, (byte) 0, (byte) 2, FF6));
		byte[] block = "MT reader block!".getBytes();
		show("MT/serial write block 8", f.lc_mfWrite(hm, (byte) 8, block));
		byte[] back = new byte[16];
		show("MT/serial read block 8", f.lc_mfRead(hm, (byte) 8, back) + " " + new String(back));
		int[] value = new int[1];
		show("MT/serial value 9 = 500, +20, -70", f.lc_initval(hm, (byte) 9, 500) + "," + f.lc_increment(hm, (byte) 9, 20)
				+ "," + f.lc_decrement(hm, (byte) 9, 70) + "," + f.lc_readval(hm, (byte) 9, value) + " value " + value[0]);
		byte[] flash = new byte[4];
		show("MT/serial flash", f.lc_swr_flash(hm, 16, 4, new byte[]{1, 2, 3, 4}) + "," + f.lc_srd_flash(hm, 16, 4, flash) + " " + hex(flash, 4));
		f.lc_exit(hm);
		SimBluetooth.plug(app, "00:11:22:33:44:66", new Links.AbStream(new SimReader("MT-SIM 3.0 BT")));
		Function mtBt = new Function(activity, handler);
		try {
			show("MT/Bluetooth open", mtBt.lc_init_ex(Function.PT_BLUETOOTH, chars("00:11:22:33:44:66"), 0));
		} catch (RuntimeException e) {
			show("MT/Bluetooth open (device check runs through hidden names)", "stopped: " + e.getClass().getSimpleName());
		}

		// ---------------------------------------------------------------- C1 on USB, contact slot, HNCOS
		SimReader c1r = new SimReader("C1-SIM");
		c1r.insert(cpu);
		SimUsb.plug(app, new Links.C1Usb(c1r, 32), 0x0471, 0xA112);
		function_C1 c1 = new function_C1(app);
		c1.mProtocol._setTransPara(32, 0x0471, 0xA112);
		int h1 = c1.IC_InitComm(1, chars("usb"), 0);
		show("C1/USB open", h1);
		int[] atrLen = new int[1];
		char[] atr = new char[32];
		show("C1/USB contact reset (ATR)", c1.IC_CpuReset(h1, atrLen, atr) + " " + hex(atr, atrLen[0]));
		HNCOS hn = new HNCOS(HNCOS.DEVTYPE_S3, c1);
		char[] challenge = new char[8];
		int[] clen = new int[1];
		show("C1/HNCOS get challenge", hn.FWCosGetChallenge(h1, (char) 8, challenge, clen) + " " + hex(challenge, clen[0]));
		show("C1/HNCOS external authentication", hn.FWCosExternalAuthentication(h1, chars("00112233445566778899AABBCCDDEEFF"), 32));
		show("C1/HNCOS verify PIN", hn.FWCosVerify(h1, chars("123456"), 6));
		show("C1/HNCOS select 0001", hn.FWCosSelectFile(h1, chars("02"), chars("0001")));
		show("C1/HNCOS update binary", hn.FWCosUpdateBinaryEx(h1, chars("0004"), chars("C0FFEE"), 6, 0, null));
		char[] hexOut = new char[64];
		show("C1/HNCOS read binary", hn.FWCosReadBinaryEx(h1, chars("0000"), chars("10"), hexOut) + " " + String.valueOf(hexOut, 0, 32));
		c1.IC_ExitComm(h1);
	}

	static void mifareJobs(String on, function_T6 r, int h, SimReader sim, MifareClassic card) {
		sim.present(card);
		int[] snr = new int[1];
		show(on + " Mifare card", r.fw_card(h, (short) 1, snr) + " UID " + Integer.toHexString(snr[0]));
		show(on + " load key A sector 1", r.fw_load_key(h, (short) 0, (short) 1, new char[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF}));
		show(on + " authenticate sector 1", r.fw_authentication(h, (short) 0, (short) 1));
		show(on + " write block 4", r.fw_write(h, (short) 4, chars("Hello, T6 card!!")));
		char[] block = new char[16];
		show(on + " read block 4", r.fw_read(h, (short) 4, block) + " " + String.valueOf(block));
		int[] value = new int[1];
		show(on + " value block 5 = 100", r.fw_initval(h, (short) 5, 100));
		show(on + " increment 25 + transfer", r.fw_increment(h, (short) 5, 25) + "," + r.fw_transfer(h, (short) 5));
		show(on + " decrement 10 + transfer", r.fw_decrement(h, (short) 5, 10) + "," + r.fw_transfer(h, (short) 5));
		show(on + " read value", r.fw_readval(h, (short) 5, value) + " value " + value[0]);
		show(on + " authenticate sector 2 with a wrong key", r.fw_authentication_pass(h, (short) 0, (short) 2, new char[6]));
		show(on + " halt", r.fw_halt(h));
	}

	static void desfireJobs(String on, function_T6 r, int h, SimReader sim, Desfire card) {
		sim.present(card);
		byte[] len = new byte[2], buf = new byte[64], session = new byte[16], count = new byte[2];
		show(on + " DESFire reset (ATS)", r.fw_reset_desfire(h, len, buf) + " " + hex(buf, len[0]));
		show(on + " DESFire version", r.fw_getver_desfire(h, len, buf) + " " + hex(buf, len[0]));
		show(on + " authenticate PICC master key", r.fw_authen_desfire(h, (byte) 0, KEY16, session));
		byte[] aid = {0x01, 0x02, 0x03};
		show(on + " create application 030201", r.fw_createApp_desfire(h, aid, (byte) 0x0F, (byte) 2));
		show(on + " application IDs", r.fw_getAIDs_desfire(h, count, buf) + " " + hex(buf, count[0]));
		show(on + " select application", r.fw_selectApp_desfire(h, aid));
		show(on + " authenticate application key 0", r.fw_authen_desfire(h, (byte) 0, KEY16, session));
		show(on + " key settings", r.fw_getKeySetting_desfire(h, count, buf) + " " + hex(buf, count[0]));
		byte[] free = {(byte) 0xEE, (byte) 0xEE}, key0 = {0x00, 0x00};
		show(on + " create plain file 1 (free access)", r.fw_createDataFile_desfire(h, (byte) 1, (byte) 0, free, new byte[]{32, 0, 0}));
		show(on + " create enciphered file 2", r.fw_createDataFile_desfire(h, (byte) 2, (byte) 3, key0, new byte[]{16, 0, 0}));
		byte[] text = Arrays.copyOf("free text".getBytes(), 32);
		show(on + " write file 1", r.fw_write_desfire(h, (byte) 1, 0, 9, text, session));
		byte[] out = new byte[32];
		show(on + " read file 1", r.fw_read_desfire(h, (byte) 1, 0, 9, out, session) + " " + new String(out, 0, 9));
		byte[] secret = Arrays.copyOf("secret 16 bytes!".getBytes(), 32);
		show(on + " write file 2 enciphered", r.fw_write_desfire(h, (byte) 2, 0, 16, secret, session));
		show(on + " read file 2 deciphered", r.fw_read_desfire(h, (byte) 2, 0, 16, out, session) + " " + new String(out, 0, 16));
		show(on + " create MACed value file 3", r.fw_createValueFile_desfire(h, (byte) 3, (byte) 1, key0,
				new byte[]{0, 0, 0, 0}, new byte[]{(byte) 0xE8, 3, 0, 0}, new byte[]{100, 0, 0, 0}, (byte) 0));
		int[] value = new int[1];
		show(on + " credit 50, debit 30", r.fw_credit_desfire(h, (byte) 3, 50, session) + "," + r.fw_debit_desfire(h, (byte) 3, 30, session));
		show(on + " value", r.fw_getvalue_desfire(h, (byte) 3, value, session) + " value " + value[0]);
		show(on + " create cyclic record file 4 (64-byte records)", r.fw_createCsyRecord_desfire(h, (byte) 4, (byte) 0, free,
				new byte[]{64, 0, 0}, new byte[]{3, 0, 0}));
		byte[] rec = new byte[64];
		for (int i = 0; i < 64; i++)
			rec[i] = (byte) ('A' + i % 26);
		show(on + " write record (64 bytes, two frames)", r.fw_writeRecord_desfire(h, (byte) 4, 0, 64, rec, session));
		byte[] recs = new byte[256];
		int[] size = new int[1], got = new int[1];
		show(on + " read 1 record", r.fw_readRecord_desfire(h, (byte) 4, 0, 1, recs, size, got, session) + " record size " + size[0]
				+ " read " + got[0] + " " + new String(recs, 0, 26));
		show(on + " clear records + commit", r.fw_clearRecord_desfire(h, (byte) 4) + "," + r.fw_commitTransfer_desfire(h));
		show(on + " abort (nothing pending)", r.fw_abortTransfer_desfire(h));
		show(on + " file IDs", r.fw_getFileIDs_desfire(h, count, buf) + " " + hex(buf, count[0]));
		show(on + " file 2 settings", r.fw_getFileProper(h, (byte) 2, count, buf) + " " + hex(buf, count[0]));
		show(on + " delete file 1", r.fw_delFile_desfire(h, (byte) 1));
		byte[] newKey = new byte[16];
		Arrays.fill(newKey, (byte) 0x5A);
		show(on + " change application key 0", r.fw_changeKey_desfire(h, session, KEY16, (byte) 0, newKey));
		show(on + " authenticate with the new key", r.fw_authen_desfire(h, (byte) 0, newKey, session));
		show(on + " change key settings to 0x0B", r.fw_changeKeySetting_desfire(h, (byte) 0x0B, session));
		show(on + " select PICC + authenticate", r.fw_selectApp_desfire(h, new byte[3]) + "," + r.fw_authen_desfire(h, (byte) 0, KEY16, session));
		show(on + " delete application", r.fw_delAID_desfire(h, aid));
		show(on + " format PICC", r.fw_formatPICC_desfire(h));
	}

	static void cosJobs(String on, FM1208 cos, int h) {
		char[] rnd = new char[8];
		show(on + " COS get challenge", cos.FWTokenGetRnd(h, 4, rnd) + " " + hex(rnd, 4));
		show(on + " COS create key file", cos.FWCosCreateKeyFile(h, (short) 0, (short) 0x0000, (short) 0x0100, FM1208.FWCOS_SEC_ALW));
		char[] ext = new char[16];
		for (int i = 0; i < 16; i++)
			ext[i] = (char) (i * 0x11);
		show(on + " COS add external authentication key", cos.FWCosAddKey(h, (char) FM1208.FW_KEYTYPE_EXVERIFY, ext, 16));
		show(on + " COS add PIN 123456", cos.FWCosAddKey(h, (char) FM1208.FW_KEYTYPE_PIN, new char[]{0x12, 0x34, 0x56}, 3));
		show(on + " COS create binary file 0001 (write: PIN state)", cos.FWCosCreateBinaryFile(h, (short) 0, (short) 0x0001,
				(short) 32, (char) 0, FM1208.FWCOS_SEC_ALW, FM1208.FWCOS_SEC_USER, 0));
		show(on + " COS select 0001", cos.FWCosSelectFile(h, (short) 0x0001));
		char[] data = new char[16];
		for (int i = 0; i < 16; i++)
			data[i] = (char) (0xA0 + i);
		show(on + " COS update binary before PIN", Integer.toHexString((int) cos.FWCosUpdateBinaryFile(h, (short) 1, (short) 0, data, (short) 16, (char) 0, null, 0)));
		show(on + " COS verify PIN", cos.FWCosVerifyKey(h, new char[]{0x12, 0x34, 0x56}, 3, FM1208.FW_KEYTYPE_PIN));
		show(on + " COS update binary", cos.FWCosUpdateBinaryFile(h, (short) 1, (short) 0, data, (short) 16, (char) 0, null, 0));
		char[] back = new char[16];
		show(on + " COS read binary", cos.FWCosReadBinaryFile(h, (short) 1, back, (short) 0, (short) 16, (char) 0, null, 0) + " " + hex(back, 16));
		show(on + " COS external authentication", cos.FWCosVerifyKey(h, ext, 16, FM1208.FW_KEYTYPE_EXVERIFY));
		show(on + " COS create fixed record file 0002", cos.FWCosCreateRecordFile(h, (short) 0, (char) 0, (short) 0x0002, (char) 8,
				(short) 4, (char) 0, FM1208.FWCOS_SEC_ALW, FM1208.FWCOS_SEC_ALW, 0));
		show(on + " COS append record", cos.FWCosAppendRecord(h, (char) 2, chars("RECORD-1"), (short) 8, (char) 0, null, 0));
		show(on + " COS update record 1", cos.FWCosUpdateRecord(h, (char) 0, (char) 2, (char) 1, chars("RECORD-A"), (short) 8, (char) 0, null, 0));
		char[] out = new char[8];
		show(on + " COS read record 1", cos.FWCosReadRecord(h, (char) 0, (char) 2, (char) 1, out, (short) 8) + " " + String.valueOf(out));
	}

	static void comProJobs(String on, Function_comPro r, int h, SimReader sim, MifareClassic card) {
		char[] ver = new char[32];
		show(on + " version", r.lc_getver(h, ver) + " " + String.valueOf(ver).trim());
		show(on + " beep", r.lc_beep(h, 20));
		sim.present(card);
		byte[] snr = new byte[10], size = new byte[1], sak = new byte[1];
		int[] type = new int[1];
		show(on + " card", r.lc_card(h, (byte) 1, snr, size, type, sak) + " UID " + hex(snr, size[0]) + " ATQA "
				+ Integer.toHexString(type[0]) + " SAK " + sak[0]);
		show(on + " authenticate sector 3", r.lc_authenticate(h, (byte) 0, (byte) 3, FF6));
		byte[] block = "comPro block 12!".getBytes();
		show(on + " write block 12", r.lc_mfWrite(h, (byte) 12, block));
		byte[] back = new byte[16];
		show(on + " read block 12", r.lc_mfRead(h, (byte) 12, back) + " " + new String(back));
		int[] value = new int[1];
		show(on + " value 13 = 7, +3, -1", r.lc_initval(h, (byte) 13, 7) + "," + r.lc_increment(h, (byte) 13, 3) + ","
				+ r.lc_decrement(h, (byte) 13, 1) + "," + r.lc_readval(h, (byte) 13, value) + " value " + value[0]);
		show(on + " read block 14 with key", r.lc_read_convenient(h, (byte) 0, (byte) 14, FF6, back));
		byte[] flash = new byte[3];
		show(on + " flash", r.lc_swr_flash(h, 8, 3, new byte[]{7, 8, (byte) 0xAA}) + "," + r.lc_srd_flash(h, 8, 3, flash) + " " + hex(flash, 3));
		show(on + " halt", r.lc_halt(h));
	}
}
