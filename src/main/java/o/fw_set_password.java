/*
 * Holds a reflective call helper and a Dagger module contributing one string to a set.
 * invokeHandler packs its eleven arguments into an Object[], obtains a Method from genXor and
 * invokes it statically, returning its Integer result as int; failures are unwrapped to their
 * cause and rethrown unchecked. component1's HNCOS provides a fixed string into a Set<String>
 * multibinding.
 */
package o;

import android.graphics.Color;
import android.view.KeyEvent;

import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.lang.reflect.Method;

public final class fw_set_password {
    public fw_set_password() {
    }

    public static int invokeHandler(Object first, Object second, int third, int fourth, Object fifth, Object sixth,
            int seventh, int eighth, Object ninth, int tenth, Object eleventh) {
        try {
            try {
                Object[] args = new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth,
                        eleventh};
                // genXor.hashCode(int) is tried first; only when it yields null is genXor.copy
                // asked for the Method, given the eleven parameter types in argument order.
                Object cached = genXor.hashCode(-1337618216);
                Method method = (Method) (cached == null
                        ? genXor.copy((char) KeyEvent.keyCodeFromString(""), 42 - Color.blue(0),
                        KeyEvent.getDeadChar(0, 0) + 22771, -1141188376, false, "k",
                        new Class[]{Object.class, Object.class, int.class, int.class, Object.class, Object.class,
                        int.class, int.class, Object.class, int.class, Object.class}) : cached);
                // A null return from the invoked method makes the unboxing to int throw
                // NullPointerException.
                return (Integer) method.invoke(null, args);
            } catch (Throwable failure) {
                // An InvocationTargetException from method.invoke carries the invoked method's
                // exception as its cause, which is rethrown instead; a failure without a cause is
                // rethrown as is.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @dagger.Module
    public static final class component1 {
        private static int cbcState = 1;
        private static int ecbState = 0;

        /**
         * The counter arithmetic here never affects the returned string, so every call contributes
         * the same element to the set.
         */
        @Provides
        @IntoSet
        public static String HNCOS() {
            int zero = 2 % 2;
            int current = ecbState;
            int merged = current | 0x2b;
            int doubled = merged << 1;
            int negated = -(merged & ~(current & 0x2b));
            int step = (doubled ^ negated) + ((negated & doubled) << 1);
            cbcState = step % 128;
            int parity = step % 2;
            int next = (current & 0x3b) + (current | 0x3b);
            cbcState = next % 128;
            int nextParity = next % 2;
            return "o.fw_setcpu";
        }
    }
}
