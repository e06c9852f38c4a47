/*
 * Receives an activity result callback and passes the result, cast to ActivityResult, to
 * EntryPointActivity.onMainActivityResult along with the activity given at construction. Before
 * and after that call it updates two static counters that all instances share.
 */
package internal;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.weldaria.softpos.EntryPointActivity;

public final class ActivityResultHandler implements ActivityResultCallback {
  private static int stepCounter = 1;
  private static int stepValue;
  private EntryPointActivity activity;

  public ActivityResultHandler(EntryPointActivity activity) {
    this.activity = activity;
  }

  @Override public final void onActivityResult(Object result) {
    int unusedMod = 2 % 2;
    int value = stepValue;
    // The xor plus the shifted and equals value + 125, so with stepValue 0 next is 125 and
    // stepCounter becomes 125.
    int next = (value ^ 0x7d) + ((value & 0x7d) << 1);
    stepCounter = next % 128;
    int parity = next % 2;
    // The callback object must be an ActivityResult, or this cast throws ClassCastException before
    // the activity sees anything.
    EntryPointActivity.onMainActivityResult(activity, (ActivityResult) result);
    int current = stepValue;
    int doubledOr = (current | 0x63) << 1;
    int negXor = -(~current & 0x63 | current & ~0x63);
    int nextCounter = (doubledOr & negXor) + (negXor | doubledOr);
    stepCounter = nextCounter % 128;
    if (nextCounter % 2 == 0) {
      int crash = 69 / 0;
    }
  }
}
