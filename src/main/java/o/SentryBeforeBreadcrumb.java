/*
 * Sentry calls execute before recording a breadcrumb. It packs the breadcrumb and hint into an
 * array, passes them to fw_srd_eeprom.dispatch, and returns the result cast to Breadcrumb. Sentry
 * keeps a returned breadcrumb and drops it when null is returned. invokeReflective looks up a
 * static Method through genXor, invokes it with three long arguments, and unwraps any failure.
 */
package o;

import android.graphics.Color;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import io.sentry.Breadcrumb;
import io.sentry.Hint;
import io.sentry.SentryOptions;

import java.lang.reflect.Method;
import java.util.Random;

public final class SentryBeforeBreadcrumb implements SentryOptions.BeforeBreadcrumbCallback {
    // Opaque control-flow state
    private static int branchCounter = 0;
    private static int branchState = 1;

    @Override // io.sentry.SentryOptions.BeforeBreadcrumbCallback
    public final Breadcrumb execute(Breadcrumb breadcrumb, Hint hint) {
        int i = 2 % 2;
        // Starting from branchCounter 0, this sets branchState to 49.
        int i1 = branchCounter + 49;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        Object[] objArr = {breadcrumb, hint};
        int i3 = (int) Process.getStartElapsedRealtime();
        int nextInt = new Random().nextInt(741456535);
        int i4 = (int) Process.getElapsedCpuTime();
        Breadcrumb result = (Breadcrumb) fw_srd_eeprom.dispatch(nextInt, 76179316, objArr,
                Process.myPid(), -76179312, i4, i3);
        // i7 is a ^ b and i8 is 2(a & b), so i9 is a + b. branchCounter becomes (branchState +
        // 117) % 128; for example, 49 gives 38.
        int i5 = branchState;
        int i6 = i5 & 0x75;
        int i7 = (i5 | 0x75) & ~i6;
        int i8 = -(-(i6 << 1));
        int i9 = (i7 & i8) + (i7 | i8);
        branchCounter = i9 % 128;
        int i10 = i9 % 2;
        return result;
    }

    /**
     * Boxes the three longs in order and invokes the static Method with a null receiver. The
     * Character result is unboxed to char.
     */
    public static char invokeReflective(long j, long j2, long j3) {
        try {
            try {
                Object[] objArr = new Object[3];
                objArr[2] = j3;
                objArr[1] = j2;
                objArr[0] = j;
                // Reuses the cached method when present, otherwise resolves it.
                Object cached = genXor.hashCode(824740832);
                return (Character) ((Method) (cached == null
                        ? genXor.copy((char) (View.resolveSizeAndState(0, 0, 0) + 19840),
                        39 - KeyEvent.keyCodeFromString(""), 10290 - Color.blue(0), 983024592, false, "o",
                        new Class[]{long.class, long.class, long.class}) : cached)).invoke(null, objArr);
            } catch (Throwable e) {
                // Method.invoke wraps the target's exception in InvocationTargetException.
                // Throwing its cause surfaces the target's own exception, while a throwable
                // without a cause passes through as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable throwable) {
            // rethrow never returns. The throw keyword only tells the compiler that this path does
            // not fall through to a missing return.
            throw rethrow(throwable);
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // unchanged, whether checked or not.
        throw (T) thrown;
    }
}
