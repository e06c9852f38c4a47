package cardsim;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in hardware: the wire side of the simulated reader. Each link takes what the host sends
 * (fixed-size USB packets, or a byte stream) and returns what the reader sends back.
 */
public final class Links {

	private Links() {
	}

	/**
	 * USB packets of a fixed size. Each packet starts with a marker (0x82: more packets follow);
	 * the frame is the packets' bytes after their markers. An answer is a header of hdr bytes then
	 * data: as one packet when it fits, else a first packet marked 0x82 and continuation packets
	 * of one marker byte and size-1 data bytes, as many as the host reads.
	 */
	public abstract static class UsbLink {
		protected final SimReader reader;
		protected final int size;
		private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

		protected UsbLink(SimReader reader, int packetSize) {
			this.reader = reader;
			this.size = packetSize;
		}

		/** Takes one packet from the host; returns the answer packets once a frame is complete. */
		public synchronized List<byte[]> packet(byte[] p) {
			frame.write(p, 1, p.length - 1);
			byte[] f = frame.toByteArray();
			int total = frameLength(f);
			if ((p[0] & 0xFF) == 0x82 || total < 0 || f.length < total)
				return new ArrayList<>();
			frame.reset();
			return answer(f);
		}

		/** The length of the whole frame from its first bytes, or -1 when not yet known. */
		protected abstract int frameLength(byte[] f);

		protected abstract List<byte[]> answer(byte[] frame);

		protected List<byte[]> packets(byte[] header, byte[] data) {
			List<byte[]> out = new ArrayList<>();
			int first = size - header.length;
			byte[] p = new byte[size];
			System.arraycopy(header, 0, p, 0, header.length);
			System.arraycopy(data, 0, p, header.length, Math.min(first, data.length));
			out.add(p);
			if (data.length <= first) {
				p[0] = 0x02;
				return out;
			}
			p[0] = (byte) 0x82;
			int left = data.length - first, n = (left + 1 + size - 2) / (size - 1);
			for (int i = 0, off = first; i < n; i++, off += size - 1) {
				byte[] c = new byte[size];
				c[0] = (byte) (i < n - 1 ? 0x82 : 0x02);
				if (off < data.length)
					System.arraycopy(data, off, c, 1, Math.min(size - 1, data.length - off));
				out.add(c);
			}
			return out;
		}
	}

	/** T6 over USB: frame 05 cmd len data xor; answer header [marker, 05, status, length]. */
	public static class T6Usb extends UsbLink {
		public T6Usb(SimReader reader, int packetSize) {
			super(reader, packetSize);
		}

		@Override
		protected int frameLength(byte[] f) {
			return f.length < 3 ? -1 : (f[2] & 0xFF) + 4;
		}

		@Override
		protected List<byte[]> answer(byte[] f) {
			int len = f[2] & 0xFF;
			int chk = 0;
			for (int i = 0; i < len + 3; i++)
				chk ^= f[i];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int st = (byte) chk != f[len + 3] ? SimReader.ERR_PARA : reader.exec(f[1] & 0xFF, Arrays.copyOfRange(f, 3, 3 + len), out);
			byte[] d = st == SimReader.OK ? out.toByteArray() : new byte[0];
			return packets(new byte[]{0x02, 0x05, (byte) st, (byte) d.length}, d);
		}
	}

	/** C1 over USB: frame 02 cmd lenH lenL data xor; answer header [marker, 02, 0, status, lenH, lenL]. */
	public static class C1Usb extends UsbLink {
		public C1Usb(SimReader reader, int packetSize) {
			super(reader, packetSize);
		}

		@Override
		protected int frameLength(byte[] f) {
			return f.length < 4 ? -1 : ((f[2] & 0xFF) << 8 | (f[3] & 0xFF)) + 5;
		}

		@Override
		protected List<byte[]> answer(byte[] f) {
			int len = (f[2] & 0xFF) << 8 | (f[3] & 0xFF);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int st = reader.execC1(f[1] & 0xFF, Arrays.copyOfRange(f, 4, 4 + len), out);
			byte[] d = st == SimReader.OK ? out.toByteArray() : new byte[0];
			return packets(new byte[]{0x02, 0x02, 0, (byte) st, (byte) (d.length >> 8), (byte) d.length}, d);
		}
	}

	/**
	 * The AA BB framed link (Bluetooth serial): host frames AA BB, length (2, low byte first),
	 * device (2), command (2, high byte first), data with a 00 after every AA, XOR of everything
	 * after AA BB. Answers: AA BB, length (2, high byte first) = 6 + data, device, command,
	 * status, data, XOR.
	 */
	public static class AbStream {
		private final SimReader reader;
		private final ByteArrayOutputStream in = new ByteArrayOutputStream();

		public AbStream(SimReader reader) {
			this.reader = reader;
		}

		/** Takes bytes from the host; returns the answer bytes of every frame completed. */
		public synchronized byte[] bytes(byte[] b, int n) {
			in.write(b, 0, n);
			ByteArrayOutputStream answers = new ByteArrayOutputStream();
			byte[] f;
			while ((f = frame()) != null) {
				int cmd = (f[6] & 0xFF) << 8 | (f[7] & 0xFF);
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				for (int i = 8; i < f.length - 1; i++) {
					data.write(f[i]);
					if ((f[i] & 0xFF) == 0xAA)
						i++;
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int st = reader.execAb(cmd, data.toByteArray(), out);
				byte[] d = st == SimReader.OK ? out.toByteArray() : new byte[0];
				int len = 6 + d.length;
				byte[] a = new byte[4 + len];
				a[0] = (byte) 0xAA;
				a[1] = (byte) 0xBB;
				a[2] = (byte) (len >> 8);
				a[3] = (byte) len;
				a[6] = f[6];
				a[7] = f[7];
				a[8] = (byte) st;
				System.arraycopy(d, 0, a, 9, d.length);
				int chk = 0;
				for (int i = 2; i < a.length - 1; i++)
					chk ^= a[i];
				a[a.length - 1] = (byte) chk;
				answers.write(a, 0, a.length);
			}
			return answers.toByteArray();
		}

		/** Takes one whole frame off the input (its data length is counted without the 00 fillers). */
		private byte[] frame() {
			byte[] b = in.toByteArray();
			if (b.length < 4)
				return null;
			int dataLen = ((b[2] & 0xFF) | (b[3] & 0xFF) << 8) - 5;
			int i = 8, seen = 0;
			while (seen < dataLen) {
				if (i >= b.length)
					return null;
				if ((b[i] & 0xFF) == 0xAA)
					i++;
				i++;
				seen++;
			}
			if (i >= b.length)
				return null;
			byte[] f = Arrays.copyOf(b, i + 1);
			in.reset();
			in.write(b, i + 1, b.length - i - 1);
			return f;
		}
	}

	/**
	 * The serial line of the T6 and C1 readers: the host sends STX and gets DLE, sends the frame
	 * 05 cmd len data xor DLE ETX and gets DLE STX, sends DLE and gets the answer: a tag (05 for T6,
	 * 02 for C1), status, length, data (a DLE in the data is sent twice), xor, DLE, ETX; the host
	 * acknowledges with DLE.
	 */
	public static class Uart {
		private static final int STX = 0x02, DLE = 0x10, ETX = 0x03;
		private final SimReader reader;
		private final boolean c1;
		private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
		private int state;
		private byte[] pending;

		public Uart(SimReader reader, boolean c1) {
			this.reader = reader;
			this.c1 = c1;
		}

		public synchronized byte[] bytes(byte[] b, int n) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int i = 0; i < n; i++) {
				int x = b[i] & 0xFF;
				if (state == 0 && x == STX) {
					frame.reset();
					out.write(DLE);
					state = 1;
				} else if (state == 1) {
					frame.write(x);
					byte[] f = frame.toByteArray();
					if (f.length >= 3 && f.length == (f[2] & 0xFF) + 6) {
						pending = answer(f);
						out.write(DLE);
						out.write(STX);
						state = 2;
					}
				} else if (state == 2 && x == DLE) {
					out.write(pending, 0, pending.length);
					state = 3;
				} else if (state == 3 && x == DLE)
					state = 0;
			}
			return out.toByteArray();
		}

		private byte[] answer(byte[] f) {
			int len = f[2] & 0xFF;
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] d = Arrays.copyOfRange(f, 3, 3 + len);
			int st = c1 ? reader.execC1(f[1] & 0xFF, d, data) : reader.exec(f[1] & 0xFF, d, data);
			byte[] r = st == SimReader.OK ? data.toByteArray() : new byte[0];
			ByteArrayOutputStream a = new ByteArrayOutputStream();
			a.write(c1 ? STX : 0x05);
			a.write(st);
			a.write(r.length);
			int chk = st ^ r.length;
			for (byte v : r) {
				a.write(v);
				if ((v & 0xFF) == DLE)
					a.write(DLE);
				chk ^= v;
			}
			a.write(chk);
			a.write(DLE);
			a.write(ETX);
			return a.toByteArray();
		}
	}
}
