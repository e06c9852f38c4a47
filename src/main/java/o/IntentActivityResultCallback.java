/*
 * Hands an activity result to IntentActivity.onPluginResult together with the activity this
 * callback was created for.
 */
package o;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.weldaria.softpos.intent_activity.IntentActivity;

public final class IntentActivityResultCallback implements ActivityResultCallback {
    private static int stateLast = 0;
    private static int stateNext = 1;
    /**
     * Passed through unchanged as the first argument of onPluginResult.
     */
    private IntentActivity activity;

    public IntentActivityResultCallback(IntentActivity intentActivity) {
        this.activity = intentActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = 2 % 2;
        // stateLast is never assigned here, so it stays 0: i3 = 27 and i7 = 170 - 85 = 85, which
        // is odd, so the division is skipped and the callback returns normally. A result that is
        // not an ActivityResult fails the cast with ClassCastException.
        int i1 = stateLast;
        int i2 = i1 & 0x1b;
        int i3 = i2 - ~(i1 ^ 0x1b | i2) - 1;
        stateNext = i3 % 128;
        int i4 = i3 % 2;
        IntentActivity.onPluginResult(activity, (ActivityResult) obj);
        int i5 = stateLast;
        int i6 = i5 & 0x55;
        int i7 = ((i5 ^ 0x55 | i6) << 1) - ((i5 | 0x55) & ~i6);
        stateNext = i7 % 128;
        if (i7 % 2 == 0) {
            int i8 = 40 / 0;
        }
    }
}
