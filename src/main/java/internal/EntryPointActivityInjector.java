/*
 * Dagger members injector for EntryPointActivity. Each entry point packs its arguments into an
 * Object array and calls dispatch. dispatch computes a selector from the key, offset and noise
 * values and routes the array to one of three private handlers. readProviderInternal takes a value
 * from the stored provider and hands it to injectActivity. setSharedPreferences writes that value
 * into the activity. The handlers cast args[0] and args[1] to fixed types, so an array routed to
 * the wrong handler throws ClassCastException. Two static counters are updated across calls.
 */
package internal;

import android.os.SystemClock;

import dagger.MembersInjector;

import io.weldaria.softpos.EntryPointActivity;

import java.util.Random;

import javax.inject.Provider;

public final class EntryPointActivityInjector implements MembersInjector {
  private static int stepCounter = 1;
  private static int stepValue;
  private Provider<Object> preferencesProvider;

  @SuppressWarnings("unchecked")
  public EntryPointActivityInjector(Provider<?> preferencesProvider) {
    // The unchecked cast lets provider.get() be passed on as a plain Object.
    this.preferencesProvider = (Provider<Object>) preferencesProvider;
  }

  // Picks the target method from an opaque hash of the arguments: 1 reads the provider and sets
  // the activity's preferences, 2 injects an instance, anything else stores the shared preferences.
  public static Object dispatch(int noise, Object[] args, int key, int noise2, int noise3, int keyOffset, int noise4) {
    int notKeyOffset = ~keyOffset;
    int notNoise = ~noise;
    int offsetAndNoise = ~(notKeyOffset | notNoise);
    int keyOrBoth = key | offsetAndNoise;
    int notKey = ~key;
    int blend = offsetAndNoise | ~(notKey | keyOffset);
    int mixed = ~(noise | (notKeyOffset | key)) | ~(notNoise | (notKey | notKeyOffset));
    // All of this arithmetic wraps in 32-bit int. The selector therefore depends on overflow as
    // well as on the inputs.
    int sum = keyOffset + key + noise4 + -619979367 * noise3 + 68302741 * noise2;
    int sumSquared = sum * sum;
    int partial = keyOffset * -96142684 - 56799437 + key * -96142684 + keyOrBoth * 1642 + blend * -821 + mixed * 821
        + noise4 * -96141863 + noise3 * -1380774991 + noise2 * -1175232947 + sumSquared * -118947840;
    int branch = keyOffset * 561304900 + 382271488 + 561304900 * key + -1585293958 * keyOrBoth + 792646979 * blend
        + -792646979 * mixed + -231342080 * noise4 + 1615200256 * noise3 + -1821507584 * noise2
        + 428933120 * sumSquared + partial * partial * -1369505792;
    return branch != 1 ? branch != 2 ? setSharedPreferences(args) : injectMembersInternal(args) : readProviderInternal(args);
  }

  private static Object injectMembersInternal(Object[] args) {
    // The injector and target are repacked into a two-slot array, the layout that
    // readProviderInternal expects.
    Object[] selfArgs = {(EntryPointActivityInjector) args[0], args[1]};
    Object target;
    Object instance = target = args[1];
    Object targetObject = (Object) target;
    int unusedMod = 2 % 2;
    int counter = stepCounter;
    int doubledOr = (counter ^ 0x21 | counter & 0x21) << 1;
    int negXor = -(~counter & 0x21 | counter & ~0x21);
    // This reduces to counter + 33. With stepCounter 1, next is 34, so stepValue becomes 34.
    int next = ((doubledOr | negXor) << 1) - (negXor ^ doubledOr);
    stepValue = next % 128;
    int parity = next % 2;
    EntryPointActivity activity = (EntryPointActivity) instance;
    int freeMemory = (int) Runtime.getRuntime().freeMemory();
    int maxMemory = (int) Runtime.getRuntime().maxMemory();
    int myUid = android.os.Process.myUid();
    dispatch(freeMemory, selfArgs, -286437890, Thread.currentThread().getPriority(), myUid, 286437891, maxMemory);
    int nextCounter = stepValue + 49;
    stepCounter = nextCounter % 128;
    if (nextCounter % 2 == 0) {
      throw null;
    }
    return null;
  }

  private static Object readProviderInternal(Object[] args) {
    EntryPointActivityInjector injector = (EntryPointActivityInjector) args[0];
    int unusedMod = 2 % 2;
    Provider<Object> provider = injector.preferencesProvider;
    // provider.get() is called once per injection, and its result, whatever it is, goes straight
    // to injectActivity.
    injectActivity((EntryPointActivity) args[1], provider.get());
    return null;
  }

  private static Object setSharedPreferences(Object[] args) {
    // Unlike the other handlers, this one reads the activity from args[0], not the injector.
    EntryPointActivity activity = (EntryPointActivity) args[0];
    Object preferences = args[1];
    int unusedMod = 2 % 2;
    int counter = stepCounter;
    // This equals counter + 55. With stepCounter 1, stepValue becomes 56.
    int next = ((counter ^ 0x37 | counter & 0x37) << 1) - (~counter & 0x37 | counter & ~0x37);
    stepValue = next % 128;
    int parity = next % 2;
    // The only state this method changes is the activity's weldaRiaSharedPreferences field.
    activity.weldaRiaSharedPreferences = preferences;
    // -2 - ~x equals x - 1. With stepValue 10, x is 50 and nextCounter is 49.
    int nextCounter = -2 - ~(stepValue + 40);
    stepCounter = nextCounter % 128;
    int nextParity = nextCounter % 2;
    return null;
  }

  @Override public final void injectMembers(Object instance) {
    Object[] args = {this, instance};
    // nextInt returns a value from 0 to 1370121674. The bound must stay positive.
    int nextInt = new Random().nextInt(1370121675);
    int threadId = (int) Thread.currentThread().getId();
    int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
    // Only the noise slots take runtime values. The key and offset passed here are fixed
    // constants.
    dispatch(nextInt, args, 1637830749, (int) SystemClock.elapsedRealtime(), startElapsed, -1637830747, threadId);
  }

  private void readProvider() {
    Object[] args = {this};
    int freeMemory = (int) Runtime.getRuntime().freeMemory();
    int maxMemory = (int) Runtime.getRuntime().maxMemory();
    int myUid = android.os.Process.myUid();
    dispatch(freeMemory, args, -286437890, Thread.currentThread().getPriority(), myUid, 286437891, maxMemory);
  }

  /**
   * readProviderInternal reaches setSharedPreferences through this method. It packs the activity
   * first and the preferences second.
   */
  public static void injectActivity(EntryPointActivity instance, Object sharedPreferences) {
    Object[] arg = {instance, sharedPreferences};
    int startUptime = (int) android.os.Process.getStartUptimeMillis();
    int freeMemory = (int) Runtime.getRuntime().freeMemory();
    int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
    dispatch(startUptime, arg, 216103549, Thread.activeCount(), startElapsed, -216103549, freeMemory);
  }
}
