/*
 * Sentry options hook that casts the options to SentryAndroidOptions and forwards them through
 * AppHooks.dispatch with a fixed pair of constants. Two private static counters are updated before
 * and after the call.
 */
package o;

import android.os.SystemClock;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

public final class OptionsConfigurator implements Sentry.OptionsConfiguration {
  // Opaque-predicate state shared by the obfuscated branches.
  private static int primaryCounter = 1;
  private static int secondaryCounter;

  @Override
  public final void configure(SentryOptions options) {
    int zero = 2 % 2;
    int seed = primaryCounter;
    // XOR plus shifted AND equals the sum, so mixed is seed + 41; with primaryCounter at 1,
    // secondaryCounter becomes 42.
    int mixed = (seed ^ 0x29) + ((seed & 0x29) << 1);
    secondaryCounter = mixed % 128;
    int parity = mixed % 2;
    // A non-Android SentryOptions instance fails this cast with ClassCastException.
    Object[] args = {(SentryAndroidOptions) options};
    int cpuTime = (int) android.os.Process.getElapsedCpuTime();
    int tid = android.os.Process.myTid();
    int threadId = (int) Thread.currentThread().getId();
    AppHooks.dispatch(tid, 670293636, args, (int) SystemClock.elapsedRealtime(), -670293621, threadId, cpuTime);
    int seed2 = primaryCounter;
    // mixed2 works out to seed2 + 81, which is 82 when primaryCounter is 1.
    int mixed2 = ((seed2 | 0x52) << 1) - (seed2 ^ 0x52) - 1;
    secondaryCounter = mixed2 % 128;
    int parity2 = mixed2 % 2;
  }
}
