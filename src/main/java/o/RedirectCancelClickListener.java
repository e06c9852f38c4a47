/*
 * Click listener that forwards the click and its view to RedirectActivity.onCancelClick for the
 * stored activity.
 */
package o;

import android.view.View;

import io.weldaria.softpos.RedirectActivity;

public final class RedirectCancelClickListener implements View.OnClickListener {
  // Opaque-predicate state shared by the obfuscated branches.
  private static int primaryCounter = 1;
  private static int secondaryCounter;

  private RedirectActivity activity;

  public RedirectCancelClickListener(RedirectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    int zero = 2 % 2;
    int seed = primaryCounter;
    int masked = seed & 0x69;
    int combined = -(-(seed ^ 0x69 | masked));
    // mixed equals seed + 0x69; primaryCounter is not written here, so it stays 1, mixed is 106
    // and parity is 0.
    int mixed = ((masked | combined) << 1) - (combined ^ masked);
    secondaryCounter = mixed % 128;
    int parity = mixed % 2;
    RedirectActivity.onCancelClick(activity, view);
    // Odd parity would throw ArithmeticException, but only after the cancel handler has already
    // run.
    if (parity != 0) {
      int trap = 61 / 0;
    }
  }
}
