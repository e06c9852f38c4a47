/*
 * Click listener that hands its stored Kotlin Function0 to Function0Dispatcher.dispatch on each
 * click. The call carries the fixed pair -1360258469 and 1360258486 beside the thread id, two
 * random ints and the active thread count. Static counters Cipher_ECB and Cipher_CBC are advanced
 * around the call, and their parity picks the path taken.
 */
package o;

import android.view.View;

import java.util.Random;

import kotlin.jvm.functions.Function0;

public final class Function0ClickListener
  implements View.OnClickListener
{
  private static int Cipher_CBC = 1;
  private static int Cipher_ECB;
  private Function0 function;
  
  public Function0ClickListener(Function0 function)
  {
    this.function = function;
  }
  
  @Override
  public final void onClick(View view) {
    int i = 2 % 2;
    // Starting from Cipher_ECB = 0, counter is 123 and Cipher_CBC becomes 123; the odd parity
    // enters the first branch.
    int counter = Cipher_ECB + 123;
    Cipher_CBC = counter % 128;
    if (counter % 2 != 0) {
      Object[] args = { this.function };
      int myTid = android.os.Process.myTid();
      // The bound limits this value to the range 0 through 848904053.
      int bounded = new Random().nextInt(848904054);
      int unbounded = new Random().nextInt();
      Function0Dispatcher.dispatch(-1360258469, myTid, args, bounded, Thread.activeCount(), unbounded, 1360258486);
      int next = Cipher_CBC;
      int doubled = (next | 0x11) << 1;
      int negated = -(next ^ 0x11);
      // The mix equals next + 17. For example, 123 + 17 = 140, so Cipher_ECB becomes 12 and the
      // even result returns normally.
      int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
      Cipher_ECB = mixed % 128;
      if (mixed % 2 != 0) {
        int trap = 88 / 0;
      }
      return;
    }
    Object[] args = { this.function };
    int myTid = android.os.Process.myTid();
    int bounded = new Random().nextInt(848904054);
    int unbounded = new Random().nextInt();
    Function0Dispatcher.dispatch(-1360258469, myTid, args, bounded, Thread.activeCount(), unbounded, 1360258486);
    ((Object) null).hashCode();
    throw null;
  }
}
