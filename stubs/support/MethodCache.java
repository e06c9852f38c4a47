package support;

/**
 * Stands for the hidden-string layer's method table. Its entries are not decoded here, so every
 * lookup finds nothing.
 */
public final class MethodCache {
	private MethodCache() {
	}

	public static Object get(int key) {
		return null;
	}

	public static Object load(char seed, int length, int offset, int key, boolean isStatic, String name,
			Class<?>[] parameterTypes) {
		return null;
	}
}
