/*
 * Sentry before-send callback that hands the event and hint to AppHooks.dispatch with a fixed pair
 * of constants and returns the resulting event. Two private static counters choose between two
 * branches, and a second check decides whether to return or throw. secondaryCounter is not
 * assigned in this class, so both checks see the same starting value.
 */
package o;

import android.os.SystemClock;

import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;

public final class SentryBeforeSend implements SentryOptions.BeforeSendCallback {
  // Opaque-predicate state shared by the obfuscated branches.
  private static int primaryCounter = 1;
  private static int secondaryCounter;

  @Override
  public final SentryEvent execute(SentryEvent event, Hint hint) {
    int zero = 2 % 2;
    int seed = secondaryCounter;
    // mixed is seed + 95; with secondaryCounter at 0 it is 95, so the else branch runs.
    int mixed = (seed & 0x5f) + (seed | 0x5f);
    primaryCounter = mixed % 128;
    SentryEvent result;
    if (mixed % 2 == 0) {
      Object[] args = {event, hint};
      int pid = android.os.Process.myPid();
      int cpuTime = (int) android.os.Process.getElapsedCpuTime();
      int uptime = (int) SystemClock.uptimeMillis();
      result = (SentryEvent) AppHooks.dispatch(cpuTime, -1129405081, args,
          (int) Runtime.getRuntime().freeMemory(), 1129405091, uptime, pid);
      // Here the dispatch result is computed and then discarded, because the division by zero
      // throws ArithmeticException.
      int trap = 15 / 0;
    } else {
      Object[] args = {event, hint};
      int pid = android.os.Process.myPid();
      int cpuTime = (int) android.os.Process.getElapsedCpuTime();
      int uptime = (int) SystemClock.uptimeMillis();
      result = (SentryEvent) AppHooks.dispatch(cpuTime, -1129405081, args,
          (int) Runtime.getRuntime().freeMemory(), 1129405091, uptime, pid);
    }
    int seed2 = secondaryCounter;
    // The subtracted term is seed2 ^ 0x65, so mixed2 equals seed2 + 101, which is 101 and odd, so
    // the result is returned.
    int mixed2 = ((seed2 | 0x65) << 1) - (~seed2 & 0x65 | seed2 & ~0x65);
    primaryCounter = mixed2 % 128;
    if (mixed2 % 2 == 0) {
      throw null;
    }
    return result;
  }
}
