/*
 * Dagger members injector for InjectionTarget. Each entry point packs its arguments into an Object
 * array and calls the static dispatch with a fixed pair of key constants plus runtime readings.
 * dispatch then routes the array to one of four private handlers. Two handlers store a value into
 * a field of the target; the other two either re-dispatch or end by throwing. All handlers share
 * the two static counters, so the parity each one sees depends on earlier calls.
 */
package o;

import android.os.SystemClock;

import dagger.MembersInjector;

import java.util.Random;

import javax.inject.Provider;

public final class InjectionTarget_MembersInjector implements MembersInjector {
  // Opaque-predicate state shared by the obfuscated branches.
  private static int primaryCounter = 1;
  private static int secondaryCounter;
  /**
   * Read only by readProvider.
   */
  private Provider<Object> objectProvider;

  // Selects the target method from the mixed arguments; only the two key parts decide the result.
  public static Object dispatch(int noise1, int noise2, int noise3, int noise4, int keyPart1, Object[] args, int keyPart2) {
    int notKeyPart1 = ~keyPart1;
    int notNoise1 = ~noise1;
    int mask1 = ~(notKeyPart1 | notNoise1) | ~(notKeyPart1 | keyPart2) | ~(notNoise1 | keyPart2);
    int notKeyPart2 = ~keyPart2;
    int mask2 = ~(notKeyPart2 | keyPart1) | ~(notNoise1 | keyPart1);
    int mask3 = ~(notNoise1 | (notKeyPart1 | notKeyPart2));
    int linear = keyPart2 + keyPart1 + noise4 + -2109949842 * noise3 + 2078889904 * noise2;
    int square = linear * linear;
    int inner = keyPart2 * -573803825 + 196542130 + keyPart1 * -573802789 + mask1 * -518 + mask2 * 518 + mask3 * 518
        + noise4 * -573803307 + noise3 * -843101306 + noise2 * -1524517520 + square * 458489856;
    int selector = -1963971821 * keyPart2 + 932184064 + 61854959 * keyPart1 + 1134570258 * mask1 + mask2 * -1134570258
        + -1134570258 * mask3 + 1196425216 * noise4 + 610271232 * noise3 + 922746880 * noise2 + 671350784 * square
        + inner * inner * 64749568;
    // A selector of 1 runs injectTarget, 2 runs setSharedPreferences, 3 runs setLogoutUseCase, and
    // any other value runs readProvider.
    return selector != 1
        ? selector != 2 ? selector != 3 ? readProvider(args) : setLogoutUseCase(args)
        : setSharedPreferences(args)
        : injectTarget(args);
  }

  private static Object injectTarget(Object[] args) {
    // args[0] is the injector; it is wrapped alone and re-dispatched with the same key pair that
    // loadProvider uses.
    Object[] selfArgs = {(InjectionTarget_MembersInjector) args[0]};
    Object instance = args[1];
    int zero = 2 % 2;
    int seed = secondaryCounter;
    int masked = seed & 0x63;
    int combined = seed ^ 0x63 | masked;
    // combined is seed | 0x63, so mixed is seed + 0x63; for seed 0 that gives 99, odd, which takes
    // the early return below.
    int mixed = (masked & combined) + (combined | masked);
    primaryCounter = mixed % 128;
    int parity = mixed % 2;
    InjectionTarget target = (InjectionTarget) instance;
    // Both branches re-dispatch, but only odd parity returns null; even parity throws
    // NullPointerException afterward.
    if (parity != 0) {
      int tid = android.os.Process.myTid();
      int startUptime = (int) android.os.Process.getStartUptimeMillis();
      int priority = Thread.currentThread().getPriority();
      dispatch(tid, (int) SystemClock.elapsedRealtime(), priority, startUptime, 1312624436, selfArgs, -1312624436);
      return null;
    }
    int tid = android.os.Process.myTid();
    int startUptime = (int) android.os.Process.getStartUptimeMillis();
    int priority = Thread.currentThread().getPriority();
    dispatch(tid, (int) SystemClock.elapsedRealtime(), priority, startUptime, 1312624436, selfArgs, -1312624436);
    ((Object) null).hashCode();
    throw null;
  }

  private static Object readProvider(Object[] args) {
    InjectionTarget_MembersInjector injector = (InjectionTarget_MembersInjector) args[0];
    int zero = 2 % 2;
    Provider<Object> provider = injector.objectProvider;
    // Ends by throwing NullPointerException whatever the provider holds.
    throw null;
  }

  private static Object setLogoutUseCase(Object[] args) {
    InjectionTarget target = (InjectionTarget) args[0];
    Object value = args[1];
    int zero = 2 % 2;
    int seed = secondaryCounter;
    int masked = seed & 0x4f;
    // Masked AND plus OR equals the sum, so mixed is seed + 0x4f, for example 79 when seed is 0.
    int mixed = masked + (seed ^ 0x4f | masked);
    primaryCounter = mixed % 128;
    int parity = mixed % 2;
    target.logoutUseCase = value;
    // The updated primaryCounter is the only effect here; parity2 is not used.
    int next = secondaryCounter + 83;
    primaryCounter = next % 128;
    int parity2 = next % 2;
    return null;
  }

  private static Object setSharedPreferences(Object[] args) {
    InjectionTarget target = (InjectionTarget) args[0];
    Object value = args[1];
    int zero = 2 % 2;
    int seed = primaryCounter;
    // mixed is seed + 9; with the initial primaryCounter of 1, secondaryCounter becomes 10.
    int mixed = (seed & 9) + (seed | 9);
    secondaryCounter = mixed % 128;
    int parity = mixed % 2;
    target.sharedPreferences = value;
    int seed2 = primaryCounter;
    // mixed2 is seed2 + 33, so a primaryCounter of 1 gives 34, even, and the method returns. An
    // odd value throws after sharedPreferences has already been set.
    int mixed2 = (seed2 ^ 0x22) + ((seed2 & 0x22) << 1) - 1;
    secondaryCounter = mixed2 % 128;
    if (mixed2 % 2 != 0) {
      throw null;
    }
    return null;
  }

  @Override
  public final void injectMembers(Object instance) {
    // The injector goes first and the instance second, matching how injectTarget reads args.
    Object[] args = {this, instance};
    int uptime = (int) SystemClock.uptimeMillis();
    // The uptime, random and start-time values only fill the non-key slots of dispatch.
    int random = new Random().nextInt(36905139);
    int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
    dispatch(uptime, (int) SystemClock.uptimeMillis(), startElapsed, random, -345886923, args, 345886924);
  }

  private void loadProvider() {
    Object[] args = {this};
    int tid = android.os.Process.myTid();
    int startUptime = (int) android.os.Process.getStartUptimeMillis();
    int priority = Thread.currentThread().getPriority();
    // Uses the same key pair as injectTarget's re-dispatch.
    dispatch(tid, (int) SystemClock.elapsedRealtime(), priority, startUptime, 1312624436, args, -1312624436);
  }

  public static void injectSharedPreferences(InjectionTarget target, Object value) {
    Object[] args = {target, value};
    int freeMemory = (int) Runtime.getRuntime().freeMemory();
    int priority = Thread.currentThread().getPriority();
    int cpuTime = (int) android.os.Process.getElapsedCpuTime();
    dispatch(freeMemory, (int) Runtime.getRuntime().totalMemory(), cpuTime, priority, 1239904859, args, -1239904857);
  }

  public static void injectLogoutUseCase(InjectionTarget target, Object value) {
    Object[] args = {target, value};
    int elapsed = (int) SystemClock.elapsedRealtime();
    int startUptime = (int) android.os.Process.getStartUptimeMillis();
    int activeCount = Thread.activeCount();
    dispatch(elapsed, new Random().nextInt(), activeCount, startUptime, -361268765, args, 361268768);
  }
}
