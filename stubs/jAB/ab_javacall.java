package jAB;

import java.io.ByteArrayOutputStream;

import cardsim.Bench;
import cardsim.Driver;
import cardsim.SimReader;

/**
 * Stand-in for the MT RF reader's serial JNI driver (libjAB): each lc_* call runs the reader
 * command against the simulated reader plugged into the named port (see cardsim.Bench). Returns 0
 * or the reader's status; -1 for a handle that is not open.
 */
public final class ab_javacall {

	private ab_javacall() {
	}

	public static int lc_init_ex(int port, char[] device, int baud) {
		return Bench.open(String.valueOf(device).trim());
	}

	public static int lc_exit(int icdev) {
		Bench.close(icdev);
		return 0;
	}

	public static int lc_getver(int icdev, char[] version) {
		return Driver.version(icdev, version);
	}

	public static int lc_setReaderMode(int icdev, byte mode) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.setReaderMode(mode);
	}

	public static int lc_beep(int icdev, int ms) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.beep(ms);
	}

	public static int lc_setANT(int icdev, byte on) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.antenna(on != 0);
	}

	public static int lc_request(int icdev, byte mode, int[] tagType) {
		SimReader r = Driver.reader(icdev);
		if (r == null)
			return -1;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int st = r.request(mode, o);
		if (st == 0) {
			byte[] a = o.toByteArray();
			tagType[0] = (a[0] & 0xFF) | (a[1] & 0xFF) << 8;
		}
		return st;
	}

	public static int lc_anticoll(int icdev, byte bcnt, long[] snr) {
		SimReader r = Driver.reader(icdev);
		if (r == null)
			return -1;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int st = r.anticoll(o);
		if (st == 0)
			snr[0] = SimReader.u32le(o.toByteArray(), 0) & 0xFFFFFFFFL;
		return st;
	}

	public static int lc_select(int icdev, long snr, byte[] size) {
		SimReader r = Driver.reader(icdev);
		if (r == null)
			return -1;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int st = r.select(new byte[]{(byte) snr, (byte) (snr >> 8), (byte) (snr >> 16), (byte) (snr >> 24)}, o);
		if (st == 0)
			size[0] = o.toByteArray()[0];
		return st;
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

	public static int lc_initval(int icdev, byte block, int value) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.initValue(block & 0xFF, value);
	}

	public static int lc_increment(int icdev, byte block, int value) {
		return Driver.change(icdev, block, value & 0xFFFFFFFFL);
	}

	public static int lc_decrement(int icdev, byte block, int value) {
		return Driver.change(icdev, block, -(value & 0xFFFFFFFFL));
	}

	public static int lc_readval(int icdev, byte block, int[] value) {
		return Driver.readValue(icdev, block, value);
	}

	public static int lc_halt(int icdev) {
		SimReader r = Driver.reader(icdev);
		return r == null ? -1 : r.halt();
	}

	/** NTAG pages: the simulated field holds no NTAG, so the reader answers "no card". */
	public static int lc_read_NTag(int icdev, byte page, byte[] data) {
		return Driver.reader(icdev) == null ? -1 : SimReader.NO_CARD;
	}

	public static int lc_write_NTag(int icdev, byte page, byte[] data) {
		return Driver.reader(icdev) == null ? -1 : SimReader.NO_CARD;
	}

	public static int lc_srd_flash(int icdev, int addr, int len, byte[] data) {
		return Driver.flash(icdev, addr, len, data, false);
	}

	public static int lc_swr_flash(int icdev, int addr, int len, byte[] data) {
		return Driver.flash(icdev, addr, len, data, true);
	}

	public static int lc_getAutoReturnedData(int icdev, byte[] data, int[] len) {
		return Driver.autoData(icdev, data, len);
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
}
