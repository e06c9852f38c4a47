package cardsim;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in hardware: a desktop card reader with a contactless field (Mifare Classic and ISO
 * 14443-4 cards), a contact CPU-card slot, a key store, 2 KB of EEPROM, a beeper and an antenna.
 * Its firmware answers the command sets of the reader families the library drives: T6 (exec), C1
 * (execC1) and the AA BB framed comPro/MT sets (execAb). Every command gives a status (0 success)
 * and answer bytes. Cards are put in and taken out with present() and insert().
 */
public class SimReader {

	public static final int OK = 0, NO_CARD = 1, ERR_VALUE = 3, ERR_AUTH = 4, ERR_ACCESS = 10, ERR_PARA = 125,
			ERR_FUNC = 157;

	/** Key masking shared by driver and reader for loaded keys (16-bit TEA, 32 rounds). */
	static final int[] LOAD_KEY_MASK = {0, 0, 0, 0};

	private final String version;
	private Card field;
	private IsoDepCard contact;
	private boolean contactPowered;
	private boolean selected;
	private boolean isoActive;
	private boolean antenna = true;
	private int readerMode;
	private final ByteArrayOutputStream chained = new ByteArrayOutputStream();
	private final Map<Integer, byte[]> loadedKeys = new HashMap<>();
	private final byte[] eeprom = new byte[2048];
	private final ArrayDeque<Byte> autoData = new ArrayDeque<>();
	private int beeps;

	public SimReader(String version) {
		this.version = version;
	}

	/** Puts a card in the field (null takes it away). */
	public synchronized void present(Card card) {
		field = card;
		selected = false;
		isoActive = false;
		if (card != null) {
			card.halted = false;
			if (readerMode == 1)
				for (byte b : card.uid)
					autoData.add(b);
		}
	}

	/** Puts a CPU card in the contact slot (null takes it out). */
	public synchronized void insert(IsoDepCard card) {
		contact = card;
		contactPowered = false;
	}

	public synchronized int beeps() {
		return beeps;
	}

	// ------------------------------------------------------------------ core

	private boolean inField() {
		return field != null && antenna;
	}

	public synchronized int request(int mode, ByteArrayOutputStream out) {
		selected = false;
		isoActive = false;
		if (!inField() || (field.halted && mode == 0))
			return NO_CARD;
		field.halted = false;
		out.write(field.atqa, 0, 2);
		return OK;
	}

	/** The UID part of a cascade level: a 7-byte UID starts level 1 with the cascade tag 0x88. */
	private byte[] level(int n) {
		byte[] u = field.uid;
		if (u.length == 4)
			return n == 1 ? u.clone() : null;
		return n == 1 ? new byte[]{(byte) 0x88, u[0], u[1], u[2]} : Arrays.copyOfRange(u, 3, 7);
	}

	/** Anticollision of cascade level 1 or 2: the 4 UID bytes of that level. */
	public synchronized int anticoll(int cascade, ByteArrayOutputStream out) {
		if (!inField() || field.halted || level(cascade) == null)
			return NO_CARD;
		out.write(level(cascade), 0, 4);
		return OK;
	}

	public synchronized int anticoll(ByteArrayOutputStream out) {
		return anticoll(1, out);
	}

	/** Select of cascade level 1 or 2: the SAK; a SAK with 0x04 asks for the next level. */
	public synchronized int select(int cascade, byte[] uid4, ByteArrayOutputStream out) {
		byte[] part = inField() && !field.halted ? level(cascade) : null;
		if (part == null || !Arrays.equals(part, uid4))
			return NO_CARD;
		boolean last = field.uid.length == 4 || cascade == 2;
		if (last) {
			field.reset();
			selected = true;
		}
		out.write(last ? field.sak : 0x04);
		return OK;
	}

	public synchronized int select(byte[] uid4, ByteArrayOutputStream out) {
		return select(1, uid4, out);
	}

	/** Request, anticollision and select (both cascade levels) in one. */
	public synchronized int card(int mode) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		if (request(mode, o) != OK)
			return NO_CARD;
		for (int c = 1; c <= 2 && !selected; c++)
			if (select(c, level(c), o) != OK)
				return NO_CARD;
		return OK;
	}

	private MifareClassic mifare() {
		return selected && inField() && field instanceof MifareClassic ? (MifareClassic) field : null;
	}

	public synchronized int authenticate(boolean keyB, int sector, byte[] key) {
		MifareClassic m = mifare();
		if (m == null)
			return NO_CARD;
		return m.authenticate(sector, keyB, key) ? OK : ERR_AUTH;
	}

	public synchronized int loadKey(int mode, int sector, byte[] key) {
		loadedKeys.put(mode << 8 | sector, Arrays.copyOf(key, 6));
		return OK;
	}

	/** Authenticates with the key loaded for this mode and sector; modes 0-3 use key A, 4-7 key B. */
	public synchronized int authenticateLoaded(int mode, int sector) {
		byte[] key = loadedKeys.get(mode << 8 | sector);
		if (key == null)
			return ERR_AUTH;
		return authenticate((mode & 0x04) != 0, sector, key);
	}

	public synchronized int read(int block, ByteArrayOutputStream out) {
		MifareClassic m = mifare();
		if (m == null)
			return NO_CARD;
		byte[] b = m.read(block);
		if (b == null)
			return ERR_ACCESS;
		out.write(b, 0, 16);
		return OK;
	}

	public synchronized int write(int block, byte[] data) {
		MifareClassic m = mifare();
		if (m == null)
			return NO_CARD;
		return data.length >= 16 && m.write(block, data) ? OK : ERR_ACCESS;
	}

	/** Increment (delta > 0) or decrement into the transfer buffer; transfer then commits it. */
	public synchronized int change(int block, long delta) {
		MifareClassic m = mifare();
		if (m == null)
			return NO_CARD;
		return m.change(block, delta) ? OK : ERR_VALUE;
	}

	public synchronized int transfer(int block) {
		MifareClassic m = mifare();
		if (m == null)
			return NO_CARD;
		return m.transfer(block) ? OK : ERR_VALUE;
	}

	public synchronized int restore(int block) {
		MifareClassic m = mifare();
		if (m == null)
			return NO_CARD;
		return m.restore(block) ? OK : ERR_VALUE;
	}

	/** Writes block as a value block holding value. */
	public synchronized int initValue(int block, int value) {
		return write(block, simpos.SimMifare.valueBlock(value, block));
	}

	public synchronized int readValue(int block, ByteArrayOutputStream out) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int st = read(block, b);
		if (st != OK)
			return st;
		byte[] v = b.toByteArray();
		if (MifareClassic.le(v, 0) != ~MifareClassic.le(v, 4))
			return ERR_VALUE;
		out.write(v, 0, 4);
		return OK;
	}

	public synchronized int halt() {
		if (!selected || !inField())
			return NO_CARD;
		field.halted = true;
		selected = false;
		isoActive = false;
		return OK;
	}

	/** Switches the field off and on again: every card leaves its state. */
	public synchronized int resetField() {
		selected = false;
		isoActive = false;
		if (field != null)
			field.halted = false;
		return OK;
	}

	public synchronized int antenna(boolean on) {
		antenna = on;
		return resetField();
	}

	/** Activates an ISO 14443-4 card (request, select, RATS); its ATS goes to out. */
	public synchronized int activate(ByteArrayOutputStream out) {
		if (card(1) != OK || !(field instanceof IsoDepCard))
			return NO_CARD;
		byte[] ats = ((IsoDepCard) field).ats();
		out.write(ats, 0, ats.length);
		isoActive = true;
		chained.reset();
		return OK;
	}

	/**
	 * Carries one ISO 14443-4 block (PCB then information) to the active card and returns the
	 * card's block: a chained I-block is acknowledged with R(ACK), the last one is answered with
	 * an I-block of the same block number.
	 */
	public synchronized int block(byte[] block, ByteArrayOutputStream out) {
		if (!isoActive || !inField() || block.length == 0)
			return NO_CARD;
		int pcb = block[0] & 0xFF;
		if ((pcb & 0xE2) != 0x02) {
			out.write(0xA2 | (pcb & 1));
			return OK;
		}
		chained.write(block, 1, block.length - 1);
		if ((pcb & 0x10) != 0) {
			out.write(0xA2 | (pcb & 1));
			return OK;
		}
		byte[] answer = ((IsoDepCard) field).process(chained.toByteArray());
		chained.reset();
		out.write(0x02 | (pcb & 1));
		out.write(answer, 0, answer.length);
		return OK;
	}

	/** Sends one command to the active ISO 14443-4 card without block framing. */
	public synchronized int transceive(byte[] command, ByteArrayOutputStream out) {
		if (!isoActive || !inField())
			return NO_CARD;
		byte[] answer = ((IsoDepCard) field).process(command);
		out.write(answer, 0, answer.length);
		return OK;
	}

	public synchronized int contactReset(ByteArrayOutputStream out) {
		if (contact == null)
			return NO_CARD;
		contact.reset();
		contactPowered = true;
		byte[] atr = contact.atr();
		out.write(atr, 0, atr.length);
		return OK;
	}

	public synchronized int contactApdu(byte[] apdu, ByteArrayOutputStream out) {
		if (contact == null || !contactPowered)
			return NO_CARD;
		byte[] r = contact.process(apdu);
		out.write(r, 0, r.length);
		return OK;
	}

	public synchronized int eepromWrite(int addr, byte[] data) {
		if (addr < 0 || addr + data.length > eeprom.length)
			return ERR_PARA;
		System.arraycopy(data, 0, eeprom, addr, data.length);
		return OK;
	}

	public synchronized int eepromRead(int addr, int len, ByteArrayOutputStream out) {
		if (addr < 0 || len < 0 || addr + len > eeprom.length)
			return ERR_PARA;
		out.write(eeprom, addr, len);
		return OK;
	}

	public synchronized int beep(int ms) {
		beeps++;
		return OK;
	}

	public synchronized int version(ByteArrayOutputStream out) {
		byte[] v = version.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
		out.write(v, 0, v.length);
		return OK;
	}

	/** Mode 1 queues the UID of every card put in the field for autoData(). */
	public synchronized int setReaderMode(int mode) {
		readerMode = mode;
		return OK;
	}

	public synchronized int autoData(ByteArrayOutputStream out) {
		if (autoData.isEmpty())
			return NO_CARD;
		while (!autoData.isEmpty())
			out.write(autoData.poll());
		return OK;
	}

	// ------------------------------------------------------------------ T6 command set

	/**
	 * One T6 command as the USB frames carry it (code and data), for example 'A' request [mode],
	 * 0x80 version ('O' on the serial line), 'W' beep [ms] ('6'), 0x2C load key [mode, sector,
	 * masked key block] ('L' with the key in clear at 10-15),
	 * 0x42 anticollision, 0x43 select [UID low byte first], 0x44 authenticate [mode, sector], 0x60 [mode, sector, key], 0x46 read, 0x47
	 * write, 0x48/0x49 increment/decrement [block, value], 0x4B transfer, 0x4A restore, 0x45 halt,
	 * 0xA5 activate, 0xA6 block [code, length, 0, PCB, information].
	 */
	public synchronized int exec(int cmd, byte[] d, ByteArrayOutputStream out) {
		switch (cmd) {
			case 0x80: return version(out);
			case 'W': return beep(u16le(d, 0));
			case 0xD4: return OK;
			case '8': return eepromWrite(u8(d, 0) << 8 | u8(d, 1), Arrays.copyOfRange(d, 3, 3 + u8(d, 2)));
			case '7': return eepromRead(u8(d, 0) << 8 | u8(d, 1), u8(d, 2), out);
			case ',': return loadKey(u8(d, 0), u8(d, 1), unmaskKey(Arrays.copyOfRange(d, 2, 18)));
			case 'L': return loadKey(u8(d, 0), u8(d, 1), Arrays.copyOfRange(d, 10, 16));
			case 'O': return version(out);
			case '6': return beep(u16le(d, 0));
			case 'A': return request(u8(d, 0), out);
			case 0x42: return anticoll(out);
			case 0x43: return select(Arrays.copyOf(d, 4), out);
			case 0xB2: return anticoll(2, out);
			case 0xB3: return select(2, Arrays.copyOf(d, 4), out);
			case 0x44: return authenticateLoaded(u8(d, 0), u8(d, 1));
			case 0x60: return authenticate((u8(d, 0) & 0x04) != 0, u8(d, 1), Arrays.copyOfRange(d, 2, 8));
			case 0x46: return read(u8(d, 0), out);
			case 0x47: return write(u8(d, 0), Arrays.copyOfRange(d, 1, 17));
			case 0x48: return change(u8(d, 0), u32le(d, 1) & 0xFFFFFFFFL);
			case 0x49: return change(u8(d, 0), -(u32le(d, 1) & 0xFFFFFFFFL));
			case 0x4B: return transfer(u8(d, 0));
			case 0x4A: return restore(u8(d, 0));
			case 0x45: return halt();
			case 0x4E: return resetField();
			case 0xA5: return activate(out);
			case 0xA6: {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				int st = block(Arrays.copyOfRange(d, 3, 3 + u8(d, 1) - 1), b);
				if (st != OK)
					return st;
				out.write(d[0]);
				out.write(b.size());
				byte[] r = b.toByteArray();
				out.write(r, 0, r.length);
				return OK;
			}
			case 0x55: case 0x53: case 0xC2: case 0xC3: case 0xC4: case 0xC5:
				return ERR_FUNC;
			default:
				return NO_CARD;
		}
	}

	/** Recovers a key from the load-key block: TEA-masked bytes 8-11, plain bytes 12-13. */
	static byte[] unmaskKey(byte[] blk) {
		int[] v = {(blk[8] & 0xFF) << 8 | (blk[9] & 0xFF), (blk[10] & 0xFF) << 8 | (blk[11] & 0xFF)};
		int y = v[0], z = v[1], sum = (0x9E37 * 32) & 0xFFFF;
		int[] k = LOAD_KEY_MASK;
		for (int n = 0; n < 32; n++) {
			z = (z - ((((y << 4) + k[2]) ^ (y + sum) ^ ((y >>> 5) + k[3])) & 0xFFFF)) & 0xFFFF;
			y = (y - ((((z << 4) + k[0]) ^ (z + sum) ^ ((z >>> 5) + k[1])) & 0xFFFF)) & 0xFFFF;
			sum = (sum - 0x9E37) & 0xFFFF;
		}
		return new byte[]{(byte) (y >> 8), (byte) y, (byte) (z >> 8), (byte) z, blk[12], blk[13]};
	}

	// ------------------------------------------------------------------ C1 command set

	/** C1: 0x7E powers the contact card (answer: ATR), 0x7D carries one APDU. */
	public synchronized int execC1(int cmd, byte[] d, ByteArrayOutputStream out) {
		switch (cmd) {
			case 0x7E: return contactReset(out);
			case 0x7D: return contactApdu(d, out);
			default: return ERR_FUNC;
		}
	}

	// ------------------------------------------------------------------ AA BB framed command set

	/**
	 * The comPro set (codes as Function_comPro sends them): 0 version, 1/2 flash read/write [len,
	 * address, data], 0x100 card [mode] (answer ATQA low byte first, SAK, UID), 0x101 authenticate
	 * [mode, sector, key], 0x102/0x103 read/write [block, data], 0x104 halt, 0x105/0x106 read/write
	 * with key [mode, block, key, data] (0x106 with one byte sets the reader mode), 0x200 beep,
	 * 0x1003..0x1006 init value/increment/decrement/read value [block, value low byte first], 0x102E
	 * field reset.
	 */
	public synchronized int execAb(int cmd, byte[] d, ByteArrayOutputStream out) {
		switch (cmd) {
			case 0x0000: return version(out);
			case 0x0001: return eepromRead(u8(d, 1), u8(d, 0), out);
			case 0x0002: return eepromWrite(u8(d, 1), Arrays.copyOfRange(d, 2, 2 + u8(d, 0)));
			case 0x0100: {
				int st = card(u8(d, 0));
				if (st != OK)
					return st;
				out.write(field.atqa[0]);
				out.write(field.atqa[1]);
				out.write(field.sak);
				out.write(field.uid, 0, field.uid.length);
				return OK;
			}
			case 0x0101: return d.length >= 8 ? authenticate(keyB(d[0]), u8(d, 1), Arrays.copyOfRange(d, 2, 8)) : ERR_PARA;
			case 0x0102: return read(u8(d, 0), out);
			case 0x0103: return write(u8(d, 0), Arrays.copyOfRange(d, 1, 17));
			case 0x0104: return halt();
			case 0x0105: {
				int st = authenticate(keyB(d[0]), u8(d, 1) / 4, Arrays.copyOfRange(d, 2, 8));
				return st != OK ? st : read(u8(d, 1), out);
			}
			case 0x0106: {
				if (d.length == 1)
					return setReaderMode(u8(d, 0));
				int st = authenticate(keyB(d[0]), u8(d, 1) / 4, Arrays.copyOfRange(d, 2, 8));
				return st != OK ? st : write(u8(d, 1), Arrays.copyOfRange(d, 8, 24));
			}
			case 0x0200: return beep(u16le(d, 0));
			case 0x1003: return initValue(u8(d, 0), u32le(d, 1));
			case 0x1004: case 0x1005: {
				long v = u32le(d, 1) & 0xFFFFFFFFL;
				int st = change(u8(d, 0), cmd == 0x1004 ? v : -v);
				return st != OK ? st : transfer(u8(d, 0));
			}
			case 0x1006: return readValue(u8(d, 0), out);
			case 0x102E: return resetField();
			default: return ERR_FUNC;
		}
	}

	/** Authentication modes: 0 or 0x60 key A, 4 or 0x61 key B. */
	static boolean keyB(byte mode) {
		return (mode & 0x04) != 0 || mode == 0x61;
	}

	static int u8(byte[] d, int i) {
		return i < d.length ? d[i] & 0xFF : 0;
	}

	static int u16le(byte[] d, int i) {
		return u8(d, i) | u8(d, i + 1) << 8;
	}

	public static int u32le(byte[] d, int i) {
		return u8(d, i) | u8(d, i + 1) << 8 | u8(d, i + 2) << 16 | u8(d, i + 3) << 24;
	}
}
