package decoder;

/**
 * The method table of the string-hiding layer. Its entries are not part of this build: every
 * lookup finds nothing.
 */
public class MethodCache {

    public static Object get(int id) {
        return null;
    }

    public static Object load(char id, int length, int offset, int key, boolean flag, String name, Class<?>[] types) {
        return null;
    }
}
