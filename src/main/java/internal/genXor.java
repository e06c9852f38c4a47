package internal;

/**
 * The hidden method table of package internal. Its entries are not decoded: a lookup finds
 * nothing, and a load gives no method, so a call through it stops there.
 */
public final class genXor {
    private genXor() {
    }

    public static Object cachedMethod(int key) {
        return null;
    }

    public static Object loadMethod(char seed, int length, int offset, int key, boolean flag, String name,
            Class<?>[] parameterTypes) {
        return null;
    }
}
