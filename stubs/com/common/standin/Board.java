package com.common.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the terminal's board as its device services drive it: named outputs (power rails,
 * relays, LEDs, lamps, modes) that keep the value last set, the GPIO pins with a direction and a
 * level, the Wiegand output port, and the inputs (Wiegand reader, door switches, sensors) that are
 * handed to whoever listens. Nothing is canned: every value read back is one that was set.
 */
public final class Board {
	/** GPIO direction and level codes, as the services report them. */
	public static final int GPIO_INPUT = 20000005;
	public static final int GPIO_OUTPUT = 20000006;
	public static final int LEVEL_LOW = 20000007;
	public static final int LEVEL_HIGH = 20000008;

	/** What an input listener of the services hears. */
	public interface Inputs {
		void wiegandInput(byte[] data);

		void physical(int status, int result);

		void input(int type, int value);
	}

	private static final Map<String, Integer> outputs = new LinkedHashMap<>();
	private static final Map<String, String> texts = new LinkedHashMap<>();
	private static final Map<Integer, int[]> pins = new HashMap<>();
	private static final List<String> wiegandSent = new ArrayList<>();
	private static final List<Inputs> listeners = new CopyOnWriteArrayList<>();
	private static int wiegandBits = 26;

	private Board() {
	}

	public static synchronized void reset() {
		outputs.clear();
		texts.clear();
		pins.clear();
		wiegandSent.clear();
		listeners.clear();
		wiegandBits = 26;
	}

	/** Sets a named output and answers 0, as a driver does once the value is written. */
	public static synchronized int set(String name, int value) {
		outputs.put(name, value);
		return 0;
	}

	/** The value last set on a named output, or 0 (off) when it was never set. */
	public static synchronized int get(String name) {
		Integer value = outputs.get(name);
		return value == null ? 0 : value;
	}

	public static synchronized boolean isSet(String name) {
		return outputs.containsKey(name);
	}

	public static synchronized Map<String, Integer> outputs() {
		return new LinkedHashMap<>(outputs);
	}

	/** Non-volatile text slots (vendor storage, serial numbers). */
	public static synchronized int store(String name, String value) {
		texts.put(name, value);
		return 0;
	}

	public static synchronized String stored(String name) {
		return texts.get(name);
	}

	public static synchronized int setPinDirection(int pin, int direction) {
		if (direction != GPIO_INPUT && direction != GPIO_OUTPUT) {
			return -1;
		}
		pin(pin)[0] = direction;
		return 0;
	}

	/** Drives an output pin; a pin configured as input cannot be driven. */
	public static synchronized int setPinLevel(int pin, int level) {
		int[] state = pin(pin);
		if (state[0] != GPIO_OUTPUT || (level != LEVEL_LOW && level != LEVEL_HIGH)) {
			return -1;
		}
		state[1] = level;
		return 0;
	}

	/** {direction, level} of a pin. */
	public static synchronized int[] pinState(int pin) {
		return pin(pin).clone();
	}

	/** What the outside world puts on an input pin. */
	public static synchronized void driveInput(int pin, int level) {
		int[] state = pin(pin);
		if (state[0] == GPIO_INPUT) {
			state[1] = level;
		}
	}

	private static int[] pin(int pin) {
		return pins.computeIfAbsent(pin, p -> new int[]{GPIO_INPUT, LEVEL_LOW});
	}

	public static synchronized int setWiegandBits(int bits) {
		if (bits < 1 || bits > 64) {
			return -1;
		}
		wiegandBits = bits;
		return 0;
	}

	/** Clocks the low bits of value out of the Wiegand port, most significant first. */
	public static synchronized int wiegandSend(long value) {
		StringBuilder frame = new StringBuilder();
		for (int bit = wiegandBits - 1; bit >= 0; bit--) {
			frame.append((value >>> bit & 1) == 1 ? '1' : '0');
		}
		wiegandSent.add(frame.toString());
		return 0;
	}

	/**
	 * A standard Wiegand 26 or 34 frame for the data bits: even parity over the first half, the
	 * data, odd parity over the second half. Other lengths are sent as given.
	 */
	public static long wiegandFrame(int bits, long data) {
		if (bits != 26 && bits != 34) {
			return data;
		}
		int dataBits = bits - 2;
		int half = dataBits / 2;
		long value = data & ((1L << dataBits) - 1);
		int even = Long.bitCount(value >>> half) & 1;
		int odd = (Long.bitCount(value & ((1L << half) - 1)) & 1) ^ 1;
		return (long) even << (bits - 1) | value << 1 | odd;
	}

	/** Every frame sent so far, as bit strings. */
	public static synchronized List<String> wiegandSent() {
		return new ArrayList<>(wiegandSent);
	}

	public static void listen(Inputs listener) {
		listeners.add(listener);
	}

	public static void unlisten(Inputs listener) {
		listeners.remove(listener);
	}

	/** A card read by the Wiegand reader wired to the terminal. */
	public static void wiegandIn(byte[] data) {
		for (Inputs listener : listeners) {
			listener.wiegandInput(data);
		}
	}

	/** A door switch or other physical input changing. */
	public static void physicalIn(int status, int result) {
		set("physical", status);
		for (Inputs listener : listeners) {
			listener.physical(status, result);
		}
	}

	public static void input(int type, int value) {
		set("input" + type, value);
		for (Inputs listener : listeners) {
			listener.input(type, value);
		}
	}
}
