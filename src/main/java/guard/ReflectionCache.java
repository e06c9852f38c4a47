package guard;

/**
 * The reflection table of the string-hiding layer. Its entries are not part of this build: every
 * lookup finds nothing.
 */
public class ReflectionCache {

    public static Object get(int id) {
        return null;
    }

    public static Object cached(int id) {
        return null;
    }

    public static Object load(char id, int length, int offset, int key, boolean flag, String name, Class<?>[] types) {
        return null;
    }

    public static Object resolve(char id, int length, int offset, int key, boolean flag, String name, Class<?>[] types) {
        return null;
    }
}
