/*
 * Click listener that forwards each click to ClickScreen.dispatch with the bound screen as the
 * only argument. The call also carries the fixed pair 1435948617 and -1435948617 plus thread id,
 * thread count and active count read at click time. Before dispatching, the listener updates the
 * static Cipher_ECB from Cipher_CBC.
 */
package o;

import android.view.View;

public final class ClickScreenAction0Listener
  implements View.OnClickListener
{
  private static int Cipher_CBC = 1;
  private static int Cipher_ECB;
  private ClickScreen target;
  
  public ClickScreenAction0Listener(ClickScreen target)
  {
    this.target = target;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = 2 % 2;
    // Cipher_CBC is never written in this class and stays at 1, so counter is 94 and Cipher_ECB
    // becomes 94. The even parity then takes the second branch.
    int counter = Cipher_CBC + 93;
    Cipher_ECB = counter % 128;
    int parity = counter % 2;
    Object[] args = { this.target };
    if (parity != 0)
    {
      int myTid = android.os.Process.myTid();
      int activeCount = Thread.activeCount();
      ClickScreen.dispatch(Thread.activeCount(), activeCount, args, myTid, 1435948617, -1435948617,
          (int) Thread.currentThread().getId());
      int trap = 45 / 0;
    }
    else
    {
      int myTid = android.os.Process.myTid();
      int activeCount = Thread.activeCount();
      ClickScreen.dispatch(Thread.activeCount(), activeCount, args, myTid, 1435948617, -1435948617,
          (int) Thread.currentThread().getId());
    }
  }
}
