/*
 * Supplies a string through a Dagger Factory, where each entry point and helper funnels into one
 * static dispatch method that picks among three helpers by integer arithmetic on its arguments.
 * Callers pass process, thread, clock and memory readings together with fixed constants as those
 * arguments. Helpers update two shared static counters, and the only direct source of a value is
 * makeCheckedString, which takes it from a module provider checked for null.
 */
package o;

import android.os.SystemClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Implements Factory so that get() returns the dispatched result as an untyped Object.
 */
public final class InitializeViewModelKeyFactory implements Factory
{
    // Counters driving the opaque branch checks below.
    private static int flowCounter = 1;
    private static int flowToggle;

    // Routes to one of the helpers below, chosen by arithmetic on the arguments.
    public static Object dispatch(int i, int i1, Object[] args, int i2, int i3, int i4, int i5) {
        // i6, i7 and i8 are bitwise mixes of i2, i4 and i5 that enter i11 and i12 with weights of
        // opposite sign.
        int i6 = i2 | i4 | ~i5;
        int i7 = ~(~i2 | i4) | ~(i2 | i5);
        int i8 = ~(i5 | ~i4) | i2;
        int i9 = i2 + i4 + i3 + -1069702238 * i + 1645725337 * i1;
        int i10 = i9 * i9;
        // All of this arithmetic wraps on int overflow, so the chosen helper depends on exact
        // 32-bit two's complement results; widening any term to long would change the outcome.
        int i11 = i2 * -999696423 + 1136243370 + i4 * -999696423 + i6 * 830 + i7 * -830 + i8 * 830 + i3 * -999695593
                + i * 636963214 + i1 * -1077364033 + i10 * 980484096;
        int i12 = i2 * 2084108943 - 1824784384 + 2084108943 * i4 + i6 * -929364622 + 929364622 * i7 + -929364622 * i8
                + 1154744320 * i3 + -1977090048 * i + 448004096 * i1 + 1807155200 * i10 + i11 * i11 * 1287192576;
        // Only a result of exactly 1 reaches makePriorityString and exactly 2 reaches
        // makeCheckedString; every other value falls to makeUidString.
        return i12 != 1 ? i12 != 2 ? makeUidString(args) : makeCheckedString(args) : makePriorityString(args);
    }

    private static Object makeUidString(Object[] args) {
        // Requires args[0] to be an InitializeViewModelKeyFactory, otherwise the cast throws
        // ClassCastException.
        InitializeViewModelKeyFactory factory = (InitializeViewModelKeyFactory) args[0];
        int i = 2 % 2;
        int i1 = flowCounter;
        // (i1 & 0xa) + (i1 | 0xa) equals i1 + 10, so with flowCounter at 1 this gives 10.
        int i2 = (i1 & 0xa) + (i1 | 0xa) - 1;
        flowToggle = i2 % 128;
        String value;
        if (i2 % 2 != 0) {
            Object[] innerArgs = new Object[0];
            int i3 = (int) Runtime.getRuntime().maxMemory();
            int i4 = (int) SystemClock.uptimeMillis();
            // Re-enters dispatch with an empty args array and the same constants createValue uses.
            value = (String) dispatch(android.os.Process.myUid(), android.os.Process.myTid(), innerArgs, -1464299265, i4,
                    1464299266, i3);
            int i5 = 34 / 0;
        } else {
            Object[] innerArgs = new Object[0];
            int i3 = (int) Runtime.getRuntime().maxMemory();
            int i4 = (int) SystemClock.uptimeMillis();
            value = (String) dispatch(android.os.Process.myUid(), android.os.Process.myTid(), innerArgs, -1464299265, i4,
                    1464299266, i3);
        }
        return value;
    }

    private static Object makePriorityString(Object[] args) {
        int i = 2 % 2;
        int i1 = flowCounter;
        // (i1 ^ 0x39) + ((i1 & 0x39) << 1) equals i1 + 57, so a counter of 1 gives 58.
        int i2 = (i1 ^ 0x39) + ((i1 & 0x39) << 1);
        flowToggle = i2 % 128;
        int i3 = i2 % 2;
        Object[] innerArgs = new Object[0];
        int myPid = android.os.Process.myPid();
        String value;
        if (i3 != 0) {
            int priority = Thread.currentThread().getPriority();
            value = (String) dispatch((int) SystemClock.elapsedRealtime(), android.os.Process.myPid(), innerArgs,
                    1537026143, priority, -1537026141, myPid);
            int i4 = 15 / 0;
        } else {
            int priority = Thread.currentThread().getPriority();
            value = (String) dispatch((int) SystemClock.elapsedRealtime(), android.os.Process.myPid(), innerArgs,
                    1537026143, priority, -1537026141, myPid);
        }
        return value;
    }

    private static Object makeCheckedString(Object[] args) {
        int i = 2 % 2;
        int i1 = flowCounter;
        // This equals i1 + 17; with flowCounter at 1 the sum is 18, which is even.
        int i2 = (i1 & 0x11) + (i1 | 0x11);
        flowToggle = i2 % 128;
        if (i2 % 2 != 0) {
            String value = Preconditions.checkNotNullFromProvides(InitializeViewModelModules.StringSetModule.provideValuesString());
            throw null;
        }
        // Preconditions.checkNotNullFromProvides throws NullPointerException if the key module
        // returns null.
        String value = Preconditions.checkNotNullFromProvides(InitializeViewModelModules.StringSetModule.provideValuesString());
        int i3 = flowToggle;
        int i4 = i3 & 0xf;
        // The expression reduces to i3 + 15, so a flowToggle of 18 yields 33.
        int i5 = ((i3 ^ 0xf | i4) << 1) - ((i3 | 0xf) & ~i4);
        // This is the only write to flowCounter, so later helper calls start from the new value.
        flowCounter = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 39 / 0;
        }
        return value;
    }

    private static String createValue() {
        Object[] args = new Object[0];
        int i = (int) Runtime.getRuntime().maxMemory();
        int i1 = (int) SystemClock.uptimeMillis();
        return (String) dispatch(android.os.Process.myUid(), android.os.Process.myTid(), args, -1464299265, i1,
                1464299266, i);
    }

    @Override
    public final Object get() {
        // Puts this factory in args so the cast in makeUidString succeeds if that helper is
        // chosen.
        Object[] args = {this};
        int myUid = android.os.Process.myUid();
        int i = (int) SystemClock.elapsedRealtime();
        return dispatch((int) android.os.Process.getElapsedCpuTime(),
                (int) Runtime.getRuntime().freeMemory(), args, -1826603093, i, 1826603093, myUid);
    }

    /**
     * Makes the same dispatch call as makePriorityString, with an empty args array.
     */
    public static String provideValue() {
        Object[] args = new Object[0];
        int myPid = android.os.Process.myPid();
        int priority = Thread.currentThread().getPriority();
        return (String) dispatch((int) SystemClock.elapsedRealtime(), android.os.Process.myPid(), args, 1537026143,
                priority, -1537026141, myPid);
    }

}
