/*
 * Stand-in for the program's string-hiding layer (app.MethodRegistry): the method lookup that
 * app.IntentResponseParser's decoder goes through. Nothing is decoded here: every lookup finds
 * nothing (null).
 */

package app;

public final class MethodRegistry {
    private MethodRegistry() {
    }

    public static Object find(int key) {
        return null;
    }

    public static Object load(char a, int b, int c, int d, boolean e, String name, Class<?>[] types) {
        return null;
    }
}
