package internal;

/**
 * Stand-in for the hidden-string layer: the obfuscator's method lookup. Nothing is decoded here: every lookup finds nothing (null).
 */
public final class MethodTable {

	private MethodTable() {
	}

	public static Object lookup(int key) {
		return null;
	}

	public static Object resolve(char a, int b, int c, int d, boolean e, String name, Class<?>[] types) {
		return null;
	}
}
