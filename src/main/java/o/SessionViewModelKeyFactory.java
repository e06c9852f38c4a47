/*
 * Supplies the session view model's key as a String through dispatch, which mixes seven integer
 * arguments into a selector and runs one of three static branches. get, readSystemString and
 * createString feed dispatch process, thread and clock readings together with fixed constant
 * pairs, and a chosen branch may call dispatch again. state and nextState are static counters
 * shared by all calls and rewritten by the branches.
 */
package o;

import android.os.SystemClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory. get yields SessionModules.SessionKeyModule.provideSessionKeys() (the session view
 * model's key), checked to be non-null.
 */
public final class SessionViewModelKeyFactory implements Factory {
  /**
   * Each branch derives one of these counters from the other and keeps the result below 128 with %
   * 128.
   */
  private static int state = 1;
  private static int nextState = 0;
  /**
   * Calls dispatch with an empty array, the thread priority, CPU time, start time and uid, and
   * casts the result to String.
   */
  public static String readSystemString() {
    Object[] objArr = new Object[0];
    int priority = Thread.currentThread().getPriority();
    int i = (int) android.os.Process.getElapsedCpuTime();
    return (String) dispatch(priority, (int) android.os.Process.getStartElapsedRealtime(), 1917972551, -1917972551, objArr, i, android.os.Process.myUid());
  }

  // Picks the member to run from a mix of the arguments.
  public static Object dispatch(int i, int i1, int i2, int i3, Object[] objArr, int i4, int i5) {
    // i8, i9 and i10 blend i, i2 and i3 bitwise, while i11 and i12 fold in i1, i4 and i5.
    int i6 = ~i2;
    int i7 = ~i;
    int i8 = ~(~i3 | i6) | ~(i7 | i3) | ~(i2 | i3);
    int i9 = i6 | i3;
    int i10 = i7 | i9;
    int i11 = i2 + i3 + i4 + -1542968645 * i1 + 1789173782 * i5;
    int i12 = i11 * i11;
    int i13 = i2 * -930071408 + 1959937684 + i3 * -930070194 + i8 * 607 + i9 * -1214 + i10 * 607 + i4 * -930070801
        + i1 * 1059663509 + i5 * -1428764534 + i12 * 484573184;
    // Every product and sum wraps modulo 2^32 without error, so the selector depends on the exact
    // bits of each argument, clock readings included.
    int selector = 1553370224 * i2 + 752877568 + -368479342 * i3 + i8 * 1186558865 + 1921849566 * i9 + 1186558865 * i10
        + -1555038208 * i4 + 1802502144 * i1 + 148897792 * i5 + 289275904 * i12 + i13 * i13 * 411172864;
    // Selector 1 runs readStringB, selector 2 runs readStringA, and any other value falls through
    // to provideString.
    switch (selector) {
      case 1:
        return readStringB(objArr);
      case 2:
        return readStringA(objArr);
      default:
        return provideString(objArr);
    }
  }

  /**
   * Works like readSystemString but takes thread and process ids, start uptime and the thread id.
   */
  private static String createString() {
    Object[] objArr = new Object[0];
    int myTid = android.os.Process.myTid();
    int myPid = android.os.Process.myPid();
    return (String) dispatch(myTid, (int) android.os.Process.getStartUptimeMillis(), 862471302, -862471300, objArr, myPid, (int) Thread.currentThread().getId());
  }

  private static Object readStringB(Object[] objArr) {
    // Expects a SessionViewModelKeyFactory at index 0, which get supplies.
    SessionViewModelKeyFactory provider = (SessionViewModelKeyFactory) objArr[0];
    int i = 2 % 2;
    int i1 = nextState;
    // These steps add 17: i2 is i1 XOR 17, i3 holds the doubled shared bits, and the last line
    // sums them. A nextState of 0 gives a state of 17.
    int i2 = i1 & ~0x11 | ~i1 & 0x11;
    int i3 = (i1 & 0x11) << 1;
    int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
    state = i4 % 128;
    String value;
    if (i4 % 2 == 0) {
      Object[] objArr2 = new Object[0];
      int myTid = android.os.Process.myTid();
      int myPid = android.os.Process.myPid();
      value = (String) dispatch(myTid, (int) android.os.Process.getStartUptimeMillis(), 862471302, -862471300, objArr2, myPid, (int) Thread.currentThread().getId());
      int i5 = 41 / 0;
    } else {
      Object[] objArr3 = new Object[0];
      int myTid = android.os.Process.myTid();
      int myPid = android.os.Process.myPid();
      value = (String) dispatch(myTid, (int) android.os.Process.getStartUptimeMillis(), 862471302, -862471300, objArr3, myPid, (int) Thread.currentThread().getId());
    }
    // Advances nextState from the new state, so a state of 17 gives 20.
    int i5 = state + 3;
    nextState = i5 % 128;
    if (i5 % 2 != 0) {
      int i6 = 75 / 0;
    }
    return value;
  }

  private static Object readStringA(Object[] objArr) {
    int i = 2 % 2;
    // With state at 1, i1 is 114, which is even, so the first branch returns the string.
    int i1 = state + 113;
    nextState = i1 % 128;
    if (i1 % 2 == 0) {
      Object[] objArr2 = new Object[0];
      int priority = Thread.currentThread().getPriority();
      int i2 = (int) android.os.Process.getElapsedCpuTime();
      return (String) dispatch(priority, (int) android.os.Process.getStartElapsedRealtime(), 1917972551, -1917972551, objArr2, i2, android.os.Process.myUid());
    }
    Object[] objArr3 = new Object[0];
    int priority = Thread.currentThread().getPriority();
    int i2 = (int) android.os.Process.getElapsedCpuTime();
    String value = (String) dispatch(priority, (int) android.os.Process.getStartElapsedRealtime(), 1917972551, -1917972551, objArr3, i2, android.os.Process.myUid());
    throw null;
  }

  @Override
  public Object get() {
    // The one-element array carries this so that a branch can read it back from index 0.
    Object[] objArr = {this};
    int i = (int) android.os.Process.getElapsedCpuTime();
    int i1 = (int) android.os.Process.getStartUptimeMillis();
    return dispatch(i, (int) SystemClock.uptimeMillis(), 697949623, -697949622, objArr, i1, (int) SystemClock.elapsedRealtime());
  }

  private static Object provideString(Object[] objArr) {
    int i = 2 % 2;
    int i1 = nextState;
    // Adds 105 to nextState as XOR plus the doubled AND. For example, 0 becomes 105, which is odd,
    // so the key is returned.
    int i2 = (i1 ^ 0x69) + ((i1 & 0x69) << 1);
    state = i2 % 128;
    int i3 = i2 % 2;
    // Dagger's check throws NullPointerException when the module returns null.
    Object checkNotNullFromProvides = Preconditions.checkNotNullFromProvides(SessionModules.SessionKeyModule.provideSessionKeys());
    if (i3 == 0) {
      String value = (String) checkNotNullFromProvides;
      throw null;
    }
    return (String) checkNotNullFromProvides;
  }
}
