/*
 * Screen-capture callback whose onScreenCaptured forwards each notice to the static
 * ResetDesfireActivity.onScreenCaptured, updating two class-wide counters before and after; it
 * passes no data and keeps no per-instance state.
 */
package o;

import io.weldaria.softpos.ResetDesfireActivity;

import android.app.Activity;

/**
 * Screen-capture callback that forwards each capture notice to a static handler in
 * ResetDesfireActivity.
 */
public final class ResetDesfireScreenCaptureCallback implements Activity.ScreenCaptureCallback {
    private static int cbcState = 1;
    private static int ecbState = 0;

    @Override
    public final void onScreenCaptured() {
        int zero = 2 % 2;
        int step = cbcState + 119;
        ecbState = step % 128;
        int parity = step % 2;
        ResetDesfireActivity.onScreenCaptured();
        int next = -2 - ~(cbcState + 12);
        ecbState = next % 128;
        int nextParity = next % 2;
    }
}
