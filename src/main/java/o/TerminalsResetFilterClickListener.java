/*
 * Click listener that passes its fragment and filter object to TerminalsFragment.dispatchReordered
 * on each click. It advances the static Cipher_ECB before the call and Cipher_CBC after it.
 */
package o;

import android.view.View;
import io.weldaria.softpos.ui.terminal.TerminalsFragment;

public final class TerminalsResetFilterClickListener
  implements View.OnClickListener
{
  private static int Cipher_CBC = 1;
  private static int Cipher_ECB;
  private TerminalsFragment fragment;
  private Object filter;
  
  public TerminalsResetFilterClickListener(TerminalsFragment fragment, Object filter)
  {
    this.fragment = fragment;
    this.filter = filter;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = 2 % 2;
    int counter = Cipher_CBC;
    // This equals counter + 111, so from Cipher_CBC = 1 it gives 112, stored in Cipher_ECB.
    int mixed = ((counter ^ 0x6F | counter & 0x6F) << 1) - (~counter & 0x6F | counter & ~0x6F);
    Cipher_ECB = mixed % 128;
    int parity = mixed % 2;
    // Arguments are packed fragment first, then filter.
    Object[] args = { this.fragment, this.filter };
    int myPid = android.os.Process.myPid();
    int freeMemory = (int) Runtime.getRuntime().freeMemory();
    int startUptime = (int) android.os.Process.getStartUptimeMillis();
    // The runtime values only add noise; the constant pair selects the handler
    TerminalsFragment.dispatchReordered((int) Thread.currentThread().getId(), myPid, freeMemory, 1222872785,
        -1222872783, args, startUptime);
    int next = Cipher_ECB;
    int masked = next & 0x47;
    // This equals next + 71. From 112 it is 183, which is odd, so the click completes and
    // Cipher_CBC becomes 55.
    int mixedNext = ((next ^ 0x47 | masked) << 1) - ~-((next | 0x47) & ~masked) - 1;
    Cipher_CBC = mixedNext % 128;
    if (mixedNext % 2 == 0) {
      throw null;
    }
  }
}
