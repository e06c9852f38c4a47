package cardsim;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in hardware: the bench the simulated readers stand on. A reader is plugged into a port
 * name (a serial device such as /dev/ttyS1); the native driver stand-ins open that name and get a
 * handle for it.
 */
public final class Bench {

	/** What a driver keeps for one open handle. */
	public static final class Port {
		public final SimReader reader;
		public int pcb = 0x02;
		public boolean aesSession;
		public int authKey = -1;

		Port(SimReader reader) {
			this.reader = reader;
		}
	}

	private static final Map<String, SimReader> PLUGGED = new HashMap<>();
	private static final Map<Integer, Port> OPEN = new HashMap<>();
	private static int nextHandle = 3;

	private Bench() {
	}

	public static synchronized void plug(String port, SimReader reader) {
		PLUGGED.put(port, reader);
	}

	public static synchronized void unplugAll() {
		PLUGGED.clear();
		OPEN.clear();
	}

	/** Opens a port: a handle of 3 or more, or -1 when nothing is plugged there. */
	public static synchronized int open(String port) {
		SimReader r = PLUGGED.get(port);
		if (r == null)
			return -1;
		OPEN.put(nextHandle, new Port(r));
		return nextHandle++;
	}

	public static synchronized void close(int handle) {
		OPEN.remove(handle);
	}

	/** The open port of a handle, or null. */
	public static synchronized Port port(int handle) {
		return OPEN.get(handle);
	}
}
