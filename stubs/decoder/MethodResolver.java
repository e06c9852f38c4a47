package decoder;

/**
 * The method table of the hidden-string layer. The table's contents are not part of the program
 * as stored, so a lookup finds nothing and a method built from it is null; code that needs it
 * stops there.
 */
public final class MethodResolver {

    private MethodResolver() {
    }

    public static Object getCached(int id) {
        return null;
    }

    public static Object resolve(char seed, int length, int offset, int key, boolean flag, String name, Class<?>[] parameterTypes) {
        return null;
    }
}
