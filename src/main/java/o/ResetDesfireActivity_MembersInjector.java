package o;

import android.os.SystemClock;

import dagger.MembersInjector;

import java.util.Random;

import io.weldaria.softpos.ResetDesfireActivity;

import javax.inject.Provider;

/**
 * Dagger members injector. injectMembers and injectCheckAppUpdateUseCase both go through dispatch, which picks a
 * handler from selector and offset.
 */
public final class ResetDesfireActivity_MembersInjector implements MembersInjector {
    private static int cbcState = 1;
    private static int ecbState = 0;

    private Provider<Object> checkAppUpdateUseCaseProvider;

    @SuppressWarnings("unchecked")
    public ResetDesfireActivity_MembersInjector(Provider<?> checkAppUpdateUseCaseProvider) {
        this.checkAppUpdateUseCaseProvider = (Provider<Object>) checkAppUpdateUseCaseProvider;
    }

    // Computes a route from the arguments and calls the matching handler.
    public static Object dispatch(int selector, int first, Object[] args, int offset, int second, int third, int fourth) {
        int maskA = selector | offset | ~fourth;
        int maskB = ~(~selector | offset) | ~(selector | fourth);
        int maskC = ~(fourth | ~offset) | selector;
        int sum = selector + offset + second + -1069702238 * first + 1645725337 * third;
        int square = sum * sum;
        int mixed = selector * -999696423 + 1136243370 + offset * -999696423 + maskA * 830 + maskB * -830
                + maskC * 830 + second * -999695593 + first * 636963214 + third * -1077364033 + square * 980484096;
        // Worked case: selector 1, offset 0 and every other int 0 give route 1. Every call here
        // passes a selector and offset summing to 0, 1 or 2. Any route other than 1 or 2 falls to
        // injectMembersRoute.
        int route = selector * 2084108943 - 1824784384 + 2084108943 * offset + maskA * -929364622
                + 929364622 * maskB + -929364622 * maskC + 1154744320 * second + -1977090048 * first
                + 448004096 * third + 1807155200 * square + mixed * mixed * 1287192576;
        return route != 1 ? route != 2 ? injectMembersRoute(args) : setCheckAppUpdateUseCase(args) : injectFromProvider(args);
    }

    /**
     * Route 0, reached from injectMembers with args {injector, instance}. args[1] must be an
     * ResetDesfireActivity or the cast throws ClassCastException.
     */
    private static Object injectMembersRoute(Object[] args) {
        Object[] injectorArgs = new Object[]{(ResetDesfireActivity_MembersInjector) args[0], args[1]};
        Object target = args[1];
        int zero = 2 % 2;
        int current = cbcState;
        int common = current & 0x41;
        int merged = current | 0x41;
        int step = (common ^ merged) + ((merged & common) << 1);
        ecbState = step % 128;
        int parity = step % 2;
        ResetDesfireActivity instance = (ResetDesfireActivity) target;
        int random = new Random().nextInt();
        int startTime = (int) android.os.Process.getStartElapsedRealtime();
        // Selector plus offset is 1, so this goes to injectFromProvider with the injector and the instance.
        dispatch(-1985921437, (int) android.os.Process.getElapsedCpuTime(), injectorArgs, 1985921438, startTime,
                (int) SystemClock.elapsedRealtime(), random);
        int next = cbcState + 83;
        ecbState = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Route 1: reads the provider field of the injector in args[0].
     */
    private static Object injectFromProvider(Object[] args) {
        ResetDesfireActivity_MembersInjector injector = (ResetDesfireActivity_MembersInjector) args[0];
        int zero = 2 % 2;
        Provider<Object> provider = injector.checkAppUpdateUseCaseProvider;
        injectCheckAppUpdateUseCase((ResetDesfireActivity) args[1], provider.get());
        return null;
    }

    /**
     * Route 2: stores args[1] into the target's checkAppUpdateUseCase. Nothing here checks it for
     * null.
     */
    private static Object setCheckAppUpdateUseCase(Object[] args) {
        ResetDesfireActivity target = (ResetDesfireActivity) args[0];
        Object provider = args[1];
        int zero = 2 % 2;
        int current = cbcState;
        int common = current & 0x77;
        int step = common + (current ^ 0x77 | common);
        ecbState = step % 128;
        int parity = step % 2;
        target.checkAppUpdateUseCase = provider;
        int latest = cbcState;
        // (a & b) + (a | b) - 1 is latest + 91.
        int next = (latest & 0x5c) + (latest | 0x5c) - 1;
        ecbState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    @Override
    public final void injectMembers(Object instance) {
        Object[] args = new Object[]{this, instance};
        int activeCount = Thread.activeCount();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        // Selector plus offset is 0, which routes to injectMembersRoute.
        dispatch(-1455735541, android.os.Process.myPid(), args, 1455735541, freeMemory,
                (int) Runtime.getRuntime().totalMemory(), activeCount);
    }

    private void FWCosCreateEndMF() {
        Object[] args = new Object[]{this};
        int random = new Random().nextInt();
        int startTime = (int) android.os.Process.getStartElapsedRealtime();
        dispatch(-1985921437, (int) android.os.Process.getElapsedCpuTime(), args, 1985921438, startTime,
                (int) SystemClock.elapsedRealtime(), random);
    }

    /**
     * Sets checkAppUpdateUseCase on the target. Selector plus offset is 2, so this routes to
     * setCheckAppUpdateUseCase.
     */
    public static void injectCheckAppUpdateUseCase(ResetDesfireActivity target, Object provider) {
        Object[] args = new Object[]{target, provider};
        int startTime = (int) android.os.Process.getStartElapsedRealtime();
        int pid = android.os.Process.myPid();
        dispatch(-1023458217, new Random().nextInt(), args, 1023458219, pid, new Random().nextInt(743349296),
                startTime);
    }
}
