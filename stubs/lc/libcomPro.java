package lc;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import cardsim.Bench;
import cardsim.Driver;
import cardsim.SimReader;

/**
 * Stand-in for libcomPro.so, the native side of lc.comproCall: the comPro reader's serial driver.
 * Each call has comproCall's signature and runs the reader command against the simulated reader
 * plugged into the named port (see cardsim.Bench). Returns 0 or the reader's status; -1 for a
 * handle that is not open. Under Robolectric, a shadow of comproCall hands its natives to these.
 */
public final class libcomPro {

	private libcomPro() {
	}

	public static int lc_init_ex(int port, char[] device, int baud) {
		return Bench.open(String.valueOf(device).trim());
	}

	public static int lc_exit(int icdev) {
		Bench.close(icdev);
		return 0;
	}

	public static int lc_reset(int icdev, int ms) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.resetField();
	}

	public static int lc_halt(int icdev) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.halt();
	}

	public static int lc_setReaderMode(int icdev, byte mode) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.setReaderMode(mode);
	}

	public static int lc_beep(int icdev, int ms) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.beep(ms);
	}

	public static int lc_getver(int icdev, char[] version) {
		return Driver.version(icdev, version);
	}

	/** Request, anticollision and select: UID to snr, its length to size[0], ATQA to cardType[0], SAK to sak[0]. */
	public static int lc_card(int icdev, byte mode, byte[] snr, byte[] size, int[] cardType, byte[] sak) {
		SimReader r = Driver.reader(icdev);
		if (r == null)
			return -1;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int st = r.execAb(0x0100, new byte[]{mode}, o);
		if (st != 0)
			return st;
		byte[] a = o.toByteArray();
		cardType[0] = (a[0] & 0xFF) | (a[1] & 0xFF) << 8;
		sak[0] = a[2];
		size[0] = (byte) (a.length - 3);
		System.arraycopy(a, 3, snr, 0, a.length - 3);
		return 0;
	}

	public static int lc_getAutoReturnedData(int icdev, byte[] data, int[] len) {
		return Driver.autoData(icdev, data, len);
	}

	public static int lc_authenticate(int icdev, byte mode, byte sector, byte[] key) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.authenticate((mode & 0x04) != 0 || mode == 0x61, sector & 0xFF, key);
	}

	public static int lc_mfRead(int icdev, byte block, byte[] data) {
		return Driver.read(icdev, block, data);
	}

	public static int lc_mfWrite(int icdev, byte block, byte[] data) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.write(block & 0xFF, data);
	}

	public static int lc_readval(int icdev, byte block, int[] value) {
		return Driver.readValue(icdev, block, value);
	}

	public static int lc_increment(int icdev, byte block, int value) {
		return Driver.change(icdev, block, value & 0xFFFFFFFFL);
	}

	public static int lc_decrement(int icdev, byte block, int value) {
		return Driver.change(icdev, block, -(value & 0xFFFFFFFFL));
	}

	public static int lc_initval(int icdev, byte block, int value) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.initValue(block & 0xFF, value);
	}

	public static int lc_updateKey(int icdev, byte mode, byte sector, byte[] oldKey, byte[] newKeys) {
		return Driver.updateKey(icdev, mode, sector, oldKey, newKeys);
	}

	public static int lc_read_convenient(int icdev, byte mode, byte block, byte[] key, byte[] data) {
		return Driver.convenient(icdev, mode, block, key, data, false);
	}

	public static int lc_write_convenient(int icdev, byte mode, byte block, byte[] key, byte[] data) {
		return Driver.convenient(icdev, mode, block, key, data, true);
	}

	/** NTAG pages: the simulated field holds no NTAG, so the reader answers "no card". */
	public static int lc_read_NTag(int icdev, byte page, byte[] data) {
		return Driver.reader(icdev) == null ? -1 : SimReader.NO_CARD;
	}

	public static int lc_write_NTag(int icdev, byte page, byte[] data) {
		return Driver.reader(icdev) == null ? -1 : SimReader.NO_CARD;
	}

	/** Activates the ISO 14443-4 card: its ATS (length first) to ats, the bit rate code (0: 106 kbit/s) to baud[0]. */
	public static int lc_pro_reset(int icdev, char[] ats, char[] baud) {
		SimReader r = Driver.reader(icdev);
		if (r == null)
			return -1;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int st = r.activate(o);
		if (st != 0)
			return st;
		byte[] a = o.toByteArray();
		for (int i = 0; i < a.length && i < ats.length; i++)
			ats[i] = (char) (a[i] & 0xFF);
		baud[0] = 0;
		Bench.port(icdev).pcb = 0x02;
		return 0;
	}

	/** Sends slen bytes to the ISO 14443-4 card in I-blocks; the answer to rec, its length to rlen[0]. */
	public static int lc_pro_commandlink(int icdev, short slen, char[] send, char[] rec, char[] rlen, short timeout, short wait) {
		Bench.Port p = Bench.port(icdev);
		if (p == null)
			return -1;
		byte[] inf = new byte[slen];
		for (int i = 0; i < slen; i++)
			inf[i] = (byte) send[i];
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int st = p.reader.block(cat((byte) p.pcb, inf), o);
		if (st != 0)
			return st;
		p.pcb ^= 0x01;
		byte[] a = o.toByteArray();
		byte[] answer = Arrays.copyOfRange(a, 1, a.length);
		for (int i = 0; i < answer.length && i < rec.length; i++)
			rec[i] = (char) (answer[i] & 0xFF);
		rlen[0] = (char) answer.length;
		return 0;
	}

	public static int lc_srd_flash(int icdev, int addr, int len, byte[] data) {
		return Driver.flash(icdev, addr, len, data, false);
	}

	public static int lc_swr_flash(int icdev, int addr, int len, byte[] data) {
		return Driver.flash(icdev, addr, len, data, true);
	}

	private static byte[] cat(byte first, byte[] rest) {
		byte[] r = new byte[rest.length + 1];
		r[0] = first;
		System.arraycopy(rest, 0, r, 1, rest.length);
		return r;
	}
}
