package o;

/**
 * The hidden method table of package o. Its entries are not decoded: a lookup finds nothing, and a
 * resolve gives no method, so a call through it stops there.
 */
public final class genXor {
    private genXor() {
    }

    public static Object hashCode(int key) {
        return null;
    }

    public static Object copy(char seed, int length, int offset, int key, boolean flag, String name,
            Class<?>[] parameterTypes) {
        return null;
    }

    public static Object cachedMethod(int key) {
        return null;
    }

    public static Object getCachedMethod(int key) {
        return null;
    }

    public static Object resolveMethod(char seed, int length, int offset, int key, boolean flag, String name,
            Class<?>[] parameterTypes) {
        return null;
    }
}
