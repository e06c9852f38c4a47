/*
 * Long-click listener that passes its stored Function0 to a static dispatcher and returns the
 * boolean it yields. Two private static counters are recomputed before and after that call. The
 * second result decides whether the method returns or throws.
 */
package o;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The long-click answer comes from Function0Dispatcher.dispatch, with the held Function0 as its
 * only argument.
 */
public final class FunctionLongClickListener implements View.OnLongClickListener {
  // Opaque-predicate state shared by the obfuscated branches.
  private static int primaryCounter = 1;
  private static int secondaryCounter;

  private Function0 function;

  public FunctionLongClickListener(Function0 function) {
    this.function = function;
  }

  @Override
  public final boolean onLongClick(View view) {
    int zero = 2 % 2;
    int seed = secondaryCounter;
    int masked = seed & 0x51;
    // Negating twice cancels out, so combined is seed | 0x51 and mixed equals seed + 0x51; for
    // seed 0 that is 81, so primaryCounter becomes 81.
    int combined = -(-(seed ^ 0x51 | masked));
    int mixed = (masked & combined) + (combined | masked);
    primaryCounter = mixed % 128;
    int parity = mixed % 2;
    Object[] args = {function};
    int startUptime = (int) android.os.Process.getStartUptimeMillis();
    int activeCount = Thread.activeCount();
    int startUptime2 = (int) android.os.Process.getStartUptimeMillis();
    // The result is unboxed from Boolean, so a null return from the dispatcher would throw
    // NullPointerException here.
    boolean handled = (Boolean) Function0Dispatcher.dispatch(-2069394900, startUptime, args, activeCount,
        android.os.Process.myPid(), startUptime2, 2069394906);
    int seed2 = secondaryCounter;
    int flipped = seed2 & ~0x1b | ~seed2 & 0x1b;
    int doubled = (seed2 & 0x1b) << 1;
    // flipped is seed2 ^ 0x1b and doubled is twice the shared bits, so mixed2 equals seed2 + 27.
    // secondaryCounter is private and not assigned in this class, so it stays 0 and mixed2 is 27.
    int mixed2 = ((flipped | doubled) << 1) - (doubled ^ flipped);
    primaryCounter = mixed2 % 128;
    // An even mixed2 throws NullPointerException instead of returning; with mixed2 = 27 the method
    // returns handled.
    if (mixed2 % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return handled;
  }
}
