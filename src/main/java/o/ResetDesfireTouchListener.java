/*
 * Touch listener holding one ResetDesfireActivity and passing it, the view and the event to the
 * static ResetDesfireActivity.onScrimTouch; onTouch returns that call's boolean, and class-wide
 * counters are updated around the call.
 */
package o;

import io.weldaria.softpos.ResetDesfireActivity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener bound to one ResetDesfireActivity. The handler's boolean goes back to Android as
 * whether the touch was consumed.
 */
public final class ResetDesfireTouchListener implements View.OnTouchListener {
    private static int cbcState = 1;
    private static int ecbState = 0;
    /**
     * Set once by the constructor and passed as the first argument of onScrimTouch on every touch.
     */
    private ResetDesfireActivity receiver;

    public ResetDesfireTouchListener(ResetDesfireActivity receiver) {
        this.receiver = receiver;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int zero = 2 % 2;
        int current = cbcState;
        int flipped = current ^ 0x69;
        int step = ((current & 0x69 | flipped) << 1) - ~-flipped - 1;
        ecbState = step % 128;
        int parity = step % 2;
        boolean handled = ResetDesfireActivity.onScrimTouch(this.receiver, view, event);
        int latest = cbcState;
        int common = latest & 0x29;
        int merged = latest ^ 0x29 | common;
        int next = (common ^ merged) + ((merged & common) << 1);
        ecbState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return handled;
    }
}
