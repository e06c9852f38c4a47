package cardsim;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Stand-in hardware helper: the Mifare-reader calls that the serial drivers of the MT (jAB) and
 * comPro (libcomPro) readers share, each run against the simulated reader of an open handle.
 * Statuses are the reader's; -1 is a handle that is not open.
 */
public final class Driver {

	private Driver() {
	}

	public static SimReader reader(int icdev) {
		Bench.Port p = Bench.port(icdev);
		return p == null ? null : p.reader;
	}

	public static int version(int icdev, char[] out) {
		SimReader r = reader(icdev);
		if (r == null)
			return -1;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int st = r.version(o);
		byte[] v = o.toByteArray();
		for (int i = 0; i < v.length && i < out.length; i++)
			out[i] = (char) v[i];
		return st;
	}

	/** Authenticates block's sector with key, then reads (data of 16) or writes it. */
	public static int convenient(int icdev, byte mode, byte block, byte[] key, byte[] data, boolean write) {
		SimReader r = reader(icdev);
		if (r == null)
			return -1;
		int st = r.card(1);
		if (st == 0)
			st = r.authenticate(SimReader.keyB(mode), (block & 0xFF) / 4, key);
		if (st != 0)
			return st;
		if (write)
			return r.write(block & 0xFF, data);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		st = r.read(block & 0xFF, o);
		if (st == 0)
			System.arraycopy(o.toByteArray(), 0, data, 0, 16);
		return st;
	}

	/**
	 * Changes a sector's key: authenticates with the old key of this mode, then writes the trailer
	 * with newKeys (a whole 16-byte trailer, or 6 bytes for this mode's key, the rest kept).
	 */
	public static int updateKey(int icdev, byte mode, byte sector, byte[] oldKey, byte[] newKeys) {
		SimReader r = reader(icdev);
		if (r == null)
			return -1;
		boolean keyB = SimReader.keyB(mode);
		int st = r.authenticate(keyB, sector & 0xFF, oldKey);
		if (st != 0)
			return st;
		int block = (sector & 0xFF) * 4 + 3;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		st = r.read(block, o);
		if (st != 0)
			return st;
		byte[] t = o.toByteArray();
		if (newKeys.length >= 16)
			t = Arrays.copyOf(newKeys, 16);
		else {
			if (!keyB)
				System.arraycopy(newKeys, 0, t, 0, 6);
			else {
				System.arraycopy(oldKey, 0, t, 10, 6);
				System.arraycopy(newKeys, 0, t, 10, 6);
			}
		}
		return r.write(block, t);
	}

	public static int flash(int icdev, int addr, int len, byte[] data, boolean write) {
		SimReader r = reader(icdev);
		if (r == null)
			return -1;
		if (write)
			return r.eepromWrite(addr, Arrays.copyOf(data, len));
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int st = r.eepromRead(addr, len, o);
		if (st == 0)
			System.arraycopy(o.toByteArray(), 0, data, 0, len);
		return st;
	}

	public static int autoData(int icdev, byte[] data, int[] len) {
		SimReader r = reader(icdev);
		if (r == null)
			return -1;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int st = r.autoData(o);
		byte[] d = o.toByteArray();
		len[0] = Math.min(d.length, data.length);
		System.arraycopy(d, 0, data, 0, len[0]);
		return st;
	}

	public static int readValue(int icdev, byte block, int[] value) {
		SimReader r = reader(icdev);
		if (r == null)
			return -1;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int st = r.readValue(block & 0xFF, o);
		if (st == 0)
			value[0] = SimReader.u32le(o.toByteArray(), 0);
		return st;
	}

	/** Increment (delta > 0) or decrement, written back to the same block. */
	public static int change(int icdev, byte block, long delta) {
		SimReader r = reader(icdev);
		if (r == null)
			return -1;
		int st = r.change(block & 0xFF, delta);
		return st != 0 ? st : r.transfer(block & 0xFF);
	}

	public static int read(int icdev, byte block, byte[] data) {
		SimReader r = reader(icdev);
		if (r == null)
			return -1;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		int st = r.read(block & 0xFF, o);
		if (st == 0)
			System.arraycopy(o.toByteArray(), 0, data, 0, 16);
		return st;
	}
}
