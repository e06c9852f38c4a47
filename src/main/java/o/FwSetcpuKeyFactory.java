/*
 * Supplies an object through Dagger's Factory contract: get() puts this factory into an Object
 * array and passes it, together with process timing values and fixed constants, to the static
 * dispatch. dispatch computes a selector from its integer arguments and hands the array to one of
 * three private implementations. provideFromModule returns the String from
 * fw_set_password.component1.HNCOS(). getFromArgs and provideStringFromArgs each call dispatch
 * again with an empty array and their own constants. The private implementations read and rewrite
 * the static branchCounter and branchState fields without locking.
 */
package o;

import android.os.Process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

public final class FwSetcpuKeyFactory implements Factory<Object> {
    // Opaque control-flow state
    private static int branchCounter = 0;
    /**
     * Each write stores a remainder modulo 128, and its parity then picks the branch taken in the
     * next method.
     */
    private static int branchState = 1;

    /**
     * Expects the factory at element 0. It updates branchState, then makes the same dispatch call
     * as getString whichever parity results, and casts the result to String.
     */
    private static Object getFromArgs(Object[] objArr) {
        FwSetcpuKeyFactory factory = (FwSetcpuKeyFactory) objArr[0];
        int i = 2 % 2;
        int i1 = branchCounter + 103;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        Object[] objArr1 = new Object[0];
        int activeCount = Thread.activeCount();
        String s;
        // With the initial branchCounter of 0, i1 is 103 and odd, so the else branch runs and
        // branchState becomes 103.
        if (i2 == 0) {
            int nextInt = new Random().nextInt(1895372985);
            s = (String) dispatch((int) Process.getStartUptimeMillis(), nextInt, objArr1, activeCount, 1778979074, (int) Process.getStartElapsedRealtime(), -1778979073);
            int i3 = 83 / 0;
        } else {
            // Random.nextInt(bound) yields a value from 0 to bound minus one, so this argument is
            // never negative.
            int nextInt = new Random().nextInt(1895372985);
            s = (String) dispatch((int) Process.getStartUptimeMillis(), nextInt, objArr1, activeCount, 1778979074, (int) Process.getStartElapsedRealtime(), -1778979073);
        }
        return s;
    }

    // Routes to one of the implementations below from an opaque arithmetic result.
    public static Object dispatch(int i, int i2, Object[] objArr, int i3, int i4, int i5, int i6) {
        // The selector depends only on the six integers, and objArr is passed unchanged to
        // whichever implementation is chosen. All sums and products are int arithmetic that wraps
        // on overflow, so any inputs give a defined selector.
        int i7 = ~i4;
        int i8 = ~i3;
        int i9 = ~(~i6 | i4);
        int i10 = ~(i7 | i8) | i9 | ~(i4 | i3);
        int i11 = ~(i3 | i6) | ~(i7 | i6);
        int i12 = i8 | i9;
        int i13 = i6 + i4 + i2 + 793188503 * i + 2090109681 * i5;
        int i14 = i13 * i13;
        int i15 = i6 * 1389925299 - 652765764 + i4 * 1389927018 + i10 * 573 + i11 * -1146 + i12 * 573 + i2 * 1389926445
                + i * -1551828341 + i5 * -2047638435 + i14 * 1214709760;
        int i16 = 837707615 * i6 + 1286602752 + -1676358574 * i4 + i10 * -838022063 + 1676044126 * i11 + -838022063 * i12
                + -838336512 * i2 + 1186463744 * i + 1166540800 * i5 + -1956446208 * i14 + i15 * i15 * 445972480;
        // Selector 1 runs provideStringFromArgs, 2 runs getFromArgs, and any other value runs
        // provideFromModule.
        return i16 != 1 ? i16 != 2 ? provideFromModule(objArr) : getFromArgs(objArr) : provideStringFromArgs(objArr);
    }

    /**
     * Ignores its array. Preconditions.checkNotNullFromProvides throws if HNCOS() yields null, so
     * a value returned from here is not null.
     */
    private static Object provideFromModule(Object[] objArr) {
        int i = 2 % 2;
        int i1 = branchCounter + 103;
        branchState = i1 % 128;
        if (i1 % 2 == 0) {
            String s = Preconditions.checkNotNullFromProvides(fw_set_password.component1.HNCOS());
            throw null;
        }
        String s = Preconditions.checkNotNullFromProvides(fw_set_password.component1.HNCOS());
        // Because (x & 0x61) + (x | 0x61) equals x + 97, branchCounter becomes (branchState + 97)
        // % 128. For example, branchState 103 gives 200 % 128 = 72.
        int i2 = branchState;
        int i3 = (i2 & 0x61) + (i2 | 0x61);
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
        return s;
    }

    private static Object provideStringFromArgs(Object[] objArr) {
        int i = 2 % 2;
        int i1 = branchCounter;
        int i2 = i1 & 0x31;
        // Since (a ^ b) | (a & b) is a | b, and i2 - ~y - 1 equals i2 + y, i3 is branchCounter +
        // 49. A counter of 0 gives branchState 49.
        int i3 = i2 - ~(i1 ^ 0x31 | i2) - 1;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        Object[] objArr1 = new Object[0];
        int nextInt = new Random().nextInt();
        int nextInt1 = new Random().nextInt();
        String s = (String) dispatch(Thread.currentThread().getPriority(), nextInt1, objArr1, nextInt, 778840633, (int) Runtime.getRuntime().freeMemory(), -778840633);
        int i5 = branchState;
        int i6 = i5 | 0x5d;
        int i7 = i6 << 1;
        int i8 = -(~(i5 & 0x5d) & i6);
        // i7 is 2(a | b) and i8 is -(a ^ b), so i9 is a + b, and branchCounter becomes
        // (branchState + 93) % 128. For example, 49 gives 14, which is even, and s is returned.
        int i9 = (i7 & i8) + (i8 | i7);
        branchCounter = i9 % 128;
        if (i9 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return s;
    }

    /**
     * Makes the same dispatch call as getFromArgs, with a fresh empty array, and leaves both
     * static counters untouched.
     */
    private static String getString() {
        Object[] objArr = new Object[0];
        int activeCount = Thread.activeCount();
        int nextInt = new Random().nextInt(1895372985);
        return (String) dispatch((int) Process.getStartUptimeMillis(), nextInt, objArr, activeCount, 1778979074, (int) Process.getStartElapsedRealtime(), -1778979073);
    }

    /**
     * Makes the same dispatch call as provideStringFromArgs but does not touch branchCounter or
     * branchState.
     */
    public static String provideString() {
        Object[] objArr = new Object[0];
        int nextInt = new Random().nextInt();
        int nextInt1 = new Random().nextInt();
        return (String) dispatch(Thread.currentThread().getPriority(), nextInt1, objArr, nextInt, 778840633, (int) Runtime.getRuntime().freeMemory(), -778840633);
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // getFromArgs casts element 0 back to FwSetcpuKeyFactory, so the factory must stay
        // first in this array.
        Object[] objArr = {this};
        // Each getElapsedCpuTime() call is read separately, so the three CPU-time arguments can
        // differ. Casting the long to int keeps only its low 32 bits.
        int i = (int) Process.getElapsedCpuTime();
        int i1 = (int) Process.getElapsedCpuTime();
        return dispatch((int) Process.getElapsedCpuTime(), i1, objArr, i, -1522354499, (int) Process.getStartElapsedRealtime(), 1522354501);
    }
}
