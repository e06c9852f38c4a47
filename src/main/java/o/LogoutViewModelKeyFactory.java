/*
 * Dagger factory that supplies the LogoutViewModel key string. The entry points get, provideKey
 * and the private createViaDispatch each call dispatch with a fixed key pair plus runtime values.
 * dispatch reduces its arguments to a selector: 1 routes to provideFromModule, 2 to
 * getViaDispatch, anything else to provideViaDispatch. provideFromModule takes the string from
 * KeyModule, while the other two handlers re-enter dispatch with another key pair. All handlers
 * share the static counters Cipher_CBC and Cipher_ECB.
 */
package o;

import android.os.SystemClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

public  final class LogoutViewModelKeyFactory implements Factory {
  private static int Cipher_CBC = 1;
  private static int Cipher_ECB;

  // Picks one of the handlers below from an arithmetic mix of the arguments
  public static Object dispatch(int entropy, int spread, int key, int keyPartner, int jitter, int drift, Object[] args) {
    int keyOrEntropy = key | entropy;
    int notPartner = ~keyPartner;
    int notEntropy = ~entropy;
    // By De Morgan, bothSet equals keyPartner & entropy.
    int bothSet = ~(notPartner | notEntropy);
    // crossed expands to (keyPartner & ~entropy) | (entropy & ~key).
    int crossed = ~(entropy | notPartner) | ~(notEntropy | key);
    // Every product and sum wraps modulo 2^32 as Java int arithmetic, so the selector comes from
    // the overflowed values.
    int sum = key + keyPartner + drift + 1389894630 * spread + -1243605516 * jitter;
    int square = sum * sum;
    int stage = key * -88671125 - 261777699 + keyPartner * -88671149 + keyOrEntropy * -12 + bothSet * 12 + crossed * 12
        + drift * -88671137 + spread * -349388198 + jitter * -147040884 + square * 182059008;
    int selector = -345998475 * key + 1335230464 + 862422157 * keyPartner + -1543273332 * keyOrEntropy + bothSet * 1543273332
        + 1543273332 * crossed + -1889271808 * drift + 1607991296 * spread + -548405248 * jitter + -1553596416 * square
        + stage * stage * -132513792;
    // Only the exact values 1 and 2 reach provideFromModule and getViaDispatch; any other
    // selector, negatives included, falls through to provideViaDispatch.
    return selector != 1 ? selector != 2 ? provideViaDispatch(args) : getViaDispatch(args) : provideFromModule(args);
  }
  
  private static Object getViaDispatch(Object[] args)
  {
    LogoutViewModelKeyFactory factory = (LogoutViewModelKeyFactory) args[0];
    int i = 2 % 2;
    int counter = Cipher_ECB;
    int low = counter & 0xF;
    int cleared = (counter | 0xF) & ~low;
    int shifted = low << 1;
    // The mix equals counter + 15. For example, with Cipher_ECB at 0, Cipher_CBC becomes 15 and
    // the odd result returns the dispatched string.
    int mixed = (cleared ^ shifted) + ((cleared & shifted) << 1);
    Cipher_CBC = mixed % 128;
    if (mixed % 2 != 0) {
      Object[] noArgs = new Object[0];
      int elapsed = (int) SystemClock.elapsedRealtime();
      int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
      // This re-enters dispatch with the pair -262955046 and 262955046 and an empty argument
      // array, then casts the result to String.
      return (String) dispatch(elapsed, Thread.activeCount(), -262955046, 262955046, new Random().nextInt(), startElapsed, noArgs);
    }
    Object[] noArgs = new Object[0];
    int elapsed = (int) SystemClock.elapsedRealtime();
    int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
    String result = (String) dispatch(elapsed, Thread.activeCount(), -262955046, 262955046, new Random().nextInt(), startElapsed, noArgs);
    ((Object) null).hashCode();
    throw null;
  }
  
  private static Object provideViaDispatch(Object[] args)
  {
    int i = 2 % 2;
    int counter = Cipher_CBC;
    // The sum of the AND and the OR equals counter + 105; from Cipher_CBC = 1 it gives 106, which
    // is stored in Cipher_ECB.
    int mixed = (counter & 0x69) + (counter | 0x69);
    Cipher_ECB = mixed % 128;
    int parity = mixed % 2;
    Object[] noArgs = new Object[0];
    int totalMemory = (int) Runtime.getRuntime().totalMemory();
    int elapsed = (int) SystemClock.elapsedRealtime();
    // The call matches provideKey: the fixed pair is -1783063546 and 1783063547, while total
    // memory, a random int below 209562710, thread id and uptime vary.
    String result = (String) dispatch(totalMemory, new Random().nextInt(209562710), -1783063546, 1783063547,
        android.os.Process.myTid(), elapsed, noArgs);
    int next = Cipher_CBC;
    int either = next | 9;
    int doubled = either << 1;
    int negated = -(~(next & 9) & either);
    // This works out to next + 9. For Cipher_CBC = 1 it is 10, which is even, so result is
    // returned.
    int mixedNext = (doubled & negated) + (negated | doubled);
    Cipher_ECB = mixedNext % 128;
    if (mixedNext % 2 != 0) {
      throw null;
    }
    return result;
  }
  
  private static Object provideFromModule(Object[] args)
  {
    int i = 2 % 2;
    int counter = Cipher_CBC;
    int xored = counter ^ 0x11;
    int carried = (counter & 0x11) << 1;
    // The mix equals counter + 17, so a counter of 1 gives 18.
    int mixed = ((xored | carried) << 1) - (carried ^ xored);
    Cipher_ECB = mixed % 128;
    int parity = mixed % 2;
    // checkNotNullFromProvides throws if the module returns null, so this handler only returns a
    // non-null key string.
    String str = Preconditions.checkNotNullFromProvides(LogoutViewModelModules.KeyModule.provideLogoutViewModelKey());
    // With Cipher_CBC = 1, next is 76 and even, so str is returned.
    int next = Cipher_CBC + 75;
    Cipher_ECB = next % 128;
    if (next % 2 != 0) {
      int trap = 89 / 0;
    }
    return str;
  }
  
  /**
   * Makes the same dispatch call as getViaDispatch but returns the string directly, without
   * touching the static counters.
   */
  private static String createViaDispatch()
  {
    Object[] noArgs = new Object[0];
    int elapsed = (int) SystemClock.elapsedRealtime();
    int startElapsed = (int) android.os.Process.getStartElapsedRealtime();
    return (String) dispatch(elapsed, Thread.activeCount(), -262955046, 262955046, new Random().nextInt(), startElapsed, noArgs);
  }
  
  @Override
  public final Object get()
  {
    // The factory itself is the only argument; the pair 1205430411 and -1205430409 is fixed while
    // thread count, uid and memory figures vary.
    Object[] args = { this };
    int activeCount = Thread.activeCount();
    int freeMemory = (int) Runtime.getRuntime().freeMemory();
    return dispatch(activeCount, android.os.Process.myUid(), 1205430411, -1205430409,
        (int) Runtime.getRuntime().totalMemory(), freeMemory, args);
  }
  
  /**
   * Static entry point that dispatches with an empty argument array and casts the result to
   * String.
   */
  public static String provideKey()
  {
    Object[] noArgs = new Object[0];
    int totalMemory = (int) Runtime.getRuntime().totalMemory();
    int elapsed = (int) SystemClock.elapsedRealtime();
    return (String) dispatch(totalMemory, new Random().nextInt(209562710), -1783063546, 1783063547,
        android.os.Process.myTid(), elapsed, noArgs);
  }
}
