package decoder;

/**
 * Stand-in for the hidden-string layer: the obfuscator's method lookup. Nothing is decoded here: every lookup finds nothing (null).
 */
public final class genXor {

	private genXor() {
	}

	public static Object hashCode(int key) {
		return null;
	}

	public static Object copy(char a, int b, int c, int d, boolean e, String name, Class<?>[] types) {
		return null;
	}

	public static Object getCachedMethod(int key) {
		return null;
	}

	public static Object createMethod(char a, int b, int c, int d, boolean e, String name, Class<?>[] types) {
		return null;
	}
}
