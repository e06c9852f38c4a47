package lib;

import java.io.InputStream;
import java.io.OutputStream;

import cardsim.Links;

/**
 * The serial cable to a simulated reader: a pseudo-terminal made by a small python3 relay. The
 * library opens the terminal's slave side like any serial device; the relay passes the bytes on
 * the master side to and from the reader's line.
 */
public final class SimSerial implements AutoCloseable {

	private static final String RELAY = "import os, pty, select, sys\n"
			+ "m, s = pty.openpty()\n"
			+ "print(os.ttyname(s), flush=True)\n"
			+ "while True:\n"
			+ "    r, _, _ = select.select([m, 0], [], [])\n"
			+ "    if m in r:\n"
			+ "        d = os.read(m, 512)\n"
			+ "        os.write(1, d)\n"
			+ "    if 0 in r:\n"
			+ "        d = os.read(0, 512)\n"
			+ "        if not d: break\n"
			+ "        os.write(m, d)\n";

	private final Process relay;
	public final String device;

	public SimSerial(Links.Uart reader) throws Exception {
		relay = new ProcessBuilder("python3", "-c", RELAY).start();
		InputStream fromHost = relay.getInputStream();
		OutputStream toHost = relay.getOutputStream();
		StringBuilder name = new StringBuilder();
		for (int c; (c = fromHost.read()) != '\n' && c >= 0; )
			name.append((char) c);
		device = name.toString();
		Thread pump = new Thread(() -> {
			byte[] buf = new byte[512];
			try {
				for (int n; (n = fromHost.read(buf)) > 0; ) {
					toHost.write(reader.bytes(buf, n));
					toHost.flush();
				}
			} catch (java.io.IOException e) {
				// relay gone
			}
		}, "sim-serial");
		pump.setDaemon(true);
		pump.start();
	}

	@Override
	public void close() {
		relay.destroy();
	}
}
