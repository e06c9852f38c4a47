package app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs the Kotlin callback that a click listener was built with (the only element of args): the
 * click's work is the callback's. The keys and the other numbers take no part.
 */
public final class Dispatch {
    private Dispatch() {
    }

    @SuppressWarnings("unchecked")
    public static Object dispatch(int keyA, int noise1, Object[] args, int noise2, int noise3, int noise4, int keyB) {
        return ((Function1<Object, Object>) args[0]).invoke(Unit.INSTANCE);
    }
}
