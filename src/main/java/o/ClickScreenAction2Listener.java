/*
 * Click listener that forwards each click to ClickScreen.dispatch with the bound screen as the
 * only argument. It sets the static Cipher_CBC from Cipher_ECB both before and after the call.
 */
package o;

import android.view.View;

import java.util.Random;

public final class ClickScreenAction2Listener
  implements View.OnClickListener
{
  private static int Cipher_CBC = 1;
  private static int Cipher_ECB;
  private ClickScreen target;
  
  public ClickScreenAction2Listener(ClickScreen target)
  {
    this.target = target;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = 2 % 2;
    int counter = Cipher_ECB;
    int masked = counter & 0x75;
    int doubled = (counter ^ 0x75 | masked) << 1;
    int negated = -((counter | 0x75) & ~masked);
    // The bit mix works out to counter + 117 (0x75). From Cipher_ECB's initial 0 it gives 117, so
    // Cipher_CBC becomes 117.
    int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
    Cipher_CBC = mixed % 128;
    int parity = mixed % 2;
    Object[] args = { this.target };
    int first = new Random().nextInt();
    int second = new Random().nextInt();
    // Only the pair 1636270372 and -1636270370 is fixed here; start uptime, two random ints and
    // total memory change from call to call.
    ClickScreen.dispatch((int) android.os.Process.getStartUptimeMillis(), second, args, first,
        1636270372, -1636270370, (int) Runtime.getRuntime().totalMemory());
    int next = Cipher_ECB;
    int maskedNext = next & 0x73;
    // This reduces to next + 115 (0x73). With Cipher_ECB at 0 the result is 115, which is odd, so
    // the branch below is skipped.
    int mixedNext = maskedNext - ~-(-(next ^ 0x73 | maskedNext)) - 1;
    Cipher_CBC = mixedNext % 128;
    if (mixedNext % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }
}
