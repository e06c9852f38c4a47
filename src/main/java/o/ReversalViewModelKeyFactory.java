/*
 * Supplies a String key through a Dagger Factory whose get method and public helpers all route
 * through the static dispatch method. dispatch mixes its integer arguments into a selector and
 * calls one of three private helpers. Two of those call dispatch again with fresh arguments;
 * provideFromModule fetches the key from ReversalNamesModule. Each helper updates the shared
 * static counters Cipher_CBC and Cipher_ECB before and after its main work.
 */
package o;

import android.os.SystemClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReversalViewModelKeyFactory implements Factory {
    /**
     * Shared counter, starting at 1, which the helpers reset to a value taken % 128.
     */
    private static int Cipher_CBC = 1;
    /**
     * Companion counter, starting at 0, written and read by the same helpers.
     */
    private static int Cipher_ECB;

    // Picks one of the helpers below from a value mixed out of the arguments.
    public static Object dispatch(int direction, int color, final int timeNoon, final int sunrise, final int timeSunset, final Object[] array, final int timeMidnight) {
        final int invertedColor = ~color;
        // Three bitwise masks of color, timeNoon and timeSunset feed both weighted sums below; int
        // arithmetic wraps on overflow, so every product and sum is taken modulo 2^32.
        final int firstMask = ~(~timeSunset | invertedColor | ~timeNoon) | ~(timeSunset | color | timeNoon);
        final int secondMask = ~(invertedColor | timeNoon) | ~(invertedColor | timeSunset);
        final int thirdMask = ~(timeNoon | color) | timeSunset;
        final int seed = timeSunset + color + direction + 1661237432 * timeMidnight + 961048624 * sunrise;
        final int seedSquared = seed * seed;
        final int firstSum = timeSunset * -2040814728 + 92927091 + color * -2040813538 + firstMask * -595 + secondMask * -595 + thirdMask * 595 + direction * -2040814133 + timeMidnight * -1614655000 + sunrise * 500164112 + seedSquared * 184877056;
        final int selector = 119520104 * timeSunset - 281083904 + -1329838950 * color + firstMask * 724679527 + 724679527 * secondMask + -724679527 * thirdMask + -605159424 * direction + -1559232512 * timeMidnight + 1553989632 * sunrise + 2020540416 * seedSquared + firstSum * firstSum * 1800994816;
        // Selector 2 goes to getViaDispatch and 1 to provideFromModule; any other value, negatives
        // included, goes to provideViaDispatch, and array is passed on unchanged.
        switch (selector) {
            default: {
                return provideViaDispatch(array);
            }
            case 2: {
                return getViaDispatch(array);
            }
            case 1: {
                return provideFromModule(array);
            }
        }
    }

    private static Object getViaDispatch(final Object[] array) {
        // The factory is read from array[0], as packed by get, but is not used further.
        final ReversalViewModelKeyFactory factory = (ReversalViewModelKeyFactory) array[0];
        final int zero = 2 % 2;
        final int step = Cipher_CBC + 5;
        Cipher_ECB = step % 128;
        final int parity = step % 2;
        final Object[] noArgs = new Object[0];
        final int priority = Thread.currentThread().getPriority();
        final int startTime = (int) android.os.Process.getStartElapsedRealtime();
        final int uid = android.os.Process.myUid();
        // The reply of the nested dispatch call is cast to String, so the branch it selects must
        // return a String.
        final String s = (String) dispatch(startTime, -522632352, priority, Thread.currentThread().getPriority(), 522632352, noArgs, uid);
        final int current = Cipher_ECB;
        // The expression equals current + 0x31, since xor plus twice the and is the sum; for
        // example 6 gives 55.
        final int next = (current & ~0x31 | ~current & 0x31) + ((current & 0x31) << 1);
        Cipher_CBC = next % 128;
        final int nextParity = next % 2;
        return s;
    }

    private static Object provideViaDispatch(final Object[] array) {
        final int zero = 2 % 2;
        final int current = Cipher_CBC;
        // Twice the or minus the xor equals current + 0x19; for example 1 gives 26.
        final int step = ((current ^ 0x19 | current & 0x19) << 1) - (~current & 0x19 | current & ~0x19);
        Cipher_ECB = step % 128;
        final int parity = step % 2;
        final Object[] noArgs = new Object[0];
        final int startTime = (int) android.os.Process.getStartUptimeMillis();
        final int priority = Thread.currentThread().getPriority();
        final int priority2 = Thread.currentThread().getPriority();
        final String s = (String) dispatch(priority, -978029031, startTime, (int) SystemClock.uptimeMillis(), 978029032, noArgs, priority2);
        final int latest = Cipher_ECB;
        final int doubled = (latest ^ 0x33 | latest & 0x33) << 1;
        final int negated = -(~latest & 0x33 | latest & ~0x33);
        // doubled plus negated, so next is latest + 0x33; for example 26 gives 77.
        final int next = ((doubled | negated) << 1) - (negated ^ doubled);
        Cipher_CBC = next % 128;
        if (next % 2 == 0) {
            final int crash = 97 / 0;
        }
        return s;
    }

    private static Object provideFromModule(final Object[] array) {
        final int zero = 2 % 2;
        final int current = Cipher_ECB;
        // And plus or equals current + 0x11; for example 0 gives 17.
        final int step = (current & 0x11) + (current | 0x11);
        Cipher_CBC = step % 128;
        final int parity = step % 2;
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        final String s = Preconditions.checkNotNullFromProvides(ReversalViewModelModules.ReversalNamesModule.provideReversalViewModelKey());
        final int latest = Cipher_ECB;
        // Twice the or minus the xor equals latest + 0x79.
        final int next = ((latest | 0x79) << 1) - (latest ^ 0x79);
        Cipher_CBC = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return s;
    }

    /**
     * Calls dispatch with the same argument pattern that getViaDispatch uses.
     */
    private static String createViaDispatch() {
        final Object[] noArgs = new Object[0];
        final int priority = Thread.currentThread().getPriority();
        final int startTime = (int) android.os.Process.getStartElapsedRealtime();
        final int uid = android.os.Process.myUid();
        return (String) dispatch(startTime, -522632352, priority, Thread.currentThread().getPriority(), 522632352, noArgs, uid);
    }

    @Override
    public final Object get() {
        // The factory itself is packed as array[0] for getViaDispatch.
        final Object[] array = { this };
        final int activeCount = Thread.activeCount();
        final int uptime = (int) SystemClock.uptimeMillis();
        final int priority = Thread.currentThread().getPriority();
        return dispatch(uptime, -515140633, activeCount, (int) SystemClock.uptimeMillis(), 515140635, array, priority);
    }

    /**
     * Calls dispatch with the same argument pattern that provideViaDispatch uses.
     */
    public static String provideKey() {
        final Object[] noArgs = new Object[0];
        final int startTime = (int) android.os.Process.getStartUptimeMillis();
        final int priority = Thread.currentThread().getPriority();
        final int priority2 = Thread.currentThread().getPriority();
        return (String) dispatch(priority, -978029031, startTime, (int) SystemClock.uptimeMillis(), 978029032, noArgs, priority2);
    }
}
