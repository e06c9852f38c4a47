/*
 * Forwards each click to ClickHandler.dispatch, passing the stored handler in a one-element array
 * with memory, uptime and random values and two fixed constants. The clicked view is not passed
 * on.
 */
package o;

import android.os.SystemClock;
import android.view.View;

import java.util.Random;

public final class ForwardingClickListener implements View.OnClickListener {
  private static int state = 1;
  private static int nextState = 0;
  private ClickHandler handler;
  public ForwardingClickListener(ClickHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onClick(View view) {
    int i = 2 % 2;
    // state is never written in this class, so starting from 1 the sum is 108, which is even, and
    // the switch takes case 26.
    int i2 = state + 107;
    nextState = i2 % 128;
    ClickHandler target;
    switch (i2 % 2 != 0 ? '8' : 26) {
      case 26:
        target = handler;
        ClickHandler target2 = target;
        int i3 = (int) Runtime.getRuntime().maxMemory();
        // The handler travels inside the array, while the other ints change from call to call.
        Object[] args = {target2};
        int i4 = (int) SystemClock.uptimeMillis();
        int i5 = new Random().nextInt();
        int i6 = new Random().nextInt();
        ClickHandler.dispatch(args, i3, i4, i5, i6, 1094101159, -1094101121);
        break;
      default:
        target = handler;
        ClickHandler target3 = target;
        int i32 = (int) Runtime.getRuntime().maxMemory();
        Object[] args2 = {target3};
        int i42 = (int) SystemClock.uptimeMillis();
        int i52 = new Random().nextInt();
        int i62 = new Random().nextInt();
        ClickHandler.dispatch(args2, i32, i42, i52, i62, 1094101159, -1094101121);
        int i7 = 52 / 0;
    }
  }
}
