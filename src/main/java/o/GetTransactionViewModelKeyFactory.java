/*
 * Supplies a Dagger provider whose get result comes from dispatch, which folds its integer
 * arguments into one value and routes the call to buildName, buildPrefix or buildSuffix. buildName
 * returns the name string from PinModule.provideName, and buildPrefix and buildSuffix call
 * dispatch again with fresh runtime readings. The static seedState and mixState are read and
 * rewritten by the branches, so results depend on call order. Each branch ends with a parity test
 * on a derived state that throws on one outcome.
 */
package o;

import android.os.SystemClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

public final class GetTransactionViewModelKeyFactory implements Factory {
    /**
     * Read by buildPrefix and buildName and rewritten by buildSuffix as mixState plus one, modulo
     * 128.
     */
    private static int seedState = 1;
    /**
     * Written by buildPrefix and buildName and read by buildSuffix; it starts at 0, so a first
     * buildSuffix call gives flag 1.
     */
    private static int mixState = 0;

    /**
     * Calls dispatch with an empty argument array, passing uptime, active thread count, truncated
     * total memory and two fixed values, and casts the result to String.
     */
    private static String createViaDispatch() {
        int uptime = (int) android.os.SystemClock.uptimeMillis();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        Object[] emptyArgs = new Object[0];
        int activeThreads = Thread.activeCount();
        int keyA = -1467029440;
        int keyB = 1467029440;
        return (String) dispatch(uptime, Thread.activeCount(), keyA, emptyArgs, keyB, totalMemory, activeThreads);
    }

    private static Object buildPrefix(Object[] args) {
        GetTransactionViewModelKeyFactory instance = (GetTransactionViewModelKeyFactory) args[0];
        int constantRemainder = 2 % 2;
        // Since -2 - ~x equals x - 1, nextState is seedState + 79; with seedState 1 it is 80, and
        // mixState becomes 80.
        int nextState = -2 - ~(seedState + 80);
        mixState = nextState % 128;
        int nextMod2 = nextState % 2;
        Object[] emptyArgs = new Object[0];
        int activeThreads = Thread.activeCount();
        int netInstanceTriDes = (int) android.os.SystemClock.uptimeMillis();
        long stackBytes = Runtime.getRuntime().totalMemory();
        int stackUsage = (int) stackBytes;
        int encAlgIndex = -1467029440;
        int encAlgAdd = 1467029440;
        // Uses the same argument pattern as createViaDispatch, and the result is cast to String
        // here.
        String pinResult = (String) dispatch(netInstanceTriDes, Thread.activeCount(), encAlgIndex, emptyArgs, encAlgAdd, stackUsage, activeThreads);
        int state = seedState;
        int xored = state ^ 7;
        int shifted = (state & 7 | xored) << 1;
        int negXored = -xored;
        // Carry-style addition of shifted and negXored gives 2*(state|7) - (state^7), which is
        // state + 7; seedState 1 gives 8.
        int splitState = (shifted ^ negXored) + ((shifted & negXored) << 1);
        mixState = splitState % 128;
        // An odd sum throws a NullPointerException through throw null; 8 is even, so pinResult is
        // returned.
        if (splitState % 2 != 0) {
            throw null;
        }
        return pinResult;
    }

    /**
     * Public entry that calls dispatch with no arguments, feeding it a random int, thread
     * priority, elapsed realtime, CPU time and two fixed values.
     */
    public static String resolveName() {
        int pkeyAdd = (int) android.os.Process.getElapsedCpuTime();
        int pkeyMod = new Random().nextInt();
        int pkeyKey = (int) android.os.SystemClock.elapsedRealtime();
        int pkeyBlock = Thread.currentThread().getPriority();
        int pkeyAlg = 67154097;
        int pkeyHash = -67154096;
        return (String) dispatch(pkeyMod, pkeyBlock, pkeyAlg, new Object[0], pkeyHash, pkeyKey, pkeyAdd);
    }

    private static Object buildSuffix(Object[] args) {
        int constantRemainder = 2 % 2;
        int state = mixState;
        int doubled = (state ^ 1 | state & 1) << 1;
        int negated = -(~state & 1 | state & ~1);
        // Shifting the or left and subtracting the xor yields doubled + negated, that is
        // 2*(state|1) - (state^1), or state + 1; mixState 0 gives flag 1 and seedState 1.
        int flag = ((doubled | negated) << 1) - (negated ^ doubled);
        seedState = flag % 128;
        Object[] emptyArgs = new Object[0];
        int pkeyAdd = (int) android.os.Process.getElapsedCpuTime();
        int pkeyMod = new Random().nextInt();
        int pkeyKey = (int) android.os.SystemClock.elapsedRealtime();
        int pkeyBlock = Thread.currentThread().getPriority();
        int pkeyAlg = 67154097;
        int pkeyHash = -67154096;
        String result = (String) dispatch(pkeyMod, pkeyBlock, pkeyAlg, emptyArgs, pkeyHash, pkeyKey, pkeyAdd);
        // An even flag throws; flag 1 is odd, so the result is returned.
        if (flag % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Shared router for get, resolveName, createViaDispatch and the two builders. args goes only
     * to the chosen builder, and buildPrefix reads args[0], so that path needs a non-empty array.
     */
    public static Object dispatch(int primary, int secondary, int signMask, Object[] args, int signVal, int tertiary, int quaternary) {
        // Opaque arithmetic over the inputs selects which branch runs.
        int notMask = ~signMask;
        int bandPart = ~(~quaternary | notMask);
        int bPart = signVal | bandPart | ~(signMask | quaternary);
        int aPart = ~(quaternary | signVal) | (~(notMask | quaternary) | ~(notMask | signVal));
        // All products wrap in 32-bit int arithmetic, so every sum here is effectively taken
        // modulo 2^32.
        int base = signVal + signMask + primary + 1351532378 * tertiary + 1237199896 * secondary;
        int slot11 = base * base;
        int sumAll = signVal * 406040238 - 634933780 + signMask * 406038884 + bPart * -677 + aPart * 677 + bandPart * 677 + primary * 406039561 + tertiary * 1283666474 + secondary * 1712827608 + slot11 * -77201408;
        int mix = (-211156802 * signVal) + 1314914304 + (-491389116 * signMask) + (2007367491 * bPart) + (-2007367491 * aPart) + (-2007367491 * bandPart) + (1796210688 * primary) + (-1818230784 * tertiary) + (-914358272 * secondary) + (-2051670016 * slot11) + (1831469056 * sumAll * sumAll);
        // Only mix values 1 and 2 select buildName and buildPrefix; every other value, negatives
        // included, falls to buildSuffix.
        switch (mix) {
            case 1:
                return buildName(args);
            case 2:
                return buildPrefix(args);
            default:
                return buildSuffix(args);
        }
    }

    @Override
    public final Object get() {
        // The factory itself is the single argument, the one buildPrefix reads as args[0].
        Object[] args = {this};
        int elStack = (int) android.os.SystemClock.elapsedRealtime();
        int elDonated = (int) Thread.currentThread().getId();
        int elRandom = (int) Thread.currentThread().getId();
        int elTimeNs = (int) android.os.SystemClock.uptimeMillis();
        int elAlg = -323596719;
        int elKey = 323596721;
        // The thread id is passed twice, as primary and tertiary, and the result is returned
        // untyped because the raw Factory's get returns Object.
        Object ret = dispatch(elDonated, elTimeNs, elAlg, args, elKey, elRandom, elStack);
        Object keyView = (Object) ret;
        return ret;
    }

    private static Object buildName(Object[] args) {
        int constantRemainder = 2 % 2;
        int state = seedState;
        int andPart = state & 0x77;
        int orPart = -(-(state ^ 0x77 | andPart));
        // Xor plus twice the and is a sum, so this is (state&0x77) + (state|0x77), which is state
        // + 0x77; seedState 1 gives 120.
        int nextState = (andPart ^ orPart) + ((orPart & andPart) << 1);
        mixState = nextState % 128;
        int nameSplitMod2 = nextState % 2;
        // checkNotNullFromProvides throws if provideName returns null, so a null name never
        // reaches the caller.
        String nameValue = Preconditions.checkNotNullFromProvides(GetTransactionViewModelModules.PinModule.provideName());
        int current = seedState;
        // This equals current + 0xf; seedState 1 gives 16, which is even, so the division below is
        // skipped.
        int splitB = (current ^ 0xf) + ((current & 0xf) << 1);
        mixState = splitB % 128;
        // On an odd value the division by zero throws ArithmeticException before the name is
        // returned.
        if (splitB % 2 != 0) {
            int quotient = 54 / 0;
        }
        return nameValue;
    }
}
