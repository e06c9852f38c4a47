/*
 * Injects fields into fw_srd_eeprom. Each public entry packs its arguments into an array and calls
 * dispatch, which computes a selector from its integers. The selector routes the array to one of
 * four private bodies: one assigns sharedPreferences on the target, one assigns workerFactory, one
 * reads bootAnimationProvider, and injectMembersImpl calls dispatch again with only the injector.
 * The private bodies share and rewrite the static branchCounter and branchState fields.
 */
package o;

import android.os.Process;
import android.os.SystemClock;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import java.util.Random;

import javax.inject.Provider;

public final class fw_srd_eeprom_MembersInjector implements MembersInjector {
    // Opaque control-flow state
    private static int branchCounter = 0;
    private static int branchState = 1;
    private Provider<Object> bootAnimationProvider;

    /**
     * Builds the target-then-value layout that setSharedPreferences and setWorkerFactory read by
     * position.
     */
    public static void injectDependencies(fw_srd_eeprom target, Object obj) {
        Object[] objArr = {target, obj};
        int i = (int) Process.getElapsedCpuTime();
        int myUid = Process.myUid();
        dispatch(i, objArr, -1640422597, Process.myPid(), (int) Runtime.getRuntime().freeMemory(), myUid, 1640422597);
    }

    private static Object readBootAnimationProvider(Object[] objArr) {
        fw_srd_eeprom_MembersInjector injector = (fw_srd_eeprom_MembersInjector) objArr[0];
        int i = 2 % 2;
        Provider<Object> provider = injector.bootAnimationProvider;
        throw new NullPointerException();
    }

    /**
     * Uses the same target-then-value array layout as injectDependencies.
     */
    public static void injectWorkerFactory(fw_srd_eeprom target, HiltWorkerFactory hiltWorkerFactory) {
        Object[] objArr = {target, hiltWorkerFactory};
        int i = (int) SystemClock.elapsedRealtime();
        int i1 = (int) Process.getStartElapsedRealtime();
        dispatch(i, objArr, 592705680, (int) SystemClock.uptimeMillis(), (int) Runtime.getRuntime().freeMemory(), i1,
                -592705678);
    }

    // Routes to one of the implementations below from an opaque arithmetic result.
    public static Object dispatch(int i, Object[] objArr, int i1, int i2, int i3, int i4, int i5) {
        int i6 = ~(i1 | i);
        int i7 = ~(i5 | i1) | i6;
        int i8 = ~i5;
        int i9 = ~i1;
        int i10 = ~i;
        int i11 = ~(i8 | i) | ~(i8 | i9) | ~(i9 | i) | ~(i10 | i5 | i1);
        int i12 = ~(i10 | i9) | i5 | i6;
        int i13 = i5 + i1 + i4 + 1962400304 * i2 + 1167700406 * i3;
        int i14 = i13 * i13;
        int i15 = i5 * -1629562239 - 1134582380 + i1 * -1629562239 + i7 * -910 + i11 * 910 + i12 * 910
                + i4 * -1629561329 + i2 * -1621399344 + i3 * -873382486 + i14 * 1407582208;
        int i16 = i5 * -1019457937 - 559939584 + -1019457937 * i1 + 2001489518 * i7 + i11 * -2001489518
                + -2001489518 * i12 + 1274019840 * i4 + -1660944384 * i2 + -325058560 * i3 + 867827712 * i14
                + i15 * i15 * -1895432192;
        // Selector 1 runs injectMembersImpl, 2 runs setWorkerFactory, 3 runs
        // readBootAnimationProvider, and any other value runs setSharedPreferences.
        return i16 != 1 ? i16 != 2 ? i16 != 3 ? setSharedPreferences(objArr) : readBootAnimationProvider(objArr) : setWorkerFactory(objArr) : injectMembersImpl(objArr);
    }

    /**
     * Stores element 1 as a plain Object with no type check.
     */
    private static Object setSharedPreferences(Object[] objArr) {
        fw_srd_eeprom instance = (fw_srd_eeprom) objArr[0];
        Object value = objArr[1];
        int i = 2 % 2;
        int i1 = branchCounter;
        int i2 = i1 ^ 0x4d;
        // i3 is 2(a | b) and i4 is -(a ^ b), so i5 is a + b. branchState becomes (branchCounter +
        // 77) % 128; for example, 0 gives 77.
        int i3 = (i1 & 0x4d | i2) << 1;
        int i4 = -i2;
        int i5 = (i3 & i4) + (i3 | i4);
        branchState = i5 % 128;
        int i6 = i5 % 2;
        instance.sharedPreferences = value;
        int i7 = branchState;
        // (a & b) - ~(a | b) - 1 equals a + b, so branchCounter becomes (branchState + 123) % 128.
        // For example, 77 gives 72, which is even, so null is returned.
        int i8 = (i7 & 0x7b) - ~(i7 | 0x7b) - 1;
        branchCounter = i8 % 128;
        if (i8 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * The cast of element 1 fails with ClassCastException when the value is not a
     * HiltWorkerFactory.
     */
    private static Object setWorkerFactory(Object[] objArr) {
        fw_srd_eeprom instance = (fw_srd_eeprom) objArr[0];
        HiltWorkerFactory factory = (HiltWorkerFactory) objArr[1];
        int i = 2 % 2;
        int i1 = branchCounter;
        int i2 = i1 & 0x25;
        int i3 = i1 ^ 0x25 | i2;
        // i4 is (a & b) + (a | b), which equals branchCounter + 37. A counter of 0 gives 37, which
        // is odd, so the assignment is followed by a plain return.
        int i4 = (i2 & i3) + (i3 | i2);
        branchState = i4 % 128;
        int i5 = i4 % 2;
        instance.workerFactory = factory;
        if (i5 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Expects the injector at element 0 and the target at element 1, as injectMembers supplies
     * them. Only the injector is forwarded to dispatch, with the same constants writeTools uses.
     */
    private static Object injectMembersImpl(Object[] objArr) {
        Object[] objArr1 = {(fw_srd_eeprom_MembersInjector) objArr[0]};
        Object target = objArr[1];
        int i = 2 % 2;
        int i1 = branchCounter;
        int i2 = i1 & 0x17;
        // 2(a | b) - (a ^ b) equals a + b, so branchState becomes (branchCounter + 23) % 128.
        int i3 = ((i1 ^ 0x17 | i2) << 1) - ((i1 | 0x17) & ~i2);
        branchState = i3 % 128;
        int i4 = i3 % 2;
        // This cast makes a target of any other type fail with ClassCastException before dispatch
        // runs.
        fw_srd_eeprom instance = (fw_srd_eeprom) target;
        int activeCount = Thread.activeCount();
        int i5 = (int) Thread.currentThread().getId();
        dispatch(activeCount, objArr1, -1535564298, Process.myPid(), new Random().nextInt(1199203710), i5,
                1535564301);
        int i6 = branchState;
        // (a & b) + (a | b) - 1 equals a + b - 1, so branchCounter becomes (branchState + 63) %
        // 128.
        int i7 = (i6 & 0x40) + (i6 | 0x40) - 1;
        branchCounter = i7 % 128;
        int i8 = i7 % 2;
        return null;
    }

    /**
     * Makes the same dispatch call as injectMembersImpl, with this instance as the only element.
     */
    private void writeTools() {
        Object[] objArr = {this};
        int activeCount = Thread.activeCount();
        int i = (int) Thread.currentThread().getId();
        dispatch(activeCount, objArr, -1535564298, Process.myPid(), new Random().nextInt(1199203710), i, 1535564301);
    }

    @Override // dagger.MembersInjector
    public final void injectMembers(Object obj) {
        Object[] objArr = {this, obj};
        // The casts of long memory and time values keep only their low 32 bits and may come out
        // negative, and dispatch accepts any int.
        int i = (int) Runtime.getRuntime().totalMemory();
        int myPid = Process.myPid();
        dispatch(i, objArr, 37575794, (int) Process.getElapsedCpuTime(), (int) SystemClock.elapsedRealtime(), myPid,
                -37575793);
    }
}
