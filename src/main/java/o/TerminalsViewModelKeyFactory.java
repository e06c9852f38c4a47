/*
 * Dagger factory producing a String key. Every entry point calls dispatch, which picks
 * resolveValue, provideKeyFromModule or resolveKey. resolveValue and resolveKey re-enter dispatch
 * with empty argument arrays, while provideKeyFromModule is the only case that yields a key
 * itself, from TerminalsModule.StringSetProvider.provideName()
 * (the terminals view model's key). The static counters stateA and stateB are
 * rewritten in each case, kept in 0..127, and their parity chooses branches.
 */
package o;

import android.os.SystemClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

public final class TerminalsViewModelKeyFactory implements Factory {
    private static int stateA = 1;
    private static int stateB;

    // Routes to one of the case methods below by an arithmetic key built from the arguments
    public static Object dispatch(int noise1, int noise2, Object[] args, int noise3, int noise4, int selectorOffset,
            int selector) {
        // The masks mix selector, selectorOffset and noise4 bitwise. All sums and products after
        // them wrap in 32-bit int.
        int notSelector = ~selector;
        int maskA = ~(notSelector | noise4) | ~(notSelector | selectorOffset);
        int maskB = ~noise4 | selector;
        int maskC = ~(maskB | selectorOffset);
        int maskD = ~(noise4 | ~selectorOffset) | ~maskB;
        int mix = selector + selectorOffset + noise2 + 243328196 * noise1 + 549715570 * noise3;
        int mixSquared = mix * mix;
        int partial = selector * 1467389705 + 421362043 + selectorOffset * 1467387837 + maskA * -934 + maskC * -934
                + maskD * 934 + noise2 * 1467388771 + noise1 * -1383267380 + noise3 * 1030937622
                + mixSquared * 484507648;
        int caseIndex = -90835549 * selector + 1264254976 + -1099560353 * selectorOffset + maskA * 1643121246
                + 1643121246 * maskC + -1643121246 * maskD + 1552285696 * noise2 + 781713408 * noise1
                + 665583616 * noise3 + 1005256704 * mixSquared + partial * partial * 1164771328;
        // A caseIndex of 1 goes to resolveValue and 2 goes to provideKeyFromModule. Any other
        // value goes to resolveKey.
        return caseIndex != 1 ? caseIndex != 2 ? resolveKey(args) : provideKeyFromModule(args)
                : resolveValue(args);
    }

    private static Object resolveValue(Object[] args) {
        TerminalsViewModelKeyFactory factory = (TerminalsViewModelKeyFactory) args[0];
        int zero = 2 % 2;
        int current = stateB;
        // step reduces to stateB + 39, so stateB 0 gives stateA 39.
        int step = (current & 0x28) + (current | 0x28) - 1;
        stateA = step % 128;
        int parity = step % 2;
        Object[] noArgs = new Object[0];
        int myPid = android.os.Process.myPid();
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        // Passes the same constants as lookupKey, so this case and lookupKey route identically.
        String key = (String) dispatch(android.os.Process.myUid(), startUptime, noArgs,
                (int) android.os.Process.getElapsedCpuTime(), myPid, -1600682062, 1600682062);
        // -2 - ~x equals x - 1, so next is stateB + 29.
        int next = -2 - ~(stateB + 30);
        stateA = next % 128;
        int nextParity = next % 2;
        return key;
    }

    private static Object resolveKey(Object[] args) {
        int zero = 2 % 2;
        // stateA 0 would give step 25, which is odd; only an even step returns the dispatched key.
        int step = stateA + 25;
        stateB = step % 128;
        if (step % 2 == 0) {
            Object[] noArgs = new Object[0];
            int nextInt = new Random().nextInt(521896616);
            int uptime = (int) SystemClock.uptimeMillis();
            return (String) dispatch((int) SystemClock.elapsedRealtime(), uptime, noArgs,
                    (int) Thread.currentThread().getId(), nextInt, -285853193, 285853195);
        }
        Object[] noArgs = new Object[0];
        int nextInt = new Random().nextInt(521896616);
        int uptime = (int) SystemClock.uptimeMillis();
        String key = (String) dispatch((int) SystemClock.elapsedRealtime(), uptime, noArgs,
                (int) Thread.currentThread().getId(), nextInt, -285853193, 285853195);
        ((Object) null).hashCode();
        throw null;
    }

    private static Object provideKeyFromModule(Object[] args) {
        int zero = 2 % 2;
        int current = stateB;
        int xored = current ^ 0x67;
        int carry = (current & 0x67) << 1;
        // step reduces to stateB + 103. For example, 0 gives 103, stateA 103, and odd parity.
        int step = (xored & carry) + (carry | xored);
        stateA = step % 128;
        int parity = step % 2;
        // checkNotNullFromProvides throws NullPointerException if provideKey returns null, so a
        // key that reaches the return is never null.
        Object provided = Preconditions.checkNotNullFromProvides(TerminalsModule.StringSetProvider.provideName());
        String key;
        if (parity == 0) {
            key = (String) provided;
            int trap = 53 / 0;
        } else {
            key = (String) provided;
        }
        int counter = stateA;
        int low = counter & 0x73;
        int combined = counter ^ 0x73 | low;
        // next is stateA + 115, so 103 gives 218 and stateB 90, which is even and lets the key be
        // returned.
        int next = (low & combined) + (combined | low);
        stateB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return key;
    }

    private static String lookupKey() {
        Object[] noArgs = new Object[0];
        int myPid = android.os.Process.myPid();
        int startUptime = (int) android.os.Process.getStartUptimeMillis();
        return (String) dispatch(android.os.Process.myUid(), startUptime, noArgs,
                (int) android.os.Process.getElapsedCpuTime(), myPid, -1600682062, 1600682062);
    }

    @Override
    public final Object get() {
        // Only get() passes the factory itself; the other entry points pass empty arrays.
        Object[] args = {this};
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        int threadId = (int) Thread.currentThread().getId();
        return dispatch((int) Runtime.getRuntime().freeMemory(), threadId, args, android.os.Process.myUid(),
                totalMemory, 1820718280, -1820718279);
    }

    /**
     * Uses the same constants as the re-entry inside resolveKey, so both reach the same case.
     */
    public static String provideKey() {
        Object[] noArgs = new Object[0];
        int nextInt = new Random().nextInt(521896616);
        int uptime = (int) SystemClock.uptimeMillis();
        return (String) dispatch((int) SystemClock.elapsedRealtime(), uptime, noArgs,
                (int) Thread.currentThread().getId(), nextInt, -285853193, 285853195);
    }
}
